/*
 * Empty class marked as a DeepLinkDispatch module for this package's deep links.
 */
package ch.evtevex.bring.activators

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringActivatorsDeepLinkModule
