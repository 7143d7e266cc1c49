/*
 * Exposes the user's stored settings as typed properties and functions over the injected
 * PreferenceHelper, which holds every value; the class caches nothing itself and only owns a few
 * Rx relays and one subject. Writes that other parts react to (seen brochures, dismissed posts,
 * Connect zip code and switches) push the new value to a relay right after the store write, so a
 * subscriber that reads back sees it. Per-list settings (article language, section order, hidden
 * sections, legacy mode) live in string maps keyed by list uuid, with section lists JSON-encoded.
 * Times are stored either as epoch millis, with -1 read as unset, or as formatted text.
 * initUserSettings seeds the article language and migrates legacy section orders.
 */
package ch.evtevex.bring.lib.preferences

import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.lib.preferences.OffersSettings
import ch.evtevex.common.lib.preferences.ThirdPartySettings
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import com.google.gson.Gson
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.subjects.ReplaySubject
import java.util.Date
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

@Singleton
class BringUserSettings @Inject constructor(val preferences: PreferenceHelper) : UserSettings, OffersSettings, ThirdPartySettings {

    companion object {
        /**
         * Within this class it encodes section orders and decodes section orders and hidden
         * sections as JSON array strings.
         */
        val GSON: Gson = Gson()
        /**
         * The pattern carries no zone, so parseDateTime and print both use the JVM default zone.
         */
        private val PREF_APFL_LONG_DATE_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Holds at most one value, so a late subscriber receives only the most recent string emitted
     * to it.
     */
    val listChangedObservable = ReplaySubject.createWithSize<String>(1)

    /**
     * A PublishRelay replays nothing, so subscribers get only changes made after they subscribe,
     * each carrying the list just stored.
     */
    override val lastSeenBrochuresObservable = PublishRelay.create<List<String>>()
    override val lastSeenBrochures: List<String>
        get() = preferences.readStringListPreference(BringPreferenceKey.OFFERS_LAST_SEEN_OFFERS)
    val lastSeenTemplateUuidsObservable = PublishRelay.create<List<String>>()
    val dismissedInspirationsPostsObservable = PublishRelay.create<Set<String>>()
    /**
     * Replaces the whole stored list, then emits that same list.
     */
    override fun saveCurrentSeenBrochures(brochureList: List<String>) {
        preferences.writeStringListPreference(BringPreferenceKey.OFFERS_LAST_SEEN_OFFERS, brochureList)
        lastSeenBrochuresObservable.accept(brochureList)
    }

    /**
     * Appends, then removes duplicates while keeping first-occurrence order. For example, stored
     * [a, b] plus b gives [a, b, b], then [a, b]. That result is still written and emitted even
     * though it did not change.
     */
    override fun saveCurrentSeenBrochure(brochureId: String) {
        val seenBrochures = lastSeenBrochures
        val mutableSeenBrochures = seenBrochures + brochureId
        val newSeenBrochures = mutableSeenBrochures.distinct()
        preferences.writeStringListPreference(BringPreferenceKey.OFFERS_LAST_SEEN_OFFERS, newSeenBrochures)
        lastSeenBrochuresObservable.accept(newSeenBrochures)
    }

    override val email: String?
        get() = preferences.readStringPreference(BringPreferenceKey.EMAIL)

    /**
     * Read-only in this class; no code here increments it.
     */
    val appRunCount: Int
        get() = preferences.readIntPreference(BringPreferenceKey.BRING_APP_RUN_COUNT)

    /**
     * Stored under the same key as [appRunCount]; the coach marks and messages count app runs.
     */
    val coachUseCount: Int
        get() = appRunCount

    val isFirstRun: Boolean
        get() {
            // Reads the run count once. A count of 0 or 1 gives true, and 2 or more gives false.
            val appRunCount = appRunCount
            return appRunCount < 2
        }

    val bringUserPublicUuid: String?
        get() = preferences.readStringPreference(BringPreferenceKey.BRING_USER_PUBLIC_UUID)

    fun getDefaultListUuid(): String? = preferences.readStringPreference(BringPreferenceKey.DEFAULT_LIST_UUID).nullIfBlank()

    val defaultListUUID: String?
        get() = getDefaultListUuid()

    /**
     * The list the "back to home list" action returns to: the default list.
     */
    val homeListUuid: String?
        get() = getDefaultListUuid()

    val bringListUuid: String?
        get() = preferences.readStringPreference(BringPreferenceKey.BRING_LIST_UUID).nullIfBlank()

    fun nordaDexListUuid(): String? = bringListUuid

    /**
     * Empty, never null, while no user is signed in (the same value as [userIdentifier]).
     */
    val bringUserUuid: String
        get() = userIdentifier

    val loggedInUserUuid: String
        get() = userIdentifier

    /**
     * Unlike userIdentifier, this returns the raw stored value and can be null.
     */
    fun nordaDexUserUuid(): String? = preferences.readStringPreference(BringPreferenceKey.BRING_USER_UUID)

    fun nordaDexUserPublicUuid(): String? = bringUserPublicUuid

    /**
     * A user counts as anonymous while no public uuid is stored.
     */
    val isAnonymousUser: Boolean
        get() = bringUserPublicUuid.isNullOrBlank()

    /**
     * When the stored name is missing or nullIfBlank drops it, the getter falls back to a fixed
     * default name. The setter always receives a non-null string.
     */
    override var userAccountName: String
        get() = preferences.readStringPreference(BringPreferenceKey.BRING_USER_ACCOUNT_NAME).nullIfBlank()
            ?: "Anonymous Bring! User"
        set(value) {
            preferences.writeOrRemovePreference(BringPreferenceKey.BRING_USER_ACCOUNT_NAME, value)
        }

    /**
     * Registration is judged by a stored list uuid, not by the user uuid or by the public uuid
     * that isAnonymousUser checks.
     */
    override val isUserRegistered: Boolean
        get() = preferences.readStringPreference(BringPreferenceKey.BRING_LIST_UUID).isNotNullOrBlank()

    /**
     * Paired with setInitialNotificationSyncDone as a one-way flag: nothing in this class sets it
     * back to false.
     */
    override fun isInitialNotificationSyncDone(): Boolean {
        return preferences.readBooleanPreference(BringPreferenceKey.OFFERS_BADGES_INITIAL_STATE_SAVED)
    }

    override fun setInitialNotificationSyncDone() {
        preferences.writeBooleanPreference(BringPreferenceKey.OFFERS_BADGES_INITIAL_STATE_SAVED, true)
    }

    override var lastNotificationSyncTime: DateTime?
        get() {
            // Stored as epoch millis; the -1 value reads as null.
            val savedValue = preferences.readLongPreference(BringPreferenceKey.INDICATOR_OFFERS_SYNC_TIMESTAMP)
            return if (savedValue != -1L) DateTime(savedValue) else null
        }
        set(value) {
            // A null assignment is ignored, so once set, the timestamp cannot be cleared through
            // this property or through lastOffersIndicatorSyncTimestamp.
            if (value != null) {
                preferences.writeLongPreference(BringPreferenceKey.INDICATOR_OFFERS_SYNC_TIMESTAMP, value.millis)
            }
        }

    /**
     * bringUserUuid and loggedInUserUuid both read through here, so a missing uuid reaches them as
     * an empty string.
     */
    override val userIdentifier: String
        get() = preferences.readStringPreference(BringPreferenceKey.BRING_USER_UUID) ?: ""

    /**
     * Lookup order is the list's own entry in the per-list map, then the global article language,
     * then EN_US. For example, with map {L1: DE_CH} and global FR_FR, L1 gives DE_CH and L2 gives
     * FR_FR. A null listUuid matches no key and falls through to the global value.
     */
    fun getListArticleLanguageOrDefault(listUuid: String?): String {
        val userMap: Map<String, String> = preferences.readMapPreference(BringPreferenceKey.LIST_ARTICLE_LANGUAGE)

        return userMap[listUuid] ?: preferences.readStringPreference(BringPreferenceKey.ARTICLE_LANGUAGE) ?: "EN_US"
    }

    /**
     * Uppercases after the lookup, so a stored de_ch reads as DE_CH here but keeps its case from
     * getListArticleLanguageOrDefault.
     */
    val currentListArticleLanguage: String
        get() = getListArticleLanguageOrDefault(bringListUuid).uppercase()

    fun isListItemLegacyModeEnabled(listUuid: String): Boolean {
        val userMap: Map<String, String> = preferences.readMapPreference(BringPreferenceKey.LIST_ITEM_LEGACY_MODE_ENABLED, emptyMap())
        // A missing entry counts as enabled. A stored value is parsed with String.toBoolean, so
        // only a case-insensitive "true" counts as enabled; "false" or any other text counts as
        // disabled.
        return userMap[listUuid]?.toBoolean() ?: true
    }

    fun setListArticleLanguage(bringListUuid: String, language: String) {
        // Rewrites the whole map. The pair replaces this list's entry if one exists, and other
        // lists keep theirs.
        preferences.writeMapPreference(
            BringPreferenceKey.LIST_ARTICLE_LANGUAGE,
            preferences.readMapPreference(BringPreferenceKey.LIST_ARTICLE_LANGUAGE) + (bringListUuid to language)
        )
    }

    fun setLastListModificationTimestamp(listUuid: String, timestamp: DateTime) {
        // Uses a key built from the list uuid rather than a BringPreferenceKey, so each list gets
        // its own entry. This overload takes the value first and the key second.
        preferences.writeLongPreference(
            timestamp.millis,
            "last-shopping-activity-timestamp#" + listUuid
        )
    }

    /**
     * Returns Optional.empty for an empty map, a missing or blank entry, an empty decoded list, or
     * any throwable, such as malformed JSON. A present Optional therefore always holds at least
     * one name.
     */
    fun getUserSectionOrder(listUuid: String?): Optional<List<String>> {
        try {
            val userMap: Map<String, String> = preferences.readMapPreference(BringPreferenceKey.LIST_SECTION_ORDER)
            if (userMap.isEmpty()) return Optional.empty()
            val sectionOrderRaw: String = userMap[listUuid] ?: return Optional.empty()
            if (sectionOrderRaw.isBlank()) return Optional.empty()
            // Gson decodes into a raw List, and the cast checks only that the result is a list,
            // not its element types. For example, the text ["Fruits","Bakery"] gives [Fruits,
            // Bakery].
            val userSectionOrder: List<String> = GSON.fromJson(sectionOrderRaw, List::class.java) as List<String>
            return if (userSectionOrder.isEmpty()) Optional.empty() else Optional.of(userSectionOrder)
        } catch (t: Throwable) {
            return Optional.empty()
        }
    }

    /**
     * Keeps only the entry whose key equals listUuid (at most one, because map keys are unique)
     * and decodes its JSON list. No entry gives an empty list. Unlike getUserSectionOrder, a
     * decode failure here propagates to the caller.
     */
    fun getUserHiddenSectionsForList(listUuid: String?): List<String> {
        val userMap = preferences.readMapPreference(BringPreferenceKey.LIST_HIDDEN_SECTIONS)
        return userMap.filter { (k, _) -> k == listUuid }.values
            .map {
                GSON.fromJson(it, List::class.java) as List<String>
            }.toList()
            .firstOrNull() ?: emptyList()
    }

    /**
     * Stores the order as a JSON array string under this list's uuid, replacing only that entry.
     * For example, [A, B] is stored as ["A","B"].
     */
    fun setUserSectionOrderForList(listUuid: String, sectionOrder: List<String>) {
        Timber.d("setUserSectionOrderForList() called with: listUuid = [$listUuid], sectionOrder = [$sectionOrder]")
        val userMap = preferences.readMapPreference(BringPreferenceKey.LIST_SECTION_ORDER)
        preferences.writeMapPreference(
            BringPreferenceKey.LIST_SECTION_ORDER,
            userMap + (listUuid to GSON.toJson(sectionOrder))
        )
    }

    /**
     * The language step must run first, because the legacy key below is built from
     * currentListArticleLanguage, which falls back to the global language seeded here.
     */
    fun initUserSettings(defaultArticleLanguage: String) {
        // make default article language known in preferences
        if (preferences.readStringPreference(BringPreferenceKey.ARTICLE_LANGUAGE).isNullOrBlank()) {
            preferences.writeOrRemovePreference(BringPreferenceKey.ARTICLE_LANGUAGE, defaultArticleLanguage)
        }

        // migrate from legacy storage without list uuid
        val legacySectionOrder = preferences.readStringListPreference("section-order_" + currentListArticleLanguage, emptyList<String>())
        val bringListUuid = bringListUuid
        // Without a current list uuid, the legacy entry stays in place, so a later call can still
        // migrate it.
        if (legacySectionOrder.isNotEmpty() && bringListUuid != null) {
            setUserSectionOrderForList(bringListUuid, legacySectionOrder)
            // Overwrites the legacy key with an empty list rather than removing it, so the
            // isNotEmpty check skips migration on later calls.
            preferences.writeStringListPreference("section-order_" + currentListArticleLanguage, emptyList<String>())
        }
    }

    fun setLoginDate(date: DateTime?) {
        // Write-once: it stores the date only while the stored value is -1, so later calls keep
        // the first login date. A null date changes nothing.
        if (preferences.readLongPreference(BringPreferenceKey.LOGIN_DATE) == -1L && date != null) {
            preferences.writeLongPreference(BringPreferenceKey.LOGIN_DATE, date.millis)
        }
    }

    fun setPendingDeeplink(bringUri: String?) {
        preferences.writeStringPreference(BringPreferenceKey.PENDING_DEEPLINK, bringUri)
        Timber.i("stored pending deeplink '$bringUri")
    }

    override var gcmRegistrationId: String?
        get() {
            return preferences.readStringPreference(BringPreferenceKey.GCM_REGISTRATION_ID)
        }
        set(value) {
            preferences.writeOrRemovePreference(BringPreferenceKey.GCM_REGISTRATION_ID, value)
        }

    /**
     * Shares storage with lastNotificationSyncTime, so it reads the same value and also ignores
     * null.
     */
    var lastOffersIndicatorSyncTimestamp: DateTime?
        get() = lastNotificationSyncTime
        set(value) {
            lastNotificationSyncTime = value
        }

    var shownReleaseNotesVersion: String?
        get() = preferences.readStringPreference(BringPreferenceKey.SHOWN_RELEASE_NOTES_VERSION)
        set(value) {
            preferences.writeOrRemovePreference(BringPreferenceKey.SHOWN_RELEASE_NOTES_VERSION, value)
        }

    val shownCoachMarks: List<String>
        get() = preferences.readStringListPreference(BringPreferenceKey.SHOWN_COACH_MARKS_KEY)

    fun getRunOfLastMessageDismissal(): Int = preferences.readIntPreference(BringPreferenceKey.BRING_RUN_OF_LAST_MESSAGE_DISMISSAL)

    fun setRunOfLastMessageDismissal(runOfLastMessageDismissal: Int) {
        // Stores a run number, read back by getRunOfLastMessageDismissal.
        preferences.writeIntPreference(BringPreferenceKey.BRING_RUN_OF_LAST_MESSAGE_DISMISSAL, runOfLastMessageDismissal)
    }

    /**
     * Dates are stored as "yyyy-MM-dd HH:mm:ss" text with no zone; a missing or unreadable value
     * reads as null.
     */
    private fun readDatePreference(key: BringPreferenceKey): DateTime? {
        // A missing key returns null before any parsing is attempted.
        val encodedDate = preferences.readStringPreference(key) ?: return null
        return try {
            PREF_APFL_LONG_DATE_FORMATTER.parseDateTime(encodedDate)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "unreadable date in preference ${key.key}")
            null
        }
    }

