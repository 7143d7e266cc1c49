package ch.evtevex.bring.core.listcontent.model

import ch.evtevex.bring.utils.extensions.normalize
import java.util.Locale

/**
 * The form of an item name that lookups and sorting compare: accents stripped, lowercase.
 * For example "Crème" becomes "creme".
 */
object ItemNameNormalizedTransformer {

    fun transformToNormalizedName(name: String): String = name.normalize().lowercase(Locale.ENGLISH)
}
