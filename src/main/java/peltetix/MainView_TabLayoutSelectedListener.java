/*
 * Java peer for a tab listener derived from TabLayout.ViewPagerOnTabSelectedListener, tied to the
 * one ViewPager given at construction. Selecting and unselecting a tab are both routed to native
 * methods, so the managed class decides what happens. onTabReselected is not overridden and keeps
 * the inherited behaviour.
 */
package peltetix;

public class MainView_TabLayoutSelectedListener
	extends com.google.android.material.tabs.TabLayout.ViewPagerOnTabSelectedListener
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onTabSelected:(Lcom/google/android/material/tabs/TabLayout$Tab;)V:GetOnTabSelected_Lcom_google_android_material_tabs_TabLayout_Tab_Handler\n" +
			"n_onTabUnselected:(Lcom/google/android/material/tabs/TabLayout$Tab;)V:GetOnTabUnselected_Lcom_google_android_material_tabs_TabLayout_Tab_Handler\n" +
			"";
		mono.android.Runtime.register ("CityBee.Android.MainView+TabLayoutSelectedListener, CityBee.Android", MainView_TabLayoutSelectedListener.class, __md_methods);
	}


	public MainView_TabLayoutSelectedListener (androidx.viewpager.widget.ViewPager viewPager)
	{
		// The ViewPager goes both to the Java superclass and to the managed constructor, so both
		// sides receive the same pager instance.
		super (viewPager);
		if (getClass () == MainView_TabLayoutSelectedListener.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.MainView+TabLayoutSelectedListener, CityBee.Android", "AndroidX.ViewPager.Widget.ViewPager, Xamarin.AndroidX.ViewPager", this, new java.lang.Object[] { viewPager });
		}
	}


	@Override
	public void onTabSelected (com.google.android.material.tabs.TabLayout.Tab tab)
	{
		// This override does not call super, so the inherited step that moves the pager to the
		// tab's position happens only if the managed handler does it.
		n_onTabSelected (tab);
	}

	private native void n_onTabSelected (com.google.android.material.tabs.TabLayout.Tab tab);


	@Override
	public void onTabUnselected (com.google.android.material.tabs.TabLayout.Tab tab)
	{
		n_onTabUnselected (tab);
	}

	private native void n_onTabUnselected (com.google.android.material.tabs.TabLayout.Tab tab);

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
