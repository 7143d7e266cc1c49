/*
 * Response form of the two template kinds; @Keep stops code shrinking from removing or renaming
 * it.
 */
package ch.evtevex.bring.templates.common.rest.retrofit.responses

import androidx.annotation.Keep

@Keep
enum class BringTemplateTypeResponse {
	RECIPE,
	TEMPLATE
}
