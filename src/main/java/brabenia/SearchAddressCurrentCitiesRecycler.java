/*
 * Gives a second managed recycler view a Java peer, so that it can be inflated from layouts or
 * created in code. Static registration links the class to its managed type. Each constructor runs
 * the base view constructor and then activates the managed object with the same arguments. Java
 * references handed over by the runtime are kept in a list that can be cleared.
 */
package brabenia;

public class SearchAddressCurrentCitiesRecycler
	extends mvvmcross.droidx.recyclerview.MvxRecyclerView
	implements mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Registers this Java peer with the managed runtime.
	static {
		// With no method entries, no native handlers are bound, and every override comes from the
		// base class.
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCurrentCitiesRecycler, CityBee.Android", SearchAddressCurrentCitiesRecycler.class, __md_methods);
	}


	public SearchAddressCurrentCitiesRecycler (android.content.Context context)
	{
		super (context);
		if (getClass () == SearchAddressCurrentCitiesRecycler.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCurrentCitiesRecycler, CityBee.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public SearchAddressCurrentCitiesRecycler (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// The two parameter types are split by a colon and follow the order of the argument array,
		// with context at index 0 and attrs at index 1.
		if (getClass () == SearchAddressCurrentCitiesRecycler.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCurrentCitiesRecycler, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SearchAddressCurrentCitiesRecycler (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// defStyleAttr is boxed into the Object array, and the signature names it as System.Int32,
		// so the managed constructor receives an int.
		if (getClass () == SearchAddressCurrentCitiesRecycler.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCurrentCitiesRecycler, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	/**
	 * Holds each object passed to monodroidAddReference, duplicates included, until
	 * monodroidClearReferences empties the list.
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
