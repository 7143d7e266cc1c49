/*
 * Models a storefront as an ordered list of content items, each one of four sealed variants: a
 * hero carousel of slides, a product list, a user list or a category grid. Product lists and
 * product-list slides link onward through a shared Navigation that holds a path and an optional
 * title.
 */
package ch.evtevex.bring.connect.model

data class BringConnectStorefront(
    val contentItems: List<ContentItem>,
) {

    sealed class ContentItem {
        data class Hero(val slides: List<SlideItem>) : ContentItem()
        data class ProductList(
            val title: String?,
            val path: String,
            val navigation: Navigation,
        ) : ContentItem()

        data class UserList(val title: String?) : ContentItem()

        data class Category(
            val title: String?,
            val categories: List<CategoriesItem>,
        ) : ContentItem()
    }

    data class CategoriesItem(
        val id: Long,
        val title: String?,
        val path: String,
        val image: String,
    )

    /**
     * Each slide variant passes its own image, attribution and title up to these base properties.
     * Code can then read heroImage, heroAttribution and heroTitle without matching on the variant.
     * heroImage is nullable here even though every variant passes a non-null image.
     */
    sealed class SlideItem(
        val heroImage: String?,
        val heroAttribution: String?,
        val heroTitle: String?,
    ) {
        data class ProductList(
            val image: String,
            val attribution: String?,
            val title: String?,
            val navigation: Navigation
        ) : SlideItem(heroImage = image, heroAttribution = attribution, heroTitle = title)

        data class Generic(
            val image: String,
            val attribution: String?,
            val title: String?,
            val deeplink: String,
        ) : SlideItem(heroImage = image, heroAttribution = attribution, heroTitle = title)

        data class Voucher(
            val image: String,
            val attribution: String?,
            val title: String?,
            val voucherCode: String,
            val voucherName: String,
        ) : SlideItem(heroImage = image, heroAttribution = attribution, heroTitle = title)
    }

    data class Navigation(
        val path: String,
        val title: String?,
    )
}
