package ch.evtevex.bring.itemdetails

import com.airbnb.deeplinkdispatch.DeepLinkModule

/**
 * The annotation alone has DeepLinkDispatch generate this module's deep-link registry
 * (BringItemDetailsDeepLinkModuleRegistry beside it).
 */
@DeepLinkModule
class BringItemDetailsDeepLinkModule
