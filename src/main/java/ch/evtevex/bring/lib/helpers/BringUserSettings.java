/*
 * Keeps the local user's settings in a private SharedPreferences file and offers typed read and
 * write methods over it. Writes go through private helpers that open an editor and commit
 * synchronously. Lists are stored as one semicolon-joined string, maps and the geo location as
 * Gson JSON, dates as formatted text or epoch millis, and a few collections as native string sets.
 * Several setters push the new value to an Rx subject or relay after committing. initUserSettings
 * fills required defaults, and resetUserSettings clears everything and then runs it again.
 */
package ch.evtevex.bring.lib.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import ch.evtevex.bring.lib.experiments.BringRemoteConfigExperimentDecision;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.model.BringGeoLocation;
import ch.evtevex.bring.lib.services.push.BringPushChannel;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

/**
 * user settings are more local settings of this particular user where as application settings are settings that are
 * derived from the particular bring installation you're running.
 */
@Singleton
public class BringUserSettings {

	//	@formatter:off
	private static final DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
	/**
	 * Shared Gson instance for the JSON kept by getMap, saveMap, the per-list section orders and
	 * the last geo lookup.
	 */
	private static final Gson GSON = new Gson();

	/**
	 * Backing store for every setting; all reads and writes in this class go through it.
	 */
	private final SharedPreferences preferences;
	/**
	 * Emits a list UUID each time setBringListUUID stores one. As a PublishSubject it gives a late
	 * subscriber no earlier value.
	 */
	private final PublishSubject<String> listChangedObservable = PublishSubject.create();
	/**
	 * Emits the new language only when setListArticleLanguage changes the language of the current
	 * list.
	 */
	private final PublishSubject<String> articleLanguageChangedObservable = PublishSubject.create();
	/**
	 * Emits the count read back after each incrementCoachUseCount; resetCoachUseCount does not
	 * emit.
	 */
	private final PublishSubject<Integer> coachUseCountObservable = PublishSubject.create();
	/**
	 * These relays deliver the exact list instance passed to the save method, not a list read back
	 * from preferences.
	 */
	private final PublishRelay<List<String>> lastSeenTemplateUuidsObservable = PublishRelay.create();
	private final PublishRelay<List<String>> lastSeenOffersObservable = PublishRelay.create();
	/**
	 * Receives the whole set read back from preferences after each addDismissedInspirationPost.
	 */
	private final PublishRelay<Set<String>> dismissedInpirationsPostsObservable = PublishRelay.create();
	private final BringCatalogLanguageProvider bringCatalogLanguageProvider;

	@Inject
	public BringUserSettings(Context context, BringCatalogLanguageProvider bringCatalogLanguageProvider) {
		// MODE_PRIVATE limits the file to this app, and every instance opens the same file name,
		// so all instances see the same data.
		preferences = context.getSharedPreferences("user-data", Context.MODE_PRIVATE);
		this.bringCatalogLanguageProvider = bringCatalogLanguageProvider;
	}

	/**
	 * Builds one line per stored key, shaped like >>key<<: followed by a tab and the value, in the
	 * iteration order of the map returned by getAll. Values are rendered with toString, so lists
	 * show their semicolon-joined form and string sets show Java collection text.
	 */
	public String getAllSettingsAsString(){
		Map<String,?> keys = preferences.getAll();

		StringBuilder sb = new StringBuilder();

		for(Map.Entry<String,?> entry : keys.entrySet()){
			String key = entry.getKey();
			Object value = entry.getValue();

			sb.append(">>").append(key).append("<<:").append("\t").append(value.toString()).append("\n");
		}

		return sb.toString();
	}

	/**
	 * Make sure all settings values which MUST exist have set a default value.
	 */
	public void initUserSettings() {
		// isBlank covers both a missing key, which reads as an empty string, and whitespace. The
		// language is therefore derived from the device locale on first run and again after
		// resetUserSettings.
		if (StringUtils.isBlank(this.getDefaultArticleLanguage())) {
			Locale currentLocale = Locale.getDefault();
			this.setDefaultArticleLanguage(bringCatalogLanguageProvider.getArticleLanguage(currentLocale));
		}

		// move section order for old default article language to default bring list
		List<String> sectionOrderForCurrentLanguage = getStringListPreference(
				"section-order_" + getCurrentListArticleLanguage());
		// getStringListPreference returns null instead of an empty list, hence the null check. A
		// non-empty order stored under section-order_ plus the upper-cased current language is
		// copied to the current list's entry in the section order map.
		if (sectionOrderForCurrentLanguage != null && sectionOrderForCurrentLanguage.size() > 0) {
			setUserSectionOrderForList(nordaDexListUUID(), sectionOrderForCurrentLanguage);
			// Writing an empty list removes the key, so later runs find nothing to move and the
			// move happens only once.
			writeStringListPreference("section-order_" + getCurrentListArticleLanguage(),
					new ArrayList<String>());
		}
	}

	/**
	 * default value is false, only gets set to true if the user explicitly tells us not to ask again
	 *
	 * @return true if we should never ask for the camera permission again or false otherwise
	 */
	public boolean isNeverAskForCameraAgain() {
		return preferences.getBoolean(PreferenceKey.NEVER_ASK_FOR_CAMERA_AGAIN.key(), false);
	}

	/**
	 * store if we should never ask for the camera again (if the user tells so)
	 *
	 * @param neverAskForCameraAgain should we or should not we ask for the camera again? true means not, false means yes
	 */
	public void setNeverAskForCameraAgain(boolean neverAskForCameraAgain) {
		writeBooleanPreference(PreferenceKey.NEVER_ASK_FOR_CAMERA_AGAIN, neverAskForCameraAgain);
	}

