/*
 * Offline view state built with the base class's default arguments.
 */
package ch.evtevex.bring.suggestions.ui

class Offline : BringPantryViewState()
