/*
 * Logs a failed brochure share as an error together with its throwable; the user is shown nothing.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class ShareFailureConsumer : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    Timber.e(t, "failed to share brochure")
  }
}
