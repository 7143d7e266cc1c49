/*
 * Dagger factory that builds a new BringOnBoardingNavigator from the welcome fragment's host
 * activity each time get is called.
 */
package ch.evtevex.bring.onboarding.welcome

import androidx.fragment.app.Fragment

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator

import dagger.internal.Factory
import dagger.internal.InstanceFactory

class BringWelcomeFragment_WelcomeFragmentModule_ProvidesLoginNavigatorFactory(
    val fragmentProvider: InstanceFactory<BringWelcomeFragment>
) : Factory<BringOnBoardingNavigator> {
    override fun get(): BringOnBoardingNavigator {
        val fragment: Fragment = fragmentProvider.get()
        // Needs the fragment to be attached to a BringBaseActivity; a null activity or one of
        // another type makes this cast throw.
        return BringOnBoardingNavigator(fragment.activity as BringBaseActivity)
    }
}
