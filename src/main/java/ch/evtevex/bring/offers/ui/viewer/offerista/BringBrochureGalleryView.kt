package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.base.mvi.BringMviView

/**
 * Renders gallery states; the presenter reads its load, favourite, share, page and clickout
 * intents.
 */
interface BringBrochureGalleryView : BringMviView<BringBrochureGalleryViewState>
