/*
 * Builds a log line. For example, ("Home", true) gives "List name changed -> true, new name Home";
 * false drops the name part.
 */
package ch.evtevex.bring.onboarding.tasks

import io.reactivex.rxjava3.functions.Function

internal object ListNameChangedLogMapper : Function<Pair<String, Boolean>, String> {
  override fun apply(listNameChangedResult: Pair<String, Boolean>): String {
    val (listName, success) = listNameChangedResult
    return "List name changed -> $success${if (success) ", new name $listName" else ""}"
  }
}
