/*
 * Dagger module wiring the REST services used by BringWebContentActivity and BringIntroFragment.
 * Context, OkHttpClient, Retrofit, Gson and the logging interceptor come from other modules, which
 * complete = false permits. The intro configuration interface gets its own base URL and a client
 * with logging added, then is wrapped in BringIntroConfigurationService. The message interface
 * uses the shared Retrofit unchanged.
 */
package ch.evtevex.bring.misc

import android.content.Context

import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule
import ch.evtevex.bring.lib.rest.retrofit.RetrofitModule
import ch.evtevex.bring.misc.activities.BringWebContentActivity
import ch.evtevex.bring.misc.activities.intro.BringIntroFragment
import ch.evtevex.bring.misc.rest.BringIntroConfigurationService
import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringIntroConfigurationService
import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringMessageService

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit

@Module(library = true,
        complete = false,
        injects = [BringWebContentActivity::class, BringIntroFragment::class],
        includes = [BringMiscFlavorModule::class])
class BringMiscModule {

	@Provides
	fun providesBringIntroConfigurationService(retrofitService: RetrofitBringIntroConfigurationService) = BringIntroConfigurationService(retrofitService)

	@Provides
	fun providesRetrofitBringIntroConfiguration(context: Context,
												okHttpClient: OkHttpClient,
												loggingInterceptor: BringHttpLoggingInterceptor,
												retrofitBase: Retrofit,
												gson: Gson): RetrofitBringIntroConfigurationService {
		// Comes from string resources, so it may vary by resource configuration.
		val baseUrl: String = context.getString(R.string.INTRO_DIALOG_CONFIG_BASE_URL)

		// The logging interceptor is added to the client before Retrofit is rebuilt around it.
		return RetrofitModule.reconfigureRetrofit(
				retrofitBase = retrofitBase,
				gson = gson,
				baseUrl = baseUrl,
				okHttpClient = BringOkHttpModule.addLoggingInterceptor(
						okHttpClient = okHttpClient,
						httpLoggingInterceptor = loggingInterceptor
				)
		)
				.create(RetrofitBringIntroConfigurationService::class.java)
	}

	/**
	 * Unlike the intro interface, no base URL or client changes are applied here.
	 */
	@Provides
	fun providesRetrofitBringMessageService(retrofitBase: Retrofit): RetrofitBringMessageService = retrofitBase.create(RetrofitBringMessageService::class.java)
}
