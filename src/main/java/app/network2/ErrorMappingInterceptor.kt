/*
 * Turns failed HTTP responses and common connection failures into SDK exceptions. A successful
 * response passes through untouched. A non-2xx response has its body read once, is logged with the
 * request, is wrapped in ApiError and is thrown as an exception chosen by status code. An
 * IOException from the call is checked for the no-network types.
 */
package app.network2

import api.ApiError
import app.verification.VerificationLogger
import com.teldabex.sdk.error.BadRequestException
import com.teldabex.sdk.error.InternalServerErrorException
import com.teldabex.sdk.error.NoNetworkException
import com.teldabex.sdk.error.NotAuthorizedException
import com.teldabex.sdk.error.TimeoutException
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

internal class ErrorMappingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url.toString()
        return try {
            val response = chain.proceed(originalRequest)
            // isSuccessful means a code from 200 to 299, and any other code continues below.
            if (response.isSuccessful) return response

            // string() consumes the body, so it is read only once here. A null body gives null,
            // and ApiError then receives the text "null".
            val responseBody = response.body?.string()
            VerificationLogger.logMessage("------ API ERROR ------")
            VerificationLogger.logMessage("REQUEST: $originalRequest")
            VerificationLogger.logMessage("RESPONSE: $response")
            VerificationLogger.logMessage("RESPONSE Body: $responseBody")
            VerificationLogger.logMessage("-----------------------")
            val apiError = ApiError(responseBody.toString())

            // For example, 400 maps to BadRequestException, 401 to NotAuthorizedException and 522
            // to TimeoutException. A 404 or a 500 both fall to InternalServerErrorException.
            throw when (response.code) {
                HttpURLConnection.HTTP_BAD_REQUEST -> BadRequestException(apiError, message = describeUrl(url))
                HttpURLConnection.HTTP_UNAUTHORIZED -> NotAuthorizedException(apiError, message = describeUrl(url))
                522 -> TimeoutException(apiError, message = describeUrl(url))
                else -> InternalServerErrorException(apiError, message = describeUrl(url))
            }
        } catch (exception: IOException) {
            // Only connect failures, socket timeouts and unknown hosts become NoNetworkException,
            // with the original as cause. Any other IOException is rethrown unchanged.
            throw if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
                NoNetworkException(cause = exception, message = describeUrl(url))
            } else {
                exception
            }
        }
    }

    private fun describeUrl(url: String): String {
        return "url: $url"
    }
}
