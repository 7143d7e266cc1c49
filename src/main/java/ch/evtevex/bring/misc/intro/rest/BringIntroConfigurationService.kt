package ch.evtevex.bring.misc.intro.rest

import ch.evtevex.bring.misc.intro.model.BringIntroConfiguration
import io.reactivex.rxjava3.core.Maybe
import java.util.Locale

/**
 * Holds the Retrofit service; loads a remote intro configuration from any url.
 */
class BringIntroConfigurationService(val service: RetrofitBringIntroConfigurationService) {

    /**
     * Emits the pages for the locale's language (falling back to "en"); completes empty when no
     * page results.
     */
    fun loadIntroConfiguration(url: String, locale: Locale): Maybe<BringIntroConfiguration> =
        service.nordaDexIntroConfiguration(url)
            .map(IntroConfigurationMapper(locale))
            .filter(NonEmptyIntroConfigurationPredicate)
}
