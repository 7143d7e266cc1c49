/*
 * Turns the emitted name into a request that creates a new list, and emits true once the new
 * list's uuid comes back. Tracking events fire before the request is made. After switching to the
 * main thread, ad themes report the creation, and the view is asked to offer sharing for the new
 * uuid.
 */
package ch.evtevex.bring.activities.lists

import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

class CreateNewListTransformer(
    private val presenter: BringCreateListPresenter,
    private val theme: BringListTheme,
    private val listName: String
) : SingleTransformer<String, Boolean> {

    override fun apply(upstream: Single<String>): SingleSource<Boolean> {
        return upstream
            .doOnSuccess {
                presenter.userBehaviourTracker.trackShoppingListCreateList(theme.key)
                presenter.firebaseAnalyticsTracker.trackGAEvent("CreateListTheme", theme.key, null)
                presenter.firebaseAnalyticsTracker.trackGAEvent("CreateListName", listName, null)
            }
            .flatMap {
                // The upstream value is ignored, and the captured listName is the name that gets
                // created.
                presenter.createListManager.createListForExistingUser(listName, theme.key)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { listUuid: String ->
                // sponsored list themes report the list creation to the ad tracker
                if (theme.themeActivator.isAd) {
                    presenter.sponsoredListsManager.sponsoredListAdTracker.trackEvent(
                        "CreateSL",
                        TrackingPlaceholderReplacements(mapOf("campaign" to theme.themeActivator.campaign))
                    )
                }
                // Read through a nullable view, so nothing is shown when no view is attached.
                presenter.view?.showShareList(listUuid)
            }
            .map { true }
    }
}
