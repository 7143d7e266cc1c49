/*
 * Orders search results so that items whose normalized name starts with the search text come
 * before all the others. Both public sorters split the input with getStartsWithAndContainsLists,
 * sort each half on its own and then join the halves. One sorts each half by display name. The
 * other puts keys found in a rank map first, in rank order, and sorts the rest by name.
 */
package ch.evtevex.bring.lib.model

import ch.evtevex.bring.core.listcontent.model.ItemNameNormalizedTransformer
import java.text.Collator

/**
 * Collator for the default locale, created once and shared. It compares names by locale rules
 * rather than by raw character codes.
 */
val NAME_COLLATOR: Collator = Collator.getInstance()

fun <T> sortFilteredItemsAlphabetical(
    inputList: List<T>,
    searchString: String,
    nameFunc: (T) -> String,
    normalizedNameFunc: (T) -> String,
): List<T> {
    val (startsWithList, containsList) = getStartsWithAndContainsLists(searchString, inputList, normalizedNameFunc)
    val startsWithListSorted: List<T> = startsWithList.sortedWith { a, b -> NAME_COLLATOR.compare(nameFunc(a), nameFunc(b)) }
    val containsListSorted: List<T> = containsList.sortedWith { a, b -> NAME_COLLATOR.compare(nameFunc(a), nameFunc(b)) }
    return (startsWithListSorted + containsListSorted).toList()
}

fun <T> sortFilteredItemsBySortList(
    inputList: List<T>,
    sortList: Map<String, Int>,
    searchString: String,
    keyFunc: (T) -> String,
    nameFunc: (T) -> String,
    normalizedNameFunc: (T) -> String,
): List<T> {
    val (startsWithList, containsList) = getStartsWithAndContainsLists(searchString, inputList, normalizedNameFunc)
    val startsWithListSorted: List<T> = startsWithList.sortByList(sortList, keyFunc, nameFunc)
    val containsListSorted: List<T> = containsList.sortByList(sortList, keyFunc, nameFunc)
    return startsWithListSorted + containsListSorted
}

private fun <T> List<T>.sortByList(sortList: Map<String, Int>, keyFunc: (T) -> String, nameFunc: (T) -> String): List<T> =
        sortBringItemsBySortList(this, sortList, keyFunc, nameFunc)

// Items known to the sort list come first in its order, the rest follow alphabetically.
private fun <T> sortBringItemsBySortList(
    list: List<T>,
    sortList: Map<String, Int>,
    keyFunc: (T) -> String,
    nameFunc: (T) -> String,
): List<T> {
    // Ranks sort in ascending order. Items with equal ranks keep their input order because
    // sortedBy is stable. For example, ranks {a=2, b=1} put b before a.
    val listSorted: List<T> = list.filter { sortList.containsKey(keyFunc(it)) }.sortedBy { sortList[keyFunc(it)] }
    val listAlph: List<T> = list.filter { !sortList.containsKey(keyFunc(it)) }.sortedWith { a, b ->
        NAME_COLLATOR.compare(nameFunc(a), nameFunc(b))
    }

    return listSorted + listAlph
}

// Splits the input into items whose normalized name starts with the normalized search string and all others.
fun <T> getStartsWithAndContainsLists(
    searchString: String,
    inputList: List<T>,
    normalizedNameFunc: (T) -> String,
): Pair<List<T>, List<T>> {
    val searchStringNormalized = ItemNameNormalizedTransformer.transformToNormalizedName(searchString)
    val startsWithList = mutableListOf<T>()
    val containsList = mutableListOf<T>()
    for (item in inputList) {
        // The search string is normalized once here, but each item's normalized name comes from
        // the caller. The second list takes every item that does not match, whether or not it
        // contains the search text. If the normalized search is empty, every item lands in the
        // first list.
        if (normalizedNameFunc(item).startsWith(searchStringNormalized, ignoreCase = true)) {
            startsWithList.add(item)
        } else {
            containsList.add(item)
        }
    }
    return Pair(startsWithList, containsList)
}
