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
     * Nothing here sets this flag; it stays false until changed from outside.
     */
    var executed = false
}
