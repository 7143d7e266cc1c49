/*
 * Supplies Dagger with the invitation Retrofit service, built by Retrofit.create from the Retrofit
 * instance bound under the name "bringSecureApi". JvmStatic makes the provider a static method.
 */
package ch.evtevex.bring.onboarding.dagger

import ch.evtevex.bring.onboarding.invitations.rest.retrofit.service.RetrofitBringInvitationService
import javax.inject.Named
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object BringOnboardingModule {
    @Provides
    @JvmStatic
    fun providesRetrofitBringInvitationService(@Named("bringSecureApi") retrofit: Retrofit): RetrofitBringInvitationService {
        return retrofit.create(RetrofitBringInvitationService::class.java)
    }
}
