/*
 * Opens the list chooser screen, with its headline and copy strings, through the event's activity
 * result launcher. If the event carries no launcher, the safe call makes this a no-op.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.R
import ch.evtevex.bring.listchooser.ui.BringListChooserActivity
import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import io.reactivex.rxjava3.functions.Consumer

class OpenListChooserConsumer(
    val interactor: BringSpecialsLandingInteractor,
) : Consumer<SpecialsEvent.SpecialsListChooserModuleEvents> {
  override fun accept(events: SpecialsEvent.SpecialsListChooserModuleEvents) {
    events.activityResultLauncher?.launch(
        BringListChooserActivity.intent(
            interactor.navigator.activity,
            R.string.LIST_CHOOSER_LISTVIEW_HEADLINE,
            R.string.LIST_CHOOSER_LISTVIEW_COPY,
            true,
        ),
        null,
    )
  }
}
