/*
 * Common supertype of the events that the legacy item view holder pushes onto its relay.
 */
package ch.evtevex.bring.homeview.common.viewholders

abstract class BringItemEvent
