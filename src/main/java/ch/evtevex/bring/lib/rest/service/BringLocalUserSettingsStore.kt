/*
 * Keeps account-level and per-list settings in step between the backend and local preferences.
 * Each write goes to the backend through the settings service, and only a successful network
 * result hands the returned setting to the processor. The processor picks a handler by key from
 * those registered in init, and each handler writes local preferences. The per-list handlers also
 * emit on currentListArticleLanguageChangedObservable when the changed list is the current one, so
 * screens for that list can refresh.
 */
package ch.evtevex.bring.lib.rest.service

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor
import ch.evtevex.bring.utils.convertArticleLanguageToLanguageTag
import ch.evtevex.bring.utils.convertLanguageTagArticleLanguage
import ch.evtevex.common.lib.rest.service.BringUserSettingsService
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing
import ch.evtevex.common.persistence.preferences.processor.model.BringUserListSetting
import ch.evtevex.common.persistence.preferences.processor.model.UserSetting

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Single

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * All four BackendUserSettingsProcessing methods forward to processor, so the handlers registered
 * in init decide which keys are accepted and how each value is stored.
 */
@Singleton
class BringLocalUserSettingsStore @Inject constructor(
    private val bringUserSettingsService: BringUserSettingsService,
    private val bringLocalizationSystem: BringLocalizationSystem,
    val bringUserSettings: BringUserSettings,
    private val processor: BringBackendUserSettingsProcessor
) : BackendUserSettingsProcessing {

    val gson: Gson = GsonBuilder().disableHtmlEscaping()
        .create()

    /**
     * Also emitted for section order and hidden section changes; in those cases it carries the
     * list's current article language, not a new one.
     */
    data class ListArticleLanguageChangedEvent(val listUuid: String, val articleLanguage: String)

    val anyListArticleLanguageChangedObservable: PublishRelay<ListArticleLanguageChangedEvent> = PublishRelay.create()
    /**
     * A PublishRelay keeps no replay, so a subscriber sees only events accepted after it
     * subscribes.
     */
    val currentListArticleLanguageChangedObservable: PublishRelay<ListArticleLanguageChangedEvent> = PublishRelay.create()

    override fun canProcessUserSetting(key: String): Boolean {
        return processor.canProcessUserSetting(key)
    }

    override fun processUserSetting(userSetting: UserSetting) {
        processor.processUserSetting(userSetting)
    }

    override fun canProcessUserListSetting(key: String): Boolean {
        return processor.canProcessUserListSetting(key)
    }

    override fun processUserListSetting(userListSetting: BringUserListSetting) {
        processor.processUserListSetting(userListSetting)
    }

    /**
     * Returns true only for a NetworkResult.Success; any other result returns false and leaves
     * local state untouched, while an error signal from the service passes through unchanged.
     */
    fun saveSettingOnBackendAndProcessLocally(userSettingKey: String, userSettingValue: String): Single<Boolean> {
        return bringUserSettingsService.putUserSetting(bringUserSettings.userIdentifier, userSettingKey, userSettingValue)
            .doOnSuccess { succeeded ->
                if (succeeded is NetworkResult.Success<*>) {
                    // Local processing uses the setting the backend returned, not the value sent,
                    // so preferences reflect what the server stored.
                    val userSetting = succeeded.data as UserSetting
                    processUserSetting(userSetting)
                }
            }
            .map { it is NetworkResult.Success<*> }
    }

    /**
     * The per-list counterpart of the method above: it has the same success check and the same
     * mapping to Boolean.
     */
    private fun saveSettingOnBackendAndProcessLocally(
        listUuid: String,
        userListSettingKey: String,
        userListSettingValue: String
    ): Single<Boolean> {
        return bringUserSettingsService.putUserListSetting(
            bringUserSettings.userIdentifier, listUuid, userListSettingKey, userListSettingValue)
            .doOnSuccess { succeeded ->
                if (succeeded is NetworkResult.Success<*>) {
                    val userListSetting = succeeded.data as BringUserListSetting
                    processUserListSetting(userListSetting)
                }
            }
            .map { it is NetworkResult.Success<*> }
    }

    fun setListArticleLanguage(bringListUuid: String, language: String): Single<Boolean> {
        // The language is converted to a backend tag before sending, and the listArticleLanguage
        // handler converts it back with convertLanguageTagArticleLanguage.
        return saveSettingOnBackendAndProcessLocally(bringListUuid, "listArticleLanguage", convertArticleLanguageToLanguageTag(language))
    }

    fun setUserSectionOrderForList(bringListUuid: String, sectionOrder: List<String>): Single<Boolean> {
        // The order is sent as a JSON array string, for example ["a","b"], which the
        // listSectionOrder handler parses back into a List<String>.
        val jsonSectionList = gson.toJson(sectionOrder)
        return saveSettingOnBackendAndProcessLocally(bringListUuid, "listSectionOrder", jsonSectionList)
    }

    fun setUserHiddenSectionsForList(bringListUuid: String, hiddenSections: ArrayList<*>): Single<Boolean> {
        val jsonSectionList = gson.toJson(hiddenSections)
        return saveSettingOnBackendAndProcessLocally(bringListUuid, "hiddenSections", jsonSectionList)
    }

    /**
     * Maps each account-level key to a local preference write; it is called once from init.
     */
    private fun registerDefaultUserSettingProcessors() {
        processor.registerUserSettingProcessor("defaultListUUID") { userSetting ->
            bringUserSettings.preferences.writeOrRemovePreference(BringPreferenceKey.DEFAULT_LIST_UUID, userSetting.value)
        }
        // The backend keeps the order as a JSON array of list uuids.
        processor.registerUserSettingProcessor("listOrder") { userSetting ->
            val listOrder: List<String> = gson.fromJson(userSetting.value, object : TypeToken<List<String>>() {}.type) ?: emptyList()
            // A null parse result falls back to emptyList, so an empty value stores an empty
            // order.
            bringUserSettings.preferences.writeStringListPreference(BringPreferenceKey.LIST_ORDER, listOrder)
        }
        // Only the exact value "true" writes, and nothing ever writes false, so this handler can
        // set the flag but never clear it.
        processor.registerUserSettingProcessor("is18OrOlder") { userSetting ->
            if ("true" == userSetting.value) {
                bringUserSettings.preferences.writeBooleanPreference(BringPreferenceKey.IS_18_OR_OLDER, true)
            }
        }
        // Any value other than the exact string "true", including "TRUE", stores false.
        processor.registerUserSettingProcessor(ASSISTANT_NEW_LISTS_AUTO_SYNC) { userSetting ->
            bringUserSettings.preferences.writeBooleanPreference(BringPreferenceKey.ASSISTANT_NEW_LISTS_AUTO_SYNC, "true" == userSetting.value)
        }
        processor.registerUserSettingProcessor(PUSH_CHANNEL_AUTO_PUSH) { userSetting -> savePushChannelEnabled(userSetting, BringPushChannel.AUTO_PUSH) }
        processor.registerUserSettingProcessor(PUSH_CHANNEL_RECIPES) { userSetting -> savePushChannelEnabled(userSetting, BringPushChannel.RECIPES) }
        processor.registerUserSettingProcessor(PUSH_CHANNEL_OFFERS) { userSetting -> savePushChannelEnabled(userSetting, BringPushChannel.OFFERS) }
        processor.registerUserSettingProcessor(PUSH_CHANNEL_EDUCATION) { userSetting -> savePushChannelEnabled(userSetting, BringPushChannel.EDUCATION) }
    }

    /**
     * A channel with a null or blank backend key completes with false without a network call.
     */
    fun pushPushChannelValue(pushChannel: BringPushChannel, enabled: Boolean): Single<Boolean> {
        val userSettingKey = pushChannel.backendUserSettingKey
        return if (!userSettingKey.isNullOrBlank()) {
            // "ON" and "OFF" match savePushChannelEnabled, which treats only "ON" as enabled.
            saveSettingOnBackendAndProcessLocally(userSettingKey, if (enabled) "ON" else "OFF")
        } else {
            Single.just(false)
        }
    }

    fun enableAssistantNewListsAutoSync(enabled: Boolean): Single<Boolean> {
        // Boolean.toString yields "true" or "false", which are the values the handler for this key
        // compares against.
        return saveSettingOnBackendAndProcessLocally(ASSISTANT_NEW_LISTS_AUTO_SYNC, enabled.toString())
    }

    private fun savePushChannelEnabled(userSetting: UserSetting, pushChannel: BringPushChannel) {
        // A channel with no local preference key is skipped, so its backend value is never stored.
        val enablePush = userSetting.value == "ON"
        pushChannel.localUserSettingsKey?.let {
            bringUserSettings.preferences.writeBooleanPreference(it, enablePush)
        }
    }

    /**
     * Initializers run in declaration order, so gson and the relays exist before the handlers that
     * use them are registered.
     */
    init {
        registerDefaultUserSettingProcessors()
        registerUserListSettingProcessors()
    }

    private fun registerUserListSettingProcessors() {
        // An unknown tag falls back to EN_US before it is stored. The active language changes and
        // the event fires only if the stored tag differs from the previous one and the list is the
        // current list.
        processor.userListSettingProcessors["listArticleLanguage"] = { bringUserListSetting ->

            // add some validation here to ensure the information from the backend has the right formatting
            var languageTag = convertLanguageTagArticleLanguage(bringUserListSetting.value)
            val bringListUuid = bringUserListSetting.listUuid
            val previousLanguageTag = bringUserSettings.getListArticleLanguageOrDefault(bringListUuid)

            languageTag = if (BringLocalizationSystem.ARTICLE_LANGUAGES.contains(languageTag)) languageTag else "EN_US"
            bringUserSettings.setListArticleLanguage(bringListUuid, convertLanguageTagArticleLanguage(languageTag))

            // update the current locale if needed
            if (previousLanguageTag != languageTag && bringListUuid == bringUserSettings.bringListUuid) {
                // The active language is set before the event is accepted, so subscribers already
                // see the new language.
                bringLocalizationSystem.setCurrentActiveLanguage(languageTag)

                currentListArticleLanguageChangedObservable.accept(ListArticleLanguageChangedEvent(bringListUuid, languageTag))
            }
        }
        // Writes only when no order is stored yet or the stored one differs, which avoids
        // redundant writes and events when the backend echoes the same order.
        processor.userListSettingProcessors["listSectionOrder"] = { bringUserListSetting ->
            val sectionOrder: List<String> = gson.fromJson(bringUserListSetting.value, object : TypeToken<List<String>>() {}.type)
            val bringListUuid = bringUserListSetting.listUuid

            val currentOrder = bringUserSettings.getUserSectionOrder(bringListUuid)
            if (!currentOrder.isPresent || currentOrder.get() != sectionOrder) {
                bringUserSettings.setUserSectionOrderForList(bringListUuid, sectionOrder)
                // Reuses the language-change event with the unchanged language as a refresh signal
                // for the current list.
                if (bringListUuid == bringUserSettings.bringListUuid) {
                    currentListArticleLanguageChangedObservable.accept(
                        ListArticleLanguageChangedEvent(bringListUuid, bringUserSettings.getListArticleLanguageOrDefault(bringListUuid)))
                }
            }
        }
        // Stores directly into the shared map preference instead of going through a setter. The
        // handler reads the whole map, adds or replaces the entry keyed by the list uuid (map plus
        // Pair overwrites an existing key), and writes the map back.
        processor.userListSettingProcessors["hiddenSections"] = { bringUserListSetting ->
            val hiddenSections: List<String> = gson.fromJson(bringUserListSetting.value, object : TypeToken<List<String>>() {}.type)
            val bringListUuid = bringUserListSetting.listUuid

            if (bringUserSettings.getUserHiddenSectionsForList(bringListUuid) != hiddenSections) {
                Timber.d("setUserHiddenSectionsForList() called with: listUuid = [$bringListUuid], hiddenSectionsForList = [$hiddenSections]")
                val preferences = bringUserSettings.preferences
                val hiddenSectionsPerList = preferences.readMapPreference(BringPreferenceKey.LIST_HIDDEN_SECTIONS)
                preferences.writeMapPreference(
                    BringPreferenceKey.LIST_HIDDEN_SECTIONS,
                    hiddenSectionsPerList + Pair(bringListUuid, BringUserSettings.GSON.toJson(ArrayList(hiddenSections)))
                )
                if (bringListUuid == bringUserSettings.bringListUuid) {
                    currentListArticleLanguageChangedObservable.accept(
                        ListArticleLanguageChangedEvent(bringListUuid, bringUserSettings.getListArticleLanguageOrDefault(bringListUuid))
                    )
                }
            }
        }
    }

    /**
     * The push keys are resolved when the class loads with !!, so a null backend key on any of
     * these four channels throws during class initialisation.
     */
    companion object {

        private const val ASSISTANT_NEW_LISTS_AUTO_SYNC = "assistantNewListsAutoSync"

        @JvmField
        val PUSH_CHANNEL_AUTO_PUSH: String = BringPushChannel.AUTO_PUSH.backendUserSettingKey!!
        @JvmField
        val PUSH_CHANNEL_RECIPES: String = BringPushChannel.RECIPES.backendUserSettingKey!!
        @JvmField
        val PUSH_CHANNEL_OFFERS: String = BringPushChannel.OFFERS.backendUserSettingKey!!
        @JvmField
        val PUSH_CHANNEL_EDUCATION: String = BringPushChannel.EDUCATION.backendUserSettingKey!!
    }
}
