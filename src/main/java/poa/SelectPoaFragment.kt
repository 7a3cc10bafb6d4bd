/*
 * Uses the notice layout as a choice between two ways to give the proof of address. onViewCreated
 * fills the title, the description and both button labels with string resources. Each button then
 * asks the step view model to move on: the primary button goes to the file upload step and the
 * secondary button to the photo capture instructions.
 */
package poa

import android.os.Bundle
import android.view.View
import app.ui.BaseFragment
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Lets the user give the proof of address as a file or as a photo.
 */
internal class SelectPoaFragment : BaseFragment(R.layout.teldabex_fragment_notice) {
    /**
     * sharedViewModel scopes this to the hosting activity, so moveToStep changes the activity-wide
     * flow and not a copy owned by this fragment.
     */
    private val stepViewModel: StepViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTextRes(R.id.teldabexNoticeTitle, R.string.teldabex_capture_poa_document_title)
        setTextRes(R.id.teldabexNoticeDescription, R.string.teldabex_select_poa_description)
        setTextRes(R.id.teldabexNoticePrimaryButton, R.string.teldabex_select_poa_upload)
        setTextRes(R.id.teldabexNoticeSecondaryButton, R.string.teldabex_select_poa_photo)
        view.findViewById<View>(R.id.teldabexNoticePrimaryButton).setOnClick {
            stepViewModel.moveToStep(Step.UPLOAD_POA)
        }
        view.findViewById<View>(R.id.teldabexNoticeSecondaryButton).setOnClick {
            stepViewModel.moveToStep(Step.CAPTURE_POA_INSTRUCTIONS)
        }
    }
}
