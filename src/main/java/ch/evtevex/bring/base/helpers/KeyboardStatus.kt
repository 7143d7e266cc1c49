/*
 * Two states of the on-screen keyboard: open or closed.
 */
package ch.evtevex.bring.base.helpers

enum class KeyboardStatus {
    OPEN, CLOSED
}
