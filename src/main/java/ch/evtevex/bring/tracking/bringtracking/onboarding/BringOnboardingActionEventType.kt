package ch.evtevex.bring.tracking.bringtracking.onboarding

/**
 * Steps of the onboarding flow and the ways a user signs up or in.
 */
enum class BringOnboardingActionEventType {
    ONBOARDING_STARTED,
    ONBOARDING_RESTARTED,
    ONBOARDING_COMPLETED,
    SIGNUP_SOCIAL,
    SIGNUP_EMAIL,
    SIGNUP_ANONYMOUS,
    SIGNIN_SOCIAL,
    SIGNIN_EMAIL,
    SIGNIN_MAGIC
}
