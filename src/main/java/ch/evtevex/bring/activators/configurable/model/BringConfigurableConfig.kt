/*
 * Holds the settings of a configurable screen as plain data: colours, margins, texts, image and
 * animation URLs, links and tracking entries. Every field is nullable, so an absent value stays
 * null.
 */
package ch.evtevex.bring.activators.configurable.model

import androidx.annotation.Keep
import ch.evtevex.common.tracking.model.ConfigurableTracking

@Keep
data class BringConfigurableConfig(
    val backgroundColor: String?,
    val backgroundImageUrl: Map<String, String>?,
    val buttonMargins: ConfigurableMargin?,
    val contentMargins: ConfigurableMargin?,
    val dismissable: Boolean?,
    val foregroundColor: String?,
    val identifier: String?,
    val imageUrl: Map<String, String>?,
    val imageMargins: ConfigurableMargin?,
    val layout: String?,
    val lottieAnimationUrl: Map<String, String>?,
    val lottieAnimationLoop: Boolean?,
    val primaryButtonLink: String?,
    val primaryButtonText: Map<String, String>?,
    val resultFromPrimaryButtonLink: String?,
    val text: Map<String, String>?,
    val title: Map<String, String>?,
    val titleMargins: ConfigurableMargin?,
    val trackings: Map<String, ConfigurableTracking>?
)