    /**
     * A null date removes the key.
     */
    private fun writeDatePreference(key: BringPreferenceKey, date: DateTime?) {
        preferences.writeOrRemovePreference(key, date?.let { PREF_APFL_LONG_DATE_FORMATTER.print(it) })
    }

    fun getListActivatorShownDate(): DateTime? = readDatePreference(BringPreferenceKey.LIST_ACTIVATOR_SHOWN_DATE)

    fun setListActivatorShownDate(date: DateTime?) {
        writeDatePreference(BringPreferenceKey.LIST_ACTIVATOR_SHOWN_DATE, date)
    }

    fun getDismissedThemeKeys(): List<String> = preferences.readStringListPreference(BringPreferenceKey.LIST_ACTIVATOR_DISMISSED_THEMES)

    /**
     * Each key is kept once, in first-added order.
     */
    fun addDismissedThemeKey(dismissedThemeKey: String) {
        preferences.addToStringListPreference(BringPreferenceKey.LIST_ACTIVATOR_DISMISSED_THEMES, dismissedThemeKey)
    }

    fun getListFullscreenActivatorDate(): DateTime? = readDatePreference(BringPreferenceKey.LIST_FULLSCREEN_ACTIVATOR_DATE)

    fun setListFullscreenActivatorDate(date: DateTime?) {
        writeDatePreference(BringPreferenceKey.LIST_FULLSCREEN_ACTIVATOR_DATE, date)
    }

