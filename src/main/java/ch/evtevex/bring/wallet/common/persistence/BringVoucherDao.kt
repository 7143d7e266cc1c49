/*
 * Saves one voucher into the VOUCHERS table, using BringVoucherMapper's columns plus uuid and
 * voucherOrder; CONFLICT_REPLACE makes a save that clashes on a key or unique constraint overwrite
 * the old row.
 */
package ch.evtevex.bring.wallet.common.persistence

import android.database.sqlite.SQLiteDatabase

import ch.evtevex.bring.wallet.common.model.BringVoucher

import javax.inject.Inject

class BringVoucherDao @Inject constructor(val database: SQLiteDatabase) {

    fun saveVoucher(voucher: BringVoucher) {
        database.insertWithOnConflict(
                "VOUCHERS",
                null,
                BringVoucherMapper.mapToContentValuesWithoutOrder(voucher).apply {
                    put(BringVoucherMapper.DB_UUID, voucher.uuid)
                    put(BringVoucherMapper.DB_VOUCHER_ORDER, voucher.order)
                },
                SQLiteDatabase.CONFLICT_REPLACE)
    }
}
