/*
 * Groups the specials UI events into one sealed type, so a `when` over it must cover every module.
 * Each variant names its special by specialsId. All but the list chooser wrap a module-specific
 * payload, and two also carry a nullable Intent launcher for starting an activity for a result.
 */
package ch.evtevex.bring.specials.ui.event

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

sealed class SpecialsEvent {
    /**
     * Besides the id, its only input is the optional launcher.
     */
    data class SpecialsListChooserModuleEvents(
        val specialsId: String,
        val activityResultLauncher: ActivityResultLauncher<Intent>?,
    ) : SpecialsEvent()

    data class SpecialsItemModuleEvents(
        val specialsId: String,
        val itemEvent: SpecialsItemEvent,
    ) : SpecialsEvent()

    data class SpecialsHeroBannerEvents(
        val specialsId: String,
        val heroEvent: SpecialsHeroEvent,
    ) : SpecialsEvent()

    data class SpecialsPromotedTemplateEvents(
        val specialsId: String,
        val promotedTemplateEvent: SpecialsPromotedTemplateEvent,
        val activityResultLauncher: ActivityResultLauncher<Intent>?,
    ) : SpecialsEvent()

    data class SpecialsInspirationPostEvents(
        val specialsId: String,
        val inspirationPostEvent: SpecialInspirationPostEvent,
    ) : SpecialsEvent()

    data class SpecialsSectionLeadEvents(
        val specialsId: String,
        val sectionLeadEvent: SpecialSectionLeadEvent,
    ) : SpecialsEvent()
}
