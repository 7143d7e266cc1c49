/*
 * Immutable state the premium activator view renders: list cells, background gradient colors, a
 * fallback background color and an optional header image URL.
 */
package ch.evtevex.bring.premium.activator.ui.common

import android.graphics.Color
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

class BringPremiumActivatorViewState(
    val cells: List<BringRecyclerViewCell> = emptyList(),
    val gradientColors: List<Int> = emptyList(),
    val backgroundColor: Int = Color.WHITE,
    val headerImageUrl: String? = null,
) {

    companion object {
        /**
         * A shared loading state with one static cell and every other field at its default, so a
         * white background and no header URL.
         */
        @JvmField
        val LOADING = BringPremiumActivatorViewState(
            cells = listOf(BringStaticCell(0)),
        )
    }
}
