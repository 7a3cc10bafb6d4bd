/*
 * Lets Android host a fragment whose behavior lives in managed code. Registration runs once when
 * the class loads. Construction activates the managed counterpart. onCreateView is the one
 * lifecycle callback forwarded, through a native method, to the managed side. The reference list
 * lets the runtime keep Java objects reachable for as long as this fragment is.
 */
package nordalio;

public class InformationView
	extends crc649a2e5519bc23be98.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n";

	// Registers this peer and its native methods with the managed runtime.
	static {
		mono.android.Runtime.register ("CityBee.Droid.Views.InformationView, CityBee.Android", InformationView.class, __md_methods);
	}

	public InformationView ()
	{
		super ();
		if (getClass () == InformationView.class)
			mono.android.TypeManager.Activate ("CityBee.Droid.Views.InformationView, CityBee.Android", "", this, new java.lang.Object[] {  });
	}

	public InformationView (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == InformationView.class)
			mono.android.TypeManager.Activate ("CityBee.Droid.Views.InformationView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// The inflater, container and saved state pass unchanged to the managed handler, and the
		// View it produces is returned as is.
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	/**
	 * Holds strong references that the runtime adds, so the Java collector keeps those objects
	 * while this fragment is reachable. It is created on the first add.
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
