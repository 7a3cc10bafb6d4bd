package passport.scanhelp

/**
 * Stateless function object whose call does nothing; one instance serves every caller.
 */
object NoOpUnitAction : () -> Unit {
    override operator fun invoke() {}
}
