/*
 * Gives a managed recycler view a Java peer that layouts and Java code can create. The static
 * block ties the class to its managed type. Each constructor builds the Java view first and then
 * activates the matching managed object. The reference list keeps Java objects reachable for the
 * managed side for as long as this peer lives.
 */
package brabenia;

public class SearchAddressCityItemRecycler
	extends mvvmcross.droidx.recyclerview.MvxRecyclerView
	implements mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Registers this Java peer with the managed runtime.
	static {
		// An empty method table means no Java method here is routed to a native handler, so all
		// behaviour comes from the inherited MvvmCross recycler view.
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCityItemRecycler, CityBee.Android", SearchAddressCityItemRecycler.class, __md_methods);
	}


	public SearchAddressCityItemRecycler (android.content.Context context)
	{
		super (context);
		// The exact-class check means an instance of a Java subclass skips activation here, which
		// leaves that step to the subclass's own constructor.
		if (getClass () == SearchAddressCityItemRecycler.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCityItemRecycler, CityBee.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public SearchAddressCityItemRecycler (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SearchAddressCityItemRecycler.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCityItemRecycler, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SearchAddressCityItemRecycler (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == SearchAddressCityItemRecycler.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCityItemRecycler, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	/**
	 * Created on the first add and never set back to null, this list holds strong Java references
	 * on behalf of the managed object.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
