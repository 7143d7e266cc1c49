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
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

@Singleton
class BringUserSettings @Inject constructor(private val preferences: PreferenceHelper) : UserSettings, OffersSettings, ThirdPartySettings {

    companion object {
        private val GSON: Gson = Gson()
        private val PREF_APFL_LONG_DATE_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Size 1 replays only the latest uuid to new subscribers.
     */
    val listChangedObservable = ReplaySubject.createWithSize<String>(1)

    override val lastSeenBrochuresObservable = PublishRelay.create<List<String>>()
    override val lastSeenBrochures: List<String>
        get() = preferences.readStringListPreference(BringPreferenceKey.OFFERS_LAST_SEEN_OFFERS)
    val lastSeenTemplateUuidsObservable = PublishRelay.create<List<String>>()
    val dismissedInspirationsPostsObservable = PublishRelay.create<Set<String>>()
    override fun saveCurrentSeenBrochures(brochureList: List<String>) {
        preferences.writeStringListPreference(BringPreferenceKey.OFFERS_LAST_SEEN_OFFERS, brochureList)
        // Emits after writing, so subscribers that read lastSeenBrochures see the new list.
        lastSeenBrochuresObservable.accept(brochureList)
    }

    override fun saveCurrentSeenBrochure(brochureId: String) {
        val seenBrochures = lastSeenBrochures
        // distinct() keeps the first occurrence. A brochure seen again stays in its original
        // position. For example, [a, b] + a gives [a, b].
        val mutableSeenBrochures = seenBrochures + brochureId
        val newSeenBrochures = mutableSeenBrochures.distinct()
        preferences.writeStringListPreference(BringPreferenceKey.OFFERS_LAST_SEEN_OFFERS, newSeenBrochures)
        lastSeenBrochuresObservable.accept(newSeenBrochures)
    }

    override val email: String?
        get() = preferences.readStringPreference(BringPreferenceKey.EMAIL)

    val appRunCount: Int
        get() = preferences.readIntPreference(BringPreferenceKey.BRING_APP_RUN_COUNT)

    val isFirstRun: Boolean
        get() {
            val appRunCount = appRunCount
            // Counts of 0 and 1 both count as the first run.
            return appRunCount < 2
        }

    val bringUserPublicUuid: String?
        get() = preferences.readStringPreference(BringPreferenceKey.BRING_USER_PUBLIC_UUID)

    val defaultListUuid: String?
        get() = preferences.readStringPreference(BringPreferenceKey.DEFAULT_LIST_UUID).nullIfBlank()

    val bringListUuid: String?
        get() = preferences.readStringPreference(BringPreferenceKey.BRING_LIST_UUID).nullIfBlank()

    /**
     * A missing or blank name reads as the default name.
     */
    override var userAccountName: String
        get() = preferences.readStringPreference(BringPreferenceKey.BRING_USER_ACCOUNT_NAME).nullIfBlank()
            ?: "Anonymous Bring! User"
        set(value) {
            preferences.writeOrRemovePreference(BringPreferenceKey.BRING_USER_ACCOUNT_NAME, value)
        }

    override fun isUserRegistered(): Boolean {
        // Registration is judged only by a non-blank list uuid.
        return preferences.readStringPreference(BringPreferenceKey.BRING_LIST_UUID).isNotNullOrBlank()
    }

    override fun isInitialNotificationSyncDone(): Boolean {
        return preferences.readBooleanPreference(BringPreferenceKey.OFFERS_BADGES_INITIAL_STATE_SAVED)
    }

    override fun setInitialNotificationSyncDone() {
        preferences.writeBooleanPreference(BringPreferenceKey.OFFERS_BADGES_INITIAL_STATE_SAVED, true)
    }

    override var lastNotificationSyncTime: DateTime?
        get() {
            val savedValue = preferences.readLongPreference(BringPreferenceKey.INDICATOR_OFFERS_SYNC_TIMESTAMP)
            // -1 marks "never synced" and reads as null.
            return if (savedValue != -1L) DateTime(savedValue) else null
        }
        set(value) {
            // A null value leaves the stored time unchanged, so this setter cannot clear it.
            if (value != null) {
                preferences.writeLongPreference(BringPreferenceKey.INDICATOR_OFFERS_SYNC_TIMESTAMP, value.millis)
            }
        }

    override val userIdentifier: String
        get() = preferences.readStringPreference(BringPreferenceKey.BRING_USER_UUID) ?: ""

    fun getListArticleLanguageOrDefault(listUuid: String?): String {
        val userMap: Map<String, String> = preferences.readMapPreference(BringPreferenceKey.LIST_ARTICLE_LANGUAGE)

        // Lookup order is per-list language, then global ARTICLE_LANGUAGE, then "EN_US". A null
        // listUuid finds no per-list entry.
        return userMap[listUuid] ?: preferences.readStringPreference(BringPreferenceKey.ARTICLE_LANGUAGE) ?: "EN_US"
    }

    val currentListArticleLanguage: String
        get() = getListArticleLanguageOrDefault(bringListUuid).uppercase()

    fun isListItemLegacyModeEnabled(listUuid: String): Boolean {
        val userMap: Map<String, String> = preferences.readMapPreference(BringPreferenceKey.LIST_ITEM_LEGACY_MODE_ENABLED, emptyMap())
        // A list with no entry defaults to legacy mode. toBoolean() makes any value other than
        // "true" (ignoring case) false.
        return userMap[listUuid]?.toBoolean() ?: true
    }

    fun setListArticleLanguage(bringListUuid: String, language: String) {
        preferences.writeMapPreference(
            BringPreferenceKey.LIST_ARTICLE_LANGUAGE,
            preferences.readMapPreference(BringPreferenceKey.LIST_ARTICLE_LANGUAGE) + (bringListUuid to language)
        )
    }

    fun setLastListModificationTimestamp(listUuid: String, timestamp: DateTime) {
        // Value comes first, then the key, which is built per list uuid.
        preferences.writeLongPreference(
            timestamp.millis,
            "last-shopping-activity-timestamp#" + listUuid
        )
    }

    fun getUserSectionOrder(listUuid: String): Optional<List<String>> {
        try {
            val userMap: Map<String, String> = preferences.readMapPreference(BringPreferenceKey.LIST_SECTION_ORDER)
            if (userMap.isEmpty()) return Optional.empty()
            // The map holds one JSON array string per list uuid. A missing, blank, empty or
            // unparseable value all yield Optional.empty().
            val sectionOrderRaw: String = userMap[listUuid] ?: return Optional.empty()
            if (sectionOrderRaw.isBlank()) return Optional.empty()
            val userSectionOrder: List<String> = GSON.fromJson(sectionOrderRaw, List::class.java) as List<String>
            return if (userSectionOrder.isEmpty()) Optional.empty() else Optional.of(userSectionOrder)
        } catch (t: Throwable) {
            return Optional.empty()
        }
    }

    fun getUserHiddenSectionsForList(listUuid: String?): List<String> {
        val userMap = preferences.readMapPreference(BringPreferenceKey.LIST_HIDDEN_SECTIONS)
        // Map keys are unique, so at most one value matches. No entry gives an empty list.
        return userMap.filter { (k, _) -> k == listUuid }.values
            .map {
                GSON.fromJson(it, List::class.java) as List<String>
            }.toList()
            .firstOrNull() ?: emptyList()
    }

    fun setUserSectionOrderForList(listUuid: String, sectionOrder: List<String>) {
        Timber.d("setUserSectionOrderForList() called with: listUuid = [$listUuid], sectionOrder = [$sectionOrder]")
        val userMap = preferences.readMapPreference(BringPreferenceKey.LIST_SECTION_ORDER)
        preferences.writeMapPreference(
            BringPreferenceKey.LIST_SECTION_ORDER,
            userMap + (listUuid to GSON.toJson(sectionOrder))
        )
    }

    fun initUserSettings(defaultArticleLanguage: String) {
        // make default article language known in preferences
        if (preferences.readStringPreference(BringPreferenceKey.ARTICLE_LANGUAGE).isNullOrBlank()) {
            // Written only when missing or blank, so an existing language choice is kept.
            preferences.writeOrRemovePreference(BringPreferenceKey.ARTICLE_LANGUAGE, defaultArticleLanguage)
        }

        // migrate from legacy storage without list uuid
        val legacySectionOrder = preferences.readStringListPreference("section-order_" + currentListArticleLanguage, emptyList<String>())
        val bringListUuid = bringListUuid
        // Migration needs a list uuid; without one the legacy order stays in place for a later
        // call.
        if (legacySectionOrder.isNotEmpty() && bringListUuid != null) {
            setUserSectionOrderForList(bringListUuid, legacySectionOrder)
            // Emptying the legacy entry keeps this migration from running again on the next call.
            preferences.writeStringListPreference("section-order_" + currentListArticleLanguage, emptyList<String>())
        }
    }

    fun setLoginDate(date: DateTime?) {
        // Only the first non-null date is stored, because -1 marks the value as never set.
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
}
