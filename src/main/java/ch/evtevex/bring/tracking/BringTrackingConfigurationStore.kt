package ch.evtevex.bring.tracking

import ch.evtevex.bring.core.tracking.remote.BringTrackingBoundaryService
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.crash.nonfatal.TriggerNotFoundException
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore.Companion.Domain
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.tracking.model.TrackingConfiguration
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Store for tracking configurations.
 *
 *
 * The tracking configuration is defined per domain and trigger.
 *
 */
@Singleton
class BringTrackingConfigurationStore @Inject
constructor(
	private val cachedJsonStore: CachedJsonStorage,
	private val trackingConfigurationService: BringTrackingBoundaryService,
	private val crashReporting: BringCrashReporting
) : FactoryResetWorker,
	Syncable {

	private val trackingConfigMap = ConcurrentHashMap<Domain, Map<String, TrackingConfiguration>>()

	/**
	 * Triggers that have already been reported as missing in this process.
	 * Using ConcurrentHashMap to ensure thread-safety.
	 */
	private val reportedMissingTriggers = ConcurrentHashMap.newKeySet<String>()

	@Volatile
	private var lastSyncedDate: LocalDate? = null

	init {
		Domain.values()
			.forEach { domain ->
				val response = cachedJsonStore.getCachedObjectOrDefault(
					TRACKING_CONFIGURATIONS_DIR,
					domain.filename,
					TrackingConfigurationResponse()
				)
				val trackingConfig = response.toTrackingConfigurationsMap()
				if (trackingConfig.isNotEmpty()) {
					trackingConfigMap[domain] = trackingConfig
				}
			}
	}

	override fun reset() {
		cachedJsonStore.clearCache(TRACKING_CONFIGURATIONS_DIR)
		trackingConfigMap.clear()
		reportedMissingTriggers.clear()
		lastSyncedDate = null
	}

	@Deprecated("Use getTrackingConfigurationForTriggerOrNull")
	fun getTrackingConfigurationForTrigger(
		domain: Domain,
		trigger: String
	): TrackingConfiguration = getTrackingConfigurationForTriggerOrNull(domain, trigger) ?: TrackingConfiguration()

	/**
	 * Get the [TrackingConfiguration] for the respective trigger within the domain.
	 *
	 * @param domain  Defines the type of data that will be send to tracking servers.
	 * @param trigger Defines the event the [TrackingConfiguration] is for.
	 * @return The [TrackingConfiguration] or `null` if the trigger is not registered in the [Domain].
	 * @see Domain
	 *
	 * @see TrackingConfiguration
	 */
	fun getTrackingConfigurationForTriggerOrNull(
		domain: Domain,
		trigger: String,
	): TrackingConfiguration? {
		val trackingConfiguration = trackingConfigMap[domain]?.get(trigger)

		if (trackingConfiguration == null) {
			reportMissingTriggerOnce(domain, trigger)
		}

		return trackingConfiguration
	}

	/**
	 * If a trigger is not found in a specific domain, we ensure that it is reported
	 * at most once per trigger and domain until the store is reset.
	 */
	private fun reportMissingTriggerOnce(domain: Domain, trigger: String) {
		val key = "${domain.name}:$trigger"
		if (reportedMissingTriggers.add(key)) {
			val exception = TriggerNotFoundException("Trigger : \"$trigger\" was not found in domain \"${domain.name}\"")
			val message = "Trigger : \"$trigger\" was not found in domain \"${domain.name}\""

			crashReporting.logAndReport(throwable = exception, message = message)
		}
	}

	override val syncedEntityName: String = "BringTrackingConfigurationStore"

	override fun sync(): Single<SyncResult> {
		val today = LocalDate.now()
		if (lastSyncedDate == today) {
			return Single.just(SyncResult.NotPerformed)
		}

		return Single.zip(
			syncTrackingFromBackend(Domain.USER_BEHAVIOUR),
			syncTrackingFromBackend(Domain.USER_ONBOARDING),
		) { behavioursResult, onboardingResult ->
			if (behavioursResult && onboardingResult) {
				lastSyncedDate = today
				SyncResult.Success
			} else {
				SyncResult.Failure(IllegalStateException("Tracking config sync failed for one or both domains"))
			}
		}.onErrorReturn { SyncResult.Failure(it) }
	}

	fun syncTrackingFromBackend(
		domain: Domain,
	): Single<Boolean> {
		val networkResponse = when (domain) {
			Domain.USER_BEHAVIOUR -> trackingConfigurationService.trackingConfigurationService.getUserBehaviourTrackingConfig()
				.mapNetworkResponse(::trackingConfigurationBody)

			Domain.USER_ONBOARDING -> trackingConfigurationService.onboardingTrackingService.getUserOnboardingTrackingConfig()
				.mapNetworkResponse(::trackingConfigurationBody)

			else -> return Single.just(false)
		}
		return networkResponse.map { networkResult ->
			return@map if (networkResult is NetworkResult.Success) {
				updateTrackingConfiguration(domain, networkResult.data)
				true
			} else {
				false
			}
		}
	}

	fun updateTrackingConfiguration(domain: Domain, configResponse: TrackingConfigurationResponse) {
		cachedJsonStore.saveObjectToCache(TRACKING_CONFIGURATIONS_DIR, domain.filename, configResponse)
		trackingConfigMap[domain] = configResponse.toTrackingConfigurationsMap()
	}

	@Suppress("unused")
	companion object {
		private const val TRACKING_CONFIGURATIONS_DIR = "trackingConfigurations/"

		/**
		 * Domain a tracking configuration belongs to; each domain is cached in its own file.
		 */
		enum class Domain(
			val filename: String,
		) {
			UNUSED_HTTPS_TRACKING("httpsTracking.json"),
			UNUSED_DEEPLINK_TRACKING("deeplinks.json"),
			UNUSED_OPT_IN("optIn.json"),
			USER_BEHAVIOUR_ENCODED("publicBehaviour64.json"),
			USER_BEHAVIOUR("userBehaviour.json"),
			USER_ONBOARDING("userIntention.json"),
			SECTION_LEAD("sectionLead.json"),
			INSPIRATIONS("inspirations.json"),
			INSPIRATION_FILTERS("inspirationFilters.json"),
			SPONSORED_LIST("sponsoredList.json"),
			WALLET("wallet.json")
		}
	}
}

// A function reference fits mapNetworkResponse whether its mapper takes the body as parameter or
// as receiver.
private fun trackingConfigurationBody(body: TrackingConfigurationResponse): TrackingConfigurationResponse = body
