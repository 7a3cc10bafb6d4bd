package passport.scanhelp

/**
 * One page of the passport scan help: its animation, its text and the arrows it shows.
 */
internal data class ScanHelpPage(
    val showRightArrow: Boolean,
    val showLeftArrow: Boolean,
    val animationRes: Int,
    val descriptionRes: Int,
)
