package ch.evtevex.bring.onboarding.tasks

import android.content.Context
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.ui.send.BringInvitationSendTrackingManager
import ch.evtevex.bring.share.invitations.ui.send.BringShareDecider
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import javax.inject.Inject

/**
 * Holds the managers, trackers, navigator and context that the onboarding task steps reach through
 * one reference. Each step class takes this holder instead of its own dependencies.
 */
class BringOnboardingTasksInteractor @Inject internal constructor(
  val listsManager: BringListsManager,
  val walletManager: BringWalletManager,
  val walletTrackingManager: BringWalletTrackingManager,
  val invitationManager: BringInvitationManager,
  val invitationTrackingManager: BringInvitationSendTrackingManager,
  val usersManager: BringUsersManager,
  val onboardingTracker: BringOnboardingTracker,
  val shareDecider: BringShareDecider,
  val navigator: BringOnboardingTasksNavigator,
  val context: Context
)
