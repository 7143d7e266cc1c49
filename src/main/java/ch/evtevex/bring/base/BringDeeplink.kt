/*
 * Marks DeepLinkDispatch handlers under the app's public deep-link prefix.
 */
package ch.evtevex.bring.base

import com.airbnb.deeplinkdispatch.DeepLinkSpec

/**
 * Runtime retention keeps the annotation readable by DeepLinkDispatch when the app runs.
 */
@DeepLinkSpec(prefix = ["bring://deeplink.nordadex.com"])
@Retention(AnnotationRetention.RUNTIME)
annotation class BringDeeplink
