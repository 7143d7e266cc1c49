/*
 * Serves two streams with one class. The predicate gates the profile load on a signed-in user, and
 * the mapper opens a URL from the home specials navigator. Each role casts the constructor
 * argument, so a handler built with the other interactor type throws ClassCastException.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.homeview.home.interactor.BringHomeSpecialsInteractor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * Shared handler: as a mapper it holds a [BringHomeSpecialsInteractor],
 * as a predicate it holds a [BringUserProfileInteractor].
 */
class LoadUserProfileHandler(private val interactor: Any) : Function<String, Any>, Predicate<Boolean> {

    /**
     * Returns the Single whether or not a fragment and activity were there to open the URL.
     */
    override fun apply(it: String): Any {
        val homeViewNavigator = (interactor as BringHomeSpecialsInteractor).homeViewNavigator
        homeViewNavigator.fragment?.let { fragment ->
            fragment.activity?.let { activity -> BringOpenUrlHelper.openUrl(activity, it) }
        }
        return Single.just("OpenSpecialsPageClicked")
    }

    /**
     * The Boolean is ignored; only the presence of the local user decides.
     */
    override fun test(it: Boolean): Boolean {
        return (interactor as BringUserProfileInteractor).bringUsersManager.localUserStore.me != null
    }
}
