package ch.evtevex.bring.activities.members

import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.ui.send.BringInvitationSendTrackingManager
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking

import javax.inject.Inject

/**
 * Collaborators injected once and passed to every mapper and consumer of the members screen, which
 * reach the UI, stores, network and tracking only through these properties.
 */
class ManageMembersInteractor @Inject constructor(
        val usersManager: BringUsersManager,
        val listsManager: BringListsManager,
        val userSettings: BringUserSettings,
        val invitationManager: BringInvitationManager,
        val navigator: ManageMembersNavigator,
        val userBehaviourTracker: BringUserBehaviourTracking,
        val invitationTrackingManager: BringInvitationSendTrackingManager,
        val crashReporting: BringCrashReporting,
)
