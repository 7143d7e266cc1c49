/*
 * Follows a section lead's deeplink after converting it to an internal one, and returns an
 * Observable that emits "Deeplink". A path matching the interactor's purchase pattern adds an item
 * to the current list through AddItemToListFunction. If that gives an empty Optional, the stream
 * ends without emitting. Any other path opens the URI.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator
import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class OnSectionLeadClickedFunction(
    val interactor: BringSpecialsLandingInteractor,
) : Function<SpecialsEvent.SpecialsSectionLeadEvents, Any> {
  override fun apply(events: SpecialsEvent.SpecialsSectionLeadEvents): Any {
    val deeplinkUri = convertToInternalDeeplink(possibleDeeplink = events.sectionLeadEvent.deeplink)
    // A null path skips the purchase branch, so the URI is opened as a URL.
    val path = deeplinkUri.path
    // Purchase deeplinks point at an item of the list; any other deeplink is opened as URL
    return if (path != null && BringSpecialsLandingInteractor.PURCHASE_DEEPLINK_PATH_REGEX.matches(path)) {
      interactor.listContentManager
          .listContentSnapshotAsync
          .map(AddItemToListFunction(interactor, deeplinkUri))
          .filter { it.isPresent }
          .map { it.get() }
          .flatMapObservable {
            // A forced engagement action opens the item details bottom sheet for the ad instead of
            // showing the success toast.
            if (!interactor.sponsoredProductManager.shouldForceEngagementAction(it.itemId)) {
              interactor.navigator.activity.showToastDialog(ToastDialogType.RADISH_SUCCESS)
            } else {
              BringHomeViewBottomSheetCoordinator.openItemDetailsForAd(it)
            }
            Observable.just("Deeplink")
          }
    } else {
      // fromCallable defers opening until the returned Observable is subscribed.
      Observable.fromCallable {
            BringOpenUrlHelper.openUrl(interactor.navigator.activity, deeplinkUri)
          }
          .map { "Deeplink" }
    }
  }
}
