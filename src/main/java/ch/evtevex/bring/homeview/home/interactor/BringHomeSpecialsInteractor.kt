package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.BringHomeViewNavigator
import javax.inject.Inject

/**
 * Gives the specials side-effect consumer access to the home-view navigator.
 */
class BringHomeSpecialsInteractor @Inject constructor(
	val homeViewNavigator: BringHomeViewNavigator
)
