/*
 * Shows the document choice screen and reveals a button and divider only for each type the view
 * model publishes. Each tap is forwarded to the view model as a selection. The completion signal
 * is observed from onCreate and moves the shared step flow on from SELECT_DOCUMENT. The type list
 * is observed against the view lifecycle in onViewCreated, so a recreated view gets its buttons
 * revealed again.
 */
package ui.selectdocument

import android.os.Bundle
import android.view.View
import app.ui.BaseFragment
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import com.teldabex.sdk.usecase.document.DocumentType
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.verification.VerificationEvent
import app.verification.VerificationLogger

internal class SelectDocumentFragment : BaseFragment(R.layout.teldabex_fragment_select_document) {

    companion object

    private val documentViewModel by viewModel<DocumentSelectionViewModel>()
    private val stepViewModel by sharedViewModel<StepViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logging only when there is no saved state keeps the page event from being repeated when
        // the fragment is recreated after a configuration change or process restore.
        if (savedInstanceState == null) {
            VerificationLogger.logEvent(VerificationEvent.DocumentTypeSelectPage)
        }

        observeUnit(documentViewModel.completed) {
            stepViewModel.advanceFrom(Step.SELECT_DOCUMENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listed type reveals its own button and divider, and the safe calls skip any of
        // these views that are missing from the layout.
        observeViewLifecycle(documentViewModel.documents) {
            it.forEach {
                when (it) {
                    DocumentType.Passport -> {
                        requireView().findViewById<View>(R.id.passportButton)?.setVisible()
                        requireView().findViewById<View>(R.id.passportDivider)?.setVisible()
                    }
                    DocumentType.IdCard -> {
                        requireView().findViewById<View>(R.id.idCardButton)?.setVisible()
                        requireView().findViewById<View>(R.id.cardDivider)?.setVisible()
                    }
                    DocumentType.DriverLicense -> {
                        requireView().findViewById<View>(R.id.drivingLicenseButton)?.setVisible()
                        requireView().findViewById<View>(R.id.licenseDivider)?.setVisible()
                    }
                    // Unknown has no button of its own, so it leaves the screen unchanged.
                    DocumentType.Unknown -> {}
                }
            }
        }

        setOnClick(R.id.passportButton) {
            documentViewModel.selectDocument(DocumentType.Passport)
        }

        setOnClick(R.id.idCardButton) {
            documentViewModel.selectDocument(DocumentType.IdCard)
        }

        setOnClick(R.id.drivingLicenseButton) {
            documentViewModel.selectDocument(DocumentType.DriverLicense)
        }
    }

}
