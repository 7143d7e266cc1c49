/*
 * Handles the result of a Smart Lock credential request. A found credential is passed to
 * successCase. When the request needs user interaction, its resolution is started through the
 * given launcher, and the result arrives in the callback registered with that launcher. Other
 * failures end here without further action.
 */
package ch.evtevex.bring.onboarding.auth

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

class CredentialRequestCompleteListener(
        private val successCase: (Credential) -> Unit,
        private val manager: BringSmartLockManager,
        private val launcher: ActivityResultLauncher<IntentSenderRequest>
) : OnCompleteListener<CredentialRequestResponse> {

    override fun onComplete(task: Task<CredentialRequestResponse>) {
        // All three checks must pass; a successful task with no credential falls into the failure
        // branch, where a null exception means nothing happens.
        if (task.isSuccessful &&
                task.result != null &&
                task.result.credential != null) {
            // A credential was found. Start sign-in process
            Timber.d("Found a credential and signing in")
            val credential = task.result.credential
            successCase(credential!!)

        } else {
            // Attempts to resolve and handle the exception based on the code returned
            val exception = task.exception

            if (exception is ResolvableApiException) {
                if (exception.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {

                    try {
                        // Try to resolve the request
                        val pendingIntent: PendingIntent = exception.resolution
                        // Launching can throw ActivityNotFoundException when no activity can
                        // handle the resolution intent; that case is only logged.
                        launcher.launch(IntentSenderRequest.Builder(pendingIntent).build())
                    } catch (e: ActivityNotFoundException) {
                        // Could not resolve the request
                        Timber.e(e)
                    }

                }
            }
        }
    }

}
