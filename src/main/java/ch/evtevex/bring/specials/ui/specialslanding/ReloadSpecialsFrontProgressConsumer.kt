/*
 * Shows the progress dialog when it receives a Disposable, which is otherwise ignored.
 * ReloadSpecialsFrontAction dismisses it again.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class ReloadSpecialsFrontProgressConsumer(
    val interactor: BringSpecialsLandingInteractor,
) : Consumer<Disposable> {
  override fun accept(it: Disposable) {
    interactor.navigator.showProgressDialog()
  }
}