	public boolean hasGivenFeedbackToOffersOnMain() {
		// Defaults to false. gaveFeedbackToOffersOnMain only ever writes true, and only
		// resetUserSettings clears it again.
		return preferences.getBoolean(PreferenceKey.EXPERIMENT_OFFERS_ON_MAIN_FEEDBACK.key(), false);
	}

	public void gaveFeedbackToOffersOnMain() {
		writeBooleanPreference(PreferenceKey.EXPERIMENT_OFFERS_ON_MAIN_FEEDBACK, true);
	}

	public String getDefaultListUUID() {
		// Reads through the plain string path, so a missing value yields null.
		return readStringPreference(PreferenceKey.DEFAULT_LIST_UUID, null);
	}

	/**
	 * Unlike writePreference, a null value is passed to putString, which Android treats the same
	 * as removing the key. No log line is written.
	 */
	public void setDefaultListUUID(String defaultListUUID) {
		writeStringPreference(PreferenceKey.DEFAULT_LIST_UUID, defaultListUUID);
	}

	public String getEmail() {
		// Null until an e-mail is stored; setEmail(null) removes the key again.
		return preferences.getString(PreferenceKey.EMAIL.key(), null);
	}

	public void setEmail(String email) {
		writePreference(PreferenceKey.EMAIL, email);
	}

	public String getShownReleaseNotesVersion() {
		return preferences.getString(PreferenceKey.SHOWN_RELEASE_NOTES_VERSION.key(), null);
	}

	public void setShownReleaseNotesVersion(String version) {
		writePreference(PreferenceKey.SHOWN_RELEASE_NOTES_VERSION, version);
	}

	/**
	 * UUID of the current list, or null when none is stored. hasNoBringList, the article language
	 * methods and initUserSettings all decide the current list through this method.
	 */
	public String nordaDexListUUID() {
		return preferences.getString(PreferenceKey.BRING_LIST_UUID.key(), null);
	}

	public void setBringListUUID(String bringListUUID) {
		writePreference(PreferenceKey.BRING_LIST_UUID, bringListUUID);
		// The value is committed before subscribers are told, so a subscriber that calls
		// nordaDexListUUID already sees the new list.
		listChangedObservable.onNext(bringListUUID);
	}

	public String getCurrentListName() {
		// A missing name reads as an empty string rather than null.
		return readStringPreference(PreferenceKey.BRING_CURRENT_LIST_NAME, "");
	}

	public void setCurrentListName(String bringCurrentListName) {
		writePreference(PreferenceKey.BRING_CURRENT_LIST_NAME, bringCurrentListName);
	}

	public Observable<String> getListChangedObservable() {
		// doOnNext wraps the subject in a new stream on each call, so the log line runs once per
		// subscriber for each emitted UUID.
		return listChangedObservable.doOnNext(listUUID -> Timber.i("switched bring list to %s", listUUID));
	}

	public Observable<String> getListArticleLanguageChangedObservable() {
		return articleLanguageChangedObservable.doOnNext(language -> Timber.i("switched article language to %s", language));
	}

	public String getDefaultArticleLanguage() {
		// An empty string means no language is set yet; initUserSettings relies on this to fill in
		// a default.
		return preferences.getString(PreferenceKey.ARTICLE_LANGUAGE.key(), "");
	}

	public void setDefaultArticleLanguage(String defaultArticleLanguage) {
		writePreference(PreferenceKey.ARTICLE_LANGUAGE, defaultArticleLanguage);
	}

	/**
	 * Overwrites the stored set, so a caller adding one UUID must also pass the UUIDs already
	 * stored.
	 */
	public void setArticleLanguagesBeenMigrated(Set<String> listUUIDHashes) {
		writeStringSetPreference(PreferenceKey.ARTICLE_LANGUAGES_MIGRATION_ASKED.key(), listUUIDHashes);
	}

	public boolean hasArticleLanguageBeenMigrated(String listUUID) {
		// The read returns an empty set when the key is missing, so on a first run this simply
		// answers false.
		return readStringSetPreference(PreferenceKey.ARTICLE_LANGUAGES_MIGRATION_ASKED.key())
				.contains(listUUID);
	}

	/**
	 * Clears the fullscreen activator date, its shown themes and the dismissed themes.
	 * LIST_ACTIVATOR_SHOWN_DATE is left unchanged.
	 */
	public void resetListActivatorSettings() {
		resetListFullscreenActivatorDate();
		resetListFullscreenActivatorShownThemeKey();
		resetListActivatorDismissedThemes();
	}

	public void setThirdPartyAccessToken(String partner, String token) {
		// The partner string itself is used as the key, so it shares the file's key space with the
		// PreferenceKey entries. A null token is passed to putString and removes the key.
		writeStringPreference(partner, token);
	}

	public String getThirdPartyAccessToken(String partner) {
		return readStringPreference(partner, null);
	}

	public DateTime getLastOffersIndicatorSyncTimestamp() {
		// -1 marks a missing value, so the getter returns null until a sync time is stored.
		long millis = readLongPreference(PreferenceKey.INDICATOR_OFFERS_SYNC_TIMESTAMP, -1);
		if (millis != -1) {
			return new DateTime(millis);
		} else {
			return null;
		}
	}

