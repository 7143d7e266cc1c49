/*
 * Lets an implementer answer a home-up navigation event with a Boolean result.
 */
package ch.evtevex.bring.base.activities

interface OnHomeUpCallback {
    fun onHomeUp(): Boolean
}
