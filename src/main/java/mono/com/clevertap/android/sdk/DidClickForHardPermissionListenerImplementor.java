/*
 * Forwards the fallback-settings click of the hard-permission prompt into managed code; the static
 * initializer registers the native binding when the class loads, before any instance exists to
 * call it, and the constructor then activates the matching managed peer.
 */
package mono.com.clevertap.android.sdk;

public class DidClickForHardPermissionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.clevertap.android.sdk.DidClickForHardPermissionListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_didClickForHardPermissionWithFallbackSettings:(Z)V:GetDidClickForHardPermissionWithFallbackSettings_ZHandler:Com.Clevertap.Android.Sdk.IDidClickForHardPermissionListenerInvoker, CleverTap.Bindings.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Clevertap.Android.Sdk.IDidClickForHardPermissionListenerImplementor, CleverTap.Bindings.Android", DidClickForHardPermissionListenerImplementor.class, __md_methods);
	}


	public DidClickForHardPermissionListenerImplementor ()
	{
		super ();
		if (getClass () == DidClickForHardPermissionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Clevertap.Android.Sdk.IDidClickForHardPermissionListenerImplementor, CleverTap.Bindings.Android", "", this, new java.lang.Object[] {  });
	}


	public void didClickForHardPermissionWithFallbackSettings (boolean p0)
	{
		// The boolean passes through unchanged; this class adds no check or state of its own
		// around the call.
		n_didClickForHardPermissionWithFallbackSettings (p0);
	}

	private native void n_didClickForHardPermissionWithFallbackSettings (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Holding the object in this list keeps it reachable from Java until
		// monodroidClearReferences empties the list.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Calling this before any add does nothing, because the list is still null.
		if (refList != null)
			refList.clear ();
	}
}
