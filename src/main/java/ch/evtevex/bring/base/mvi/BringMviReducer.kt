/*
 * One state transition: reduce maps a previous state to the next, as applied in the presenter's
 * scan.
 */
package ch.evtevex.bring.base.mvi

interface BringMviReducer<T> {
    fun reduce(previousState: T): T
}
