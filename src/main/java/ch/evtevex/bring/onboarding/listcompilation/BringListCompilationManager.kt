/*
 * Runs the onboarding list compilation experiment. parseExperimentGroup decides a user's variant.
 * The before and after methods route the user either to the list compilation screen or to a
 * caller-supplied default action, and syncTemporaryListToBackendBeforeOnboarding uploads the items
 * collected for VariantA. experimentGroup is only assigned in startExperimentBeforeOnboarding, so
 * reading it earlier throws; the other methods parse the group afresh instead of reading the
 * field.
 */
package ch.evtevex.bring.onboarding.listcompilation

import android.app.Activity
import android.content.Intent

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.core.listcontent.store.BringListContentStore
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentVariant
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationNavigationActivity
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.tracking.manger.TrackingManager

import java.util.Optional

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton

class BringListCompilationManager @Inject constructor(private val experimentManager: BringExperimentManager,
													  private val listContentManager: BringListContentManager,
													  val listSyncManager: BringListSyncManager,
													  val userSettings: BringUserSettings,
													  private val baseApplication: BringBaseApplication,
													  val trackingManager: TrackingManager) {

	val listContentStore by lazy { listContentManager.listContentStore }

	lateinit var experimentGroup: BringExperimentVariant

	/**
	 * Walks BringExperimentVariant.ALL in order and takes the first variant whose regexValue
	 * matches the locally preset value or the remote config string, so a match on either source is
	 * enough and list order decides when several match. Only VariantA, VariantB or Control are
	 * kept; no match or any other variant yields Default.
	 */
	fun parseExperimentGroup(): BringExperimentVariant {
		val presetVariants = experimentManager.experimentPreferences.readUserSettingsExperiments()
		val remoteVariant = experimentManager.remoteConfiguration.getStringFromRemoteConfig("experiment_onboarding_list_compilation")

		return BringExperimentVariant.ALL
				.firstOrNull {
					// A missing preset counts as no match rather than an error.
					val userVariantMatches = presetVariants["experiment_onboarding_list_compilation"]?.let { userVariant ->
						it.regexValue.matches(userVariant)
					} ?: false

					val remoteVariantMatches = it.regexValue.matches(remoteVariant)

					userVariantMatches || remoteVariantMatches
				}
				?.takeIf { it in setOf(BringExperimentVariant.VariantA, BringExperimentVariant.VariantB, BringExperimentVariant.Control) }
				?: BringExperimentVariant.Default
	}

	fun startExperimentBeforeOnboarding(activity: Activity, defaultAction: () -> Unit) {
		experimentGroup = parseExperimentGroup()
		Timber.i("experiment group: $experimentGroup")
		// Once the experiment key is in the tracked events set, the default action runs for every
		// group and nothing is tracked again.
		if (experimentManager.experimentsTracker.trackingSettings.preferences
				.readStringSetPreference(BringPreferenceKey.EVENTS_TRACKED)
				.contains("experiment_onboarding_list_compilation")) {
			Timber.i("experiment already run --> executing default action")
			defaultAction.invoke()
		} else if (experimentGroup == BringExperimentVariant.Default) {
			Timber.i("default group --> executing no action")
			experimentManager.trackExperimentGroup(experimentGroup)
			defaultAction.invoke()
		} else if (experimentGroup == BringExperimentVariant.Control) {
			Timber.i("control group --> executing no action")
			experimentManager.trackExperimentGroup(experimentGroup)
			defaultAction.invoke()
		} else if (experimentGroup == BringExperimentVariant.VariantA) {
			Timber.i("going to list compilation")
			experimentManager.trackExperimentGroup(experimentGroup)
			// VariantA is the only branch that skips defaultAction; it also stores the current
			// version name without hotfix as the shown release notes version before opening the
			// list compilation.
			userSettings.preferences.writeOrRemovePreference(BringPreferenceKey.SHOWN_RELEASE_NOTES_VERSION, baseApplication.versionNameWithoutHotfix)
			activity.startActivity(Intent(activity, BringListCompilationNavigationActivity::class.java))
		} else {
			// Only VariantB gets here, since parseExperimentGroup returns no other group.
			Timber.i("not YET going to list compilation")
			experimentManager.trackExperimentGroup(experimentGroup)
			defaultAction.invoke()
		}
	}

	/**
	 * Runs after the invitation step of a sign-up: VariantB, which was only tracked before the
	 * onboarding, now opens the list compilation; every other group runs the default action.
	 */
	fun startExperimentAfterOnboarding(activity: Activity, defaultAction: () -> Unit) {
		if (parseExperimentGroup() == BringExperimentVariant.VariantB) {
			Timber.i("going to list compilation after onboarding")
			activity.startActivity(Intent(activity, BringListCompilationNavigationActivity::class.java))
		} else {
			defaultAction.invoke()
		}
	}

	fun syncTemporaryListToBackendBeforeOnboarding() {
		if (parseExperimentGroup() == BringExperimentVariant.VariantA) {
			// Nothing is sent without a list uuid; otherwise each purchase item goes out as a new
			// item with no location, so an empty purchase list sends nothing.
			userSettings.bringListUuid?.let { listUuid ->
				listContentStore.listContent.purchase
					.forEach {
						listSyncManager.sendBringItemUpdate(
								listUuid = listUuid,
								newItem = true,
								changedItem = it,
								currentLocation = Optional.empty())
					}
			}
		}
	}

	fun toggleBringItem(item: BringItem, shortTermLocation: String?): Pair<BringItem, Boolean> {
		// Only the first component of the selection result is used; the returned Boolean tells
		// whether that updated item is in the to-be-purchased part of the list content.
		val (newItem) = listContentStore.selectItemInListContent(
				identifier = item.identifier,
				itemSpecification = item.specification,
				newAttributes = item.attributes)

		return newItem to listContentStore.listContent.isInToBePurchased(newItem)
	}
}
