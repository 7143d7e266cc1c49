/*
 * Works out which sections of a list should start closed by combining the stored section states
 * with the promoted-section defaults. It first stores an open state for each fixed, non-promoted
 * section that has no stored entry yet. It then reads the stored map again and overlays the
 * promoted sections. For those, a stored user choice wins; without one, only OpenState.NEVER
 * counts as closed.
 */
package ch.evtevex.bring.homeview.helpers

import ch.evtevex.bring.ad.promotedsections.BringPromotedSectionManager
import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration
import javax.inject.Inject

class BringSectionManager @Inject constructor(
    val homeViewSettings: BringHomeViewSettings,
    val promotedSectionManager: BringPromotedSectionManager
) {
    /**
     * Return all sections that should be supposed to be closed, either because of the bring-basic settings, or because of the promoted section settings
     */
    fun getClosedSectionsState(listUuid: String) = getAllProcessedClosedSections(listUuid).filterValues { !it }.keys

    /**
     * The with receiver holds the status from before the missing sections were saved, so the lines
     * below call getSectionStatus again to see them.
     */
    private fun getAllProcessedClosedSections(listUuid: String) = with (homeViewSettings.getSectionStatus(listUuid)) {
        val alreadyExistingSectionKeys = keys
        val previouslyNotExistingSections =
            (NOT_PROMOTED_SECTIONS.filterNot {
                it in alreadyExistingSectionKeys
            }).onEach { previouslyNotExistingSection ->
                homeViewSettings.saveSectionStatus(listUuid, previouslyNotExistingSection, true)
            }
        // Promoted entries are added last, so they replace stored entries that have the same id.
        homeViewSettings.getSectionStatus(listUuid) + getPromotedSectionOpenState().mapValues { (sectionId, defaultOpenState) ->
            val sectionStatus = homeViewSettings.getSectionStatus(listUuid)
            if (sectionStatus.containsKey(sectionId) && sectionStatus[sectionId] != null) sectionStatus[sectionId]!! // User Value, respect choice from basic settings
            else (defaultOpenState != BringPromotedSectionConfiguration.OpenState.NEVER)// default Value
        }
    }

    private fun getPromotedSectionOpenState() = promotedSectionManager.getPromotedSectionOpenState()

    companion object {
        // Each of these is stored as open the first time it is missing for a list.
        val NOT_PROMOTED_SECTIONS = listOf("Zuletzt verwendet", "WalletOnMain", "OffersOnMain")
    }
}
