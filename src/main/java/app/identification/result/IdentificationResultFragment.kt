/*
 * Shows the final page of identification, which is either a rejection reason or a success
 * countdown, and turns the user's button taps into flow steps. A rejected status passed in the
 * fragment arguments is shown at once as a failure. Without one, the fragment-scoped status view
 * model is started and produces the state itself. The state observer fills in the title, body,
 * icon and buttons, and sends result-button taps back to the view model's handleState. The event
 * observer turns the view model's events into calls on the activity-shared step view model, which
 * either advances the flow or reports the failure to the host.
 */
package app.identification.result

import android.os.Bundle
import android.view.View
import app.ui.BaseFragment
import app.ui.setValueSafely
import com.teldabex.sdk.R
import com.teldabex.sdk.ui.main.Step
import com.teldabex.sdk.usecase.identification.RejectedStatus
import flow.HostEvent
import flow.StepViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The layout id is handed to BaseFragment's constructor, so every view id used below must exist in
 * that layout.
 */
class IdentificationResultFragment : BaseFragment(R.layout.teldabex_fragment_identification_result) {

    /**
     * Obtained with Koin's viewModel(), so it belongs to this fragment and its state and events
     * live only as long as this screen does.
     */
    private val resultViewModel: StatusViewModel by viewModel()
    /**
     * Obtained with Koin's sharedViewModel(), so it is the activity-scoped instance that the other
     * step screens also use. This is the only route by which the result reaches the overall flow.
     */
    private val stepViewModel: StepViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is optional. A missing key, or a value of another type, gives null through
        // the safe cast, and that sends the fragment down the start() path instead.
        val status = arguments?.getSerializable("key.status") as? RejectedStatus
        when {
            // The failure is seeded before onViewCreated attaches any observer, so the first state
            // observed is already this failure, and start() is never called for it.
            status != null -> resultViewModel.state.setValueSafely(StatusViewModel.State.Failure(status))
            else -> resultViewModel.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every state update rewrites the page's fields, so one layout serves both outcomes. Any
        // field set in one branch must also be set in the other, or a value from an earlier state
        // would stay on screen.
        resultViewModel.state.observe { state ->
            when (state) {
                is StatusViewModel.State.Failure -> {
                    // This when is an expression with no else branch, so it must cover every
                    // RejectedStatus, and a new status will not compile until it gets a branch
                    // here. Each branch picks a primary string for the title and a secondary
                    // string for the body. The button label depends only on the status's tryAgain
                    // flag.
                    val texts = when (val status = state.rejectedStatus) {
                        RejectedStatus.DataNotMatch -> Texts(
                            R.string.teldabex_data_does_not_match_primary,
                            R.string.teldabex_data_does_not_match_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.DocumentNotAccepted -> Texts(
                            R.string.teldabex_document_not_accepted_primary,
                            R.string.teldabex_document_not_accepted_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.MissingDocumentPhoto -> Texts(
                            R.string.teldabex_missing_document_photo_primary,
                            R.string.teldabex_missing_document_photo_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.Sanctioned -> Texts(
                            R.string.teldabex_sanctioned_primary,
                            R.string.teldabex_sanctioned_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.MissingPersonPhoto -> Texts(
                            R.string.teldabex_missing_selfie_photo_primary,
                            R.string.teldabex_missing_selfie_photo_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.FacesNotMatch -> Texts(
                            R.string.teldabex_faces_does_not_match_primary,
                            R.string.teldabex_faces_does_not_match_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.PoorPhotoQuality -> Texts(
                            R.string.teldabex_poor_photo_quality_primary,
                            R.string.teldabex_poor_photo_quality_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.PoorPhotoLighting -> Texts(
                            R.string.teldabex_poor_photo_lighting_primary,
                            R.string.teldabex_poor_photo_lighting_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.MISCELLANEOUS -> Texts(
                            R.string.teldabex_miscellaneous_primary,
                            R.string.teldabex_miscellaneous_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.PossibleFraudAttempt -> Texts(
                            R.string.teldabex_possible_fraud_attempt_primary,
                            R.string.teldabex_possible_fraud_attempt_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.UnrelatedPhotoSubmit -> Texts(
                            R.string.teldabex_unrelated_photo_primary,
                            R.string.teldabex_unrelated_photo_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.MoreThanOnePerson -> Texts(
                            R.string.teldabex_more_than_one_person_primary,
                            R.string.teldabex_more_than_one_person_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.ProhibitedCountryOrState -> Texts(
                            R.string.teldabex_prohibited_country_or_state_primary,
                            R.string.teldabex_prohibited_country_or_state_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.DocumentIsExpired -> Texts(
                            R.string.teldabex_document_is_expired_primary,
                            R.string.teldabex_document_is_expired_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.DocumentWithNonLatinCharacters -> Texts(
                            R.string.teldabex_document_with_non_latin_characters_primary,
                            R.string.teldabex_document_with_non_latin_characters_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.PartOfDocumentIsCovered -> Texts(
                            R.string.teldabex_part_of_document_is_covered_primary,
                            R.string.teldabex_part_of_document_is_covered_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.PartOfFaceIsCovered -> Texts(
                            R.string.teldabex_part_of_face_is_covered_primary,
                            R.string.teldabex_part_of_face_is_covered_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.UnderagePerson -> Texts(
                            R.string.teldabex_underage_person_primary,
                            R.string.teldabex_underage_person_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.ProhibitedNationality -> Texts(
                            R.string.teldabex_prohibited_nationality_primary,
                            R.string.teldabex_prohibited_nationality_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.DuplicatedInfo -> Texts(
                            R.string.teldabex_duplicated_info_primary,
                            R.string.teldabex_duplicated_info_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        // Uses the same strings as BAD_MEDIA_FORMAT below, so both statuses show
                        // an identical message.
                        RejectedStatus.FacePhotoUploadFormat -> Texts(
                            R.string.teldabex_bad_media_format_primary,
                            R.string.teldabex_bad_media_format_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        RejectedStatus.TransferToVideoCall -> Texts(
                            R.string.teldabex_transfer_video_call_primary,
                            R.string.teldabex_transfer_video_call_second,
                            ResultTexts.buttonText(status.tryAgain)
                        )

                        // These five statuses share the generic something-went-wrong strings
                        // whenever one of them arrives inside a Failure state.
                        RejectedStatus.Unfinished,
                        RejectedStatus.Processing,
                        RejectedStatus.AutomaticallyIdentified,
                        RejectedStatus.ManuallyIdentified,
                        RejectedStatus.SomethingWentWrong ->
                            Texts(
                                R.string.teldabex_something_went_wrong_primary,
                                R.string.teldabex_something_went_wrong_second,
                                ResultTexts.buttonText(status.tryAgain)
                            )

                        RejectedStatus.BAD_MEDIA_FORMAT ->
                            Texts(
                                R.string.teldabex_bad_media_format_primary,
                                R.string.teldabex_bad_media_format_second,
                                ResultTexts.buttonText(status.tryAgain)
                            )
                    }
                    // The icon is the error drawable for every failure, whatever the reason.
                    setTextRes(R.id.teldabexWaitingPageResultTitle, texts.title)
                    setTextRes(R.id.teldabexWaitingPageResultBody, texts.body)
                    setImageRes(R.id.teldabexWaitingPageResultIcon, R.drawable.teldabex_ic_error)
                    setTextRes(R.id.teldabexWaitingPageResultButton, texts.button)
                    // The listener captures the current state, so a tap hands back exactly the
                    // failure being displayed, including its tryAgain flag.
                    setOnClick(R.id.teldabexWaitingPageResultButton) { resultViewModel.handleState(state) }
                    // The close button appears only when another try is allowed. For example, a
                    // status with tryAgain true shows both the result button and close, while one
                    // with tryAgain false leaves only the result button.
                    if (state.rejectedStatus.tryAgain) {
                        showView(R.id.teldabexWaitingPageCloseButton)
                        setTextRes(R.id.teldabexWaitingPageCloseButton, R.string.teldabex_close)
                        setOnClick(R.id.teldabexWaitingPageCloseButton) {
                            // Closing bypasses handleState and posts Hide instead. The event
                            // observer turns Hide into IdentificationFailed(false), so closing is
                            // reported as a failure without retry even though tryAgain was true
                            // here.
                            resultViewModel.event.setValueSafely(StatusViewModel.Event.Hide)
                        }
                    } else {
                        // The button is hidden explicitly because it may still be visible from an
                        // earlier failure state that allowed a retry.
                        hideView(R.id.teldabexWaitingPageCloseButton)
                    }
                }

                is StatusViewModel.State.Success -> {
                    // The countdown is formatted into the button label on each update; with
                    // seconds equal to 5, the format string receives "5" as its argument. The
                    // label is set as text rather than by resource id because it carries this
                    // number.
                    setTextValue(
                        R.id.teldabexWaitingPageResultButton,
                        getString(
                            R.string.teldabex_waiting_page_success_continue_title,
                            state.seconds.toString()
                        )
                    )

                    // This follows the failure branch's pattern: the tapped success state, with
                    // its seconds, goes back to the view model, which decides what happens next.
                    setOnClick(R.id.teldabexWaitingPageResultButton) { resultViewModel.handleState(state) }
                    setTextRes(
                        R.id.teldabexWaitingPageResultTitle,
                        R.string.teldabex_waiting_page_success_title
                    )
                    setTextRes(
                        R.id.teldabexWaitingPageResultBody,
                        R.string.teldabex_waiting_page_success_body
                    )
                    setImageRes(
                        R.id.teldabexWaitingPageResultIcon,
                        R.drawable.teldabex_ic_nfc_identification_success
                    )
                    // Success never offers the close button; it is hidden in case a previous
                    // failure showed it.
                    hideView(R.id.teldabexWaitingPageCloseButton)
                }

            }
        }
        // Each event becomes exactly one call on the shared step view model. Retry passes its own
        // tryAgain flag into IdentificationFailed, while Hide always reports false, so only Retry
        // can tell the host that another attempt is allowed.
        resultViewModel.event.observe { value ->
            when (value) {
                // Close advances the flow from the result step; naming the step tells the step
                // view model which screen it is leaving.
                StatusViewModel.Event.Close -> stepViewModel.advanceFrom(
                    Step.IDENTIFICATION_WAITING_PAGE_RESULT
                )

                is StatusViewModel.Event.Retry -> stepViewModel.handleFailure(HostEvent.IdentificationFailed(value.tryAgain))
                is StatusViewModel.Event.Hide -> stepViewModel.handleFailure(HostEvent.IdentificationFailed(false))
            }
        }
    }

    companion object

    /**
     * Holds three string resource ids rather than strings, and the observer passes them unchanged
     * to setTextRes for the title, body and result button.
     */
    private data class Texts(val title: Int, val body: Int, val button: Int)
}
