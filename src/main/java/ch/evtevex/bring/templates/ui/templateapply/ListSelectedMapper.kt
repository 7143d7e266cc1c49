/*
 * Turns a list uuid paired with its sync result into a reducer. After a successful sync it builds
 * a ListSelectedReducer from the locally stored list and that list's article language; otherwise
 * it returns the no-op reducer.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.functions.Function

class ListSelectedMapper constructor(private val interactor: BringTemplateApplyInteractor) : Function<Pair<String, SyncResult>, TemplateApplyViewReducer> {
    /**
     * listUuidAndSyncResult must be a Pair whose first element is the list uuid.
     */
    override fun apply(listUuidAndSyncResult: Pair<String, SyncResult>): TemplateApplyViewReducer = with(listUuidAndSyncResult) {
        with(interactor) {
            val listUuid = first
            // The list is read from the local store only when the sync has succeeded; any other
            // SyncResult leads to TemplateNoopReducer.
            if (second == SyncResult.Success) {
                ListSelectedReducer(listsManager.localListStore.getUserList(listUuid),
                    bringUserSettings.getListArticleLanguageOrDefault(listUuid), templateApplyModel)
            } else {
                TemplateNoopReducer
            }
        }
    }
}
