// Stand-in for the Java peer of an MvvmCross/Xamarin framework type (its managed side is not here):
// the constructors and overridable methods that the app's peers use, on the Android class of its role.
package mvvmcross.platforms.android.binding.views;

import android.content.Context;
import android.util.AttributeSet;

public class MvxListView extends android.widget.ListView {
    public MvxListView(Context context) {
        super(context);
    }

    public MvxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvxListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MvxListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
