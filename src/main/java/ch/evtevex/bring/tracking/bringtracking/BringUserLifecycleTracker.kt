/*
 * Records user lifecycle steps as sample tracking events. Each call turns a LifecycleAction into
 * its string and enqueues it under category "UserLifecycle". The caller's label is kept, and the
 * installation UUID is sent as the value.
 */
package ch.evtevex.bring.tracking.bringtracking

import ch.evtevex.bring.lib.preferences.BringTrackingSettings
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.tracking.manger.TrackingManager
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import javax.inject.Inject

class BringUserLifecycleTracker @Inject constructor(
        private val trackingManager: TrackingManager,
        val trackingSettings: BringTrackingSettings,
        private val appSettings: AppSettings
) {

    /** Tracks a sign-in; the label is the method ("email", "google", "facebook", "magicLink"). */
    fun trackSignIn(signInMethod: String) {
        trackLifecycleEvent(LifecycleAction.SING_IN, signInMethod)
    }


    fun trackLifecycleEvent(action: LifecycleAction, label: String) {
        // When the installation UUID is null or blank, the event is dropped rather than deferred.
        // Events that occur before a UUID exists are therefore lost.
        if (appSettings.installationUuid.isNotNullOrBlank()) {
            trackingManager.enqueueSampleDBBringTracking("UserLifecycle", action.value, label, appSettings.installationUuid)
        }

    }

    /**
     * The value strings are what reach the backend as the action, so changing one changes the data
     * sent. Renaming a constant alone changes nothing sent; for instance, SING_IN still sends
     * "Signin".
     */
    enum class LifecycleAction(val value: String) {
        STARTUP("Startup"),

        SING_IN("Signin"),
        MAIN_VIEW("Mainview"),
        REGISTRATION("Registration"),

        SHARE("Share"),

        LOGOUT("Logout"),

        WELCOME_NEXT("WelcomeNext"),
        REGISTRATION_NEXT("RegistrationNext"),
        WELCOME_VIEW("Welcomeview"),


        DEVICE_READY("DeviceReady"),

        INSTALL_APPS_FLYER("InstallAppsFlyer"),
        INVITATION_ACCEPTED("InvitationAccepted"),
        DELETE_ACCOUNT("DeleteAccount")
    }

}
