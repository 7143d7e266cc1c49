package ch.evtevex.bring.misc.intro.activities

import ch.evtevex.bring.R

data class CommonConfig(
    val viewBackgroundColor: ResourceOrString = ResourceOrString(R.color.default_intro_background, null),
    val indicatorColor: ResourceOrString = ResourceOrString(R.color.page_indicator_current, null)
) {
    // The button text is always null; it still takes part in hashCode and toString.
    override fun hashCode(): Int {
        // 961 is 31 squared, so this equals a three-field, 31-based hash whose always-null middle
        // field adds 0.
        return viewBackgroundColor.hashCode() * 961 + indicatorColor.hashCode()
    }

    override fun toString(): String {
        return "CommonConfig(viewBackgroundColor=$viewBackgroundColor, buttonText=null, indicatorColor=$indicatorColor)"
    }
}
