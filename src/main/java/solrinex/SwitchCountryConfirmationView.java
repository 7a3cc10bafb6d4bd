/*
 * The Java-side peer of a managed fragment, with no logic of its own. The static block registers
 * the class and its native method. Both constructors call the base fragment first and then
 * activate the managed object with the same arguments. Android's onCreateView call is forwarded to
 * native code that returns the view. Two methods manage a list of references that the runtime
 * keeps alive through this object.
 */
package solrinex;

public class SwitchCountryConfirmationView
	extends crc649a2e5519bc23be98.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n";

	// Registers this peer and its native methods with the managed runtime.
	static {
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SwitchCountries.SwitchCountryConfirmationView, CityBee.Android", SwitchCountryConfirmationView.class, __md_methods);
	}

	public SwitchCountryConfirmationView ()
	{
		super ();
		if (getClass () == SwitchCountryConfirmationView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SwitchCountries.SwitchCountryConfirmationView, CityBee.Android", "", this, new java.lang.Object[] {  });
	}

	public SwitchCountryConfirmationView (int contentLayoutId)
	{
		super (contentLayoutId);
		// The signature string names one managed Int32 parameter, matching the single boxed
		// contentLayoutId in the argument array. A subclass under construction skips this step.
		if (getClass () == SwitchCountryConfirmationView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SwitchCountries.SwitchCountryConfirmationView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated only on the first add, so a peer that never receives a reference
		// carries no list. ArrayList does not check for duplicates, so adding the same object
		// twice stores it twice.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// If nothing was ever added, the list is still null and there is nothing to release. After
		// clear, the now-empty list is reused by later adds.
		if (refList != null)
			refList.clear ();
	}
}
