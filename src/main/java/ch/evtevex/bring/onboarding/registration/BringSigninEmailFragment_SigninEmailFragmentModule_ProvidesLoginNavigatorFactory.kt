/*
 * Supplies a BringOnBoardingNavigator on request. Each get() takes the fragment from the held
 * provider and wraps the fragment's hosting activity, which must be a BringBaseActivity.
 */
package ch.evtevex.bring.onboarding.registration

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator

import dagger.internal.InstanceFactory

import javax.inject.Provider

class BringSigninEmailFragment_SigninEmailFragmentModule_ProvidesLoginNavigatorFactory(
        fragment: InstanceFactory<BringSigninEmailFragment>
) : Provider<Any> {
    @JvmField
    val fragmentProvider: Provider<BringSigninEmailFragment> = fragment

    override fun get(): Any {
        val fragment = fragmentProvider.get()
        // The cast throws if the fragment has no host or its host is not a BringBaseActivity.
        return BringOnBoardingNavigator(fragment.activity as BringBaseActivity)
    }
}
