/*
 * Watches list content changes and sorts each one as crossing above the threshold, crossing below
 * it, or staying on the same side. The threshold is a remote-configured count of whitelisted items
 * in the purchase list. startTracking drives the flow: each emission runs
 * getConnectActivationLevelChange, which compares the new count with the one kept in
 * currentActivationLevel and persists it. An upward crossing may then trigger a local message,
 * limited by a dismissal count and a number of waiting days.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.misc.messages.BringMessageSettings
import ch.evtevex.bring.misc.messages.persistence.BringMessageEntity
import ch.evtevex.bring.misc.messages.rest.BringLocalMessageStore
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime

import timber.log.Timber

@Singleton
class BringConnectActivationManager @Inject constructor(
	private val listContentChanges: Observable<BringListContent>,
	private val connectSettings: BringConnectSettings,
	private val connectPartner: BringConnectPartner,
	private val bringTrackingManager: BringTrackingManager,
	private val remoteConfiguration: BringRemoteConfiguration,
	private val localMessageStore: BringLocalMessageStore,
	private val messageSettings: BringMessageSettings,
) {

	/**
	 * Each remote value is read once, on first use, and then stays fixed for the life of this
	 * singleton.
	 */
	private val participatesExperiment by lazy { remoteConfiguration.getBooleanFromRemoteConfig(connectPartner.remoteConfig.activationExperimentKey) }
	private val messageIdentifier by lazy { remoteConfiguration.getStringFromRemoteConfig("threshold_reached_iam_key") }
	private val threshold by lazy { remoteConfiguration.getLongFromRemoteConfig(connectPartner.remoteConfig.activationThresholdKey) }
	private val whiteList by lazy { remoteConfiguration.getStringListFromRemoteConfig(connectPartner.remoteConfig.whiteListKey) }
	private val daysToWaitInBetween by lazy { remoteConfiguration.getLongFromRemoteConfig(connectPartner.remoteConfig.daysInBetweenToShowActionvationMessage).toInt() }
	private val maximalTimesToShow by lazy { remoteConfiguration.getLongFromRemoteConfig(connectPartner.remoteConfig.numberOfTimesToShowActivationMessage).toInt() }
	/**
	 * Starting at -1 puts the first count below any non-negative threshold, so a first list
	 * already at the threshold reports OVER_THRESHOLD.
	 */
	private var currentActivationLevel = -1

	enum class ActivationLevel {
		OVER_THRESHOLD, UNDER_THRESHOLD, NO_CHANGE
	}

	/**
	 * The level change is computed and stored for every emission. distinctUntilChanged then passes
	 * two NO_CHANGE results in a row only once.
	 */
	fun startTracking(): Observable<ActivationLevel> {
		return listContentChanges.map { listContent -> getConnectActivationLevelChange(listContent) }
			.distinctUntilChanged()
			.doOnNext { triggerLocalMessage(it) }
	}

	private fun triggerLocalMessage(activationLevel: ActivationLevel) {
		if (activationLevel == ActivationLevel.OVER_THRESHOLD
			&& messageIdentifier.isNotBlank()
			&& timesMessageDismissed(messageIdentifier) < maximalTimesToShow) {
			// only show again once the waiting period since the last dismissal has passed
			localMessageStore.triggerMessage(messageIdentifier) { message: BringMessageEntity? ->
				if (message != null) {
					val dismissalDate = message.dismissalDate
					// With daysToWaitInBetween 7, a dismissal 10 days ago passes and yields an
					// updated copy, while one 3 days ago yields null.
					if (dismissalDate == null || DateTime(dismissalDate).isBefore(DateTime.now().minusDays(daysToWaitInBetween))) {
						// The copy's dismissalDate is set to today's midnight.
						val midnightNow = DateTime.now().withTimeAtStartOfDay()
						message.copy(dismissalDate = midnightNow.millis)
					} else null
				} else null
			}
		}
	}

	/**
	 * How often the user dismissed the message: the home's message cell counts dismissals per
	 * identifier in the "TIMES_DISMISSED" map of the message preferences (missing entry = 0).
	 */
	private fun timesMessageDismissed(identifier: String): Int =
		messageSettings.preferences.readMapPreference("TIMES_DISMISSED")[identifier]?.toIntOrNull() ?: 0

	/**
	 * A purchase list counts every whitelisted id, duplicates too. With threshold 3: previous 2
	 * and new 3 gives OVER_THRESHOLD, previous 3 and new 1 gives UNDER_THRESHOLD, and previous 4
	 * and new 5 gives NO_CHANGE.
	 */
	internal fun getConnectActivationLevelChange(listContent: BringListContent): ActivationLevel {
		// Outside the experiment, neither the in-memory nor the persisted level is updated.
		if (!participatesExperiment) {
			Timber.i("experiment_connect_activation is disabled --> not doing anything")
			return ActivationLevel.NO_CHANGE
		}
		var activationLevel = ActivationLevel.NO_CHANGE
		val listContentByStatus = listContent.purchase.map { it.itemId }
		val newActivationLevel = listContentByStatus.count { whiteList.contains(it) }
		if (isGoingOverThresholdNow(newActivationLevel)) {
			Timber.i("going over threshold now")
			// The persisted level still holds the previous count, so after a restart the tracking
			// event is skipped if that stored count had already reached the threshold.
			if (connectSettings.getConnectActivationLevel() < threshold) {
				bringTrackingManager.enqueueSampleDBBringTracking(connectPartner.trackingName, "BringView", "Activator", "Show")
			}
			activationLevel = ActivationLevel.OVER_THRESHOLD
		} else if (isGoingUnderThreshold(newActivationLevel)) {
			Timber.i("going under threshold now")
			activationLevel = ActivationLevel.UNDER_THRESHOLD
		}
		Timber.i("new connect activation level $newActivationLevel (previous $currentActivationLevel) threshold: $threshold")
		// Both levels are updated on every call in the experiment, even when the result is
		// NO_CHANGE.
		currentActivationLevel = newActivationLevel
		connectSettings.setConnectActivationLevel(currentActivationLevel)
		return activationLevel
	}

	/**
	 * A count equal to the threshold counts as over it, so a drop from 3 to 2 with threshold 3 is
	 * a downward crossing.
	 */
	fun isGoingUnderThreshold(newActivationLevel: Int): Boolean {
		return currentActivationLevel >= threshold && newActivationLevel < threshold
	}

	fun isGoingOverThresholdNow(newActivationLevel: Int): Boolean {
		return currentActivationLevel < threshold && newActivationLevel >= threshold
	}
}
