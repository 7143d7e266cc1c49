/*
 * Answers user queries from the local user store and passes account actions (password change,
 * deletion, locale update) on to the user service or the store. As a Syncable it refreshes the
 * users of locally stored lists: sync covers every list and syncList covers only the named one.
 * Account deletion chains into DeleteMyAccountFunction, which runs a factory reset only when the
 * backend reports success. The email check maps the synced current user's status through
 * NotVerifiedStatusMapper.
 */
package ch.evtevex.bring.core.user

import ch.evtevex.bring.core.FactoryResetManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.model.sortByEmailWithThisEmailFirst
import ch.evtevex.bring.core.user.rest.service.BringUserService
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.core.user.rest.retrofit.response.BringUserLocaleUpdateResponse
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BringUsersManager @Inject constructor(
    val localUserStore: BringLocalUserStore,
    val localListStore: BringLocalListStore,
    val userService: BringUserService,
    val factoryResetManager: FactoryResetManager,
    val userSettings: BringUserSettings
) : Syncable {

    val allUsers: List<BringUser>
        get() = localUserStore.allUsers

    /**
     * Constant label that identifies this Syncable.
     */
    override val syncedEntityName: String get() {
        return "BringUsers"
    }

    /**
     * A null publicUuid returns null without touching the store; otherwise the DAO lookup decides
     * the result.
     */
    fun getUserByPublicUuid(publicUuid: String?): BringUser? {
        publicUuid?.let {
            return localUserStore.userDao.get(it)
        }

        return null
    }

    /**
     * Sorting happens only when my email is set and not blank. For example, with no stored email
     * the store's order is returned unchanged.
     */
    fun getUsersForListSortedWithMeFirst(listUuid: String?): List<BringUser> {
        var users = localUserStore.getAllUsersForList(listUuid)
        userSettings.email?.let { me ->
            if (me.isNotNullOrBlank()) {
                users = users.sortByEmailWithThisEmailFirst(me)
            }
        }
        return users
    }

    /**
     * Syncs my account and tells whether my email is known to be not verified yet.
     */
    fun hasUnverifiedEmail(): Single<Boolean> {
        return localUserStore.syncCurrentUser().map(NotVerifiedStatusMapper)
    }

    /**
     * Sets my new password on the backend; true when the backend took it.
     */
    fun changePassword(newPassword: String): Single<Boolean> {
        return userService.changePassword(userSettings.userIdentifier, newPassword)
                .map { result -> result is NetworkResult.Success }
    }

    fun myselfIsAnonymous(): Boolean = localUserStore.myselfIsAnonymous()

    fun myselfNeedsSetup(): Boolean = localUserStore.myselfNeedsSetup()

    /**
     * Deletes my account on the backend; after a successful deletion everything local is reset
     * before the result is emitted.
     */
    fun deleteMyAccount(): Single<BringUserService.DeleteAccountResult> {
        return userService.deleteAccount(userSettings.userIdentifier)
                .flatMap(DeleteMyAccountFunction(this))
    }

    /**
     * Stores the user's language and country on the backend and applies the confirmed locale.
     */
    fun updateUserLocale(language: String?, country: String?): Single<NetworkResult<BringUserLocaleUpdateResponse>> {
        return localUserStore.updateUserLocale(language, country)
    }

    /**
     * Reads the lists lazily on subscription and syncs their users. toList waits for every
     * emission, and any error becomes SyncResult.Failure instead of failing the Single.
     */
    override fun sync(): Single<SyncResult> {
        return Single.fromCallable {
            localListStore.allUserLists
        }.flatMap { lists ->
            localUserStore.syncLists(lists).toList().map<SyncResult> { SyncResult.Success }
                .onErrorReturn { SyncResult.Failure(it) }
        }
    }

    override fun syncList(listUuid: String): Single<SyncResult> {
        return Single.fromCallable {
            // An unknown listUuid yields an empty list, so syncLists receives nothing to sync.
            listOfNotNull(localListStore.getUserList(listUuid))
        }.flatMap { lists ->
            localUserStore.syncLists(lists).toList().map<SyncResult> { SyncResult.Success }
                .onErrorReturn { throwable -> SyncResult.Failure(throwable) }
        }
    }
}
