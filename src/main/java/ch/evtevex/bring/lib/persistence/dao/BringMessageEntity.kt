/*
 * Immutable holder for one message record of seven values, which callers reach through the
 * MessageEntityModel interface. Equality, hashing and the text form all cover every field. The
 * companion FACTORY lets code that only knows the interface create instances of this class.
 */
package ch.evtevex.bring.lib.persistence.dao

import ch.evtevex.bring.lib.persistence.MessageEntityModel

class BringMessageEntity(
        private val _id: Long,
        private val identifier: String,
        private val configuration: String,
        private val creationDate: Long,
        private val dismissalDate: Long?,
        private val shownOnRun: Long?,
        private val shownOnDate: Long?) : MessageEntityModel {

    override fun configuration(): String {
        return configuration
    }

    override fun dismissalDate(): Long? {
        return dismissalDate
    }

    override fun shownOnRun(): Long? {
        return shownOnRun
    }

    override fun shownOnDate(): Long? {
        return shownOnDate
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringMessageEntity) return false

        return _id == other._id
                && identifier == other.identifier
                && configuration == other.configuration
                && creationDate == other.creationDate
                && dismissalDate == other.dismissalDate
                && shownOnRun == other.shownOnRun
                && shownOnDate == other.shownOnDate
    }

    /**
     * Folds each Long's upper 32 bits into the lower ones, as Long.hashCode does; for example, an
     * _id of 0x100000001 gives 1 xor 1 = 0 in the low word and so hashes to 0. Nullable fields add
     * 0 when null, so two equal entities always hash alike.
     */
    override fun hashCode(): Int {
        var result: Int = (_id xor _id.ushr(32)).toInt()
        result = 31 * result + identifier.hashCode()
        result = 31 * result + configuration.hashCode()
        result = 31 * result + (creationDate xor creationDate.ushr(32)).toInt()
        result = 31 * result + (dismissalDate?.hashCode() ?: 0)
        result = 31 * result + (shownOnRun?.hashCode() ?: 0)
        result = 31 * result + (shownOnDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BringMessageEntity(" +
                "_id=$_id, " +
                "identifier=$identifier, " +
                "configuration=$configuration, " +
                "creationDate=$creationDate, " +
                "dismissalDate=$dismissalDate, " +
                "shownOnRun=$shownOnRun, " +
                "shownOnDate=$shownOnDate)"
    }

    companion object {
        /**
         * The lambda forwards its seven values unchanged in constructor order. Swapping parameters
         * here would silently store values in the wrong fields.
         */
        val FACTORY = MessageEntityModel.Factory<BringMessageEntity> { _id, identifier, configuration, creationDate, dismissalDate, shownOnRun, shownOnDate ->
            BringMessageEntity(_id, identifier, configuration, creationDate, dismissalDate, shownOnRun, shownOnDate)
        }
    }
}
