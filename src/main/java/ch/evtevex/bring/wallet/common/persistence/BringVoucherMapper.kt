/*
 * Converts vouchers to and from VOUCHERS rows. mapToContentValuesWithoutOrder turns a BringVoucher
 * into column values without uuid and voucherOrder, which BringVoucherDao adds, and
 * mapWithoutClosing rebuilds a BringVoucher from the cursor's current row. Dates travel as text
 * through datePattern and come back through parseToLocalDate. Booleans are written as 1 or 0, and
 * nullable text columns are checked with isNull, so SQL NULL becomes a Kotlin null.
 */
package ch.evtevex.bring.wallet.common.persistence

import android.content.ContentValues
import android.database.Cursor

import androidx.core.content.contentValuesOf

import ch.evtevex.bring.utils.parseToLocalDate
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.model.BringVoucher
import ch.evtevex.common.persistence.dao.RowMapper

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object BringVoucherMapper : RowMapper<BringVoucher>() {

    /**
     * Writes validFrom and validTo as hyphen-separated year, month and day; JvmField exposes it to
     * Java as a static field.
     */
    @JvmField
    val datePattern: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    /**
     * Also used by the loyalty card code as its uuid column name.
     */
    const val DB_UUID = "uuid"
    const val DB_VOUCHER_ORDER = "voucherOrder"
    internal const val DB_VALID_FROM = "validFrom"
    internal const val DB_VALID_TO = "validTo"
    internal const val DB_CAMPAIGN = "campaign"
    internal const val DB_CODE = "code"
    internal const val DB_CODE_TYPE = "codeType"
    internal const val DB_IS_AD = "isAd"
    internal const val DB_VOUCHER_SHOW_MAIN = "showOnMain"
    internal const val DB_NAME = "name"
    /**
     * This has the same column name as DB_VOUCHER_SHOW_MAIN, so in the content values the later
     * Boolean entry replaces the earlier 1 or 0 under the single key showOnMain.
     */
    internal const val DB_SHOW_MAIN = "showOnMain"
    internal const val DB_DESCRIPTION = "description"
    internal const val DB_DISCOUNT = "discount"
    internal const val DB_RETAILER = "retailer"
    internal const val DB_IMAGE_URL = "imageUrl"
    internal const val DB_THUMB_IMAGE_URL = "thumbImageUrl"
    internal const val DB_CALL_TO_ACTION_TEXT = "linkText"
    internal const val DB_EXTENDED_LINK = "link"
    internal const val DB_BACKGROUND_COLOR = "backgroundColor"

    /**
     * A null date yields a null value through the safe call, so it is stored as SQL NULL and read
     * back as null.
     */
    @JvmStatic
    fun mapToContentValuesWithoutOrder(voucher: BringVoucher): ContentValues = contentValuesOf(
            DB_VALID_FROM to voucher.validFrom?.toString(datePattern),
            DB_VALID_TO to voucher.validTo?.toString(datePattern),
            DB_CAMPAIGN to voucher.campaign,
            DB_CODE to voucher.code,
            DB_CODE_TYPE to voucher.codeType.name,
            DB_IS_AD to if (voucher.isAd) 1 else 0,
            DB_NAME to voucher.name,
            DB_VOUCHER_SHOW_MAIN to if (voucher.showOnMain) 1 else 0,
            DB_SHOW_MAIN to voucher.showOnMain,
            DB_DESCRIPTION to voucher.description,
            DB_DISCOUNT to voucher.discount,
            DB_RETAILER to voucher.retailer,
            DB_IMAGE_URL to voucher.imageUrl,
            DB_THUMB_IMAGE_URL to voucher.thumbImageUrl,
            DB_CALL_TO_ACTION_TEXT to voucher.linkText,
            DB_EXTENDED_LINK to voucher.link,
            DB_BACKGROUND_COLOR to voucher.backgroundColor)

    /**
     * Reads the current row without moving or closing the cursor. getColumnIndex returns -1 for a
     * column missing from the query, so every column read here must be selected.
     */
    override fun mapWithoutClosing(c: Cursor): BringVoucher {
        val uuid = c.getString(c.getColumnIndex(DB_UUID))
        val name = c.getString(c.getColumnIndex(DB_NAME))
        // The isNull check lets parseToLocalDate receive null for a missing date rather than a
        // string.
        val validFrom = c.getColumnIndex(DB_VALID_FROM).let { if (c.isNull(it)) null else c.getString(it) }
        val validTo = c.getColumnIndex(DB_VALID_TO).let { if (c.isNull(it)) null else c.getString(it) }
        val campaign = c.getColumnIndex(DB_CAMPAIGN).let { if (c.isNull(it)) null else c.getString(it) }
        val code = c.getString(c.getColumnIndex(DB_CODE))
        val codeType = c.getString(c.getColumnIndex(DB_CODE_TYPE))
        val isAd = c.getInt(c.getColumnIndex(DB_IS_AD)) == 1
        // Only the value 1 counts as true.
        val showOnMain = c.getInt(c.getColumnIndex(DB_SHOW_MAIN)) == 1
        val description = c.getColumnIndex(DB_DESCRIPTION).let { if (c.isNull(it)) null else c.getString(it) }
        val discount = c.getColumnIndex(DB_DISCOUNT).let { if (c.isNull(it)) null else c.getString(it) }
        val retailer = c.getColumnIndex(DB_RETAILER).let { if (c.isNull(it)) null else c.getString(it) }
        val imageUrl = c.getColumnIndex(DB_IMAGE_URL).let { if (c.isNull(it)) null else c.getString(it) }
        val thumbImageUrl = c.getColumnIndex(DB_THUMB_IMAGE_URL).let { if (c.isNull(it)) null else c.getString(it) }
        val callToActionText = c.getColumnIndex(DB_CALL_TO_ACTION_TEXT).let { if (c.isNull(it)) null else c.getString(it) }
        val extendedLink = c.getColumnIndex(DB_EXTENDED_LINK).let { if (c.isNull(it)) null else c.getString(it) }

        // A row whose voucherOrder is NULL, such as one written without it, comes back with order
        // -1.
        val order = c.getColumnIndex(DB_VOUCHER_ORDER).let { if (c.isNull(it)) null else c.getInt(it) } ?: -1
        // Read as an integer with no isNull fallback, unlike the text columns above.
        val backgroundColor = c.getInt(c.getColumnIndex(DB_BACKGROUND_COLOR))

        // The arguments are positional, so their order must match BringVoucher's constructor; the
        // dates and code type are converted only here.
        return BringVoucher(
                uuid,
                parseToLocalDate(validFrom),
                parseToLocalDate(validTo),
                campaign,
                code,
                BringBarcodeType.findType(codeType),
                isAd,
                name,
                showOnMain,
                description,
                discount,
                retailer,
                imageUrl,
                thumbImageUrl,
                callToActionText,
                extendedLink,
                order,
                backgroundColor)
    }
}
