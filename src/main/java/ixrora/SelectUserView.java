/*
 * Serves as the Java peer of a .NET fragment whose view is created in managed code. When the class
 * loads, the static block registers onCreateView with the Mono runtime; each constructor calls the
 * Java superclass first and then activates the managed object, and onCreateView is a pass-through
 * to the bound native method.
 */
package ixrora;

public class SelectUserView
	extends crc649a2e5519bc23be98.BaseFragment_1
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The last field of the entry names the managed handler the runtime uses to connect
		// n_onCreateView.
		__md_methods = 
			"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SelectUserView, CityBee.Android", SelectUserView.class, __md_methods);
	}


	public SelectUserView ()
	{
		super ();
		if (getClass () == SelectUserView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SelectUserView, CityBee.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public SelectUserView (int layoutId)
	{
		super (layoutId);
		if (getClass () == SelectUserView.class) {
			// Passing layoutId selects the managed constructor taking System.Int32, matching the
			// super call above.
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SelectUserView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { layoutId });
		}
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
