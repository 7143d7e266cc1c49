/*
 * Empty class that DeepLinkDispatch's annotation processor builds a deep link module from.
 */
package ch.evtevex.bring.premium

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringPremiumDeepLinkModule
