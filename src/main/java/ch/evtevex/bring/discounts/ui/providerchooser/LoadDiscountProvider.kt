/*
 * Builds the provider chooser's list of cells from the provider configuration and the per-provider
 * discount counts in the mapping digest, then picks the view state that fits. reduce chooses the
 * layout by whether favourite and available providers exist. The two companion helpers turn
 * available providers into the run of new-provider cells and the run of other-provider cells. Each
 * provider's count is the count of the first digest whose provider id matches, or 0 when none
 * matches. The previous state is never read.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.discounts.model.BringMappingDigest

data class LoadDiscountProvider(
		val mappingDigest: List<BringMappingDigest>,
		val providerConfig: BringDiscountProviderConfiguration
) : BringDiscountProviderChooserReducer {

	override fun reduce(previousState: BringDiscountProviderChooserViewState): BringDiscountProviderChooserViewState {
		val bringRecyclerViewCells = mutableListOf<BringRecyclerViewCell>()

		val favouriteProviders = providerConfig.favouriteProviders
		val availableProviders = providerConfig.availableProviders

		// With no favourites, a single available provider is enough for the chooser without
		// favourites; with no providers at all, the Empty state holds only the empty cell.
		if (favouriteProviders.isEmpty()) {
			if (availableProviders.isNotEmpty()) {
				bringRecyclerViewCells += BringDiscountProviderEmptyCell()
				bringRecyclerViewCells += nordaDexRecyclerCellForNewProviders(mappingDigest, availableProviders)
				bringRecyclerViewCells += nordaDexRecyclerCellForOtherProviders(mappingDigest, availableProviders)
				return BringDiscountProviderChooserViewState.ProviderChooserWithoutFavourites(bringRecyclerViewCells)
			}
			return BringDiscountProviderChooserViewState.Empty(
					listOf(
							BringDiscountProviderEmptyCell()
					)
			)
		} else {
			if (providerConfig.favouriteProviders.isNotEmpty()) {
				bringRecyclerViewCells += BringDiscountProviderSectionCell(
						title = R.string.DISCOUNTS_PROVIDER_FAVOURITE_TITLE,
						useBiggerFont = true,
						showFavouriteIcon = true
				)
				// Every favourite yields exactly one cell, so a favourite missing from the digest
				// still appears, with a count of 0.
				bringRecyclerViewCells += providerConfig.favouriteProviders.mapNotNull {
					mappingDigest.firstOrNull { digest -> digest.providerId == it.providerId }?.let { mappingDigest ->
						BringDiscountProviderCell.BringDiscountProviderFavouriteCell(it, mappingDigest.count)
					} ?: BringDiscountProviderCell.BringDiscountProviderFavouriteCell(it, 0)
				}
			}

			// Favourites with no available providers still give the with-favourites state, holding
			// only the favourite section.
			if (availableProviders.isNotEmpty()) {
				bringRecyclerViewCells.addAll(listOf(
						BringDiscountProviderSectionCell(
								title = R.string.DISCOUNTS_PROVIDER_AVAILABLE_TITLE,
								useBiggerFont = false,
								showFavouriteIcon = false
						)
				))

				bringRecyclerViewCells += nordaDexRecyclerCellForNewProviders(mappingDigest, availableProviders)

				bringRecyclerViewCells += nordaDexRecyclerCellForOtherProviders(mappingDigest, availableProviders)
			}

			return BringDiscountProviderChooserViewState.ProviderChooserWithFavourites(bringRecyclerViewCells)
		}
	}

	companion object {

		@JvmStatic
		fun nordaDexRecyclerCellForNewProviders(
				mappingDigestList: List<BringMappingDigest>,
				availableProviders: List<BringDiscountProvider>): List<BringRecyclerViewCell> {
			val cells = mutableListOf<BringRecyclerViewCell>()
			// Keeps the order of availableProviders; when no provider is new, nothing is added,
			// not even the divider.
			val newProvidersList = availableProviders.filter { it.newProvider }
			if (newProvidersList.isNotEmpty()) {
				newProvidersList.forEach { discountProvider ->
					val count = mappingDigestList.firstOrNull { it.providerId == discountProvider.providerId }?.count ?: 0
					cells += BringDiscountProviderCell.BringDiscountProviderNewCell(discountProvider, count)
				}
				// divider after the new providers
				cells += BringStaticCell(7)
			}
			return cells
		}

		@JvmStatic
		fun nordaDexRecyclerCellForOtherProviders(
				mappingDigestList: List<BringMappingDigest>,
				availableProviders: List<BringDiscountProvider>): List<BringRecyclerViewCell> {
			val cells = mutableListOf<BringRecyclerViewCell>()
			val otherProvidersList = availableProviders.filterNot { it.newProvider }
			if (otherProvidersList.isNotEmpty()) {
				val lastIndex = otherProvidersList.size - 1
				otherProvidersList.forEachIndexed { index, discountProvider ->
					val backgroundStyle = when {
						otherProvidersList.size == 1 -> BringDiscountProviderCell.BackgroundStyle.FULL_ROUNDED
						index == 0 -> BringDiscountProviderCell.BackgroundStyle.TOP_ROUNDED
						index == lastIndex -> BringDiscountProviderCell.BackgroundStyle.BOTTOM_ROUNDED
						else -> BringDiscountProviderCell.BackgroundStyle.FULL_COLOR
					}
					val count = mappingDigestList.firstOrNull { it.providerId == discountProvider.providerId }?.count ?: 0
					cells += BringDiscountProviderCell.BringDiscountProviderOtherCell(discountProvider, count, backgroundStyle)
				}
			}
			return cells
		}
	}
}
