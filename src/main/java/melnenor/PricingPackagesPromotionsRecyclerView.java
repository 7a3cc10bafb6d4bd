package melnenor;

import mono.android.IGCUserPeer;

public class PricingPackagesPromotionsRecyclerView
		extends mvvmcross.droidx.recyclerview.MvxRecyclerView
		implements IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		// The method list is empty, so no Java override in this view routes to managed code.
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView, CityBee.Android", PricingPackagesPromotionsRecyclerView.class, __md_methods);
	}


	public PricingPackagesPromotionsRecyclerView (android.content.Context context)
	{
		super (context);
		// Each constructor activates the managed peer only when the instance is exactly this
		// class. It passes the managed parameter types, colon-separated, in argument order.
		if (getClass () == PricingPackagesPromotionsRecyclerView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView, CityBee.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public PricingPackagesPromotionsRecyclerView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == PricingPackagesPromotionsRecyclerView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public PricingPackagesPromotionsRecyclerView (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// defStyle is described as System.Int32 so that the three-parameter managed constructor is
		// matched.
		if (getClass () == PricingPackagesPromotionsRecyclerView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.Pricing.PricingPackagesPromotionsRecyclerView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyle });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	/**
	 * Does nothing if no reference was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
