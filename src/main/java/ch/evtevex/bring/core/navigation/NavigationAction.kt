/*
 * Marker type with no members that navigation actions implement.
 */
package ch.evtevex.bring.core.navigation

interface NavigationAction
