package ch.evtevex.common.deeplink.annotation

import com.airbnb.deeplinkdispatch.DeepLinkSpec
import kotlin.annotation.AnnotationRetention.RUNTIME

/**
 * Deeplink spec for internal (in app) deeplinks.
 */

@DeepLinkSpec(prefix = ["applink://deeplink.app.example/internal"])
@Retention(RUNTIME)
annotation class InternalDeeplink
