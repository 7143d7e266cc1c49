package ch.evtevex.bring.bringoffers.ui.viewer.add2list

/**
 * Style for [ListActionBanner]: icon, color, text color and content description
 * resource ids, plus whether the banner is a mode info banner.
 */
data class ListActionBannerStyle(
	val iconRes: Int,
	val backgroundColorRes: Int,
	val iconBackgroundColorRes: Int,
	val iconTintColorRes: Int,
	val textColorRes: Int,
	val iconContentDescriptionRes: Int,
	val isModeInfoBanner: Boolean,
)
