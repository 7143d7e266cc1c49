/*
 * Drives the login screen in two paths: three interactor streams built from view intents produce
 * view states that are rendered on the main thread, while three more streams, wired straight to an
 * attached view, only perform side effects and emit a descriptive string. bindIntents sets up the
 * rendered path, and attachView subscribes the side-effect path after the base attach and
 * registers it as a disposable.
 */
package ch.evtevex.bring.connect.ui.loginbrack

import ch.evtevex.bring.base.activities.base.BringSimpleMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class BringConnectLoginBrackPresenter(
        private val interactor: BringConnectLoginBrackInteractor,
        val crashReporting: BringCrashReporting
) : BringSimpleMviBasePresenter<BringConnectLoginBrackView, BringConnectLoginBrackViewState>() {

    override fun bindIntents() {
        // Merging lets whichever interactor stream fires next supply the new state, and switching
        // to the main thread keeps render on the UI thread.
        val intents: Observable<BringConnectLoginBrackViewState> = Observable.merge(buildIntents())
                .observeOn(AndroidSchedulers.mainThread())

        subscribeViewState(intents) { view, viewState ->
            view.render(viewState)
        }
    }

    fun buildSideEffectOnlyIntents(view: BringConnectLoginBrackView): List<Observable<String>> {
        return listOf(
                interactor.magicLoginSuccessfulContinue(view.magicLoginSuccessfulContinueIntent()),
                interactor.noAccountFoundContinue(view.noAccountFoundContinueIntent()),
                interactor.noMailReceived(view.noMailReceivedIntent())
        )
    }

    fun buildIntents(): List<Observable<BringConnectLoginBrackViewState>> {
        return listOf(
                interactor.requestEmail(intent { it.requestEmailIntent() }),
                interactor.sendMagicLink(intent { it.sendMagicLinkIntent() }),
                interactor.tokenFromMagicLink(intent { it.processTokenFromMagicLinkIntent() })
        )
    }

    override fun attachView(view: BringConnectLoginBrackView) {
        super.attachView(view)

        // RxJava's merge ends on the first error, so one failing side-effect stream is reported
        // once and stops all three for this attached view.
        addDisposable(Observable.merge(buildSideEffectOnlyIntents(view)).subscribe(
                { Timber.i("executed \"$it\" sideeffect") },
                { crashReporting.logAndReport(it, "failure in side effects") }))
    }
}
