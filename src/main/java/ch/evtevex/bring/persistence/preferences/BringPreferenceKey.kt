package ch.evtevex.bring.persistence.preferences

/**
 * Each string is the name the value is saved under. Changing it leaves values already saved under
 * the old string unreadable.
 */
enum class PreferenceKey(val key: String) {

  ARTICLE_LANGUAGE("article-language"),
  POCKETLOCK_ENABLED("pocketLock-enabled"),

  BRING_LIST_UUID("bring-list-uuid"),
  BRING_USER_UUID("bring-user-uuid"),
  BRING_USER_PUBLIC_UUID("bring-user-public-uuid"),

  EMAIL("email"),
  LIST_SECTION_ORDER("list-section-order"),

  SHOWN_RELEASE_NOTES_VERSION("shown-release-notes-version-key"),

  GCM_REGISTRATION_ID("gcm-registration-id"),
  SHOWN_COACH_MARKS_KEY("shown-coachmarks"),

  LIST_FULLSCREEN_ACTIVATOR_SHOWN_THEMES("list-fullscreen-activator-shown-themes"),
  LIST_FULLSCREEN_ACTIVATOR_DATE("list-fullscreen-activator-date"),

  LIST_ARTICLE_LANGUAGE("list-article-language"),
  /**
   * The constant name and the stored string differ. Only the string is read and written.
   */
  BRING_APP_RUN_COUNT("bring-coach-use-count"),
  AUTO_PUSH_ENABLED("auto-push-enabled"),

  FORCED_ENGAGEMENT_ACTIONS("forced-engagement-actions"),
  NEVER_ASK_FOR_CAMERA_AGAIN("never-ask-for-camera-again"),

  /**
   * boolean value if the ad introduction was shown or not
   */
  AD_PRODUCT_INTRO_SHOWN("ad_product_intro_shown"),

  API_ACCESS_TOKEN("api-access-token"),
  API_REFRESH_TOKEN("api-refresh-token"),

  SHOWN_PANTRY_VIEW_INTRO("shown-pantry-view-intro"),

  /**
   * This string is the saved key exactly as written. Altering it would orphan values already
   * saved.
   */
  TEMPLATE_STREAM_LAST_SEEN_TEMPLATES("tempalte-stream-last-seen-templates"),

  OFFERS_LAST_SEEN_OFFERS("offers-last-seen-offers"),
  SHOWN_OFFERS_INTRO("shown-offers-intro"),
  SHOWN_OFFERS_INTRO_AT("shown-offers-intro-at"),

  DISMISSED_INSPIRATION_POSTS("dismissed-inspiration-posts"),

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

  @SuppressWarnings("unused")
  INSTALLATION_UUID("installation_uuid"),

  SUGGESTED_SPECIFICATIONS_ENABLED("suggested-specifications-enabled"),
  /**
   * This string is the saved key exactly as written. Altering it would orphan values already
   * saved.
   */
  LIST_ITEM_LEGACY_MODE_ENABLED("list-item-legagy-mode-enabled"),

  LAST_HEARTBEAT_TIMESTAMP("last-heartbeat-timestamp"),

  /**
   * Boolean that indicates that search intro view needs to be shown.
   */
  NEEDS_TO_SHOW_SEARCH_INTRO("needs-to-show-search-intro"),

  PENDING_DEEPLINK("pending-deeplink"),

  LAST_SHOPPING_ACTIVITY_TIMESTAMP_PREFIX("last-shopping-activity-timestamp#")
}
