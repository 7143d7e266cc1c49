/*
 * Has the same shape as LoadMenuIntentBinder. bind passes on the profile view's navigationIntent
 * stream of menu items, which the presenter feeds to menuItemClicked. run renders
 * RegistrationErrorState on a registration view. The class holds no state.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.onboarding.registration.BringRegistrationView
import ch.evtevex.bring.onboarding.registration.BringRegistrationViewState
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.rxjava3.core.Observable

class NavigationErrorBinder : MviPresenter.ViewIntentBinder<BringProfilePictureView, BringUserProfileMenuItem>,
  MvpBasePresenter.ViewAction<BringRegistrationView> {
  override fun bind(view: BringProfilePictureView): Observable<BringUserProfileMenuItem> {
    return view.navigationIntent
  }

  override fun run(view: BringRegistrationView) {
    view.render(BringRegistrationViewState.RegistrationErrorState)
  }
}
