/*
 * Keeps the signed-in user's local state in step with the backend. User rows go through the user
 * and list-user DAOs, identity and list ids go into the user settings preferences, and tokens go
 * to the authentication manager. Each sign-in path runs its service call through
 * saveResultLocally, which turns a failed result into an error and persists a success before the
 * caller sees it. loadUsersForList merges a list's remote members inside one transaction and then
 * pushes my user to meObservable. The small Consumer and Function objects in this package plug
 * into these Rx chains.
 */
package ch.evtevex.bring.core.user.store

import ch.evtevex.bring.core.user.rest.retrofit.response.BringUserLocaleUpdateResponse
import ch.evtevex.bring.core.lists.persistence.dao.BringListUserDao
import ch.evtevex.bring.core.lists.persistence.mapper.ListUserMapper
import ch.evtevex.bring.core.model.BringListUser
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.core.model.BringUserListAccessor
import ch.evtevex.bring.core.user.BringLoginResult
import ch.evtevex.bring.core.user.model.BringUserEmailVerificationStatus
import ch.evtevex.bring.core.user.persistence.ProfilePictureStorage
import ch.evtevex.bring.core.user.persistence.dao.BringUserDao
import ch.evtevex.bring.core.user.rest.service.BringUserService
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.security.account.BringAuthenticationManager
import ch.evtevex.bring.utils.extensions.asSequence
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.braze.BrazeManager
import ch.evtevex.common.tracking.model.AppsFlyerWrapper

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Optional

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BringLocalUserStore @Inject
constructor(val bringUserService: BringUserService,
            val userDao: BringUserDao,
            val listUserDao: BringListUserDao,
            val userSettings: BringUserSettings,
            val authenticatorManager: BringAuthenticationManager,
            val listUserSyncHelper: BringListUserSyncHelper,
            val locationManager: BringLocationManager,
            val appsFlyerWrapper: AppsFlyerWrapper,
            val profilePictureStorage: ProfilePictureStorage,
            val bringBrazeManager: BrazeManager) {
    // A hot stream with no replay, so subscribers see only users pushed after they subscribe;
    // within this store only loadUsersForList pushes to it.
    val meObservable: PublishSubject<BringUser> = PublishSubject.create()
    // Written by VerificationStatusUpdater after each syncCurrentUser. It stays UNKNOWN until the
    // first sync and goes back to UNKNOWN after a failed request.
    var verificationStatus = BringUserEmailVerificationStatus.UNKNOWN


    /**
     * [getMe], read as a property.
     */
    val me: BringUser?
        @JvmName("me") get() = getMe()

    /**
     * The stored user with my public uuid, or null when there is none.
     */
    fun getMe(): BringUser? = userDao.get(userSettings.bringUserPublicUuid)

    /**
     * My stored user now (if there is one), then each user pushed to [meObservable].
     */
    fun currentObservableUser(): Observable<BringUser> {
        // With no stored user the Maybe completes empty, so the stream starts directly with pushed
        // users; the subject is subscribed only after that first read completes.
        return Maybe.fromCallable<BringUser> { getMe() }.toObservable().concatWith(meObservable)
    }

    /**
     * Loads my account from the backend, applies its locale and stores whether my email is
     * verified (UNKNOWN when the request failed).
     */
    fun syncCurrentUser(): Single<BringUserEmailVerificationStatus> {
        // Order matters: the locale is applied while the full account is still in the stream,
        // because after the map only the status remains.
        return bringUserService.syncCurrentUser(userSettings.userIdentifier)
                .doOnSuccess(CurrentUserLocaleUpdater(this))
                .map(EmailVerificationStatusMapper)
                .doOnSuccess(VerificationStatusUpdater(this))
    }

    /**
     * All stored users, ordered by email.
     */
    val allUsers: List<BringUser>
        get() {
            // The SQL has no placeholders, so the argument array is empty.
            val cursor = userDao.database.rawQuery(
                "SELECT public_uuid, name, email, photo_path, push_enabled FROM USER ORDER BY email ASC",
                arrayOf<String>()
            )
            return userDao.mapper.mapAll(cursor)
        }

    /**
     * Updates my profile on the backend (see [BringUserService.updateUser]); storing the returned
     * user is left to the caller.
     */
    fun updateUser(userUuid: String, name: String, email: String, photoBytes: ByteArray?): Single<NetworkResult<BringUser>> {
        return bringUserService.updateUser(userUuid, name, email, photoBytes)
    }

    fun getCurrentListUuid(): String? = userSettings.bringListUuid

    /**
     * The stored user with this public uuid; null for a null uuid or an unknown user.
     */
    fun getUserByPublicUuid(publicUuid: String?): BringUser? = publicUuid?.let { userDao.get(it) }

    fun myselfNeedsSetup(): Boolean {
        // Each `me` here is a separate DAO lookup.
        return me == null || me?.name == null || me?.photoPath == null
    }

    fun myselfIsAnonymous(): Boolean {
        return me == null || me?.email.isNullOrBlank()
    }

    fun getAllUsersForList(listUuid: String?): List<BringUser> {
        // A null list uuid returns an empty list without querying.
        return listUuid?.let {
            val query = listUserDao.database.rawQuery("SELECT publicUserUuid from LIST_USER WHERE listUuid=?", arrayOf(it))
            // `use` closes the cursor; the query selects only the user column, so it is read by name.
            val publicUserUUIDs = query.use { cursor ->
                cursor.asSequence().mapNotNull { it.getString(it.getColumnIndexOrThrow("publicUserUuid")) }.toList()
            }
            userDao.getUsers(publicUserUUIDs)
        } ?: emptyList()
    }

    // The user query must run before the LIST_USER rows are deleted, because it counts those rows.
    // Example: A is only in L1, B is in L1 and L2; exiting L1 deletes A with its picture and keeps
    // B.
    fun exitFromBringList(listUuid: String) {
        // users that belong to no other list than this one
        val query = listUserDao.database.rawQuery("SELECT * from LIST_USER GROUP BY publicUserUuid HAVING publicUserUuid IN (SELECT publicUserUuid from LIST_USER WHERE listUuid=?) AND COUNT(*) = 1", arrayOf(listUuid))

        // `use` closes the cursor after the last row, and rows the mapper returns null for are
        // skipped.
        val userUuidsForList = query.use { cursor ->
            cursor.asSequence().mapNotNull { ListUserMapper.mapWithoutClosing(it)?.publicUuid }.toList()
        }
        Timber.d("Delete local List $listUuid and its users ${userUuidsForList.map { userDao.get(it)?.email }}")
        // Each user's picture and USER row are removed one at a time; the list's membership rows
        // go afterwards in one delete.
        userUuidsForList.forEach {
            val args = arrayOf(it)
            profilePictureStorage.deleteBitMap(it)
            userDao.database.delete("USER", "public_uuid=?", args)
        }
        if (!listUuid.isNullOrBlank()) {
            listUserDao.briteDatabase.delete("LIST_USER", "listUuid=?", listUuid)
        }
    }

    // Login, social sign-in, anonymous sign-up, magic login and sign-up all pass false, so the
    // received tokens are stored for a new user.
    fun login(email: String, password: String, currentListUuid: String?): Single<BringLoginResult> {
        return bringUserService.login(email, password, currentListUuid).compose(saveResultLocally(false))
    }

    fun socialSignIn(token: String, authProvider: String): Single<BringLoginResult> {
        return bringUserService.socialSignIn(token, authProvider).compose(saveResultLocally(false))
    }

    fun createAnonymousUser(): Single<BringLoginResult> {
        return bringUserService.signUpAnonym().compose(saveResultLocally(false))
    }

    /**
     * Sends the locale to the backend and applies the locale it confirms; a failed request leaves
     * the local locale unchanged.
     */
    fun updateUserLocale(language: String?, country: String?): Single<NetworkResult<BringUserLocaleUpdateResponse>> {
        return bringUserService.updateUserLocale(userSettings.bringUserUuid, language, country).doOnSuccess(UserLocaleUpdater(this))
    }

    fun magicLogin(code: String): Single<BringLoginResult> {
        return bringUserService.magicLogin(code).compose(saveResultLocally(false))
    }

    fun createUser(email: String): Single<BringLoginResult> {
        return bringUserService.signUp(email)
                .compose(saveResultLocally(false))
    }

    fun completeRegistration(userUuid: String, email: String): Single<BringLoginResult> {
        // The only path that passes true: the tokens migrate the existing local account to this
        // email instead of being stored as a new one.
        return bringUserService.completeSignUp(userUuid, email).compose(saveResultLocally(true))
    }

    // A Failure is rethrown, so the Single errors and nothing is saved. A Success is persisted in
    // doOnSuccess before the caller receives it, in this order: user row, list uuid, identity
    // preferences, tokens, then the tracking ids.
    private fun saveResultLocally(removeAnonymousAccount: Boolean): SingleTransformer<NetworkResult<BringLoginResult>, BringLoginResult> {
        return SingleTransformer { emitter ->
            emitter.map { result ->
                when (result) {
                    is NetworkResult.Success -> result.data
                    is NetworkResult.Failure -> throw result.throwable
                }
            }.doOnSuccess { loginResult: BringLoginResult ->
                val myEmail = loginResult.email
                val myPublicUserUuid = loginResult.userPublicUuid
                val myName = loginResult.name
                val myPhotoPath = loginResult.photoPath
                val refreshToken = loginResult.refreshToken
                val accessToken = loginResult.accessToken
                val userUuid = loginResult.userUuid
                val bringListUUID = loginResult.bringListUUID

                userDao.create(BringUser(myEmail, myName ?: "", myPublicUserUuid, myPhotoPath))
                // The list uuid is written and announced only when present; otherwise the current
                // list setting is left untouched.
                if (bringListUUID.isNotNullOrBlank()) {
                    userSettings.preferences.writeOrRemovePreference(BringPreferenceKey.BRING_LIST_UUID, bringListUUID)
                    userSettings.listChangedObservable.onNext(bringListUUID)
                }

                userSettings.preferences.writeOrRemovePreference(BringPreferenceKey.EMAIL, myEmail)
                userSettings.preferences.writeOrRemovePreference(BringPreferenceKey.BRING_USER_PUBLIC_UUID, myPublicUserUuid)
                userSettings.preferences.writeOrRemovePreference(BringPreferenceKey.BRING_USER_UUID, userUuid)
                // Tokens are handed on only when both are non-blank; if either is missing, neither
                // is stored.
                if (accessToken.isNotNullOrBlank() && refreshToken.isNotNullOrBlank()) {
                    if (removeAnonymousAccount) {
                        authenticatorManager.bringLocalAccountStore.migrateAccount(myEmail, accessToken, refreshToken)
                    } else {
                        authenticatorManager.initiallyStoreTokensForNewUser(accessToken, refreshToken)
                    }
                }
                appsFlyerWrapper.updateCustomerId(myPublicUserUuid)
                bringBrazeManager.identifyUser(myPublicUserUuid, myEmail, myName)
            }.doOnError { Timber.e(it, "Something went really wrong") }
        }
    }

    // A null uuid yields a Single that never emits, completes or errors.
    fun loadUsersForList(listUuid: String?): Single<BringUserListAccessor> {
        return if (listUuid == null) Single.never() else bringUserService
                .loadUsersForList(listUuid)
                .map { remoteUsers: List<BringUser> ->
                    val localUsers = getAllUsersForList(listUuid)
                    // This local shadows the store's userDao for the rest of the lambda, including
                    // the accessor built below.
                    val userDao = listUserSyncHelper.userDao
                    Timber.d("onSuccess() called with: listUuid = [$listUuid], remoteUsers = [$remoteUsers], localUsers = [$localUsers]")

                    // All writes below commit together. If any of them throws,
                    // setTransactionSuccessful is skipped and the finally block ends the
                    // transaction without the success mark.
                    listUserSyncHelper.database.beginTransaction()
                    try {

                        val successfullySyncedUsers = ArrayList<BringUser>()
                        remoteUsers.forEach {
                            // Non-null only when the remote user is already a local member of this
                            // list.
                            val localUser = localUsers.firstOrNull { local -> local.publicUuid == it.publicUuid }
                            listUserSyncHelper.updateUserPhoto(it, localUser)
                            // The user row may already exist through another list, so it is
                            // created or updated before being linked to this list.
                            if (null == localUser) {
                                if (null == userDao.get(it.publicUuid)) {
                                    userDao.create(it)
                                } else {
                                    userDao.update(it)
                                }
                                listUserSyncHelper.listUserDao.add(BringListUser(listUuid, it.publicUuid))
                            } else {
                                userDao.update(it)
                            }
                            // Users that cannot be read back are not counted as synced, so they
                            // can land in the delete set below.
                            val userOnDb = userDao.get(it.publicUuid)
                            if (userOnDb != null) {
                                successfullySyncedUsers.add(userOnDb)
                            }
                        }

                        // Example: local members A and B, remote members B and C; C is created and
                        // linked, B is updated, and only A is deleted from this list.
                        val publicUuidsToDelete = localUsers.map { it.publicUuid } - successfullySyncedUsers.map { it.publicUuid }

                        if (publicUuidsToDelete.isNotEmpty()) {
                            listUserSyncHelper.deleteObsoleteLocalUsers(listUuid, publicUuidsToDelete)
                        }
                        listUserSyncHelper.database.setTransactionSuccessful()
                    } finally {
                        listUserSyncHelper.database.endTransaction()
                    }
                    // Built from the database after the transaction ends: membersWithoutMe are the
                    // remote members minus my uuid, as they are stored.
                    val myPublicUuid = listUserSyncHelper.bringUserSettings.bringUserPublicUuid
                    BringUserListAccessor(
                            listUuid = listUuid,
                            me = userDao.get(myPublicUuid),
                            membersWithoutMe = ArrayList(userDao.getUsers(remoteUsers.map(BringUser::publicUuid) - (myPublicUuid ?: ""))))
                }
                .doOnSuccess {
                    // This reaches currentObservableUser subscribers whenever my row was found.
                    it.me?.let { meObservable.onNext(it) }
                }
    }

    // concatMapSingleDelayError runs the lists one at a time, in order, and raises any errors only
    // after every list has been tried. A load that never ends, such as one with a null uuid, holds
    // back the lists after it.
    fun syncLists(listsToSync: List<BringUserList>): Flowable<Optional<BringUserListAccessor>> {
        return Flowable.fromIterable(listsToSync.map(BringUserList::listUuid).map(this::loadUsersForList))
                .concatMapSingleDelayError { it }
                .doOnNext { value -> Timber.i("SYNCING BringUsers for listUuid: " + value.listUuid) }
                .map { Optional.of(it) }
    }

}
