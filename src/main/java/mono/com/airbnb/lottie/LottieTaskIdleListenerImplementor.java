/*
 * Bridges the Lottie idle-state listener callback to a managed peer: the static block registers
 * the class and its one native method with the Mono runtime, the constructor activates the managed
 * object, and onIdleChanged hands each boolean straight to that native method.
 */
package mono.com.airbnb.lottie;

public class LottieTaskIdleListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.airbnb.lottie.LottieTaskIdleListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry reads native name, JNI signature, handler getter and invoker type; "(Z)V"
		// means one boolean in and void out.
		__md_methods = 
			"n_onIdleChanged:(Z)V:GetOnIdleChanged_ZHandler:Com.Airbnb.Lottie.ILottieTaskIdleListenerInvoker, Lottie.Bindings.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Airbnb.Lottie.ILottieTaskIdleListenerImplementor, Lottie.Bindings.Android", LottieTaskIdleListenerImplementor.class, __md_methods);
	}


	public LottieTaskIdleListenerImplementor ()
	{
		super ();
		if (getClass () == LottieTaskIdleListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Airbnb.Lottie.ILottieTaskIdleListenerImplementor, Lottie.Bindings.Android", "", this, new java.lang.Object[] {  });
	}


	public void onIdleChanged (boolean p0)
	{
		n_onIdleChanged (p0);
	}

	private native void n_onIdleChanged (boolean p0);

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
