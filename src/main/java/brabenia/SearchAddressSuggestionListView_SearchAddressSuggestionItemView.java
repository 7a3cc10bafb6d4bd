/*
 * Gives a managed list item view a Java peer with only a no-argument constructor. The MvvmCross
 * base is built first and the managed item view is activated afterwards, and no methods are
 * forwarded to native code.
 */
package brabenia;

public class SearchAddressSuggestionListView_SearchAddressSuggestionItemView
	extends mvvmcross.platforms.android.binding.views.MvxListItemView
	implements mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Registers this Java peer with the managed runtime.
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressSuggestionListView+SearchAddressSuggestionItemView, CityBee.Android", SearchAddressSuggestionListView_SearchAddressSuggestionItemView.class, __md_methods);
	}


	public SearchAddressSuggestionListView_SearchAddressSuggestionItemView ()
	{
		super ();
		// The empty signature and empty array choose the managed no-argument constructor.
		if (getClass () == SearchAddressSuggestionListView_SearchAddressSuggestionItemView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressSuggestionListView+SearchAddressSuggestionItemView, CityBee.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Allocated on the first add, and it holds references until monodroidClearReferences removes
	 * all of them together.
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
