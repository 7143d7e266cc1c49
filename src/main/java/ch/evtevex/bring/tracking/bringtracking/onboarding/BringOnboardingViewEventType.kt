/*
 * Lists the onboarding screens a view event can name. The constants match
 * BringOnboardingViewSource, which adds Unknown, Install and Logout.
 */
package ch.evtevex.bring.tracking.bringtracking.onboarding

/**
 * Screens of the onboarding flow.
 */
enum class BringOnboardingViewEventType {
    INTRO,
    REGISTRATION,
    EMAIL_REGISTRATION,
    EMAIL_SIGNUP,
    EMAIL_SIGNIN,
    SOCIAL_REGISTRATION,
    SOCIAL_SIGNUP,
    SOCIAL_SIGNIN,
    MAGIC_LOGIN,
    MAGIC_SIGNIN,
    SKIP_REGISTRATION,
    ANONYMOUS_SIGNUP,
    RECEIVED_INVITATION,
    PROFILE,
    MAIN,
    TASK_LIST_NAME,
    TASK_WALLET_CARD,
    TASK_LIST_SHARE
}
