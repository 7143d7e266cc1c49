/*
 * Carries one message definition as an immutable data holder: identifier and type, validity
 * strings, run- and hour-based counters, dismissal and tap flags, String-keyed text and link maps
 * for title, subtitle, logo and two buttons, optional colour strings, a tracking category and a
 * trigger.
 */
package ch.evtevex.bring.misc.rest.retrofit.response

import androidx.annotation.Keep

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

	 val bringTrackingCategory: String = "",

	 val messageTrigger: String?
)
