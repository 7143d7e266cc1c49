package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

/**
 * Each relay emits one kind of view event; load and reload come through separate relays.
 */
interface BringSpecialsLandingView : BringMviView<BringSpecialsLandingViewState> {
    val loadSpecialsContent: PublishRelay<*>
    val reloadSpecialsContent: PublishRelay<*>
    val openListChooser: PublishRelay<*>
    val itemEvents: PublishRelay<*>
    val updateSelectedList: PublishRelay<*>
    val promotedTemplateEvents: PublishRelay<*>
    val heroBannerEvents: PublishRelay<*>
    val sectionLeadEventsEvents: PublishRelay<*>
    val inspirationPostEvents: PublishRelay<*>
}
