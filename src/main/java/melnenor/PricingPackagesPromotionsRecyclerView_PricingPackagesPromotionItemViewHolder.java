package melnenor;

import mono.android.IGCUserPeer;

/**
 * Extends the base holder. Activation happens only in this constructor, never in the base one.
 */
public class PricingPackagesPromotionsRecyclerView_PricingPackagesPromotionItemViewHolder
		extends melnenor.PricingPackagesPromotionsRecyclerView_BasePricingPackagesPromotionItemViewHolder
		implements IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView+PricingPackagesPromotionItemViewHolder, CityBee.Android", PricingPackagesPromotionsRecyclerView_PricingPackagesPromotionItemViewHolder.class, __md_methods);
	}


	public PricingPackagesPromotionsRecyclerView_PricingPackagesPromotionItemViewHolder (android.view.View view)
	{
		super (view);
		// The argument array must match the one managed View type named in the signature string.
		if (getClass () == PricingPackagesPromotionsRecyclerView_PricingPackagesPromotionItemViewHolder.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView+PricingPackagesPromotionItemViewHolder, CityBee.Android", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first add.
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
