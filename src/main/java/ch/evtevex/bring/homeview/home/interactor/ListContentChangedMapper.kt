/*
 * Keeps the saved open state of the recommended-products section in step with each list content
 * event, then returns the list-content reducer. When the content carries a recommended section
 * that has no saved status for the current list, every stored status of earlier recommended
 * sections is dropped and the new one is saved as open. This runs before
 * getListContentChangedReducer, so the closed-section set read there already reflects the new
 * section.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.model.BringListContentEvent

import io.reactivex.rxjava3.functions.Function

internal class ListContentChangedMapper(private val interactor: BringHomeListInteractor) :
    Function<Any, Any> {
    override fun apply(t: Any): Any {
        t as BringListContentEvent
        // Content without a recommended section, or no current list uuid, leaves section state
        // untouched.
        t.listContent.recommendedSection?.let { recommendedSection ->
            interactor.userSettings.bringListUuid?.let { bringListUuid ->
                with(interactor.sectionManager) {
                    // Example: a recommended section with id 42 is stored under the key
                    // RecommendedProducts-42.
                    val sectionId = "RecommendedProducts-${recommendedSection.id}"
                    with(homeViewSettings) {
                        val addedSection = getSectionStatus(bringListUuid)
                            .map { openSection -> openSection.key }
                            .contains(sectionId)
                        // A key saved earlier, open or closed, is kept, so a section the user
                        // closed stays closed across content updates.
                        if (!addedSection) {
                            // drop the state of previously recommended sections
                            val openSectionsToRemove = getSectionStatus(bringListUuid)
                                .filter { it.key.contains("RecommendedProducts-", ignoreCase = true) }
                            // Matching is case-insensitive and by substring, and each key is
                            // removed from both the open and the closed preference sets of this
                            // list.
                            openSectionsToRemove.forEach { (key, _) ->
                                preferences.removeFromStringSetPreference("$sectionOpenKey-$bringListUuid", key)
                                preferences.removeFromStringSetPreference("$sectionClosedKey-$bringListUuid", key)
                            }
                            // The new recommended section starts open.
                            saveSectionStatus(bringListUuid, sectionId, true)
                        }
                    }
                }
            }
        }
        return interactor.getListContentChangedReducer(t.listContent)
    }
}
