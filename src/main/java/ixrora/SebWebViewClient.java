/*
 * Serves as the Java peer of a .NET WebViewClient whose request interception runs in managed code.
 * The static block binds shouldInterceptRequest to a managed handler, each constructor creates the
 * matching managed object, and shouldInterceptRequest passes the WebView and request through and
 * returns whatever response the managed side gives.
 */
package ixrora;

public class SebWebViewClient
	extends android.webkit.WebViewClient
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		// The single entry pairs the JNI signature of n_shouldInterceptRequest with its managed
		// handler; WebViewClient methods not overridden here keep their base behaviour.
		__md_methods = 
			"n_shouldInterceptRequest:(Landroid/webkit/WebView;Landroid/webkit/WebResourceRequest;)Landroid/webkit/WebResourceResponse;:GetShouldInterceptRequest_Landroid_webkit_WebView_Landroid_webkit_WebResourceRequest_Handler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SebWebViewClient, CityBee.Android", SebWebViewClient.class, __md_methods);
	}


	public SebWebViewClient ()
	{
		super ();
		if (getClass () == SebWebViewClient.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SebWebViewClient, CityBee.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public SebWebViewClient (SebWebView fragment, java.lang.String text)
	{
		super ();
		if (getClass () == SebWebViewClient.class) {
			// Parameter types are colon-separated in the same order as the argument array,
			// fragment first and then text, although the Java superclass receives neither.
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SebWebViewClient, CityBee.Android", "CityBee.Android.Views.Misc.SebWebView, CityBee.Android:System.String, System.Private.CoreLib", this, new java.lang.Object[] { fragment, text });
		}
	}


	@Override
	public android.webkit.WebResourceResponse shouldInterceptRequest (android.webkit.WebView view, android.webkit.WebResourceRequest request)
	{
		return n_shouldInterceptRequest (view, request);
	}

	private native android.webkit.WebResourceResponse n_shouldInterceptRequest (android.webkit.WebView view, android.webkit.WebResourceRequest request);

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
