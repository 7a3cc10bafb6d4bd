/*
 * Lists the comparison rules a check can fail, each as a single object holding a title and a
 * subtitle string resource for ErrorType. Because the class is sealed, a when over ComparisonRule
 * can cover every rule without an else branch.
 */
package app.ui.compare

import app.error.ErrorType
import com.teldabex.sdk.R

internal sealed class ComparisonRule(
    override val titleRes: Int,
    override val subtitleRes: Int
) : ErrorType {

    object PersonPhotoContainsFace : ComparisonRule(
        R.string.FailedRule_PersonPhotoContainsFace_title,
        R.string.FailedRule_PersonPhotoContainsFace_subtitle
    )

    object PersonFoundInComplyAdvantage : ComparisonRule(
        R.string.FailedRule_PersonFoundInComplyAdvantage_title,
        R.string.FailedRule_PersonFoundInComplyAdvantage_subtitle
    )

    object ContainsCelebrity : ComparisonRule(
        R.string.FailedRule_ContainsCelebrity_title,
        R.string.FailedRule_ContainsCelebrity_subtitle
    )
}
