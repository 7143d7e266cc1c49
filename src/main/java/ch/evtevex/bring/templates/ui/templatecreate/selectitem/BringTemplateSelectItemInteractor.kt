/*
 * Turns each screen intent stream into a stream of reducers for SelectItemViewState. Most methods
 * log the intent through a Timber consumer in doOnNext and then map each value through a mapper
 * object. Only the init mapper reads state from here: the list content snapshot and the column
 * count.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.search.common.BringItemSearchManager
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.common.TemplateSectionViewModel
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Named

/**
 * The fields are public so that InitWithSelectedMapper can read listContentManager and columnCount
 * from this instance.
 */
class BringTemplateSelectItemInteractor @Inject constructor(
    val listContentManager: BringListContentManager,
    val columnCount: Int,
    val itemSearchManager: BringItemSearchManager,
    @Named("personalizedSearch") val personalizedSearchToggle: BinaryFeatureToggle,
    val sponsoredProductManager: BringSponsoredProductManager,
) {

    /**
     * The mapper reads the list content snapshot blocking on every emission, so the emitting
     * thread waits for it.
     */
    fun loadSelectedIngredients(intent: Observable<TemplateIngredientsIntentData>): Observable<BringMviReducer<SelectItemViewState>> =
        intent.doOnNext(InitIntentLogger)
            .map(InitWithSelectedMapper(this))

    /**
     * Each emission yields a reducer carrying the inverse of the section's current isOpen.
     */
    fun openOrCloseSection(intent: Observable<TemplateSectionViewModel>): Observable<BringMviReducer<SelectItemViewState>> =
        intent.doOnNext(SectionToggleLogger)
            .map(SectionOpenCloseMapper)

    /**
     * Each emission yields a reducer carrying the inverse of the item's current isSelected.
     */
    fun selectIngredient(intent: Observable<TemplateItemViewModel>): Observable<BringMviReducer<SelectItemViewState>> =
        intent.doOnNext(ItemSelectLogger)
            .map(ItemSelectedMapper)

    /**
     * The toggle is read for every search text, so a change of the feature applies to the next
     * keystroke.
     */
    fun startSearch(intent: Observable<String>): Observable<BringMviReducer<SelectItemViewState>> =
        intent.doOnNext(SearchStartLogger)
            .map { searchString -> SearchReducer(searchString, itemSearchManager, personalizedSearchToggle.isEnabled) }

    /**
     * The emitted Int is ignored, and every emission maps to the same SearchEnterReducer.
     */
    fun enterSearch(intent: Observable<Int>): Observable<BringMviReducer<SelectItemViewState>> =
        intent.doOnNext(SearchEnterLogger)
            .map(SearchEnterMapper)

    /**
     * Unlike the other intents, this one has no logging step.
     */
    fun detailUpdatedIntent(intent: Observable<TemplateItemViewModel>): Observable<BringMviReducer<SelectItemViewState>> =
        intent.map(DetailUpdatedMapper)
}
