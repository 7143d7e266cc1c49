/*
 * Dagger factory that creates a BringOnBoardingNavigator from the activity of the supplied
 * BringSigninPasswordFragment; the casts throw if the instance is another type or its activity is
 * missing or not a BringBaseActivity.
 */
package ch.evtevex.bring.onboarding.registration

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator

import dagger.internal.Factory
import dagger.internal.InstanceFactory

class BringSigninPasswordFragment_SigninPasswordFragmentModule_ProvidesLoginNavigatorFactory(
    private val fragmentProvider: InstanceFactory<*>,
) : Factory<Any> {
    override fun get(): Any =
            BringOnBoardingNavigator(
        (fragmentProvider.get() as BringSigninPasswordFragment).activity as BringBaseActivity)

}
