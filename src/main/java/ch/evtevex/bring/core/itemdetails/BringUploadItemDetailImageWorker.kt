/*
 * Runs as a background work job that uploads an item detail image. It takes a list id, an item key
 * and a local image file URI from the work input, and reads the file into bytes. It then passes
 * them to the list item detail manager and turns the outcome into a work result.
 */
package ch.evtevex.bring.core.itemdetails

import android.content.Context
import ch.evtevex.bring.work.BringWorkerFactory
import dagger.assisted.AssistedInject
import dagger.assisted.AssistedFactory
import dagger.assisted.Assisted
import android.net.Uri

import androidx.core.net.toFile
import androidx.work.WorkerParameters

import ch.evtevex.bring.work.BringBaseRxWorker

import com.nordadex.core.utils.readFileToByteArray

import io.reactivex.rxjava3.core.Single

import java.io.IOException

import timber.log.Timber

class BringUploadItemDetailImageWorker @AssistedInject constructor(
	@Assisted appContext: Context,
	@Assisted params: WorkerParameters,
	private val itemDetailManager: BringListItemDetailManager,
) : BringBaseRxWorker(appContext, params) {

	override fun doCreateWork(): Single<Result> {

		val listUuid = inputData.getString("listUuid")
		val itemKey = inputData.getString("itemKey")
		// The file is read before the ids are checked. A missing or empty image path throws even
		// when an id is also missing, and an IOException is rethrown wrapped in a
		// RuntimeException.
		val bytes = try {
			val localTempImage: String? = inputData.getString("localTempImage")
			if (localTempImage != null && localTempImage.isNotEmpty()) {
				readFileToByteArray(Uri.parse(localTempImage).toFile())
			} else {
				throw RuntimeException("local temp image is empty")
			}
		} catch (e: IOException) {
			throw RuntimeException(e)
		}

		Timber.i("starting item detail image upload for list $listUuid and item $itemKey")

		// If either id is null, no upload is made and Failure is returned straight away.
		if (listUuid != null && itemKey != null) {
			// Upload errors are logged and mapped to Failure instead of reaching the caller as an
			// error.
			return itemDetailManager.uploadItemDetailImage(listUuid, itemKey, bytes)
				.doOnSuccess { Timber.i("successfully uploaded item detail image for $it") }
				.doOnError { Timber.e(it, "error uploading item detail image") }
				.map<Result> { Result.Success() }
				.onErrorReturnItem(Result.Failure())
		}

		return Single.just(Result.Failure())
	}

	override fun onFailureReturn(): Result {
		// Answers Retry, not Failure, for the base worker's failure path.
		return Result.Retry()
	}

	/**
	 * Dagger generates this factory, supplying the manager itself while callers pass the context
	 * and parameters.
	 */
	@AssistedFactory
	interface Factory : BringWorkerFactory {
		override fun create(context: Context, workerParams: WorkerParameters): BringUploadItemDetailImageWorker
	}
}
