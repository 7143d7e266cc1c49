/*
 * Decides whether individual app features are on by combining three sources. These are
 * `BringFeatureManager`'s feature types, string values from remote configuration, and an optional
 * extra predicate. Each public check passes its feature type and a remote variable with accepted
 * values to `isFeatureEnabled`, which is true as soon as any source agrees. Apart from the
 * injected collaborators no state is kept, so every call reads the sources again.
 */
package ch.evtevex.bring.core.featuretoggle

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.helpers.BringFeatureManager
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringFeature.BringFeatureType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringFeatureToggleManager @Inject constructor(
	private val featureManager: BringFeatureManager,
	private val remoteConfiguration: BringRemoteConfiguration,
	private val userSettings: BringUserSettings,
) {

	/**
	 * True for the feature type, or when `betatest_improved_search` equals exactly
	 * `"group-Variance"`.
	 */
	fun isPersonalizedSearchEnabled(): Boolean {
		return isFeatureEnabled(
			featureType = BringFeatureType.BRING_FEATURE_PERSONALIZED_SEARCH,
			remoteConfigFeatureToggle = RemoteConfigFeatureToggle("betatest_improved_search", listOf("group-Variance")),
		)
	}

	/**
	 * Uses no feature type and accepts both test groups. A user whose value is `"group-Control"`
	 * is counted here but gets false from `isPersonalizedSearchEnabled`.
	 */
	fun isPartOfImprovedSearchBetaTest(): Boolean {
		return isFeatureEnabled(
			remoteConfigFeatureToggle = RemoteConfigFeatureToggle(
				"betatest_improved_search",
				listOf("group-Variance", "group-Control"),
			),
		)
	}

	fun isItemPredictorEnabled(): Boolean {
		return isFeatureEnabled(
			featureType = BringFeatureType.BRING_FEATURE_ITEM_PREDICTOR,
			remoteConfigFeatureToggle = RemoteConfigFeatureToggle("feature_item_predictor_enabled", listOf("true")),
		)
	}

	fun isWalletEnabled(): Boolean {
		return isFeatureEnabled(
			featureType = BringFeatureType.BRING_FEATURE_WALLET,
			remoteConfigFeatureToggle = RemoteConfigFeatureToggle("feature_wallet_enabled", listOf("true")),
		)
	}

	fun isBundlesKioskEnabled(): Boolean {
		return isFeatureEnabled(
			featureType = BringFeatureType.BRING_FEATURE_BUNDLE_KIOSK,
			remoteConfigFeatureToggle = RemoteConfigFeatureToggle("feature_bundles_kiosk_enabled", listOf("true")),
		)
	}

	fun isSlicesEnabled(): Boolean {
		return isFeatureEnabled(
			featureType = BringFeatureType.BRING_FEATURE_SLICES,
			remoteConfigFeatureToggle = RemoteConfigFeatureToggle("feature_slices_enabled", listOf("true")),
		)
	}

	/**
	 * Also true when the stored email ends with the given suffix; a null email yields false
	 * through `?: false`.
	 */
	fun isAssistantListsEnabled(): Boolean {
		return isFeatureEnabled(
			featureType = BringFeatureType.BRING_FEATURE_ASSISTANT_LISTS,
			remoteConfigFeatureToggle = RemoteConfigFeatureToggle("feature_assistant_lists_enabled", listOf("true")),
			otherCondition = { userSettings.email?.endsWith("@google.com") ?: false },
		)
	}

	fun isSuggestionsOnMainEnabled(): Boolean {
		return isFeatureEnabled(
			featureType = BringFeatureType.BRING_FEATURE_SUGGESTIONS_ON_MAIN,
			remoteConfigFeatureToggle = RemoteConfigFeatureToggle("feature_suggestions_on_main", listOf("true")),
		)
	}

	fun isStatisticsEnabled(): Boolean {
		return isFeatureEnabled(
			featureType = BringFeatureType.BRING_FEATURE_STATISCICS,
			remoteConfigFeatureToggle = RemoteConfigFeatureToggle("feature_statistics_enabled", listOf("true")),
		)
	}

	/**
	 * Every source defaults to null, so a check can omit any of them; with all three null the
	 * result is false. `||` short-circuits, so remote config is read only when the feature type
	 * check fails, and `otherCondition` runs only when both earlier checks fail.
	 */
	private fun isFeatureEnabled(
		featureType: BringFeatureType? = null,
		remoteConfigFeatureToggle: RemoteConfigFeatureToggle? = null,
		otherCondition: (() -> Boolean)? = null,
	): Boolean {
		// enabled as soon as one of the given conditions holds: the feature type,
		// a matching remote config value or the other condition
		return featureType?.takeIf { featureManager.isFeatureTypeEnabled(it) } != null
			|| remoteConfigFeatureToggle?.takeIf {
				// The variable name is read from the toggle passed in, so several checks can share
				// one variable with different accepted values.
				val remoteConfigValue = remoteConfiguration.getStringFromRemoteConfig(it.remoteConfigVariable)
				// Exact, case-sensitive list membership: `"True"` is not in `listOf("true")`, and
				// an empty `enabledValues` never matches.
				remoteConfigValue in it.enabledValues
			} != null
			|| otherCondition?.invoke() == true
	}

	data class RemoteConfigFeatureToggle(val remoteConfigVariable: String, val enabledValues: List<String>)
}
