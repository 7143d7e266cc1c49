package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.core.icons.BringIconLoader
import javax.inject.Inject

/**
 * Wrapper of bitmap specific functionality.
 */
class BrochureBitmapHelper @Inject constructor(
	val bringIconLoader: BringIconLoader,
)
