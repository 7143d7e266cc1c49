/*
 * Holds styling shared across the intro pages, defaulting to a color string for the background and
 * the bring_white resource for the indicator.
 */
package ch.evtevex.bring.misc.activities.intro

import ch.evtevex.bring.misc.R
import ch.evtevex.bring.ui.SafeText

data class CommonConfig(
        val viewBackgroundColor: ResourceOrString = ResourceOrString(null, "#3A414A"),
        val buttonText: SafeText? = null,
        val indicatorColor: ResourceOrString = ResourceOrString(R.color.bring_white, null)
)
