/*
 * Stores which home-view sections are open or closed for each list, as two string-set preferences
 * named "section-open-<uuid>" and "section-closed-<uuid>". At construction it may take the offers
 * section out of the closed set of every stored list, then records the current toggle value so the
 * next construction can compare against it. getSectionStatus reads both sets back as a map from
 * section id to open flag. saveSectionStatus moves a section id from one set to the other, and
 * writes the offers section for every list held in the in-memory map, which starts with the lists
 * present at construction.
 */
package ch.evtevex.bring.homeview.helpers

import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.featuretoggles.model.BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringHomeViewSettings @Inject constructor(
    val preferences: PreferenceHelper,
    bringListsManager: BringListsManager,
    bringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle: BringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle
) {
    val sectionClosedKey = "section-closed"
    val sectionOpenKey = "section-open"
    /**
     * Keys are list uuids; saveSectionStatus uses only the key set, so an entry means the list
     * takes the shared offers state.
     */
    private val isSectionClosedForTheSessionMap = HashMap<String, Boolean>()

    init {
        val key = BringPreferenceKey.INSTALL_APPS_FLYER_ATTRIBUTION
        val moveBrochureCarouselBelowRecentlyUsedKey =
            bringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle.featureId
        val moveBrochureCarouselBelowRecentlyUsedValue =
            bringMoveBrochureCarouselBelowRecentlyUsedOnMainToggle.moveBrochureCarouselBelowRecentlyUsed
        // Reads false when this toggle was never stored before.
        val isMoveBrochureCarouselBelowRecentlyUsedActiveSinceBefore = preferences.readBooleanPreference(moveBrochureCarouselBelowRecentlyUsedKey, false)
        // True unless the toggle is on now and was also on at the previous construction; for
        // example, off then on gives true, and on then on gives false.
        val shouldDisplayOffersSectionHalfOpen =
            !moveBrochureCarouselBelowRecentlyUsedValue || !isMoveBrochureCarouselBelowRecentlyUsedActiveSinceBefore

        bringListsManager.localListStore.allUserLists.map { it.listUuid }.forEach { listUid ->
            isSectionClosedForTheSessionMap[listUid] = false
            // When true, OffersOnMain is removed from each list's closed set, so a stored closed
            // choice for offers is cleared.
            if (shouldDisplayOffersSectionHalfOpen) {
                // The entry was set to false just above, so this branch runs for every list
                // whenever the flag is true.
                val listSectionClosedKey = isSectionClosedForTheSessionMap[listUid]
                if (listSectionClosedKey == null || listSectionClosedKey == false) {
                    preferences.removeFromStringSetPreference(
                        "$sectionClosedKey-$listUid",
                        "OffersOnMain"
                    )
                    isSectionClosedForTheSessionMap[listUid] = true
                }
            }
        }
        // Written after the loop so that the next construction compares against this run's toggle
        // value.
        preferences.writeBooleanPreference(
            moveBrochureCarouselBelowRecentlyUsedKey,
            moveBrochureCarouselBelowRecentlyUsedValue
        )
    }

    fun getSectionStatus(listUuid: String): Map<String, Boolean> {
        val openSections = preferences.readStringSetPreference("$sectionOpenKey-$listUuid")
        val closedSections = preferences.readStringSetPreference("$sectionClosedKey-$listUuid")
        // Closed entries come first, so if an id is in both sets the open value wins in the map
        // plus; for example, closed {A,B} and open {B} give A=false, B=true.
        return closedSections.associateWith { false } + openSections.associateWith { true }
    }

    fun saveSectionStatus(listUuid: String, sectionId: String, isOpen: Boolean) {
        // Lists created after startup join the known lists that receive the offers state.
        if (sectionId == "OffersOnMain") {
            isSectionClosedForTheSessionMap.getOrPut(listUuid) { false }
            // The offers section state is shared by all known lists
            isSectionClosedForTheSessionMap.forEach { (listId, _) ->
                if (isOpen) {
                    // Removing before adding keeps the id in at most one of the two sets for each
                    // list.
                    preferences.removeFromStringSetPreference("$sectionClosedKey-$listId", sectionId)
                    preferences.addToStringSetPreference("$sectionOpenKey-$listId", sectionId)
                } else {
                    preferences.removeFromStringSetPreference("$sectionOpenKey-$listId", sectionId)
                    preferences.addToStringSetPreference("$sectionClosedKey-$listId", sectionId)
                }
            }
        } else {
            // Any other section changes only the given list.
            if (isOpen) {
                preferences.removeFromStringSetPreference("$sectionClosedKey-$listUuid", sectionId)
                preferences.addToStringSetPreference("$sectionOpenKey-$listUuid", sectionId)
            } else {
                preferences.removeFromStringSetPreference("$sectionOpenKey-$listUuid", sectionId)
                preferences.addToStringSetPreference("$sectionClosedKey-$listUuid", sectionId)
            }
        }
    }
}
