/*
 * Runs the sign-in and password-reset requests for a sign-in view and turns their results into
 * navigation or rendered states. signIn sends the login result through SignInResultFunction, which
 * holds back a success until the view's saveCredentials answers, keeps only the first result and
 * hands it to BringLoginResultHandlerTransformer for navigation. resendPassword maps the network
 * response to a ResendPasswordResult, moves to the main thread and lets ResendPasswordConsumer
 * pick the state to render. The view is reached only through ifViewAttached, so with no view
 * attached nothing is saved or rendered.
 */
package ch.evtevex.bring.onboarding.registration

import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.rest.service.BringUserService
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.onboarding.auth.BringLoginManager
import ch.evtevex.bring.onboarding.listcompilation.BringListCompilationManager
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator

import ch.evtevex.bring.core.user.rest.service.ResendPasswordMapper
import ch.evtevex.bring.core.user.rest.service.ResendPasswordResultMapper
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.onboarding.login.BringLoginResultHandlerTransformer
import ch.evtevex.bring.onboarding.login.BringLoginResultHandlerTransformer.LoginNavigationStatus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.subjects.ReplaySubject

import javax.inject.Inject

/**
 * Only bringUserService and loginManager serve requests directly; the theme, list and list
 * compilation managers, the navigator and the sync manager are passed straight into the result
 * transformer.
 */
class BringSignInPresenter @Inject constructor(
    val bringUserService: BringUserService,
    val loginManager: BringLoginManager,
    val themeManager: BringListThemeManager,
    val createListManager: BringListsManager,
    val listCompilationManager: BringListCompilationManager,
    val navigator: BringOnBoardingNavigator,
    val syncManager: BringMainSyncManager,
) : BringMvpBasePresenter<BringSignInView>() {

    /**
     * Logs in with e-mail and password. A successful login waits until the view has saved the
     * credentials, then the transformer navigates.
     */
    fun signIn(email: String, password: String, invitationLinkUuid: String?, needsToCreateList: Boolean): Single<LoginNavigationStatus> =
        loginManager.login(email, password, invitationLinkUuid)
            .toObservable()
            .flatMap(SignInResultFunction(this, email, password))
            .firstOrError()
            .compose(BringLoginResultHandlerTransformer(
                navigator,
                createListManager,
                themeManager,
                needsToCreateList,
                listCompilationManager,
                syncManager))

    /**
     * Asks the backend to send a new password to the e-mail; the outcome is rendered.
     */
    fun resendPassword(email: String): Single<BringUserService.ResendPasswordResult> =
        bringUserService.retrofitBringUserService
            .resendPassword(email)
            .mapNetworkResponse(ResendPasswordMapper(), true)
            .map(ResendPasswordResultMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(ResendPasswordConsumer(this))

    /**
     * Serves as the flatMap mapper in signIn. Its ReplaySubject never completes, so it is
     * firstOrError in signIn that ends the stream once the success has been emitted.
     */
    internal class SignInResultFunction(private val presenter: BringSignInPresenter, private val email: String, private val password: String) : Function<BringLoginManager.BringLoginResult, ObservableSource<BringLoginManager.BringLoginResult>> {
        @Throws(Exception::class)
        override fun apply(result: BringLoginManager.BringLoginResult): ObservableSource<BringLoginManager.BringLoginResult> {
            if (result is BringLoginManager.BringLoginResult.SuccessLogIn) {
                // a successful login is only passed on once the view has saved the credentials; the save
                // runs on another thread and may answer before flatMap subscribes, so its answer is kept
                val subject = ReplaySubject.create<Boolean>()
                // If no view is attached, nothing is saved and the success is passed on at once.
                var viewAttached = false
                presenter.ifViewAttached { view: BringSignInView ->
                    viewAttached = true
                    // Whichever Boolean the save answers is forwarded; a save error goes to
                    // RxJava's missing-error handler rather than into the subject.
                    view.saveCredentials(email, password)
                            .subscribe({ subject.onNext(it) }, Functions.ON_ERROR_MISSING)
                }
                if (!viewAttached) subject.onNext(false)
                // The Boolean itself is dropped: true, false or the no-view false all emit the
                // same SuccessLogIn.
                return subject.map(SuccessLogInFunction(result))
            }
            // Every other result, failures included, is emitted at once without touching the view.
            return Observable.just(result)
        }

        // Maps the save answer back to the captured login result; the cast succeeds because
        // SignInResultFunction builds it only after its SuccessLogIn check.
        internal class SuccessLogInFunction(private val result: BringLoginManager.BringLoginResult) : Function<Boolean, BringLoginManager.BringLoginResult> {
            @Throws(Exception::class)
            override fun apply(it: Boolean): BringLoginManager.BringLoginResult {
                return result as BringLoginManager.BringLoginResult.SuccessLogIn
            }
        }
    }

    internal class ResendPasswordConsumer(private val presenter: BringSignInPresenter) : Consumer<BringUserService.ResendPasswordResult> {
        @Throws(Exception::class)
        override fun accept(result: BringUserService.ResendPasswordResult) {
            // Chooses by the result's ordinal, so the order in which ResendPasswordResult declares
            // its values decides the state: 0 renders PasswordResetSuccessful, 2 renders
            // NoNetworkSignInError, and any other, e.g. 1 or 3, renders GenericError.
            when (result.ordinal) {
                0 -> presenter.ifViewAttached { view: BringSignInView -> view.render(BringSignInViewState.PasswordResetSuccessful) }
                2 -> presenter.ifViewAttached { view: BringSignInView -> view.render(BringSignInViewState.NoNetworkSignInError) }
                else -> presenter.ifViewAttached { view: BringSignInView -> view.render(BringSignInViewState.GenericError) }
            }
        }
    }
}
