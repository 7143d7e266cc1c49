/*
 * Maps any shelf identification to true, discarding the input string.
 */
package ch.evtevex.bring.connect.rest.service

private object UpdateQuantityAlwaysTrue : (String) -> Boolean {

    override fun invoke(shelfIdentification: String): Boolean = true
}