	public void setLastOffersIndicatorSyncTimestamp(DateTime dateTime) {
		// dateTime must be non-null. Only its epoch millis are kept, not its time zone.
		writeLongPreference(PreferenceKey.INDICATOR_OFFERS_SYNC_TIMESTAMP, dateTime.getMillis());
	}

	public DateTime getLastGeoLookupTimestamp() {
		// Written together with the location by setLastGeoLookup; -1 means no lookup has been
		// stored yet.
		long millis = readLongPreference(PreferenceKey.LAST_GEO_LOOKUP_TIMESTAMP, -1);
		if (millis != -1) {
			return new DateTime(millis);
		} else {
			return null;
		}
	}

	public BringGeoLocation getLastGeoLookup() {
		// With the empty default, Gson returns null instead of throwing. Any parse error is
		// swallowed, so malformed JSON also yields null.
		String serializedLocation = readStringPreference(PreferenceKey.LAST_GEO_LOOKUP_LOCATION, "");
		try {
			return GSON.fromJson(serializedLocation, BringGeoLocation.class);
		} catch (Throwable ignored) {
		}
		return null;
	}

	@SuppressLint("DefaultLocale")
	public void setLastGeoLookup(BringGeoLocation geoLocation, DateTime dateTime) {
		// Location and timestamp are committed through two separate editors, one after the other.
		writeStringPreference(PreferenceKey.LAST_GEO_LOOKUP_LOCATION, GSON.toJson(geoLocation));
		writeLongPreference(PreferenceKey.LAST_GEO_LOOKUP_TIMESTAMP, dateTime.getMillis());
	}

	public void resetShownEngagementActions() {
		// An empty list removes the key rather than storing an empty string.
		writeStringListPreference(PreferenceKey.FORCED_ENGAGEMENT_ACTIONS.key(), Lists.newArrayList());
	}

	public void resetCoachUseCount() {
		writeIntPreference(PreferenceKey.BRING_COACH_USE_COUNT, 0);
	}

	/**
	 * Each location permission answer is its own boolean flag defaulting to false, so the flags
	 * are independent and several can be true at the same time.
	 */
	public boolean hasUserDeniedLocationPermission() {
		return readBooleanPreference(PreferenceKey.HAS_USER_DENIED_LOCATION_PERMISSION, false);
	}

	public void setHasUserDeniedLocationPermission(boolean hasDenied) {
		writeBooleanPreference(PreferenceKey.HAS_USER_DENIED_LOCATION_PERMISSION, hasDenied);
	}

	public boolean hasUserDeniedNeverAskAgainLocationPermission() {
		return readBooleanPreference(PreferenceKey.HAS_USER_DENIED_NEVER_ASK_AGAIN_LOCATION_PERMISSION, false);
	}

	public void setHasUserDeniedNeverAskAgainLocationPermission(boolean hasDeniedNeverAskAgain) {
		writeBooleanPreference(PreferenceKey.HAS_USER_DENIED_NEVER_ASK_AGAIN_LOCATION_PERMISSION, hasDeniedNeverAskAgain);
	}

	public boolean hasUserDeferredLocationPermission() {
		return readBooleanPreference(PreferenceKey.HAS_USER_DEFERRED_LOCATION_PERMISSION, false);
	}

	public boolean hasUserGrantedLocationPermission() {
		return readBooleanPreference(PreferenceKey.HAS_USER_GRANTED_LOCATION_PERMISSION, false);
	}

	public void setHasUserGrantedLocation(boolean hasUserGrantedLocation) {
		writeBooleanPreference(PreferenceKey.HAS_USER_GRANTED_LOCATION_PERMISSION, hasUserGrantedLocation);
	}

	public void resetDismissedInspirationsPosts() {
		// Stores an empty native string set, so the key stays present. The list resets, by
		// contrast, remove their keys.
		writeStringSetPreference(PreferenceKey.DISMISSED_INSPIRATION_POSTS.key(), new HashSet<>());
	}

	public Set<String> getDismissedInspirationPosts() {
		// Returns a fresh HashSet copy, so a caller can change it without touching the stored set.
		return readStringSetPreference(PreferenceKey.DISMISSED_INSPIRATION_POSTS.key());
	}

	public void addDismissedInspirationPost(String postId) {
		// Adding an id that is already present leaves the set unchanged, but the set is still
		// rewritten and the relay still receives it.
		addToStringSetPreference(PreferenceKey.DISMISSED_INSPIRATION_POSTS, postId);
		dismissedInpirationsPostsObservable.accept(getDismissedInspirationPosts());
	}

	public int getLastOpenTab() {
		// Tab 0 is used when nothing has been stored yet.
		return readIntPreference(PreferenceKey.LAST_OPEN_TAB, 0);
	}

	public void setLastOpenTab(int position) {
		writeIntPreference(PreferenceKey.LAST_OPEN_TAB, position);
	}

	public void saveCurrentSeenTemplateUuids(List<String> uuids) {
		// Entries are joined with ';' and split on it when read, so an entry must not contain ';'.
		// An empty list removes the key.
		writeStringListPreference(PreferenceKey.TEMPLATE_STREAM_LAST_SEEN_TEMPLATES.key(), uuids);
		lastSeenTemplateUuidsObservable.accept(uuids);
	}

	public List<String> getLastSeenTemplateUuids() {
		// A missing or blank value yields a new empty list.
		return readStringListPreference(PreferenceKey.TEMPLATE_STREAM_LAST_SEEN_TEMPLATES.key(), Lists.newArrayList());
	}

