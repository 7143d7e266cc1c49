/*
 * Enumerates the keys under which app settings and state are stored. Each constant carries the
 * literal string written to SharedPreferences, and BringPreferences uses that key field whenever
 * it is passed a PreferenceKey. A constant can be renamed freely, but changing its string leaves
 * values already stored under the old string unreachable. Some names differ from their strings, so
 * when reading stored data, look up the string rather than the constant name.
 */
package ch.evtevex.bring.persistence.preferences

import ch.evtevex.common.persistence.preferences.GenericPreferenceKey

enum class BringPreferenceKey(override val key: String) : GenericPreferenceKey {

  ARTICLE_LANGUAGE("article-language"),
  POCKETLOCK_ENABLED("pocketLock-enabled"),

  BRING_LIST_UUID("bring-list-uuid"),
  BRING_USER_UUID("bring-user-uuid"),
  BRING_USER_PUBLIC_UUID("bring-user-public-uuid"),

  EMAIL("email"),
  LIST_SECTION_ORDER("list-section-order"),

  /**
   * Stored under a string that ends in "-key", unlike the constant name.
   */
  SHOWN_RELEASE_NOTES_VERSION("shown-release-notes-version-key"),

  GCM_REGISTRATION_ID("gcm-registration-id"),
  SHOWN_COACH_MARKS_KEY("shown-coachmarks"),

  LIST_FULLSCREEN_ACTIVATOR_SHOWN_THEMES("list-fullscreen-activator-shown-themes"),
  LIST_FULLSCREEN_ACTIVATOR_DATE("list-fullscreen-activator-date"),

  LIST_ARTICLE_LANGUAGE("list-article-language"),
  /**
   * Stored as "bring-coach-use-count", so the string does not match the constant name.
   */
  BRING_APP_RUN_COUNT("bring-coach-use-count"),
  AUTO_PUSH_ENABLED("auto-push-enabled"),

  FORCED_ENGAGEMENT_ACTIONS("forced-engagement-actions"),
  NEVER_ASK_FOR_CAMERA_AGAIN("never-ask-for-camera-again"),

  /**
   * boolean value if the ad introduction was shown or not
   */
  AD_PRODUCT_INTRO_SHOWN("ad_product_intro_shown"),

  /**
   * Both tokens are plain string preferences, so BringPreferences.reset clears them along with
   * every other key.
   */
  API_ACCESS_TOKEN("api-access-token"),
  API_REFRESH_TOKEN("api-refresh-token"),

  SHOWN_PANTRY_VIEW_INTRO("shown-pantry-view-intro"),

  /**
   * The string is spelled differently from the constant name. It must stay exactly as written,
   * since existing values are found only under it.
   */
  TEMPLATE_STREAM_LAST_SEEN_TEMPLATES("tempalte-stream-last-seen-templates"),

  OFFERS_LAST_SEEN_OFFERS("offers-last-seen-offers"),
  SHOWN_OFFERS_INTRO("shown-offers-intro"),
  SHOWN_OFFERS_INTRO_AT("shown-offers-intro-at"),

  DISMISSED_INSPIRATION_POSTS("dismissed-inspiration-posts"),

  /**
   * The string drops the constant's "BRING_" prefix.
   */
  BRING_RUN_OF_LAST_MESSAGE_DISMISSAL("run-of-last-message-dismissal"),

  INDICATOR_OFFERS_SYNC_TIMESTAMP("indicator-offers-sync-timestamp"),

  PUSH_CHANNEL_RECIPES_ENABLED("push-channel-recipes-enabled"),
  PUSH_CHANNEL_OFFERS_ENABLED("push-channel-offers-enabled"),
  PUSH_CHANNEL_EDUCATION_ENABLED("push-channel-education-enabled"),

  APPS_FLYER_EVENTS_TRACKED("apps-flyer-events-tracked"),
  EVENTS_TRACKED("events-tracked"),

  ACQUISITION_CHANNEL("acquisition-channel"),

  ARTICLE_LANGUAGES_MIGRATION_ASKED("article-languages-migration-asked"),

  EXPERIMENT_OFFERS_ON_MAIN_FEEDBACK("experiment-offers-on-main-feedback"),

  DEFAULT_LIST_UUID("default-list-uuid"),
  /**
   * Stored as "current-list-name", without the "bring-" prefix of the constant name.
   */
  BRING_CURRENT_LIST_NAME("current-list-name"),

  SHOWN_WALLET_INTRO("shown-wallet-intro"),
  LIST_ORDER("list-order"),
  IS_18_OR_OLDER("is-18-or-older"),

  WALLET_LOYALTY_CARD_SCAN_EDUCATION_SHOWN("wallet-loyalty-card-scan-education-shown"),

  /**
   * Boolean, whether lists newly created by an assistant are synchronised automatically
   */
  ASSISTANT_NEW_LISTS_AUTO_SYNC("assistant-new-lists-auto-sync"),

  /**
   * List of sections, as strings, that are hidden from the user
   */
  LIST_HIDDEN_SECTIONS("list-hidden-sections"),

  /**
   * Its string uses an underscore, as does the ad intro key, where most keys here use hyphens.
   */
  @SuppressWarnings("unused")
  INSTALLATION_UUID("installation_uuid"),

  SUGGESTED_SPECIFICATIONS_ENABLED("suggested-specifications-enabled"),
  /**
   * The string's spelling differs from the constant name. It must be kept as written to reach
   * stored values.
   */
  LIST_ITEM_LEGACY_MODE_ENABLED("list-item-legagy-mode-enabled"),

