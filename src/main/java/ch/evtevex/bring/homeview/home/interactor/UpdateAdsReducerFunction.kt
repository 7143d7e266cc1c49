/*
 * Combines a list content snapshot with the currently valid sponsored ads, the promoted sections
 * from the local config and the first-run flag into one ads update reducer. The ads and sections
 * are read when the snapshot arrives.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.home.reducer.UpdateAdsReducer

import io.reactivex.rxjava3.functions.Function

internal class UpdateAdsReducerFunction(private val interactor: BringHomeInteractor) : Function<BringListContent, UpdateAdsReducer> {
    override fun apply(bringListContentSnapshot: BringListContent): UpdateAdsReducer {
        return UpdateAdsReducer(
                bringListContentSnapshot,
                interactor.sponsoredProductManager.getValidAds(),
                interactor.promotedSectionManager.localPromotedSectionStore.promotedSectionConfig.promotedSections,
                interactor.userSettings.isFirstRun
        )
    }
}
