/*
 * Describes how the provider landing should auto-scroll. Each subclass carries the provider id and
 * column count, and some add an optional list title or category name.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

/**
 * The class is sealed, so a when over it must handle None, ModuleDiscountList, ModuleMapping and
 * ModuleCategories.
 */
sealed class ProviderLandingAutoScrollDetails(val providerId: String, val columnCount: Int) {
	class None(providerId: String, columnCount: Int) : ProviderLandingAutoScrollDetails(providerId, columnCount)
	class ModuleDiscountList(providerId: String, columnCount: Int, val listTitle: String?) : ProviderLandingAutoScrollDetails(providerId, columnCount)
	class ModuleMapping(providerId: String, columnCount: Int) : ProviderLandingAutoScrollDetails(providerId, columnCount)
	class ModuleCategories(providerId: String, columnCount: Int, val categoryName: String?) : ProviderLandingAutoScrollDetails(providerId, columnCount)
}
