/*
 * An empty marker interface with no members, implemented by the header and footer cells.
 */
package ch.evtevex.bring.settings.statistics

interface IsShareable
