/*
 * Second step of the language-change chain. It ignores the Boolean from saving the language and
 * returns the activity's sync of listUuid, whose result goes to ChangeListCatalogDoneConsumer.
 */
package ch.evtevex.bring.settings.ui.lists

import ch.evtevex.bring.core.listcontent.model.BringServerList

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class ChangeListCatalogSyncFunction(private val activity: BringChangeArticleLanguageActivity, private val listUuid: String) : Function<Boolean, SingleSource<BringServerList>> {
    @Throws(Throwable::class)
    override fun apply(catalogChanged: Boolean): SingleSource<BringServerList> {
        return activity.bringListSyncManager.syncList(listUuid)
    }
}
