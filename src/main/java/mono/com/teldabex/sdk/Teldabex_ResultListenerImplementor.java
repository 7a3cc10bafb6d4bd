/*
 * Forwards a result listener's success and failure callbacks from Java to managed .NET code.
 * Loading the class registers the method table with the Mono runtime. Constructing an instance of
 * exactly this class activates the matching managed peer. Each callback then hands its arguments
 * to a native method unchanged.
 */
package mono.com.teldabex.sdk;

public class Teldabex_ResultListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.teldabex.sdk.Teldabex.ResultListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Two entries, one per callback. Each JNI signature must match its native method below,
		// including the TeldabexError parameter of onFailure.
		__md_methods = 
			"n_onFailure:(Ljava/lang/String;Lcom/teldabex/sdk/TeldabexError;)V:GetOnFailure_Ljava_lang_String_Lcom_teldabex_sdk_TeldabexError_Handler:Teldabex.Sdk.Teldabex/IResultListenerInvoker, Teldabex.Bindings.Android\n" +
			"n_onSuccess:(Ljava/lang/String;)V:GetOnSuccess_Ljava_lang_String_Handler:Teldabex.Sdk.Teldabex/IResultListenerInvoker, Teldabex.Bindings.Android\n" +
			"";
		mono.android.Runtime.register ("Teldabex.Sdk.Teldabex+IResultListenerImplementor, Teldabex.Bindings.Android", Teldabex_ResultListenerImplementor.class, __md_methods);
	}


	public Teldabex_ResultListenerImplementor ()
	{
		super ();
		// A subclass instance fails this check, so it is not bound to this managed type here.
		if (getClass () == Teldabex_ResultListenerImplementor.class)
			mono.android.TypeManager.Activate ("Teldabex.Sdk.Teldabex+IResultListenerImplementor, Teldabex.Bindings.Android", "", this, new java.lang.Object[] {  });
	}


	public void onFailure (java.lang.String p0, com.teldabex.sdk.TeldabexError p1)
	{
		// The message string and error object go across as-is; null arguments are not filtered
		// here.
		n_onFailure (p0, p1);
	}

	private native void n_onFailure (java.lang.String p0, com.teldabex.sdk.TeldabexError p1);


	public void onSuccess (java.lang.String p0)
	{
		n_onSuccess (p0);
	}

	private native void n_onSuccess (java.lang.String p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Entries persist until monodroidClearReferences, which empties the list but keeps it
		// allocated.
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
