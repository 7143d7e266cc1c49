package ch.evtevex.bring.tracking.bringtracking.onboarding

/**
 * How far the user got in the onboarding. Only [persistent] states are stored: a sign-in or
 * sign-up in progress counts as a started onboarding after the app restarts.
 */
enum class BringOnboardingProgressState(val persistent: Boolean) {
    UPDATE_FROM_OLDER_VERSION(false),
    STARTED(true),
    SIGNIN(false),
    SIGNUP(false),
    FINISHED(true)
}
