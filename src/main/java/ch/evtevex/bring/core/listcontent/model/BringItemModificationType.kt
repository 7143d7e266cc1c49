package ch.evtevex.bring.core.listcontent.model

/**
 * How a change touches the specification of a list item.
 */
enum class BringItemModificationType {
    /** Something was added to the specification. */
    ADD,

    /** Something was removed from the specification. */
    REMOVE,

    /** The specification was rewritten by hand. */
    MANUAL_EDIT,

    /** The specification stays as it is. */
    NO_CHANGE;

    fun hasChanged(): Boolean = this != NO_CHANGE

    companion object {

        /**
         * Compares the specification before and after a change: equal texts are NO_CHANGE, a text
         * that keeps the old one and adds to it is ADD, a text that is part of the old one is
         * REMOVE, anything else is MANUAL_EDIT.
         */
        @JvmStatic
        fun getModificationTypeForSpecificationChange(currentItemSpecification: String?, newSpecification: String?): BringItemModificationType {
            val current = currentItemSpecification.orEmpty().trim()
            val new = newSpecification.orEmpty().trim()
            return when {
                current == new -> NO_CHANGE
                new.contains(current) -> ADD
                current.contains(new) -> REMOVE
                else -> MANUAL_EDIT
            }
        }
    }
}
