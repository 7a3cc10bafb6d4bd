/*
 * Checks that an OkHttp interceptor turns HTTP error statuses and failed connections into
 * exceptions, and that a view model then maps each exception to an error type. A local JDK HTTP
 * server answers every path with the status named in that path and a fixed JSON error body. Each
 * failure is passed through BaseViewModel.handleError, and the value in showError is compared with
 * the expected type. The last case runs after the server has stopped, so the connection itself
 * fails.
 */
package app.network2

import app.errortypes.BadRequestErrorType
import app.errortypes.NoNetworkErrorType
import app.errortypes.NotAuthorizedErrorType
import app.errortypes.ServerErrorType
import app.errortypes.TimeoutErrorType
import app.error.ErrorType
import app.ui.BaseViewModel
import com.sun.net.httpserver.HttpServer
import com.teldabex.sdk.error.BadRequestException
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorMappingTest {

    /**
     * Only ErrorMappingInterceptor sits on this client, so any exception from execute comes from
     * that interceptor or from the connection.
     */
    private val client = OkHttpClient.Builder().addInterceptor(ErrorMappingInterceptor()).build()

    /**
     * The !! fails the test when the call completes without throwing, which means the status was
     * not turned into an exception.
     */
    private fun failureOf(url: String): Throwable =
        runCatching { client.newCall(Request.Builder().url(url).build()).execute() }.exceptionOrNull()!!

    private fun errorTypeOf(error: Throwable): ErrorType {
        // Each call gets a fresh anonymous subclass, so an error shown in one case cannot carry
        // into the next.
        val viewModel = object : BaseViewModel() {}
        viewModel.handleError(error)
        return viewModel.showError.value!!.message
    }

    @Test
    fun statusesBecomeExceptionsAndErrorTypes() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = """{"code":"MaxAttemptsReached"}""".toByteArray()
            // The path carries the status, so /400 is trimmed to "400" and sent as 400. The body
            // length is given up front so the client reads the body whole.
            exchange.sendResponseHeaders(exchange.requestURI.path.trim('/').toInt(), body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}"
        try {
            val badRequest = failureOf("$url/400")
            assertTrue(badRequest is BadRequestException)
            // The JSON body is expected to be parsed into the exception's error, with its code
            // field kept.
            assertEquals("MaxAttemptsReached", (badRequest as BadRequestException).error?.code)
            assertEquals(BadRequestErrorType, errorTypeOf(badRequest))
            assertEquals(NotAuthorizedErrorType, errorTypeOf(failureOf("$url/401")))
            assertEquals(TimeoutErrorType, errorTypeOf(failureOf("$url/522")))
            // 404 is expected to fall through to ServerErrorType, while 401 and 522 each map to
            // their own types above.
            assertEquals(ServerErrorType, errorTypeOf(failureOf("$url/404")))
        } finally {
            server.stop(0)
        }
        // This runs after stop(0), so nothing answers on that port and the failure is expected to
        // map to NoNetworkErrorType.
        assertEquals(NoNetworkErrorType, errorTypeOf(failureOf(url)))
    }
}
