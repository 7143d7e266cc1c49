package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemAttribute

// Replaces an existing attribute of the same type, or appends the attribute if none exists.
fun BringItem.mergeAttributes(attributesToMerge: List<BringItemAttribute>): List<BringItemAttribute> {
    // Works on a copy, so the item's own attribute list is never modified.
    val attributes = attributes.toMutableList()
    attributesToMerge.forEach { attribute ->
        val attributeTypeIndex = attributes.indexOfFirst { attribute::class.java.isInstance(it) }
        when {
            attributeTypeIndex != -1 -> {
                // An equal attribute already present leaves the list as it is.
                if (attribute !in attributes) {
                    attributes[attributeTypeIndex] = attribute
                }
            }
            else -> attributes.add(attribute)
        }
    }
    return attributes
}
