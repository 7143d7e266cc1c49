/*
 * Maps a list article language change event to a run of the manager's article-language syncers.
 * The event's content is ignored.
 */
package ch.evtevex.bring.common.sync

import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import io.reactivex.rxjava3.functions.Function

internal class BringMainSyncManagerStartListArticleLanguageChangeWatcher1(private val manager: BringMainSyncManager) : Function<BringLocalUserSettingsStore.ListArticleLanguageChangedEvent, Any?> {
    /**
     * The return type is inferred from the sync group call, which narrows the declared Any?
     * output.
     */
    override fun apply(listArticleLanguageChangedEventIgnored: BringLocalUserSettingsStore.ListArticleLanguageChangedEvent) =
        buildSyncGroupForBringSyncables("article language changed", manager.syncerConfiguration.articleLanguageChangedSyncers, 0)
}
