/*
 * Declares an empty class annotated as a DeepLinkDispatch deep link module.
 */
package ch.evtevex.bring.settings

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
internal class BringSettingsDeepLinkModule
