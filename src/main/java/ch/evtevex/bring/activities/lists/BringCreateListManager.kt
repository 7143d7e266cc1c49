/*
 * Creates a new list for the stored user, switches to it and resyncs all of the user's lists,
 * returning the whole flow as one Rx Single.
 */
package ch.evtevex.bring.activities.lists

import ch.evtevex.bring.helpers.BringListSwitcher
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringUserListAccessor
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore

import com.google.common.base.Optional

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class BringCreateListManager @Inject constructor(
        private val listSwitcher: BringListSwitcher,
        private val bringLocalListStore: BringLocalListStore,
        private val bringLocalUserStore: BringLocalUserStore,
        private val bringUserSettings: BringUserSettings) {

    fun createListForExistingUser(listName: String, selectedThemeKey: String): Single<List<Optional<BringUserListAccessor>>> {
        val bringUserUUID = bringUserSettings.nordaDexUserUUID()
        // Because observeOn comes before doOnSuccess, the list switch runs on the Android main
        // thread. The Single succeeds only when the sync flowable completes, with every Optional
        // it emitted, and a failed create skips both the switch and the sync.
        return bringLocalListStore.createNewBringListForExistingUser(bringUserUUID, listName, selectedThemeKey)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { bringUserListUUIDNewList -> listSwitcher.switchToList(bringUserListUUIDNewList) }
                .flatMapPublisher { bringLocalUserStore.syncFlowable(bringLocalListStore.getAllUserLists()) }
                .toList()
    }
}
