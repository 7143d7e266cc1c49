/*
 * Connects the app to the wallet kept by the local store. Lookups read the first wallet the store
 * emits. Saves, updates and deletes pass through to the store, and any Optional results become
 * Booleans. sync() checks the feature toggle on every call and maps the store's sync outcome to a
 * SyncResult. Voucher creation and updates also hand the stored voucher to tracker consumers,
 * which reach the tracking managers through this class's trackingManager.
 */
package ch.evtevex.bring.wallet.common

import ch.evtevex.bring.lib.preferences.BringUserSettings
import javax.inject.Named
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
import io.reactivex.rxjava3.core.Scheduler

import java.util.ArrayDeque
import java.util.Optional

import timber.log.Timber

class BringWalletManager(
    @Named("isLoyaltyCardsEnabled") val walletToggle: BinaryFeatureToggle,
    val localWalletStore: BringLocalWalletStore,
    userProfileService: BringUserProfileService,
    locationProvider: BringLocationProvider,
    networkUtil: BringNetworkUtil,
    val userSettings: BringUserSettings,
    val trackingManager: BringWalletTrackingManager,
    scheduler: Scheduler,
) : Syncable {

    private val walletActionToggleQueue = ArrayDeque<Single<Optional<BringWallet>>>()

    override val syncedEntityName: String
        get() = "Wallet"

    /**
     * The loyalty cards of the current wallet that the user chose to show on the main screen.
     */
    val loyaltyCardsOnMain: List<BringLoyaltyCard>
        get() = localWalletStore.walletSubject.value?.loyaltyCards.orEmpty().filter { it.showOnMain }

    /**
     * Searches only the first wallet the store emits. If no card has this code, or the stream
     * completes without emitting, the Single gives an empty Optional instead of an error. When
     * several cards share the code, the first one in list order wins.
     */
    fun getLoyaltyCardForCode(code: String): Single<Optional<BringLoyaltyCard>> {
        return localWalletStore.bringWallet
            .map { Optional.ofNullable(it.loyaltyCards.firstOrNull { loyaltyCard -> loyaltyCard.code == code }) }
            .first(Optional.empty())
    }

    /**
     * Follows the same rules as the card lookup. The first voucher with a matching code is
     * returned, and an empty Optional is returned when there is none or no wallet was emitted.
     */
    fun getVoucherForCode(code: String): Single<Optional<BringVoucher>> {
        return localWalletStore.bringWallet
            .map { Optional.ofNullable(it.vouchers.firstOrNull { voucher -> voucher.code == code }) }
            .first(Optional.empty())
    }

    /**
     * The barcode type is passed separately and is not taken from the card. Every other field is
     * copied from the card into the store call.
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
                // A present Optional means the store returned the saved card, so the result is
                // true.
                it.isPresent
            }
    }

    /**
     * The user identifier is read before the toggle check, so it is read even when no sync runs.
     */
    override fun sync(): Single<SyncResult> {
        val userIdentifier = userSettings.userIdentifier
        return if (walletToggle.isEnabled) {
            Timber.i("wallet feature enabled --> syncing wallet")
            // Errors from the store sync become SyncResult.Failure and do not reach the subscriber
            // as errors, so the caller always receives a SyncResult.
            localWalletStore.syncWallet(userIdentifier)
                .map<SyncResult> { SyncResult.Success }
                .onErrorReturn { SyncResult.Failure(it) }
        } else {
            Timber.i("wallet feature not enabled --> not syncing wallet")
            Single.just(SyncResult.NotPerformed)
        }
    }

    /**
     * Adds the voucher with this uuid (from a link) to the wallet and tracks it. True when the
     * voucher was added.
     */
    fun createVoucher(voucherUuid: String): Single<Boolean> {
        // The tracker runs before the map, so it still sees the Optional holding the created
        // voucher. After that, only the Boolean is passed on.
        return localWalletStore.createVoucher(voucherUuid)
            .doOnSuccess(BringWalletManagerCreateVoucherTracker(this))
            .map(BringWalletManagerCreateVoucherIsPresent)
    }

    /**
     * Changes whether the voucher shows on the main screen and tracks the save. True when saved.
     */
    fun updateVoucher(voucher: BringVoucher, showOnMain: Boolean): Single<Boolean> {
        // A voucher without a uuid cannot be addressed in the store, so the method returns false
        // without making any store call or tracking anything.
        val uuid = voucher.uuid ?: return Single.just(false)
        return localWalletStore.updateVoucher(uuid, showOnMain)
            .doOnSuccess(BringWalletManagerUpdateVoucherTracker(this))
            .map(BringWalletManagerUpdateVoucherIsPresent)
    }

    /**
     * A voucher without uuid was never stored on the backend, so there is nothing to delete.
     */
    fun deleteVoucher(voucher: BringVoucher): Single<Boolean> {
        val uuid = voucher.uuid ?: return Single.just(false)
        return localWalletStore.deleteVoucher(uuid)
    }

    fun deleteLoyaltyCard(loyaltyCardUuid: String): Single<Boolean> {
        return localWalletStore.deleteLoyaltyCard(loyaltyCardUuid)
    }

    /**
     * The result is true only when the store returns a present Optional for the updated card.
     */
    fun updateLoyaltyCard(loyaltyCard: BringLoyaltyCard): Single<Boolean> {
        return localWalletStore.updateLoyaltyCard(loyaltyCard).map {
            it.isPresent
        }
    }
}
