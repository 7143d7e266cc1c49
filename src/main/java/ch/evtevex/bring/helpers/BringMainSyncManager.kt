/*
 * Runs the app's background sync as one ordered chain of steps, each a Single that ends in a
 * Boolean. sync builds the steps, concat runs them one after another, and the wear status is
 * refreshed after each one. Most steps catch their own errors so a failed remote call does not
 * stop the rest. syncMessages, syncNotifications and the list part of syncListsAndUsers have no
 * such fallback, so an error there ends the chain.
 */
package ch.evtevex.bring.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import ch.evtevex.bring.activities.invitations.BringInvitationStateActivity
import ch.evtevex.bring.bundles.BringBundleManager
import ch.evtevex.bring.bundles.model.BringBundle
import ch.evtevex.bring.core.itemsearch.BringItemSearchManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.inspirations.model.template.BringInspirationStream
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore
import ch.evtevex.bring.lib.helpers.BringFeatureManager
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringInvitation
import ch.evtevex.bring.lib.model.BringModelResetter
import ch.evtevex.bring.lib.model.BringUserList
import ch.evtevex.bring.lib.model.BringUserListAccessor
import ch.evtevex.bring.lib.rest.service.BringDeviceRegistrationService
import ch.evtevex.bring.lib.rest.service.BringInvitationService
import ch.evtevex.bring.lib.rest.service.BringInvitationService.BringLoadInvitationResult.InvitationState
import ch.evtevex.bring.lib.rest.service.BringListSyncManager
import ch.evtevex.bring.lib.rest.service.BringLocalListStore
import ch.evtevex.bring.lib.rest.service.BringLocalNotificationStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.lib.rest.service.BringWearSynchronizer
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler
import ch.evtevex.bring.lib.utils.rx.ApplySchedulers
import ch.evtevex.bring.misc.rest.service.BringLocalMessageStore
import ch.evtevex.bring.partners.BringPartnersManager
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.BringWalletManager
import com.google.common.base.Optional
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.apache.commons.lang3.StringUtils
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringMainSyncManager @Inject constructor(
    private val context: Context,
    private val bringLocalUserStore: BringLocalUserStore,
    private val bringLocalListStore: BringLocalListStore,
    private val bringLocalUserSettingsStore: BringLocalUserSettingsStore,
    private val bringDeviceRegistrationService: BringDeviceRegistrationService,
    private val resetter: BringModelResetter,
    private val listSyncManager: BringListSyncManager,
    private val bringInvitationService: BringInvitationService,
    private val bringFeatureManager: BringFeatureManager,
    private val localNotificationStore: BringLocalNotificationStore,
    private val bringUserSettings: BringUserSettings,
    private val localInspirationStore: BringLocalInspirationStore,
    private val localMessageStore: BringLocalMessageStore,
    private val wearSynchronizer: BringWearSynchronizer,
    private val jobScheduler: BringJobScheduler,
    private val crashReporting: BringCrashReporting,
    private val bundleManager: BringBundleManager,
    private val partnersManager: BringPartnersManager,
    private val itemSearchManager: BringItemSearchManager,
    private val walletManager: BringWalletManager
) {

    /**
     * All step Singles are created here before any of them runs, so whatever a step method reads
     * outside a lambda is read now; syncInvitations reads the email at this point. The Disposable
     * from subscribe is dropped, so the chain cannot be cancelled, and a second call starts
     * another chain alongside a running one.
     */
    @SuppressLint("CheckResult")
    fun sync() {
        Timber.d("sync() called")
        Single.concat(
            listOf(
                syncListsAndUsers(),
                syncUserSettings(),
                syncNotifications(),
                syncInvitations(),
                syncFeatures(),
                syncTemplates(),
                syncMessages()
            )
        )
            .doOnNext { wearSynchronizer.updateStatus() }
            .subscribe({ Timber.d("MainSync finished") }) { e -> Timber.e(e, "MainSync failed") }
    }

    /**
     * Has no error fallback, so a failure here goes straight to sync's error handler; the stored
     * messages are discarded and only true is emitted.
     */
    private fun syncMessages(): Single<Boolean> = localMessageStore.sync()
        .map { true }

    /**
     * Being public, it can also run on its own. syncUsers is called only after the list sync
     * succeeds, so allUserLists is read from the refreshed lists. toList waits for all user
     * emissions and then discards them for true. An error from the list sync is not caught and
     * skips the user sync.
     */
    fun syncListsAndUsers(): Single<Boolean> {
        return bringLocalListStore
            .syncWithItemCount()
            .flatMapPublisher { syncUsers() }
            .toList()
            .map { true }
    }

    /**
     * A failed template sync is logged and replaced by an empty inspiration stream, so this step
     * yields true whether or not the sync worked.
     */
    private fun syncTemplates(): Single<Boolean> {
        return localInspirationStore.sync().compose(ApplySchedulers.applySchedulersSingle2())
            .doOnSuccess { Timber.i("successfully synced template lists") }
            .doOnError { t -> Timber.e(t, "failed to sync template lists") }
            .onErrorReturnItem(BringInspirationStream(emptyList(), emptyList()))
            .map { true }
    }

    /**
     * Syncs users for the lists allUserLists returns when this is called. doFinally follows
     * observeOn, so it runs on the main thread whether the sync completes, fails or is cancelled.
     * It starts device registration without keeping its Disposable and schedules the instance-id
     * job. An error becomes one absent Optional, so the caller's toList still completes.
     */
    private fun syncUsers(): Flowable<Optional<BringUserListAccessor>> {
        return bringLocalUserStore
            .syncFlowable(bringLocalListStore.allUserLists)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                bringDeviceRegistrationService.performDeviceRegistration().subscribe()
                jobScheduler.scheduleInstanceIdRegistrationJob()
            }
            .onErrorReturnItem(Optional.absent())
    }

    /**
     * ensureDefaultList runs after the settings arrive, but its result is dropped and the original
     * sync result is passed on. Only NEEDS_MODEL_RELOAD resets the model on the main thread, then
     * sends pending requests and syncs the current list, whose Boolean becomes the step result.
     * Any other result gives true, and an error in any part is logged and turns into false.
     */
    private fun syncUserSettings(): Single<Boolean> {
        return bringLocalUserSettingsStore.syncUserSettingsFromRemote()
            .flatMap { syncResult -> ensureDefaultList(bringLocalListStore.allUserLists).map { syncResult } }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { result ->
                when (result) {
                    BringLocalUserSettingsStore.Result.NEEDS_MODEL_RELOAD -> {
                        resetter.resetBringModel()
                        listSyncManager.sendPendingRequestsAndSyncCurrentListObs()
                    }
                    else -> Single.just(true)
                }
            }
            .doOnError { t -> Timber.e(t, "failed to sync user settings from backend") }
            .onErrorReturnItem(false)
    }


    /**
     * Example: lists A and B with default C, which is no longer among them, sets A as the default.
     * Empty lists yield false and change nothing, and a default matching a list's uuid yields true
     * without a store call.
     */
    private fun ensureDefaultList(lists: List<BringUserList>): Single<Boolean> {
        if (lists.isEmpty()) {
            return Single.just(false)
        }
        val defaultListUUID = bringUserSettings.defaultListUUID
        if (defaultListUUID != null && lists.firstOrNull { it.listUuid == defaultListUUID } != null) {
            return Single.just(true)
        }
        // default list is not yet set or was deleted
        return bringLocalUserSettingsStore.setListAsDefaultList(lists.first().listUuid)
    }

    /**
     * Only a SUCCESSFULL result opens the invitation screen. Load failures are logged and become
     * GENERIC_ERROR, and a missing or blank email gives NO_INVITATION without any request. Every
     * state then maps to true, so the state only decides whether the screen is shown.
     */
    private fun syncInvitations(): Single<Boolean> {
        return if (bringUserSettings.email.isNotNullOrBlank()) {
            bringInvitationService.loadInvitationsForEmail(bringUserSettings.email)
                .doOnSuccess { result ->
                    when (result.invitationState) {
                        InvitationState.SUCCESSFULL -> showInvitation(result.invitation)
                        else -> Unit
                    }
                }
                .doOnError { t -> Timber.e(t, "exception while loading invitations") }
                .map { it.invitationState }
                .onErrorReturnItem(InvitationState.GENERIC_ERROR)
        } else {
            Single.just(InvitationState.NO_INVITATION)
        }
            .map { true }
    }

    /**
     * The extras use string keys that the receiving screen must read under the same names.
     * CLEAR_TASK takes effect only together with NEW_TASK, which Android also requires when
     * starting an activity from a non-Activity context. The pair clears the task the activity is
     * launched into, leaving the invitation screen at its root.
     */
    private fun showInvitation(bringInvitation: BringInvitation) {
        val intent = Intent(context, BringInvitationStateActivity::class.java)
        intent.putExtra("invitationUuid", bringInvitation.uuid)
        intent.putExtra("fromEmail", bringInvitation.fromEmail)
        intent.putExtra("toEmail", bringInvitation.toEmail)
        intent.putExtra("listUuid", bringInvitation.bringListUuid)
        intent.putExtra("listTheme", bringInvitation.listTheme)
        intent.putExtra("listName", bringInvitation.listName)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Feature validation runs first, then bundles. loadBundles never fails, so the model sync
     * starts after every successful validation, and one wallet sync runs for each value the
     * partners sync emits. An error at any point, validation included, is reported, skips the rest
     * and leaves one false, and the step yields true either way.
     */
    private fun syncFeatures(): Single<Boolean> {
        return bringFeatureManager
            .validateAndSynchronizeFeatures()
            .flatMap { loadBundles() }
            .doOnSuccess { itemSearchManager.syncMLModel() }
            .flatMapPublisher { partnersManager.syncIsLinkedToGoogleListsAPI() }
            .flatMapSingle { walletManager.syncWallet() }
            .doOnError { e -> crashReporting.logAndReport(e, "Failed to synchronize features") }
            .onErrorReturnItem(false)
            .toList()
            .map { true }
    }

    /**
     * fromCallable defers the block, so the settings are read when this step's turn comes rather
     * than when sync builds the chain. StringUtils.isNotBlank treats null as blank, so nothing is
     * synced without a stored registration id. True is emitted unless the store call throws, which
     * fails the step.
     */
    private fun syncNotifications(): Single<Boolean> {
        return Single.fromCallable {
            if (StringUtils.isNotBlank(bringUserSettings.gcmRegistrationId)) {
                val bringListUUID = bringUserSettings.bringListUUID
                localNotificationStore.syncNotificationsForListUuid(bringListUUID)
            }
            true
        }
    }

    /*
     * Syncs the bundles
     *
     * @return List of bundles (at least an empty list. Never null)
     */
    private fun loadBundles(): Single<List<BringBundle>> {
        // A bundle error is logged and replaced by an empty list, which keeps syncFeatures from
        // stopping before the model, partners and wallet syncs.
        return bundleManager.sync().doOnSuccess { Timber.d("Loaded themed bundles correctly") }
            .doOnError { e -> Timber.e(e, "An error occurred loading bundles") }
            .onErrorReturnItem(emptyList())
    }
}
