package melnenor;

import mono.android.IGCUserPeer;

public class PricingPackagesMatrixRecyclerView_PricingMatrixCustomItemViewHolder
		extends mvvmcross.droidx.recyclerview.MvxRecyclerViewHolder
		implements IGCUserPeer
{
	/** @hide */
	public static final String __md_methods;
	static {
		// No Java method of this holder calls into managed code, so the registration list is
		// empty.
		__md_methods = 
			"";
		// Binds this Java class to the named managed type. This runs once, when the class is
		// loaded and before any instance exists.
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.Pricing.PricingPackagesMatrixRecyclerView+PricingMatrixCustomItemViewHolder, CityBee.Android", PricingPackagesMatrixRecyclerView_PricingMatrixCustomItemViewHolder.class, __md_methods);
	}


	public PricingPackagesMatrixRecyclerView_PricingMatrixCustomItemViewHolder (android.view.View view)
	{
		super (view);
		// Only the exact class activates its managed peer. A subclass skips this step so that its
		// own constructor activates it once, with its own type.
		if (getClass () == PricingPackagesMatrixRecyclerView_PricingMatrixCustomItemViewHolder.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.Pricing.PricingPackagesMatrixRecyclerView+PricingMatrixCustomItemViewHolder, CityBee.Android", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { view });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, so clearing before any add does nothing.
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
