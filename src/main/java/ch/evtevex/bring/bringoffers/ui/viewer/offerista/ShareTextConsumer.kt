/*
 * Starts sharing the received text from the brochure viewer's activity through startShareText.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.misc.intenthelpers.startShareText

import io.reactivex.rxjava3.functions.Consumer

internal class ShareTextConsumer(private val interactor: BringBrochureGalleryInteractor) :
    Consumer<String> {
  override fun accept(it: String) {
    startShareText(interactor.brochureViewerNavigator.activity, 123, it)
  }
}
