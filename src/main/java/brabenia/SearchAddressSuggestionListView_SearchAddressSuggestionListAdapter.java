/*
 * Gives a managed list adapter a Java peer in which building each row view is done on the managed
 * side. getView forwards its position, recycled view and parent to a native method that the static
 * block binds to a managed handler. The adapter extends a base that has a changed event, and it
 * can be activated with or without a context.
 */
package brabenia;

public class SearchAddressSuggestionListView_SearchAddressSuggestionListAdapter
	extends crc6485901dbe4555b529.MvxAdapterWithChangedEvent
	implements mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Registers this Java peer and its native method bindings with the managed runtime.
	static {
		__md_methods = 
			"n_getView:(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetView_ILandroid_view_View_Landroid_view_ViewGroup_Handler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressSuggestionListView+SearchAddressSuggestionListAdapter, CityBee.Android", SearchAddressSuggestionListView_SearchAddressSuggestionListAdapter.class, __md_methods);
	}


	public SearchAddressSuggestionListView_SearchAddressSuggestionListAdapter ()
	{
		super ();
		if (getClass () == SearchAddressSuggestionListView_SearchAddressSuggestionListAdapter.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressSuggestionListView+SearchAddressSuggestionListAdapter, CityBee.Android", "", this, new java.lang.Object[] {  });
	}


	public SearchAddressSuggestionListView_SearchAddressSuggestionListAdapter (android.content.Context context)
	{
		// The Java base is built with no arguments, so the context reaches only the managed
		// constructor through the argument array below.
		super ();
		// The managed constructor taking an Android.Content.Context is chosen here, which is
		// different from the no-argument one used by the other constructor.
		if (getClass () == SearchAddressSuggestionListView_SearchAddressSuggestionListAdapter.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressSuggestionListView+SearchAddressSuggestionListAdapter, CityBee.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	@Override
	public android.view.View getView (int position, android.view.View convertView, android.view.ViewGroup parent)
	{
		// convertView may be a recycled row or null, and either one is passed straight to the
		// managed handler, which decides whether to reuse it.
		return n_getView (position, convertView, parent);
	}

	private native android.view.View n_getView (int position, android.view.View convertView, android.view.ViewGroup parent);

	/**
	 * Holds Java references for the managed adapter until they are cleared, and duplicates are
	 * stored once per add.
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
