package ch.evtevex.bring.onboarding.tasks

import android.location.Location
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserInteractor
import ch.evtevex.bring.share.invitations.ui.ShareListScreenFlatMapper
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.manager.OffersNewBrochuresChecker
import ch.evtevex.common.offers.manager.OffersUpdatesMapper
import ch.evtevex.common.offers.manager.OffersUpdatesSaver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.joda.time.DateTime
import org.joda.time.Interval
import timber.log.Timber
import java.util.Optional

/**
 * Shared callback: class id 0 loads the share options of the onboarding, any other id
 * checks for new brochures of the [OffersManager] given as owner.
 */
class InitTaskCallback(private val classId: Int, private val owner: Any) :
  Consumer<String>, Function<Any, Any> {

  companion object {
    private const val CLASS0 = 0
  }

  /**
   * The owner's type is tied to classId. A mismatching owner or input throws ClassCastException at
   * the cast, not at construction.
   */
  @Suppress("UNCHECKED_CAST")
  override fun apply(input: Any): Any =
    when (classId) {
      CLASS0 -> (owner as BringOnboardingTasksInteractor).shareDecider.getShareOptions()
      else -> checkForUpdates(owner as OffersManager, input as Optional<Location>)
    }

  /**
   * Ignores classId and always treats the owner as BringHomeListChooserInteractor. It tracks the
   * invite click first, then opens the share screen for listUuid as a list chooser invitation.
   */
  override fun accept(listUuid: String) {
    (owner as BringHomeListChooserInteractor).run {
      userBehaviourTracker.trackListChooserSendListInvite()
      navigator.showShareList(listUuid, BringInvitationSource.LIST_CHOOSER)
    }
  }

  private fun checkForUpdates(manager: OffersManager, currentLocation: Optional<Location>): Observable<*> {
    // Throws NullPointerException when the manager has no notification manager.
    val offersNotificationManager = manager.offersNotificationManager!!
    // A missing configuration is passed on as an empty Optional rather than null.
    val offersConfiguration = Optional.ofNullable(
      manager.offersConfigurationManager.offersConfigurationLocalStore.offersConfiguration
    )
    val zipCode = manager.getZipCode()
    val notificationCheckInterval = offersNotificationManager.notificationCheckInterval
    val lastNotificationSyncTime = offersNotificationManager.offersSettings.lastNotificationSyncTime

    // seconds since the last check, -1 if unknown or in the future
    var secondsSinceLastCheck = -1L
    if (lastNotificationSyncTime != null) {
      val now = DateTime.now()
      // A sync time later than now stays -1, so the check runs instead of waiting on a negative
      // interval.
      if (!lastNotificationSyncTime.isAfter(now)) {
        secondsSinceLastCheck = Interval(lastNotificationSyncTime, now).toDuration().standardSeconds
      }
    }

    // Skips while 0 <= seconds <= interval. With a 3600 s interval, a sync 600 s ago skips, 3601 s
    // ago checks, and an unknown time (-1) always checks.
    val single: Single<*> = if (0L <= secondsSinceLastCheck && secondsSinceLastCheck <= notificationCheckInterval) {
      Timber.i("last check was ${secondsSinceLastCheck}s ago (min interval ${notificationCheckInterval}s): not checking for new brochures")
      // never() emits nothing and never completes, so subscribers get no update at all rather than
      // an empty result.
      Single.never<Any>()
    } else {
      Timber.i("last check was ${secondsSinceLastCheck}s ago (min interval ${notificationCheckInterval}s): checking for new brochures")
      // Brochures found are checked, mapped, and saved before the result is emitted.
      offersNotificationManager.notificationService
        .getBrochuresForBadgeIndicator(offersConfiguration, currentLocation, zipCode)
        .doOnSuccess(OffersNewBrochuresChecker(offersNotificationManager, "Check for updates"))
        .map(OffersUpdatesMapper)
        .doOnSuccess(OffersUpdatesSaver(offersNotificationManager))
    }

    // Both branches pass through the same flatMap, and a skipped check reaches it with nothing to
    // emit.
    return single.toObservable()
      .flatMap(ShareListScreenFlatMapper(3, offersNotificationManager))
  }
}
