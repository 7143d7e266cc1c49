/*
 * Models each mapping screen state as a sealed class whose subclasses share a partner logo and a
 * list of recycler cells. Display and empty states also carry a MappingFooter. Loading and offline
 * states default to a single placeholder cell. MappingFooter is a data class, so footers with
 * equal fields compare equal.
 */
package ch.evtevex.bring.connect.ui.mapping

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.cells.BringOfflineStateCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell

sealed class BringConnectMappingViewState(@field:DrawableRes @get:DrawableRes val partnerLogo: Int, val cells: List<BringRecyclerViewCell>) {

	class MappingDisplay(@DrawableRes partnerLogo: Int, recyclerViewCells: List<BringRecyclerViewCell>, val mappingFooter: MappingFooter) : BringConnectMappingViewState(partnerLogo, recyclerViewCells)

	/**
	 * By default shows one TextResourceCell with the loading text; callers may pass other cells.
	 */
	class MappingLoading(@DrawableRes partnerLogo: Int, recyclerViewCells: List<BringRecyclerViewCell> = listOf(TextResourceCell(0, R.string.CONNECT_MAPPING_LOADING_TEXT))) : BringConnectMappingViewState(partnerLogo, recyclerViewCells)

	/**
	 * By default shows one BringOfflineStateCell; callers may pass other cells.
	 */
	class MappingOffline(@DrawableRes partnerLogo: Int, recyclerViewCells: List<BringRecyclerViewCell> = listOf(BringOfflineStateCell(11))) : BringConnectMappingViewState(partnerLogo, recyclerViewCells)

	/**
	 * Same fields as MappingDisplay, but a separate type so a when over states can tell the two
	 * apart.
	 */
	class MappingEmpty(@DrawableRes partnerLogo: Int, recyclerViewCells: List<BringRecyclerViewCell>, val mappingFooter: MappingFooter) : BringConnectMappingViewState(partnerLogo, recyclerViewCells)

	data class MappingFooter(val footerVisible: Boolean,
	                         val totalCurrency: String,
	                         val totalPrice: Double,
	                         val shippingConditionPercent: Int,
	                         @StringRes val minimumShippingConditionResource: Int,
	                         @StringRes val achievedShippingConditionResource: Int,
	                         val shippingConditionVisible: Boolean,
	                         @StringRes val buttonResource: Int,
	                         val continueEnabled: Boolean) {
		/**
		 * True once the percent reaches 100: 99 gives false, and 100 or 120 gives true, since
		 * values over 100 are not capped.
		 */
		val shippingConditionAchived: Boolean
			get() = shippingConditionPercent >= 100
	}
}
