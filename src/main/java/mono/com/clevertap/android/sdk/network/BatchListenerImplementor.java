/*
 * Bridges the batch listener interface to managed .NET code. When the class loads, its static
 * initializer registers the native method table with the Mono runtime. The constructor binds a
 * managed peer, and each onBatchSent call is forwarded unchanged to its native counterpart.
 */
package mono.com.clevertap.android.sdk.network;

public class BatchListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.clevertap.android.sdk.network.BatchListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry reads name, JNI signature, handler and managed type, separated by colons and
		// ended by a newline; the trailing empty string closes the list.
		__md_methods = 
			"n_onBatchSent:(Lorg/json/JSONArray;Z)V:GetOnBatchSent_Lorg_json_JSONArray_ZHandler:Com.Clevertap.Android.Sdk.Network.IBatchListenerInvoker, CleverTap.Bindings.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Clevertap.Android.Sdk.Network.IBatchListenerImplementor, CleverTap.Bindings.Android", BatchListenerImplementor.class, __md_methods);
	}


	public BatchListenerImplementor ()
	{
		super ();
		// The exact-class check keeps subclass instances from being activated as this managed type
		// here.
		if (getClass () == BatchListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Clevertap.Android.Sdk.Network.IBatchListenerImplementor, CleverTap.Bindings.Android", "", this, new java.lang.Object[] {  });
	}


	public void onBatchSent (org.json.JSONArray p0, boolean p1)
	{
		n_onBatchSent (p0, p1);
	}

	private native void n_onBatchSent (org.json.JSONArray p0, boolean p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
