/*
 * Records an option picked during onboarding, mapping each option type to an action name and
 * passing the wrapped value through as the value.
 */
package ch.evtevex.bring.tracking.bringtracking.onboarding

/**
 * Option chosen during onboarding. The label is always "Option", and the action names the screen,
 * so TASK_LIST_NAME_OPTION gives "ListName".
 */
class BringOnboardingOptionEvent(
    @JvmField val eventType: BringOnboardingOptionEventType,
    @JvmField val value: BringOnboardingValue
) : BringOnboardingEvent() {
    /**
     * SKIP_REGISTRATION_OPTION gives "SkipRegistration", the same action that
     * BringOnboardingViewEvent uses for SKIP_REGISTRATION. Only the label tells the two events
     * apart.
     */
    override fun getAction(): String {
        return when (eventType) {
            BringOnboardingOptionEventType.SKIP_REGISTRATION_OPTION -> "SkipRegistration"
            BringOnboardingOptionEventType.RECEIVED_INVITATION_OPTION -> "ReceivedInvitation"
            BringOnboardingOptionEventType.PROFILE_OPTION -> "Profile"
            BringOnboardingOptionEventType.TASK_LIST_NAME_OPTION -> "ListName"
            BringOnboardingOptionEventType.TASK_WALLET_CARD_OPTION -> "WalletCard"
            BringOnboardingOptionEventType.TASK_LIST_SHARE_OPTION -> "ListShare"
        }
    }

    override fun getLabel(): String {
        return "Option"
    }

    override fun getValue(): String {
        return value.value
    }
}
