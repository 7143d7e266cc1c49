/*
 * Holds the injected Android Context and BringShareTextWithDeeplinkCreator as public properties,
 * and declares no methods.
 */
package ch.evtevex.bring.bringoffers.utils

import android.content.Context
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import javax.inject.Inject

class BringShareBrochureHelper @Inject constructor(
	val context: Context,
	val deeplinkCreator: BringShareTextWithDeeplinkCreator,
)
