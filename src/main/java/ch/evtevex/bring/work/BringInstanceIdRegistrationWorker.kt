/*
 * Registers the device with the backend through BringDeviceRegistrationService, but only while a
 * user identifier is stored. A failed registration is reported, clears the stored
 * gcmRegistrationId and then reaches the base class's createWork, which turns the error into this
 * class's onFailureReturn result. The assisted Factory lets WorkManager supply the Context and
 * parameters while injection supplies the rest.
 */
package ch.evtevex.bring.work

import android.content.Context
import androidx.work.WorkerParameters
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.rest.service.BringDeviceRegistrationService
import ch.evtevex.common.lib.preferences.ThirdPartySettings
import ch.evtevex.common.lib.preferences.UserSettings
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class BringInstanceIdRegistrationWorker @AssistedInject constructor(
		@Assisted appContext: Context,
		@Assisted params: WorkerParameters,
		val crashReporting: BringCrashReporting,
		val thirdPartySettings: ThirdPartySettings,
		val userSettings: UserSettings,
		val bringDeviceRegistrationService: BringDeviceRegistrationService) :
		BringBaseRxWorker(appContext, params) {

	override fun onFailureReturn(): Result {
		return Result.failure()
	}

	override fun doCreateWork(): Single<Result> {

		// A blank identifier (empty or whitespace only) ends the work as a success, so no
		// registration call is made.
		if (userSettings.userIdentifier.isBlank()) {

			Timber.i("no logged in user --> don't perform device registration")

			return Single.just(Result.success())
		}

		Timber.i("registering Firebase instanceId token")

		return bringDeviceRegistrationService.performDeviceRegistration()
				.doOnError { throwable ->
					crashReporting.logAndReport(throwable, "Failed to complete token refresh")
					// Runs before the error propagates, so the stored id is already empty when the
					// work is marked failed.
					thirdPartySettings.gcmRegistrationId = ""
				}
				.map { Result.success() }
	}

	@AssistedFactory
	interface Factory : BringWorkerFactory {
		/**
		 * Narrows the return type so the generated factory builds this worker.
		 */
		override fun create(context: Context, workerParams: WorkerParameters): BringInstanceIdRegistrationWorker
	}
}
