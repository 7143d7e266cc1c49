/*
 * Reports invitation and share events to several trackers when the user views share channels, taps
 * a channel or sends an email invite. Views and clicks are logged to the sample database tracker
 * under the caller's trackingName. A successful email invite and each social click also send an
 * attribution event and record a promoted-list share for the shared list's theme. Each method
 * stands alone and needs no call order.
 */
package ch.evtevex.bring.share.invitations.ui.send

import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.share.invitations.ui.model.SocialShareType
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.common.tracking.manger.TrackingManager

import javax.inject.Inject

class BringInvitationSendTrackingManager @Inject constructor(
   val bringAppsFlyerTracker: BringAppsFlyerTracker,
   val bringTracking: TrackingManager,
   val lifecycleTracker: BringUserLifecycleTracker,
   val userBehaviourTracker: BringUserBehaviourTracking,
   val sponsoredListsManager: BringSponsoredListsTrackingManager,
   val themeManager: BringListThemeManager,
   val listsManager: BringListsManager
) {

   fun trackEmailInvitationSendClicked(trackingName: String, fromOtherList: Boolean) {
      bringTracking.enqueueSampleDBBringTracking(trackingName, "EmailInvite", 1.toString())
      // Invites sent to friends found through other lists are counted under a separate behaviour
      // event.
      if (fromOtherList) {
         userBehaviourTracker.trackShoppingListListInviteSentFromOtherList()
      } else {
         userBehaviourTracker.trackShoppingListListInviteSent()
      }
   }

   fun trackEmailInvitationSentSuccessfully(listUuid: String?) {
      lifecycleTracker.trackLifecycleEvent(BringUserLifecycleTracker.LifecycleAction.SHARE, "email")
      bringAppsFlyerTracker.trackEvent("shared_list", "af_invite", mapOf("af_description" to "shared_list"))
      // The theme falls back to the home theme when listUuid is null, the list is not in the local
      // store, it has no theme key or the key is not found. So a promoted-list share is tracked on
      // every call.
      val sharedListTheme = listsManager.localListStore.getUserList(listUuid)?.listTheme
         ?.let { themeManager.getThemeByKey(it) }
         ?: themeManager.bringThemeProvider.home
      sponsoredListsManager.trackPromotedListShare(sharedListTheme)
   }

   fun trackSocialButtonClicked(option: SocialShareType, trackingName: String, listUuid: String?) {
      bringTracking.enqueueSampleDBBringTracking(trackingName, "Click", option.channelName)

      val sharedListTheme = listsManager.localListStore.getUserList(listUuid)?.listTheme
         ?.let { themeManager.getThemeByKey(it) }
         ?: themeManager.bringThemeProvider.home
      sponsoredListsManager.trackPromotedListShare(sharedListTheme)

      bringAppsFlyerTracker.trackEvent(
         "social_invitation",
         "af_share",
         mapOf("af_description" to option.trackingName)
      )
      userBehaviourTracker.trackShoppingListListInvitationLinkSent()
   }

   fun trackSocialButtonsViewed(trackingName: String, socialShareOptions: List<SocialShareType>) {
      // Option names are joined with dashes, so two options give "A-B". An empty option list joins
      // to a blank string, which orDefaultIfBlank reports as "NONE".
      val channelsTrackingParameter =
         socialShareOptions.joinToString(separator = "-") { it.name }.orDefaultIfBlank("NONE")
      bringTracking.enqueueSampleDBBringTracking(trackingName, "View", channelsTrackingParameter)
   }
}
