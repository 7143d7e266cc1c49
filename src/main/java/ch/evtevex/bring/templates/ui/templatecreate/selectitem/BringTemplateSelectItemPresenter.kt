/*
 * Builds the screen state for picking catalogue items while creating a template, following the MVI
 * pattern. buildIntents takes each intent stream from the view, hands it to the interactor, and
 * gets back streams of reducers that the base presenter applies to SelectItemViewState.
 * initialValue builds the starting state synchronously from a blocking list-content snapshot: it
 * makes one section view model per catalogue section, with all items collapsed and unselected. No
 * intents produce side effects only.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.views.recyclerview.SectionRenderStyle
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringTemplateSelectItemPresenter @Inject constructor(crashReporting: BringCrashReporting,
                                                           val interactor: BringTemplateSelectItemInteractor) :
    BringMviBasePresenter<BringTemplateSelectItemView, SelectItemViewState, BringMviReducer<SelectItemViewState>>(crashReporting, false, false) {
	
	/**
	 * Returns one reducer stream per view intent, six in all, each produced by the matching
	 * interactor method.
	 */
	override fun buildIntents(): List<Observable<out BringMviReducer<SelectItemViewState>>> {
		val item1 = interactor.loadSelectedIngredients(intent { it.initWithIngredientMode })
		
		val item2 = interactor.openOrCloseSection(intent { it.sectionOpenCloseIntent() })
		
		val item3 = interactor.selectIngredient(intent { it.itemSelectedIntent() })
		
		val item4 = interactor.startSearch(intent { it.searchItemIntent() })
		
		val item5 = interactor.enterSearch(intent { it.searchItemEnterIntent() })
		
		val item6 = interactor.detailUpdatedIntent(intent { it.itemDetailsUpdated })
		
		return listOf(item1, item2, item3, item5, item4, item6)
	}
	
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
		return emptyList()
	}
	
	override val initialValue: SelectItemViewState
		get() {
		// Blocks the calling thread until a list-content snapshot is available, because the
		// initial state must be returned synchronously.
		val listContent: BringListContent = interactor.listContentManager.listContentSnapshotBlocking
		val itemSorting: Map<String, Int> = listContent.itemSortMap
		// The section with id "Eigene Artikel" goes after the catalogue sections; filterNotNull
		// drops it when the lookup finds nothing.
		val sections = listContent.catalogWithoutUserItems
			.plus(listContent.getSectionById("Eigene Artikel"))
			.filterNotNull()
		val sectionViewModelMap:
				Map<String, TemplateSectionViewModel> = sections
			.mapIndexed { index, section ->
				val style = when {
					index == 0 -> SectionRenderStyle.TOP_CARD
					index == sections.lastIndex -> SectionRenderStyle.BOTTOM_CARD
					else -> SectionRenderStyle.INLINE
				}
				// Items that the sponsored product manager reports as ads are left out, so idx
				// counts only the remaining items.
				val items: List<BringItem> = section.itemsSorted
					.filterNot { interactor.sponsoredProductManager.isAd(it.itemId) }
				
				val template: Map<String, TemplateItemViewModel> = items
					.mapIndexed { idx, item ->
						item.itemId to TemplateItemViewModel(
							item.itemId, item.name, false, item.itemId,
							item.nameNormalized, "", "", item.userIconItemId, false, section.sectionId, idx
						)
					}.toMap().toSortedMap(compareBy<String> { itemSorting[it] })
				
				section.sectionId to TemplateSectionViewModel(
					style, section.sectionId, section.name, false, template
				)
			}.associateBy(
				{ it.first },
				{ it.second }
			)
			// keeps the order of the sections in the list content
			.toSortedMap(
				compareBy<String> { sectionId -> sections.indexOfFirst { it.sectionId == sectionId } }
			)
		
		return SelectItemViewState(sections = sectionViewModelMap, itemSortMap = itemSorting)
	}
}
