package ch.evtevex.bring.inspirations

import android.content.Context
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import javax.inject.Inject

/**
 * Only holds the context and deeplink creator for injection; it has no methods.
 */
class BringSharePostHelper @Inject constructor(val context: Context, val deeplinkCreator: BringShareTextWithDeeplinkCreator)
