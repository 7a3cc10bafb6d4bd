/*
 * Holds the result of the terms screen. Each handler first updates consentMissing on the injected
 * SessionState. It then emits Unit on success or failed for the fragment to observe, and finally
 * logs the matching verification event.
 */
package app.terms

import androidx.lifecycle.LiveData

import app.session2.SessionState
import app.ui.BaseViewModel
import app.ui.CompletedLiveDataFactory
import app.ui.setUnitValue
import app.verification.VerificationEvent
import app.verification.VerificationLogger

class TermsViewModel(
    private val session: SessionState
) : BaseViewModel() {

    /**
     * Two separate signals let the fragment send each answer to a different step action.
     */
    val success: LiveData<Unit> by CompletedLiveDataFactory.create<Unit>()
    val failed: LiveData<Unit> by CompletedLiveDataFactory.create<Unit>()

    fun onTermsAccepted() {
        session.consentMissing = true
        success.setUnitValue()
        VerificationLogger.logEvent(VerificationEvent.TermsAgreed)
    }

    fun onTermsDenied() {
        session.consentMissing = false
        failed.setUnitValue()
        VerificationLogger.logEvent(VerificationEvent.TermsDisagreed)
    }

}
