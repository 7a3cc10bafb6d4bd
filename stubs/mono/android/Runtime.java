// Stand-in for the Xamarin.Android runtime (a host program whose managed side is not here): the
// members the Java peers call. It records what it is handed, so a run can see which managed types
// were registered and activated.
package mono.android;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Runtime {
    /** Managed type name to the Java peer class and its method table, as registered. */
    public static final Map<String, Object[]> registered = Collections.synchronizedMap(new LinkedHashMap<>());

    private Runtime() {
    }

    public static void register(String managedType, Class<?> peer, String methods) {
        registered.put(managedType, new Object[] {peer, methods});
    }
}
