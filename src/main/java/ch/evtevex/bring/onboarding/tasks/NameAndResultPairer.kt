/*
 * Result selector for updateListName's flatMap; it pairs each entered name with its rename result.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.BiFunction

internal object NameAndResultPairer : BiFunction<String, Boolean, Pair<String, Boolean>> {
  override fun apply(listName: String, result: Boolean): Pair<String, Boolean> {
    return Pair(listName, result)
  }
}
