package ch.evtevex.bring.wallet.common.rest.service

import android.database.Cursor
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.wallet.common.model.BringWallet
import ch.evtevex.bring.wallet.common.persistence.BringLoyaltyCardDao
import ch.evtevex.bring.wallet.common.persistence.BringLoyaltyCardMapper
import ch.evtevex.bring.wallet.common.persistence.BringVoucherDao
import ch.evtevex.bring.wallet.common.persistence.BringVoucherMapper
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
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
	 * An empty where clause deletes every row. The empty wallet is pushed afterwards so
	 * subscribers drop the old cards at once.
	 */
	override fun reset() {
		loyaltyCardDao.database.delete("LOYALTY_CARDS", "", arrayOf<String>())
		voucherDao.database.delete("VOUCHERS", "", arrayOf<String>())
		walletSubject.accept(BringWallet())
	}
}
