package ch.evtevex.bring.activities.members

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap

interface BringListMembersView : BringMviView<BringListMembersViewState> {

	val initialDataLoading: PublishRelay<Any>

	val inviteMembersIntent: Observable<String>

	val inviteUserIntent: PublishRelay<Any>

	val removeUserIntent: PublishRelay<Any>

	val revokeInvitationIntent: PublishRelay<Any>

	val sendNotificationIntent: PublishRelay<Any>

	/**
	 * Emits the action carried by the tapped warning cell.
	 */
	val warningMessageAction: ObservableMap<ListMemberWarningAction, Any?>
}
