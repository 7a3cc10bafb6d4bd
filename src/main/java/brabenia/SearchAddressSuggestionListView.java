/*
 * Gives a managed list view a Java peer, with one constructor for each of the four standard view
 * constructor forms. Every constructor passes its arguments to the MvvmCross list view base and
 * then activates the managed object with an identical argument list. Each signature string has one
 * colon-separated type per argument. Static registration links the class to its managed type, and
 * the reference list keeps Java objects reachable for the managed side.
 */
package brabenia;

public class SearchAddressSuggestionListView
	extends mvvmcross.platforms.android.binding.views.MvxListView
	implements mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Registers this Java peer with the managed runtime.
	static {
		// No entries, so nothing here overrides list view behaviour through native code.
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressSuggestionListView, CityBee.Android", SearchAddressSuggestionListView.class, __md_methods);
	}


	public SearchAddressSuggestionListView (android.content.Context context)
	{
		super (context);
		// The exact-class check keeps a Java subclass from activating this managed type from
		// inside the base constructor.
		if (getClass () == SearchAddressSuggestionListView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressSuggestionListView, CityBee.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public SearchAddressSuggestionListView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SearchAddressSuggestionListView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressSuggestionListView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public SearchAddressSuggestionListView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// The three types in the signature line up with the array {context, attrs, defStyleAttr},
		// and the int is boxed so that it fits in an Object slot.
		if (getClass () == SearchAddressSuggestionListView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressSuggestionListView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	public SearchAddressSuggestionListView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// This is the longest form, with four signature types for four array elements. Both ints
		// are named as System.Int32 and appear in the same order as the Java parameters.
		if (getClass () == SearchAddressSuggestionListView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SearchAddress.SearchAddressSuggestionListView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}

	/**
	 * Clearing empties this list but keeps the list object, so later adds reuse it.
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