	public void saveCurrentSeenOffers(List<String> titles) {
		writeStringListPreference(PreferenceKey.OFFERS_LAST_SEEN_OFFERS.key(), titles);
		lastSeenOffersObservable.accept(titles);
	}

	public List<String> getLastSeenOffers() {
		return readStringListPreference(PreferenceKey.OFFERS_LAST_SEEN_OFFERS.key(), Lists.newArrayList());
	}

	public Observable<List<String>> getLastSeenOffersObservable() {
		return lastSeenOffersObservable;
	}

	public Observable<List<String>> getLastSeenTemplateUuidsObservable() {
		return lastSeenTemplateUuidsObservable;
	}

	public void userLovesApp(boolean answer) {
		writeBooleanPreference(PreferenceKey.RATING_ACTIVATOR_USER_LOVES_APP, answer);
	}

	public void ratingActivatorActionSkipped() {
		// The three rating action methods store tracker constants under one key, so each call
		// overwrites the previous action.
		writeStringPreference(PreferenceKey.RATING_ACTIVATOR_USER_ACTION, BringGoogleAnalyticsTracker.BRING_ACTIVATOR.SKIPPED);
	}

	public void ratingActivatorActionRoutedToStore() {
		writeStringPreference(PreferenceKey.RATING_ACTIVATOR_USER_ACTION, BringGoogleAnalyticsTracker.RATING_ACTIVATOR.ROUTED_TO_STORE());
	}

	public void ratingActivatorActionSendFeedback() {
		writeStringPreference(PreferenceKey.RATING_ACTIVATOR_USER_ACTION, BringGoogleAnalyticsTracker.RATING_ACTIVATOR.SEND_FEEDBACK());
	}

	public Optional<String> getAccessToken() {
		// Blank tokens count as absent, so a missing or whitespace-only value gives
		// Optional.absent.
		String accessToken = preferences.getString(PreferenceKey.API_ACCESS_TOKEN.key(), "");
		if (StringUtils.isNotBlank(accessToken)) {
			return Optional.of(accessToken);
		}
		return Optional.absent();
	}

	public void setAccessToken(String accessToken) {
		// A null token removes the key, after which getAccessToken returns absent.
		writePreference(PreferenceKey.API_ACCESS_TOKEN, accessToken);
	}

	public Optional<String> getRefreshToken() {
		String refreshToken = preferences.getString(PreferenceKey.API_REFRESH_TOKEN.key(), "");
		if (StringUtils.isNotBlank(refreshToken)) {
			return Optional.of(refreshToken);
		}
		return Optional.absent();
	}

	public void setRefreshToken(String refreshToken) {
		writePreference(PreferenceKey.API_REFRESH_TOKEN, refreshToken);
	}

	public void setAdProductIntroShown(String campaignUuid) {
		// The set read here is a copy, so adding to it and writing it back does not change the
		// instance Android returned.
		Set<String> shownIntros = readStringSetPreference(PreferenceKey.AD_PRODUCT_INTRO_SHOWN.key());
		shownIntros.add(campaignUuid);
		writeStringSetPreference(PreferenceKey.AD_PRODUCT_INTRO_SHOWN.key(), shownIntros);
	}

	public boolean isAdProductIntroShown(String campaignUuid) {
		Set<String> shownIntros = readStringSetPreference(PreferenceKey.AD_PRODUCT_INTRO_SHOWN.key());
		return shownIntros != null && shownIntros.contains(campaignUuid);
	}

	public String getExperimentGroupConfiguration(PreferenceKey name) {
		// A missing key reads as an empty string, which means no group has been stored.
		return preferences.getString(name.key(), "");
	}

	public void setExperimentGroupConfiguration(BringRemoteConfigExperimentDecision decision) {
		// The decision supplies its own key, so each experiment's group is kept under a separate
		// entry.
		writeStringPreference(decision.getUserSettingKey(), decision.getExperimentDecision());
	}

	/**
	 * Each intro flag is set to true only by its mark method and set back to false by resetIntros.
	 */
	public void markTemplateStreamIntroAsShown() {
		writeBooleanPreference(PreferenceKey.SHOWN_TEMPLATE_STREAM_INTRO, true);
	}

	public void markConnectIntroAsShown() {
		writeBooleanPreference(PreferenceKey.SHOWN_CONNECT_INTRO, true);
	}

	public boolean hasConnectIntroBeenShown() {
		return readBooleanPreference(PreferenceKey.SHOWN_CONNECT_INTRO, false);
	}

	public void markBrackIntroAsShown() {
		writeBooleanPreference(PreferenceKey.SHOWN_BRACK_INTRO, true);
	}

	public boolean hasBrackIntroBeenShown() {
		return readBooleanPreference(PreferenceKey.SHOWN_BRACK_INTRO, false);
	}

	public void markPantryViewIntroAsShown() {
		writeBooleanPreference(PreferenceKey.SHOWN_PANTRY_VIEW_INTRO, true);
	}

	public boolean hasPantryViewIntroBeenShown() {
		return readBooleanPreference(PreferenceKey.SHOWN_PANTRY_VIEW_INTRO, false);
	}

	public void markWalletIntroAsShown() {
		writeBooleanPreference(PreferenceKey.SHOWN_WALLET_INTRO, true);
	}

	public boolean hasWalletIntroBeenShown() {
		return readBooleanPreference(PreferenceKey.SHOWN_WALLET_INTRO, false);
	}

