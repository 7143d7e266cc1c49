/*
 * Declares an empty module class with no members or bindings.
 */
package ch.evtevex.bring.dagger

class BringNavigationModule {
}
