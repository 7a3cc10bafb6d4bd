/*
 * Groups what starting a session needs: the session API, device and OS information sources, the
 * installation ID loader and the SDK version source.
 */
package identification.session

import app.session.SessionManager
import app.session2.SessionState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class SessionDependencies(
    session: SessionState,
    val api: SessionApi,
    val os: OsInfoProvider,
    val installationId: SessionManager,
    val model: DeviceModelProvider,
    val sdkVersion: SdkVersionSource,
    val dispatcher: CoroutineDispatcher = Dispatchers.Default,
)
