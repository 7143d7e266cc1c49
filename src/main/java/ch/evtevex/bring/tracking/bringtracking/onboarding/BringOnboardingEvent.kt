/*
 * Common shape of onboarding tracking events: subclasses supply action, label and value, and
 * toString always fixes the category to "UserOnboarding".
 */
package ch.evtevex.bring.tracking.bringtracking.onboarding

sealed class BringOnboardingEvent {
    abstract fun getAction(): String
    abstract fun getLabel(): String
    abstract fun getValue(): String
    final override fun toString(): String {
        return "OnboardingEvent[category: " + "UserOnboarding" + ", action: " + getAction() + ", label: " + getLabel() + ", value: " + getValue() + "]"
    }
}
