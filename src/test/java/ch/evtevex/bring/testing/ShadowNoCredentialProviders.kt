package ch.evtevex.bring.testing

import android.content.Context
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.CreateCredentialException
import android.credentials.CreateCredentialRequest
import android.credentials.CreateCredentialResponse
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.credentials.PrepareGetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's credential service (android.credentials.CredentialManager, API 34+, which androidx.credentials
 * uses there) as on a phone where no credential provider (password manager, Google account) is set up.
 * Robolectric's service never answers, so each Credential Manager call of the app (the saved-password lookup
 * of the e-mail screen, Google sign-in, saving a changed password) would wait forever; here a lookup answers
 * "no credential", saving answers "no create option" and clearing succeeds, as the system service does.
 */
@Implements(value = CredentialManager::class, minSdk = 34)
class ShadowNoCredentialProviders {

	@Implementation
	protected fun getCredential(
		context: Context,
		request: GetCredentialRequest,
		cancellationSignal: CancellationSignal?,
		executor: Executor,
		callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
	) = executor.execute { callback.onError(noCredential()) }

	@Implementation
	protected fun getCredential(
		context: Context,
		pendingGetCredentialHandle: PrepareGetCredentialResponse.PendingGetCredentialHandle,
		cancellationSignal: CancellationSignal?,
		executor: Executor,
		callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
	) = executor.execute { callback.onError(noCredential()) }

	@Implementation
	protected fun createCredential(
		context: Context,
		request: CreateCredentialRequest,
		cancellationSignal: CancellationSignal?,
		executor: Executor,
		callback: OutcomeReceiver<CreateCredentialResponse, CreateCredentialException>,
	) = executor.execute {
		callback.onError(CreateCredentialException(CreateCredentialException.TYPE_NO_CREATE_OPTIONS, "no credential provider on this device"))
	}

	@Implementation
	protected fun clearCredentialState(
		request: ClearCredentialStateRequest,
		cancellationSignal: CancellationSignal?,
		executor: Executor,
		callback: OutcomeReceiver<Void, ClearCredentialStateException>,
	) = executor.execute { callback.onResult(null) }

	private fun noCredential() = GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "no credential provider on this device")
}
