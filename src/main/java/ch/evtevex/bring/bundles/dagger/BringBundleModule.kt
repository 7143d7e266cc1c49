/*
 * Declares the Dagger 1 module that turns a Retrofit instance into a RetrofitBringBundleService
 * proxy. Because it is incomplete, another module must supply the qualified Retrofit it needs.
 */
package ch.evtevex.bring.bundles.dagger

import ch.evtevex.bring.bundles.retrofit.RetrofitBringBundleService
import ch.evtevex.bring.bundles.settings.BringBundleKioskActivity
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(complete = false,
		injects = [
			BringBundleKioskActivity::class,
		],
		library = true)
class BringBundleModule
{
	@Provides
	@Singleton
	internal fun providesRetrofitBringBundleService(retrofit: Retrofit): RetrofitBringBundleService =
			retrofit.create(RetrofitBringBundleService::class.java)
}
