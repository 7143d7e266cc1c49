/*
 * Holds the settings for one message: its layout type, an optional validity window as strings,
 * run- and hour-based thresholds, dismissal and tap behaviour, string-keyed maps for texts, links
 * and logo, colours, trackings and its trigger. Defaults apply only when an argument is omitted,
 * so an explicit null stays null.
 */
package ch.evtevex.bring.misc.messages.model

import androidx.annotation.Keep
import ch.evtevex.common.tracking.model.ConfigurableTracking

@Keep
data class BringMessageConfiguration (
    val identifier: String,
    val type: BringMessageType,
    val validFrom: String?,
    val validTo: String?,
    val showAfterRun: Int? = -1,
    val forceActivatorAfterRun: Int? = -1,
    val forceActivatorAfterHours: Int?,
    val dismissable: Boolean = true,
    val autoDismissAfterHours: Int?,
    val messageTappable: Boolean = false,
    val title: Map<String,String>? = mapOf(),
    val subtitle: Map<String,String>? = mapOf(),
    val logoUrl: Map<String,String>? = mapOf(),
    val primaryButtonText: Map<String,String>? = mapOf(),
    val primaryButtonLink:  Map<String,String>? = mapOf(),
    val primaryButtonDismissOnTap: Boolean = true,
    val secondaryButtonText: Map<String,String>? = mapOf(),
    val secondaryButtonLink: Map<String,String>? = mapOf(),
    val secondaryButtonDismissOnTap: Boolean = true,
    val foregroundColor: String? = null,
    val backgroundStartColor: String? = null,
    val backgroundEndColor: String? = null,
    val trackings: Map<String, ConfigurableTracking>,
    val bringMessageTrigger: BringMessageTrigger? = BringMessageTrigger.REMOTE
) {

    @Keep
    enum class BringMessageType {
        /**
         * Each constant names a combination of title, subtitle, logo, image and buttons.
         */
        TITLE_SUBTITLE_ONE_BUTTON, TITLE_SUBTITLE_TWO_BUTTONS, TITLE_TWO_BUTTONS, TITLE_LOGO, TITLE_LOGO_ONE_BUTTON, TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_BUTTON, TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_ICON, TITLE_SUBTITLE_ONE_BUTTON_LEFT_ALIGNED_LIGHT
    }

    @Keep
    enum class BringMessageTrigger {
        /**
         * REMOTE is the default for bringMessageTrigger.
         */
        LOCAL, REMOTE;

        /**
         * The empty companion object gives extension functions a place to attach to the enum type.
         */
        companion object
    }
}
