/*
 * Connects the Java HelpCenterListener callback to a managed implementation: the static block
 * registers the native method table with mono.android.Runtime, the constructor activates the
 * managed peer, and onWebViewFinishedLoad forwards to the native method.
 */
package mono.io.intercom.android.sdk.helpcenter.webview;


public class HelpCenterListenerImplementor
	implements
		mono.android.IGCUserPeer,
		io.intercom.android.sdk.helpcenter.webview.HelpCenterListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onWebViewFinishedLoad:()V:GetOnWebViewFinishedLoadHandler:IO.Intercom.Android.Sdk.Helpcenter.Webview.IHelpCenterListenerInvoker, Intercom.Bindings.Android.Base\n" +
			"";
		mono.android.Runtime.register ("IO.Intercom.Android.Sdk.Helpcenter.Webview.IHelpCenterListenerImplementor, Intercom.Bindings.Android.Base", HelpCenterListenerImplementor.class, __md_methods);
	}


	public HelpCenterListenerImplementor ()
	{
		super ();
		// Activates the managed peer only when this exact class is constructed, so subclasses skip
		// this call.
		if (getClass () == HelpCenterListenerImplementor.class)
			mono.android.TypeManager.Activate ("IO.Intercom.Android.Sdk.Helpcenter.Webview.IHelpCenterListenerImplementor, Intercom.Bindings.Android.Base", "", this, new java.lang.Object[] {  });
	}

	public void onWebViewFinishedLoad ()
	{
		n_onWebViewFinishedLoad ();
	}

	private native void n_onWebViewFinishedLoad ();

	/**
	 * Keeps objects added through monodroidAddReference reachable while this peer lives; the list
	 * is created on the first add.
	 */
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
