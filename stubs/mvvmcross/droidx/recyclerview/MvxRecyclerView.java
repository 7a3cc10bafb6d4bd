// Stand-in for the Java peer of an MvvmCross/Xamarin framework type (its managed side is not here):
// the constructors and overridable methods that the app's peers use, on the Android class of its role.
package mvvmcross.droidx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class MvxRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public MvxRecyclerView(Context context) {
        super(context);
    }

    public MvxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvxRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
