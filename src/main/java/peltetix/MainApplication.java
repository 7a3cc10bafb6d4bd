/*
 * Java peer for the app's Application class over MvxAndroidApplication_2, which also acts as a
 * lifecycle observer and a Maps SDK initialization callback. onCreate, the start and stop
 * lifecycle events and the renderer callback all go to native methods. There is no
 * Runtime.register or TypeManager.Activate call here; instead the constructor hands itself to
 * MonoPackageManager as the context.
 */
package peltetix;

public class MainApplication
	extends crc6466d8e86b1ec8bfa8.MvxAndroidApplication_2
	implements
		mono.android.IGCUserPeer,
		androidx.lifecycle.LifecycleObserver,
		com.google.android.gms.maps.OnMapsSdkInitializedCallback
{
/** @hide */
	public static final String __md_methods;
	static {
		// The __export__ entries mark the two lifecycle methods as exported by name rather than as
		// overrides of inherited Java methods; the maps entry also names the invoker type for its
		// interface.
		__md_methods = 
			"n_onCreate:()V:GetOnCreateHandler\n" +
			"n_OnAppBackgrounded:()V:__export__\n" +
			"n_OnAppForegrounded:()V:__export__\n" +
			"n_onMapsSdkInitialized:(Lcom/google/android/gms/maps/MapsInitializer$Renderer;)V:GetOnMapsSdkInitialized_Lcom_google_android_gms_maps_MapsInitializer_Renderer_Handler:Android.Gms.Maps.IOnMapsSdkInitializedCallbackInvoker, Xamarin.GooglePlayServices.Maps\n" +
			"";
	}


	public MainApplication ()
	{
		super ();
		mono.MonoPackageManager.setContext (this);
	}


	@Override
	public void onCreate ()
	{
		n_onCreate ();
	}

	private native void n_onCreate ();


	/**
	 * ON_STOP of whichever lifecycle this observer is added to triggers the background handler,
	 * and ON_START triggers the foreground one below.
	 */
	@androidx.lifecycle.OnLifecycleEvent (value = androidx.lifecycle.Lifecycle.Event.ON_STOP)
	public void OnAppBackgrounded ()
	{
		n_OnAppBackgrounded ();
	}

	private native void n_OnAppBackgrounded ();


	@androidx.lifecycle.OnLifecycleEvent (value = androidx.lifecycle.Lifecycle.Event.ON_START)
	public void OnAppForegrounded ()
	{
		n_OnAppForegrounded ();
	}

	private native void n_OnAppForegrounded ();


	@Override
	public void onMapsSdkInitialized (com.google.android.gms.maps.MapsInitializer.Renderer renderer)
	{
		n_onMapsSdkInitialized (renderer);
	}

	private native void n_onMapsSdkInitialized (com.google.android.gms.maps.MapsInitializer.Renderer renderer);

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
