/*
 * An empty class that is annotated so DeepLinkDispatch generates this module's deep link registry.
 */
package ch.evtevex.bring.misc

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringMiscDeepLinkModule
