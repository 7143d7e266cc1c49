/*
 * A String-to-Boolean function that returns true for every input.
 */
package ch.evtevex.bring.activators.gdpr.rest

class ConstantTrueFunction : (String) -> Boolean {
    override fun invoke(input: String) = true
}
