/*
 * Records one change to an item on a list: which user made it, what action it was and when, in
 * UTC.
 */
package ch.evtevex.bring.prediction.pantry.model

import org.joda.time.DateTime

data class BringListItemHistory(
    val listUuid: String,
    val itemKey: String,
    val modifyingUserPublicUuid: String,
    val action: BringListItemHistoryAction,
    val dateTimeUtc: DateTime
) {

    enum class BringListItemHistoryAction {
        RECENTLY,
        PURCHASE;

        companion object
    }

    /**
     * True only for PURCHASE entries; enum constants are singletons, so the identity check behaves
     * like equality.
     */
    val wasLastActionToPutOnList: Boolean
        get() = action === BringListItemHistoryAction.PURCHASE
}
