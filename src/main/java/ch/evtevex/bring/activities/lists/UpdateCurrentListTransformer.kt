/*
 * Sends the new name and theme for an existing list, then on the main thread either finishes the
 * screen with that theme and name, or shows the error toast when the update reports false. The
 * Boolean emitted in the end is the reset's result when the theme changed, else false, so it
 * reflects the reset rather than the update.
 */
package ch.evtevex.bring.activities.lists

import ch.evtevex.bring.listthemes.common.BringListTheme
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer

/**
 * Updates the list's name and theme and resets the model when the theme changed.
 */
class UpdateCurrentListTransformer(private val presenter: BringCreateListPresenter,
                                   private val listUuid: String,
                                   private val listName: String,
                                   private val theme: BringListTheme,
                                   private val listThemeChanged: Boolean) : SingleTransformer<String, Boolean> {

    override fun apply(observable: Single<String>): SingleSource<Boolean> {
        // The upstream uuid is ignored in favor of the captured listUuid.
        return observable.flatMap { presenter.listsManager.updateBringList(listUuid, listName, theme.key) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    if (it) {
                        presenter.ifViewAttached { view -> view.finishWithResult(theme, listName) }
                    } else {
                        this.presenter.ifViewAttached { view -> view.showErrorToast() }
                    }
                }.flatMap {
                    // Also runs after a failed update, so a changed theme still resets the model.
                    if (listThemeChanged) {
                        presenter.modelResetter.get()
                                .resetBringModel()
                    } else {
                        Single.just(false)
                    }
                }
    }
}
