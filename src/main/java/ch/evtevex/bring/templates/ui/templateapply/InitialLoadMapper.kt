/*
 * Turns the first template content load into an InitialLoadReducer. The reducer combines the
 * intent data with the current list, that list's article language, the apply model and the column
 * count, all taken from the interactor.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData

import io.reactivex.rxjava3.functions.Function

class InitialLoadMapper(private val intentData: BringTemplateIntentData, private val interactor: BringTemplateApplyInteractor) : Function<NetworkResult<BringTemplateContent>, TemplateApplyViewReducer> {
    @Throws(Exception::class)
    override fun apply(t: NetworkResult<BringTemplateContent>): TemplateApplyViewReducer = with(interactor) {
        // A non-success result passes null content instead of failing, so the reducer still gets
        // the rest of the state. The multi-list flag is true only above one list: 2 lists give
        // true, 1 gives false.
        return@with InitialLoadReducer(
                intentData.launchOrigin,
                (t as? NetworkResult.Success)?.data,
                intentData,
                bringUserSettings.getListArticleLanguageOrDefault(bringUserSettings.bringListUuid),
                templateApplyModel,
                listsManager.localListStore.allUserLists.size > 1,
                listsManager.localListStore.getUserList(bringUserSettings.bringListUuid), columnCount)
    }
}
