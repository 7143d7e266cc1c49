/*
 * Records that an onboarding screen was shown. The action names the screen, the label is always
 * "View", and the value is the viewName of the given source.
 */
package ch.evtevex.bring.tracking.bringtracking.onboarding

class BringOnboardingViewEvent(
    @JvmField val eventType: BringOnboardingViewEventType,
    @JvmField val source: BringOnboardingViewSource
) : BringOnboardingEvent() {
    /**
     * One string per screen, with no else branch. Several strings match those of
     * BringOnboardingOptionEvent: TASK_WALLET_CARD and TASK_WALLET_CARD_OPTION both give
     * "WalletCard", and only the label ("View" versus "Option") separates them.
     */
    override fun getAction(): String {
        return when (eventType) {
            BringOnboardingViewEventType.INTRO -> "Intro"
            BringOnboardingViewEventType.REGISTRATION -> "Registration"
            BringOnboardingViewEventType.EMAIL_REGISTRATION -> "EmailRegistration"
            BringOnboardingViewEventType.EMAIL_SIGNUP -> "EmailSignup"
            BringOnboardingViewEventType.EMAIL_SIGNIN -> "EmailSignin"
            BringOnboardingViewEventType.SOCIAL_REGISTRATION -> "SocialRegistration"
            BringOnboardingViewEventType.SOCIAL_SIGNUP -> "SocialSignup"
            BringOnboardingViewEventType.SOCIAL_SIGNIN -> "SocialSignin"
            BringOnboardingViewEventType.MAGIC_LOGIN -> "MagicLogin"
            BringOnboardingViewEventType.MAGIC_SIGNIN -> "MagicSignin"
            BringOnboardingViewEventType.SKIP_REGISTRATION -> "SkipRegistration"
            BringOnboardingViewEventType.ANONYMOUS_SIGNUP -> "AnonymousSignup"
            BringOnboardingViewEventType.RECEIVED_INVITATION -> "ReceivedInvitation"
            BringOnboardingViewEventType.PROFILE -> "Profile"
            BringOnboardingViewEventType.MAIN -> "Main"
            BringOnboardingViewEventType.TASK_LIST_NAME -> "ListName"
            BringOnboardingViewEventType.TASK_WALLET_CARD -> "WalletCard"
            BringOnboardingViewEventType.TASK_LIST_SHARE -> "ListShare"
        }
    }

    override fun getLabel(): String {
        return "View"
    }

    /**
     * Unlike the action and option events, the value comes from the source rather than from a
     * BringOnboardingValue.
     */
    override fun getValue(): String {
        return source.viewName
    }
}
