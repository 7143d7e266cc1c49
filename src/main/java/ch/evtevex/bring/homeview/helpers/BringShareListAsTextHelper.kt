/*
 * Holds the injected Context and deep-link text creator used when sharing a list, both public.
 */
package ch.evtevex.bring.homeview.helpers

import android.content.Context
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import javax.inject.Inject

class BringShareListAsTextHelper @Inject constructor(val context: Context, val deeplinkCreator: BringShareTextWithDeeplinkCreator)
