/*
 * A profile view that supplies the menu items to show as an observable stream.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.activities.base.BringMvpView

import io.reactivex.Observable

interface BringUserProfileView : BringMvpView<BringUserProfileViewState> {

	fun loadUserProfile(): Observable<List<BringUserProfileMenuItem>>
}
