/*
 * Common type for the reducers that move the brochure gallery's view state forward.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BringBrochureGalleryReducer : BringMviReducer<BringBrochureGalleryViewState>
