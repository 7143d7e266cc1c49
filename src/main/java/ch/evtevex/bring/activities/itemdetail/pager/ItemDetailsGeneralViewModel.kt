/*
 * Immutable state for the general tab, built by the presenter and read by the fragment's render.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import ch.evtevex.bring.core.model.BringUser

/**
 * isAnonymous is computed from modifyingUser at construction, so a null user or a blank name
 * counts as anonymous. forNoData equals the default model.
 */
data class ItemDetailsGeneralViewModel(
        val modifyingUser: BringUser? = BringUser(),
        val isAnonymous: Boolean = modifyingUser?.name.isNullOrBlank(),
        val loading: Boolean = false,
        val hasHistoryData: Boolean = false,
		val putOnList: Boolean = false,
        val lastModificationHumanReadable: String = ""
){
	companion object {
		fun forLoading() = ItemDetailsGeneralViewModel(loading = true)
		fun forNoData() = ItemDetailsGeneralViewModel(hasHistoryData = false)
	}
}
