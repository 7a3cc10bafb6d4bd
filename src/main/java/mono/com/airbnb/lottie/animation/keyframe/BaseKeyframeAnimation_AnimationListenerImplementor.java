/*
 * Relays keyframe-animation value changes to a managed implementation: class loading registers the
 * single no-argument native callback, construction creates the managed peer, and every
 * onValueChanged call passes through with nothing added.
 */
package mono.com.airbnb.lottie.animation.keyframe;

public class BaseKeyframeAnimation_AnimationListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onValueChanged:()V:GetOnValueChangedHandler:Com.Airbnb.Lottie.Animation.Keyframe.BaseKeyframeAnimation/IAnimationListenerInvoker, Lottie.Bindings.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Airbnb.Lottie.Animation.Keyframe.BaseKeyframeAnimation+IAnimationListenerImplementor, Lottie.Bindings.Android", BaseKeyframeAnimation_AnimationListenerImplementor.class, __md_methods);
	}


	public BaseKeyframeAnimation_AnimationListenerImplementor ()
	{
		super ();
		// Activation runs only when the object is exactly this class; an instance of a subclass
		// skips it here.
		if (getClass () == BaseKeyframeAnimation_AnimationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Airbnb.Lottie.Animation.Keyframe.BaseKeyframeAnimation+IAnimationListenerImplementor, Lottie.Bindings.Android", "", this, new java.lang.Object[] {  });
	}


	public void onValueChanged ()
	{
		n_onValueChanged ();
	}

	private native void n_onValueChanged ();

	/**
	 * Created on first add, so a peer that never receives a reference never allocates a list;
	 * duplicates are kept, since ArrayList does not check for them.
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
