/*
 * Maps a list article language change event to a run of the article-language syncers. The syncers
 * come from the shared sync manager. The event itself only triggers the run; none of its fields
 * are read.
 */
package ch.evtevex.bring.common.sync

import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ArticleLanguageChangeWatcher(private val manager: BringMainSyncManager) : Function<BringLocalUserSettingsStore.ListArticleLanguageChangedEvent, Single<SyncResult>> {
    /**
     * The syncer set is read from the manager's configuration on every call.
     */
    override fun apply(listArticleLanguageChangedEventIgnored: BringLocalUserSettingsStore.ListArticleLanguageChangedEvent): Single<SyncResult> =
        buildSyncGroupForBringSyncables("article language changed", manager.syncerConfiguration.articleLanguageChangedSyncers, 0)
}
