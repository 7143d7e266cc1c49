/*
 * Turns the user-profile screen's intents into reducer objects, merges them into one stream, folds
 * that stream into view states and renders each new state on the Android main thread. The local
 * user store supplies the current user and a stream of later changes to that user. The login
 * manager exchanges Google or Facebook tokens for a login result, which is then mapped to a
 * reducer. Sign-in button clicks are sent to the analytics tracker before they reach the state
 * stream.
 */
package ch.evtevex.bring.activities.userprofile

import ch.evtevex.bring.auth.BringLoginManager
import ch.evtevex.bring.base.activities.base.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringUserProfilePresenter @Inject constructor(private val localUserStore: BringLocalUserStore,
                     private val loginManager: BringLoginManager,
                     gson: Gson,
                     crashReporting: BringCrashReporting,
                     private val googleAnalyticsTracker: BringGoogleAnalyticsTracker) : BringMviBasePresenter<BringUserProfileView, BringUserProfileViewState, BringUserProfileStateReducer>(gson, crashReporting, false) {

    override fun bindIntents() {
        super.bindIntents()

        // Each load intent carries the menu items: with no stored user yet the state stays in
        // loading, otherwise the reducer gets the anonymity flag and the user read from the store
        // at that moment.
        val menuItemsObservable = intent(BringUserProfileView::loadUserProfile)
                .map<BringUserProfileStateReducer> { menuItems ->
                    if (localUserStore.me == null) {
                        LoadingReducer(menuItems)
                    } else {
                        val myselfIsAnonymous = localUserStore.myselfIsAnonymous()
                        val me = localUserStore.me
                        UserProfileLoadedReducer(myselfIsAnonymous, me, menuItems)
                    }
                }
        // Each emission of the user stream becomes a change reducer; the anonymity flag is read
        // from the store again on each emission rather than taken from the emitted value.
        val userChangedObservable = localUserStore.getMeObservable().map { me -> UserProfileChangedReducer(localUserStore.myselfIsAnonymous(), me) }

        // Tracking runs in doOnNext before the map, so each click is logged once, even though the
        // reducer it becomes holds no data.
        val googleSignInClickIntent: Observable<StartGoogleSigninReducer> = intent(BringUserProfileView::startGoogleSignInIntent)
                .doOnNext {
                    googleAnalyticsTracker.trackEvent("BringMenu", "GoogleSignIn")
                }
                .map { StartGoogleSigninReducer() }

        // A Facebook click is only tracked; its NoopReducer is not expected to change the state.
        val facebookSignInClickIntent: Observable<NoopReducer> = intent(BringUserProfileView::startFacebookSignInIntent)
                .doOnNext {
                    googleAnalyticsTracker.trackEvent("BringMenu", "FacebookSignIn")
                }
                .map { NoopReducer() }

        val signInCanceledIntent: Observable<NoopReducer> = intent(BringUserProfileView::googleSignInCanceledOrFailedIntent)
                .map { NoopReducer() }

        // flatMap starts a separate sign-in for each token received, so a second token does not
        // cancel a sign-in that is still running.
        val signInSuccessfulIntent: Observable<BringUserProfileStateReducer> = intent(BringUserProfileView::googleSignInSuccessfulIntent)
                .flatMap { idToken ->
                    signInToSocialProvider(idToken, BringLoginManager.SocialSignInProvider.GOOGLE)
                }

        val facebookSignInCanceledIntent: Observable<NoopReducer> = intent(BringUserProfileView::facebookSignInCanceledOrFailedIntent)
                .map { NoopReducer() }

        val facebookSignInSuccessfulIntent: Observable<BringUserProfileStateReducer> = intent(BringUserProfileView::facebookSignInSuccessfulIntent)
                .flatMap { accessToken ->
                    signInToSocialProvider(accessToken, BringLoginManager.SocialSignInProvider.FACEBOOK)
                }

        // Merging lets every source feed the single scan below; emissions interleave in arrival
        // order, not in list order.
        val allObservables = Observable.merge<BringUserProfileStateReducer>(listOf(
                menuItemsObservable,
                userChangedObservable,

                googleSignInClickIntent,
                signInCanceledIntent,
                signInSuccessfulIntent,

                facebookSignInCanceledIntent,
                facebookSignInSuccessfulIntent,
                facebookSignInClickIntent
        ))


        // scan emits Loading first, then each state that viewStateReducer builds from the previous
        // state and a reducer. The identity check only drops a state that is the very same
        // instance as the last one, so an equal but newly built state is still rendered.
        subscribeViewState(allObservables
                .scan(BringUserProfileViewState.Loading as BringUserProfileViewState) { previousState, changes ->
                    viewStateReducer(previousState, changes)
                }
                .distinctUntilChanged { s1, s2 -> s1 === s2 }
                .observeOn(AndroidSchedulers.mainThread())) { view, viewState -> view.render(viewState) }
    }

    /**
     * Maps the login result to a reducer, for example ErrorNoNetwork to ErrorNoNetworkReducer, and
     * any result type not listed to ErrorGenericReducer; toObservable lets the result be used
     * inside flatMap. Despite its name, idToken also carries the Facebook access token.
     */
    private fun signInToSocialProvider(idToken: String, socialSignInProvider: BringLoginManager.SocialSignInProvider): Observable<BringUserProfileStateReducer> {
        return loginManager.socialSignIn(idToken, socialSignInProvider)
                .map<BringUserProfileStateReducer> {
                    when (it) {
                        is BringLoginManager.BringLoginResult.SuccessLogIn -> {
                            LoginSuccessfullReducer()
                        }
                        is BringLoginManager.BringLoginResult.SuccessCreatedUserWithInvitation -> {
                            NewUserCreatedWithInvitationsReducer(it.invitation)
                        }
                        is BringLoginManager.BringLoginResult.SuccessCreatedUserWithoutInvitation -> {
                            NewUserCreatedNoInvitationsReducer()
                        }
                        is BringLoginManager.BringLoginResult.ErrorCreatingUser -> {
                            ErrorCreatingUserReducer()
                        }
                        is BringLoginManager.BringLoginResult.ErrorInvalidPassword -> {
                            ErrorInvalidPasswordReducer()
                        }
                        is BringLoginManager.BringLoginResult.ErrorNoNetwork -> {
                            ErrorNoNetworkReducer()
                        }
                        else -> {
                            ErrorGenericReducer()
                        }
                    }
                }.toObservable()
    }
}
