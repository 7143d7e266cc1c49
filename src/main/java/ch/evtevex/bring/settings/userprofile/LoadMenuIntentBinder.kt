/*
 * Serves two roles with no shared state. As an intent binder, it hands the presenter the profile
 * view's loadMenuIntent stream unchanged. As a view action on a registration view, it renders
 * InvalidEmailState.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.onboarding.registration.BringRegistrationView
import ch.evtevex.bring.onboarding.registration.BringRegistrationViewState
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.rxjava3.core.Observable

class LoadMenuIntentBinder : MviPresenter.ViewIntentBinder<BringProfilePictureView, Boolean>,
  MvpBasePresenter.ViewAction<BringRegistrationView> {
  override fun bind(view: BringProfilePictureView): Observable<Boolean> {
    return view.loadMenuIntent
  }

  override fun run(view: BringRegistrationView) {
    view.render(BringRegistrationViewState.InvalidEmailState)
  }
}
