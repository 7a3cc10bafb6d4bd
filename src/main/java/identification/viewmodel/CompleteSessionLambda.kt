/*
 * Runs the view model's session completion verification as a suspend callable.
 */
package identification.viewmodel

internal class CompleteSessionLambda(private val viewModel: IdentificationViewModel) {

    suspend operator fun invoke() {
        with(viewModel) { completeSessionUseCase.runVerification() }
    }
}
