package melnenor;

import mono.android.IGCUserPeer;

public class PricingPackagesMatrixRecyclerView_PricingMatrixItemViewHolder
		extends mvvmcross.droidx.recyclerview.MvxRecyclerViewHolder
		implements IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.Pricing.PricingPackagesMatrixRecyclerView+PricingMatrixItemViewHolder, CityBee.Android", PricingPackagesMatrixRecyclerView_PricingMatrixItemViewHolder.class, __md_methods);
	}


	public PricingPackagesMatrixRecyclerView_PricingMatrixItemViewHolder (android.view.View view)
	{
		super (view);
		// A subclass instance skips activation here, so the managed peer is created once and for
		// the subclass type.
		if (getClass () == PricingPackagesMatrixRecyclerView_PricingMatrixItemViewHolder.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.Pricing.PricingPackagesMatrixRecyclerView+PricingMatrixItemViewHolder, CityBee.Android", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily. Until the first add the field stays null, and clearing leaves it null.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
