package ch.evtevex.bring.wallet.common

import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.common.model.BringWallet
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.lib.rest.service.BringUserProfileService

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler

import java.util.ArrayDeque
import java.util.Optional

import timber.log.Timber

/**
 * Wraps the local wallet store and takes part in sync. Whether sync runs depends on walletToggle,
 * which is checked on each call.
 */
class BringWalletManager(
    val walletToggle: BinaryFeatureToggle,
    val localWalletStore: BringLocalWalletStore,
    userProfileService: BringUserProfileService,
    locationProvider: BringLocationProvider,
    networkUtil: BringNetworkUtil,
    val userSettings: BringUserSettings,
    val trackingManager: BringWalletTrackingManager,
    scheduler: ExecutorScheduler,
) : Syncable {

    private val walletActionToggleQueue = ArrayDeque<Single<Optional<BringWallet>>>()

    override fun getSyncedEntityName(): String {
        return "Wallet"
    }

    /**
     * Reads only the first wallet the store emits. If the stream completes without emitting, the
     * result is an empty Optional. If several cards share the code, the first one wins.
     */
    fun getLoyaltyCardForCode(code: String): Single<Optional<BringLoyaltyCard>> {
        return localWalletStore.bringWallet
            .map { Optional.ofNullable(it.loyaltyCards.firstOrNull { loyaltyCard -> loyaltyCard.code == code }) }
            .first(Optional.empty())
    }

    fun getVoucherForCode(code: String): Single<Optional<BringVoucher>> {
        return localWalletStore.bringWallet
            .map { Optional.ofNullable(it.vouchers.firstOrNull { voucher -> voucher.code == code }) }
            .first(Optional.empty())
    }

    /**
     * The type argument, not a field of the card, decides the stored barcode type. Returns true
     * only when the store yields a present value.
     */
    fun saveNewLoyaltyCard(loyaltyCard: BringLoyaltyCard, type: BringBarcodeType?): Single<Boolean> {
        return localWalletStore.saveNewLoyaltyCard(
            name = loyaltyCard.name,
            code = loyaltyCard.code,
            type = type,
            retailerIdentifier = loyaltyCard.retailer,
            showOnMainScreen = loyaltyCard.showOnMain,
            backgroundColor = loyaltyCard.backgroundColorHex,
            logoImage = loyaltyCard.logoImage
        )
            .map {
                it.isPresent
            }
    }

    /**
     * Store errors are turned into SyncResult.Failure, so this Single succeeds even when the sync
     * fails. When the toggle is off, the store is never touched.
     */
    override fun sync(): Single<SyncResult> {
        val userIdentifier = userSettings.getUserIdentifier()
        return if (walletToggle.isEnabled) {
            Timber.i("wallet feature enabled --> syncing wallet")
            localWalletStore.syncWallet(userIdentifier)
                .map<SyncResult> { SyncResult.Success }
                .onErrorReturn { SyncResult.Failure(it) }
        } else {
            Timber.i("wallet feature not enabled --> not syncing wallet")
            Single.just(SyncResult.NotPerformed)
        }
    }

    fun updateLoyaltyCard(loyaltyCard: BringLoyaltyCard): Single<Boolean> {
        // False means the store returned an empty Optional, not an error.
        return localWalletStore.updateLoyaltyCard(loyaltyCard).map {
            it.isPresent
        }
    }
}
