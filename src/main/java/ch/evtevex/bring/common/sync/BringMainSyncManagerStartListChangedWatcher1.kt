/*
 * Implements two callbacks in one class. As a Function it maps a changed list uuid to a run of the
 * list-changed syncers scoped to that list. As an error Consumer it finishes the navigator's
 * activity when a section is missing from the list content.
 */
package ch.evtevex.bring.common.sync

import ch.evtevex.bring.homeview.section.BringCatalogSectionInteractor
import ch.evtevex.bring.homeview.section.SectionNotInListContent
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

internal class BringMainSyncManagerStartListChangedWatcher1(private val receiver: Any) : Function<String, Any>, Consumer<Throwable> {
    override fun apply(listUuid: String) =
        buildSyncGroupForBringSyncables(0, "List changed", listUuid, (receiver as BringMainSyncManager).syncerConfiguration.listChangedSyncers)

    override fun accept(throwable: Throwable) {
        // Any other throwable is ignored without logging.
        if (throwable is SectionNotInListContent) {
            (receiver as BringCatalogSectionInteractor).navigator.activity.finish()
        }
    }
}
