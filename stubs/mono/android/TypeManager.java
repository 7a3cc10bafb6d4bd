// Stand-in for the Xamarin.Android runtime (a host program whose managed side is not here): the
// members the Java peers call. It records what it is handed, so a run can see which managed types
// were registered and activated.
package mono.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TypeManager {
    /** Each activation: the managed type, its constructor signature, the peer and its arguments. */
    public static final List<Object[]> activations = Collections.synchronizedList(new ArrayList<>());

    private TypeManager() {
    }

    public static void Activate(String managedType, String signature, Object instance, Object[] args) {
        activations.add(new Object[] {managedType, signature, instance, args});
    }
}
