/*
 * Shares one instance that passes editMode true to RecentlyEditButtonToggleReducer.
 */
package ch.evtevex.bring.homeview.home.reducer

class BringRecentlyEditEventReducer(editMode: Boolean) : RecentlyEditButtonToggleReducer(editMode) {
    companion object {
        @JvmField
        val INSTANCE = BringRecentlyEditEventReducer(true)
    }
}
