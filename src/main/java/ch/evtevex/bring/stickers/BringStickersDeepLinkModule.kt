/*
 * Empty marker class annotated so DeepLinkDispatch can generate this module's deep link loader.
 */
package ch.evtevex.bring.stickers

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringStickersDeepLinkModule
