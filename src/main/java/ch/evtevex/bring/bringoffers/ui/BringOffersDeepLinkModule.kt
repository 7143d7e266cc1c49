/*
 * Empty class whose DeepLinkDispatch annotation lets the library generate this module's deep-link
 * loader.
 */
package ch.evtevex.bring.bringoffers.ui

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringOffersDeepLinkModule
