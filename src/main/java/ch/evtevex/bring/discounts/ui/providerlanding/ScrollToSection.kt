/*
 * Requests a jump to a named section at an adapter position.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

data class ScrollToSection(val sectionName: String, val scrollToPosition: Int)
