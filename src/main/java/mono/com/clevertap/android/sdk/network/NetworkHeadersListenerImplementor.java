/*
 * Forwards the network headers listener's two callbacks to managed .NET code through native
 * methods registered with the Mono runtime when the class loads. onAttachHeaders returns whatever
 * JSONObject the managed side produces for the endpoint, while onSentHeaders passes the sent
 * headers and endpoint along with no result. refList holds strong references to objects given
 * through monodroidAddReference until monodroidClearReferences empties it.
 */
package mono.com.clevertap.android.sdk.network;

public class NetworkHeadersListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.clevertap.android.sdk.network.NetworkHeadersListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAttachHeaders:(Lcom/clevertap/android/sdk/network/EndpointId;)Lorg/json/JSONObject;:GetOnAttachHeaders_Lcom_clevertap_android_sdk_network_EndpointId_Handler:Com.Clevertap.Android.Sdk.Network.INetworkHeadersListenerInvoker, CleverTap.Bindings.Android\n" +
			"n_onSentHeaders:(Lorg/json/JSONObject;Lcom/clevertap/android/sdk/network/EndpointId;)V:GetOnSentHeaders_Lorg_json_JSONObject_Lcom_clevertap_android_sdk_network_EndpointId_Handler:Com.Clevertap.Android.Sdk.Network.INetworkHeadersListenerInvoker, CleverTap.Bindings.Android\n" +
			"";
		// Runs once during class initialization, so registration is done before any instance can
		// reach a native method.
		mono.android.Runtime.register ("Com.Clevertap.Android.Sdk.Network.INetworkHeadersListenerImplementor, CleverTap.Bindings.Android", NetworkHeadersListenerImplementor.class, __md_methods);
	}


	public NetworkHeadersListenerImplementor ()
	{
		super ();
		if (getClass () == NetworkHeadersListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Clevertap.Android.Sdk.Network.INetworkHeadersListenerImplementor, CleverTap.Bindings.Android", "", this, new java.lang.Object[] {  });
	}


	public org.json.JSONObject onAttachHeaders (com.clevertap.android.sdk.network.EndpointId p0)
	{
		// The native result is returned unchanged, so a null from the managed side reaches the
		// caller as null.
		return n_onAttachHeaders (p0);
	}

	private native org.json.JSONObject n_onAttachHeaders (com.clevertap.android.sdk.network.EndpointId p0);


	public void onSentHeaders (org.json.JSONObject p0, com.clevertap.android.sdk.network.EndpointId p1)
	{
		n_onSentHeaders (p0, p1);
	}

	private native void n_onSentHeaders (org.json.JSONObject p0, com.clevertap.android.sdk.network.EndpointId p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily on the first reference; clearing later keeps the list object but drops
		// every entry.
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