	/**
	 * Writes false for six intro flags instead of removing them, so their getters read false
	 * either way.
	 */
	public void resetIntros() {
		writeBooleanPreference(PreferenceKey.SHOWN_TEMPLATE_STREAM_INTRO, false);
		writeBooleanPreference(PreferenceKey.SHOWN_PANTRY_VIEW_INTRO, false);
		writeBooleanPreference(PreferenceKey.SHOWN_OFFERS_INTRO, false);
		writeBooleanPreference(PreferenceKey.SHOWN_CONNECT_INTRO, false);
		writeBooleanPreference(PreferenceKey.SHOWN_BRACK_INTRO, false);
		writeBooleanPreference(PreferenceKey.SHOWN_WALLET_INTRO, false);
	}

	public boolean hasNoBringList() {
		// isBlank also counts a missing UUID, which is null, as having no list.
		return StringUtils.isBlank(nordaDexListUUID());
	}

	public String getListArticleLanguageOrDefault(String listUUID) {
		// getMap never returns null, so a list without an entry gets null from get and falls back
		// to the default language.
		Map<String, String> listsArticleLanguages = getMap(PreferenceKey.LIST_ARTICLE_LANGUAGE);
		String listArticleLanguage = listsArticleLanguages.get(listUUID);
		if (StringUtils.isNotBlank(listArticleLanguage)) {
			return listArticleLanguage;
		} else {
			return getDefaultArticleLanguage();
		}
	}

	public String getCurrentListArticleLanguage() {
		if (StringUtils.isNotBlank(nordaDexListUUID())) {
			// Example: if the current list maps to "de-ch", this returns "DE-CH"; with no current
			// list, the default language is upper-cased instead. toUpperCase uses the default
			// locale.
			return getListArticleLanguageOrDefault(nordaDexListUUID()).toUpperCase();
		} else {
			return getDefaultArticleLanguage().toUpperCase();
		}
	}

	public void setListArticleLanguage(String listUUID, String articleLanguage) {
		// Reads, updates and rewrites the whole JSON map. The language event fires only when
		// listUUID is the current list, and listUUID must be non-null for the equals call.
		Map<String, String> listsArticleLanguages = getMap(PreferenceKey.LIST_ARTICLE_LANGUAGE);
		listsArticleLanguages.put(listUUID, articleLanguage);
		saveMap(PreferenceKey.LIST_ARTICLE_LANGUAGE, listsArticleLanguages);
		if (listUUID.equals(nordaDexListUUID())) {
			articleLanguageChangedObservable.onNext(articleLanguage);
		}
	}

	public boolean getPocketLockEnabled() {
		return preferences.getBoolean(PreferenceKey.POCKETLOCK_ENABLED.key(), false);
	}

	public void setPocketLockEnabled(boolean enabled) {
		// Written directly through an editor, so unlike writeBooleanPreference no log line is
		// produced.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(PreferenceKey.POCKETLOCK_ENABLED.key(), enabled);
		editor.commit();
	}

	public String nordaDexUserUUID() {
		// Null until a user UUID has been stored.
		return preferences.getString(PreferenceKey.BRING_USER_UUID.key(), null);
	}

	public void setBringUserUUID(String userUUID) {
		writePreference(PreferenceKey.BRING_USER_UUID, userUUID);
	}

	public String nordaDexUserPublicUUID() {
		return preferences.getString(PreferenceKey.BRING_USER_PUBLIC_UUID.key(), null);
	}

	public void setBringUserPublicUUID(String userPublicUUID) {
		writePreference(PreferenceKey.BRING_USER_PUBLIC_UUID, userPublicUUID);
	}

	public void setUserSectionOrderForList(String listUUID, List<String> sectionOrder) {
		Timber.d("setUserSectionOrderForList() called with: listUuid = [%s], sectionOrder = [%s]", listUUID, sectionOrder);
		Map<String, String> listSectionOrders = getMap(PreferenceKey.LIST_SECTION_ORDER);
		// Each order is stored as a JSON array string inside the JSON map, that is, JSON nested in
		// JSON. Example: ["fruit","bread"] for list u1 becomes the map
		// {"u1":"[\"fruit\",\"bread\"]"}.
		listSectionOrders.put(listUUID, GSON.toJson(new ArrayList<>(sectionOrder)));
		saveMap(PreferenceKey.LIST_SECTION_ORDER, listSectionOrders);
	}

	public Optional<List<String>> getUserSectionOrder(String listUUID) {
		try {
			Map<String, String> listSectionOrders = getMap(PreferenceKey.LIST_SECTION_ORDER);
			// getMap returns an empty map rather than null, so with no stored orders the method
			// skips to the final absent.
			if (listSectionOrders != null && !listSectionOrders.isEmpty()) {
				String listSectionOrder = listSectionOrders.get(listUUID);
				if (StringUtils.isBlank(listSectionOrder)) {
					return Optional.absent();
				}
				// Parsed with the raw List type; a JSON array of strings gives String entries. A
				// value that is not a JSON array throws and ends in the catch, which returns
				// absent.
				List<String> sectionList = GSON.fromJson(listSectionOrder, List.class);
				if (sectionList.isEmpty()) {
					return Optional.absent();
				} else {
					return Optional.of(sectionList);
				}
			}
		} catch (Throwable e) {
			return Optional.absent();
		}
		return Optional.absent();
	}

	/**
	 * Null when no registration id has been stored.
	 */
	public String getGCMRegistrationId() {
		return preferences.getString(PreferenceKey.GCM_REGISTRATION_ID.key(), null);
	}

