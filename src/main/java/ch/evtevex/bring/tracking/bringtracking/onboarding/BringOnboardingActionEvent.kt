/*
 * Turns an onboarding step (start, restart, completion, signup or signin) into the action, label
 * and value strings that the base class joins into its text form. The action groups event types by
 * phase and the label by method, so SIGNUP_EMAIL gives action "Signup" and label "Email". The
 * value is passed through unchanged from the wrapped value object.
 */
package ch.evtevex.bring.tracking.bringtracking.onboarding

class BringOnboardingActionEvent(
    @JvmField val eventType: BringOnboardingActionEventType,
    @JvmField val value: BringOnboardingValue
) : BringOnboardingEvent() {
    /**
     * The when covers every enum constant and has no else branch. Adding an event type therefore
     * fails to compile until it is mapped here and in getLabel.
     */
    override fun getAction(): String {
        return when (eventType) {
            BringOnboardingActionEventType.ONBOARDING_STARTED,
            BringOnboardingActionEventType.ONBOARDING_RESTARTED,
            BringOnboardingActionEventType.ONBOARDING_COMPLETED -> {
                "Onboarding"
            }

            BringOnboardingActionEventType.SIGNUP_SOCIAL,
            BringOnboardingActionEventType.SIGNUP_EMAIL,
            BringOnboardingActionEventType.SIGNUP_ANONYMOUS -> {
                "Signup"
            }

            BringOnboardingActionEventType.SIGNIN_SOCIAL,
            BringOnboardingActionEventType.SIGNIN_EMAIL,
            BringOnboardingActionEventType.SIGNIN_MAGIC -> {
                "Signin"
            }
        }
    }

    override fun getLabel(): String {
        return when (eventType) {
            // A first start and a restart both report "Started", so the label alone cannot tell
            // them apart.
            BringOnboardingActionEventType.ONBOARDING_STARTED,
            BringOnboardingActionEventType.ONBOARDING_RESTARTED -> {
                "Started"
            }

            BringOnboardingActionEventType.ONBOARDING_COMPLETED -> {
                "Completed"
            }

            // Signup and signin share the method label, so only the action separates SIGNUP_SOCIAL
            // from SIGNIN_SOCIAL.
            BringOnboardingActionEventType.SIGNUP_SOCIAL,
            BringOnboardingActionEventType.SIGNIN_SOCIAL -> {
                "Social"
            }

            BringOnboardingActionEventType.SIGNUP_EMAIL,
            BringOnboardingActionEventType.SIGNIN_EMAIL -> {
                "Email"
            }

            BringOnboardingActionEventType.SIGNUP_ANONYMOUS -> {
                "Anonymous"
            }

            BringOnboardingActionEventType.SIGNIN_MAGIC -> {
                "Magic"
            }
        }
    }

    override fun getValue(): String {
        return value.value
    }
}
