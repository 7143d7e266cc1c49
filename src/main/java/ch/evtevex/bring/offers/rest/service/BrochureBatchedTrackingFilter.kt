/*
 * A string predicate that accepts every input by always returning true.
 */
package ch.evtevex.bring.offers.rest.service

internal object BrochureBatchedTrackingFilter : (String) -> Boolean {

  override fun invoke(it: String): Boolean {
    return true
  }
}
