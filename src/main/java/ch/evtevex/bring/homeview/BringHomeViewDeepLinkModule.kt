/*
 * Marks this class as a deep link module for the DeepLinkDispatch library.
 */
package ch.evtevex.bring.homeview

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringHomeViewDeepLinkModule
