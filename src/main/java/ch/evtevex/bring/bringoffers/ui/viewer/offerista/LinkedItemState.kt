/*
 * Value holder for whether an item is already on the list, compared by value through hand-written
 * equals and hashCode over all three fields.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

/**
 * Whether an item is already in the list, with its uuid and specification.
 */
class LinkedItemState(
    val existingItemUuid: String?,
    val existingSpecification: String?,
    val isInList: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkedItemState) return false
        return isInList == other.isInList &&
            existingItemUuid == other.existingItemUuid &&
            existingSpecification == other.existingSpecification
    }

    /**
     * Folds the fields in the same order equals checks them, with a null field adding 0, so equal
     * instances always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = isInList.hashCode()
        result = 31 * result + (existingItemUuid?.hashCode() ?: 0)
        result = 31 * result + (existingSpecification?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LinkedItemState(isInList=$isInList, existingItemUuid=$existingItemUuid, " +
            "existingSpecification=$existingSpecification)"
}
