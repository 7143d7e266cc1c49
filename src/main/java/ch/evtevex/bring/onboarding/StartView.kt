package ch.evtevex.bring.onboarding

import android.content.Intent
import androidx.annotation.IdRes
import ch.evtevex.bring.R

/**
 * The screen the onboarding graph opens with. fragmentId is the destination of that screen in
 * the onboarding graph; the sign-in and sign-up screens always keep their up navigation.
 */
enum class StartView(@IdRes val fragmentId: Int, val isSigninSignupView: Boolean) {
    WelcomeView(R.id.welcomeFragment, true),
    EmailView(R.id.signinEmailFragment, true),
    PasswordView(R.id.signinPasswordFragment, true),
    UserProfileSetup(R.id.userProfileFragment, false),
    EmailInvitation(R.id.receiveEmailInvitationFragment, false);

    companion object {
        /**
         * Stored by name; OnboardingNavigationActivity reads it back with valueOf.
         */
        fun addOnboardingStartViewToIntent(intent: Intent, startView: StartView) {
            intent.putExtra("intent_extra_start_view", startView.name)
        }
    }
}
