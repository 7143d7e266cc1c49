package ch.evtevex.bring.tracking.bringtracking.onboarding

/**
 * Where the user came from when an onboarding screen is shown; [viewName] is the value sent as
 * "source".
 */
enum class BringOnboardingViewSource(val viewName: String) {
    UNKNOWN("Unknown"),
    INSTALL("Install"),
    LOGOUT("Logout"),
    INTRO("Intro"),
    REGISTRATION("Registration"),
    EMAIL_REGISTRATION("EmailRegistration"),
    EMAIL_SIGNUP("EmailSignup"),
    EMAIL_SIGNIN("EmailSignin"),
    SOCIAL_REGISTRATION("SocialRegistration"),
    SOCIAL_SIGNUP("SocialSignup"),
    SOCIAL_SIGNIN("SocialSignin"),
    MAGIC_LOGIN("MagicLogin"),
    MAGIC_SIGNIN("MagicSignin"),
    SKIP_REGISTRATION("SkipRegistration"),
    ANONYMOUS_SIGNUP("AnonymousSignup"),
    RECEIVED_INVITATION("ReceivedInvitation"),
    PROFILE("Profile"),
    MAIN("Main"),
    TASK_LIST_NAME("ListName"),
    TASK_WALLET_CARD("WalletCard"),
    TASK_LIST_SHARE("ListShare")
}
