/*
 * Gives a managed recycler view holder a Java peer wrapped around a single item view. Apart from
 * activation and reference keeping, it takes all its behaviour from the MvvmCross base holder.
 */
package brabenia;

public class SearchAddressCityItemRecycler_SearchAddressCityItemRecyclerHolder
	extends mvvmcross.droidx.recyclerview.MvxRecyclerViewHolder
	implements mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Registers this Java peer with the managed runtime.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCityItemRecycler+SearchAddressCityItemRecyclerHolder, CityBee.Android", SearchAddressCityItemRecycler_SearchAddressCityItemRecyclerHolder.class, __md_methods);
	}


	public SearchAddressCityItemRecycler_SearchAddressCityItemRecyclerHolder (android.view.View itemView)
	{
		super (itemView);
		// The signature names one managed parameter, Android.Views.View, which matches the single
		// itemView element of the argument array.
		if (getClass () == SearchAddressCityItemRecycler_SearchAddressCityItemRecyclerHolder.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCityItemRecycler+SearchAddressCityItemRecyclerHolder, CityBee.Android", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	/**
	 * Created lazily, so a clear before any add does nothing, and adding the same object twice
	 * stores it twice, giving a size of 2.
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
