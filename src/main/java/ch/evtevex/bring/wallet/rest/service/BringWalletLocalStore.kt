/*
 * Keeps the user's loyalty cards in loyaltyCardsDao in step with the backend and broadcasts the
 * wallet to observers. Each change goes to walletService first, and only a successful result is
 * written to the DAO. Whether the call succeeds or fails, the full DAO contents are then pushed
 * through walletSubject, which nordaDexWallet exposes.
 */
package ch.evtevex.bring.wallet.rest.service

import ch.evtevex.bring.connect.persistence.BringWalletSettings
import ch.evtevex.bring.lib.helpers.BringFactoryResetWorker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.wallet.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.model.BringWallet
import ch.evtevex.bring.wallet.persistence.BringLoyaltyCardsDao
import ch.evtevex.bring.wallet.rest.service.BringWalletService.CreateOrUpdateLoyaltyCardResult

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringWalletLocalStore @Inject constructor(private val walletService: BringWalletService,
                                                private val loyaltyCardsDao: BringLoyaltyCardsDao,
                                                private val userSettings: BringUserSettings,
                                                private val walletSettings: BringWalletSettings) : BringFactoryResetWorker {
    /**
     * A relay has no error or completion events, so it never terminates; it replays the latest
     * wallet to each new subscriber.
     */
    private val walletSubject = BehaviorRelay.create<BringWallet>()

    override fun reset() {
        loyaltyCardsDao.deleteAll()
        walletSettings.reset()
    }

    internal fun syncWallet(): Single<Boolean> {
        // Without a user UUID there is nothing to fetch, so sync reports success and leaves the
        // local cards as they are.
        return if (userSettings.bringUserUUID.isNullOrBlank()) {
            Single.just(true)
        } else {
            walletService.getWallet(userSettings.bringUserUUID)
                    .doOnSuccess { result: BringWalletService.WalletResult ->
                        if (result is BringWalletService.WalletResult.Successful) {
                            // Removes local cards missing from the backend list before re-creating
                            // every backend card, so stale cards do not survive the sync.
                            loyaltyCardsDao.deleteAllNotOnBackend(result.wallet.loyaltyCards)
                            for (card in result.wallet.loyaltyCards)
                                loyaltyCardsDao.createCard(card)
                        }
                    }
                    .doOnEvent { _, _ -> walletSubject.accept(BringWallet(loyaltyCardsDao.all)) }
                    .map { true }
        }
    }

    fun nordaDexWallet(): Observable<BringWallet> {
        // The snapshot is read when this method is called, not on subscribe, and is emitted before
        // the relay's replayed and later wallets.
        return walletSubject.startWith(BringWallet(loyaltyCardsDao.all))
    }

    fun saveNewLoyaltyCard(loyaltyCard: BringLoyaltyCard): Single<Boolean> {
        return walletService.saveLoyaltyCard(userSettings.bringUserUUID, loyaltyCard)
                .doOnSuccess { result: BringWalletService.CreateOrUpdateLoyaltyCardResult ->
                    if (result is CreateOrUpdateLoyaltyCardResult.Successful) {
                        loyaltyCardsDao.createCard(result.wallet)
                    }
                }
                .map { createOrUpdateLoyaltyCardResult -> createOrUpdateLoyaltyCardResult is CreateOrUpdateLoyaltyCardResult.Successful }
                .doOnEvent { _, _ -> walletSubject.accept(BringWallet(loyaltyCardsDao.all)) }
    }

    fun updateLoyaltyCard(loyaltyCard: BringLoyaltyCard): Single<Boolean> {
        // The card must already carry a uuid; a null one throws before any request is made.
        return walletService.updateLoyaltyCard(userSettings.bringUserUUID, loyaltyCard.uuid!!, loyaltyCard)
                .doOnSuccess { result: BringWalletService.CreateOrUpdateLoyaltyCardResult ->
                    if (result is CreateOrUpdateLoyaltyCardResult.Successful) {
                        loyaltyCardsDao.updateCard(result.wallet)
                    }
                }
                .map { createOrUpdateLoyaltyCardResult -> createOrUpdateLoyaltyCardResult is CreateOrUpdateLoyaltyCardResult.Successful }
                .doOnEvent { _, _ -> walletSubject.accept(BringWallet(loyaltyCardsDao.all)) }
    }

    fun deleteLoyaltyCard(loyaltyCardUuid: String): Single<Boolean> {
        return walletService.deleteLoyaltyCard(userSettings.bringUserUUID, loyaltyCardUuid)
                .doOnSuccess { loyaltyCardDeleted ->
                    if (loyaltyCardDeleted)
                        loyaltyCardsDao.deleteByUuid(loyaltyCardUuid)
                }
                .doOnEvent { _, _ -> walletSubject.accept(BringWallet(loyaltyCardsDao.all)) }
    }

}
