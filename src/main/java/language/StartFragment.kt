/*
 * Shows the identification start screen and lets the user pick a language or start. Its
 * second-step image and text are chosen by the configured NFC mode. View clicks write into
 * LanguageViewModel's LiveData. Observers registered in onCreate turn those writes into host
 * actions: the start callback, an NFC failure on the shared StepViewModel, or a language change on
 * an IdentificationStepsCallbacks activity. Picker visibility and the language button's label are
 * observed per view lifecycle.
 */
package language

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.personal.isNfcAvailable
import app.ui.BaseFragment
import app.ui.setUnitValue
import app.ui.setValueSafely
import com.teldabex.sdk.Teldabex
import com.teldabex.sdk.R
import com.teldabex.sdk.enums.NFCScan
import com.teldabex.sdk.screen.StartScreenCallback
import flow.HostEvent
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class StartFragment : BaseFragment(R.layout.teldabex_fragment_start) {

    private val stepViewModel: StepViewModel by sharedViewModel()
    private val languageViewModel: LanguageViewModel by viewModel()
    /**
     * Each row click goes through LanguageClickReference. Picking a new language stores it in
     * SessionState and emits changeLanguage, while picking the current one only hides the picker.
     */
    private val languageAdapter: LanguageAdapter by lazy { LanguageAdapter(
        LanguageClickReference(languageViewModel)
    ) }
    /**
     * Lazy, so it is queried only when a start click happens with NFC scanning enabled, and then
     * reused.
     */
    private val nfcAvailable by lazy {
        requireActivity().isNfcAvailable()
    }

    /**
     * Set only by getInstance, and if it is null, proceedNext triggers nothing.
     */
    private var startCallback: StartScreenCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        languageViewModel.showNfcNotAvailable.observeUnit {
            stepViewModel.handleFailure(HostEvent.NfcNotAvailable)
        }
        languageViewModel.proceedNext.observeUnit {
            startCallback?.start()
        }
        languageViewModel.showError.observe(::showError)
        // If the host activity does not implement IdentificationStepsCallbacks, the language
        // change is dropped.
        languageViewModel.changeLanguage.observe {
            (activity as? IdentificationStepsCallbacks)?.setLanguage(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Teldabex.config.nfcScan == NFCScan.No) {
            setImageRes(R.id.teldabexTakePhotoIv, R.drawable.teldabex_onboarding_photo_document)
            setTextRes(R.id.teldabexTakePhotoTv, R.string.teldabex_start_identification_step_2)
        } else {
            setImageRes(R.id.teldabexTakePhotoIv, R.drawable.teldabex_ic_nfc_step)
            setTextRes(R.id.teldabexTakePhotoTv, R.string.teldabex_start_identification_nfc_step_2)
        }

        // True hides the start button, start layout and language button and shows the picker
        // layout, and false reverses all four.
        languageViewModel.isLanguagePickerVisible.observeViewLifecycle { showPicker ->
            requireView().findViewById<View>(R.id.teldabexStartButton)?.isVisible = showPicker.not()
            requireView().findViewById<View>(R.id.teldabexStartLayout)?.isVisible = showPicker.not()
            requireView().findViewById<View>(R.id.teldabexShowLanguageButton)?.isVisible = showPicker.not()
            requireView().findViewById<View>(R.id.ondatolanguagePickerLayout)?.isVisible = showPicker
        }

        languageViewModel.language.observeViewLifecycle { selectedLanguage ->
            requireView().findViewById<TextView>(R.id.teldabexShowLanguageButton)?.text = selectedLanguage.country
        }

        // NFC flow on a device without NFC is redirected instead of proceeding
        val onStartClick = {
            languageViewModel.run {
                // With nfcScan set to anything but No on a device where isNfcAvailable is false,
                // the failure signal fires. With No, availability is never checked.
                if (Teldabex.config.nfcScan != NFCScan.No && !nfcAvailable) {
                    showNfcNotAvailable.setUnitValue()
                } else {
                    proceedNext.setUnitValue()
                }
            }
        }
        requireView().findViewById<View>(R.id.teldabexStartButton)?.setOnClick(onStartClick)
        requireView().findViewById<View>(R.id.teldabexShowLanguageButton)?.setOnClick {
            languageViewModel.isLanguagePickerVisible.setValueSafely(true)
        }

        requireView().findViewById<View>(R.id.teldabexCloseLanguagePickerButton)?.setOnClick {
            languageViewModel.isLanguagePickerVisible.setValueSafely(false)
        }

        requireView().findViewById<RecyclerView>(R.id.teldabexLanguagesRecycler)?.apply {
            adapter = languageAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun getInstance(startCallback: StartScreenCallback): StartFragment {
            return StartFragment().also {
                it.startCallback = startCallback
            }
        }
    }
}
