/*
 * Declares what the list-members screen exposes: it renders BringListMembersViewState through
 * BringMviView and offers streams for loading, inviting, removing, revoking, notifying and
 * warnings.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

interface BringListMembersView : BringMviView<BringListMembersViewState> {

	val initialDataLoading: PublishRelay<ListMemberInitialData>

	/**
	 * A read-only Observable, unlike the relays, so nothing can be pushed into it through this
	 * type.
	 */
	val inviteMembersIntent: Observable<String>

	val inviteUserIntent: PublishRelay<ListMemberEditEvent>

	val removeUserIntent: PublishRelay<ListMemberEditEvent>

	val revokeInvitationIntent: PublishRelay<ListMemberEditEvent>

	val sendNotificationIntent: PublishRelay<ListMemberNotificationEvent>

	val warningMessageAction: Observable<ListMemberWarningEvent>
}
