/*
 * Fetches, saves and clears sign-in credentials through the AndroidX Credential Manager, and turns
 * every fetch outcome into a CredentialResult value instead of an exception. The three fetch
 * methods each build a GetCredentialRequest with different options and pass it to getCredential
 * with the calling activity. They then hand the response to handleCredentialManagerResponse, or a
 * thrown GetCredentialException to mapToCredentialResult, so callers only branch on the sealed
 * result. registerPassword saves an email and password pair and reports success as a Boolean, and
 * signOut clears credential state.
 */
package ch.evtevex.bring.onboarding.auth

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.NoCredentialException
import androidx.fragment.app.FragmentActivity
import ch.evtevex.common.lib.BringBaseApplication
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import javax.inject.Inject

class BringGoogleSignInManager @Inject constructor(context: Context) {
    /**
     * Built once from the application context and shared by the fetch and save methods; the
     * activity or context that can show the system UI is passed on each call instead.
     */
    private val credentialManager = CredentialManager.create(context.applicationContext)

    /**
     * Success cases carry the data needed to log in. Cancellation, no credential and no provider
     * are expected outcomes, kept apart from Failure so callers can tell them from real errors.
     */
    sealed interface CredentialResult {
        data class PasswordCredentials(val username: String, val password: String) : CredentialResult
        data class SignInToken(val token: String) : CredentialResult
        data object NoCredentialFound : CredentialResult
        data object RequestCanceled : CredentialResult
        data object NoCredentialProviderPresentOnDevice : CredentialResult

        sealed class Failure : CredentialResult {
            data class FatalError(val message: String, val throwable: Exception) : Failure()

            data class InvalidCredentialType(
                val message: String,
            ) : Failure()
        }
    }

    suspend fun signInWithSavedCredentials(activity: FragmentActivity): CredentialResult {
        return try {
            // Asks only for saved passwords, so this method yields PasswordCredentials or an error
            // case, never a SignInToken.
            val request = GetCredentialRequest(listOf(GetPasswordOption()))
            val response = credentialManager.getCredential(activity, request)
            handleCredentialManagerResponse(response)
        } catch (e: GetCredentialException) {
            mapToCredentialResult(e)
        }
    }

    /**
     * Looks up saved password or authorized Google credentials for this app on this device.
     */
    suspend fun checkExistingAppCredentials(activity: FragmentActivity): CredentialResult {
        return try {
            // Requires the app's Application class to be a BringBaseApplication; any other class
            // throws ClassCastException, which reaches the caller because only
            // GetCredentialException is caught.
            val applicationContext = activity.applicationContext as BringBaseApplication
            // Offers only Google accounts that have already signed in to this app, and with
            // auto-select the system may return a single match without showing a chooser.
            val signInWithGoogleOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
                .setServerClientId(applicationContext.defaultWebClientId)
                .setFilterByAuthorizedAccounts(true)
                .setAutoSelectEnabled(true)
                .build()
            // Both options go in one request, so the returned credential is whichever the user
            // picks: a PasswordCredential or a Google ID token CustomCredential.
            val getCredRequest = GetCredentialRequest.Builder()
                .addCredentialOption(GetPasswordOption())
                .addCredentialOption(signInWithGoogleOption)
                .build()
            val response = credentialManager.getCredential(context = activity, request = getCredRequest)
            handleCredentialManagerResponse(response)
        } catch (e: GetCredentialException) {
            mapToCredentialResult(e)
        }
    }

    /**
     * Attempts to sign the user in using a Google credential.
     *
     */
    suspend fun signInWithGoogle(actitivity: FragmentActivity): CredentialResult {
        return try {
            val applicationContext = actitivity.applicationContext as BringBaseApplication
            // Lists every Google account on the device with auto-select off, so the user always
            // chooses explicitly. This differs from checkExistingAppCredentials.
            val signInWithGoogleOption = GetGoogleIdOption.Builder()
                .setServerClientId(applicationContext.defaultWebClientId)
                .setFilterByAuthorizedAccounts(false)
                .setAutoSelectEnabled(false)
                .build()
            val request = GetCredentialRequest.Builder()
                .addCredentialOption(signInWithGoogleOption)
                .build()

            val response = credentialManager.getCredential(actitivity, request)
            handleCredentialManagerResponse(response)
        } catch (e: GetCredentialException) {
            mapToCredentialResult(e)
        }
    }

    /**
     * Any CreateCredentialException, including the user dismissing the save prompt, becomes false,
     * and its details are dropped.
     */
    suspend fun registerPassword(memberEMail: String, memberPassword: String, context: Context): Boolean {
        val request = CreatePasswordRequest(memberEMail, memberPassword)
        return try {
            credentialManager.createCredential(context, request)
            true
        } catch (exception: CreateCredentialException) {
            false
        }
    }

    suspend fun signOut(context: Context) {
        try {
            // Builds a new manager from the given context instead of using the field. A
            // ClearCredentialException is only printed, so signOut never throws it.
            val credentialManager = CredentialManager.create(context)
            val clearCredentialStateRequest = ClearCredentialStateRequest()
            credentialManager.clearCredentialState(clearCredentialStateRequest)
        } catch (e: ClearCredentialException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * For example, a dismissed chooser throws GetCredentialCancellationException and becomes
         * RequestCanceled. Any exception type not listed becomes FatalError and keeps the
         * exception.
         */
        private fun mapToCredentialResult(e: GetCredentialException): CredentialResult {
            return when (e) {
                is GetCredentialCancellationException -> CredentialResult.RequestCanceled
                is NoCredentialException -> CredentialResult.NoCredentialFound
                is GetCredentialProviderConfigurationException -> CredentialResult.NoCredentialProviderPresentOnDevice
                else -> CredentialResult.Failure.FatalError("Received an invalid response", e)
            }
        }

        /**
         * Sorts the returned credential by its runtime type. Only a password or a Google ID token
         * produce a success result; everything else becomes an InvalidCredentialType failure.
         */
        private fun handleCredentialManagerResponse(response: GetCredentialResponse): CredentialResult {
            val credential = response.credential

            when (credential) {
                is PasswordCredential -> {
                    // For passwords saved by registerPassword, the id holds the member email.
                    val username = credential.id
                    val password = credential.password
                    return CredentialResult.PasswordCredentials(username, password)
                }

                is CustomCredential -> {
                    // A custom credential is recognised only by its type string, so only the
                    // Google ID token type is parsed.
                    if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {

                        return try {
                            // Parses the credential's data bundle and keeps only the ID token. A
                            // malformed bundle throws GoogleIdTokenParsingException, which is
                            // mapped to FatalError.
                            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                            CredentialResult.SignInToken(googleIdTokenCredential.idToken)
                        } catch (e: GoogleIdTokenParsingException) {
                            CredentialResult.Failure.FatalError("Received an invalid google id token response", e)
                        }
                    } else {
                        // Catch any unrecognized custom credential type here
                        return CredentialResult.Failure.InvalidCredentialType("Unexpected type of custom credential")
                    }
                }

                else -> {
                    return CredentialResult.Failure.InvalidCredentialType("Unexpected type of credential")
                }
            }
        }
    }
}
