/*
 * Holds the list theme that an inline list activator row displays and reports.
 */
package ch.evtevex.bring.activities.bringview.listchooser

import ch.evtevex.bring.listthemes.common.BringTheme

data class BringInlineListActivatorState(val inlineActivatorTheme: BringTheme)
