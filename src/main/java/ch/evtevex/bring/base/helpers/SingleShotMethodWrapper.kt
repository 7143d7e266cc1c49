package ch.evtevex.bring.base.helpers

/**
 * Wrapper class for executing methods single shot
 */
class SingleShotMethodWrapper(val operation: () -> Unit, val isSingleShot: Boolean) {

    /**
     * Defaults to a no-op operation marked single shot.
     */
    constructor() : this({ }, true)

    /**
     * Set by the first [execute].
     */
    var executed = false

    /**
     * Runs [operation]; a single-shot wrapper runs it only the first time.
     */
    fun execute() {
        if (isSingleShot && executed) return
        executed = true
        operation()
    }
}
