/*
 * Keeps a user's premium state from three sources: a remote activator config cached in memory, the
 * tracking group and eligibility that sync() writes to preferences, and the premium row in the
 * local FEATURES table. init registers a handler for each backend hide setting, and each handler
 * turns the setting's value into a boolean preference. premiumUserConfig reads those preferences
 * back. saveToBackendAndProcess writes one setting to the backend and, on success, sends the
 * returned setting through the same processor so the local preference matches. premiumIndicator
 * emits each stored eligibility value combined with a direct database check done by hasPremium.
 */
package ch.evtevex.bring.premium

import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.featuretoggles.model.BringFeature
import ch.evtevex.bring.featuretoggles.model.BringFeatureType
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.configuration.BringPremiumSettings
import ch.evtevex.bring.premium.configuration.model.BringPremiumUserConfig
import ch.evtevex.bring.premium.rest.BringPremiumService
import ch.evtevex.bring.premium.rest.responses.BringPremiumCheckResponse
import ch.evtevex.bring.utils.isLocalDateActiveNow
import ch.evtevex.common.lib.rest.service.BringUserSettingsService
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing
import ch.evtevex.common.persistence.preferences.processor.model.BringUserListSetting
import ch.evtevex.common.persistence.preferences.processor.model.UserSetting
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Single Source of Truth for all Premium features. Holds track of configurations, preferences
 * and real eligibility of a user.
 * Uses the Syncable pattern to sync the eligibility from the backend.
 */
