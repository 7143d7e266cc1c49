package ch.evtevex.bring.activators.dagger

import android.content.Context
import ch.evtevex.bring.activators.gdpr.rest.RetrofitGdprService
import ch.evtevex.bring.activators.rating.BringRatingManager
import ch.evtevex.bring.activators.rating.BringRatingPreferences
import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.utils.getVersionName
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
object BringActivatorsModule {

    /**
     * The review manager is optional: any failure while creating it leaves it null. The version
     * name comes from the context as passed, not the application context.
     */
    @JvmStatic
    @Provides
    fun providesBringRatingManager(
        context: Context,
        @Named("ratingHarverster") ratingHarverster: BinaryFeatureToggle,
        ratingPreferences: BringRatingPreferences,
    ): BringRatingManager {
        val reviewManager: ReviewManager? = runCatching {
            ReviewManagerFactory.create(context.applicationContext ?: context)
        }.getOrNull()
        return BringRatingManager(reviewManager, context.getVersionName(), ratingHarverster, ratingPreferences)
    }

    /**
     * The consents live on the ad API.
     */
    @JvmStatic
    @Provides
    fun providesRetrofitGdprService(bringEndpoints: BringEndpoints, @Named("bringSecureApiMoshi") retrofit: Retrofit): RetrofitGdprService =
        retrofit.newBuilder()
            .baseUrl(bringEndpoints.adApi)
            .build()
            .create(RetrofitGdprService::class.java)
}
