package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts.Companion.find

class BringTemplateItemMapper(private val localizationSystem: BringLocalizationSystem,
                              private val sponsoredProductManager: BringSponsoredProductManager) {


    /**
     * Localized name of the item; for sponsored products the product name is preferred. Falls back to the itemId.
     */
    internal fun getNameForTemplateItem(itemId: String, listArticleLanguage: String):String {

        // Kept as the fallback when the sponsored name turns out blank.
        var itemName = localizationSystem.getLocalizedString(itemId, listArticleLanguage)

        if (sponsoredProductManager.isAd(itemId)) {

            val sponsoredProduct: SponsoredProduct? = sponsoredProductManager.cachedSponsoredProducts.find(itemId)
            // A cache miss yields the raw itemId, so such an ad shows its id rather than the
            // localized name.
            itemName = (if (sponsoredProduct == null) itemId else sponsoredProduct.nameConfig.name).orDefaultIfBlank(itemName)

        }

        // Last resort when localization gives a blank string, so the name is never blank unless
        // itemId is.
        return itemName.orDefaultIfBlank(itemId)
    }


    /**
     * The given spec if not blank, otherwise the specification of a sponsored product or an empty string.
     */
    internal fun getSpecForTemplateItem(itemId: String, itemSpec: String?): String {

        // A non-blank spec passed in always wins over sponsored product data.
        if (!itemSpec.isNullOrBlank()) {
            return itemSpec
        }

        if (sponsoredProductManager.isAd(itemId)) {

            val sponsoredProduct: SponsoredProduct? = sponsoredProductManager.cachedSponsoredProducts.find(itemId)
            // Returned as is, even when the product's specification is blank.
            sponsoredProduct?.let{   return it.specification }

        }

        return ""
    }


}
