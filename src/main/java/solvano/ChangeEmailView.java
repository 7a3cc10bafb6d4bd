/*
 * The Java-side peer of a managed fragment that forwards two lifecycle callbacks to native
 * methods. onCreateView lets the managed side build and return the view, and onDestroyView lets it
 * react when that view is torn down. Registration in the static block binds both native methods
 * before any instance exists. Each constructor activates the managed counterpart after the base
 * fragment is set up. The reference list keeps runtime-requested objects reachable.
 */
package solvano;

public class ChangeEmailView
	extends crc649a2e5519bc23be98.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Two newline-ended entries, one for each native method below. Each entry pairs the method's
	 * JNI signature with the name of its managed handler.
	 */
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\nn_onDestroyView:()V:GetOnDestroyViewHandler\n";

	// Registers this peer and its native methods with the managed runtime.
	static {
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.MyProfile.ChangeEmailView, CityBee.Android", ChangeEmailView.class, __md_methods);
	}

	public ChangeEmailView ()
	{
		super ();
		if (getClass () == ChangeEmailView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.ChangeEmailView, CityBee.Android", "", this, new java.lang.Object[] {  });
	}

	public ChangeEmailView (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == ChangeEmailView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.ChangeEmailView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);

	@Override
	public void onDestroyView ()
	{
		// Android calls this as the fragment's view is being removed. All of the work is done by
		// the managed handler bound to n_onDestroyView.
		n_onDestroyView ();
	}

	private native void n_onDestroyView ();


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
