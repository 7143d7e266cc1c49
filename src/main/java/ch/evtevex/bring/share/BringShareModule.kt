package ch.evtevex.bring.share

import ch.evtevex.bring.share.invitations.rest.retrofit.service.BringRetrofitBringInvitationService
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

/**
 * The invitations backend service (after the checked-in BringShareModule_* factory). Invitations
 * belong to the signed-in user, so the service runs over the authorized Retrofit that reads JSON
 * (the invitation, link and accept answers are JSON bodies; the plain answers stay strings).
 */
@Module
object BringShareModule {

	@Provides
	@JvmStatic
	fun providesRetrofitBringInvitationService(@Named("bringSecureApiMoshi") retrofit: Retrofit): BringRetrofitBringInvitationService =
		retrofit.create(BringRetrofitBringInvitationService::class.java)
}