    fun getListFullscreenActivatorShownThemeKeys(): List<String> =
        preferences.readStringListPreference(BringPreferenceKey.LIST_FULLSCREEN_ACTIVATOR_SHOWN_THEMES)

    fun addListFullscreenActivatorShownThemeKey(shownThemeKey: String) {
        // Uses the same helper list append as addDismissedThemeKey, but under the fullscreen
        // activator key.
        preferences.addToStringListPreference(BringPreferenceKey.LIST_FULLSCREEN_ACTIVATOR_SHOWN_THEMES, shownThemeKey)
    }

    /**
     * Written only by the backend setting "is18OrOlder"; false until it arrives.
     */
    fun is18OrOlder(): Boolean = preferences.readBooleanPreference(BringPreferenceKey.IS_18_OR_OLDER)

    /**
     * New lists of an assistant sync automatically unless the user switched it off.
     */
    fun isAssistantNewListsAutoSyncEnabled(): Boolean =
        preferences.readBooleanPreference(BringPreferenceKey.ASSISTANT_NEW_LISTS_AUTO_SYNC.key, true)

    fun isNeverAskForCameraAgain(): Boolean = preferences.readBooleanPreference(BringPreferenceKey.NEVER_ASK_FOR_CAMERA_AGAIN)

    fun setNeverAskForCameraAgain(neverAskForCameraAgain: Boolean) {
        preferences.writeBooleanPreference(BringPreferenceKey.NEVER_ASK_FOR_CAMERA_AGAIN, neverAskForCameraAgain)
    }

