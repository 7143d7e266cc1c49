/*
 * Single-method contract for resetting the Bring model; each implementer decides what resetting
 * means.
 */
package ch.evtevex.bring.lib.model

interface BringModelResetter {
    fun resetBringModel()
}
