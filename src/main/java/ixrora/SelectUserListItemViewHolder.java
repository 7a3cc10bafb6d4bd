/*
 * Serves as the Java peer of a .NET MvvmCross view holder; it overrides no methods, so the
 * registration string is empty and the class only pairs each holder with a managed object and
 * keeps references for the runtime.
 */
package ixrora;

public class SelectUserListItemViewHolder
	extends mvvmcross.droidx.recyclerview.MvxRecyclerViewHolder
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SelectUserListItemViewHolder, CityBee.Android", SelectUserListItemViewHolder.class, __md_methods);
	}


	public SelectUserListItemViewHolder (android.view.View itemView)
	{
		super (itemView);
		if (getClass () == SelectUserListItemViewHolder.class) {
			// The managed constructor receives the same item view that was passed to the Java
			// superclass.
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SelectUserListItemViewHolder, CityBee.Android", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
		}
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
