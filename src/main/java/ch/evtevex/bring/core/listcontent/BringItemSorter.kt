/*
 * Orders search matches so that items whose normalized name starts with the search text come first
 * and all other items follow. Each sorter fixes an order before that split, and the split keeps
 * that order inside each group. One sorter uses collator order on display names. The other uses
 * positions from a map, with unmapped items after mapped ones in collator order.
 */
package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.utils.extensions.normalize
import java.text.Collator

val NAME_COLLATOR: Collator = Collator.getInstance()

fun <T> getStartsWithAndContainsLists(
    searchString: String,
    inputList: List<T>,
    normalizedNameFunc: (T) -> String
): Pair<List<T>, List<T>> {
    // Only the search text is normalized and lowercased here; names are compared exactly as
    // normalizedNameFunc returns them. An empty search matches every name, so all items go to the
    // first list.
    val normalizedSearchString = searchString.normalize().lowercase()
    val containsList = mutableListOf<T>()
    val startsWithList = mutableListOf<T>()
    inputList.forEach {
        // For search "Ap" and names "apfel" and "papaya", apfel goes first and papaya second; the
        // second list takes every non-prefix item, whether it contains the text or not.
        if (normalizedNameFunc(it).startsWith(normalizedSearchString)) {
            startsWithList.add(it)
        } else {
            containsList.add(it)
        }
    }
    return Pair(startsWithList, containsList)
}

fun <T> sortFilteredItemsAlphabetical(
    inputList: ArrayList<T>,
    searchString: String,
    nameFunc: (T) -> String,
    normalizedNameFunc: (T) -> String
): List<T> {
    val alphabeticalList = inputList.sortedWith { first, second ->
        NAME_COLLATOR.compare(nameFunc(first), nameFunc(second))
    }
    val (startsWithList, containsList) = getStartsWithAndContainsLists(searchString, alphabeticalList, normalizedNameFunc)
    return startsWithList + containsList
}

fun <T, K> sortFilteredItemsBySortList(
    inputList: ArrayList<T>,
    sortList: Map<K, Int>,
    searchString: String,
    keyFunc: (T) -> K,
    nameFunc: (T) -> String,
    normalizedNameFunc: (T) -> String
): List<T> {
    val presentInSortList = ArrayList<T>()
    val notPresentInSortListAlphabetically = ArrayList<T>()
    inputList.forEach {
        if (sortList.containsKey(keyFunc(it))) {
            presentInSortList.add(it)
        } else {
            notPresentInSortListAlphabetically.add(it)
        }
    }
    // Every key here is in the map, so no position is null; sortedBy is stable, so items with
    // equal positions keep their input order.
    val sortedByOrderList = presentInSortList.sortedBy { sortList[keyFunc(it)] }
    val sortedAlphabeticalList = notPresentInSortListAlphabetically.sortedWith { first, second ->
        NAME_COLLATOR.compare(nameFunc(first), nameFunc(second))
    }
    // Joined before the split so that mapped items stay ahead of unmapped ones in both groups.
    val (startsWithList, containsList) = getStartsWithAndContainsLists(
        searchString,
        sortedByOrderList + sortedAlphabeticalList,
        normalizedNameFunc
    )
    return startsWithList + containsList
}
