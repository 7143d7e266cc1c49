/*
 * Logs any error from the reduction chain under the ListContentReducer tag.
 */
package ch.evtevex.bring.core.listcontent

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object RegisterForProcessingChangesErrorLogger : Consumer<Throwable> {

  override fun accept(t: Throwable) {
    Timber.tag("ListContentReducer").e(t, "An error occurred during reduction")
  }
}
