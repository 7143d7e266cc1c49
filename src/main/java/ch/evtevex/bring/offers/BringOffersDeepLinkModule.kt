/*
 * Empty class whose only role is to carry the DeepLinkDispatch module annotation.
 */
package ch.evtevex.bring.offers

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringOffersDeepLinkModule
