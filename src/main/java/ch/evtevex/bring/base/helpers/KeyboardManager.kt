package ch.evtevex.bring.base.helpers

import ch.evtevex.bring.activities.BringMainViewActivity
import javax.inject.Inject

/**
 * Holds the main activity whose content view KeyboardStatusSubscriber watches.
 */
class KeyboardManager @Inject constructor(val activity: BringMainViewActivity)
