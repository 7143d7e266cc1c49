/*
 * Wizard page cell holding the selected theme; every ThemeCell is the same item, differing in
 * content only when the theme differs.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class ThemeCell(
    val theme: AppTheme,
) : BringRecyclerViewCell {
    override val viewType = 1
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is ThemeCell
    override fun contentsTheSame(other: BringRecyclerViewCell) = other is ThemeCell && other.theme == theme
}
