/*
 * Fixed set of named preferences, each mapped to the literal string used as its storage key.
 * Callers go through key() rather than name(), because the strings follow their own spelling and
 * are not derived from the constant names.
 */
package ch.evtevex.bring.lib.preferences;

/**
 * Enum of preference keys
 */
public enum PreferenceKey {

	/**
	 * Example: ARTICLE_LANGUAGE.key() returns "article-language" while name() returns
	 * "ARTICLE_LANGUAGE". The strings mix hyphens and underscores (AD_PRODUCT_INTRO_SHOWN uses
	 * "ad_product_intro_shown"), so none can be rebuilt from its constant name.
	 */
	ARTICLE_LANGUAGE("article-language"), POCKETLOCK_ENABLED("pocketLock-enabled"), BRING_LIST_UUID("bring-list-uuid"), BRING_USER_UUID("bring-user-uuid"), BRING_USER_PUBLIC_UUID("bring-user-public-uuid"), EMAIL("email"), LIST_SECTION_ORDER("list-section-order"), SHOWN_RELEASE_NOTES_VERSION("shown-release-notes-version-key"), GCM_REGISTRATION_ID("gcm-registration-id"), SHOWN_COACH_MARKS_KEY("shown-coachmarks"), LIST_ACTIVATOR_DISMISSED_THEMES("list-activator-dismissed-themes"), LIST_ACTIVATOR_SHOWN_DATE("list-activator-shown-date"), LIST_FULLSCREEN_ACTIVATOR_SHOWN_THEMES("list-fullscreen-activator-shown-themes"), LIST_FULLSCREEN_ACTIVATOR_DATE("list-fullscreen-activator-date"), LIST_ARTICLE_LANGUAGE("list-article-language"), BRING_COACH_USE_COUNT("bring-coach-use-count"), AUTO_PUSH_ENABLED("auto-push-enabled"), FORCED_ENGAGEMENT_ACTIONS("forced-engagement-actions"), NEVER_ASK_FOR_CAMERA_AGAIN("never-ask-for-camera-again"), DEV_BRING_API_ENDPOINT("dev-bring-api-endpoint"), DEV_FORCE_ACTIVATOR_THEME("dev-force-activator-theme"), SHOWN_TEMPLATE_STREAM_INTRO("shown-template-stream-intro"), DEV_FORCE_COUNTRY_SIM("dev-force-country-sim"), DEV_FORCE_LANGUAGE("dev-force-language-sim"), AD_PRODUCT_INTRO_SHOWN("ad_product_intro_shown"), API_ACCESS_TOKEN("api-access-token"), API_REFRESH_TOKEN("api-refresh-token"),

	DEV_HTTP_CACHE_DISABLED("dev-http-cache-disabled"), DEV_PICASSO_DEBUGGING_ENABLED("dev-picasso-debugging-enabled"),

	RATING_ACTIVATOR_USER_LOVES_APP("rating-activator-user-loves-app"), RATING_ACTIVATOR_USER_ACTION("rating-activator-action"),

	SHOWN_PANTRY_VIEW_INTRO("shown-pantry-view-intro"),

	/**
	 * Each string is matched exactly as written, so respelling one changes the key, and code
	 * reading by key() would no longer find values kept under the old spelling.
	 */
	TEMPLATE_STREAM_LAST_SEEN_TEMPLATES("tempalte-stream-last-seen-templates"), OFFERS_LAST_SEEN_OFFERS("offers-last-seen-offers"),

	DEV_LEAK_CANARY_ENABLED("dev-leak-canary-enabled"),

	/**
	 * A constant's string may continue on the next line, as the last constant of this group does.
	 */
	SHOWN_OFFERS_INTRO("shown-offers-intro"), SHOWN_OFFERS_INTRO_AT("shown-offers-intro-at"), HAS_USER_DENIED_LOCATION_PERMISSION("has-user-denied-location-permission"), HAS_USER_DENIED_NEVER_ASK_AGAIN_LOCATION_PERMISSION(
			"has-user-denied-never-ask-again-location-permission"), HAS_USER_DEFERRED_LOCATION_PERMISSION("has-user-deferred-location-permission"), HAS_USER_GRANTED_LOCATION_PERMISSION("has-user-granted-location-permission"),

