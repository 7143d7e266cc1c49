/*
 * Handles the invite button. Anonymous users are sent to the profile screen, and all other users
 * get the list's share screen, opened with the list-members invitation source.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.base.activities.BringDeeplinkIntents
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity

import io.reactivex.rxjava3.functions.Consumer

class InviteMoreMembersConsumer(
        private val interactor: ManageMembersInteractor,
) : Consumer<ManageMembersUserIntent.OnInviteUser> {

    /**
     * This starts activities directly, so it needs the main thread; inviteMoreMembers switches to
     * the main thread before calling it.
     */
    override fun accept(value: ManageMembersUserIntent.OnInviteUser) {
        // Exactly one of the two screens opens for each intent.
        if (interactor.usersManager.localUserStore.myselfIsAnonymous()) {
            OnboardingNavigationActivity.goToUserProfileScreen(interactor.navigator.activity, false, false)
        } else {
            interactor.navigator.activity.startActivity(BringDeeplinkIntents.createShareListIntent(value.listUuid, BringInvitationSource.LIST_MEMBERS))
        }
    }
}
