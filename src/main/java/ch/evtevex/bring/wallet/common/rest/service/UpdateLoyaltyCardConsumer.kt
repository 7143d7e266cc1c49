/*
 * Writes the card from a successful update into its existing local row, matched by uuid.
 */
package ch.evtevex.bring.wallet.common.rest.service

import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.persistence.BringLoyaltyCardMapper
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class UpdateLoyaltyCardConsumer(private val store: BringLocalWalletStore) : Consumer<NetworkResult<Optional<BringLoyaltyCard>>> {

	@Throws(Exception::class)
	override fun accept(result: NetworkResult<Optional<BringLoyaltyCard>>) {
		if (result is NetworkResult.Success) {
			val optional = result.data
			if (optional.isPresent) {
				val loyaltyCard = optional.get()
				val contentValues = BringLoyaltyCardMapper.mapToContentValuesWithoutOrder(loyaltyCard)
				// This only updates: when no row has this uuid, nothing is inserted, and
				// CONFLICT_REPLACE replaces any other row that the new values clash with on a
				// unique constraint.
				store.loyaltyCardDao.database.updateWithOnConflict(
					"LOYALTY_CARDS", contentValues, "uuid = ?", arrayOf(loyaltyCard.uuid),
					SQLiteDatabase.CONFLICT_REPLACE)
			}
		}
	}
}
