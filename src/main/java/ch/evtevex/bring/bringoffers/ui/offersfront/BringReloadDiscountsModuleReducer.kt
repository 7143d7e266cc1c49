/*
 * Rebuilds the discount parts of the offers front. It passes fresh provider configuration, list
 * content, item details and location permission, together with the previous state, to the cell
 * mapper. The result replaces the cells and the full brochure cell list and stores the new
 * configuration. All other fields carry over.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.location.model.LocationPermissionState

data class BringReloadDiscountsModuleReducer(
    val discountProviderConfiguration: BringDiscountProviderConfiguration,
    val listContent: BringListContent,
    val itemDetails: List<BringListItemDetail>,
    val permissionState: LocationPermissionState,
) : BringOffersFrontReducer {

    override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState =
        BringOffersCellMapper(
            previousState = previousState,
            locationPermissionState = permissionState,
            discountProviderConfiguration = discountProviderConfiguration,
            listContent = listContent,
            itemDetails = itemDetails,
        ).run {
            val offersGridBrochureCells = getOffersGridBrochureCells()
            // The labelled this takes the reducer's own configuration rather than any mapper
            // member of the same name.
            previousState.copy(
                cells = mapOffersFrontCells(),
                allBrochureCells = offersGridBrochureCells,
                discountProviderConfiguration = this@BringReloadDiscountsModuleReducer.discountProviderConfiguration,
            )
        }
}
