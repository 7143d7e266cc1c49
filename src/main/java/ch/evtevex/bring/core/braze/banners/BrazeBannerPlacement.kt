package ch.evtevex.bring.core.braze.banners

/**
 * The places in the app where a Braze banner can be shown.
 */
enum class BrazeBannerPlacement {
   PROFILE,
}
