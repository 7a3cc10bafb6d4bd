// Stand-in for the Java peer of an MvvmCross/Xamarin framework type (its managed side is not here):
// the constructors and overridable methods that the app's peers use, on the Android class of its role.
// Its managed side creates it, so its Java peer has no Context argument: it takes the context that
// the runtime was given.
package mvvmcross.platforms.android.binding.views;

public class MvxListItemView extends android.widget.FrameLayout {
    public MvxListItemView() {
        super(mono.MonoPackageManager.context);
    }
}
