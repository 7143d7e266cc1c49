package ch.evtevex.bring.suggestions.ui

/**
 * A state with no payload, passing null to the base view state.
 */
class Noop : BringPantryViewState(null)
