/*
 * Registers this package's deep links with DeepLinkDispatch through its module annotation.
 */
package ch.evtevex.bring.templates

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringTemplatesDeepLinkModule
