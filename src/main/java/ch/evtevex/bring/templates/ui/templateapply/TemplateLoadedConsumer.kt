/*
 * Sends analytics events once template content has loaded successfully and ignores every other
 * result. On success it reports whether the template was opened on mobile or desktop, then its
 * author and name, and the link-out URL when there is one, all under the TemplateApply category.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData

import io.reactivex.rxjava3.functions.Consumer

class TemplateLoadedConsumer(private val interactor: BringTemplateApplyInteractor,
                             private val intentData: BringTemplateIntentData,
                             private val openedFromMobile: Boolean) : Consumer<NetworkResult<BringTemplateContent>> {
    override fun accept(result: NetworkResult<BringTemplateContent>) = when (result) {
        is NetworkResult.Success -> {
            val content = result.data
            val campaign = intentData.campaign
            val linkOutUrl = content.linkOutUrl
            val attribution = content.attribution
            with(interactor.templateTracker.firebaseAnalyticsTracker) {
                // openedFromMobile is fixed at construction, so one consumer always reports the
                // same platform.
                if (openedFromMobile) {
                    trackGAEvent("TemplateApply", "OpenMobile", null)
                } else {
                    trackGAEvent("TemplateApply", "OpenDesktop", null)
                }
                // A null attribution is still reported; for example, a null attribution sends
                // ImportedTemplateAuthor_n/a.
                trackGAEvent("TemplateApply", String.format("ImportedTemplateAuthor_%s", attribution ?: "n/a"), null)
                trackGAEvent("TemplateApply", String.format("ImportedTemplateName_%s", campaign), null)
                // Unlike the author, a missing link-out URL sends no event at all.
                if (linkOutUrl != null) {
                    trackGAEvent("TemplateApply", String.format("ImportedTemplateLinkOutURL_%s", linkOutUrl), null)
                }
            }
            // Returning Unit keeps both when branches the same type as accept's return.
            Unit
        }
        else -> Unit
    }
}
