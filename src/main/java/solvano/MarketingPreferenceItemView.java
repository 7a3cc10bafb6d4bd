/*
 * The Java-side peer of a managed MvvmCross constraint layout, so Android can create the view from
 * code or from XML inflation. Each of the four constructors first passes its arguments to the
 * matching superclass constructor. It then activates the managed object with the same arguments,
 * described by a colon-separated list of managed parameter types. No view callbacks are
 * overridden, so drawing and layout come from the base class and the managed side. refList holds
 * objects that the runtime asks to keep alive.
 */
package solvano;

public class MarketingPreferenceItemView
	extends crc649a2e5519bc23be98.MvxConstraintLayout
	implements
		mono.android.IGCUserPeer
{
	/**
	 * This string is empty because the class declares no native methods, so registration binds
	 * only the type name.
	 */
	public static final String __md_methods = "";

	// Registers this peer with the managed runtime.
	static {
		mono.android.Runtime.register ("CityBee.Android.Views.Profile.MyProfile.MarketingPreferenceItemView, CityBee.Android", MarketingPreferenceItemView.class, __md_methods);
	}

	public MarketingPreferenceItemView (android.content.Context context)
	{
		super (context);
		if (getClass () == MarketingPreferenceItemView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MarketingPreferenceItemView, CityBee.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	public MarketingPreferenceItemView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Android's layout inflater creates views through this two-argument form. The signature
		// string lists the managed types in the same order as the argument array.
		if (getClass () == MarketingPreferenceItemView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MarketingPreferenceItemView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public MarketingPreferenceItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == MarketingPreferenceItemView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MarketingPreferenceItemView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	public MarketingPreferenceItemView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super (context, attrs, defStyleAttr, defStyleRes);
		// The signature lists four colon-separated types to line up, in order, with the four boxed
		// arguments: context, attrs, defStyleAttr and defStyleRes.
		if (getClass () == MarketingPreferenceItemView.class)
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Profile.MyProfile.MarketingPreferenceItemView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyleAttr, defStyleRes });
	}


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
