package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent

import io.reactivex.rxjava3.functions.Consumer

class MemberClickedProgressConsumer constructor(
        private val interactor: ManageMembersInteractor,
) : Consumer<ManageMembersUserIntent.OnMemberClicked> {

    /**
     * Opens the progress dialog on every member click; ManageMembersClickHandler dismisses it.
     */
    override fun accept(value: ManageMembersUserIntent.OnMemberClicked) {
        interactor.navigator.activity.showProgressDialog()
    }
}
