/*
 * Builds the loaded storefront screen state by turning fetched storefront content into section
 * holders and copying them into the previous view state. reduce may first add either a notice that
 * the store is unsupported or a static cell when needsInlineChooser is set. It then always adds a
 * delivery-slot section, followed by one holder per content item in the storefront's order.
 * Private extension helpers map each kind of content item to its holder, and they share one
 * builder for tracked browse navigation.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.core.model.BringThemedUserList
import ch.evtevex.bring.ui.AndroidResourcePreferredText
import ch.evtevex.bring.ui.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.ui.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

/**
 * Immutable inputs for a single reduction. allUserLists is read only by the user-list helper, and
 * appliedVouchers only by the voucher slides.
 */
data class StorefrontLoadedReducer(
    private val zipCode: String,
    private val needsInlineChooser: Boolean,
    private val storefront: BringConnectStorefront,
    private val allUserLists: List<BringThemedUserList>,
    private val appliedVouchers: List<String>,
    private val storeForUserZipSupported: Boolean,
    private val cityName: String?
) : BringConnectStorefrontReducer {

    /**
     * Rebuilds the whole cell list on every call, so the cells in previousState are discarded and
     * only its other fields survive the copy.
     */
    override fun reduce(previousState: BringConnectStorefrontViewState): BringConnectStorefrontViewState {
        val filteredCells: MutableList<StorefrontCellHolder> = mutableListOf()

        // The unsupported notice takes precedence: when the store does not support the user's zip
        // code, the static cell is not added even if needsInlineChooser is true.
        if (!storeForUserZipSupported) {
            filteredCells.add(StorefrontCellHolder.Generic(StoreNotSupportedCell(
                    cityName = cityName,
                    navDirections = ConnectNavigationWithTracking(
                            BringConnectStorefrontFragmentDirections.actionGlobalBringConnectSettingsActivity(),
                            "Supermarket",
                            "SettingsClick"
                    )
            )))
        } else if (needsInlineChooser) {
            filteredCells.add(StorefrontCellHolder.Generic(BringStaticCell(122)))
        }

        // The delivery slot gets its own cell holder
        filteredCells.add(StorefrontCellHolder.DeliverySlot(StoreAvailableSlotCell(zipCode = zipCode)))

        // Each content item maps to exactly one holder, so the section order on screen follows
        // contentItems. A holder whose flatten yields nothing still takes a slot in this list.
        filteredCells.addAll(storefront.contentItems.map { content ->
            when (content) {
                is BringConnectStorefront.ContentItem.Hero -> {
                    content.getHeroCell(appliedVouchers)
                }
                is BringConnectStorefront.ContentItem.ProductList -> {
                    content.getProductCells()
                }
                is BringConnectStorefront.ContentItem.UserList -> {
                    content.getUserListCells(allUserLists)
                }
                is BringConnectStorefront.ContentItem.Category -> {
                    content.getCategoryCells()
                }
            }
        })

        return previousState.copy(cells = filteredCells)
    }

    private fun BringConnectStorefront.ContentItem.ProductList.getProductCells(): StorefrontCellHolder.ProductList {
        // The browse destination gets the navigation's own title, while the tracking value falls
        // back to "n/a" when the content item has no title.
        val productsBrowseNavigation = navigation.getProductsBrowseNavigation(
            navigationType = "ProductListMoreClick",
            navigationTitle = title ?: "n/a"
        )
        // An untitled product list gets no header, so its section is only the horizontal list.
        val headerCell = title?.run {
            HeaderWithNavigationCell(
                url = path,
                title = this,
                navigation = productsBrowseNavigation
            )
        }
        // The products cell is created with an empty cells list plus the section path and its
        // navigation; no products are filled in here.
        return StorefrontCellHolder.ProductList(
            url = path,
            headerCell = headerCell,
            productsCell = StoreProductsHorizontalListCell(
                cells = emptyList(),
                url = path,
                navigation = productsBrowseNavigation
            )
        )
    }

    /**
     * Voucher slides the user has already applied are dropped. If no slide remains, the holder
     * gets a null heroCell and flattens to nothing. Product-list slides use their attribution as
     * the tracking value, falling back to the title and then to an empty string when the
     * attribution is blank.
     */
    private fun BringConnectStorefront.ContentItem.Hero.getHeroCell(appliedVouchers: List<String>): StorefrontCellHolder.Hero =
        slides
            .mapNotNull { cell ->
                when (cell) {
                    is BringConnectStorefront.SlideItem.ProductList -> StoreHeroProductContentCell(
                        cellItem = cell,
                        navigation = cell.navigation.getProductsBrowseNavigation(
                            "HeroContentClick", cell.attribution.orDefaultIfBlank(cell.title ?: ""))
                    )
                    is BringConnectStorefront.SlideItem.Generic -> {
                        StoreHeroGenericContentCell(cellItem = cell)
                    }
                    is BringConnectStorefront.SlideItem.Voucher -> {
                        getVoucherCell(appliedVouchers, cell)
                    }
                }
            }
            .takeIf { it.isNotEmpty() }
            ?.let {
                BringBasicHorizontalListCell("slices", it, 116)
            }
            .let { StorefrontCellHolder.Hero(heroCell = it) }

    /**
     * Returns null when the voucher code is in appliedVouchers, and mapNotNull then removes it. A
     * null code never matches a list of non-null strings, so such a voucher is always shown.
     */
    private fun getVoucherCell(appliedVouchers: List<String>, voucherData: BringConnectStorefront.SlideItem.Voucher): StoreHeroVoucherContentCell? {
        val voucherCode: String? = voucherData.voucherCode
        return if (!appliedVouchers.contains(voucherCode)) {
            StoreHeroVoucherContentCell(voucherData)
        } else null
    }

    private fun BringConnectStorefront.ContentItem.Category.getCategoryCells(): StorefrontCellHolder.Categories {
        val allCategoriesNavigation = ConnectNavigationWithTracking(
            navDirections = BringConnectStorefrontFragmentDirections.actionBringConnectStorefrontFragmentToBringConnectCategoryOverviewFragment(),
            trackingAction = "Supermarket",
            trackingLabel = "CategoriesMoreClick"
        )
        // The header shares the all-categories navigation, so its more button and the trailing
        // all-categories cell both lead to the category overview.
        val moreHeaderCell = title?.let {
            HeaderWithNavigationCell(
                url = "categories",
                title = it,
                navigation = allCategoriesNavigation,
                moreButtonText = AndroidResourcePreferredText(R.string.CONNECT_SUPERMARKET_CATEGORY_OVERVIEW_MORE)
            )
        }
        val categoryCells = categories.map {
            StoreCategoryCell(
                category = it,
                navigation = it.path.getProductsBrowseNavigation(it.title, "CategoryClick", it.title ?: "")
            )
        }
        // The trailing all-categories cell appears only when there is at least one category cell.
        // With an empty categories list, the section is at most a header.
        val moreCategoriesCell = allCategoriesNavigation.takeIf { categoryCells.isNotEmpty() }?.run { StoreAllCategoriesCell(this) }

        return StorefrontCellHolder.Categories(
            headerCell = moreHeaderCell,
            categoriesCell = categoryCells,
            allCategoriesCell = moreCategoriesCell
        )
    }

    /**
     * Builds a browse navigation to the receiver path and tags every event with the Supermarket
     * tracking action. title goes only to the destination, and trackingValue goes only to
     * tracking.
     */
    private fun String.getProductsBrowseNavigation(title: String?, trackingLabel: String, trackingValue: String): ConnectNavigationWithTracking {
        return ConnectNavigationWithTracking(
            navDirections = BringConnectStorefrontFragmentDirections.actionBringConnectStorefrontFragmentToBringConnectBrowseFragment(this, title),
            trackingAction = "Supermarket",
            trackingLabel = trackingLabel,
            trackingValue = trackingValue
        )
    }

    /**
     * Lets navigation objects reuse the path-based builder. The argument order differs:
     * navigationType becomes the tracking label, and navigationTitle becomes the tracking value.
     */
    private fun BringConnectStorefront.Navigation.getProductsBrowseNavigation(navigationType: String, navigationTitle: String): ConnectNavigationWithTracking =
        path.getProductsBrowseNavigation(title, navigationType, navigationTitle)

    /**
     * The header has no navigation target, and UserList.flatten discards it whenever
     * getShoppingListCell returns null.
     */
    private fun BringConnectStorefront.ContentItem.UserList.getUserListCells(allUserLists: List<BringThemedUserList>): StorefrontCellHolder.UserList {
        val listCell: BringBasicHorizontalListCell? = getShoppingListCell(allUserLists)
        val headerCell = title?.run {
            HeaderWithNavigationCell(
                url = "user-lists",
                title = this,
                navigation = null
            )
        }
        return StorefrontCellHolder.UserList(headerCell = headerCell, listsCell = listCell)
    }
}
