/*
 * Keeps the locally stored user lists in step with the backend and hands them out sorted by the
 * user's saved list order. sync loads the user's lists from BringUserService and reconciles them
 * against BringUserListDao: new lists are added, known ones get their name and theme updated, and
 * local lists the backend no longer returns are deleted. Each list then either gets its item count
 * fetched or a plain sync started, and the result is sorted. Creating a list and accepting an
 * invitation both finish by storing default list settings, the article language and section order,
 * on the backend.
 */
package ch.evtevex.bring.lib.rest.service

import ch.evtevex.bring.networking.retrofit.BringErrorCode
import android.annotation.SuppressLint
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringCatalogProvider
import ch.evtevex.bring.lib.helpers.BringListSettingsHelper
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringCurrentUserList
import ch.evtevex.bring.lib.model.BringListStatus
import ch.evtevex.bring.lib.model.BringUserList
import ch.evtevex.bring.lib.persistence.dao.BringListDao
import ch.evtevex.bring.lib.persistence.dao.BringUserListDao
import ch.evtevex.bring.utils.extensions.toIndexMap
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringLocalListStore @Inject constructor(
        private val bringUserSettings: BringUserSettings,
        private val bringListSyncManager: BringListSyncManager,
        private val bringListService: BringListService,
        private val bringUserService: BringUserService,
        private val bringInvitationService: BringInvitationService,
        private val bringUserListDao: BringUserListDao,
        private val bringListDao: BringListDao,
        private val bringListSettingsHelper: BringListSettingsHelper,
        private val bringLocalUserSettingsStore: BringLocalUserSettingsStore,
        private val bringCatalogProvider: BringCatalogProvider,
        private val crashReporting: BringCrashReporting) {

    /**
     * Every read through here goes through sortLists, so callers always get the user's saved order
     * rather than DAO order.
     */
    fun getAllUserLists(): List<BringUserList> {
        val userLists = bringUserListDao.all
        return sortLists(userLists)
    }

    /**
     * The status comes from bringListDao with !!, so a stored current list without a status throws
     * a NullPointerException.
     */
    fun getCurrentBringList(): BringCurrentUserList {
        val currentListUUID = bringUserSettings.bringListUUID
        val currentList = getUserList(currentListUUID)

        // A blank UUID, or a UUID with no stored list, falls back to a fixed "Home" entry with an
        // empty UUID and UNREGISTERED status.
        return if (StringUtils.isNotBlank(currentListUUID) && currentList != null) {
            BringCurrentUserList(
                    currentList.listUuid,
                    currentList.listName,
                    bringListDao.nordaDexListStatus(currentListUUID)!!,
                    currentList.listTheme
            )
        } else BringCurrentUserList(
                "",
                "Home",
                BringListStatus.UNREGISTERED,
                "ch.evtevex.bring.theme.home"
        )
    }

    /**
     * Recomputed from the DAO on every access, and it passes through sortLists, so each read
     * reflects the current stored state.
     */
    private val localListUuids: List<String>
        get() = getAllUserLists().map { it.listUuid }


    fun syncWithItemCount(): Single<List<BringUserList>> {
        return sync(true)
    }

    fun getUserList(listUuid: String?): BringUserList? {
        // A null UUID yields null without querying the DAO.
        return listUuid?.let { bringUserListDao[listUuid] }
    }

    fun hasUserMultipleLists(): Boolean {
        return getAllUserLists().size > 1
    }

    fun createNewBringListForExistingUser(bringUserUuid: String, listname: String, listTheme: String): Single<String> {
        // The list is persisted locally right after the backend creates it. The new UUID is
        // emitted only after the default settings Single succeeds, so a settings failure fails the
        // returned Single even though the list is already stored.
        return bringUserService.createUserBringList(bringUserUuid, listname, listTheme)
                .doOnSuccess { persistOneBringUserList(it) }
                .map { it.listUuid }
                .flatMap { listUuid -> setDefaultUserListSettingsOnBackend(listUuid).map { listUuid } }
    }

    fun acceptInvitationForBringList(invitationUuid: String, inviteeEmail: String, listUuid: String,
                                     callback: BringInvitationService.OnAcceptInvitationCallback) {
        // Wraps the caller's callback so the default settings are applied before the caller hears
        // of success.
        val onAcceptInvitationCallback = object : BringInvitationService.OnAcceptInvitationCallback {
            @SuppressLint("CheckResult")
            override fun onSuccess() {

                /* Set default list settings */
                bringListSettingsHelper.handleAndSaveBringListInSettings(listUuid)
                // blockingGet waits on the thread running onSuccess. If the settings call fails,
                // the error is thrown here and callback.onSuccess is not reached.
                setDefaultUserListSettingsOnBackend(listUuid)
                        .blockingGet()

                callback.onSuccess()
            }

            override fun onFailure(code: BringErrorCode) {
                callback.onFailure(code)
            }
        }
        bringInvitationService.acceptInvitation(invitationUuid, inviteeEmail, onAcceptInvitationCallback)
    }

    fun sync(syncItemCount: Boolean): Single<List<BringUserList>> {
        val userUuid = bringUserSettings.bringUserUUID
        // The current list name is written to settings on every call, even when there is no user
        // UUID.
        bringUserSettings.setCurrentListName(getCurrentBringList().listName)
        if (StringUtils.isNotBlank(userUuid)) {
            val sync = syncBackendToLocal(userUuid)

            // toList gathers every emitted list before sorting. The item-count path emits new
            // BringUserList copies carrying counts, while the plain path emits the backend lists
            // unchanged after starting their sync.
            return (if (syncItemCount) syncItemCountForEachList(sync) else plainSyncEveryList(sync))
                    .toList()
                    .map { sortLists(it) }
                    .doOnSubscribe { Timber.d("SYNCING BringUserLists...") }
                    .doOnSuccess { Timber.d("...SYNCING BringUserLists DONE") }
        }

        // With no user UUID there are no lists to sync, so the Single succeeds with an empty list.
        return Single.just(emptyList())
    }

    private fun syncBackendToLocal(userUuid: String): Observable<BringUserList> {
        // Single.just evaluates localListUuids when this method is called, not at subscription, so
        // the "before" snapshot is taken at assembly time.
        val syncBackendToLocalData = Single.zip(
                Single.just(localListUuids),
                bringUserService.loadListsForUser(userUuid),
                BiFunction { allListsBefore: List<String>, bringUserListsFromBackend: List<BringUserList> ->
                    persistBringUserList(allListsBefore, bringUserListsFromBackend)
                    // Reconciliation runs before any list is emitted, so downstream steps see the
                    // DAO already updated.
                    bringUserListsFromBackend
                })

        return syncBackendToLocalData
                .flatMapObservable { Observable.fromIterable(it) }
    }

    private fun syncItemCountForEachList(observable: Observable<BringUserList>): Observable<BringUserList> {
        // concatMap fetches counts one list at a time and keeps backend order. One failing count
        // request fails the whole sync.
        return observable
                .concatMap { bringUserList ->
                    bringListService
                            .nordaDexListItemCount(bringUserList.listUuid)
                            .map { itemCount ->
                                BringUserList(
                                        bringUserList.listUuid,
                                        bringUserList.listName,
                                        bringUserList.listTheme,
                                        itemCount
                                )
                            }
                            .toObservable()
                }
    }

    private fun plainSyncEveryList(observable: Observable<BringUserList>): Observable<BringUserList> {
        // The plain sync is started as a side effect per list, with null as its second argument,
        // and the list passes on unchanged.
        return observable
                .doOnNext { bringUserList ->
                    bringListSyncManager.startPlainSync(
                            bringUserList.listUuid,
                            null,
                            bringLocalUserSettingsStore.getListArticleLanguage(bringUserList.listUuid)
                    )
                }
    }

    /**
     * Adds the list if its UUID is not stored locally, otherwise updates its name and theme.
     * Unlike persistBringUserList, this never deletes other lists.
     */
    private fun persistOneBringUserList(userList: BringUserList) {
        val allListsBeforeMutable = localListUuids.toMutableList()
        if (!allListsBeforeMutable.contains(userList.listUuid)) {
            bringUserListDao.add(userList)
        } else {
            allListsBeforeMutable.remove(userList.listUuid)
            bringUserListDao.update(userList.listUuid, userList.listName, userList.listTheme)
        }
    }

    private fun setDefaultUserListSettingsOnBackend(bringListUuid: String): Single<Boolean> {
        val userSettingsArticleLanguage = bringUserSettings.getDefaultArticleLanguage()
        val sectionOrder = bringCatalogProvider.getDefaultSectionOrder(userSettingsArticleLanguage)
        return bringLocalUserSettingsStore.storeDefaultListSettingsRemote(bringListUuid, userSettingsArticleLanguage, sectionOrder)
    }

    /**
     * Updates listName and listTheme and removes those BringList that are locally stored
     * but no longer on the backend
     */
    private fun persistBringUserList(allListsBefore: List<String>, userListsFromBackend: List<BringUserList>) {
        // Both UUID sets are logged to crash reporting so a later report shows what was
        // reconciled.
        crashReporting.log("persistBringUserList() all lists before: %s", allListsBefore.toString())
        crashReporting.log("persistBringUserList() userListsFromBackend: %s", userListsFromBackend.map { it.listUuid })

        // An empty backend result is reported and then ignored, which keeps all local lists
        // instead of deleting every one.
        if (userListsFromBackend.isEmpty()) {
            val ex = IllegalStateException("user lists from backend is empty")
            crashReporting.report(ex)
            return
        }
        // Example: before [A, B, C], backend [B, D]. D is added, B is updated and dropped from the
        // copy, and A and C remain and are deleted.
        val allListsBeforeMutable = allListsBefore.toMutableList()
        for (listFromBackend in userListsFromBackend) {
            if (!allListsBeforeMutable.contains(listFromBackend.listUuid)) {
                /* new list received from backend that is not yet present locally -> persist */
                bringUserListDao.add(listFromBackend)
            } else {
                // Dropping each matched UUID leaves the copy holding only the lists the backend no
                // longer returns.
                allListsBeforeMutable.remove(listFromBackend.listUuid)
                /* update local list (because of changed name, theme or itemcount) */
                bringUserListDao.update(listFromBackend.listUuid, listFromBackend.listName, listFromBackend.listTheme)
            }
        }

        for (s in allListsBeforeMutable) {
            deleteUserList(s)
        }
    }

    private fun deleteUserList(uuid: String) {
        bringUserListDao.remove(uuid)
    }

    private fun sortLists(userLists: List<BringUserList>): List<BringUserList> {
        val indexMap = bringLocalUserSettingsStore.getListOrder().toIndexMap()
        // Each list is ranked by the value toIndexMap gives its UUID. If B maps to 0 and A to 1,
        // then lists [A, B, C] sort to [B, A, C]: C has no entry and goes last via nullsLast.
        // sortedWith is stable, so unranked lists keep their relative order.
        return userLists.sortedWith(compareBy(nullsLast(naturalOrder())) { indexMap[it.listUuid] })
    }

    fun getUserListByName(listName: String): BringUserList? {
        // The name match ignores case, and when names repeat, the first list in sorted order wins.
        return getAllUserLists().find { it.listName.equals(listName, ignoreCase = true) }
    }
}
