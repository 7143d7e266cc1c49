/*
 * Reads and writes discount rows in the DISCOUNTS table through an injected SQLiteDatabase. The
 * companion builds SELECT statements whose IN clause has one ? placeholder per uuid, so callers
 * must bind the uuids as selection arguments in the same count and order. Each instance method
 * writes inside its own transaction. Delete failures go to crash reporting instead of being
 * thrown, while save errors reach the caller.
 */
package ch.evtevex.bring.discounts.persistence

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import androidx.core.content.contentValuesOf
import ch.evtevex.bring.discounts.model.BringDiscountEntity
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import timber.log.Timber
import javax.inject.Inject

class BringDiscountsDao @Inject constructor(
    val database: SQLiteDatabase,
    val bringCrashReporting: BringCrashReporting,
) {
    companion object {

        private const val TABLE_NAME = "DISCOUNTS"
        private const val COLUMN_UUID = "uuid"
        private const val COLUMN_NAME = "name"
        private const val COLUMN_PROVIDER_ID = "providerId"
        private const val COLUMN_PROVIDER_DISCOUNT_ID = "providerDiscountId"
        private const val COLUMN_MAPPING_ITEM_ID = "mappingItemId"
        private const val COLUMN_NEW_ITEM_ID = "newItemId"
        private const val COLUMN_TAG = "tag"
        private const val COLUMN_EXISTING_ITEM_SPEC = "existingItemSpec"
        private const val COLUMN_NEW_ITEM_SPEC = "newItemSpec"
        private const val COLUMN_ACTIVE_FROM = "activeFrom"
        private const val COLUMN_ACTIVE_TO = "activeTo"

        @JvmStatic
        fun listInvalidDiscountsWithMatchingUuidQuery(isoTimeString: String, discountUuids: Set<String>): String {
            return "SELECT" +
                    " DISTINCT $COLUMN_UUID, $COLUMN_NAME, $COLUMN_PROVIDER_ID, $COLUMN_PROVIDER_DISCOUNT_ID, $COLUMN_MAPPING_ITEM_ID, $COLUMN_NEW_ITEM_ID," +
                    " $COLUMN_EXISTING_ITEM_SPEC, $COLUMN_NEW_ITEM_SPEC, $COLUMN_TAG, $COLUMN_ACTIVE_FROM, $COLUMN_ACTIVE_TO" +
                    " FROM $TABLE_NAME" +
                    " WHERE $COLUMN_UUID IN (${discountUuids.joinToString(",") { "?" }})" +
                    " AND $COLUMN_ACTIVE_TO IS NOT NULL AND $COLUMN_ACTIVE_TO < '$isoTimeString'"
        }

        @JvmStatic
        fun listDiscountsWithMatchingUuidQuery(discountUuids: ArrayList<String>): String {
            return "SELECT" +
                    " DISTINCT $COLUMN_UUID, $COLUMN_NAME, $COLUMN_PROVIDER_ID, $COLUMN_PROVIDER_DISCOUNT_ID, $COLUMN_MAPPING_ITEM_ID, $COLUMN_NEW_ITEM_ID," +
                    " $COLUMN_EXISTING_ITEM_SPEC, $COLUMN_NEW_ITEM_SPEC, $COLUMN_TAG, $COLUMN_ACTIVE_FROM, $COLUMN_ACTIVE_TO" +
                    " FROM $TABLE_NAME" +
                    " WHERE $COLUMN_UUID IN (${discountUuids.joinToString(",") { "?" }})"
        }
    }

    fun saveDiscount(discountEntity: BringDiscountEntity) {

        // Both dates are stored as toString() text, or null when absent. The activeTo text is what
        // the invalid-discounts query compares against.
        val activeFromVal = discountEntity.activeFrom
        val activeToVal = discountEntity.activeTo

        val values = contentValuesOf(
            COLUMN_UUID to discountEntity.discountUuid,
            COLUMN_NAME to discountEntity.name,
            COLUMN_PROVIDER_ID to discountEntity.providerId,
            COLUMN_PROVIDER_DISCOUNT_ID to discountEntity.providerDiscountId,
            COLUMN_MAPPING_ITEM_ID to discountEntity.mappingItemId,
            COLUMN_NEW_ITEM_ID to discountEntity.newItemId,
            COLUMN_TAG to discountEntity.tag,
            COLUMN_EXISTING_ITEM_SPEC to discountEntity.existingItemSpec,
            COLUMN_NEW_ITEM_SPEC to discountEntity.newItemSpec,
            COLUMN_ACTIVE_FROM to activeFromVal?.toString(),
            COLUMN_ACTIVE_TO to activeToVal?.toString()
        )

        database.beginTransaction()
        try {
            // On a constraint conflict, the existing row is replaced rather than the insert
            // failing, so saving acts as an upsert.
            database.insertWithOnConflict("${TABLE_NAME}", null, values, SQLiteDatabase.CONFLICT_REPLACE)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun removeDiscounts(discountUuids: List<String>) {
        try {
            database.beginTransaction()
            try {
                // One compiled statement is rebound for each uuid inside a single transaction, so
                // either all deletes commit or, after an exception, none do. A uuid with no row
                // deletes nothing and raises no error.
                val deleteStatement: SQLiteStatement = database.compileStatement("DELETE FROM $TABLE_NAME WHERE $COLUMN_UUID = ?")
                deleteStatement.use {
                    for (discountUuid in discountUuids) {
                        deleteStatement.clearBindings()
                        deleteStatement.bindString(1, discountUuid)
                        deleteStatement.executeUpdateDelete()
                    }
                }
                Timber.d("successfully removed discounts $discountUuids")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } catch (throwable: Throwable) {
            // The failure is reported and then swallowed, so callers get no signal that the
            // deletion failed.
            bringCrashReporting.logAndReport(throwable, "failed to delete discountUuids '$discountUuids'")
        }
    }
}
