package ch.evtevex.bring.listactivitystream.dagger

import ch.evtevex.bring.listactivitystream.data.rest.response.BringListActivitystreamResponse.SessionResponse
import ch.evtevex.bring.listactivitystream.data.rest.retrofit.BringRetrofitListActivitystreamService
import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Named
import retrofit2.Retrofit

/**
 * The list activity stream's backend service and the Moshi adapter that reads its sessions by
 * their type label (after the checked-in BringListActivitystreamModule_* factories).
 */
@Module
object BringListActivitystreamModule {

	@Provides
	@JvmStatic
	fun providesRetrofitBringListActivitystreamService(@Named("bringSecureApiMoshi") retrofit: Retrofit): BringRetrofitListActivitystreamService =
		retrofit.create(BringRetrofitListActivitystreamService::class.java)

	/**
	 * Sessions of an unknown type are read as [SessionResponse.Unknown].
	 */
	@Provides
	@JvmStatic
	@ElementsIntoSet
	fun provideListActivitystreamResponseMoshiAdapter(): Set<JsonAdapter.Factory> =
		setOf(
			ExternalDiscriminatorPolymorphicJsonAdapterFactory
				.of(SessionResponse::class.java)
				.withSubtype(SessionResponse.SessionItemsRemovedResponse::class.java, SessionResponse.Type.LIST_ITEMS_REMOVED.apiKey)
				.withSubtype(SessionResponse.SessionItemsAddedResponse::class.java, SessionResponse.Type.LIST_ITEMS_ADDED.apiKey)
				.withSubtype(SessionResponse.SessionItemsChanged::class.java, SessionResponse.Type.LIST_ITEMS_CHANGED.apiKey)
				.withDefaultValue(SessionResponse.Unknown)
		)
}
