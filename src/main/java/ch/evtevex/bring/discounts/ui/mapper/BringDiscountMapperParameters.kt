/*
 * A value holder for one mapper load request, with hand-written equality, hashing and string form
 * over all five fields, so two requests with equal fields compare equal.
 */
package ch.evtevex.bring.discounts.ui.mapper

class BringDiscountMapperParameters(
    val otherDiscountsDataPath: String?,
    val queryParams: String?,
    val providerId: String?,
    val loadMappings: Boolean,
    val columnCount: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringDiscountMapperParameters) return false

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (otherDiscountsDataPath != other.otherDiscountsDataPath) return false
        if (queryParams != other.queryParams) return false
        if (providerId != other.providerId) return false
        if (loadMappings != other.loadMappings) return false
        if (columnCount != other.columnCount) return false

        return true
    }

    override fun hashCode(): Int {
        // A hash with a multiplier of 31. A null string field adds 0, and loadMappings adds 1 or
        // 0, so equal parameters always hash to the same value.
        var result = otherDiscountsDataPath?.hashCode() ?: 0
        result = 31 * result + (queryParams?.hashCode() ?: 0)
        result = 31 * result + (providerId?.hashCode() ?: 0)
        result = 31 * result + (if (loadMappings) 1 else 0)
        result = 31 * result + columnCount
        return result
    }

    override fun toString(): String {
        return "BringDiscountMapperParameters(otherDiscountsDataPath=$otherDiscountsDataPath, queryParams=$queryParams, " +
            "providerId=$providerId, loadMappings=$loadMappings, columnCount=$columnCount)"
    }

}
