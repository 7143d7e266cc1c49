/*
 * Shows the progress dialog when it receives a Disposable, which is otherwise ignored. The
 * tracking and error consumers for the save dismiss it again.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class OnSaveTemplateProgressConsumer(
    val interactor: BringSpecialsLandingInteractor,
) : Consumer<Disposable> {
  override fun accept(it: Disposable) {
    interactor.navigator.showProgressDialog()
  }
}
