/*
 * Describes one server-side list entry; two entries with the same uuid and itemId compare equal
 * even when specification, flag, time or attributes differ.
 */
package ch.evtevex.bring.core.listcontent.model

import org.joda.time.DateTime

data class BringServerListItem(val uuid: String?,
                               val itemId: String,
                               val specification: String,
                               val isNewItem: Boolean,
                               val lastModification: DateTime,
                               val attributes: List<BringItemAttribute>) {

	// Identity is defined by uuid and itemId only
	override fun equals(other: Any?): Boolean {
		return (other is BringServerListItem) && uuid == other.uuid && itemId == other.itemId
	}

	override fun hashCode(): Int {
		// A null uuid hashes as 0, consistent with equals treating two null uuids as equal.
		var result = uuid?.hashCode() ?: 0
		// Combines with multiplier 31, e.g. uuid hash 1 and itemId hash 2 give 33.
		result = 31 * result + itemId.hashCode()
		return result
	}
}
