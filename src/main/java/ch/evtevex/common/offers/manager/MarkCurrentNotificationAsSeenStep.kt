package ch.evtevex.common.offers.manager

import android.content.Intent
import android.net.Uri
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryActivity
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochurePosition
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserInteractor
import ch.evtevex.bring.onboarding.tasks.BringOnboardingTasksInteractor
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.OffersConfiguration
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * classId selects the behaviour. In apply, 0 expects an OffersManager and anything else a gallery
 * activity. In accept, 2 expects a list chooser interactor and anything else an onboarding
 * interactor.
 */
class MarkCurrentNotificationAsSeenStep(private val classId: Int, private val target: Any) : Function<Any, Any>, Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        return when (classId) {
            0 -> {
                val manager = target as OffersManager
                val offersNotificationManager = manager.offersNotificationManager
                // Without a notification manager no badge check is made.
                if (offersNotificationManager != null) {
                    val offersConfiguration = manager.offersConfigurationManager.offersConfigurationLocalStore.offersConfiguration
                    // A null configuration becomes an empty Optional.
                    val configuration: Optional<OffersConfiguration> = if (offersConfiguration != null) {
                        Optional.ofNullable(offersConfiguration)
                    } else {
                        Optional.empty()
                    }
                    val zipCode = manager.localOffersStore?.locationManager?.getUserZipCode() ?: Optional.empty()
                    // The subscription is fire-and-forget. apply returns right away and does not
                    // wait for the badge check.
                    offersNotificationManager.notificationService
                        .getBrochuresForBadgeIndicator(configuration, value as Optional<GeoLocation>, zipCode)
                        .doOnSuccess(NewBrochuresChecker(offersNotificationManager, "Mark Notification as seen"))
                        .map(MarkNotificationAsSeenMapper)
                        .doOnSuccess(MarkNotificationAsSeenSaver(offersNotificationManager))
                        .subscribe(MarkNotificationAsSeenSuccessLogger, MarkNotificationAsSeenErrorLogger)
                }
                // Unit is returned whether or not a check was started.
                Unit
            }
            else -> {
                val activity = target as BringBrochureGalleryActivity
                // The activity must have a brochure here, otherwise !! throws.
                BrochurePosition(activity.brochure!!, activity.currentPosition)
            }
        }
    }

    override fun accept(value: Any) {
        when (classId) {
            2 -> {
                val interactor = target as BringHomeListChooserInteractor
                val tracker = interactor.userBehaviourTracker
                val navigator = interactor.navigator
                tracker.trackListChooserCreateList()
                // Anonymous users are sent to the welcome screen instead of the create-list
                // screen.
                if (!interactor.usersManager.localUserStore.myselfIsAnonymous()) {
                    val themes = interactor.listsManager.getAllAvailableThemesPrioritized()
                    val intent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("app://deeplink.example/internal/lists/create")
                    )
                    // Tells the target screen to use back navigation when it closes.
                    intent.putExtra("NAVIGATION_BACKWARD_PRESENTATION_OPTION", NavigationBackwardPresentationOption.BACK)
                    // Themes are passed in priority order, as returned by listsManager.
                    intent.putParcelableArrayListExtra("themes", ArrayList(themes))
                    navigator.activity.startActivity(intent)
                } else {
                    navigator.showWelcome()
                }
            }
            else -> {
                val interactor = target as BringOnboardingTasksInteractor
                // The progress dialog is dismissed before the error toast so the toast is not
                // shown behind it.
                interactor.navigator.fragment.dismissProgressDialog()
                interactor.navigator.fragment.showToastDialog(ToastDialogType.GENERIC_ERROR)
            }
        }
    }
}
