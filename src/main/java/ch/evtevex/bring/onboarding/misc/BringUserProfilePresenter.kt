/*
 * Starts the profile update flow. updateUser runs UpdateUserDataCallable on the computation
 * scheduler to validate the input and prepare the picture, then passes the result to
 * UpdateUserFunction, which saves it through the local user store and renders the outcome. The
 * presenter exposes its collaborators as internal properties so those two helpers can reach the
 * context, stores, trackers, Picasso and the Braze manager through it. UpdateUserData carries the
 * validated values from one stage to the next.
 */
package ch.evtevex.bring.onboarding.misc

import android.content.Context
import android.graphics.Bitmap
import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.core.user.persistence.ProfilePictureStorage
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.common.braze.BrazeManager
import ch.evtevex.common.featuretoggles.tracking.FeatureToggleTrackingManager
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import javax.inject.Inject

/**
 * Only constructor parameters declared with val are kept as properties, and only those can be read
 * by the helper classes.
 */
class BringUserProfilePresenter @Inject internal constructor(
        internal val context: Context,
        internal val userSettings: BringUserSettings,
        internal val localUserStore: BringLocalUserStore,
        internal val userSetupProfilePictureStorage: ProfilePictureStorage,
        listCompilationManager: BringListCompilationManager,
        crashReporting: BringCrashReporting,
        internal val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
        internal val picasso: Picasso,
        internal val onboardingTracker: BringOnboardingTracker,
        featureToggleTrackingManager: FeatureToggleTrackingManager,
        internal val brazeManager: BrazeManager
) : BringMvpBasePresenter<BringUserProfileView>() {

    /**
     * Validates the input off the main thread, then saves name, e-mail and picture; the outcome is
     * rendered as success or error state.
     */
    fun updateUser(name: String, email: String, photo: Optional<Bitmap>): Single<*> =
        Single.fromCallable(UpdateUserDataCallable(email, name, this, photo))
            .subscribeOn(Schedulers.computation())
            .flatMap(UpdateUserFunction(this))

    /**
     * Result of validation. emailInvalid and noName are never both true, because the email is
     * checked first. When either flag is set, no picture bytes or bitmap are carried, and the
     * remaining fields are not read.
     */
    class UpdateUserData(val name: String,
                         val email: String,
                         val userSetupProfilePictureAsBytes: ByteArray?,
                         val photo: Bitmap?,
                         val emailInvalid: Boolean,
                         val noName: Boolean)
}
