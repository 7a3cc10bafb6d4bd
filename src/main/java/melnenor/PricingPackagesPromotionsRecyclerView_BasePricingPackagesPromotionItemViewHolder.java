package melnenor;

import mono.android.IGCUserPeer;

/**
 * Base of both promotion item holders. Their super(view) calls pass through here, where the class
 * check skips activation for them.
 */
public class PricingPackagesPromotionsRecyclerView_BasePricingPackagesPromotionItemViewHolder
		extends mvvmcross.droidx.recyclerview.MvxRecyclerViewHolder
		implements IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// Runs on class load, so the binding exists before any holder is built.
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView+BasePricingPackagesPromotionItemViewHolder, CityBee.Android", PricingPackagesPromotionsRecyclerView_BasePricingPackagesPromotionItemViewHolder.class, __md_methods);
	}


	public PricingPackagesPromotionsRecyclerView_BasePricingPackagesPromotionItemViewHolder (android.view.View view)
	{
		super (view);
		if (getClass () == PricingPackagesPromotionsRecyclerView_BasePricingPackagesPromotionItemViewHolder.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView+BasePricingPackagesPromotionItemViewHolder, CityBee.Android", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Objects stay held until monodroidClearReferences runs.
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
