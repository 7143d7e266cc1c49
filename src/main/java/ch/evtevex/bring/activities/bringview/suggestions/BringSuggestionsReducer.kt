/*
 * Builds the suggestions section of the main view from cycle-time predictions, capped in count by
 * a remote config value. The predictions are matched against the list content and turned into
 * pantry predictions. The section is wrapped with a title in the article language, an open flag
 * and a render style. Both the section state and the suggestions cell holder are replaced in the
 * copied view state.
 */
package ch.evtevex.bring.activities.bringview.suggestions

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringViewState
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.BringViewSuggestionsSectionState
import ch.evtevex.bring.activities.bringview.getSuggestionsCellHolder
import ch.evtevex.bring.base.views.recyclerview.getRenderStyleForSection
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.homeview.common.BringHomeViewManager
import ch.evtevex.bring.suggestions.common.model.BringCycleTimePrediction
import ch.evtevex.bring.suggestions.common.model.BringSuggestionsSection
import ch.evtevex.bring.suggestions.ui.nordaDexItemsPredictions
import ch.evtevex.bring.suggestions.ui.getPantryPredictions
import ch.evtevex.bring.utils.BringAppLocalization

class BringSuggestionsReducer(private val listContent: BringListContent,
                              private val remoteConfig: BringRemoteConfiguration,
                              private val homeViewManager: BringHomeViewManager,
                              private val cyclePredictions: List<BringCycleTimePrediction>,

                              private val currentArticleLanguage: String,
                              private val appLocalizsation: BringAppLocalization) : BringViewStateReducer {

    override fun reduce(previousState: BringViewState): BringViewState {
        val suggestionsSection = BringSuggestionsSection(sectionTitle = appLocalizsation.getStringInArticleLanguage(R.string.PANTRY_VIEW_COACHMARK_TITLE,
                currentArticleLanguage))

        // The cap comes from remote config as a Long and is narrowed to Int.
        val numberOfSuggestions = remoteConfig.getLongFromRemoteConfig("suggestions_on_main_number_of_suggestions").toInt()

        // Clamps the cap to the available predictions so that subList stays in range: with 3
        // predictions and a cap of 5 this gives 3, and with 10 predictions it gives 5.
        val sliceSuggestions = if (numberOfSuggestions >= cyclePredictions.size) cyclePredictions.size else numberOfSuggestions

        // Shadows the constructor property, so later lines in this method see only the sliced
        // list.
        val cyclePredictions = cyclePredictions.subList(0, sliceSuggestions)
        val bringItemsPredictions = nordaDexItemsPredictions(listContent, cyclePredictions)
        val pantryPredictions = getPantryPredictions(bringItemsPredictions)

        // An existing section state keeps its open flag across rebuilds. Only on first build is
        // the flag read from the home view manager for the current list UUID, which may be null.
        val isOpen: Boolean =
                if (previousState.suggestionsSectionState != null) previousState.suggestionsSectionState?.isOpen == true
                else homeViewManager.isSuggestionsSectionOpen(previousState.currentList?.list?.listUuid)

        // The suggestions section takes its render style from the recently section's state, with
        // no current section given.
        val recentlySectionRenderStyle = getRenderStyleForSection(sectionState = previousState.recentlySection.sectionState, currentSection = null)

        val suggestions = BringViewSuggestionsSectionState(section = suggestionsSection,
                suggestions = pantryPredictions,
                isOpen = isOpen,
                renderStyle = recentlySectionRenderStyle)

        return previousState.copy(
                suggestionsSectionState = suggestions,
                mainViewCellHolder = previousState.mainViewCellHolder.copy(
                        suggestionsCellHolder = getSuggestionsCellHolder(suggestionsState = suggestions)))
    }
}
