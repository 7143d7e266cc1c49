/*
 * Applies the voucher from a successful update, such as its show-on-main flag, to its local row
 * matched by uuid.
 */
package ch.evtevex.bring.wallet.common.rest.service

import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.bring.wallet.common.persistence.BringVoucherMapper
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class UpdateVoucherConsumer(private val store: BringLocalWalletStore) : Consumer<NetworkResult<Optional<BringVoucher>>> {

	@Throws(Exception::class)
	override fun accept(result: NetworkResult<Optional<BringVoucher>>) {
		if (result is NetworkResult.Success) {
			val optional = result.data
			if (optional.isPresent) {
				val voucher = optional.get()
				val contentValues = BringVoucherMapper.mapToContentValuesWithoutOrder(voucher)
				// An update never inserts, so a voucher with no local row stays absent;
				// CONFLICT_REPLACE settles unique-constraint clashes by replacing the clashing
				// row.
				store.voucherDao.database.updateWithOnConflict(
					"VOUCHERS", contentValues, "uuid = ?", arrayOf(voucher.uuid), SQLiteDatabase.CONFLICT_REPLACE)
			}
		}
	}
}
