/*
 * Gathers the device, OS, SDK and installation details at the same time and sends them to the
 * session API under the given session ID. Because start runs in the caller's scope, each lookup is
 * a child async task, and the request goes out only after all of them finish.
 */
package identification.session

import com.teldabex.sdk.api.session.SessionSource
import data.response.Version
import data.response.DeviceInformation
import data.response.SessionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class SessionStarter(
    private val dependencies: SessionDependencies,
    private val sessionId: String,
) {
    suspend fun CoroutineScope.start() {
        val deviceInfo = listOf(
            async { dependencies.model.getDeviceName() },
            async { dependencies.os.getName() },
            async { dependencies.os.getSdkVersion() },
            async { dependencies.sdkVersion.get() },
        )
        // The installation ID is loaded on the dispatcher that the loader supplies.
        val installation = listOf(
            async { withContext(dependencies.installationId.dispatcher) { dependencies.installationId.load() } },
        )
        // awaitAll returns results in argument order, so the four device values come first and the
        // installation ID is fifth; reordering either list breaks the destructuring and the casts.
        val (model, osName, osVersion, sdkVersion, installationId) = awaitAll(
            *deviceInfo.toTypedArray(),
            *installation.toTypedArray()
        )
        // The OS version must be a whole-number string: "14" becomes Version(14, 0, 0), while any
        // other text makes toInt throw and nothing is sent.
        dependencies.api.sendDeviceInformation(
            sessionId,
            SessionRequest(
                sdkVersion = sdkVersion as String,
                source = SessionSource.Mobile,
                deviceInformation = DeviceInformation(
                    model = model as String,
                    osName = osName as String,
                    osVersion = Version((osVersion as String).toInt(), 0, 0),
                    installationID = installationId as String,
                )
            )
        )
    }
}
