/*
 * Abstract Java peer for a generic managed activity base over MvxActivity_1; the backtick-1 in the
 * registered name marks one type parameter. onPause and onBackPressed route to native methods so
 * the managed class handles them. Subclasses such as MainView register their own names and
 * bindings.
 */
package peltetix;

public abstract class BaseActivity_1
	extends crc6466d8e86b1ec8bfa8.MvxActivity_1
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPause:()V:GetOnPauseHandler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.BaseActivity`1, CityBee.Android", BaseActivity_1.class, __md_methods);
	}


	public BaseActivity_1 ()
	{
		super ();
		if (getClass () == BaseActivity_1.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.BaseActivity`1, CityBee.Android", "", this, new java.lang.Object[] {  });
		}
	}

	public BaseActivity_1 (int contentLayoutId)
	{
		super (contentLayoutId);
		if (getClass () == BaseActivity_1.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.BaseActivity`1, CityBee.Android", "System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { contentLayoutId });
		}
	}


	@Override
	public void onPause ()
	{
		// super.onPause is not called here, so any call to the framework's version has to come
		// from the managed handler.
		n_onPause ();
	}

	private native void n_onPause ();


	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();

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
