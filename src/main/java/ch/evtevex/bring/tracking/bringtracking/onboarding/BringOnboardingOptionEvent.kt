package ch.evtevex.bring.tracking.bringtracking.onboarding

/**
 * Option chosen during onboarding. The label is always "Option", and the action names the screen,
 * so LISTNAME gives "ListName".
 */
class BringOnboardingOptionEvent(
    @JvmField val eventType: BringOnboardingOptionEventType,
    @JvmField val value: BringOnboardingValue
) : BringOnboardingEvent() {
    override fun getAction(): String {
        // A new option type must be mapped here before this will compile.
        return when (eventType) {
            BringOnboardingOptionEventType.SKIPREGISTRATION -> "SkipRegistration"
            BringOnboardingOptionEventType.RECEIVEDINVITATION -> "ReceivedInvitation"
            BringOnboardingOptionEventType.PROFILE -> "Profile"
            BringOnboardingOptionEventType.LISTNAME -> "ListName"
            BringOnboardingOptionEventType.WALLETCARD -> "WalletCard"
            BringOnboardingOptionEventType.LISTSHARE -> "ListShare"
        }
    }

    override fun getLabel(): String {
        return "Option"
    }

    override fun getValue(): String {
        return value.value
    }
}
