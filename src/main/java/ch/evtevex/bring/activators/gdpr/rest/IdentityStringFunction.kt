/*
 * Returns its String argument unchanged, so a response body is kept as it is.
 */
package ch.evtevex.bring.activators.gdpr.rest

class IdentityStringFunction : (String) -> String {
    override fun invoke(input: String) = input
}
