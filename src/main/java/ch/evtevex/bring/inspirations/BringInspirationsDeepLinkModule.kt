package ch.evtevex.bring.inspirations

import com.airbnb.deeplinkdispatch.DeepLinkModule

/**
 * The body stays empty; DeepLinkDispatch generates the module's registry from the annotation.
 */
@DeepLinkModule
class BringInspirationsDeepLinkModule
