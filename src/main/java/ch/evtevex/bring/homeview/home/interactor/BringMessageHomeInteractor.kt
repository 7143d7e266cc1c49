package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.activators.rating.BringRatingManager
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.misc.messages.BringMessageManager
import javax.inject.Inject

/**
 * Holds the collaborators that MessageSideEffectConsumer reads through its outer reference.
 */
class BringMessageHomeInteractor @Inject constructor(
	@JvmField val messageManager: BringMessageManager,
	@JvmField val navigator: BringHomeViewNavigator,
	@JvmField val ratingManager: BringRatingManager,
) {
}
