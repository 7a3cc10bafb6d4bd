package melnenor;

import mono.android.IGCUserPeer;

/**
 * Extends the base holder. The base constructor skips activation for this class, so the call below
 * is the only activation for this instance.
 */
public class PricingPackagesPromotionsRecyclerView_PricingPackagesDriveOverPromotionItemViewHolder
		extends melnenor.PricingPackagesPromotionsRecyclerView_BasePricingPackagesPromotionItemViewHolder
		implements IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The managed name joins the outer and nested types with '+', in "Type, Assembly" form.
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView+PricingPackagesDriveOverPromotionItemViewHolder, CityBee.Android", PricingPackagesPromotionsRecyclerView_PricingPackagesDriveOverPromotionItemViewHolder.class, __md_methods);
	}


	public PricingPackagesPromotionsRecyclerView_PricingPackagesDriveOverPromotionItemViewHolder (android.view.View view)
	{
		super (view);
		if (getClass () == PricingPackagesPromotionsRecyclerView_PricingPackagesDriveOverPromotionItemViewHolder.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView+PricingPackagesDriveOverPromotionItemViewHolder, CityBee.Android", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		// The first add creates the list.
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
