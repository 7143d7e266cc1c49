/*
 * Maps any String to true; the argument is ignored.
 */
package ch.evtevex.bring.core.user.rest.service

class ResendPasswordMapper : (String) -> Boolean {
    override operator fun invoke(@Suppress("UNUSED_PARAMETER") email: String) = true
}