    fun setOffersOnMainFeedback(gaveFeedback: Boolean) {
        preferences.writeBooleanPreference(BringPreferenceKey.EXPERIMENT_OFFERS_ON_MAIN_FEEDBACK, gaveFeedback)
    }

    val pocketLockEnabled: Boolean
        get() = preferences.readBooleanPreference(BringPreferenceKey.POCKETLOCK_ENABLED)

    fun hasLoyaltyCardScanEducationBeenShown(): Boolean =
        preferences.readBooleanPreference(BringPreferenceKey.WALLET_LOYALTY_CARD_SCAN_EDUCATION_SHOWN)

    fun setLoyaltyCardScanEducationBeenShown(shown: Boolean) {
        preferences.writeBooleanPreference(BringPreferenceKey.WALLET_LOYALTY_CARD_SCAN_EDUCATION_SHOWN, shown)
    }

    fun hasPantryViewIntroBeenShown(): Boolean = preferences.readBooleanPreference(BringPreferenceKey.SHOWN_PANTRY_VIEW_INTRO)

    fun markPantryViewIntroAsShown() {
        preferences.writeBooleanPreference(BringPreferenceKey.SHOWN_PANTRY_VIEW_INTRO, true)
    }

    fun hasConnectIntroBeenShown(): Boolean = preferences.readBooleanPreference(BringPreferenceKey.SHOWN_CONNECT_INTRO)

