/*
 * Declares the intent streams that the template-create presenter merges: load, name, description,
 * link, save and clear-transient-state. render comes from the base view type.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import ch.evtevex.bring.base.activities.base.BringMvpView;

import io.reactivex.Observable;

interface BringTemplateCreateView extends BringMvpView<BringTemplateCreateViewState> {

	Observable<Boolean> loadTemplateIntent$();

	Observable<String> templateNameIntent$();

	Observable<String> templateDescriptionIntent$();

	Observable<String> addLinkIntent$();

	Observable<Boolean> saveTemplateIntent$();

	Observable<Boolean> clearTransientStateIntent$();

}
