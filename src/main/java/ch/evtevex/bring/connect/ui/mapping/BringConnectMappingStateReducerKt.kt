/*
 * Builds mapping view states from a BringConnectModel. getLoadedMappingState pairs the partner
 * logo and prepared cells with a footer from getMappingFooter. The footer reads totals from the
 * model's mapping summary, and labels and visibility flags from the partner's mapping config.
 */
@file:JvmName("BringConnectMappingStateReducerKt")

package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.MappingSummary
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingViewState.MappingDisplay
import ch.evtevex.bring.connect.ui.mapping.BringConnectMappingViewState.MappingFooter
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

/**
 * continueEnabled needs only a free-shipping percent above zero, not the full goal: 0 disables the
 * button, while 1 or 100 enables it.
 */
internal fun getMappingFooter(model: BringConnectModel, footerVisible: Boolean): MappingFooter =
	with(model) {
		val mappingSummary: MappingSummary = model.mappingSummary
		MappingFooter(
			footerVisible = footerVisible,
			totalCurrency = partnerConfig.partnerDefaultCurrency,
			totalPrice = mappingSummary.totalPrice,
			shippingConditionPercent = mappingSummary.freeShippingPercent,
			minimumShippingConditionResource = partnerConfig.mappingConfig.minShippingConditionRes,
			achievedShippingConditionResource = partnerConfig.mappingConfig.achievedShippingConditionRes,
			shippingConditionVisible = partnerConfig.mappingConfig.goalProgressbarVisible,
			buttonResource = partnerConfig.mappingConfig.mappingButtonRes,
			continueEnabled = mappingSummary.freeShippingPercent > 0
		)
	}

/**
 * Always passes footerVisible = true, so a loaded display shows its footer.
 */
internal fun getLoadedMappingState(
	model: BringConnectModel, viewStateCell: List<BringRecyclerViewCell>
): MappingDisplay =
	MappingDisplay(
		partnerLogo = model.partnerConfig.partnerLogo,
		mappingFooter = getMappingFooter(model, true),
		recyclerViewCells = viewStateCell
	)