    fun markConnectIntroAsShown() {
        preferences.writeBooleanPreference(BringPreferenceKey.SHOWN_CONNECT_INTRO, true)
    }

    fun hasBrackIntroBeenShown(): Boolean = preferences.readBooleanPreference(BringPreferenceKey.SHOWN_BRACK_INTRO)

    fun markBrackIntroAsShown() {
        preferences.writeBooleanPreference(BringPreferenceKey.SHOWN_BRACK_INTRO, true)
    }

    var bringmeisterIntroShown: Boolean
        get() = preferences.readBooleanPreference(BringPreferenceKey.SHOWN_BRINGMEISTER_INTRO)
        set(value) {
            preferences.writeBooleanPreference(BringPreferenceKey.SHOWN_BRINGMEISTER_INTRO, value)
        }

    var supermarketIntroShown: Boolean
        get() = preferences.readBooleanPreference(BringPreferenceKey.SHOWN_SUPERMARKET_INTRO)
        set(value) {
            preferences.writeBooleanPreference(BringPreferenceKey.SHOWN_SUPERMARKET_INTRO, value)
        }

    fun hasUserGrantedLocationPermission(): Boolean =
        preferences.readBooleanPreference(BringPreferenceKey.HAS_USER_GRANTED_LOCATION_PERMISSION)

