/*
 * Supplies app-wide singletons: a location manager, an Accept-Language provider, preferences, an
 * event bus, a model, and job scheduling helpers. Three of these switch to development behavior
 * according to BringAppSettings. Every method here is @Singleton, so each development-mode check
 * runs only once, when that object is first provided. Toggling the setting later does not change
 * instances that already exist.
 */
package ch.evtevex.bring.lib.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides;
import ch.evtevex.bring.lib.helpers.BringAppSettings;
import ch.evtevex.bring.lib.helpers.BringLocationManager;
import ch.evtevex.bring.lib.helpers.BringNetworkUtil;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.rest.gson.BringGsonModule;
import ch.evtevex.bring.lib.rest.okhttp.BringAcceptLanguageProvider;
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic;
import ch.evtevex.bring.lib.rest.retrofit.RetrofitModule;
import ch.evtevex.bring.lib.services.ServicesModule;
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.common.base.Optional;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Module(complete = false, library = true, includes = {
	ServicesModule.class,
	RetrofitModule.class,
	BringGsonModule.class,
	ServiceModule.class})
public class BringBaseApplicationModule {
	@Provides
	@Singleton
	BringLocationManager providesBringLocationManager(Context context, @OkHttpBasic OkHttpClient okHttpClient,
			final BringAppSettings bringAppSettings) {
		// Outside development mode the stock manager is returned. In development mode an anonymous
		// subclass lets the settings supply the country.
		if (!bringAppSettings.isDevelopmentModeEnabled()) {
			return new BringLocationManager(context, okHttpClient);
		}
		return new BringLocationManager(context, okHttpClient) {
			// A mocked value that is not blank is returned unchanged, while a null or
			// whitespace-only value falls back to the superclass SIM lookup.
			public String getCountry() {
				final String mockedCountryFromSim = bringAppSettings.getMockedCountryFromSim();
				if (StringUtils.isNotBlank(mockedCountryFromSim)) {
					return mockedCountryFromSim;
				}

				return super.getCountryFromSim();
			}
		};
	}

	@Provides
	@Singleton
	BringAcceptLanguageProvider providesAcceptLanguageProvider(final BringAppSettings bringAppSettings) {
		if (!bringAppSettings.isDevelopmentModeEnabled()) {
			return new BringAcceptLanguageProvider();
		}
		return new BringAcceptLanguageProvider() {
			// Caches the first resolved locale for the life of the singleton, so later changes to
			// the accept-language setting are not picked up.
			private Locale acceptLanguage;

			public Locale getLocale() {
				if (acceptLanguage != null) {
					return acceptLanguage;
				}
				final Optional<Locale> acceptLanguage = bringAppSettings.getAcceptLanguage();
				Timber.i("override acceptLanguage with: %s", acceptLanguage.isPresent() ? acceptLanguage.get() : "default locale");
				if (acceptLanguage.isPresent()) {
					this.acceptLanguage = acceptLanguage.get();
				} else {
					// When there is no override, the superclass locale is cached, so the fallback
					// is also fixed after the first call.
					this.acceptLanguage = super.getLocale();
				}
				return this.acceptLanguage;
			}
		};
	}

	@Provides
	@Singleton
	BringNetworkUtil providesBringBringNetworkUtil(Context context) {
		return BringNetworkUtil.withContext(context);
	}

	@Provides
	@Singleton
	SharedPreferences providesAppSharedPreferences(final Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Provides
	@Singleton
	Bus providesBus() {
		// ThreadEnforcer.ANY lets events be posted and subscribers registered from any thread,
		// instead of Otto's default main-thread enforcement.
		return new Bus(ThreadEnforcer.ANY);
	}

	@Provides
	@Singleton
	BringModel providesBringModel() {
		return new BringModel();
	}

	@Provides
	@Singleton
	GcmNetworkManager providesGcmNetworkManager(final Context context) {
		return GcmNetworkManager.getInstance(context);
	}

	@Provides
	@Singleton
	BringJobScheduler providesBringGcmTaskScheduler(final Context context) {
		return new BringJobScheduler(context);
	}

	@Provides
	@Singleton
	BringRemoteConfigOverrides providesRemoteCOnfigOverrides(final BringAppSettings bringAppSettings) {
		// In development mode the overrides stored in settings are returned; otherwise a newly
		// constructed default instance is used.
		if (bringAppSettings.isDevelopmentModeEnabled()) {
			return bringAppSettings.getRemoteConfigOverrides();
		}
		return new BringRemoteConfigOverrides();
	}
}
