package melnenor;

import mono.android.IGCUserPeer;

public class PricingPackagesMatrixRecyclerView_PricingMatrixRecyclerAdapter
		extends mvvmcross.droidx.recyclerview.MvxRecyclerAdapter
		implements IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has the form name:JNI signature:handler, one per line. All three native
		// methods below must be listed here, or their calls have no managed target.
		__md_methods = 
			"n_getItemViewType:(I)I:GetGetItemViewType_IHandler\n" +
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"n_onBindViewHolder:(Landroidx/recyclerview/widget/RecyclerView$ViewHolder;I)V:GetOnBindViewHolder_Landroidx_recyclerview_widget_RecyclerView_ViewHolder_IHandler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.Pricing.PricingPackagesMatrixRecyclerView+PricingMatrixRecyclerAdapter, CityBee.Android", PricingPackagesMatrixRecyclerView_PricingMatrixRecyclerAdapter.class, __md_methods);
	}


	public PricingPackagesMatrixRecyclerView_PricingMatrixRecyclerAdapter ()
	{
		super ();
		// Activation runs only for this exact class. The signature string is empty because this
		// constructor takes no arguments.
		if (getClass () == PricingPackagesMatrixRecyclerView_PricingMatrixRecyclerAdapter.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.Pricing.PricingPackagesMatrixRecyclerView+PricingMatrixRecyclerAdapter, CityBee.Android", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The value returned from managed code reaches onCreateViewHolder as its viewType argument.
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


	public void onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position)
	{
		n_onBindViewHolder (holder, position);
	}

	private native void n_onBindViewHolder (androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position);

	/**
	 * Holds objects added from the managed side so they stay reachable from Java. Clearing empties
	 * the list but keeps it allocated.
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
