/*
 * Empty marker that DeepLinkDispatch's annotation processor turns into a generated deep-link
 * registry.
 */
package ch.evtevex.bring.deeplinks

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringDeepLinkModule
