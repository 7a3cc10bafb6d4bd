package app.ui.compare

/**
 * The rules whose failure means the whole capture is retaken from the start; any other failed
 * rule only sends the user back to the document selection.
 */
internal object ComparisonRules {
    val rules: Collection<ComparisonRule> = listOf(
        ComparisonRule.PersonPhotoContainsFace,
        ComparisonRule.ContainsCelebrity,
    )
}
