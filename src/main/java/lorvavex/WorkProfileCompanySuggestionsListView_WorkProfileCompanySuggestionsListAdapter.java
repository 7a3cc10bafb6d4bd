/*
 * Java peer for a nested managed list adapter built on MvxAdapterWithChangedEvent. The list calls
 * getView, which passes straight to native n_getView so the managed adapter supplies each row
 * view. The static registration string ties that native method to its managed handler. The two
 * constructors differ only in what they hand to TypeManager.Activate.
 */
package lorvavex;

public class WorkProfileCompanySuggestionsListView_WorkProfileCompanySuggestionsListAdapter
	extends crc6485901dbe4555b529.MvxAdapterWithChangedEvent
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry has the form name:JNI signature:handler getter and ends with a newline; the
		// signature (ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View; must match
		// the native declaration below exactly.
		__md_methods = 
			"n_getView:(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetView_ILandroid_view_View_Landroid_view_ViewGroup_Handler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileCompanySuggestionsListView+WorkProfileCompanySuggestionsListAdapter, CityBee.Android", WorkProfileCompanySuggestionsListView_WorkProfileCompanySuggestionsListAdapter.class, __md_methods);
	}


	public WorkProfileCompanySuggestionsListView_WorkProfileCompanySuggestionsListAdapter ()
	{
		super ();
		if (getClass () == WorkProfileCompanySuggestionsListView_WorkProfileCompanySuggestionsListAdapter.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileCompanySuggestionsListView+WorkProfileCompanySuggestionsListAdapter, CityBee.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public WorkProfileCompanySuggestionsListView_WorkProfileCompanySuggestionsListAdapter (android.content.Context context)
	{
		// The context is not passed to the Java superclass, whose constructor here takes none; it
		// reaches the managed constructor only through the activation arguments.
		super ();
		if (getClass () == WorkProfileCompanySuggestionsListView_WorkProfileCompanySuggestionsListAdapter.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileCompanySuggestionsListView+WorkProfileCompanySuggestionsListAdapter, CityBee.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	@Override
	public android.view.View getView (int position, android.view.View convertView, android.view.ViewGroup parent)
	{
		// The managed side may reuse convertView or build a new row; its result goes back to the
		// list unchanged.
		return n_getView (position, convertView, parent);
	}

	private native android.view.View n_getView (int position, android.view.View convertView, android.view.ViewGroup parent);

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
