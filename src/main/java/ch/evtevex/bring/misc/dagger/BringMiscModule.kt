/*
 * Supplies the misc feature's Dagger bindings. The intro configuration service wraps a Retrofit
 * interface pointed at a base URL from resources. The app-invitation service comes straight from
 * the Moshi-backed secure Retrofit. The message settings join the set of factory-reset workers.
 */
package ch.evtevex.bring.misc.dagger

import android.content.Context
import javax.inject.Named
import ch.evtevex.bring.misc.R
import ch.evtevex.bring.misc.appinvites.rest.RetrofitBringAppInvitationLinkService
import ch.evtevex.bring.misc.intro.rest.BringIntroConfigurationService
import ch.evtevex.bring.misc.intro.rest.RetrofitBringIntroConfigurationService
import ch.evtevex.bring.misc.messages.BringMessageSettings
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import retrofit2.Retrofit

@Module
object BringMiscModule {

    /**
     * Wraps the Retrofit interface provided below, so requesting this wrapper also pulls in that
     * binding.
     */
    @Provides
    @JvmStatic
    fun providesBringIntroConfigurationService(retrofitService: RetrofitBringIntroConfigurationService): BringIntroConfigurationService {
        return BringIntroConfigurationService(retrofitService)
    }

    @Provides
    @JvmStatic
    fun providesRetrofitBringIntroConfiguration(context: Context, @Named("bringNonSecureApi") retrofitBase: Retrofit): RetrofitBringIntroConfigurationService {
        // Re-points the non-secure Retrofit at the base URL stored in the
        // INTRO_DIALOG_CONFIG_BASE_URL string resource, keeping the rest of its setup.
        return RetrofitModule.reconfigureRetrofit(retrofitBase, context.getString(R.string.INTRO_DIALOG_CONFIG_BASE_URL))
                .create(RetrofitBringIntroConfigurationService::class.java)
    }

    @Provides
    @JvmStatic
    fun providesRetrofitBringAppInvitationLinkService(@Named("bringSecureApiMoshi") retrofitBase: Retrofit): RetrofitBringAppInvitationLinkService {
        // Uses the secure Moshi Retrofit as it is, keeping its own base URL.
        return retrofitBase.create(RetrofitBringAppInvitationLinkService::class.java)
    }

    /**
     * The message settings (dismissal counts) are cleared on a factory reset.
     */
    @Provides
    @JvmStatic
    @IntoSet
    fun providesFactoryResetter(messageSettings: BringMessageSettings): FactoryResetWorker = messageSettings
}
