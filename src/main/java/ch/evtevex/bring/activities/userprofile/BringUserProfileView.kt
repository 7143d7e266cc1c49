/*
 * Lists the streams the user profile screen emits: profile load, plus start, success and
 * cancel-or-failure for Facebook and Google sign-in; successes emit a String, failures a menu
 * list.
 */
package ch.evtevex.bring.activities.userprofile

import ch.evtevex.bring.base.activities.base.BringMvpView
import io.reactivex.Observable

interface BringUserProfileView : BringMvpView<BringUserProfileViewState> {

	fun loadUserProfile(): Observable<List<BringUserProfileMenuItem>>

	fun facebookSignInSuccessfulIntent(): Observable<String>

	fun facebookSignInCanceledOrFailedIntent(): Observable<List<BringUserProfileMenuItem>>

	fun startFacebookSignInIntent(): Observable<Boolean>

	fun googleSignInSuccessfulIntent(): Observable<String>

	fun googleSignInCanceledOrFailedIntent(): Observable<List<BringUserProfileMenuItem>>

	fun startGoogleSignInIntent(): Observable<Boolean>
}
