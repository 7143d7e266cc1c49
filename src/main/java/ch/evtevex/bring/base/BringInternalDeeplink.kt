/*
 * Marks DeepLinkDispatch handlers under the internal path of the deep-link prefix.
 */
package ch.evtevex.bring.base

import com.airbnb.deeplinkdispatch.DeepLinkSpec

@DeepLinkSpec(prefix = ["bring://deeplink.nordadex.com/internal"])
@Retention(AnnotationRetention.RUNTIME)
annotation class BringInternalDeeplink
