// Stand-in for the Java peer of an MvvmCross/Xamarin framework type (its managed side is not here):
// the constructors and overridable methods that the app's peers use, on the Android class of its role.
package crc649a2e5519bc23be98;

public class BaseFragment_1 extends androidx.fragment.app.Fragment {
    public BaseFragment_1() {
        super();
    }

    public BaseFragment_1(int contentLayoutId) {
        super(contentLayoutId);
    }
}
