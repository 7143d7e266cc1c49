package ch.evtevex.bring.onboarding.composables

/**
 * How the pager of the onboarding tasks was moved to another page.
 */
enum class PagerNavigationEvent {
    BUTTON,
    PAGE_INDICATOR,
    SWIPE,
}
