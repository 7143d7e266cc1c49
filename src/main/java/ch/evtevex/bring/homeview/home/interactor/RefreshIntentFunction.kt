/*
 * Runs after a refresh sync and decides what follows from the user's lists; it never reads the
 * sync result. With no lists, it opens list creation with no backward presentation and emits
 * "RefreshIntent". If the stored current list uuid is missing from the lists, it switches to the
 * first one. Otherwise it simply emits "RefreshIntent".
 */
package ch.evtevex.bring.homeview.home.interactor

import android.content.Intent
import android.net.Uri

import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.utils.extensions.addNewAndClearTaskFlags

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

internal class RefreshIntentFunction(private val interactor: BringHomeInteractor) : Function<SyncResult, Single<String>> {
    override fun apply(@SuppressWarnings("unused") listContentSyncResult: SyncResult): Single<String> {
        Timber.d("bringSyncFinished()")

        val userLists = interactor.listsManager.localListStore.allUserLists

        return when {
            userLists.isEmpty() -> {
                with(interactor.navigator) {
                    // The name is emitted even when isFragmentSafe() is false and no activity
                    // starts.
                    if (isFragmentSafe()) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/lists/create")).apply {
                            putExtra("NAVIGATION_BACKWARD_PRESENTATION_OPTION", NavigationBackwardPresentationOption.NONE)
                            addNewAndClearTaskFlags()
                        }

                        fragment?.startActivity(intent)
                    }
                }
                Single.just("RefreshIntent")
            }
            // This branch is reached only with a non-empty list, so first() has an element to
            // return. For lists [A, B] with a stored uuid C, the switch goes to A.
            userLists.firstOrNull { it.listUuid == interactor.userSettings.bringListUuid } == null -> interactor.switchList(userLists.first().listUuid)
            else -> Single.just("RefreshIntent")
        }
    }
}
