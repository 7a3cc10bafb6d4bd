/*
 * Gives a managed recycler adapter a Java peer whose onCreateViewHolder runs in managed code. The
 * static block binds the native n_onCreateViewHolder to a managed handler, and the Java override
 * simply forwards its two arguments to that native method.
 */
package brabenia;

public class SearchAddressCurrentCitiesRecycler_SearchAddressCurrentCitiesRecyclerAdapter
	extends mvvmcross.droidx.recyclerview.MvxRecyclerAdapter
	implements mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Registers this Java peer and its native method bindings with the managed runtime.
	static {
		__md_methods = 
			"n_onCreateViewHolder:(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$ViewHolder;:GetOnCreateViewHolder_Landroid_view_ViewGroup_IHandler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCurrentCitiesRecycler+SearchAddressCurrentCitiesRecyclerAdapter, CityBee.Android", SearchAddressCurrentCitiesRecycler_SearchAddressCurrentCitiesRecyclerAdapter.class, __md_methods);
	}


	public SearchAddressCurrentCitiesRecycler_SearchAddressCurrentCitiesRecyclerAdapter ()
	{
		super ();
		// Activation runs only when the instance is exactly this class, and it passes no arguments
		// under an empty signature.
		if (getClass () == SearchAddressCurrentCitiesRecycler_SearchAddressCurrentCitiesRecyclerAdapter.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressCurrentCitiesRecycler+SearchAddressCurrentCitiesRecyclerAdapter, CityBee.Android", "", this, new java.lang.Object[] {  });
	}


	@Override
	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder (android.view.ViewGroup parent, int viewType)
	{
		// Whatever the managed handler returns is passed back unchanged to RecyclerView, including
		// the viewType it was given.
		return n_onCreateViewHolder (parent, viewType);
	}

	/**
	 * This method has no Java body, so calling it relies on the binding registered in the static
	 * block.
	 */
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
