/*
 * Gives a managed view holder a Java peer that holds one item view for the current-cities list.
 * The base MvvmCross holder receives the view first, and only then is the managed holder activated
 * with that same view.
 */
package brabenia;

public class SearchAddressCurrentCitiesRecycler_SearchAddressCurrentCitiesRecyclerHolder
	extends mvvmcross.droidx.recyclerview.MvxRecyclerViewHolder
	implements mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Registers this Java peer with the managed runtime.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCurrentCitiesRecycler+SearchAddressCurrentCitiesRecyclerHolder, CityBee.Android", SearchAddressCurrentCitiesRecycler_SearchAddressCurrentCitiesRecyclerHolder.class, __md_methods);
	}


	public SearchAddressCurrentCitiesRecycler_SearchAddressCurrentCitiesRecyclerHolder (android.view.View itemView)
	{
		super (itemView);
		// Subclass instances skip this call. For this class, the managed constructor taking one
		// Android.Views.View is given itemView.
		if (getClass () == SearchAddressCurrentCitiesRecycler_SearchAddressCurrentCitiesRecyclerHolder.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCurrentCitiesRecycler+SearchAddressCurrentCitiesRecyclerHolder, CityBee.Android", "Android.Views.View, Mono.Android", this, new java.lang.Object[] { itemView });
	}

	/**
	 * Stays null until the first monodroidAddReference, so a peer that never receives references
	 * never allocates a list.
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
