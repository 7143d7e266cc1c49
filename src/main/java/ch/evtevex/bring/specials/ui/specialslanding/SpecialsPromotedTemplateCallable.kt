/*
 * Handles opening a promoted template from the specials landing. It first sends an
 * "Open-PT-SpecialsLanding" tracking event built from the event, the specials front config, and
 * the module and cell tracking configs. If an activity result launcher is present, it then builds
 * a template model and launches the template apply activity with it. Data flows from the event
 * into the tracking placeholder, then into the stream template, and finally into the intent data.
 * Tracking happens on every call, even when nothing is launched.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import android.content.Intent

import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent
import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import ch.evtevex.bring.templates.common.model.BringContentOrigin
import ch.evtevex.bring.templates.model.BringTemplateTrackingPlaceholder
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyActivity
import ch.evtevex.bring.utils.extensions.nullIfBlank

import java.util.concurrent.Callable

class SpecialsPromotedTemplateCallable(private val interactor: BringSpecialsLandingInteractor, private val events: SpecialsEvent.SpecialsPromotedTemplateEvents) : Callable<Any> {

    override fun call() {
        val promotedTemplateEvent = events.promotedTemplateEvent
        val specialsTrackingManager = interactor.specialsTrackingManager
        val specialsFrontStore = specialsTrackingManager.specialsFrontStore
        // The front config is looked up by specials id twice, once for its campaign and once for
        // its tracking config.
        specialsTrackingManager.templateTrackingManager.track(
            "Open-PT-SpecialsLanding",
            BringTemplateTrackingPlaceholder(
                promotedTemplateEvent.campaign,
                events.specialsId,
                specialsFrontStore.getSpecialsFrontConfig(events.specialsId).campaign,
                promotedTemplateEvent.category
            ),
            specialsFrontStore.getSpecialsFrontConfig(events.specialsId).tracking,
            promotedTemplateEvent.moduleTrackingConfig,
            promotedTemplateEvent.cellTrackingConfig
        )
        // Without a launcher the call ends after tracking, with no dialog and no navigation.
        events.activityResultLauncher?.let {
            // The campaign falls back to the title when the event has none. The origin type comes
            // from the promoted and ad flags, and a blank attribution is passed on as null.
            val template = BringInspirationStreamContent.BringInspirationStreamTemplate(
                promotedTemplateEvent.uuid,
                promotedTemplateEvent.type.name,
                promotedTemplateEvent.contentSrcUrl,
                promotedTemplateEvent.title,
                null,
                promotedTemplateEvent.campaign ?: promotedTemplateEvent.title,
                null,
                null,
                0,
                0,
                promotedTemplateEvent.likeCount,
                null,
                null,
                BringContentOrigin.getTypeFromFlags(promotedTemplateEvent.isPromoted, promotedTemplateEvent.isAd),
                promotedTemplateEvent.attribution.nullIfBlank(),
                promotedTemplateEvent.tags,
                promotedTemplateEvent.cellTrackingConfig
            )
            val navigator = interactor.navigator
            // The progress dialog is shown before the activity launches and is not dismissed in
            // this method.
            navigator.showProgressDialog()
            // A null template campaign is passed on as an empty string.
            val data = BringTemplateIntentData(
                template = template,
                type = promotedTemplateEvent.type,
                launchOrigin = BringTemplateApplyActivity.LaunchOrigin.FROM_APP,
                closeMode = BringTemplateApplyActivity.CloseMode.CROSS,
                campaign = template.campaign ?: "",
            )
            val intent = Intent(navigator.activity, BringTemplateApplyActivity::class.java)
            // The intent data travels under the "template_intent_data" extra key.
            intent.putExtra("template_intent_data", data)
            it.launch(intent)
        }
    }
}
