/*
 * The Java-side peer of a managed MvvmCross recycler view holder. Its one constructor wraps an
 * item view and activates the managed object with that view. No methods are overridden apart from
 * reference tracking.
 */
package solvano;

public class MyProfileListItemViewHolder
	extends mvvmcross.droidx.recyclerview.MvxRecyclerViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "";

	// Registers this peer with the managed runtime.
	static {
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.MyProfile.MyProfileListItemViewHolder, CityBee.Android", MyProfileListItemViewHolder.class, __md_methods);
	}

	public MyProfileListItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		// The same item view given to the superclass is the single argument handed to the managed
		// constructor.
		if (getClass () == MyProfileListItemViewHolder.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MyProfileListItemViewHolder, CityBee.Android", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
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
