/*
 * Loads an intro configuration from a caller-supplied URL and turns it into a
 * BringIntroConfiguration whose pages match the locale's language, falling back to English. The
 * Maybe completes empty, not with an error, when no pages remain or when the request or mapping
 * fails.
 */
package ch.evtevex.bring.misc.rest

import ch.evtevex.bring.misc.model.BringIntroConfiguration
import ch.evtevex.bring.misc.model.BringIntroPage
import ch.evtevex.bring.misc.rest.retrofit.RetrofitBringIntroConfigurationService

import io.reactivex.Maybe

import java.util.Locale

class BringIntroConfigurationService(private val service: RetrofitBringIntroConfigurationService) {
    fun loadIntroConfiguration(url: String, locale: Locale): Maybe<BringIntroConfiguration> {
        return service.nordaDexIntroConfiguration(url)
                .map { response ->
                    println(response)
                    // Pages are keyed by language code only, so Locale("de", "CH") looks up "de".
                    // A null intro map also gives null here.
                    var intro = response.intro?.get(locale.language)

                    // fall back to the English pages when the locale has none
                    if (intro == null) {
                        // A language key mapped to an empty list is not null, so it skips this
                        // fallback, and the filter below drops the result.
                        intro = response.intro?.get("en") ?: emptyList()
                    }

                    // Each raw page is copied field for field, with lottieAnimation going into
                    // lottieAnimmationUrl.
                    BringIntroConfiguration(
                            identifier = response.identifier,
                            pages = intro.map { page -> BringIntroPage(
                                    imageUrl = page.imageUrl,
                                    lottieAnimmationUrl = page.lottieAnimation,
                                    title = page.title,
                                    text = page.text,
                                    backgroundColor = page.backgroundColor,
                                    fontColor = page.fontColor,
                                    backgroundImageUrl = page.backgroundImageUrl
                            ) },
                            deeplinkOnEnd = response.deeplinkOnEnd
                    )
                }
                .filter { it.pages.isNotEmpty() }
                .onErrorResumeNext(Maybe.empty())
    }
}
