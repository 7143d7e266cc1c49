/*
 * Models a provider's discounts as an ordered list of typed modules, plus the lastModuleLoaded
 * flag. Each module is one variant of a sealed class. Variants that carry a discounts mapping
 * expose it through a shared accessor, which hasUpcomingDiscount scans.
 */
package ch.evtevex.bring.discounts.model

data class BringDiscountsFront(
    val providerId: String,
    val modules: List<BringDiscountModule>,
    val lastModuleLoaded: Boolean
) {
    fun hasUpcomingDiscount(): Boolean {
        // Returns true if any module exposes a mapping with at least one upcoming category. A null
        // at any step counts as false, so an empty module list gives false.
        return modules.any { it.bringDiscountsMapping?.upcomingDiscounts?.category?.isNotEmpty() == true }
    }

    sealed class BringDiscountModule {
        data class MappingModule(val title: String?, val subtitle: String?, val discounts: BringDiscountsMapping?) : BringDiscountModule()
        data class StoreFinderActivator(
            val title: String?,
            val text: String?,
            val buttonText: String?,
            val imageUrl: String?
        ) : BringDiscountModule()

        data class DiscountsListModule(val title: String?, val path: String?, val discounts: BringDiscountsMapping?) : BringDiscountModule()
        data class DiscountCategoriesModule(val discounts: BringDiscountsMapping?) : BringDiscountModule()
        data class DiscountPantryMappingModule(
            val title: String?,
            val limitNumberOfMappings: Int,
            val limitNumberOfMappingsPerItem: Int,
            val pantryMapping: BringDiscountPantryMapping?
        ) : BringDiscountModule()

        object LastModule : BringDiscountModule()
        object Unknown : BringDiscountModule()

        /**
         * Only the mapping, list and categories variants yield a mapping. All other variants,
         * including LastModule and Unknown, return null and are ignored by hasUpcomingDiscount.
         */
        val bringDiscountsMapping: BringDiscountsMapping?
            get() = when (this) {
                is MappingModule -> this.discounts
                is DiscountCategoriesModule -> this.discounts
                is DiscountsListModule -> this.discounts
                else -> null
            }
    }
}
