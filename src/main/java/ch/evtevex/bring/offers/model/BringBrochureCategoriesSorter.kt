package ch.evtevex.bring.offers.model

fun List<BringBrochureCategory>.sortByIdList(sortedIds: List<Long>): List<BringBrochureCategory> {
    return sortCategoriesByIdList(this, sortedIds)
}

// Categories listed in sortedIds come first in that order, the rest follow sorted by title.
fun sortCategoriesByIdList(categories: List<BringBrochureCategory>, sortedIds: List<Long>): List<BringBrochureCategory> {
    // sortedBy is stable, so equal titles keep input order; a repeated id ranks by its first
    // position.
    return categories.filter { sortedIds.contains(it.id) }
        .sortedBy { sortedIds.indexOf(it.id) }
        .plus(categories.filter { sortedIds.contains(it.id).not() }.sortedBy { it.title })
}
