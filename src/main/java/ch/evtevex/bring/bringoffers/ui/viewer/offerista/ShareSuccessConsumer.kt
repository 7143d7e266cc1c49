/*
 * Logs an info line when a share succeeds; the emitted share text is ignored.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

internal class ShareSuccessConsumer : Consumer<String> {
  override fun accept(it: String) {
    Timber.i("successfully shared brochure")
  }
}
