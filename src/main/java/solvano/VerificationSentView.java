/*
 * Gives a managed fragment a Java peer whose view creation runs in managed code. Fragment
 * lifecycle calls to onCreateView are forwarded to a native method bound in the static block. Each
 * constructor builds the base fragment and then activates the managed fragment with the same
 * arguments.
 */
package solvano;

public class VerificationSentView
	extends crc649a2e5519bc23be98.BaseFragment_1
	implements mono.android.IGCUserPeer
{

	public static final String __md_methods;
	// Registers this Java peer and its native method bindings with the managed runtime.
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.MyProfile.VerificationSentView, CityBee.Android", VerificationSentView.class, __md_methods);
	}


	public VerificationSentView ()
	{
		super ();
		if (getClass () == VerificationSentView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.VerificationSentView, CityBee.Android", "", this, new java.lang.Object[] {  });
	}

	public VerificationSentView (int contentLayoutId)
	{
		// The layout id goes to the base fragment constructor and is also passed, boxed, to the
		// managed constructor that takes a System.Int32.
		super (contentLayoutId);
		if (getClass () == VerificationSentView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.VerificationSentView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// container and savedInstanceState may be null, as the fragment lifecycle allows, and both
		// are passed to the managed side unchanged.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);

	/**
	 * Created on demand by monodroidAddReference and emptied by monodroidClearReferences, it keeps
	 * its objects reachable from Java meanwhile.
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
