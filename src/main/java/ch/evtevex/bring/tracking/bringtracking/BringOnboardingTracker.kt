/*
 * Records each user onboarding event once and keeps the onboarding progress state and the current
 * screen source that these events depend on. Callers use trackAction, trackOption or trackView,
 * which wrap their arguments in an event and pass it to trackEvent. trackEvent checks the event
 * against the persisted progress state and the stored set of already-tracked keys. It then updates
 * state and source, maps the event to a trigger name and a parameter map, and dispatches it
 * through the tracking configuration found for that trigger. Progress state lives both in memory
 * and in user preferences, and the tracked-key set lives in tracking preferences, so both outlast
 * the instance.
 */
package ch.evtevex.bring.tracking.bringtracking

import ch.evtevex.bring.core.tracking.BringUserOnboardingTriggerTracker
import ch.evtevex.bring.lib.preferences.BringTrackingSettings
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingActionEvent
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingActionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingEvent
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingOptionEvent
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingOptionEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingProgressState
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingValue
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEvent
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEventType
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewSource
import ch.evtevex.common.tracking.model.TrackingConfiguration
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/**
 * As an injected singleton, one instance holds state and source for every caller, so a source set
 * while one screen is tracked is the one the next trackView reports.
 */
@Singleton
class BringOnboardingTracker @Inject constructor(
    val userSettings: BringUserSettings,
    val trackingSettings: BringTrackingSettings,
    val userOnboardingTriggerTracker: BringUserOnboardingTriggerTracker
) {
    @JvmField
    var source: BringOnboardingViewSource = BringOnboardingViewSource.UNKNOWN
    /**
     * Read once at construction. A null read, or a stored name that matches no constant (valueOf
     * throws IllegalArgumentException), falls back to UPDATE_FROM_OLDER_VERSION, which
     * isOnboardingIncomplete treats as complete.
     */
    var state: BringOnboardingProgressState = userSettings.preferences.readStringPreference(BringPreferenceKey.ONBOARDING_PROGRESS_STATE)
        ?.let {
            try {
                BringOnboardingProgressState.valueOf(it)
            } catch (e: Exception) {
                null
            }
        } ?: BringOnboardingProgressState.UPDATE_FROM_OLDER_VERSION

    /**
     * The when expression has no else branch, so it must cover every progress state. Adding a
     * constant breaks compilation until it is placed here. Only STARTED, SIGNIN and SIGNUP count
     * as being mid-onboarding.
     */
    val isOnboardingIncomplete: Boolean
        get() = when (state) {
            BringOnboardingProgressState.FINISHED -> false
            BringOnboardingProgressState.UPDATE_FROM_OLDER_VERSION -> false
            BringOnboardingProgressState.STARTED -> true
            BringOnboardingProgressState.SIGNIN -> true
            BringOnboardingProgressState.SIGNUP -> true
        }

    /**
     * Memory is updated on every call, but the preference is written only when state.persistent is
     * set. A state without that flag is lost for a new instance and is never seen by the gate in
     * trackEvent, which reads the preference.
     */
    fun setOnboardingProgressState(state: BringOnboardingProgressState) {
        Timber.d("set onboarding progress tate = " + state.name)
        this.state = state
        if (state.persistent) {
            userSettings.preferences.writeStringPreference(BringPreferenceKey.ONBOARDING_PROGRESS_STATE, state.name)
        }
    }

    /**
     * Null resets the source to UNKNOWN, which is how ONBOARDING_COMPLETED clears it. The log
     * shows "-" for null.
     */
    fun setSource(source: BringOnboardingViewSource?) {
        Timber.d("set onboarding source = " + (source?.viewName ?: "-"))
        this.source = source ?: BringOnboardingViewSource.UNKNOWN
    }

    /**
     * value defaults to NONE. For the action types that trackEvent gives an empty parameter map,
     * the value is dropped anyway.
     */
    fun trackAction(actionType: BringOnboardingActionEventType, value: BringOnboardingValue = BringOnboardingValue.NONE) {
        trackEvent(BringOnboardingActionEvent(actionType, value))
    }

    /**
     * Steps run in a fixed order: gate, progress state, source, trigger name, parameters,
     * dispatch, and finally recording the key. When the gate fails, nothing at all happens, and
     * neither state nor source changes.
     */
    fun trackEvent(event: BringOnboardingEvent) {
        Timber.d("event: $event")
        // the persisted state is read again here, not the in-memory one
        val prevState = userSettings.preferences.readStringPreference(BringPreferenceKey.ONBOARDING_PROGRESS_STATE)
            ?.let {
                try {
                    BringOnboardingProgressState.valueOf(it)
                } catch (e: Exception) {
                    null
                }
            } ?: BringOnboardingProgressState.UPDATE_FROM_OLDER_VERSION
        // The gate needs the stored state to be something other than FINISHED, and the key
        // getAction() + "-" + getLabel() to be absent from the tracked set. Events are told apart
        // only by that pair. For example, a first trackAction(ONBOARDING_STARTED) passes and
        // stores its key, so an identical second call returns at once without touching state.
        if (prevState != BringOnboardingProgressState.FINISHED && !trackingSettings.preferences.readStringSetPreference(BringPreferenceKey.ONBOARDING_EVENTS_TRACKED).contains(event.getAction() + "-" + event.getLabel())) {
            // The state changes before the source changes and before the dispatch.
            // setOnboardingProgressState may persist FINISHED here, but the gate was already
            // evaluated, so this ONBOARDING_COMPLETED event is still sent.
            if (event is BringOnboardingActionEvent) {
                // Only action events move progress. Option and view events leave state as it was.
                when (event.eventType) {
                    // ONBOARDING_RESTARTED starts onboarding again, but only while the stored state is not
                    // FINISHED and this key has not been tracked before.
                    BringOnboardingActionEventType.ONBOARDING_STARTED, BringOnboardingActionEventType.ONBOARDING_RESTARTED -> setOnboardingProgressState(BringOnboardingProgressState.STARTED)
                    BringOnboardingActionEventType.ONBOARDING_COMPLETED -> setOnboardingProgressState(BringOnboardingProgressState.FINISHED)
                    BringOnboardingActionEventType.SIGNUP_SOCIAL, BringOnboardingActionEventType.SIGNUP_EMAIL, BringOnboardingActionEventType.SIGNUP_ANONYMOUS -> setOnboardingProgressState(BringOnboardingProgressState.SIGNUP)
                    BringOnboardingActionEventType.SIGNIN_SOCIAL, BringOnboardingActionEventType.SIGNIN_EMAIL, BringOnboardingActionEventType.SIGNIN_MAGIC -> setOnboardingProgressState(BringOnboardingProgressState.SIGNIN)
                }
            }
            // Source changes after state. STARTED marks the source as INSTALL, RESTARTED as
            // LOGOUT, and COMPLETED clears it. Sign-in and sign-up actions keep the current
            // source.
            if (event is BringOnboardingActionEvent) {
                when (event.eventType) {
                    BringOnboardingActionEventType.ONBOARDING_STARTED -> setSource(BringOnboardingViewSource.INSTALL)
                    BringOnboardingActionEventType.ONBOARDING_RESTARTED -> setSource(BringOnboardingViewSource.LOGOUT)
                    BringOnboardingActionEventType.ONBOARDING_COMPLETED -> setSource(null)
                    else -> {}
                }
            } else if (event is BringOnboardingViewEvent) {
                // Each view sets the source to its own counterpart, so the next trackView reports
                // this screen as where the user came from.
                when (event.eventType) {
                    BringOnboardingViewEventType.INTRO -> setSource(BringOnboardingViewSource.INTRO)
                    BringOnboardingViewEventType.REGISTRATION -> setSource(BringOnboardingViewSource.REGISTRATION)
                    BringOnboardingViewEventType.EMAIL_REGISTRATION -> setSource(BringOnboardingViewSource.EMAIL_REGISTRATION)
                    BringOnboardingViewEventType.EMAIL_SIGNUP -> setSource(BringOnboardingViewSource.EMAIL_SIGNUP)
                    BringOnboardingViewEventType.EMAIL_SIGNIN -> setSource(BringOnboardingViewSource.EMAIL_SIGNIN)
                    BringOnboardingViewEventType.SOCIAL_REGISTRATION -> setSource(BringOnboardingViewSource.SOCIAL_REGISTRATION)
                    BringOnboardingViewEventType.SOCIAL_SIGNUP -> setSource(BringOnboardingViewSource.SOCIAL_SIGNUP)
                    BringOnboardingViewEventType.SOCIAL_SIGNIN -> setSource(BringOnboardingViewSource.SOCIAL_SIGNIN)
                    BringOnboardingViewEventType.MAGIC_LOGIN -> setSource(BringOnboardingViewSource.MAGIC_LOGIN)
                    BringOnboardingViewEventType.MAGIC_SIGNIN -> setSource(BringOnboardingViewSource.MAGIC_SIGNIN)
                    BringOnboardingViewEventType.SKIP_REGISTRATION -> setSource(BringOnboardingViewSource.SKIP_REGISTRATION)
                    BringOnboardingViewEventType.ANONYMOUS_SIGNUP -> setSource(BringOnboardingViewSource.ANONYMOUS_SIGNUP)
                    BringOnboardingViewEventType.RECEIVED_INVITATION -> setSource(BringOnboardingViewSource.RECEIVED_INVITATION)
                    BringOnboardingViewEventType.PROFILE -> setSource(BringOnboardingViewSource.PROFILE)
                    BringOnboardingViewEventType.MAIN -> setSource(BringOnboardingViewSource.MAIN)
                    BringOnboardingViewEventType.TASK_LIST_NAME -> setSource(BringOnboardingViewSource.TASK_LIST_NAME)
                    BringOnboardingViewEventType.TASK_WALLET_CARD -> setSource(BringOnboardingViewSource.TASK_WALLET_CARD)
                    BringOnboardingViewEventType.TASK_LIST_SHARE -> setSource(BringOnboardingViewSource.TASK_LIST_SHARE)
                }
            }
            Timber.d("Track event: $event")
            // The trigger name is the lookup key in the configuration store. INTRO and
            // REGISTRATION share one trigger, as do STARTED and RESTARTED. An event of any other
            // subclass throws here, before anything is dispatched or recorded.
            val onboardingTriggerName: String = if (event is BringOnboardingViewEvent) {
                when (event.eventType) {
                    BringOnboardingViewEventType.REGISTRATION, BringOnboardingViewEventType.INTRO -> "UserOnboardingRegistrationView"
                    BringOnboardingViewEventType.EMAIL_REGISTRATION -> "UserOnboardingEmailRegistrationView"
                    BringOnboardingViewEventType.EMAIL_SIGNUP -> "UserOnboardingEmailSignupView"
                    BringOnboardingViewEventType.EMAIL_SIGNIN -> "UserOnboardingEmailSigninView"
                    BringOnboardingViewEventType.SOCIAL_REGISTRATION -> "UserOnboardingSocialRegistrationView"
                    BringOnboardingViewEventType.SOCIAL_SIGNUP -> "UserOnboardingSocialSignupView"
                    BringOnboardingViewEventType.SOCIAL_SIGNIN -> "UserOnboardingSocialSigninView"
                    BringOnboardingViewEventType.MAGIC_LOGIN -> "UserOnboardingMagicLoginView"
                    BringOnboardingViewEventType.MAGIC_SIGNIN -> "UserOnboardingMagicSigninView"
                    BringOnboardingViewEventType.SKIP_REGISTRATION -> "UserOnboardingSkipRegistrationView"
                    BringOnboardingViewEventType.ANONYMOUS_SIGNUP -> "UserOnboardingAnonymousSignupView"
                    BringOnboardingViewEventType.RECEIVED_INVITATION -> "UserOnboardingReceivedInvitationView"
                    BringOnboardingViewEventType.PROFILE -> "UserOnboardingProfileView"
                    BringOnboardingViewEventType.MAIN -> "UserOnboardingMainView"
                    BringOnboardingViewEventType.TASK_LIST_NAME -> "UserOnboardingListNameView"
                    BringOnboardingViewEventType.TASK_WALLET_CARD -> "UserOnboardingWalletCardView"
                    BringOnboardingViewEventType.TASK_LIST_SHARE -> "UserOnboardingListShareView"
                }
            } else if (event is BringOnboardingActionEvent) {
                when (event.eventType) {
                    BringOnboardingActionEventType.ONBOARDING_STARTED, BringOnboardingActionEventType.ONBOARDING_RESTARTED -> "UserOnboardingOnboardingStarted"
                    BringOnboardingActionEventType.ONBOARDING_COMPLETED -> "UserOnboardingOnboardingCompleted"
                    BringOnboardingActionEventType.SIGNUP_SOCIAL -> "UserOnboardingSignupSocial"
                    BringOnboardingActionEventType.SIGNIN_SOCIAL -> "UserOnboardingSigninSocial"
                    BringOnboardingActionEventType.SIGNUP_EMAIL -> "UserOnboardingSignupEmail"
                    BringOnboardingActionEventType.SIGNIN_EMAIL -> "UserOnboardingSigninEmail"
                    BringOnboardingActionEventType.SIGNUP_ANONYMOUS -> "UserOnboardingSignupAnonymous"
                    BringOnboardingActionEventType.SIGNIN_MAGIC -> "UserOnboardingSigninMagic"
                }
            } else if (event is BringOnboardingOptionEvent) {
                when (event.eventType) {
                    BringOnboardingOptionEventType.SKIP_REGISTRATION_OPTION -> "UserOnboardingSkipRegistrationOption"
                    BringOnboardingOptionEventType.RECEIVED_INVITATION_OPTION -> "UserOnboardingReceivedInvitationOption"
                    BringOnboardingOptionEventType.PROFILE_OPTION -> "UserOnboardingProfileOption"
                    BringOnboardingOptionEventType.TASK_LIST_NAME_OPTION -> "UserOnboardingListNameOption"
                    BringOnboardingOptionEventType.TASK_WALLET_CARD_OPTION -> "UserOnboardingWalletCardOption"
                    BringOnboardingOptionEventType.TASK_LIST_SHARE_OPTION -> "UserOnboardingListShareOption"
                }
            } else {
                // Unknown event type
                throw NoWhenBranchMatchedException()
            }

            // View events send the source carried inside the event, not the one just set above.
            // For example, after ONBOARDING_STARTED sets INSTALL, trackView(INTRO) sends INSTALL's
            // viewName and then makes INTRO the source. A following trackView(REGISTRATION) then
            // sends INTRO's viewName.
            val parameters: Map<String, String>
            if (event is BringOnboardingViewEvent) {
                val value = event.source

                parameters = mapOf("source" to value.viewName)
            } else if (event is BringOnboardingActionEvent) {
                val value = event.value

                parameters = when (event.eventType) {
                    // These six action types send no parameters, so any value passed with them is
                    // not forwarded.
                    BringOnboardingActionEventType.ONBOARDING_STARTED, BringOnboardingActionEventType.ONBOARDING_RESTARTED, BringOnboardingActionEventType.SIGNIN_SOCIAL, BringOnboardingActionEventType.SIGNIN_EMAIL, BringOnboardingActionEventType.SIGNUP_ANONYMOUS, BringOnboardingActionEventType.SIGNIN_MAGIC -> mapOf()
                    BringOnboardingActionEventType.SIGNUP_SOCIAL -> {
                        mapOf("invitation" to value.value)
                    }
                    BringOnboardingActionEventType.SIGNUP_EMAIL -> {
                        mapOf("invitation" to value.value)
                    }
                    BringOnboardingActionEventType.ONBOARDING_COMPLETED -> {
                        // The completion value is sent under "onboardingresult" and is the only
                        // parameter of that event.
                        mapOf("onboardingresult" to value.value)
                    }
                }
            } else if (event is BringOnboardingOptionEvent) {
                val value = event.value

                // Option events always send their value under a key chosen by type.
                // RECEIVED_INVITATION_OPTION and PROFILE_OPTION share the key "response".
                parameters = when (event.eventType) {
                    BringOnboardingOptionEventType.SKIP_REGISTRATION_OPTION -> {
                        mapOf("registrationoption" to value.value)
                    }
                    BringOnboardingOptionEventType.RECEIVED_INVITATION_OPTION -> {
                        mapOf("response" to value.value)
                    }
                    BringOnboardingOptionEventType.PROFILE_OPTION -> {
                        mapOf("response" to value.value)
                    }
                    BringOnboardingOptionEventType.TASK_LIST_NAME_OPTION -> {
                        mapOf("changed" to value.value)
                    }
                    BringOnboardingOptionEventType.TASK_WALLET_CARD_OPTION -> {
                        mapOf("created" to value.value)
                    }
                    BringOnboardingOptionEventType.TASK_LIST_SHARE_OPTION -> {
                        mapOf("sharetype" to value.value)
                    }
                }
            } else {
                // Unknown event type
                throw NoWhenBranchMatchedException()
            }

            // The parameter map is wrapped so the dispatcher can fill placeholders in the
            // configuration with these values.
            val replacements = TrackingPlaceholderReplacements(parameters)
            // The lookup uses the USER_ONBOARDING domain and the trigger name, and yields null
            // when the store has no entry for that pair.
            val trackingConfiguration: TrackingConfiguration? = userOnboardingTriggerTracker.trackingConfigurationStore.getTrackingConfigurationForTriggerOrNull(
                BringTrackingConfigurationStore.Companion.Domain.USER_ONBOARDING,
                onboardingTriggerName
            )
            // Without a configuration nothing is dispatched, but the key is still recorded below.
            // Later calls for the same key stay suppressed even after a configuration appears.
            if (trackingConfiguration != null) {
                userOnboardingTriggerTracker.trackingDispatcher.handleTracking(trackingConfiguration, replacements)
            }

            // The key is written last, as the union of the stored set and this key, so it is never
            // duplicated. If handleTracking throws, the key is not recorded, while a state change
            // made above has already been applied.
            trackingSettings.preferences.writeStringSetPreference(
                BringPreferenceKey.ONBOARDING_EVENTS_TRACKED,
                trackingSettings.preferences.readStringSetPreference(BringPreferenceKey.ONBOARDING_EVENTS_TRACKED) + (event.getAction() + "-" + event.getLabel())
            )
        }
    }

    /**
     * Option events change neither state nor source; they only pass the gate, dispatch and record
     * their key.
     */
    fun trackOption(optionType: BringOnboardingOptionEventType, value: BringOnboardingValue) {
        trackEvent(BringOnboardingOptionEvent(optionType, value))
    }

    /**
     * source is read here, before trackEvent updates it, so the view event carries the screen set
     * by the previous view or action.
     */
    fun trackView(viewType: BringOnboardingViewEventType) {
        trackEvent(BringOnboardingViewEvent(viewType, source))
    }
}
