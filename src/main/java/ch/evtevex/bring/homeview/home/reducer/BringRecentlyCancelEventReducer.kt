/*
 * Shares one instance that passes editMode false to RecentlyEditButtonToggleReducer.
 */
package ch.evtevex.bring.homeview.home.reducer

class BringRecentlyCancelEventReducer(editMode: Boolean) : RecentlyEditButtonToggleReducer(editMode) {
    companion object {
        @JvmField
        val INSTANCE = BringRecentlyCancelEventReducer(false)
    }
}
