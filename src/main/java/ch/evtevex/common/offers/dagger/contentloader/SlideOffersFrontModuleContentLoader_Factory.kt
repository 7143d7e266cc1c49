/*
 * Builds one of two objects from a single provider, chosen by classId: an offers content loader
 * for id 0, or an onboarding navigator for any other id. The provider's value is read on every get
 * call, so each call builds a new object.
 */
package ch.evtevex.common.offers.dagger.contentloader

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import ch.evtevex.bring.onboarding.registration.BringSigninEmailFragment
import ch.evtevex.common.offers.manager.OffersManager

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class SlideOffersFrontModuleContentLoader_Factory(
  val offersManagerProvider: Provider<*>,
  val classId: Int,
) : Factory<Any> {
  override fun get(): Any =
          when (classId) {
          // Id 0 casts the provided value to OffersManager and passes it to the loader.
          0 -> SlideOffersFrontModuleContentLoader(
              offersManagerProvider.get() as OffersManager,
          )
          else -> {
            // Shared factory: any other id holds the sign-in fragment and builds the onboarding navigator
            val myFactory = offersManagerProvider as InstanceFactory<*>
            val myFragment = myFactory.get() as BringSigninEmailFragment
            BringOnBoardingNavigator(myFragment.activity as BringBaseActivity)
          }
        }
}
