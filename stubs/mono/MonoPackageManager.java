// Stand-in for the Xamarin.Android runtime (a host program whose managed side is not here): the
// members the Java peers call. It records what it is handed, so a run can see which managed types
// were registered and activated.
package mono;

import android.content.Context;

public final class MonoPackageManager {
    public static Context context;

    private MonoPackageManager() {
    }

    public static void setContext(Context value) {
        context = value;
    }
}
