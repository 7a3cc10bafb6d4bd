/*
 * Java-side peer for a .NET list view type. Each constructor forwards to MvxListView and, only
 * when this exact class is being built, asks the Mono runtime to create and bind the matching
 * managed object with the same arguments. The static block registers the class under its managed
 * type name before any instance exists. The reference list keeps Java objects reachable on behalf
 * of the managed side.
 */
package lorvavex;

public class WorkProfileCompanySuggestionsListView
	extends mvvmcross.platforms.android.binding.views.MvxListView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty because no method of this class is routed to managed code; all calls reach the
		// inherited list view.
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileCompanySuggestionsListView, CityBee.Android", WorkProfileCompanySuggestionsListView.class, __md_methods);
	}


	public WorkProfileCompanySuggestionsListView (android.content.Context context)
	{
		super (context);
		// The exact-class check skips activation while a subclass is being constructed, which
		// leaves the binding to the subclass.
		if (getClass () == WorkProfileCompanySuggestionsListView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileCompanySuggestionsListView, CityBee.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	public WorkProfileCompanySuggestionsListView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == WorkProfileCompanySuggestionsListView.class) {
			// The second argument names the managed constructor's parameter types, separated by
			// colons, in the same order as the argument array; the two must stay in step.
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileCompanySuggestionsListView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}

	public WorkProfileCompanySuggestionsListView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == WorkProfileCompanySuggestionsListView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileCompanySuggestionsListView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
		}
	}

	public WorkProfileCompanySuggestionsListView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		if (getClass () == WorkProfileCompanySuggestionsListView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileCompanySuggestionsListView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
		}
	}

	/**
	 * Stays null until the first monodroidAddReference call.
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
		// Clearing keeps the list allocated for later additions; a null list means nothing was
		// ever added, so there is nothing to drop.
		if (refList != null)
			refList.clear ();
	}
}
