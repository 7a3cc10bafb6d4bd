/*
 * Java peer for a nested managed list item view. Its only constructor calls MvxListItemView with
 * no arguments and then has the Mono runtime bind the managed object, using an empty signature
 * string for the parameterless managed constructor. Registration happens once, in the static
 * block.
 */
package lorvavex;

public class WorkProfileCompanySuggestionsListView_WorkProfileCompanySuggestionItemView
	extends mvvmcross.platforms.android.binding.views.MvxListItemView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileCompanySuggestionsListView+WorkProfileCompanySuggestionItemView, CityBee.Android", WorkProfileCompanySuggestionsListView_WorkProfileCompanySuggestionItemView.class, __md_methods);
	}


	public WorkProfileCompanySuggestionsListView_WorkProfileCompanySuggestionItemView ()
	{
		super ();
		if (getClass () == WorkProfileCompanySuggestionsListView_WorkProfileCompanySuggestionItemView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileCompanySuggestionsListView+WorkProfileCompanySuggestionItemView, CityBee.Android", "", this, new java.lang.Object[] {  });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created only on first use, so a peer that never receives a reference
		// allocates nothing.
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