	DISMISSED_INSPIRATION_POSTS("dismissed-inspiration-posts"),

	BRING_RUN_OF_LAST_MESSAGE_DISMISSAL("run-of-last-message-dismissal"),

	INDICATOR_OFFERS_SYNC_TIMESTAMP("indicator-offers-sync-timestamp"),

	PUSH_CHANNEL_RECIPES_ENABLED("push-channel-recipes-enabled"), PUSH_CHANNEL_OFFERS_ENABLED("push-channel-offers-enabled"), PUSH_CHANNEL_EDUCATION_ENABLED("push-channel-education-enabled"), PUSH_CHANNEL_SHOPPING_ENABLED("push-channel-shopping-enabled"),

	APPS_FLYER_EVENTS_TRACKED("apps-flyer-events-tracked"), EVENTS_TRACKED("events-tracked"),

	SHOWN_CONNECT_INTRO("shown-connect-intro"), SHOWN_BRACK_INTRO("shown-brack-intro"), SHOWN_BRINGMEISTER_INTRO("shown-bringmeister-intro"), SHOWN_SUPERMARKET_INTRO("shown-supermarket-intro"),

	ACQUISITION_CHANNEL("acquisition-channel"), ARTICLE_LANGUAGES_MIGRATION_ASKED("article-languages-migration-asked"),

	EXPERIMENT_OFFERS_ON_MAIN_FEEDBACK("experiment-offers-on-main-feedback"),

	DEFAULT_LIST_UUID("default-list-uuid"),

	/**
	 * The constant name and its string are spelled differently; code refers to the constant, while
	 * the stored key is "experiment-improvedsearch".
	 */
	EXPERIMENT_IMRPOVEDSEARCH("experiment-improvedsearch"),

	DEV_REMOTE_CONFIG_OVERRIDES("dev-remote-config-overrides"),

	/**
	 * The string drops the BRING_ prefix of the constant name, as
	 * BRING_RUN_OF_LAST_MESSAGE_DISMISSAL does above.
	 */
	BRING_CURRENT_LIST_NAME("current-list-name"),

	SHOWN_WALLET_INTRO("shown-wallet-intro"),

	UNLOCKED_EVENT_ITEMS("unlocked-event-items"),

	LIST_ORDER("list-order"),

	IS_18_OR_OLDER("is-18-or-older"),

	WALLET_LOYALTY_CARD_SCAN_EDUCATION_SHOWN("wallet-loyalty-card-scan-education-shown"),

	ASSISTANT_NEW_LISTS_AUTO_SYNC("assistant-new-lists-auto-sync"),

	LIST_HIDDEN_SECTIONS("list-hidden-sections"),

	/**
	 * CONNECT_ZIP_CODE is stored under "delivery-area-zip-code", a string unrelated to its
	 * constant name.
	 */
	INSTALLATION_UUID("installation_uuid"), CONNECT_ZIP_CODE("delivery-area-zip-code"), CONNECT_OPTION_DISABLED("connect-option-disabled"), CONNECT_RECOMMENDATIONS_ENABLED("connect-recommmendations-enabled"), SUGGESTED_SPECIFICATIONS_ENABLED(
			"suggested-specifications-enabled"),

	LIST_ITEM_LEGACY_MODE_ENABLED("list-item-legagy-mode-enabled"),

	USER_ZIP_CODE("user-zip-code"), LAST_HEARTBEAT_TIMESTAMP("last-heartbeat-timestamp"), PENDING_DEEPLINK("pending-deeplink"), USER_POSTAL_CODE("user-postal-code"), USER_CITY("user-city");

	/**
	 * Nothing in the enum checks that these strings are distinct; two constants given the same
	 * string would share one key.
	 */
	private final String key;

	PreferenceKey(String key) {
		this.key = key;
	}

	/**
	 * fetch the key
	 */
	public String key() {
		// Returns the string passed at declaration, unchanged; the ordinal and constant name play
		// no part.
		return key;
	}
}
