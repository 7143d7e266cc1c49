/*
 * Looks up the device advertising id and limit-ad-tracking flag once, on an IO-scheduler thread
 * started from the constructor, and keeps the result for later callers. Until that lookup
 * finishes, or when it fails or yields no info, getAdvertisingSystemSettings returns an absent
 * Optional.
 */
package ch.evtevex.bring.lib.helpers;

import android.content.Context;

import ch.evtevex.bring.lib.model.BringAdvertisingSystemSettings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.common.base.Optional;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BringAdvertisingIdProvider {

	/**
	 * Written by the subscription on the IO thread and read by any caller, so volatile is what
	 * makes the new Optional visible across threads.
	 */
	private volatile Optional<BringAdvertisingSystemSettings> advertisingSystemSettings = Optional.absent();

	@Inject
	BringAdvertisingIdProvider(Context context) {
		Single.fromCallable(() -> {
			try {
				AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
				if (info != null) {
					BringAdvertisingSystemSettings settings = new BringAdvertisingSystemSettings(info.getId(), info.isLimitAdTrackingEnabled());
					Timber.d("got advertising id info: %s", settings);
					return Optional.of(settings);
				}
			} catch (Throwable t) {
				// Any Throwable is logged here and falls through to the absent result, so a failed
				// lookup still completes with a value.
				Timber.e(t, "failed to get advertising id info");
			}
			return Optional.<BringAdvertisingSystemSettings>absent();
		}).subscribeOn(Schedulers.io())
				.subscribe(advertisingSystemSettings -> this.advertisingSystemSettings = advertisingSystemSettings, throwable -> Timber.e(throwable, "failed to get advertising id"));
	}

	/**
	 * Returns at once without waiting; callers see absent until the background lookup has stored
	 * its result.
	 */
	public Optional<BringAdvertisingSystemSettings> getAdvertisingSystemSettings() {
		return advertisingSystemSettings;
	}
}
