/*
 * Declares an empty class marked with @DeepLinkModule so that DeepLinkDispatch processes it as a
 * deep-link module.
 */
package ch.evtevex.bring.listactivitystream

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringListActivitystreamDeepLinkModule
