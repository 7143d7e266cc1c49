/*
 * Empty class whose annotation has DeepLinkDispatch generate a deep link registry for this module.
 */
package ch.evtevex.bring.specials

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringSpecialsDeepLinkModule
