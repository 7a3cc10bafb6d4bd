/*
 * The Java-side peer of a managed MvvmCross recycler view. Its three constructors cover creation
 * from code and from XML, each calling the matching superclass constructor before activating the
 * managed object with the same arguments. No measuring, drawing or touch callbacks are overridden
 * here. The reference list lets the runtime keep Java objects reachable through this view.
 */
package solvano;

public class MyProfileListView
	extends mvvmcross.droidx.recyclerview.MvxRecyclerView
	implements
		mono.android.IGCUserPeer
{
	/**
	 * This string is empty because the class declares no native methods to bind.
	 */
	public static final String __md_methods = "";

	// Registers this peer with the managed runtime.
	static {
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.MyProfile.MyProfileListView, CityBee.Android", MyProfileListView.class, __md_methods);
	}

	public MyProfileListView (android.content.Context context)
	{
		super (context);
		if (getClass () == MyProfileListView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MyProfileListView, CityBee.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	public MyProfileListView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Android's layout inflater uses this constructor. attrs carries the XML attributes both
		// to the superclass and to the managed constructor.
		if (getClass () == MyProfileListView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MyProfileListView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public MyProfileListView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// defStyleAttr is boxed into the argument array, and the third type in the signature,
		// Int32, lines up with it.
		if (getClass () == MyProfileListView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MyProfileListView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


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