	public void setGCMRegistrationId(String gCMRegistrationId) {
		writePreference(PreferenceKey.GCM_REGISTRATION_ID, gCMRegistrationId);
	}

	public boolean isAnonymousUser() {
		// A user counts as anonymous while no public UUID is stored, even if a user UUID exists.
		return StringUtils.isBlank(this.nordaDexUserPublicUUID());
	}

	public List<String> getShownCoachMarks() {
		List<String> shownCoachMarks = getStringListPreference(PreferenceKey.SHOWN_COACH_MARKS_KEY.key());
		// A missing key gives a new empty list. Otherwise the list is freshly parsed, so callers
		// may modify it.
		return shownCoachMarks == null ? new ArrayList<>() : shownCoachMarks;
	}

	public void addShownCoachMark(String uuid) {
		List<String> shownCoachMarks = getStringListPreference(PreferenceKey.SHOWN_COACH_MARKS_KEY.key());
		shownCoachMarks = shownCoachMarks == null ? new ArrayList<>() : shownCoachMarks;
		// Duplicates are skipped, so the stored list keeps insertion order with each uuid at most
		// once. The list is rewritten even when it has not changed.
		if (!shownCoachMarks.contains(uuid)) {
			shownCoachMarks.add(uuid);
		}
		writeStringListPreference(PreferenceKey.SHOWN_COACH_MARKS_KEY.key(), shownCoachMarks);
	}

	public void incrementCoachUseCount() {
		// Emits the value read back after the commit, so subscribers see the new total.
		incrementInt(PreferenceKey.BRING_COACH_USE_COUNT.key());
		coachUseCountObservable.onNext(getCoachUseCount());
	}

	public int getCoachUseCount() {
		return preferences.getInt(PreferenceKey.BRING_COACH_USE_COUNT.key(), 0);
	}

	public int getRunOfLastMessageDismissal() {
		// Stored as a plain int; 0 when never set.
		return readIntPreference(PreferenceKey.BRING_RUN_OF_LAST_MESSAGE_DISMISSAL, 0);
	}

	public void setRunOfLastMessageDismissal(int runOfLastMessageDismissal) {
		writeIntPreference(PreferenceKey.BRING_RUN_OF_LAST_MESSAGE_DISMISSAL, runOfLastMessageDismissal);
	}

	public Observable<Integer> getCoachUseCountObservable() {
		return coachUseCountObservable;
	}

