package passport.scanhelp

/**
 * Default for onDestroyCallback, so the dialog can be destroyed without a callback.
 */
object DefaultDismissAction : () -> Unit {
    override operator fun invoke() {}
}