    fun setHasUserGrantedLocation(hasUserGrantedLocation: Boolean) {
        preferences.writeBooleanPreference(BringPreferenceKey.HAS_USER_GRANTED_LOCATION_PERMISSION, hasUserGrantedLocation)
    }

    fun hasUserDeniedLocationPermission(): Boolean =
        preferences.readBooleanPreference(BringPreferenceKey.HAS_USER_DENIED_LOCATION_PERMISSION)

    fun setHasUserDeniedLocationPermission(hasDenied: Boolean) {
        preferences.writeBooleanPreference(BringPreferenceKey.HAS_USER_DENIED_LOCATION_PERMISSION, hasDenied)
    }

    fun hasUserDeniedNeverAskAgainLocationPermission(): Boolean =
        preferences.readBooleanPreference(BringPreferenceKey.HAS_USER_DENIED_NEVER_ASK_AGAIN_LOCATION_PERMISSION)

    fun setHasUserDeniedNeverAskAgainLocationPermission(hasDeniedNeverAskAgain: Boolean) {
        preferences.writeBooleanPreference(BringPreferenceKey.HAS_USER_DENIED_NEVER_ASK_AGAIN_LOCATION_PERMISSION, hasDeniedNeverAskAgain)
    }

    fun hasUserDeferredLocationPermission(): Boolean =
        preferences.readBooleanPreference(BringPreferenceKey.HAS_USER_DEFERRED_LOCATION_PERMISSION)

    fun setHasUserDeferredLocationPermission(hasDeferred: Boolean) {
        preferences.writeBooleanPreference(BringPreferenceKey.HAS_USER_DEFERRED_LOCATION_PERMISSION, hasDeferred)
    }

    /**
     * Only this list's entry changes; the others keep theirs.
     */
    fun disableListItemLegacyMode(listUuid: String) {
        // Stores the string "false", which isListItemLegacyModeEnabled parses back to false.
        preferences.writeMapPreference(
            BringPreferenceKey.LIST_ITEM_LEGACY_MODE_ENABLED,
            preferences.readMapPreference(BringPreferenceKey.LIST_ITEM_LEGACY_MODE_ENABLED) + (listUuid to false.toString())
        )
    }

    var lastHeartbeatTimestamp: DateTime?
        get() {
            val savedValue = preferences.readLongPreference(BringPreferenceKey.LAST_HEARTBEAT_TIMESTAMP)
            // -1 marks "never sent" and reads as null.
            return if (savedValue != -1L) DateTime(savedValue) else null
        }
        set(value) {
            // Routes through heartbeat, so null stores -1, which the getter above reads back as
            // null.
            heartbeat = value?.millis ?: -1L
        }

    /**
     * The last heartbeat in epoch milliseconds, -1 when none was sent.
     */
    var heartbeat: Long
        get() = preferences.readLongPreference(BringPreferenceKey.LAST_HEARTBEAT_TIMESTAMP)
        set(value) {
            // Uses the string-key overload, taking the value first and the key second.
            preferences.writeLongPreference(value, BringPreferenceKey.LAST_HEARTBEAT_TIMESTAMP.key)
        }

