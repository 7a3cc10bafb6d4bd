/*
 * Java peer that forwards a result listener's success and failure callbacks into the Mono managed
 * runtime through native methods. Class loading registers the native method table, and
 * construction activates the managed counterpart. A lazily built list holds references the runtime
 * asks this peer to keep.
 */
package mono.com.kyc.teldabex;

public class Teldabex_ResultListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.prilaren.teldabex.Teldabex.ResultListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFailure:(Ljava/lang/String;Lcom/prilaren/teldabex/TeldabexError;)V:GetOnFailure_Ljava_lang_String_Lcom_prilaren_teldabex_TeldabexError_Handler:Com.Kyc.Teldabex.Teldabex/IResultListenerInvoker, Teldabex.Bindings.Android\n" +
			"n_onSuccess:(Ljava/lang/String;)V:GetOnSuccess_Ljava_lang_String_Handler:Com.Kyc.Teldabex.Teldabex/IResultListenerInvoker, Teldabex.Bindings.Android\n" +
			"";
		// Runs once at class load, so the native methods are bound before any callback can reach
		// them.
		mono.android.Runtime.register ("Com.Kyc.Teldabex.Teldabex+IResultListenerImplementor, Teldabex.Bindings.Android", Teldabex_ResultListenerImplementor.class, __md_methods);
	}
	
	/**
	 * The class check leaves activation to subclasses, which do their own.
	 */
	public Teldabex_ResultListenerImplementor () { super (); if (getClass () == Teldabex_ResultListenerImplementor.class) mono.android.TypeManager.Activate ("Com.Kyc.Teldabex.Teldabex+IResultListenerImplementor, Teldabex.Bindings.Android", "", this, new java.lang.Object[] {  });
	}
	

	public void onFailure (java.lang.String p0, com.prilaren.teldabex.TeldabexError p1)
	{
		 n_onFailure (p0, p1);
	}

	private native void n_onFailure (java.lang.String p0, com.prilaren.teldabex.TeldabexError p1);


	public void onSuccess (java.lang.String state)
	{
		 n_onSuccess (state);
	}

	private native void n_onSuccess (java.lang.String state);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first add; clearing keeps the empty list for reuse.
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
