package ch.evtevex.bring.misc.dagger

import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringMessageService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object BringMiscFlavorModule {

    @Provides
    @JvmStatic
    fun providesRetrofitBringMessageService(retrofitBase: Retrofit): RetrofitBringMessageService {
        // Uses the shared Retrofit base unchanged, so paths resolve against its default base URL.
        return retrofitBase.create(RetrofitBringMessageService::class.java)
    }
}
