package ch.evtevex.bring.activities.members

import io.reactivex.rxjava3.functions.Consumer

/**
 * Closes the progress dialog that MemberClickedProgressConsumer opened once the reducer of a member
 * click has arrived.
 */
class ManageMembersClickHandler(
        private val interactor: ManageMembersInteractor,
) : Consumer<Any> {
    override fun accept(value: Any) {
        interactor.navigator.activity.dismissProgressDialog()
    }
}
