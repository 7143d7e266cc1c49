package ch.evtevex.bring.misc.model.messages

import androidx.annotation.Keep

/**
 * Configuration for a displayable message in app
 *
 * @param identifier unique identifier for message
 * @param type type of message
 * @param title title of message in all languages.
 * @param subtitle subtitle of message in all languages
 * @param validFrom  datetime from when the message should start to be shown
 * @param validTo datetime after when the message should not be shown anymore
 * @param forceActivatorAfterRun dismiss the message after n runs
 * @param forceActivatorAfterHours hide message after n hours regardless of run counter
 * @param dismissable allow users to dismiss manually
 * @param autoDismissAfterHours automatically dismiss after n hours
 * @param logoUrl url for logo in all languages
 * @param primaryButtonText primary button text in all languages
 * @param primaryButtonLink url/deep link for primary button
 * @param primaryButtonDismissOnTap forces the message to be dismissed when primary button is tapped
 * @param secondaryButtonText secondary button text in all languages
 * @param secondaryButtonLink url/deep link for secondaryButton
 * @param secondaryButtonDismissOnTap forces the message to be dismissed when secondary button is tapped
 * @param bringTrackingCategory optional tracking category
 */
@Keep
data class BringMessageConfiguration(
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
	val title: Map<String, String>? = emptyMap(),
	val subtitle: Map<String, String>? = emptyMap(),
	val logoUrl: Map<String, String>? = emptyMap(),
	val primaryButtonText: Map<String, String>? = emptyMap(),
	val primaryButtonLink: Map<String, String>? = emptyMap(),
	val primaryButtonDismissOnTap: Boolean = true,
	val secondaryButtonText: Map<String, String>? = emptyMap(),
	val secondaryButtonLink: Map<String, String>? = emptyMap(),
	val secondaryButtonDismissOnTap: Boolean = true,
	val foregroundColor: String? = null,
	val backgroundStartColor: String? = null,
	val backgroundEndColor: String? = null,
	val bringTrackingCategory: String?,
	val bringMessageTrigger: BringMessageTrigger = BringMessageTrigger.REMOTE
) {

	enum class BringMessageTrigger {
		LOCAL,
		REMOTE;

		companion object {
			/**
			 * Parses a stored or received trigger name; it never returns null and never throws.
			 */
			fun getTrigger(messageTrigger: String?): BringMessageTrigger {
				// Matching is on the exact constant name, so it is case-sensitive, and renaming a
				// constant changes which strings it accepts.
				for (trigger in values()) {
					if (trigger.name == messageTrigger) return trigger
				}
				// Null, unknown or differently cased input (for example "local") falls back to
				// REMOTE, the same value the constructor uses by default.
				return REMOTE
			}
		}
	}

	/**
	 * Each message type carries its view type constant in viewTpe. The value is passed explicitly,
	 * so reordering or inserting entries does not change it, unlike ordinal.
	 */
	enum class BringMessageType(val viewTpe: Int) {
		TITLE_SUBTITLE_ONE_BUTTON(VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_ONE_BUTTON),
		TITLE_SUBTITLE_TWO_BUTTONS(VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_TWO_BUTTONS),
		TITLE_TWO_BUTTONS(VIEW_TYPE_MESSAGE_TITLE_TWO_BUTTONS),
		TITLE_LOGO(VIEW_TYPE_MESSAGE_TITLE_LOGO),
		TITLE_LOGO_ONE_BUTTON(VIEW_TYPE_MESSAGE_TITLE_LOGO_ONE_BUTTON),
		TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_BUTTON(VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_BUTTON),
		TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_ICON(VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_ICON),
		TITLE_SUBTITLE_ONE_BUTTON_LEFT_ALIGNED_LIGHT(VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_ONE_BUTTON_LEFT_ALIGNED_LIGHT);
	}
}
