/*
 * Immutable screen state that pairs the ordered cells with their refresh status.
 */
package ch.evtevex.bring.activities.members.model

import ch.evtevex.bring.base.mvi.UiState

data class ManageMembersScreenState(
        val cells: List<ManageMembersCell>,
        val refreshData: RefreshData,
) : UiState
