/*
 * Declares an empty class annotated as a DeepLinkDispatch deep-link module.
 */
package ch.evtevex.bring.share

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringShareDeepLinkModule
