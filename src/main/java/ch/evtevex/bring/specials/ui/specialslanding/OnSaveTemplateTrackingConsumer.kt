/*
 * Runs once a template save yields a NetworkResult. It dismisses the progress dialog and records a
 * save event for the promoted template through the template tracking manager. The placeholder
 * combines the template's campaign and category with the specials id and the campaign of that
 * specials front's config.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import ch.evtevex.bring.templates.model.BringTemplateTrackingPlaceholder
import io.reactivex.rxjava3.functions.Consumer

class OnSaveTemplateTrackingConsumer(
    val interactor: BringSpecialsLandingInteractor,
    val event: SpecialsEvent.SpecialsPromotedTemplateEvents,
) : Consumer<NetworkResult<*>> {
  override fun accept(it: NetworkResult<*>) {
    // The dialog is dismissed for every result, before tracking runs, whether or not the save
    // succeeded.
    interactor.navigator.dismissProgressDialog()
    val specialsTrackingManager = interactor.specialsTrackingManager
    val promotedTemplateEvent = event.promotedTemplateEvent
    val specialsFrontStore = specialsTrackingManager.specialsFrontStore
    // Tracking configs are passed in the order front, cell, module, and the front config is
    // fetched again by the same specials id.
    specialsTrackingManager.templateTrackingManager.track(
        "Save-PT-SpecialsLanding",
        BringTemplateTrackingPlaceholder(
            promotedTemplateEvent.campaign,
            event.specialsId,
            specialsFrontStore.getSpecialsFrontConfig(event.specialsId).campaign,
            promotedTemplateEvent.category,
        ),
        specialsFrontStore.getSpecialsFrontConfig(event.specialsId).tracking,
        promotedTemplateEvent.cellTrackingConfig,
        promotedTemplateEvent.moduleTrackingConfig,
    )
  }
}
