/*
 * Defines the contract between the template item detail screen and its presenter: each method
 * returns one intent stream for the presenter to subscribe to, and render shows the resulting
 * TemplateItemDetailViewState.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import ch.evtevex.bring.base.activities.base.BringMvpView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

interface BringTemplateItemDetailView extends BringMvpView<TemplateItemDetailViewState> {

    Observable<TemplateItemDetailViewState> initialLoadIntent$();

    PublishSubject<Boolean> restoreViewStateIntent$();

    Observable<Boolean> loadGeneraInformation$();

    Observable<String> specificationIntent$();

    Observable<Boolean> clearSpecificationIntent$();

    Observable<String> assignedIconIntent$();

    Observable<String> assignedSectionIntent$();

}
