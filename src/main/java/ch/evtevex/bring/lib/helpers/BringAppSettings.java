/*
 * Stores developer and app-level options in the private "app-data" SharedPreferences through a
 * BringPreferences wrapper, mostly as one getter and setter per option. Structured values such as
 * the endpoint override and view states are kept as JSON strings via Gson, and remote config
 * overrides as a stored map. Reads fall back to a default when the value is missing or blank.
 */
package ch.evtevex.bring.lib.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfigOverrides;
import ch.evtevex.bring.lib.rest.BringEndpoints;

import com.google.common.base.Optional;
import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * This component is responsible for handling app-level settings.
 */
@Singleton
public class BringAppSettings {

	/**
	 * Wraps the "app-data" preferences file; every read and write in this class goes through it.
	 */
	private final BringPreferences bringPreferences;
	/**
	 * Used only for the endpoint override; the view-state methods take a Gson from the caller
	 * instead.
	 */
	private final Gson gson;

	@Inject
	public BringAppSettings(Context context, Gson gson) {
		this.gson = gson;
		// MODE_PRIVATE limits the preferences file to this app.
		SharedPreferences sharedPreferences = context.getSharedPreferences("app-data", android.content.Context.MODE_PRIVATE);
		this.bringPreferences = new BringPreferences(sharedPreferences);
	}

	/**
	 * overrides default endpoints with user-endpoints
	 *
	 * @param defaultEndpoint used endpoint if there is none custom enpoint to use
	 * @return overriden (user) endpoint or default endpoint in case of no overrides yet
	 */

	public BringEndpoints getAPIEndpointWithDefault(BringEndpoints defaultEndpoint) {
		// A missing or blank value means no override was stored, so the default is returned.
		final String endpointJson = this.bringPreferences.readStringPreference(PreferenceKey.DEV_BRING_API_ENDPOINT, null);
		if (StringUtils.isBlank(endpointJson)) {
			return defaultEndpoint;
		} else {
			try {
				// The parsed override is combined with the default through applyDefaults; any
				// exception from parsing or that call is swallowed and the default returned.
				return gson.fromJson(endpointJson, BringEndpoints.class).applyDefaults(defaultEndpoint);
			} catch (Exception e) {
				return defaultEndpoint;
			}
		}
	}

	public void setAPIEndpoint(BringEndpoints bringEndpoints) {
		// Stored as JSON so getAPIEndpointWithDefault can parse it back.
		this.bringPreferences.writeStringPreference(PreferenceKey.DEV_BRING_API_ENDPOINT, this.gson.toJson(bringEndpoints));
	}

	public String getForcedActivatorTheme() {
		return this.bringPreferences.readStringPreference(PreferenceKey.DEV_FORCE_ACTIVATOR_THEME, "");
	}

	public void setForcedActivatorTheme(String forcedActivatorTheme) {
		this.bringPreferences.writeStringPreference(PreferenceKey.DEV_FORCE_ACTIVATOR_THEME, forcedActivatorTheme);
	}

	public boolean isDevelopmentModeEnabled() {
		// False until setDevelopersModeEnabled has been called once.
		return bringPreferences.readBooleanPreference(PreferenceKey.DEVELOPMENT_MODE_ENABLED, false);
	}

	/**
	 * Only ever writes true; nothing in this class sets the flag back to false.
	 */
	public void setDevelopersModeEnabled() {
		bringPreferences.writeBooleanPreference(PreferenceKey.DEVELOPMENT_MODE_ENABLED, true);
	}

	@NonNull
	public Optional<Locale> getAcceptLanguage() {
		// Both the default "none" and a blank value mean no forced language; the comparison
		// ignores case, so "NONE" also gives absent.
		String acceptLangString = this.bringPreferences.readStringPreference(PreferenceKey.DEV_FORCE_ACCEPT_LANGUAGE.key(), "none");
		if (StringUtils.isBlank(acceptLangString) || "none".equalsIgnoreCase(acceptLangString)) {
			return Optional.absent();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On API 21 and later the value is parsed as a language tag, e.g. "de-CH" gives
			// language de and country CH; older versions use the whole string as the language
			// code.
			return Optional.fromNullable(Locale.forLanguageTag(acceptLangString));
		} else {
			return Optional.of(new Locale(acceptLangString));
		}
	}

	public void setAcceptLanguage(String locale) {
		this.bringPreferences.writeStringPreference(PreferenceKey.DEV_FORCE_ACCEPT_LANGUAGE.key(), locale);
	}

	public String getMockedCountryFromSim() {
		return this.bringPreferences.readStringPreference(PreferenceKey.DEV_FORCE_COUNTRY_SIM, "");
	}

	public void setMockedCountryFromSim(String country) {
		// Null or blank input is stored as "", the same value the getter returns when nothing was
		// set.
		this.bringPreferences.writeStringPreference(PreferenceKey.DEV_FORCE_COUNTRY_SIM, StringUtils.defaultIfBlank(country, ""));
	}

	/**
	 * Keyed by the caller's class name, so each origin holds one view state and a new store
	 * replaces the previous one.
	 */
	public void storeViewState(String originClassname, Object viewState, Gson gson) {
		String json = gson.toJson(viewState);
		bringPreferences.writeStringPreference(originClassname, json);
		Timber.d("stored viewstate: %s", json);
	}

	/**
	 * Blank or missing JSON gives absent; Gson can also return null, e.g. for a stored "null" from
	 * storing a null view state, which fromNullable maps to absent.
	 */
	public <T> Optional<T> retrieveViewState(String originClassname, Class<T> viewStateClass, Gson gson) {
		String json = bringPreferences.readStringPreference(originClassname, "");
		if (StringUtils.isBlank(json)) {
			return Optional.absent();
		} else {
			Timber.d("retrived viewstate: %s", json);
			return Optional.fromNullable(gson.fromJson(json, viewStateClass));
		}
	}

	/**
	 * Removes the view state stored under that class name.
	 */
	public void clear(String originClassname) {
		bringPreferences.clear(originClassname);
	}

	public boolean isHttpCacheDisabled() {
		return bringPreferences.readBooleanPreference(PreferenceKey.DEV_HTTP_CACHE_DISABLED, false);
	}

	public void setHttpCacheDisabled(boolean disabledFlag) {
		bringPreferences.writeBooleanPreference(PreferenceKey.DEV_HTTP_CACHE_DISABLED, disabledFlag);
	}

	public void setLeakCanaryEnabled(boolean enabled) {
		bringPreferences.writeBooleanPreference(PreferenceKey.DEV_LEAK_CANARY_ENABLED, enabled);
	}

	/**
	 * The caller supplies the value used while the flag has never been written.
	 */
	public boolean isLeakCanaryEnabled(boolean defaultValue) {
		return bringPreferences.readBooleanPreference(PreferenceKey.DEV_LEAK_CANARY_ENABLED, defaultValue);
	}

	/**
	 * Builds a new overrides object from the stored map on every call.
	 */
	public BringRemoteConfigOverrides getRemoteConfigOverrides() {
		return new BringRemoteConfigOverrides(bringPreferences.getMap(PreferenceKey.DEV_REMOTE_CONFIG_OVERRIDES));
	}

	public void setRemoteConfigOverrides(BringRemoteConfigOverrides overrides) {
		bringPreferences.saveMap(PreferenceKey.DEV_REMOTE_CONFIG_OVERRIDES, overrides.getOverrides());
	}
}
