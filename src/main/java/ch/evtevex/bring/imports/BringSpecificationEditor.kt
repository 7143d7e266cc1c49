/*
 * Edits comma-separated specification strings. Each input is split into entries on ", ", empty
 * entries are dropped, and the result is joined back with ", ".
 */
package ch.evtevex.bring.imports

object BringSpecificationEditor {

  @JvmStatic
  fun getSingleSpecifications(currentSpecification: String): ArrayList<String> {
    // Splits only on comma plus space, so "a,b" stays a single entry. "a, , b" gives [a, , b] and
    // then [a, b], and an empty string gives no entries at all.
    val specificationList = ArrayList(currentSpecification.split(", "))
    specificationList.removeAll { property -> property.isEmpty() }

    return specificationList
  }

  @JvmStatic
  fun removeSpecification(currentSpecification: String, specification: String?): String {
    val specificationToRemove = (specification ?: "").trim()

    val propertiesToRemove = getSingleSpecifications(specificationToRemove)
    val availableProperties = getSingleSpecifications(currentSpecification)

    // A null or blank specification gives no entries, and containsAll on an empty list is true, so
    // the current string comes back rejoined without its empty entries. minus removes every copy
    // of each entry.
    return if (availableProperties.containsAll(propertiesToRemove)) {
      val result = availableProperties.minus(propertiesToRemove.toSet())
      result.joinToString(", ")
    } else {
      // nothing to do
      currentSpecification
    }
  }

  @JvmStatic
  fun toggleSpecification(currentSpecification: String, specification: String?): String {
    val specificationToToggle = (specification ?: "").trim()

    val propertiesToToggle = getSingleSpecifications(specificationToToggle)
    val availableProperties = getSingleSpecifications(currentSpecification)

    // Removes the entries when every one is present, otherwise appends all of them, including ones
    // already present. For example, "large" toggled with "red, large" gives "large, red, large".
    return if (availableProperties.containsAll(propertiesToToggle)) {
      val result = availableProperties.minus(propertiesToToggle.toSet())
      result.joinToString(", ")
    } else {
      val result = availableProperties.plus(propertiesToToggle)
      result.joinToString(", ")
    }
  }
}
