package ch.evtevex.bring.misc.intro.activities

import ch.evtevex.bring.base.SafeText

import ch.evtevex.bring.R

data class CommonConfig(
    val viewBackgroundColor: ResourceOrString = ResourceOrString(R.color.default_intro_background, null),
    /**
     * Text of the button below the pages; without one the button is hidden.
     */
    val buttonText: SafeText? = null,
    val indicatorColor: ResourceOrString = ResourceOrString(R.color.page_indicator_current, null)
)
