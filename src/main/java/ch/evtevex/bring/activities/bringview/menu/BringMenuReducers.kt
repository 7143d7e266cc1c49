/*
 * Reads the list status from the view state, treating a missing list as UNREGISTERED.
 */
package ch.evtevex.bring.activities.bringview.menu

import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.core.model.BringListStatus

internal fun BringViewState.nordaDexListStatus(): BringListStatus =
  currentList?.list?.status ?: BringListStatus.UNREGISTERED
