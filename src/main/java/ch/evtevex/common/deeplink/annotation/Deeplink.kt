package ch.evtevex.common.deeplink.annotation

import com.airbnb.deeplinkdispatch.DeepLinkSpec
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Deeplink spec for app deeplinks.
 */
@DeepLinkSpec(prefix = ["applink://deeplink.app.example"])
@Retention(RUNTIME)
annotation class Deeplink
