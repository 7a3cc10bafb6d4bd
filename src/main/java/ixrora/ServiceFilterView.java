/*
 * Serves as the Java peer of a .NET fragment whose view comes from managed code: the class
 * registers onCreateView with the Mono runtime when loaded, constructors activate the managed
 * object, and onCreateView forwards to the bound native method.
 */
package ixrora;

public class ServiceFilterView
	extends crc649a2e5519bc23be98.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.ServiceFilterView, CityBee.Android", ServiceFilterView.class, __md_methods);
	}


	public ServiceFilterView ()
	{
		super ();
		// The exact-class test stops activation here when a subclass of this fragment is being
		// built.
		if (getClass () == ServiceFilterView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.ServiceFilterView, CityBee.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public ServiceFilterView (int layoutId)
	{
		super (layoutId);
		if (getClass () == ServiceFilterView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.ServiceFilterView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
		}
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		// No Java-side logic runs here; the inflater, container and saved state reach managed code
		// unchanged and its view is returned.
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
		// Clearing does nothing when no list exists, since the list is only created by the first
		// add.
		if (refList != null)
			refList.clear ();
	}
}
