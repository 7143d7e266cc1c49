/*
 * Marks reducers that map one list activity stream screen state to the next.
 */
package ch.evtevex.bring.listactivitystream.presentation

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState

interface BringListActivitystreamReducer : BringMviOnMvvmReducer<BringListActivitystreamScreenState>
