// Stand-in for the Java peer of an MvvmCross/Xamarin framework type (its managed side is not here):
// the constructors and overridable methods that the app's peers use, on the Android class of its role.
package crc6466d8e86b1ec8bfa8;

public class MvxActivity_1 extends androidx.appcompat.app.AppCompatActivity {
    public MvxActivity_1() {
        super();
    }

    public MvxActivity_1(int contentLayoutId) {
        super(contentLayoutId);
    }
}
