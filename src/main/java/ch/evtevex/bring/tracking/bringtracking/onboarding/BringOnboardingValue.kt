package ch.evtevex.bring.tracking.bringtracking.onboarding

/**
 * The outcome an onboarding action or option event carries; [value] is the string sent.
 */
enum class BringOnboardingValue(val value: String) {
    NONE("None"),
    WITH_INVITATION("WithInvitation"),
    NO_INVITATION("NoInvitation"),
    SIGNUP("Signup"),
    SIGNIN("Signin"),
    SKIP("Skip"),
    BACK("Back"),
    SAVE("Save"),
    CANCELLED("Cancelled"),
    ACCEPT("Accept"),
    DECLINE("Decline"),
    CHANGED("Changed"),
    CREATED("Created"),
    SENT_LINK("SentLink"),
    SENT_EMAIL("SentEmail")
}
