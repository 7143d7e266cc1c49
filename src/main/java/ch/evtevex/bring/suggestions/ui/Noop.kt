package ch.evtevex.bring.suggestions.ui

/**
 * A state with no payload; the base view state gives it three empty sections.
 */
class Noop : BringPantryViewState()
