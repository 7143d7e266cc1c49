/*
 * Declares the intent streams that the select-item presenter merges into view states, which it
 * returns through render. The booleans on init and restore choose main or stock ingredients;
 * cancel rolls back the store transaction that init opens, while restore opens none.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateSectionViewModel;
import ch.evtevex.bring.base.activities.base.BringMvpView;

import io.reactivex.Observable;

interface BringTemplateSelectItemView extends BringMvpView<SelectItemViewState> {
	Observable<Boolean> initWithIngredientMode$();

	Observable<Boolean> restoreWithIngredientMode$();

	Observable<TemplateItemViewModel> itemSelectedIntent$();

	Observable<String> searchItemIntent$();

	Observable<Integer> searchItemEnterIntent$();

	Observable<Boolean> clearSearchIntent$();

	Observable<TemplateSectionViewModel> sectionOpenCloseIntent$();

	Observable<TemplateItemViewModel> itemDetailsUpdated$();

	Observable<Boolean> cancelIntent$();

	Observable<Boolean> doneIntent$();
}
