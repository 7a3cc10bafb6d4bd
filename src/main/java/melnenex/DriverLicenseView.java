/*
 * The Java-side peer of a managed fragment. Loading the class registers it with the Mono runtime,
 * and each constructor then activates the matching managed object. onCreateView hands Android's
 * call to a native method, whose managed handler builds and returns the fragment's view. refList
 * keeps alive the Java objects that the runtime asks this peer to hold.
 */
package melnenex;

public class DriverLicenseView
	extends crc649a2e5519bc23be98.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
	/**
	 * Each newline-ended entry pairs a native method and its JNI signature with the name of its
	 * managed handler. Here there is one entry, for n_onCreateView.
	 */
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n";

	// Registers this peer and its native methods with the managed runtime.
	static {
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.DriverLicense.DriverLicenseView, CityBee.Android", DriverLicenseView.class, __md_methods);
	}

	public DriverLicenseView ()
	{
		super ();
		// Activation is skipped when a subclass is being constructed, so only an instance of
		// exactly this class activates this managed type. The empty signature string matches the
		// empty argument array.
		if (getClass () == DriverLicenseView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.DriverLicense.DriverLicenseView, CityBee.Android", "", this, new java.lang.Object[] {  });
	}

	public DriverLicenseView (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == DriverLicenseView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.DriverLicense.DriverLicenseView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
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
