/*
 * Delivers the push-permission response to a managed listener: registration at class load ties
 * n_onPushPermissionResponse to its managed handler, the constructor creates the managed peer for
 * direct instances, and each response boolean flows through onPushPermissionResponse to native
 * code.
 */
package mono.com.clevertap.android.sdk;

public class PushPermissionResponseListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.clevertap.android.sdk.PushPermissionResponseListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPushPermissionResponse:(Z)V:GetOnPushPermissionResponse_ZHandler:Com.Clevertap.Android.Sdk.IPushPermissionResponseListenerInvoker, CleverTap.Bindings.Android\n" +
			"";
		// The first argument names the managed type this Java class stands for, and the method
		// table says which handler backs each native method.
		mono.android.Runtime.register ("Com.Clevertap.Android.Sdk.IPushPermissionResponseListenerImplementor, CleverTap.Bindings.Android", PushPermissionResponseListenerImplementor.class, __md_methods);
	}


	public PushPermissionResponseListenerImplementor ()
	{
		super ();
		if (getClass () == PushPermissionResponseListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Clevertap.Android.Sdk.IPushPermissionResponseListenerImplementor, CleverTap.Bindings.Android", "", this, new java.lang.Object[] {  });
	}


	public void onPushPermissionResponse (boolean p0)
	{
		n_onPushPermissionResponse (p0);
	}

	private native void n_onPushPermissionResponse (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list allocated, so later adds reuse it.
		if (refList != null)
			refList.clear ();
	}
}
