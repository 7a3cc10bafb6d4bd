/*
 * Serves as the Java peer of a .NET MvvmCross recycler adapter whose view holders are created in
 * managed code. The static block registers onCreateViewHolder with the Mono runtime, the
 * constructor activates the managed adapter, and onCreateViewHolder forwards parent and viewType
 * to the bound native method and returns its holder.
 */
package ixrora;

public class SelectUserListItemAdapter
	extends mvvmcross.droidx.recyclerview.MvxRecyclerAdapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SelectUserListItemAdapter, CityBee.Android", SelectUserListItemAdapter.class, __md_methods);
	}


	public SelectUserListItemAdapter ()
	{
		super ();
		// Managed activation is skipped when a subclass is being constructed.
		if (getClass () == SelectUserListItemAdapter.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SelectUserListItemAdapter, CityBee.Android", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		return n_onCreateViewHolder (parent, viewType);
	}

	private native androidx.recyclerview.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);

	/**
	 * Created on the first add, so an adapter that never receives references allocates no list.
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
