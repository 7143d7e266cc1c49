/*
 * Persists home view section state in BringPreferences: a string set of promoted section ids the
 * user closed, and a JSON-encoded map from list UUID to each section's last open flag. Saving
 * reads the current state, applies one change and writes the whole map back.
 */
package ch.evtevex.bring.homeview.common

import androidx.annotation.Keep
import ch.evtevex.bring.lib.preferences.BringPreferences
import javax.inject.Inject

class BringHomeViewSettings @Inject constructor(
    private val preferences: BringPreferences
) {
    fun savePromotedSectionClosed(sectionId: String) {
        preferences.addToStringSetPreference(PREF_PROMOTED_SECTIONS_CLOSED, sectionId)
    }

    fun isPromotedSectionClosed(sectionId: String): Boolean {
        return preferences.readStringSetPreference(PREF_PROMOTED_SECTIONS_CLOSED, emptySet()).contains(sectionId)
    }

    /**
     * Missing, blank or unparsable stored JSON all yield an empty state rather than an error.
     */
    fun getListsViewState(): BringListsViewState {
        return preferences
            .readStringPreference(PREF_LIST_VIEW_STATE, "")
            .takeIf { !it.isNullOrBlank() }
            ?.let { rawState ->
                runCatching { BringPreferences.GSON.fromJson(rawState, BringListsViewState::class.java) }
                    .getOrDefault(BringListsViewState())
            }
            ?: BringListsViewState()
    }

    /**
     * Adding the pair replaces any earlier value for the same sectionId and leaves other sections
     * and lists unchanged.
     */
    fun saveListMainSectionsLastOpenState(listUuid: String, sectionId: String, open: Boolean) {
        preferences.writeObjectPreference(
            PREF_LIST_VIEW_STATE,
            getListsViewState().update(listUuid) { state ->
                state.copy(
                    lastOpenStates = state.lastOpenStates + (sectionId to open)
                )
            })
    }

    companion object {
        private const val PREF_LIST_VIEW_STATE = "open-main-sections"
        private const val PREF_PROMOTED_SECTIONS_CLOSED = "promoted-section-closed"
    }

    @Keep
    data class BringListsViewState(
        val listViewStates: Map<String, BringListViewState> = emptyMap()
    ) {

        /**
         * A list with no saved state is passed to fn as an empty BringListViewState, so fn never
         * receives null.
         */
        fun update(listUuid: String, fn: (BringListViewState) -> BringListViewState): BringListsViewState {
            val newSubState = listViewStates[listUuid]
                .let { fn(it ?: BringListViewState()) }
            return copy(listViewStates = listViewStates + (listUuid to newSubState))
        }
    }

    @Keep
    data class BringListViewState(
        val lastOpenStates: Map<String, Boolean> = emptyMap()
    )
}