@Singleton
class BringPremiumManager @Inject constructor(
    val bringUserSettingsService: BringUserSettingsService,
    val premiumService: BringPremiumService,
    val userSettings: BringUserSettings,
    val premiumSettings: BringPremiumSettings,
    val processor: BringBackendUserSettingsProcessor,
    val featureManager: BringFeatureManager
) : BackendUserSettingsProcessing, Syncable {

    /**
     * In-memory cache of the remote premium activator configuration.
     */
    var configuration: Optional<BringPremiumActivatorConfig> = Optional.empty()

    companion object {
        @JvmField val PREMIUM_FEATURE = BringFeatureType.BRING_FEATURE_PREMIUM.featureId
    }

    /**
     * Each registration pairs a backend key with a local preference key, and only the exact value
     * "ON" stores true, so "on" or "OFF" store false. The local keys must stay identical to the
     * ones read in premiumUserConfig, or a processed setting is written but never read.
     * Registering in init means the processor knows these keys as soon as the singleton exists,
     * before any save or processing call.
     */
    init {
        processor.registerUserSettingProcessor("premiumHideSponsoredProducts") { userSetting -> premiumSettings.preferences.writeBooleanPreference("premium-hide-sponsored-products", userSetting.value == "ON") }
        processor.registerUserSettingProcessor("premiumHideSponsoredTemplates") { userSetting -> premiumSettings.preferences.writeBooleanPreference("premium-hide-sponsored-templates", userSetting.value == "ON") }
        processor.registerUserSettingProcessor("premiumHideSponsoredPosts") { userSetting -> premiumSettings.preferences.writeBooleanPreference("premium-hide-sponsored-posts", userSetting.value == "ON") }
        processor.registerUserSettingProcessor("premiumHideSponsoredCategories") { userSetting -> premiumSettings.preferences.writeBooleanPreference("premium-hide-sponsored-categories", userSetting.value == "ON") }
        processor.registerUserSettingProcessor("premiumHideOffersOnMain") { userSetting -> premiumSettings.preferences.writeBooleanPreference("premium-hide-offers-on-main", userSetting.value == "ON") }
        processor.registerUserSettingProcessor("premiumHideInspirationsBadge") { userSetting -> premiumSettings.preferences.writeBooleanPreference("premium-hide-inspirations-badge", userSetting.value == "ON") }
        processor.registerUserSettingProcessor("premiumHideOffersBadge") { userSetting -> premiumSettings.preferences.writeBooleanPreference("premium-hide-offers-badge", userSetting.value == "ON") }
    }

    /**
     * This call will cache the response of Premium Remote Configuration in memory to be used afterwards.
     */
    fun loadConfiguration(): Single<Optional<BringPremiumActivatorConfig>> {
        // Only a present Optional counts as cached, so an empty result from the service is stored
        // but the next call requests it again. Calls made before the first response arrives each
        // reach the service.
        return if (configuration.isPresent) {
            Single.just(configuration)
        } else premiumService.loadPremiumActivatorConfig(userSettings.userIdentifier)
                .doOnSuccess { configurationOptional -> configuration = configurationOptional }
    }

    /**
     * Returns the status of premium, which holds grouping, real eligibility and validity of the subscription.
     */
    val bringPremiumStatus: BringPremiumStatus
        get() = featureManager.bringLocalFeatureStore.bringFeatureDao
            .run { featureMapper.mapAll(database.rawQuery("SELECT featureId, userUuid, expiry, softExpiry FROM FEATURES", null)) }
            .filterNotNull()
            .firstOrNull { feature: BringFeature -> PREMIUM_FEATURE.equals(feature.featureId, ignoreCase = true) }
            .run {
                // The group is null until a sync has stored one. The soft expiry and expiry come
                // from the first feature whose id matches PREMIUM_FEATURE ignoring case, and both
                // are null when no row matches. This lookup ignores expiry, so an expired premium
                // row still reports its dates here.
                BringPremiumStatus(
                        premiumSettings.preferences.readStringPreference("premium-profile-tracking-group", null),
                        premiumSettings.rxPreferences.getBoolean("premium-profile-eligible").get(),
                        this?.softExpiry,
                        this?.expiry
                )
            }

    /**
     * Returns the preferences / config of the settings for a premium user.
     * The values are written when the backend user settings are processed.
     */
    val premiumUserConfig: BringPremiumUserConfig
        get() = with(premiumSettings.preferences) {
        // Every flag defaults to false, so a user whose settings were never processed gets all
        // hide options off. The argument order must follow the BringPremiumUserConfig constructor,
        // because each argument is an unlabelled boolean and a swap would still compile.
        BringPremiumUserConfig(
                readBooleanPreference("premium-hide-sponsored-products", false),
                readBooleanPreference("premium-hide-sponsored-templates", false),
                readBooleanPreference("premium-hide-sponsored-posts", false),
                readBooleanPreference("premium-hide-sponsored-categories", false),
                readBooleanPreference("premium-hide-offers-on-main", false),
                readBooleanPreference("premium-hide-inspirations-badge", false),
                readBooleanPreference("premium-hide-offers-badge", false)
        )
    }

    /**
     * Emits true only for NetworkResult.Success. Any NetworkResult.Failure emits false and leaves
     * local preferences unchanged, while an error signalled by the Single itself passes through to
     * the subscriber.
     */
    fun saveToBackendAndProcess(config: BringPremiumSettings.BringPremiumPreferences, value: String): Single<Boolean> {
        return bringUserSettingsService.putUserSetting(userSettings.userIdentifier, config.backendKey, value)
                .doOnSuccess { networkResult ->
                    if (networkResult is NetworkResult.Success) {
                        // Processes the setting returned by the backend rather than the value
                        // passed in, so local state reflects what the server stored. It goes
                        // through processUserSetting and therefore through the handlers registered
                        // in init.
                        processUserSetting(networkResult.data)
                    }
                }
                .map { networkResult -> networkResult is NetworkResult.Success }
    }

    /**
     * Fetches the grouping and real eligibility from the backend and stores them locally.
     */
    override fun sync(): Single<SyncResult> = premiumService.check(userSettings.userIdentifier)
            .doOnSuccess { result: NetworkResult<BringPremiumCheckResponse> ->
                if (result is NetworkResult.Success) {
                    // Preferences are written only inside the Success branch. A failed or 404
                    // check keeps the previously stored group and eligibility.
                    premiumSettings.preferences.writeStringPreference("premium-profile-tracking-group", result.data.group)
                    premiumSettings.preferences.writeBooleanPreference("premium-profile-eligible", result.data.showPremium)
                }
            }.map { result: NetworkResult<BringPremiumCheckResponse> ->
                when (result) {
                    is NetworkResult.Success -> SyncResult.Success
                    // a missing check counts as a successful sync
                    is NetworkResult.Failure.HttpError<*> -> if (result.code == 404) {
                        // A 404 reports success without writing anything, so the sync is not
                        // treated as failed while the old stored values remain.
                        SyncResult.Success
                    } else {
                        // Any other HTTP code, for example 500, becomes a failure carrying its
                        // throwable. This branch must stay before the general Failure case,
                        // because when takes the first matching branch and HttpError is also a
                        // Failure.
                        SyncResult.Failure(result.throwable)
                    }
                    is NetworkResult.Failure -> SyncResult.Failure(result.throwable)
                }
            }

    /**
     * Helper to check if the premium feature is currently active for the user.
     */
    fun hasPremium(): Boolean = featureManager.bringLocalFeatureStore.bringFeatureDao
            .run { featureMapper.mapAll(database.rawQuery("SELECT featureId, userUuid, expiry, softExpiry FROM FEATURES", null)) }
            .filterNotNull()
            .filter { feature: BringFeature -> isLocalDateActiveNow(null, feature.expiry) }
            .map { it.featureId }
            .run {
                // Only features that isLocalDateActiveNow accepts for their expiry are considered,
                // and this id comparison is case-sensitive, unlike the one in
                // nordaDexPremiumStatus.
                any { featuresId: String -> PREMIUM_FEATURE == featuresId }
            }

    /**
     * Whether the profile shows the premium badge: the user may get premium but has none yet.
     * Follows the eligibility stored by sync.
     */
    fun premiumIndicator(): Observable<Boolean> =
        RxJavaBridge.toV3Observable(premiumSettings.rxPreferences.getBoolean("premium-profile-eligible").asObservable())
            .map { isEligible -> isEligible && !hasPremium() }

    /**
     * Name this Syncable reports for the eligibility data it syncs.
     */
    override val syncedEntityName: String get() {
        return "PremiumEligibility"
    }

    /**
     * These four overrides delegate to the processor that holds the handlers registered in init,
     * so their answers depend on the keys registered there.
     */
    override fun canProcessUserSetting(key: String): Boolean {
        return processor.canProcessUserSetting(key)
    }

    override fun canProcessUserListSetting(key: String): Boolean {
        return processor.canProcessUserListSetting(key)
    }

    override fun processUserSetting(userSetting: UserSetting) {
        processor.processUserSetting(userSetting)
    }

    override fun processUserListSetting(userListSetting: BringUserListSetting) {
        processor.processUserListSetting(userListSetting)
    }
}
