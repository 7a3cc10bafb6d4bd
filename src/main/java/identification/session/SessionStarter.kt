package identification.session

import com.teldabex.sdk.api.session.SessionSource
import data.response.BirthDate
import data.response.DeviceInformation
import data.response.SessionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class SessionStarter(
    private val params: SessionDependencies,
    private val sessionId: String,
) {
    suspend fun CoroutineScope.start() {
        val asyncs = listOf(
            async { params.model.getDeviceName() },
            async { params.os.getName() },
            async { params.os.getSdkVersion() },
            async { params.sdkVersion.get() },
        )
        val others = listOf(
            async { withContext(params.id.dispatcher) { params.id.load() } },
        )
        // Destructuring depends on order: awaitAll returns results in list order, so the four
        // async results come first and the id comes last.
        val (model, osname, os, info, id) = awaitAll(
            *asyncs.toTypedArray(),
            *others.toTypedArray()
        )
        params.api.startSession(
            sessionId,
            SessionRequest(
                sdkVersion = info as String,
                source = SessionSource.Mobile,
                deviceInformation = DeviceInformation(
                    model = model as String,
                    osName = osname as String,
                    osVersion = BirthDate((os as String).toInt(), 0, 0),
                    installationID = id as String,
                )
            )
        )
    }
}
