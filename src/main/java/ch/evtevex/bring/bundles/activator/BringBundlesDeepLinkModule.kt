/*
 * Annotated so the DeepLinkDispatch library picks up this package's deep links.
 */
package ch.evtevex.bring.bundles.activator

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
internal class BringBundlesDeepLinkModule
