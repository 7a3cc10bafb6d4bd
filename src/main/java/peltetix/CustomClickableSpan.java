package peltetix;

/**
 * Span whose click and draw-state styling are decided by managed code. The superclass
 * implementations are never called from this class.
 */
public class CustomClickableSpan
	extends android.text.style.ClickableSpan
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onClick:(Landroid/view/View;)V:GetOnClick_Landroid_view_View_Handler\n" +
			"n_updateDrawState:(Landroid/text/TextPaint;)V:GetUpdateDrawState_Landroid_text_TextPaint_Handler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.CustomClickableSpan, CityBee.Android", CustomClickableSpan.class, __md_methods);
	}


	public CustomClickableSpan ()
	{
		super ();
		if (getClass () == CustomClickableSpan.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.CustomClickableSpan, CityBee.Android", "", this, new java.lang.Object[] {  });
		}
	}


	@Override
	public void onClick (android.view.View view)
	{
		n_onClick (view);
	}

	private native void n_onClick (android.view.View view);


	@Override
	public void updateDrawState (android.text.TextPaint paint)
	{
		// The paint is handed over as-is, so any colour or underline change has to be made on it
		// by the managed handler.
		n_updateDrawState (paint);
	}

	private native void n_updateDrawState (android.text.TextPaint paint);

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