  LAST_HEARTBEAT_TIMESTAMP("last-heartbeat-timestamp"),

  /**
   * Boolean that indicates that search intro view needs to be shown.
   */
  NEEDS_TO_SHOW_SEARCH_INTRO("needs-to-show-search-intro"),

  PENDING_DEEPLINK("pending-deeplink"),

  /**
   * The only string here that ends in "#". Through the String overloads of BringPreferences, a
   * longer key can begin with it.
   */
  LAST_SHOPPING_ACTIVITY_TIMESTAMP_PREFIX("last-shopping-activity-timestamp#"),

  BRING_USER_ACCOUNT_NAME("bring-user-account-name"),
  LOGIN_DATE("login-date"),
  LOCALE("locale"),
  LOCALE_UPDATE_DONE_VERSION("locale-update-done-version"),

  LAST_APP_SESSION_TIMESTAMP("last-app-session-timestamp"),

  /**
   * Boolean, whether a double tap on an item opens its details
   */
  ITEM_DOUBLE_TAP("item-double-tap"),

  /**
   * Booleans, set once the user picked the list or purchase style himself
   */
  USER_DEFINED_LIST_STYLE("user-defined-list-style"),
  /**
   * The constant name reads USE_ rather than USER_, and its string follows the name.
   */
  USE_DEFINED_PURCHASE_STYLE("use-defined-purchase-style"),

  SHOW_RECOMMEND_A_FRIEND_PROMINENTLY("show-recommend-a-friend-prominently"),
  SHOW_OFFERS_INDICATOR_BADGE("show-offers-indicator-badge"),
  OFFERS_BADGES_INITIAL_STATE_SAVED("offers-badges-initial-state-saved"),
  INSPIRATION_BADGES_INITIAL_STATE_SAVED("inspiration-badges-initial-state-saved"),

  LIST_ACTIVITY_STREAM_LAST_SEEN_MODULE_TIMESTAMPS("list-activity-stream-last-seen-module-timestamps"),

  /**
   * Counters that give each shown notification of a kind its own id
   */
  GENERIC_MESSAGE_NOTIFICATION_ID_COUNTER("generic-message-notification-id-counter"),
  /**
   * Each kind of notification has its own counter key, so the counters advance independently.
   */
  USER_NOTIFICATION_NOTIFICATION_ID_COUNTER("user-notification-notification-id-counter"),
  USER_RECIPE_NOTIFICATION_ID_COUNTER("user-recipe-notification-id-counter"),
  PUSH_CAMPAIGN_NOTIFICATION_ID_COUNTER("push-campaign-notification-id-counter"),

  ONBOARDING_PROGRESS_STATE("onboarding-progress-state"),
  ONBOARDING_EVENTS_TRACKED("onboarding-events-tracked"),
  SHOWN_ADD2LIST_ONBOARDING_SESSION_COUNT("shown-add2list-onboarding-session-count"),
  SHOWN_ADD2LIST_ONBOARDING_LAST_SESSION_RUN("shown-add2list-onboarding-last-session-run"),
  REPORT_ADD2LIST_ONBOARDING_SEEN("report-add2list-onboarding-seen"),

  FEATURE_TOGGLE_EVENTS_TRACKED("feature-toggle-events-tracked"),
  TRACKED_FEATURE_TOGGLE_ASSIGNMENTS("tracked-feature-toggle-assignments"),

  INSTALL_APPS_FLYER_ATTRIBUTION("install-apps-flyer-attribution"),
  DID_REPORT_INSTALL_APPS_FLYER_ATTRIBUTION("did-report-install-apps-flyer-attribution"),

  BRAZE_SDK_ENABLED("braze-sdk-enabled"),
  BRAZE_LAST_KNOWN_USER_ID("braze-last-known-user-id"),

  LIST_ACTIVATOR_DISMISSED_THEMES("list-activator-dismissed-themes"),
  LIST_ACTIVATOR_SHOWN_DATE("list-activator-shown-date"),

  HAS_USER_DENIED_LOCATION_PERMISSION("has-user-denied-location-permission"),
  HAS_USER_DENIED_NEVER_ASK_AGAIN_LOCATION_PERMISSION("has-user-denied-never-ask-again-location-permission"),
  HAS_USER_DEFERRED_LOCATION_PERMISSION("has-user-deferred-location-permission"),
  HAS_USER_GRANTED_LOCATION_PERMISSION("has-user-granted-location-permission"),

  SHOWN_CONNECT_INTRO("shown-connect-intro"),
  SHOWN_BRACK_INTRO("shown-brack-intro"),
  SHOWN_BRINGMEISTER_INTRO("shown-bringmeister-intro"),
  SHOWN_SUPERMARKET_INTRO("shown-supermarket-intro"),

  /**
   * Stored as "delivery-area-zip-code", a separate entry from USER_ZIP_CODE, so writing one does
   * not change the other.
   */
  CONNECT_ZIP_CODE("delivery-area-zip-code"),
  CONNECT_OPTION_DISABLED("connect-option-disabled"),
  /**
   * The string's spelling differs from the constant name. It must be kept as written.
   */
  CONNECT_RECOMMENDATIONS_ENABLED("connect-recommmendations-enabled"),

  USER_ZIP_CODE("user-zip-code"),
  /**
   * Zip code and postal code are two separate keys, and nothing here keeps them in step.
   */
  USER_POSTAL_CODE("user-postal-code"),
  USER_CITY("user-city")
}
