/*
 * Models a storefront payload as a list of modules, each pairing an optional type string with
 * optional content. Content is a sealed hierarchy, and each subclass's isValid lets callers drop
 * modules with nothing usable in them. Hero content holds slides, and each slide wraps its own
 * sealed item type. The companion constants name the module kinds and the slide kinds.
 */
package ch.evtevex.bring.connect.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

@Keep
data class BringConnectStorefrontResponse(
    val modules: List<ModulesItem>
) {

    @Keep
    data class ModulesItem(
        val type: String? = "",
        val content: Content?
    )

    @Keep
    data class HeroItem(
        val type: String? = "",
        val content: HeroContent?
    )

    sealed class Content {
        companion object {
            const val CATEGORIES = "CATEGORIES"
            const val SHOP_USER_LISTS = "SHOP_USER_LISTS"
            const val HERO_CONTENT = "HERO_CONTENT"
            const val PRODUCT_LIST = "PRODUCT_LIST"
        }

        /**
         * Each subclass decides here whether its module has enough data to show.
         */
        abstract fun isValid(): Boolean

        @Keep
        data class Hero(
            val slides: List<HeroItem>
        ) : Content() {
            override fun isValid(): Boolean {
                // A hero counts only if it has at least one slide; the slides themselves are not
                // checked.
                return slides.isNotEmpty()
            }
        }

        @Keep
        data class ProductList(
            val name: String?,
            val path: String?,
            val navigation: Navigation?
        ) : Content() {
            override fun isValid(): Boolean {
                // Name and navigation may be missing, but the path must pass isNotNullOrBlank.
                return path.isNotNullOrBlank()
            }
        }

        @Keep
        data class UserList(
            val name: String?
        ) : Content() {
            override fun isValid(): Boolean {
                // Always valid, even when name is null.
                return true
            }
        }

        @Keep
        data class Category(
            val name: String?,
            val categories: List<CategoryItem>
        ) : Content() {
            override fun isValid(): Boolean {
                // An empty category list makes the module invalid.
                return categories.isNotEmpty()
            }
        }
    }

    /**
     * Slide items have no isValid, so each field needs its own null checks.
     */
    sealed class HeroContent {
        companion object {
            const val HERO_PRODUCT_LIST = "HERO_PRODUCT_LIST"
            const val HERO_VOUCHER = "HERO_VOUCHER"
            const val HERO_GENERIC = "HERO_GENERIC"
        }

        @Keep
        data class ProductListItem(
            val image: String? = "",
            val navigation: Navigation?,
            val attribution: String? = "",
            val title: String? = ""
        ) : HeroContent()

        @Keep
        data class GenericItem(
            val image: String? = "",
            val deeplink: String?,
            val attribution: String? = "",
            val title: String? = ""
        ) : HeroContent()

        @Keep
        data class VoucherItem(
            val image: String? = "",
            val voucherCode: String?,
            val voucherName: String?,
            val attribution: String? = "",
            val title: String? = ""
        ) : HeroContent()
    }

    @Keep
    data class Navigation(
        val path: String? = "",
        val title: String? = ""
    )

    @Keep
    data class CategoryItem(
        val id: Long?,
        val name: String?,
        val path: String?,
        val image: String?
    )
}
