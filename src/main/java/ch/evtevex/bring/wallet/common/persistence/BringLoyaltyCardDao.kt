/*
 * Writes a single loyalty card into the LOYALTY_CARDS table. Its columns come from
 * BringLoyaltyCardMapper, with uuid and cardOrder added here, and any row that clashes on a key or
 * unique constraint is replaced.
 */
package ch.evtevex.bring.wallet.common.persistence

import android.database.sqlite.SQLiteDatabase

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

import javax.inject.Inject

class BringLoyaltyCardDao @Inject constructor(val database: SQLiteDatabase) {

    fun createCard(loyaltyCard: BringLoyaltyCard) {
        database.insertWithOnConflict(
                "LOYALTY_CARDS",
                null,
                BringLoyaltyCardMapper.mapToContentValuesWithoutOrder(loyaltyCard).apply {
                    // Reuses the voucher mapper's uuid column name.
                    put(BringVoucherMapper.DB_UUID, loyaltyCard.uuid)
                    put(BringLoyaltyCardMapper.DB_CARD_ORDER, loyaltyCard.order)
                },
                SQLiteDatabase.CONFLICT_REPLACE)
    }
}