	public DateTime getListActivatorShownDate() {
		// Null when unset. The date is kept as yyyy-MM-dd HH:mm:ss text with no zone, so Joda
		// parses it back in the default zone.
		String encodedDate = preferences.getString(PreferenceKey.LIST_ACTIVATOR_SHOWN_DATE.key(), null);
		try {
			return encodedDate == null ? null : fmt.parseDateTime(encodedDate);
		} catch (IllegalFormatException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void setListActivatorShownDate(DateTime date) {
		SharedPreferences.Editor editor = preferences.edit();
		// A null date removes the key, so the getter returns null again.
		if (date == null) {
			editor.remove(PreferenceKey.LIST_ACTIVATOR_SHOWN_DATE.key());
		} else {
			editor.putString(PreferenceKey.LIST_ACTIVATOR_SHOWN_DATE.key(), fmt.print(date));
		}
		editor.commit();
	}

	public boolean doesExperimentNeedTracking(PreferenceKey experimentFlagKey) {
		// Defaults to true: an experiment needs tracking until doesNotNeedTracking stores false
		// for its key.
		return readBooleanPreference(experimentFlagKey, true);
	}

	public void doesNotNeedTracking(PreferenceKey experimentFlagKey) {
		writeBooleanPreference(experimentFlagKey, false);
	}

	public List<String> getDismissedThemeKeys() {
		List<String> dismissedThemes = getStringListPreference(PreferenceKey.LIST_ACTIVATOR_DISMISSED_THEMES.key());
		return dismissedThemes == null ? new ArrayList<>() : dismissedThemes;
	}

	public void addDismissedThemeKey(String dismissedThemeKey) {
		List<String> dismissedThemes = getStringListPreference(PreferenceKey.LIST_ACTIVATOR_DISMISSED_THEMES.key());
		dismissedThemes = dismissedThemes == null ? new ArrayList<>() : dismissedThemes;
		// Same pattern as the coach marks: the key is added once and the whole ';'-joined list is
		// rewritten.
		if (!dismissedThemes.contains(dismissedThemeKey)) {
			dismissedThemes.add(dismissedThemeKey);
		}
		writeStringListPreference(PreferenceKey.LIST_ACTIVATOR_DISMISSED_THEMES.key(), dismissedThemes);
	}

	public DateTime getListFullscreenActivatorDate() {
		String encodedDate = preferences.getString(PreferenceKey.LIST_FULLSCREEN_ACTIVATOR_DATE.key(), null);
		try {
			return encodedDate == null ? null : fmt.parseDateTime(encodedDate);
		} catch (IllegalFormatException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void setListFullscreenActivatorDate(DateTime date) {
		SharedPreferences.Editor editor = preferences.edit();
		if (date == null) {
			editor.remove(PreferenceKey.LIST_FULLSCREEN_ACTIVATOR_DATE.key());
		} else {
			editor.putString(PreferenceKey.LIST_FULLSCREEN_ACTIVATOR_DATE.key(), fmt.print(date));
		}
		editor.commit();
	}

	public List<String> getListFullscreenActivatorShownThemeKeys() {
		List<String> shownThemes = getStringListPreference(PreferenceKey.LIST_FULLSCREEN_ACTIVATOR_SHOWN_THEMES.key());
		return shownThemes == null ? new ArrayList<>() : shownThemes;
	}

	public void addListFullscreenActivatorShownThemeKey(String dismissedThemeKey) {
		List<String> shownThemes = getStringListPreference(PreferenceKey.LIST_FULLSCREEN_ACTIVATOR_SHOWN_THEMES.key());
		shownThemes = shownThemes == null ? new ArrayList<>() : shownThemes;
		// Keeps each shown theme key at most once, in the order it was first added.
		if (!shownThemes.contains(dismissedThemeKey)) {
			shownThemes.add(dismissedThemeKey);
		}
		writeStringListPreference(PreferenceKey.LIST_FULLSCREEN_ACTIVATOR_SHOWN_THEMES.key(), shownThemes);
	}

	public List<String> getShownForcedEngagementActions() {
		List<String> shownEngagementActions = getStringListPreference(PreferenceKey.FORCED_ENGAGEMENT_ACTIONS.key());
		return shownEngagementActions == null ? new ArrayList<>() : shownEngagementActions;
	}

	public void addForcedEngagementAction(String actionName) {
		List<String> forcedEngagementActions = getStringListPreference(PreferenceKey.FORCED_ENGAGEMENT_ACTIONS.key());
		forcedEngagementActions = forcedEngagementActions == null ? new ArrayList<>() : forcedEngagementActions;

		// Actions are recorded once each; resetShownEngagementActions removes the whole key.
		if (!forcedEngagementActions.contains(actionName)) {
			forcedEngagementActions.add(actionName);
		}

		writeStringListPreference(PreferenceKey.FORCED_ENGAGEMENT_ACTIONS.key(), forcedEngagementActions);
	}

	public boolean hasSliceChangeBeenNotified() {
		return readBooleanPreference(PreferenceKey.NOTIFIED_SLICE_CHANGE, false);
	}

	public void sliceChangeHasBeenNotified(boolean hasBeenNotified) {
		writeBooleanPreference(PreferenceKey.NOTIFIED_SLICE_CHANGE, hasBeenNotified);
	}

	public List<String> getUnlockedEventItems() {
		List<String> unlockedEventItems = getStringListPreference(PreferenceKey.UNLOCKED_EVENT_ITEMS.key());
		return unlockedEventItems == null ? new ArrayList<>() : unlockedEventItems;
	}

	public void addUnlockedEventItems(String uuid) {
		List<String> unlockedEventItems = getStringListPreference(PreferenceKey.UNLOCKED_EVENT_ITEMS.key());
		unlockedEventItems = unlockedEventItems == null ? new ArrayList<>() : unlockedEventItems;

		// Each unlocked uuid is stored at most once, in unlock order.
		if (!unlockedEventItems.contains(uuid)) {
			unlockedEventItems.add(uuid);
		}

		writeStringListPreference(PreferenceKey.UNLOCKED_EVENT_ITEMS.key(), unlockedEventItems);
	}

	/**
	 * Returns a map preference saved items
	 *
	 * @param key map preference key name
	 * @return A valid map preference or an empty one
	 */
	public Map<String, String> getMap(PreferenceKey key) {
		try {
			String serializedMap = preferences.getString(key.key(), "");

			// A missing or empty value gives a new empty map, and a parse error is swallowed into
			// one too, so callers never see null. With the raw HashMap type, Gson turns JSON
			// string values into Strings, which is what saveMap writes.
			return serializedMap.equals("") ? Maps.newHashMap() : GSON.fromJson(serializedMap, HashMap.class);
		} catch (Throwable ignored) {
			return Maps.newHashMap();
		}
	}

	public void setPushChannelEnabled(BringPushChannel pushChannel, boolean enabled) {
		// Channels without a local key store nothing.
		if (pushChannel.getLocalUserSettingsKey() != null) {
			writeBooleanPreference(pushChannel.getLocalUserSettingsKey(), enabled);
		}
	}

	public boolean isPushChannelEnabled(BringPushChannel pushChannel) {
		// INTERNAL always reports enabled. A channel with a local key is enabled until false is
		// stored for it, and a channel without a key reports disabled.
		if (pushChannel == BringPushChannel.INTERNAL) {
			return true;
		} else if (pushChannel.getLocalUserSettingsKey() != null) {
			return readBooleanPreference(pushChannel.getLocalUserSettingsKey(), true);
		} else {
			return false;
		}
	}

	public void resetUserSettings() {
		SharedPreferences.Editor editor = preferences.edit();
		// clear removes every key, including tokens and list UUIDs. initUserSettings then writes
		// the default article language again from the device locale. None of the subjects emit
		// here.
		editor.clear();
		editor.commit();
		this.initUserSettings();
	}

	public void setUserListOrder(List<String> sortableUserLists) {
		// Stored ';'-joined; an empty list removes the key.
		writeStringListPreference(PreferenceKey.LIST_ORDER.key(), sortableUserLists);
	}

	public List<String> getListOrder() {
		return readStringListPreference(PreferenceKey.LIST_ORDER.key(), Lists.newArrayList());
	}

	private void saveMap(PreferenceKey key, Map<String, String> values) {
		SharedPreferences.Editor editor = preferences.edit();
		// The whole map is serialized and committed, then logged with its contents.
		editor.putString(key.key(), GSON.toJson(values));
		editor.commit();
		Timber.i("write preference %s=%s", key, values.toString());
	}

	private void resetListFullscreenActivatorDate() {
		SharedPreferences.Editor editor = preferences.edit();
		// A null string is treated as a removal, so this clears the date the same way
		// setListFullscreenActivatorDate(null) does.
		editor.putString(PreferenceKey.LIST_FULLSCREEN_ACTIVATOR_DATE.key(), null);
		editor.commit();
	}

	private void resetListFullscreenActivatorShownThemeKey() {
		writeStringListPreference(PreferenceKey.LIST_FULLSCREEN_ACTIVATOR_SHOWN_THEMES.key(), Lists.newArrayList());
	}

	private void resetListActivatorDismissedThemes() {
		writeStringListPreference(PreferenceKey.LIST_ACTIVATOR_DISMISSED_THEMES.key(), Lists.newArrayList());
	}

	private void addToStringSetPreference(PreferenceKey key, String newValue) {
		Set<String> currentSet = readStringSetPreference(key.key());
		if (currentSet == null) {
			currentSet = new HashSet<>();
		}
		// Adding a value that is already present leaves the set unchanged, but it is still written
		// back.
		currentSet.add(newValue);
		writeStringSetPreference(key.key(), currentSet);
	}

	private String readStringPreference(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	/**
	 * The PreferenceKey overloads only unwrap key() and delegate to the String versions.
	 */
	private String readStringPreference(PreferenceKey key, String defaultValue) {
		return readStringPreference(key.key(), defaultValue);
	}

	private void writeStringPreference(PreferenceKey key, String value) {
		writeStringPreference(key.key(), value);
	}

	/**
	 * Commits synchronously on the calling thread and logs nothing.
	 */
	private void writeStringPreference(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	private boolean readBooleanPreference(PreferenceKey key, boolean defaultValue) {
		return preferences.getBoolean(key.key(), defaultValue);
	}

	private int readIntPreference(PreferenceKey key, int defaultValue) {
		return preferences.getInt(key.key(), defaultValue);
	}

	/**
	 * The int, long and plain string writers commit without logging, unlike the boolean,
	 * nullable-string, list and map writers.
	 */
	private void writeIntPreference(PreferenceKey key, int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key.key(), value);
		editor.commit();
	}

	private long readLongPreference(PreferenceKey key, long defaultValue) {
		return preferences.getLong(key.key(), defaultValue);
	}

	private void writeLongPreference(PreferenceKey key, long value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong(key.key(), value);
		editor.commit();
	}

	private void writePreference(PreferenceKey key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		// A null value deletes the key instead of storing it, so the getters fall back to their
		// defaults.
		if (value == null) {
			editor.remove(key.key());
		} else {
			editor.putString(key.key(), value);
		}
		editor.commit();
		// the value is not logged, it may be a token or an e-mail address
		Timber.i("write preference %s", key.key());
	}

	private void writeBooleanPreference(PreferenceKey key, boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key.key(), value);
		editor.commit();
		// Logs the key together with its boolean value.
		Timber.i("write preference %s=%s", key.key(), Boolean.toString(value));
	}

	/**
	 * Example: ["a","b"] is stored as "a;b;". Only an empty list leaves the builder blank and
	 * removes the key; blank entries are written but dropped again when read back.
	 */
	private void writeStringListPreference(String preferenceKey, Iterable<String> list) {
		StringBuilder sb = new StringBuilder();

		for (String listentry : list) {
			sb.append(listentry).append(";");
		}

		SharedPreferences.Editor editor = preferences.edit();
		if (StringUtils.isNotBlank(sb)) {
			editor.putString(preferenceKey, sb.toString());
		} else {
			editor.remove(preferenceKey);
		}
		editor.commit();
		Timber.i("write preference %s=%s", preferenceKey, sb.toString());
	}

	private List<String> getStringListPreference(String preferenceKey) {
		return readStringListPreference(preferenceKey, null);
	}

	private List<String> readStringListPreference(String preferenceKey, List<String> defaultList) {
		// A missing key reads as an empty string. Example: "a;;b; ;" yields [a, b], because
		// StringTokenizer skips empty runs and blank tokens are filtered out.
		String joined = preferences.getString(preferenceKey, "");
		List<String> result = new ArrayList<>();
		StringTokenizer tokenizer = new StringTokenizer(joined, ";");
		while (tokenizer.hasMoreTokens()) {
			String listEntry = tokenizer.nextToken();
			if (StringUtils.isNotBlank(listEntry)) {
				result.add(listEntry);
			}
		}
		// An empty result returns defaultList itself. For getStringListPreference that is null, so
		// callers of that variant handle null.
		if (result.isEmpty()) {
			return defaultList;
		} else {
			return result;
		}
	}


	private void writeStringSetPreference(String preferenceKey, Set<String> set) {
		// Stored as a native string set, which keeps no order and no duplicates, unlike the
		// ';'-joined lists.
		preferences.edit().putStringSet(preferenceKey, set).commit();
	}

	private Set<String> readStringSetPreference(String preferenceKey) {
		// The set Android returns must not be modified, so it is copied into a new HashSet.
		// Callers can then add to the copy and write it back.
		return new HashSet<>(preferences.getStringSet(preferenceKey, Sets.newHashSet()));
	}

	private void incrementInt(String key) {
		// A missing count starts from 0, so the first call stores 1. At Integer.MAX_VALUE the sum
		// wraps to Integer.MIN_VALUE.
		int value = preferences.getInt(key, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value + 1);
		editor.commit();
	}

}
