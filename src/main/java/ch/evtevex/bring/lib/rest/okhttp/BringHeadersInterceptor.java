/*
 * OkHttp interceptor that stamps each outgoing request with the client's identity and context
 * before the request goes on down the chain. intercept copies the original request into a builder,
 * appends an API key header, user and advertising headers when those values exist, and version,
 * client type, instance id, country and time zone headers. It adds location headers only if the
 * caller has not already supplied all four, then appends Accept-Language. The injected helpers are
 * read fresh on every call, so headers follow the current settings, location and locale.
 */
package ch.evtevex.bring.lib.rest.okhttp;

import ch.evtevex.bring.lib.dagger.BringClientInstanceId;
import ch.evtevex.bring.lib.dagger.BringVersionCode;
import ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider;
import ch.evtevex.bring.lib.helpers.BringLocationManager;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringAdvertisingSystemSettings;
import ch.evtevex.bring.lib.model.BringGeoLocation;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

@Singleton
public class BringHeadersInterceptor implements Interceptor {
	/**
	 * Turned into a new String on each request and sent as the X-BRING-API-KEY value.
	 */
	private char[] API_KEY = new char[] {'Y','O','U','R','_','A','P','I','_','K','E','Y'};
	
	private final BringLocationManager bringLocationManager;
	private final BringAdvertisingIdProvider advertisingIdProvider;
	private final BringAcceptLanguageProvider bringAcceptLanguageProvider;
	private final int bringVersionCode;
	private final BringUserSettings bringUserSettings;
	private final BringAndroidClientType clientType;
	private final String clientInstanceId;

	@Inject
	public BringHeadersInterceptor(
			BringLocationManager bringLocationManager, 
			BringUserSettings bringUserSettings, 
			BringAdvertisingIdProvider advertisingIdProvider, 
			BringAcceptLanguageProvider bringAcceptLanguageProvider, 
			@BringVersionCode int bringVersionCode, 
			BringAndroidClientType clientType, 
			@BringClientInstanceId String clientInstanceId) {
		this.bringLocationManager = bringLocationManager;
		this.advertisingIdProvider = advertisingIdProvider;
		this.bringAcceptLanguageProvider = bringAcceptLanguageProvider;
		this.bringVersionCode = bringVersionCode;
		this.bringUserSettings = bringUserSettings;
		this.clientType = clientType;
		this.clientInstanceId = clientInstanceId;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request original = chain.request();

		// addHeader on this builder appends values, so a header that is already present on the
		// original request gets a second value rather than being replaced.
		Request.Builder requestBuilder = original.newBuilder();

		// Add API KEY to header
		requestBuilder.addHeader("X-BRING-API-KEY", new String(API_KEY));

		// Add X-BRING-USER-UUID to header
		String bringUserUUID = bringUserSettings.nordaDexUserUUID();
		// A null, empty or whitespace-only UUID is left out and no user header is sent.
		if (StringUtils.isNotBlank(bringUserUUID)) {
			requestBuilder.addHeader("X-BRING-USER-UUID", bringUserUUID);
		}

		// Add X-BRING-USER-AD-TRACKING-ENABLED and X-BRING-USER-AD-ID to header
		Optional<BringAdvertisingSystemSettings> advertisingSystemSettings = advertisingIdProvider.getAdvertisingSystemSettings();
		if (advertisingSystemSettings.isPresent()) {
			BringAdvertisingSystemSettings settings = advertisingSystemSettings.get();
			// The value is inverted: a limited-tracking flag of true gives "false" here, and false
			// gives "true".
			requestBuilder.addHeader("X-BRING-USER-AD-TRACKING-ENABLED", Boolean.toString(!settings.getLimitedAdTrackingEnabled()));
			requestBuilder.addHeader("X-BRING-USER-AD-ID", settings.getAdvertisingId());
		}

		// Add X-BRING-VERSION to header
		requestBuilder.addHeader("X-BRING-VERSION", Integer.toString(bringVersionCode));

		// Add X-BRING-CLIENT to header
		requestBuilder.addHeader("X-BRING-CLIENT", clientType.getType());

		// Add X-BRING-CLIENT-INSTANCE-ID to header
		requestBuilder.addHeader("X-BRING-CLIENT-INSTANCE-ID", clientInstanceId);

		// Add X-BRING-COUNTRY to header
		requestBuilder.addHeader("X-BRING-COUNTRY", bringLocationManager.getCountry().toUpperCase());

		// Add X-BRING-CLIENT-TIMEZONE to header
		requestBuilder.addHeader("X-BRING-CLIENT-TIMEZONE", DateTime.now().getZone().toString());

		// Add X-BRING-LATITUDE|X-BRING-LONGITUDE|X-BRING-ALTITUDE|X-BRING-ACCURACY to header
		if (!original.headers().names().containsAll(Lists.newArrayList("X-BRING-LATITUDE", "X-BRING-LONGITUDE", "X-BRING-ALTITUDE", "X-BRING-ACCURACY"))) {
			// The same builder comes back, so this reassignment keeps the reference unchanged.
			requestBuilder = addLocationHeaders(requestBuilder);
		}

		// Add Accept-Language to header
		requestBuilder.addHeader("Accept-Language", createAcceptLanguage());

		// Only the copy with the added headers goes down the chain; the original request is left
		// untouched.
		Request request = requestBuilder.build();
		return chain.proceed(request);
	}

	/**
	 * Adds all four location headers when a current location exists, and none when it is absent;
	 * each value is written with Double.toString, e.g. 47.37 becomes "47.37".
	 */
	private Request.Builder addLocationHeaders(Request.Builder requestBuilder) {
		Optional<BringGeoLocation> currentLocation = bringLocationManager.getCurrentLocation();
		if (currentLocation.isPresent()) {
			BringGeoLocation location = currentLocation.get();
			requestBuilder.addHeader("X-BRING-LATITUDE", Double.toString(location.getLatitude()));
			requestBuilder.addHeader("X-BRING-LONGITUDE", Double.toString(location.getLongitude()));
			requestBuilder.addHeader("X-BRING-ALTITUDE", Double.toString(location.getAltitude()));
			requestBuilder.addHeader("X-BRING-ACCURACY", Double.toString(location.getAccuracy()));
		}
		return requestBuilder;
	}

	/**
	 * Delegates to the injected provider on each call, so a change of locale shows up on the next
	 * request.
	 */
	private String createAcceptLanguage() {
		return bringAcceptLanguageProvider.provideAcceptLanguage();
	}

}
