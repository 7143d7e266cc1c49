/*
 * Thrown when a section id is not found in the list content.
 */
package ch.evtevex.bring.homeview.section

internal object SectionNotInListContent : RuntimeException("no section found")
