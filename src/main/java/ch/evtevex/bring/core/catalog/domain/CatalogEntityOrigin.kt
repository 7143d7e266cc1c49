package ch.evtevex.bring.core.catalog.domain

/**
 * Where a catalog entity (section, item, icon, translation) comes from. dbValue is what the origin
 * column stores; changing one leaves existing rows under the old value.
 */
enum class CatalogEntityOrigin(val dbValue: String) {
    PROMOTED_SECTIONS("promoted"),
    EXTENSIONS("extensions"),
    SPONSORED_PRODUCTS("sponsoredProducts"),
    DEFAULT("default");

    companion object {

        /**
         * The origin stored as [dbValue]. A value no origin stores is rejected like valueOf does.
         */
        @JvmStatic
        fun fromDbValue(dbValue: String?): CatalogEntityOrigin {
            return entries.firstOrNull { it.dbValue == dbValue }
                ?: throw IllegalArgumentException("No catalog entity origin stored as $dbValue")
        }
    }
}
