/*
 * Background job that reads a local image file named in the job extras and uploads its bytes as
 * the detail image of one list item. runJob starts the read and the upload on the io scheduler and
 * returns at once, reporting that work continues. The result callbacks then end the job and ask
 * for a reschedule only on failure. The subscription goes to addDisposable from BringBaseJob.
 */
package ch.evtevex.bring.lib.services.tasks;

import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;

import com.firebase.jobdispatcher.JobParameters;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringUploadItemDetailImageJob extends BringBaseJob {

	@Inject
	BringLocalListItemDetailStore bringLocalListItemDetailStore;

	@Override
	public void onCreate() {
		super.onCreate();
		Timber.i("created task BringUploadItemDetailImageTask");
	}

	@Override
	protected boolean runJob(final JobParameters jobParameters) {

		Timber.i("running task BringUploadItemDetailImageTask with params %s", jobParameters.getExtras().toString());

		addDisposable(Single.just(jobParameters.getExtras())
				.flatMap(b -> {
					final String listUuid = b.getString("listUuid");
					final String itemKey = b.getString("itemKey");
					final byte[] imageBytes;
					try {
						final String localTempImage = b.getString("localTempImage");

						// A missing or empty path is thrown as an unchecked error inside flatMap,
						// so it reaches the error callback and the job is marked for retry.
						if (StringUtils.isEmpty(localTempImage)) {
							throw new RuntimeException("local temp image is empty");
						}

						// The extra must be a URI string with the file scheme, since File accepts
						// only that. A read failure is wrapped unchecked, so it also ends as a
						// retried failure.
						imageBytes = FileUtils.readFileToByteArray(new File(URI.create(localTempImage)));
					} catch (final IOException e) {
						throw new RuntimeException(e);
					}

					Timber.i("starting item detail image upload for list %s and item %s", listUuid, itemKey);
					return bringLocalListItemDetailStore.uploadItemDetailImage(listUuid, itemKey, imageBytes);
				})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.subscribe(
						bringListItemDetail -> {
							Timber.i("successfully uploaded item detail image for %s", bringListItemDetail);
							jobFinished(jobParameters, false);
						},
						throwable -> {
							Timber.e(throwable, "error uploading item detail image --> failure");
							jobFinished(jobParameters, true);
						}));

		// Returning more-work-remaining keeps the job alive until one of the callbacks calls
		// jobFinished.
		return BringBaseJob.JOB_MORE_WORK_REMAINING;
	}

	@Override
	protected boolean stopJob(final JobParameters job) {
		return false;
	}
}
