package ch.evtevex.bring.misc.dagger

import android.content.Context
import ch.evtevex.bring.misc.R
import ch.evtevex.bring.misc.rest.BringIntroConfigurationService
import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringAppInvitationLinkService
import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringIntroConfigurationService
import ch.evtevex.bring.networking.retrofit.RetrofitModule
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object BringMiscModule {

    @Provides
    @JvmStatic
    fun providesBringIntroConfigurationService(retrofitService: RetrofitBringIntroConfigurationService): BringIntroConfigurationService {
        return BringIntroConfigurationService(retrofitService)
    }

    @Provides
    @JvmStatic
    fun providesRetrofitBringIntroConfiguration(context: Context, retrofitBase: Retrofit): RetrofitBringIntroConfigurationService {
        // The shared Retrofit is rebuilt with the INTRO_DIALOG_CONFIG_BASE_URL string resource, so
        // only this service's requests resolve against that base URL. Other services keep the
        // shared base.
        return RetrofitModule.reconfigureRetrofit(retrofitBase, context.getString(R.string.INTRO_DIALOG_CONFIG_BASE_URL))
                .create(RetrofitBringIntroConfigurationService::class.java)
    }

    @Provides
    @JvmStatic
    fun providesRetrofitBringAppInvitationLinkService(retrofitBase: Retrofit): RetrofitBringAppInvitationLinkService? {
        // Declared nullable, so callers injecting this binding must handle null.
        return retrofitBase.create(RetrofitBringAppInvitationLinkService::class.java)
    }

}