    /**
     * Unlike [setLoginDate], this overwrites a stored date; null clears it.
     */
    var loginDate: Date?
        get() {
            val savedValue = preferences.readLongPreference(BringPreferenceKey.LOGIN_DATE)
            // Uses the same -1 convention as the heartbeat, but returns a java.util.Date rather
            // than a DateTime.
            return if (savedValue != -1L) Date(savedValue) else null
        }
        set(value) {
            // Writes -1 for null, which the getter then reads as null and which re-arms
            // setLoginDate.
            preferences.writeLongPreference(value?.time ?: -1L, BringPreferenceKey.LOGIN_DATE.key)
        }

    fun clearDismissedPostsByGuid() {
        // Writes an empty set and emits it, so subscribers see the cleared state.
        preferences.writeStringSetPreference(BringPreferenceKey.DISMISSED_INSPIRATION_POSTS, emptySet())
        dismissedInspirationsPostsObservable.accept(emptySet())
    }

    fun clearAppRunsForEngagementDisplay() {
        // Clears by writing an empty list rather than removing the key.
        preferences.writeStringListPreference(BringPreferenceKey.FORCED_ENGAGEMENT_ACTIONS, emptyList())
    }

    /**
     * These three relays are hot and replay nothing. Within this class, each fires only from its
     * property setter below.
     */
    val changeConnectDeliveryArea: PublishRelay<String> = PublishRelay.create()
    val disableConnectFunctionalityObservable: PublishRelay<Boolean> = PublishRelay.create()
    val connectRecommendationsObservable: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * Setting a new, non-blank zip code announces it on [changeConnectDeliveryArea].
     */
    var deliveryAreaZipCode: String?
        get() = preferences.readStringPreference(BringPreferenceKey.CONNECT_ZIP_CODE).nullIfBlank()
        set(value) {
            // Reads the old value before writing so the comparison sees it. Setting the same zip,
            // null, or blank still writes but emits nothing. For example, 8000 then 8001 emits
            // 8001, and 8001 again emits nothing.
            val previous = deliveryAreaZipCode
            preferences.writeOrRemovePreference(BringPreferenceKey.CONNECT_ZIP_CODE, value)
            if (!value.isNullOrBlank() && value != previous) {
                changeConnectDeliveryArea.accept(value)
            }
        }

    var userZipCode: String?
        get() = preferences.readStringPreference(BringPreferenceKey.USER_ZIP_CODE).nullIfBlank()
        set(value) {
            // Written and read under its own key, separate from the Connect delivery zip.
            preferences.writeOrRemovePreference(BringPreferenceKey.USER_ZIP_CODE, value)
        }

    var userPostalCode: String?
        get() = preferences.readStringPreference(BringPreferenceKey.USER_POSTAL_CODE).nullIfBlank()
        set(value) {
            // Kept separately from userZipCode under a key of its own.
            preferences.writeOrRemovePreference(BringPreferenceKey.USER_POSTAL_CODE, value)
        }

    var userCity: String?
        get() = preferences.readStringPreference(BringPreferenceKey.USER_CITY).nullIfBlank()
        set(value) {
            preferences.writeOrRemovePreference(BringPreferenceKey.USER_CITY, value)
        }

    var connectOptionDisabled: Boolean
        get() = preferences.readBooleanPreference(BringPreferenceKey.CONNECT_OPTION_DISABLED)
        set(value) {
            preferences.writeBooleanPreference(BringPreferenceKey.CONNECT_OPTION_DISABLED, value)
            // Emits on every assignment, even when the value did not change, unlike
            // deliveryAreaZipCode.
            disableConnectFunctionalityObservable.accept(value)
        }

    /**
     * Recommendations are on until the user switches them off.
     */
    var connectRecommendationsEnabled: Boolean
        get() = preferences.readBooleanPreference(BringPreferenceKey.CONNECT_RECOMMENDATIONS_ENABLED.key, true)
        set(value) {
            // Written with the enum key but read with its string key and a true default. It emits
            // on every assignment.
            preferences.writeBooleanPreference(BringPreferenceKey.CONNECT_RECOMMENDATIONS_ENABLED, value)
            connectRecommendationsObservable.accept(value)
        }
}
