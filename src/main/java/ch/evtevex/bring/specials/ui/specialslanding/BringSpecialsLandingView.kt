/*
 * Declares the landing screen's view contract as a set of relays. The view pushes user intents
 * through them: load and reload requests carrying a string, list selection, and events from each
 * module type.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BringSpecialsLandingView : BringMviView<BringSpecialsLandingViewState> {
    val loadSpecialsContent: PublishRelay<String>
    val reloadSpecialsContent: PublishRelay<String>
    val openListChooser: PublishRelay<SpecialsEvent.SpecialsListChooserModuleEvents>
    val itemEvents: PublishRelay<SpecialsEvent.SpecialsItemModuleEvents>
    /**
     * Carries a string for switching the selected list, separate from opening the list chooser.
     */
    val updateSelectedList: PublishRelay<String>
    val promotedTemplateEvents: PublishRelay<SpecialsEvent.SpecialsPromotedTemplateEvents>
    val heroBannerEvents: PublishRelay<SpecialsEvent.SpecialsHeroBannerEvents>
    val sectionLeadEventsEvents: PublishRelay<SpecialsEvent.SpecialsSectionLeadEvents>
    val inspirationPostEvents: PublishRelay<SpecialsEvent.SpecialsInspirationPostEvents>
}
