/*
 * Pairs the refreshing flag with the list it belongs to.
 */
package ch.evtevex.bring.activities.members.model

data class RefreshData(
        val isRefreshing: Boolean,
        val listUuid: String
)
