/*
 * A RecyclerView adapter peer built on MvvmCross's MvxRecyclerAdapter. RecyclerView calls
 * onCreateViewHolder to make a holder for a view type, and later calls onBindViewHolder to fill
 * that holder for a list position. Both calls go straight to native methods whose handlers live on
 * the managed side. A single no-argument constructor activates the managed adapter, and the
 * reference list keeps runtime-requested objects reachable.
 */
package solvano;

public class MyProfileListItemAdapter
	extends mvvmcross.droidx.recyclerview.MvxRecyclerAdapter
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\nn_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n";

	// Registers this peer and its native methods with the managed runtime.
	static {
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.MyProfile.MyProfileListItemAdapter, CityBee.Android", MyProfileListItemAdapter.class, __md_methods);
	}

	public MyProfileListItemAdapter ()
	{
		super ();
		if (getClass () == MyProfileListItemAdapter.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MyProfileListItemAdapter, CityBee.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		// viewType is passed on unchanged, so the managed handler decides which holder to build
		// for it.
		return n_onCreateViewHolder (parent, viewType);
	}

	private native androidx.recyclerview.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);


	@Override
	public void onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position)
	{
		// position is the adapter index that RecyclerView wants shown in holder. The managed
		// handler performs the binding.
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);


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
