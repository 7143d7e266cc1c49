/*
 * Builds one-time requests that all require a connected network and enqueues them as unique work
 * named by the tag. Both schedule methods turn the map into input Data and hand off to
 * scheduleUniqueWork.
 */
package ch.evtevex.bring.work

import android.content.Context
import android.os.PowerManager
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringWorkManager @Inject constructor(
		val context: Context) {

	val powerManager: PowerManager? = context.getSystemService(PowerManager::class.java)

	/**
	 * delayInSeconds is read in timeUnit, so 5 with TimeUnit.MINUTES delays the work by five
	 * minutes.
	 */
	fun scheduleDelayedWork(
			tag: String,
			delayInSeconds: Long,
			timeUnit: TimeUnit = TimeUnit.SECONDS,
			workerClass: Class<out ListenableWorker>,
			map: Map<String, Any> = emptyMap()
	) {

		// The tag is also set as a request tag here, but the immediate variant uses it only as the
		// unique work name.
		val workRequest = OneTimeWorkRequest.Builder(workerClass).also { builder ->
			builder.addTag(tag)
			// Values must be types that Data accepts, such as primitives, strings or their arrays.
			builder.setInputData(workDataOfMap(map))
			builder.setInitialDelay(delayInSeconds, timeUnit)
			builder.setConstraints(
					Constraints.Builder()
							.setRequiredNetworkType(NetworkType.CONNECTED)
							.build()
			)
		}.build()

		return scheduleUniqueWork(tag, workRequest)
	}

	fun scheduleImmediateNetworkWork(
			tag: String,
			workerClass: Class<out BringBaseRxWorker>,
			map: Map<String, Any>) {

		// Has no initial delay, so the work runs once the network constraint is met.
		return OneTimeWorkRequest.Builder(workerClass).also { builder ->
			builder.setInputData(workDataOfMap(map))
			builder.setConstraints(
					Constraints.Builder()
							.setRequiredNetworkType(NetworkType.CONNECTED)
							.build()
			)
		}.build().let { workRequest -> scheduleUniqueWork(tag, workRequest) }
	}

	fun scheduleUniqueWork(workTag: String, workRequest: OneTimeWorkRequest) {

		Timber.i("scheduling work: $workTag")

		// REPLACE cancels pending or running work with the same name, so scheduling one tag twice
		// keeps only the latest request.
		WorkManager.getInstance(context)
				?.beginUniqueWork(workTag, ExistingWorkPolicy.REPLACE, workRequest)
				?.enqueue()
	}

	companion object {

		/**
		 * JvmStatic lets Java callers use BringWorkManager.workDataOfMap directly.
		 */
		@JvmStatic
		fun workDataOfMap(map: Map<String, Any>): Data = Data.Builder().putAll(map).build()
	}
}
