/*
 * Reuses the success layout to tell the user that face authentication failed after too many
 * attempts. It swaps in a close icon and this screen's own texts. Its close button moves the
 * shared step flow on from TOO_MANY_ATTEMPTS.
 */
package ui.tooManyAttempts

import android.os.Bundle
import android.view.View
import app.ui.BaseFragment
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class TooManyAttemptsFragment : BaseFragment(R.layout.teldabex_fragment_success) {

    companion object

    private val viewModel by sharedViewModel<StepViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view creation overwrites the image and texts in the success layout with this
        // screen's resources.
        setImageRes(R.id.imageView, R.drawable.teldabex_close_icon_color)
        setTextRes(R.id.titleTextView, R.string.teldabex_face_auth_too_many_attempts_title)
        setTextRes(R.id.descriptionTextView, R.string.teldabex_face_auth_too_many_attempts_description)
        setTextRes(R.id.teldabexCloseButton, R.string.teldabex_face_auth_too_many_attempts_button)

        setOnClick(R.id.teldabexCloseButton) {
            viewModel.advanceFrom(Step.TOO_MANY_ATTEMPTS)
        }
    }

}
