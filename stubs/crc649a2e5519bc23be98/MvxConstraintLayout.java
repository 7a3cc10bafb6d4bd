// Stand-in for the Java peer of an MvvmCross/Xamarin framework type (its managed side is not here):
// the constructors and overridable methods that the app's peers use, on the Android class of its role.
package crc649a2e5519bc23be98;

import android.content.Context;
import android.util.AttributeSet;

public class MvxConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public MvxConstraintLayout(Context context) {
        super(context);
    }

    public MvxConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvxConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MvxConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }
}
