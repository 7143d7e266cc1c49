/*
 * Rebuilds the home view's retailer section from the injected discounts digest, provider
 * configuration and location country, leaving other sections untouched. Providers are filtered,
 * paired with their mapping digest entry, ranked and turned into card cells inside one lazy list
 * item under a header, and the digest is also stored in the state.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.BringBasicLazyListCell
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.discounts.model.BringMappingDigest
import ch.evtevex.bring.discounts.ui.retailer.RetailerCell
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType
import ch.evtevex.bring.homeview.home.cell.RetailActivatorSectionCell
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.SectionHolder
import ch.evtevex.bring.location.BringLocationProvider

class BringRetailerUpdatedReducer(
    val discountsDigest: BringDiscountsDigest,
    val providerConfiguration: BringDiscountProviderConfiguration,
    val locationProvider: BringLocationProvider
) : BringMviReducer<BringHomeViewState> {

    override fun reduce(previousState: BringHomeViewState): BringHomeViewState {
        val state = previousState
        val existingRetailerSection = state.cellsHolder.retailer?.section
        // An existing retailer header keeps its open flag; otherwise the section starts open
        // unless the key "RetailerOnMain" is in the closed-section set.
        val isOpen = if (existingRetailerSection is RetailActivatorSectionCell) { existingRetailerSection.isOpen } else { !(state.closeSectionStates.contains("RetailerOnMain")) }

        val sectionCell = RetailActivatorSectionCell(
            isOpen = isOpen,
            name = AndroidResourcePreferredText(R.string.MAIN_VIEW_ITEMS_ON_OFFER),
            totalDiscounts = discountsDigest.totalCount
        )

        val selectedRetailers = providerConfiguration.favouriteProviders
        val allProvidersToDisplay = selectedRetailers + providerConfiguration.availableProviders
        // A provider passes if it has the fixed provider id, is favoured, or the location country
        // differs from the fixed country code, so outside that country every provider passes.
        val availableRetailers = allProvidersToDisplay.filter { it.providerId == "migros" || locationProvider.country != "CH" || it.isFavoured }

        // Providers lacking a mapping digest entry are dropped. Ranking puts favourites first,
        // then higher digest count, then provider id ascending; for example, a favourite with
        // count 2 precedes a non-favourite with count 5.
        val retailerCardCells = availableRetailers.mapNotNull { retailer ->
            val providerId = retailer.providerId
            val selectedProvider = selectedRetailers.firstOrNull { it.providerId == providerId }
            val availableProvider = providerConfiguration.availableProviders.firstOrNull { it.providerId == providerId }
            val selected = selectedProvider != null
            // The provider object is taken from the favourites list, else from the available list,
            // else it is the filtered entry itself.
            discountsDigest.mappingDigest.firstOrNull { it.providerId == providerId }?.let { digest -> Triple(digest, selectedProvider ?: availableProvider ?: retailer, selected) }
        }
            .sortedWith(compareByDescending<Triple<BringMappingDigest, BringDiscountProvider, Boolean>> { it.third }.thenByDescending { it.first.count }
                    .thenBy { it.second.providerId })
            .map { (digest, provider, selected) ->
                RetailerCell.BringRetailerCardCell(digest, provider.copy(isFavoured = selected))
            }

        // Exactly one card gets the action cell appended, giving two cells; zero or several cards
        // are left as they are.
        val cardsAndCTACard = if (retailerCardCells.size == 1) { retailerCardCells + RetailerCell.BringRetailerActionCell } else { retailerCardCells }

        val itemCell = BringBasicLazyListCell<RetailerCell>("RetailerOnMain", ArrayList(cardsAndCTACard), BringHomeViewType.RETAIL_ACTIVATOR)

        val newRetailerSection = SectionHolder(
            sectionCell,
            listOf(itemCell),
            null
        )

        return state.copy(
            cellsHolder = state.cellsHolder.copy(retailer = newRetailerSection),
            discountsDigest = discountsDigest
        )
    }
}
