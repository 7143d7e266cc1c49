/*
 * Records a template removal with the template tracker. The campaign, attribution and content
 * origin come from the view state given at construction, and the emitted Boolean is ignored.
 */
package ch.evtevex.bring.templates.ui.templateapply

import io.reactivex.rxjava3.functions.Consumer

class DeleteTemplateTrackConsumer(private val interactor: BringTemplateApplyInteractor, private val viewState: BringTemplateApplyViewState) : Consumer<Boolean> {
    override fun accept(t: Boolean) = with(viewState) {
        interactor.templateTracker.trackRemoveTemplate(campaign, templateContent.attribution, template.contentOrigin)
    }
}
