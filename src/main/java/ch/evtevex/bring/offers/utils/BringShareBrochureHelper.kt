package ch.evtevex.bring.offers.utils

import android.content.Context
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.offers.manager.BringOffersManager
import javax.inject.Inject

/**
 * Dependencies are injected; the class body declares no members of its own.
 */
public class BringShareBrochureHelper @Inject constructor(
	private val context: Context,
	private val offersManager: BringOffersManager,
	private val deeplinkCreator: BringShareTextWithDeeplinkCreator
) {
}
