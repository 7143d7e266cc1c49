/*
 * Handles the linkout action: it records a tracking event for the template, then opens the
 * template's linkout URL once tracker macros in it are replaced.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper

import io.reactivex.rxjava3.functions.Consumer

internal class OpenLinkoutConsumer(private val interactor: BringTemplateApplyInteractor) : Consumer<BringTemplateApplyViewState> {
    override fun accept(viewState: BringTemplateApplyViewState) {
        interactor.templateTracker.trackTemplateLinkout(viewState.template.uuid, viewState.campaign, viewState.template.contentOrigin, viewState.template.tracking)

        val navigator = interactor.templateApplyNavigator

        val linkoutUrl = interactor.externalTrackersManager.replaceTrackerMacros(viewState.templateContent.linkOutUrl)

        // Tracking has already run above, so a null URL is still tracked but nothing is opened.
        linkoutUrl?.let {
            BringOpenUrlHelper.openUrl(navigator.activity, it)
        }
    }
}
