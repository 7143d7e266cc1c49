/*
 * Holds one message definition with its identity, validity window, run and hour thresholds,
 * dismiss rules, text and link maps keyed by string, colours and tracking settings.
 */
package ch.evtevex.bring.misc.messages.rest

import androidx.annotation.Keep
import ch.evtevex.common.tracking.model.ConfigurableTracking

@Keep
data class BringMessageResponse(
	val identifier: String,
	val type: String,
	val validFrom: String?,
	val validTo: String?,
	val showAfterRun: Int? = -1,
	val forceActivatorAfterRun: Int? = -1,
	val forceActivatorAfterHours: Int? = -1,
	val dismissable: Boolean = true,
	val autoDismissAfterHours: Int? = -1,
	val messageTappable: Boolean = false,
	val title: Map<String, String>? = mapOf(),
	val subtitle: Map<String, String>? = mapOf(),
	val logoUrl: Map<String, String>? = mapOf(),
	val primaryButtonText: Map<String, String>? = mapOf(),
	val primaryButtonLink: Map<String, String>? = mapOf(),
	val primaryButtonDismissOnTap: Boolean = true,
	val secondaryButtonText: Map<String, String>? = mapOf(),
	val secondaryButtonLink: Map<String, String>? = mapOf(),
	val secondaryButtonDismissOnTap: Boolean = true,
	val foregroundColor: String? = null,
	val backgroundStartColor: String? = null,
	val backgroundEndColor: String? = null,
	val trackings: Map<String, ConfigurableTracking>? = null,
	val messageTrigger: String?
)
