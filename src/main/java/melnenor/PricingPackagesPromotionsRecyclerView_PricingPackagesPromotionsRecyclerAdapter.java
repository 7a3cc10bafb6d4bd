package melnenor;

import mono.android.IGCUserPeer;

public class PricingPackagesPromotionsRecyclerView_PricingPackagesPromotionsRecyclerAdapter
		extends mvvmcross.droidx.recyclerview.MvxRecyclerAdapter
		implements IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Each line reads name:JNI signature:handler. Removing a line leaves the matching native
		// method without a managed target.
		__md_methods = 
			"n_getItemViewType:(I)I:GetGetItemViewType_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView+PricingPackagesPromotionsRecyclerAdapter, CityBee.Android", PricingPackagesPromotionsRecyclerView_PricingPackagesPromotionsRecyclerAdapter.class, __md_methods);
	}


	public PricingPackagesPromotionsRecyclerView_PricingPackagesPromotionsRecyclerAdapter ()
	{
		super ();
		// Activates only for this exact class. The empty signature matches the parameterless
		// managed constructor.
		if (getClass () == PricingPackagesPromotionsRecyclerView_PricingPackagesPromotionsRecyclerAdapter.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView+PricingPackagesPromotionsRecyclerAdapter, CityBee.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The result is handed back by RecyclerView as viewType when a new holder is needed.
	 */
	public int getItemViewType (int position)
	{
		return n_getItemViewType (position);
	}

	private native int n_getItemViewType (int position);


	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		return n_onCreateViewHolder (parent, viewType);
	}

	private native androidx.recyclerview.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);


	/**
	 * Both holder creation and binding go to managed code, so the adapter depends on the peer
	 * activated in the constructor.
	 */
	public void onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position)
	{
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);

	/**
	 * Keeps objects added from the managed side reachable until they are cleared.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
