package ch.evtevex.bring.wallet.common.rest.service

import android.database.Cursor
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.common.model.BringWallet
import ch.evtevex.bring.wallet.common.persistence.BringLoyaltyCardDao
import ch.evtevex.bring.wallet.common.persistence.BringLoyaltyCardMapper
import ch.evtevex.bring.wallet.common.persistence.BringVoucherDao
import ch.evtevex.bring.wallet.common.persistence.BringVoucherMapper
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Local persistence of the wallet's loyalty cards and vouchers.
 */
@Singleton
class BringLocalWalletStore @Inject constructor(
	val walletService: BringWalletService,
	val loyaltyCardDao: BringLoyaltyCardDao,
	val voucherDao: BringVoucherDao,
	val userSettings: BringUserSettings) : FactoryResetWorker {

	/**
	 * Seeded from the database at construction, so the first subscriber gets the stored wallet
	 * without waiting for a sync.
	 */
	val walletSubject: BehaviorRelay<BringWallet> = BehaviorRelay.createDefault(loadWalletFromDao())

	/**
	 * Each read builds a new shared stream; the relay replays the latest wallet to every new
	 * subscriber.
	 */
	val bringWallet: Observable<BringWallet>
		get() = walletSubject.share()

	fun loadWalletFromDao(): BringWallet {

		// A failing table yields an empty list, so a broken loyalty-card read still lets the
		// vouchers load.
		val loyaltyCards = try {
			val cursor: Cursor = loyaltyCardDao.database.rawQuery(
				"SELECT uuid, name, retailer, code, codeType, backgroundColor, logoImage, showOnMain, cardOrder FROM LOYALTY_CARDS ORDER BY cardOrder",
				arrayOf<String>())
			BringLoyaltyCardMapper.mapAll(cursor)
		} catch (throwable: Throwable) {
			Timber.e(throwable, "failed to load loyalty cards from database")
			emptyList()
		}

		val vouchers = try {
			// Vouchers whose validTo has passed are left out; a null validTo never expires.
			val cursor: Cursor = voucherDao.database.rawQuery(
				"SELECT * FROM VOUCHERS WHERE (validTo IS NULL OR validTo > date('now')) ORDER BY voucherOrder",
				arrayOf<String>())
			BringVoucherMapper.mapAll(cursor)
		} catch (throwable: Throwable) {
			Timber.e(throwable, "failed to load vouchers from database")
			emptyList()
		}

		return BringWallet(loyaltyCards = loyaltyCards, vouchers = vouchers)
	}

	/**
	 * Loads the user's wallet from the backend, replaces the stored cards and vouchers with it and
	 * publishes the stored wallet. Emits true only for a successful load; the wallet tracking
	 * configuration that comes with it is kept for the voucher trackers.
	 */
	fun syncWallet(userIdentifier: String): Single<Boolean> {
		return walletService.bringWalletRetrofitService.getWalletForUser(userIdentifier)
			.mapNetworkResponse {
				walletService.trackingStore.updateTrackingConfiguration(
					BringTrackingConfigurationStore.Companion.Domain.WALLET, tracking)
				BringWallet(
					loyaltyCards = loyaltyCards
						.mapNotNull { BringWalletService.mapLoyaltyCard(it) }
						.sortedWith(BringWalletService.LoyaltyCardOrderComparator()),
					vouchers = vouchers
						.mapNotNull { BringWalletService.mapVoucher(it) }
						.sortedWith(BringWalletService.VoucherOrderComparator()),
				)
			}
			.doOnSuccess(SyncWalletConsumer(this))
			.doOnSuccess(UpdateBringWalletAfterChangeConsumer(this))
			.map(SyncWalletIsSuccess)
	}

	/**
	 * Creates the card on the backend and stores the card it returns. A null type leaves the
	 * barcode type to the backend (manual entry). Empty when the backend refused the card.
	 */
	fun saveNewLoyaltyCard(
		name: String,
		code: String,
		type: BringBarcodeType?,
		retailerIdentifier: String?,
		showOnMainScreen: Boolean,
		backgroundColor: String?,
		logoImage: String?,
	): Single<Optional<BringLoyaltyCard>> {
		return walletService.bringWalletRetrofitService.saveLoyaltyCard(
			userSettings.userIdentifier, name, code, type?.name, retailerIdentifier, showOnMainScreen, backgroundColor, logoImage)
			.mapNetworkResponse(BringWalletService.LoyaltyCardOptional(walletService))
			.doOnSuccess(SaveNewLoyaltyCardConsumer(this))
			.doOnSuccess(UpdateBringWalletAfterChangeConsumer(this))
			.map(UpdateBringWalletAfterChangeOptional)
			.map { optional -> optional.map { it as BringLoyaltyCard } }
	}

	/**
	 * Sends the changed card (it must carry its uuid) and stores what the backend returns. Empty
	 * when the update failed.
	 */
	fun updateLoyaltyCard(loyaltyCard: BringLoyaltyCard): Single<Optional<BringLoyaltyCard>> {
		return walletService.bringWalletRetrofitService.updateLoyaltyCard(
			userSettings.userIdentifier,
			loyaltyCard.uuid!!,
			loyaltyCard.name,
			loyaltyCard.code,
			loyaltyCard.codeType.name,
			loyaltyCard.retailer,
			loyaltyCard.showOnMain,
			loyaltyCard.backgroundColorHex,
			loyaltyCard.logoImage)
			.mapNetworkResponse(BringWalletService.LoyaltyCardOptional(walletService))
			.doOnSuccess(UpdateLoyaltyCardConsumer(this))
			.doOnSuccess(UpdateBringWalletAfterChangeConsumer(this))
			.map(UpdateBringWalletAfterChangeOptional)
			.map { optional -> optional.map { it as BringLoyaltyCard } }
	}

	/**
	 * Deletes the card on the backend and, once that succeeded, locally. True when it was deleted.
	 */
	fun deleteLoyaltyCard(loyaltyCardUuid: String): Single<Boolean> {
		return walletService.bringWalletRetrofitService.deleteLoyaltyCard(userSettings.userIdentifier, loyaltyCardUuid)
			.mapNetworkResponse(BringWalletService.StringIdentity(), "")
			.doOnSuccess(DeleteLoyaltyCardConsumer(this, loyaltyCardUuid))
			.doOnSuccess(UpdateBringWalletAfterDeleteConsumer(this))
			.map(UpdateBringWalletAfterDeleteIsSuccess)
	}

	/**
	 * Adds the voucher with this uuid to the user's wallet and stores it. Empty when the backend
	 * refused it or returned an expired or unreadable voucher.
	 */
	fun createVoucher(voucherUuid: String): Single<Optional<BringVoucher>> {
		return walletService.bringWalletRetrofitService.saveVoucher(userSettings.userIdentifier, voucherUuid)
			.mapNetworkResponse(BringWalletService.VoucherOptional(walletService))
			.doOnSuccess(CreateVoucherConsumer(this))
			.doOnSuccess(UpdateBringWalletAfterChangeConsumer(this))
			.map(UpdateBringWalletAfterChangeOptional)
			.map { optional -> optional.map { it as BringVoucher } }
	}

	/**
	 * A voucher's only editable field is whether it shows on the main screen.
	 */
	fun updateVoucher(voucherUuid: String, showOnMain: Boolean): Single<Optional<BringVoucher>> {
		return walletService.bringWalletRetrofitService.updateVoucher(userSettings.userIdentifier, voucherUuid, showOnMain)
			.mapNetworkResponse(BringWalletService.VoucherOptionalAlt(walletService))
			.doOnSuccess(UpdateVoucherConsumer(this))
			.doOnSuccess(UpdateBringWalletAfterChangeConsumer(this))
			.map(UpdateBringWalletAfterChangeOptional)
			.map { optional -> optional.map { it as BringVoucher } }
	}

	/**
	 * Removes the voucher from the user's wallet on the backend and then locally.
	 */
	fun deleteVoucher(voucherUuid: String): Single<Boolean> {
		return walletService.bringWalletRetrofitService.deleteVoucher(userSettings.userIdentifier, voucherUuid)
			.mapNetworkResponse(BringWalletService.StringIdentityAlt(), "")
			.doOnSuccess(DeleteVoucherConsumer(this, voucherUuid))
			.doOnSuccess(UpdateBringWalletAfterDeleteConsumer(this))
			.map(UpdateBringWalletAfterDeleteIsSuccess)
	}

	/**
	 * An empty where clause deletes every row. The empty wallet is pushed afterwards so
	 * subscribers drop the old cards at once.
	 */
	override fun reset() {
		loyaltyCardDao.database.delete("LOYALTY_CARDS", "", arrayOf<String>())
		voucherDao.database.delete("VOUCHERS", "", arrayOf<String>())
		walletSubject.accept(BringWallet())
	}
}
