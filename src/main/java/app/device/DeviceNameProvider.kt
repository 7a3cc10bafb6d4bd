/*
 * Produces a display name for the device from Build.MANUFACTURER and Build.MODEL, running the
 * lookup on the injected dispatcher, which defaults to Dispatchers.Default.
 */
package app.device

import android.os.Build
import java.util.Locale
import identification.session.DeviceModelProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceNameProvider(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : DeviceModelProvider {
    override suspend fun getDeviceName(): String = withContext(dispatcher) {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoid repeating the manufacturer when the model name already starts with it
        if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            // Example: manufacturer "abc" with model "abc X1" gives "Abc X1", and with model "X1"
            // it also gives "Abc X1".
            capitalize(model)
        } else {
            "${capitalize(manufacturer)} $model"
        }
    }
    /**
     * Upper-cases only the first character, leaving the rest unchanged; an empty string returns
     * empty.
     */
    private fun capitalize(s: String): String {
        if (s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }
}
