/*
 * Builds onboarding analytics events and sends them to the tracking manager, dropping repeated
 * screen views. Each event's sealed parent fixes its action (the screen), the subtype fixes its
 * label (the step), and a ViewSource supplies the value. trackOnboardingEvent is the single entry
 * point. It reads and writes latestActionTracked, which carries over between calls on this
 * singleton.
 */
package ch.evtevex.bring.tracking.bringtracking

import ch.evtevex.bring.lib.preferences.BringUserSettings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringOnboardingFlowTracker @Inject constructor(
    val trackingManager: BringTrackingManager,
    val userSettings: BringUserSettings
) {

    /**
     * Holds the action of the last event that was sent, and is null before the first one. Every
     * sent event updates it, not only View events.
     */
    var latestActionTracked: String? = null


    /**
     * The key string, not the enum name, is what gets sent as the tracking value.
     */
    enum class ViewSource(val key: String) {
        INTRO("Intro"),
        ANONYMOUS("Anonymous"),
        DEEPLINK("Deeplink"),
        INVITATION_MAIL("InvitationMail"),
        INVITATION_LINK("InvitationLink"),
        UNKNOWN("Unknown")
    }

    /**
     * The tracking step checks the label against the literal "View", so any View subtype must keep
     * exactly that label for duplicate views to be suppressed.
     */
    sealed class Event(val action: String,
                              val label: String,
                              val value: ViewSource) {

        sealed class Intro(label: String, source: ViewSource) : Event("Intro", label, source) {

            data class View(val source: ViewSource) : Intro("View", source)
            data class Next(val source: ViewSource) : Intro("Next", source)


        }

        sealed class Welcome(label: String, source: ViewSource) : Event("Welcome", label, source) {

            data class View(val source: ViewSource) : Welcome("View", source)
            data class NextEmail(val source: ViewSource) : Welcome("NextEmail", source)
            /**
             * The label is sent as written, and its casing ("Signup") differs from the class name.
             */
            data class NextSocialSignUp(val source: ViewSource) : Welcome("NextSocialSignup", source)
            data class NextSocialSignIn(val source: ViewSource) : Welcome("NextSocialSignin", source)
            data class NextSmartlockSignIn(val source: ViewSource) : Welcome("NextSmartlockSignin", source)
          }

        sealed class Email(label: String, source: ViewSource) : Event("Email", label, source) {

            data class View(val source: ViewSource) : Email("View", source)
            data class Next(val source: ViewSource) : Email("Next", source)
            data class SkipRegistration(val source: ViewSource) : Email("SkipRegistration", source)
            data class Back(val source: ViewSource) : Email("Back", source)
        }

        sealed class ShareActivator(label: String, source: ViewSource) : Event("ShareActivator", label, source) {

            data class View(val source: ViewSource) : ShareActivator("View", source)
            data class Next(val source: ViewSource) : ShareActivator("Next", source)
        }

        sealed class Invite(label: String, source: ViewSource) : Event("Invite", label, source) {

            data class View(val source: ViewSource) : Invite("View", source)
            data class NextSkipInvitation(val source: ViewSource) : Invite("NextSkipInvitation", source)
            data class NextShare(val source: ViewSource) : Invite("NextShare", source)
            data class NextNoInvites(val source: ViewSource) : Invite("NextNoInvites", source)
        }

        sealed class Profile(label: String, source: ViewSource) : Event("Profile", label, source) {

            data class View(val source: ViewSource) : Profile("View", source)
            data class Next(val source: ViewSource) : Profile("Next", source)
        }

        sealed class Skip(label: String, source: ViewSource) : Event("Skip", label, source) {

            data class View(val source: ViewSource) : Skip("View", source)
            data class Next(val source: ViewSource) : Skip("Next", source)
            data class BackChangedMyMind(val source: ViewSource) : Skip("BackChangedMyMind", source)
            data class Back(val source: ViewSource) : Skip("Back", source)
        }

        sealed class LoginEmail(label: String, source: ViewSource) : Event("LoginEmail", label, source) {

            data class View(val source: ViewSource) : LoginEmail("View", source)
            data class Next(val source: ViewSource) : LoginEmail("Next", source)
            data class Back(val source: ViewSource) : LoginEmail("Back", source)
            data class ForgotPassword(val source: ViewSource) : LoginEmail("ForgotPassword", source)
        }

        sealed class Invitation(label: String, source: ViewSource) : Event("Invitation", label, source) {

            data class View(val source: ViewSource) : Invitation("View", source)
            data class Accept(val source: ViewSource) : Invitation("Accept", source)
            data class Decline(val source: ViewSource) : Invitation("Decline", source)
        }
    }

    /**
     * Sends each event under the fixed category "Onboarding" unless it is a View that repeats the
     * last tracked screen. The comparison ignores the source, so Intro.View(DEEPLINK) right after
     * Intro.View(INTRO) is dropped.
     */
    fun trackOnboardingEvent(event: Event) {
        // A "View" event is not tracked again while its screen was the last one tracked
        if (event.label == "View" && latestActionTracked == event.action) {
            return
        }
        // A non-View event on the same screen leaves the action unchanged. For example, after
        // Intro.View and then Intro.Next, a later Intro.View is still suppressed. Only an event
        // from another screen, such as Welcome.View, lets Intro.View be sent again.
        latestActionTracked = event.action

        // Intro.View(INTRO) is sent as category "Onboarding", action "Intro", label "View" and
        // value "Intro".
        trackingManager.enqueueSampleDBBringTracking("Onboarding", event.action, event.label, event.value.key)
    }

}
