/*
 * Mirrors a successfully synced wallet into the local tables: cards first, then vouchers, each in
 * its own transaction that deletes rows missing from the wallet and writes all synced items.
 */
package ch.evtevex.bring.wallet.common.rest.service

import ch.evtevex.bring.networking.NetworkResult

import ch.evtevex.bring.wallet.common.model.BringWallet
import io.reactivex.rxjava3.functions.Consumer

class SyncWalletConsumer(private val store: BringLocalWalletStore) : Consumer<NetworkResult<BringWallet>> {

	@Throws(Exception::class)
	override fun accept(it: NetworkResult<BringWallet>) {
		if (it is NetworkResult.Success) {
			val wallet = it.data

			// Drop local loyalty cards missing from the synced wallet, then store the synced ones
			val loyaltyCardDao = store.loyaltyCardDao
			val loyaltyCards = wallet.loyaltyCards
			val database = loyaltyCardDao.database
			database.beginTransaction()
			try {
				// Items without a uuid are left out of the keep list but are still written below.
				val uuids = loyaltyCards.mapNotNull { card -> card.uuid }
				// For uuids a and b the clause is uuid NOT IN (?,?), with a and b bound.
				database.delete("LOYALTY_CARDS",
					"uuid NOT IN " + uuids.joinToString(",", "(", ")") { "?" },
					uuids.toTypedArray())
				for (card in loyaltyCards) {
					loyaltyCardDao.createCard(card)
				}
				database.setTransactionSuccessful()
			} finally {
				database.endTransaction()
			}

			// Same for the vouchers
			val voucherDao = store.voucherDao
			val vouchers = wallet.vouchers
			val voucherDatabase = voucherDao.database
			voucherDatabase.beginTransaction()
			try {
				val voucherUuids = vouchers.mapNotNull { voucher -> voucher.uuid }
				voucherDatabase.delete("VOUCHERS",
					"uuid NOT IN " + voucherUuids.joinToString(",", "(", ")") { "?" },
					voucherUuids.toTypedArray())
				for (voucher in vouchers) {
					voucherDao.saveVoucher(voucher)
				}
				voucherDatabase.setTransactionSuccessful()
			} finally {
				voucherDatabase.endTransaction()
			}
		}
	}
}
