/*
 * Turns a fetched intro configuration response into the app's model by choosing one language's
 * pages. The language comes from the locale given at construction, so a single mapper instance
 * always maps for that one locale.
 */
package ch.evtevex.bring.misc.intro.rest

import ch.evtevex.bring.misc.intro.model.BringIntroConfiguration
import ch.evtevex.bring.misc.intro.model.BringIntroPage
import ch.evtevex.bring.misc.rest.response.BringIntroConfigurationResponse

import java.util.Locale

/**
 * Used as an RxJava map step, so an exception thrown by apply becomes an error on the stream.
 */
class IntroConfigurationMapper(private val locale: Locale): io.reactivex.rxjava3.functions.Function<BringIntroConfigurationResponse, BringIntroConfiguration> {
    override fun apply(response: BringIntroConfigurationResponse): BringIntroConfiguration {
        println(response)
        // With language "de", the "de" pages are used if that key exists, otherwise the "en"
        // pages; with a null intro map or neither key, the list is empty.
        val introPages = response.intro?.get(locale.language) ?: (response.intro?.get("en") ?: listOf())
        // Arguments follow the secondary constructor's order: identifier, deeplinkOnEnd, then
        // pages.
        return BringIntroConfiguration(response.identifier, response.deeplinkOnEnd,ArrayList<BringIntroPage>(introPages.map {
            BringIntroPage(
                imageUrl = it.imageUrl,
                lottieAnimmationUrl = it.lottieAnimation,
                title = it.title,
                text = it.text,
                backgroundColor = it.backgroundColor,
                fontColor = it.fontColor,
                backgroundImageUrl = it.backgroundImageUrl,
            )
        }))
    }
}
