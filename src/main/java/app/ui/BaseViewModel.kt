package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errortypes.BadRequestErrorType
import app.errortypes.NoNetworkErrorType
import app.errortypes.NotAuthorizedErrorType
import app.errortypes.ServerErrorType
import app.errortypes.TimeoutErrorType
import app.errortypes.UnknownErrorType
import app.verification.VerificationLogger
import com.teldabex.sdk.error.BadRequestException
import com.teldabex.sdk.error.InternalServerErrorException
import com.teldabex.sdk.error.NoNetworkException
import com.teldabex.sdk.error.NotAuthorizedException
import com.teldabex.sdk.error.TimeoutException
import flow.ErrorConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("TooGenericExceptionCaught", "TooManyFunctions")
abstract class BaseViewModel : ViewModel() {

    //region LiveData
    val showError by CompletedLiveDataFactory.create<ErrorConfig>()
    val hideError by CompletedLiveDataFactory.create<Unit>()

    val isLoading by DataHolderFactory.create(false)
    //endregion

    class ViewModelExceptionHandler(private val onError: (Throwable) -> Unit) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        // Receives the uncaught failures of one launch and hands them to its onError; cancellation
        // never reaches it.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError(exception)
        }
    }

    open fun handleError(error: Throwable) {
        VerificationLogger.logError(error, "Error @ ${this::class.simpleName}")
        // Loading is reset here because launch skips its own reset when the block throws.
        isLoading.setValueSafely(false)

        // Known SDK exceptions map to their error types; anything else becomes UnknownErrorType.
        val errorType = when (error) {
            is NoNetworkException -> NoNetworkErrorType
            is NotAuthorizedException -> NotAuthorizedErrorType
            is BadRequestException -> BadRequestErrorType
            is InternalServerErrorException -> ServerErrorType
            is TimeoutException -> TimeoutErrorType
            else -> UnknownErrorType
        }
        showError.setValueSafely(ErrorConfig(message = errorType))
    }

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        showLoading: Boolean = false,
        onError: ((Throwable) -> Unit) = { error -> handleError(error) },
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // The handler is added last, so it overrides any handler in the caller's context. It hands
        // a failure to onError, which is handleError unless the caller gives its own.
        return viewModelScope.launch(context + ViewModelExceptionHandler(onError)) {
            if (showLoading) {
                isLoading.setValueSafely(true)
            }
            block()
            // Reached only when the block completes normally; a failure goes through onError
            // instead.
            if (showLoading) {
                isLoading.setValueSafely(false)
            }
        }
    }
}
