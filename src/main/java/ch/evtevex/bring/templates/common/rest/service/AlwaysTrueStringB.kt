/*
 * A string predicate whose invoke returns true for every input.
 */
package ch.evtevex.bring.templates.common.rest.service

class AlwaysTrueStringB : (String) -> Boolean {
  override fun invoke(it: String): Boolean {
    return true
  }
}
