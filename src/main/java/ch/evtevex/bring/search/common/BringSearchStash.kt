/*
 * Singleton holder for search's current item: a relay that emits items to subscribers, and a
 * nullable field that is set separately.
 */
package ch.evtevex.bring.search.common

import ch.evtevex.bring.core.listcontent.model.BringItem
import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringSearchStash @Inject constructor() {
    val currentItemStream: PublishRelay<BringItem> = PublishRelay.create()
    var currentItem: BringItem? = null
}
