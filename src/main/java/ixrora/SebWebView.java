/*
 * Serves as the Java peer of a .NET fragment that builds its view in managed code. The static
 * block registers the class and its onCreateView binding with the Mono runtime, each constructor
 * then asks the runtime to create the matching managed object, and onCreateView forwards every
 * call to the native method bound at registration. The reference list keeps objects reachable for
 * the runtime.
 */
package ixrora;

public class SebWebView
	extends crc649a2e5519bc23be98.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SebWebView, CityBee.Android", SebWebView.class, __md_methods);
	}


	public SebWebView ()
	{
		super ();
		// Activation runs only when the object is exactly this class, so a subclass instance is
		// not activated here.
		if (getClass () == SebWebView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SebWebView, CityBee.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public SebWebView (int layoutId)
	{
		super (layoutId);
		if (getClass () == SebWebView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SebWebView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
		}
	}


	@Override
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);

	/**
	 * Created on the first add; it holds strong references, so listed objects stay reachable from
	 * Java until cleared.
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
