/*
 * Handles the Smart Lock credential flows used during onboarding: reading back a chosen credential
 * hint and saving login credentials. processHintResult copies the id, name and picture Uri from
 * the hint into readable properties. It then starts an asynchronous Picasso download whose bitmap
 * later fills userProfilePicture, so callers may see that property null for a while after the
 * call. saveLoginCredentials sends a credential to the given CredentialsClient and, if the
 * platform asks for user confirmation, launches the resolution on the passed activity. Both
 * outcomes of processHintResult are reported to the analytics tracker.
 */
package ch.evtevex.bring.onboarding.auth

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import javax.inject.Inject
import timber.log.Timber

class BringSmartLockManager @Inject constructor(
        private val picasso: Picasso,
        private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker) {

    var name: String? = null
        private set
    var id: String? = null
        private set
    var profilePictureUri: Uri? = null
        private set
    var userProfilePicture: Bitmap? = null
        private set

    /**
     * Picasso keeps only a weak reference to a Target, so this field holds the current one to keep
     * it from being collected before the load ends; each hint result replaces it.
     */
    private var profilePictureTarget: Target? = null

    fun processHintResult(intent: Intent?, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // A RESULT_OK without a credential extra returns here, without tracking an event or
            // changing any property.
            val credential = intent.getParcelableExtra<Credential>(Credential.EXTRA_KEY) ?: return

            firebaseAnalyticsTracker.trackGAEvent("Registration", "ChooseCrendentialHint", null)

            id = credential.id
            name = credential.name
            profilePictureUri = credential.profilePictureUri

            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    userProfilePicture = bitmap
                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    Timber.e(e, "failed to load profile picture")
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    Timber.i("starting to download profile picture from %s", profilePictureUri)
                }
            }
            profilePictureTarget = target
            picasso.load(profilePictureUri).into(target)
        } else {
            firebaseAnalyticsTracker.trackGAEvent("Registration", "CanceledCredentialHints", null)
            Timber.e("Hint Read: user cancelled or not ok")
        }
    }

    /**
     * Only the email and password go into the credential; success is just logged, and failures
     * that are not a resolvable RESOLUTION_REQUIRED are dropped silently.
     */
    fun saveLoginCredentials(activity: Activity, credentialsClient: CredentialsClient, email: String, password: String) {
        val credential = Credential.Builder(email)
                .setPassword(password)
                .build()
        credentialsClient.save(credential)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Timber.d("Credentials save to SmartLock")
                        return@addOnCompleteListener
                    }

                    val exception = task.exception
                    if (exception is ResolvableApiException) {
                        if (exception.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {

                            try {
                                // Try to resolve the save request; 9 is the request code of the result
                                exception.resolution?.let {
                                    // The outcome arrives in the activity's onActivityResult with
                                    // request code 9, not in this class.
                                    activity.startIntentSenderForResult(it.intentSender, 9, null, 0, 0, 0)
                                }
                            } catch (e: IntentSender.SendIntentException) {
                                // Could not resolve the request
                                Timber.e(e)
                            }

                        }
                    }
                }
    }

}
