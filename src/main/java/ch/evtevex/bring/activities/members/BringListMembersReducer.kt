package ch.evtevex.bring.activities.members

import ch.evtevex.bring.base.mvi.BringMviReducer

/**
 * Streams in buildIntents emit these to derive each next state.
 */
interface BringListMembersReducer : BringMviReducer<BringListMembersViewState>
