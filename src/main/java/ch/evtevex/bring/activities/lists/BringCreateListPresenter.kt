package ch.evtevex.bring.activities.lists

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.core.BringCoreModelResetter
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.utils.extensions.nullIfBlank
import dagger.Lazy
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Both BringListsManager parameters are separate members: updates go through listsManager and
 * creation through createListManager. modelResetter is Lazy, so it is only resolved when a theme
 * change needs a reset.
 */
class BringCreateListPresenter @Inject constructor(
    val listsManager: BringListsManager,
    val themeManager: BringListThemeManager,
    val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val createListManager: BringListsManager,
    val premiumManager: BringPremiumManager,
    val sponsoredListsManager: BringSponsoredListsTrackingManager,
    val userBehaviourTracker: BringUserBehaviourTracking,
    val modelResetter: Lazy<BringCoreModelResetter>
) : BringMvpBasePresenter<BringCreateListView>() {

    /**
     * Updates the list when [listUuid] names an existing one, otherwise creates a new list; emits
     * true once the view was told about the outcome. A blank name is refused with the
     * missing-name toast and nothing is sent.
     */
    fun saveCurrentList(listName: String?, theme: BringListTheme, listUuid: String?, origin: String?): Single<Boolean> {
        val name = listName.nullIfBlank()
        if (name == null) {
            ifViewAttached { view -> view.showErrorToast() }
            return Single.just(false)
        }
        ifViewAttached { view -> view.showProgress() }
        val existingListUuid = listUuid.nullIfBlank()
        val save = if (existingListUuid != null) {
            // The model is reset only when the theme really changed, since the sections of the
            // catalog depend on it.
            val listThemeChanged = listsManager.localListStore.getUserList(existingListUuid)?.listTheme != theme.key
            Single.just(existingListUuid).compose(UpdateCurrentListTransformer(this, existingListUuid, name, theme, listThemeChanged))
        } else {
            Single.just(name).compose(CreateNewListTransformer(this, theme, name))
        }
        return save
            .doOnSuccess(SaveCurrentListSuccessConsumer(this))
            .doOnError(SaveCurrentListErrorConsumer(this))
    }
}
