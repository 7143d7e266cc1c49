/*
 * Converts between BringLoyaltyCard objects and the LOYALTY_CARDS columns that
 * BringLoyaltyCardsDao reads and writes. The create mapping builds on the update mapping by adding
 * uuid and cardOrder, so updates never overwrite those two columns. On write, nullable text goes
 * through orDefault(""). On read, map passes the same columns through nullIfBlank before building
 * the card.
 */
package ch.evtevex.bring.wallet.persistence

import android.content.ContentValues
import android.database.Cursor

import ch.evtevex.bring.lib.persistence.RowMapper
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orDefault
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.model.BringLoyaltyCard

internal class BringLoyaltyCardsDaoMapper : RowMapper<BringLoyaltyCard>() {

	/**
	 * Maps a [BringLoyaltyCard] to [ContentValues] for persistence, iff
	 * updating [BringLoyaltyCardsDao.updateCard].
	 *
	 * The card order is left out, so an update keeps the stored order.
	 */
	fun mapToContentValuesWithoutOrder(loyaltyCard: BringLoyaltyCard): ContentValues {
		val contentValues = ContentValues()

		contentValues.put("name", loyaltyCard.name)
		contentValues.put("code", loyaltyCard.code)
		contentValues.put("codeType", loyaltyCard.codeType.name)
		contentValues.put("retailer", loyaltyCard.retailer.orDefault(""))
		contentValues.put("backgroundColor", loyaltyCard.backgroundColor.orDefault(""))
		contentValues.put("logoImage", loyaltyCard.logoImage.orDefault(""))
		contentValues.put("showOnMain", if (loyaltyCard.showOnMain) 1 else 0)

		return contentValues
	}

	/**
	 * Maps a [BringLoyaltyCard] to [ContentValues] for persistence, iff creating new entry
	 * (uuid and order is set).
	 */
	fun mapToContentValues(loyaltyCard: BringLoyaltyCard): ContentValues {
		// Starting from the update values keeps both mappings in step when a column is added.
		val contentValues = mapToContentValuesWithoutOrder(loyaltyCard)

		contentValues.put("uuid", loyaltyCard.uuid)
		contentValues.put("cardOrder", loyaltyCard.order)

		return contentValues
	}

	public override fun map(cursor: Cursor): BringLoyaltyCard {
		val uuid = cursor.getString(cursor.getColumnIndex("uuid"))
		val name = cursor.getString(cursor.getColumnIndex("name"))
		val retailer = cursor.getString(cursor.getColumnIndex("retailer")).nullIfBlank()
		val code = cursor.getString(cursor.getColumnIndex("code"))
		val codeType = cursor.getString(cursor.getColumnIndex("codeType"))
		val backgroundColor = cursor.getString(cursor.getColumnIndex("backgroundColor")).nullIfBlank()
		val logoImage = cursor.getString(cursor.getColumnIndex("logoImage")).nullIfBlank()
		// showOnMain is written as 1 or 0, and any stored value other than 1 reads back as false.
		val showOnMain = cursor.getInt(cursor.getColumnIndex("showOnMain")) == 1
		val order = cursor.getInt(cursor.getColumnIndex("cardOrder"))

		// codeType is stored by enum name, so valueOf throws if the stored text matches no
		// BringBarcodeType constant. BringLoyaltyCardsDao.getAll catches that and returns an empty
		// list.
		return BringLoyaltyCard(uuid, name, code, BringBarcodeType.valueOf(codeType), retailer, showOnMain, backgroundColor, logoImage, order)
	}
}
