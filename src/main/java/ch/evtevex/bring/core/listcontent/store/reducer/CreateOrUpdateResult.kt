/*
 * Holds one item together with an ArrayList of sections.
 */
package ch.evtevex.bring.core.listcontent.store.reducer

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringSection

data class CreateOrUpdateResult(
		val newItem: BringItem,
		val sections: ArrayList<BringSection>
)
