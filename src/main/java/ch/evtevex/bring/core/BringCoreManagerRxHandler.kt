/*
 * The consumer's behaviour rests on classId being paired with the matching target and value types;
 * any mismatch surfaces as a ClassCastException only when accept runs.
 */
package ch.evtevex.bring.core

import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.store.SponsoredProductJsonStore

import io.reactivex.rxjava3.functions.Consumer


/**
 * Shared handler: [classId] 0 reports RxJava errors of a [BringCoreManager], any other id
 * caches sponsored products in a [SponsoredProductJsonStore].
 */
class BringCoreManagerRxHandler(
    val classId: Int,
    val target: Any
) : Consumer<Any> {
    override fun accept(it: Any) {
        when (classId) {
            0 -> {
                val bringCoreManager = target as BringCoreManager
                bringCoreManager.crashReporting.logAndReport(it as Throwable, "caught RxJava exception")
            }
            else -> {
                val sponsoredProductJsonStore: SponsoredProductJsonStore =
                    target as SponsoredProductJsonStore
                val sponsoredProducts = it as SponsoredProducts
                // The cache field is set before the stream emits, so once a value has gone out the
                // stored cache already holds it.
                sponsoredProductJsonStore.cache = sponsoredProducts
                sponsoredProductJsonStore.cacheUpdateStream.accept(sponsoredProducts)
            }
        }
    }
}
