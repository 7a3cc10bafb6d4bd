/*
 * Shows a registration screen that takes a personal code, allows submission only when the field
 * holds exactly nine characters, and sends the code through RegistrationViewModel. The
 * fragment-scoped RegistrationViewModel reports success through registrationSuccess. The fragment
 * observes that from onCreate and asks the activity-shared StepViewModel to advance from
 * Step.REGISTRATION. Data moves from the text field to a single RegistrationRequest, then to the
 * use case, and returns as a success event.
 */
package registration

import org.koin.core.annotation.KoinInternalApi
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.createViewModelLazy
import app.ui.BaseFragment
import app.utils.hideKeyboard
import app.verification.VerificationEvent
import app.verification.VerificationLogger
import com.google.android.material.textfield.TextInputEditText
import com.teldabex.sdk.R
import com.teldabex.sdk.api.registration.RegistrationRequest
import com.teldabex.sdk.api.registration.Value
import com.teldabex.sdk.ui.main.Step
import flow.StepViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory

@OptIn(KoinInternalApi::class)
class RegistrationFragment : BaseFragment(R.layout.teldabex_fragment_registration) {

    private val mainScope = getKoinScope()
    // Shared with the hosting activity
    private val stepViewModel: StepViewModel by createViewModelLazy(
        StepViewModel::class,
        { requireActivity().viewModelStore },
        { getViewModelFactory(requireActivity(), StepViewModel::class, null, null, null, mainScope) }
    )
    private val registrationScope = getKoinScope()
    /**
     * Kept in this fragment's own viewModelStore, so it lives with the fragment rather than the
     * activity, unlike stepViewModel.
     */
    private val registrationViewModel: RegistrationViewModel by createViewModelLazy(
        RegistrationViewModel::class,
        { this.viewModelStore },
        { getViewModelFactory(this, RegistrationViewModel::class, null, null, null, registrationScope) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, so it is attached once per fragment instance rather than each
        // time the view is created.
        registrationViewModel.registrationSuccess.observeUnit { stepViewModel.advanceFrom(Step.REGISTRATION) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null bundle means first creation, so the shown event is logged once and not again when
        // the fragment is restored.
        if (savedInstanceState == null) {
            VerificationLogger.logEvent(VerificationEvent.RegistrationShown)
        }
        requireView().findViewById<TextInputEditText>(R.id.personalCodeEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // On each edit, typing the ninth character enables submit and hides the keyboard,
            // while moving to eight or ten characters disables it again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (requireView().findViewById<TextInputEditText>(R.id.personalCodeEditText).text?.length == 9) {
                        requireView().findViewById<AppCompatButton>(R.id.submitButton).isEnabled = true
                        view.hideKeyboard()
                    } else {
                        requireView().findViewById<AppCompatButton>(R.id.submitButton).isEnabled = false
                    }
                }
            }
        })
        requireView().findViewById<AppCompatButton>(R.id.submitButton).setOnClick {
            val personalCode = requireView().findViewById<TextInputEditText>(R.id.personalCodeEditText).text.toString()
            // Wraps the field text in one request with op "replace" and path "/registration", and
            // the button's enabled state is the only check made before sending.
            val request = RegistrationRequest("replace", "/registration", Value(personalCode))
            registrationViewModel.perform(listOf(request))
        }
    }

    companion object
}
