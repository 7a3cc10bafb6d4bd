/*
 * The Java-side peer of a managed fragment whose view is built entirely by managed code. The class
 * registers itself and its single native method once, when it loads. Either constructor then
 * activates the managed object after the base fragment is constructed. When Android calls
 * onCreateView, the call goes directly to native code. The reference list lets the runtime keep
 * Java objects reachable through this fragment.
 */
package solvano;

public class MarketingPreferencesView
	extends crc649a2e5519bc23be98.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n";

	// Registers this peer and its native methods with the managed runtime.
	static {
		// The assembly-qualified managed type name here is the same string that each Activate call
		// below uses.
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.MyProfile.MarketingPreferencesView, CityBee.Android", MarketingPreferencesView.class, __md_methods);
	}

	public MarketingPreferencesView ()
	{
		super ();
		if (getClass () == MarketingPreferencesView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MarketingPreferencesView, CityBee.Android", "", this, new java.lang.Object[] {  });
	}

	public MarketingPreferencesView (int contentLayoutId)
	{
		super (contentLayoutId);
		// The layout resource id goes to the base fragment first, and the same int is then boxed
		// and passed to the managed constructor as a System.Int32.
		if (getClass () == MarketingPreferencesView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MarketingPreferencesView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
