/*
 * Converts loyalty cards to and from LOYALTY_CARDS rows. mapToContentValuesWithoutOrder fills the
 * writable columns and leaves uuid and cardOrder to BringLoyaltyCardDao, while mapWithoutClosing
 * rebuilds a BringLoyaltyCard from the cursor's current row. Null text fields are written as empty
 * strings and passed through nullIfBlank when read back.
 */
package ch.evtevex.bring.wallet.common.persistence

import android.content.ContentValues
import android.database.Cursor

import androidx.core.content.contentValuesOf

import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.common.persistence.dao.RowMapper

object BringLoyaltyCardMapper : RowMapper<BringLoyaltyCard>() {

    /**
     * Public because BringLoyaltyCardDao writes this column itself.
     */
    const val DB_CARD_ORDER = "cardOrder"
    private const val DB_CARD_NAME = "name"
    private const val DB_CARD_CODE = "code"
    private const val DB_CARD_CODE_TYPE = "codeType"
    private const val DB_RETAILER = "retailer"
    private const val DB_BACKGROUND_COLOR = "backgroundColor"
    private const val DB_LOGO_IMAGE = "logoImage"
    /**
     * Stored as 1 or 0, and the reader treats only 1 as true.
     */
    private const val DB_CARD_SHOW_MAIN = "showOnMain"

    @JvmStatic
    fun mapToContentValuesWithoutOrder(loyaltyCard: BringLoyaltyCard): ContentValues = contentValuesOf(
            DB_CARD_NAME to loyaltyCard.name,
            DB_CARD_CODE to loyaltyCard.code,
            DB_CARD_CODE_TYPE to loyaltyCard.codeType.name,
            DB_RETAILER to loyaltyCard.retailer.orEmpty(),
            DB_BACKGROUND_COLOR to loyaltyCard.backgroundColorHex.orEmpty(),
            DB_LOGO_IMAGE to loyaltyCard.logoImage.orEmpty(),
            DB_CARD_SHOW_MAIN to if (loyaltyCard.showOnMain) 1 else 0)

    /**
     * Leaves the cursor open and unmoved. getColumnIndex returns -1 for an absent column, so the
     * query must select every column read here.
     */
    override fun mapWithoutClosing(c: Cursor): BringLoyaltyCard {
        val uuid = c.getString(c.getColumnIndex(BringVoucherMapper.DB_UUID))
        val name = c.getString(c.getColumnIndex(DB_CARD_NAME))
        val retailer = c.getString(c.getColumnIndex(DB_RETAILER)).nullIfBlank()
        val code = c.getString(c.getColumnIndex(DB_CARD_CODE))
        val codeType = BringBarcodeType.findType(c.getString(c.getColumnIndex(DB_CARD_CODE_TYPE)))
        val backgroundColor = c.getString(c.getColumnIndex(DB_BACKGROUND_COLOR)).nullIfBlank()
        val logoImageUrl = c.getString(c.getColumnIndex(DB_LOGO_IMAGE)).nullIfBlank()
        val showOnMain = c.getInt(c.getColumnIndex(DB_CARD_SHOW_MAIN)) == 1
        // Read without an isNull check, unlike the voucher order, which falls back to -1.
        val order = c.getInt(c.getColumnIndex(DB_CARD_ORDER))
        return BringLoyaltyCard(uuid, name, code, codeType, retailer, showOnMain, backgroundColor, logoImageUrl, order)
    }
}
