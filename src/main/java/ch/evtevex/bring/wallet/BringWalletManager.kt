/*
 * Turns scanned loyalty cards into queued scan requests and, while the device is online, sends
 * every queued request through the user profile service before clearing the queue; it also gates
 * the wallet sync behind the feature flag. Enqueueing runs on the given scheduler, which by
 * default wraps a new single-thread executor, so queue additions from this path happen one at a
 * time. Requests built while offline stay in the queue and go out with the next scan made while
 * connected.
 */
package ch.evtevex.bring.wallet

import ch.evtevex.bring.lib.helpers.BringLocationManager
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.retrofit.requests.BringLoyaltyCardScannedRequest
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.utils.extensions.orDefault
import ch.evtevex.bring.utils.extensions.toKt
import ch.evtevex.bring.wallet.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.rest.service.BringWalletLocalStore

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.ArrayDeque
import java.util.concurrent.Executors

import timber.log.Timber

class BringWalletManager(
        private val isWalletEnabled: Boolean,
        private val walletLocalStore: BringWalletLocalStore,
        private val userProfileService: BringUserProfileService,
        private val locationManager: BringLocationManager,
        private val networkUtil: BringNetworkUtil,
        private val userSettings: BringUserSettings,
        private val scheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor())
) {

    /**
     * Holds scan requests not yet sent; it lives only in memory, grows by one for each scan of a
     * card with a uuid, and is emptied by the send step below.
     */
    val queue: ArrayDeque<BringLoyaltyCardScannedRequest> = ArrayDeque()

    fun loyaltyCardScanned(loyaltyCard: BringLoyaltyCard): Single<Boolean> = when {
        // A card without a uuid cannot form a request, so the call reports success without
        // enqueueing or sending anything.
        loyaltyCard.uuid == null -> {
            Single.just(true)
        }
        else                     -> Single.fromCallable {
            // List uuid and current location are read at scan time, so a request sent later still
            // carries the values from when the card was scanned.
            queue.add(BringLoyaltyCardScannedRequest(
                    bringListUUID = userSettings.bringListUUID,
                    bringLoyaltyCardUUID = loyaltyCard.uuid!!,
                    bringLoyaltyCardName = loyaltyCard.name,
                    bringLoyaltyCardNumber = loyaltyCard.code,
                    bringLoyaltyCardType = loyaltyCard.codeType.name,
                    bringCardRetailer = loyaltyCard.retailer.orDefault(),
                    showCardOnMain = loyaltyCard.showOnMain,
                    bringCardBackgroundColor = loyaltyCard.backgroundColor.orDefault(),
                    location = locationManager.currentLocation.toKt()
            ))
        }
                .subscribeOn(scheduler)
                .doOnSuccess { Timber.d("enqueued loyalty scan event: $queue") }
                .flatMap {
                    // With a queue of three requests (two left from offline scans plus this one),
                    // three sends start and their results are gathered into one list; doOnEvent
                    // fires on success and on error, so the queue is cleared either way and an
                    // error still reaches the caller.
                    if (networkUtil.isConnected && queue.isNotEmpty()) {
                        // fromIterable walks the live deque, and flatMapSingle subscribes to every
                        // send without waiting for the previous one, so completion order can
                        // differ from queue order.
                        Observable.fromIterable(queue)
                                .flatMapSingle { toEmit ->
                                    userProfileService.sendLoyaltyCardScannedEvent(toEmit, scheduler)
                                            .map { toEmit }
                                            .doOnSuccess { Timber.d("sent loyalty scan event: $it") }
                                }
                                .toList()
                                .doOnEvent { _, _ -> queue.clear() }
                                .doOnSuccess { Timber.d("queue cleared") }
                                .map { true }
                    } else {
                        // Offline, the new request stays queued and the caller still receives
                        // true.
                        Single.just(true)
                                .doOnSuccess { Timber.d("offline not sending events") }
                    }
                }
    }

    /**
     * Returns the local store's sync result when the feature flag is on, and a plain true when it
     * is off.
     */
    fun syncWallet(): Single<Boolean> {
        return when {
            isWalletEnabled -> {
                Timber.i("wallet feature enabled --> syncing wallet")
                walletLocalStore.syncWallet()
            }
            else            -> {
                Timber.i("wallet feature not enabled --> not syncing wallet")
                Single.just(true)
            }
        }
    }
}
