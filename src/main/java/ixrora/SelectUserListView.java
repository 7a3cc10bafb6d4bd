/*
 * Serves as the Java peer of a .NET MvvmCross RecyclerView with no overridden methods, so
 * registration binds nothing and behaviour beyond construction comes from the superclass or the
 * managed object. The three constructors mirror the standard View constructors used from code and
 * from layout inflation, each passing its arguments to both super and the managed constructor.
 */
package ixrora;

public class SelectUserListView
	extends mvvmcross.droidx.recyclerview.MvxRecyclerView
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("CityBee.Android.Views.Misc.SelectUserListView, CityBee.Android", SelectUserListView.class, __md_methods);
	}


	public SelectUserListView (android.content.Context context)
	{
		super (context);
		if (getClass () == SelectUserListView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SelectUserListView, CityBee.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	public SelectUserListView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == SelectUserListView.class) {
			// Activation strings list parameter types separated by colons, so this one selects the
			// managed constructor taking a context and an attribute set.
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SelectUserListView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public SelectUserListView (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == SelectUserListView.class) {
			mono.android.TypeManager.Activate ("CityBee.Android.Views.Misc.SelectUserListView, CityBee.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, System.Private.CoreLib", this, new java.lang.Object[] { context, attrs, defStyle });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Strong references in this list keep objects reachable from Java until
		// monodroidClearReferences empties it.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
