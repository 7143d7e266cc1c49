/*
 * Gathers sign-in details through the Play services credentials client in three ways: it shows a
 * hint picker, saves an email and password, and requests a saved credential. requestHints clears
 * the stored fields and launches the picker under RC_HINT. The activity sends that result through
 * isHintResult to processHintResult, which stores the id, the name and the picture URI, then
 * starts a Picasso load that fills userProfilePicture later. When saveLoginCredentials or
 * tryToLogIn fails, it falls back to startResolutionIntent, which launches any resolution under
 * RC_SAVE; isSmartLockResolve recognises that code. As a singleton, every injector shares the
 * stored fields.
 */
package ch.evtevex.bring.helpers

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.uihelpers.AutofillHelper

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BringSmartLockManager @Inject constructor(private val picasso: Picasso, private val googleAnalyticsTracker: BringGoogleAnalyticsTracker) {
    companion object {
        // request codes for the hint picker and the SmartLock resolution
        private var RC_HINT = 2
        /**
         * startResolutionIntent uses RC_SAVE for every resolution it launches, including one that
         * comes from tryToLogIn, so isSmartLockResolve matches both the save case and the login
         * case.
         */
        private var RC_SAVE = 9
    }

    /**
     * Holds the identifier of the chosen hint; it stays null until processHintResult stores a
     * credential, and clearCredentials resets it.
     */
    var id: String? = null
        private set

    var name: String? = null
        private set

    /**
     * Set only from the Picasso callback, so it can still be null right after processHintResult
     * even when a URI was given; hasProfilePicture reports this.
     */
    var userProfilePicture: Bitmap? = null
        private set

    private var profilePictureUri: Uri? = null

    /**
     * Keeps a strong reference to the Target, because Picasso holds targets only weakly and could
     * otherwise drop the callback before the bitmap arrives.
     */
    private var profilePictureTarget: Target? = null

    /**
     * True only when id is non-blank and UiUtil.isEmailValid accepts it; for example, an id of "
     * " gives false.
     */
    val isEmailAvailable: Boolean
        get() = id != null && !id.isNullOrBlank() && UiUtil.isEmailValid(id)

    fun hasName(): Boolean {
        return !name.isNullOrBlank()
    }

    fun hasProfilePicture(): Boolean {
        return userProfilePicture != null
    }

    /**
     * Clears the earlier hint data first, so a cancelled picker leaves every field null; the
     * picker offers a cancel button and email identifiers, and it is limited to Google accounts.
     */
    fun requestHints(context: Activity, credentialsClient: CredentialsClient) {
        clearCredentials()
        credentialsClient.getHintPickerIntent(HintRequest.Builder()
                .setHintPickerConfig(com.google.android.gms.auth.api.credentials.CredentialPickerConfig.Builder().setShowCancelButton(true).build())
                .setEmailAddressIdentifierSupported(true)
                .setAccountTypes("https://accounts.google.com")
                .build()).also { pendingIntent: PendingIntent ->
            try {
                context.startIntentSenderForResult(pendingIntent.intentSender, RC_HINT, null, 0, 0, 0)
                // Tracked only after the intent has started; if the send fails, the code logs the
                // error and tracks nothing.
                googleAnalyticsTracker.trackEvent("Registration", "ShowCredentialHints")
            } catch (e: IntentSender.SendIntentException) {
                Timber.e(e, "Could not start hint picker Intent")
            }
        }
    }

    fun isHintResult(requestCode: Int): Boolean {
        return requestCode == RC_HINT
    }

    fun isSmartLockResolve(requestCode: Int): Boolean {
        return requestCode == RC_SAVE
    }

    /**
     * Stores data only for RESULT_OK with non-null data; any other result code or missing data is
     * tracked and logged as a cancel.
     */
    fun processHintResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.getParcelableExtra<Credential>(Credential.EXTRA_KEY).also { profile: Credential? ->
                googleAnalyticsTracker.trackEvent("Registration", "ChooseCrendentialHint")
                storeCredentials(
                        profile!!.id,
                        profile.name,
                        profile.profilePictureUri)
            }
        } else {
            googleAnalyticsTracker.trackEvent("Registration", "CanceledCredentialHints")
            Timber.e("Hint Read: user cancelled or not ok")
        }
    }

    fun shouldStartSmartlock(context: Context, email: String?): Boolean {
        return !isEmailAvailable && email.isNullOrBlank()
                && !AutofillHelper.isAutofillAvailable(context)
    }

    /**
     * If the save task fails, it goes to startResolutionIntent, which may show a confirmation
     * screen whose outcome returns to the activity under RC_SAVE.
     */
    fun saveLoginCredentials(activity: Activity, credentialsClient: CredentialsClient, email: String, password: String) {
        credentialsClient.save(Credential.Builder(email)
                .setPassword(password)
                .build())
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        Timber.d("Credentials save to SmartLock")
                    } else {
                        startResolutionIntent(activity, it)
                    }
                }
    }

    /**
     * Overwrites id, name and URI, but not userProfilePicture; requestHints clears that field
     * beforehand, and the asynchronous load sets it later.
     */
    private fun storeCredentials(id: String?, name: String?, profilePictureUri: Uri?) {
        this.id = id
        this.name = name
        this.profilePictureUri = profilePictureUri
        //pre-load profile picture
        val target = object : Target {
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                Timber.i("starting to download profile picture from %s", this@BringSmartLockManager.profilePictureUri)
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                Timber.e(e, "failed to load profile picture")
            }

            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                userProfilePicture = bitmap
            }
        }
        profilePictureTarget = target
        picasso.load(profilePictureUri).into(target)
    }

    /**
     * Asks for password, Facebook or Google credentials with no cancel button; on success it
     * passes the credential to successCase, but a credential picked during a resolution arrives
     * later as an RC_SAVE activity result, not through successCase.
     */
    fun tryToLogIn(activity: Activity, credentialsClient: CredentialsClient, successCase: (Credential) -> Unit) {
        credentialsClient.request(CredentialRequest.Builder()
                .setCredentialHintPickerConfig(
                        CredentialPickerConfig.Builder().setShowCancelButton(false).build())
                .setAccountTypes("https://www.facebook.com", "https://accounts.google.com")
                .setPasswordLoginSupported(true)
                .build())
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        Timber.d("Found a credential and signing in")
                        successCase(it.result!!.credential)
                    } else {
                        startResolutionIntent(activity, it)
                    }
                }
    }

    /**
     * Acts only when the task failed with a ResolvableApiException whose status is
     * RESOLUTION_REQUIRED; any other failure, or a null exception, produces nothing beyond the
     * caller's path.
     */
    private fun startResolutionIntent(activity: Activity, publishResult: Task<*>) {
        val exception = publishResult.exception
        if (exception is ResolvableApiException) {
            val rae: ResolvableApiException = exception
            if (rae.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    rae.startResolutionForResult(activity, RC_SAVE)
                } catch (e: IntentSender.SendIntentException) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun clearCredentials() {
        this.id = null
        this.name = null
        this.userProfilePicture = null
        this.profilePictureUri = null
    }

}
