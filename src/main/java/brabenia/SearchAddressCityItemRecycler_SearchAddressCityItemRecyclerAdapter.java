/*
 * Gives a managed recycler adapter a Java peer, where creating view holders is done on the managed
 * side. RecyclerView calls onCreateViewHolder, which forwards to a native method that the static
 * block binds by name and JNI signature. The class is registered in static initialisation, which
 * runs before any constructor or forwarded call.
 */
package brabenia;

public class SearchAddressCityItemRecycler_SearchAddressCityItemRecyclerAdapter
	extends mvvmcross.droidx.recyclerview.MvxRecyclerAdapter
	implements mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Registers this Java peer and its native method bindings with the managed runtime.
	static {
		__md_methods = 
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCityItemRecycler+SearchAddressCityItemRecyclerAdapter, CityBee.Android", SearchAddressCityItemRecycler_SearchAddressCityItemRecyclerAdapter.class, __md_methods);
	}


	public SearchAddressCityItemRecycler_SearchAddressCityItemRecyclerAdapter ()
	{
		super ();
		if (getClass () == SearchAddressCityItemRecycler_SearchAddressCityItemRecyclerAdapter.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCityItemRecycler+SearchAddressCityItemRecyclerAdapter, CityBee.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		// Java adds no logic here, so the holder returned is whatever the managed handler builds
		// for this parent and viewType.
		return n_onCreateViewHolder (parent, viewType);
	}

	private native androidx.recyclerview.widget.RecyclerView.ViewHolder n_onCreateViewHolder (android.view.ViewGroup parent, int viewType);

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
