/*
 * The Java-side peer of a managed fragment. Class loading registers it and its native
 * onCreateView, and each constructor activates the managed counterpart after the base fragment is
 * built. When Android asks for the fragment's view, the request goes to the managed handler and
 * its result is returned. A lazily created list keeps objects alive for as long as the runtime
 * needs.
 */
package solvano;

public class MyProfileView
	extends crc649a2e5519bc23be98.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n";

	// Registers this peer and its native methods with the managed runtime.
	static {
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.MyProfile.MyProfileView, CityBee.Android", MyProfileView.class, __md_methods);
	}

	public MyProfileView ()
	{
		super ();
		// The empty signature string and empty argument array select the managed parameterless
		// constructor. A subclass being constructed skips this step.
		if (getClass () == MyProfileView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MyProfileView, CityBee.Android", "", this, new java.lang.Object[] {  });
	}

	public MyProfileView (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == MyProfileView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MyProfileView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// The View comes entirely from the managed handler. The container and saved state pass
		// through untouched.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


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
		// Clearing releases every held reference at once but keeps the list for later adds. A null
		// list means nothing was ever added.
		if (refList != null)
			refList.clear ();
	}
}
