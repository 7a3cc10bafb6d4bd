/*
 * Java peer for the main managed activity, extending the BaseActivity_1 peer. It overrides
 * permission results, back presses, start, create, destroy and new intents, and forwards each one
 * unchanged to a native method for the managed class. onBackPressed is bound again here, so this
 * class's handler replaces the one from BaseActivity_1, while onPause stays with the base peer.
 */
package peltetix;

public class MainView
	extends peltetix.BaseActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"n_onStart:()V:GetOnStartHandler\n" +
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"n_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.MainView, CityBee.Android", MainView.class, __md_methods);
	}


	public MainView ()
	{
		super ();
		if (getClass () == MainView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.MainView, CityBee.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public MainView (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == MainView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.MainView, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public void onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults)
	{
		// The permissions and grantResults arrays are passed as they are; under the Android
		// contract they are parallel, so entry i of one pairs with entry i of the other.
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	private native void n_onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults);


	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	@Override
	public void onStart ()
	{
		n_onStart ();
	}

	private native void n_onStart ();


	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// savedInstanceState is null on a fresh start and holds the saved state when the activity
		// is re-created; it reaches the managed handler unchanged.
		n_onCreate (savedInstanceState);
	}

	private native void n_onCreate (android.os.Bundle savedInstanceState);


	@Override
	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();


	@Override
	public void onNewIntent (android.content.Intent intent)
	{
		// Called when an existing instance receives a new intent instead of a new activity being
		// created; the intent goes to the managed side as it is.
		n_onNewIntent (intent);
	}

	private native void n_onNewIntent (android.content.Intent intent);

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
