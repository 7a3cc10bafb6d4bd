/*
 * Java peer for a managed fragment derived from BaseFragment_1. Constructors build the Java
 * fragment and then bind the managed instance. onCreateView hands the inflater, container and
 * saved state to native n_onCreateView, so the managed code builds and returns the fragment's
 * view.
 */
package lorvavex;

public class WorkProfileOnboardingView
	extends crc649a2e5519bc23be98.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileOnboardingView, CityBee.Android", WorkProfileOnboardingView.class, __md_methods);
	}


	public WorkProfileOnboardingView ()
	{
		super ();
		if (getClass () == WorkProfileOnboardingView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileOnboardingView, CityBee.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public WorkProfileOnboardingView (int contentLayoutId)
	{
		// The layout id goes to the Java superclass, and also to the managed constructor, boxed as
		// an Integer and described there as System.Int32.
		super (contentLayoutId);
		if (getClass () == WorkProfileOnboardingView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.WorkProfile.WorkProfileOnboardingView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// Whatever the managed side returns, including null, is passed back unchanged to the
		// fragment framework.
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
