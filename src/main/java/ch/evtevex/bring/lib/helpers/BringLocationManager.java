/*
 * Tracks the device location with RxLocation and works out a country code. startLocationTracking
 * first checks the location settings. It then subscribes either to periodic updates or to one
 * last-known location, and stores each result in currentLocation for getCurrentLocation to read.
 * determineCountry uses the SIM country if there is one. Otherwise it sets the locale country at
 * once and starts an HTTP lookup whose callback may later overwrite countryCode, so getCountry can
 * return different values before and after that reply. stopLocationTracking disposes the running
 * subscription.
 */
package ch.evtevex.bring.lib.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import ch.evtevex.bring.lib.model.BringGeoLocation;

import com.google.android.gms.location.LocationRequest;
import com.google.common.base.Optional;
import com.patloew.rxlocation.RxLocation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.Minutes;
import org.joda.time.Seconds;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BringLocationManager
{
	/**
	 * 2 minutes, which is 120000 ms: the requested interval between updates.
	 */
	public static final long LOCATION_INTERVAL = Minutes.minutes(2).toStandardDuration().getMillis();
	/**
	 * 30 seconds, which is 30000 ms: updates may arrive this often when other apps also request
	 * location.
	 */
	public static final long LOCATION_FASTEST_INTERVAL = Seconds.seconds(30).toStandardDuration().getMillis();

	private final RxLocation rxLocation;
	private final Context context;
	private final LocationRequest locationRequest;

	private final OkHttpClient okHttpClient;
	private String countryCode;
	/**
	 * Holds the one active tracking subscription so that a restart or a stop can dispose it.
	 */
	private Disposable locationDisposable;

	/**
	 * Starts absent and stays absent until the first location passes through
	 * startLocationTracking.
	 */
	private Optional<BringGeoLocation> currentLocation = Optional.absent();


	public BringLocationManager(Context context, OkHttpClient okHttpClient)
	{
		this.context = context;

		// The derived client shares the injected client's setup but limits connect and read to 5
		// seconds each for the IP lookup.
		this.okHttpClient = okHttpClient.newBuilder()
						.connectTimeout(5, TimeUnit.SECONDS)
						.readTimeout(5, TimeUnit.SECONDS)
						.build();

		this.rxLocation = new RxLocation(context);
		// Location and settings calls that get no answer within 15 seconds fail with a timeout.
		this.rxLocation.setDefaultTimeout(15, TimeUnit.SECONDS);

		this.locationRequest = LocationRequest.create()
						.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
						.setFastestInterval(LOCATION_FASTEST_INTERVAL)
						.setInterval(LOCATION_INTERVAL);
	}


	public boolean hasLocationPermission()
	{
		// Only fine location is checked, so with coarse permission alone this returns false and
		// tracking does not start.
		boolean success = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		Timber.i("checking location permission: %s", success);
		return success;
	}

	@SuppressLint("CheckResult")
	public void startLocationTracking()
	{
		// Without permission the call does nothing, and any earlier subscription keeps running.
		if (hasLocationPermission())
		{
			// Disposing the old subscription first keeps repeated calls from stacking several
			// update streams.
			if (locationDisposable != null)
			{
				locationDisposable.dispose();
			}

			Timber.i("start location tracking");

			locationDisposable = rxLocation
							.settings()
							.check(locationRequest)
							.map(result -> {
								Timber.d("location settings: %s", result.getLocationSettingsStates());
								// true selects continuous updates in getLocationObservable; false
								// selects a one-shot last location.
								return result.getLocationSettingsStates().isLocationUsable();

							})
							.onErrorReturn(throwable -> {
								// A failed settings check counts as unusable settings, so the
								// chain falls back to the last known location instead of ending in
								// error.
								Timber.w("location not enabled");
								return false;
							})
							.flatMapObservable(b -> getLocationObservable(b))
							.observeOn(AndroidSchedulers.mainThread())
							.map(location -> location != null ? new BringGeoLocation(location.getLatitude(), location.getLongitude(), location.getAltitude(),
											location.getAccuracy(), location.getProvider()) : null)
							.doOnNext(location -> currentLocation = Optional.fromNullable(location))
							.subscribe(location -> Timber.d("got new location: %f, %f, %f, %f, %s,",
											location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy(), location.getProvider()), throwable -> Timber.e(throwable, "Error fetching location/address updates"),
											() -> Timber.d("completed"));
		}
	}

	public void stopLocationTracking()
	{
		Timber.i("stop location tracking");

		if (locationDisposable != null)
		{
			locationDisposable.dispose();
		}
	}

	public String getCountry()
	{
		// Before determineCountry has run, the current locale's country is returned.
		if (countryCode == null)
		{
			return Locale.getDefault().getCountry();
		}
		// SIM ISO codes are usually lower case, so for example "ch" is returned as "CH".
		return countryCode.toUpperCase();
	}

	public void determineCountry()
	{
		Timber.i("determining country from sim or locale");

		String countryFromSim = getCountryFromSim();
		// A non-blank SIM country ends the search, and no IP lookup is made.
		if (StringUtils.isNotBlank(countryFromSim))
		{
			countryCode = countryFromSim;
			return;
		}

		// The locale is set first so that getCountry has a value while the lookup runs.
		useCountryFromLocale();
		refineWithAsyncIPLookup();
	}

	public Optional<BringGeoLocation> getCurrentLocation()
	{
		return currentLocation;
	}

	/**
	 * Returns null when there is no telephony service; otherwise returns the SIM's ISO code, which
	 * may be empty.
	 */
	protected String getCountryFromSim()
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null)
		{
			return null;
		}
		String countryCodeValue = tm.getSimCountryIso();

		if (StringUtils.isNotBlank(countryCodeValue))
		{
			Timber.i("got country \"%s\" from sim", countryCodeValue);
		}

		return countryCodeValue;
	}

	@SuppressLint({"MissingPermission"})
	private Observable<Location> getLocationObservable(Boolean areUpdatesDesired)
	{
		// Updates are received on the io scheduler and delivered on the main thread.
		if (areUpdatesDesired)
		{
			return rxLocation
							.location()
							.updates(locationRequest)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread());
		}
		// Emits at most one item: the last known location.
		return rxLocation
						.location()
						.lastLocation()
						.toObservable();
	}

	private void refineWithAsyncIPLookup()
	{
		// countryCode keeps the locale value here; getCountry returns it until the lookup answers.
		String countryFromSim = getCountryFromSim();

		if (StringUtils.isBlank(countryFromSim))
		{
			Timber.i("refining country with async IP lookup");
			lookupCountryBasedOnIpAsync();
		}
	}

	private void useCountryFromLocale()
	{
		countryCode = Locale.getDefault().getCountry();
		Timber.i("fallback --> use country \"%s\" from locale", countryCode);
	}


	/**
	 * The callbacks run on OkHttp's background thread, so countryCode is written from there.
	 */
	private void lookupCountryBasedOnIpAsync()
	{
		Request request = new Request.Builder().url("http://ip-api.com/json").build();

		this.okHttpClient.newCall(request).enqueue(new Callback()
		{
			@Override
			public void onFailure(Call call, IOException e)
			{
				Timber.e(e, "failed to determine country from ip");
				// A network failure sets countryCode back to the locale country.
				countryCode = Locale.getDefault().getCountry();
				Timber.i("use country \"%s\" from locale", countryCode);
			}

			@Override
			public void onResponse(Call call, Response response)
			{
				if (response.isSuccessful())
				{
					try
					{
						String result = response.body().string();
						// Reads the countryCode field of the JSON reply; if the field is missing,
						// a JSONException is thrown and logged.
						String ipCountryCode = new JSONObject(result).getString("countryCode");
						if (StringUtils.isNotBlank(ipCountryCode))
						{
							countryCode = ipCountryCode;
							Timber.i("use country \"%s\" from ip lookup", countryCode);
						}
					}
					catch (IOException | JSONException e)
					{
						Timber.e(e, "failed to determine country from ip");
					}
				}
				else
				{
					Timber.e("failed to determine country from ip got HTTP %d", response.code());
					// On a non-2xx reply the body is closed without being read.
					response.close();
				}

				// Also covers a blank locale country by reading the locale again as a last
				// fallback.
				if (StringUtils.isBlank(countryCode))
				{
					useCountryFromLocale();
				}
			}
		});
	}
}
