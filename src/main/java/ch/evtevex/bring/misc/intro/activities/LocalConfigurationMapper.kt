/*
 * Converts a local resource page into an IntroCell usable as an Rx Function, for example in map.
 * Each ID goes into a ResourceOrString with a null string, and text IDs become
 * AndroidResourcePreferredText.
 */
package ch.evtevex.bring.misc.intro.activities

import ch.evtevex.bring.base.AndroidResourcePreferredText

import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

object LocalConfigurationMapper : Function<BringIntroPresenter.IntroResourcePage, IntroCell> {

    override fun apply(introResourcePage: BringIntroPresenter.IntroResourcePage): IntroCell =
            if (introResourcePage is BringIntroPresenter.IntroDefaultResourcePage) {
                IntroCell(
                    lottieAnimation = ResourceOrString(introResourcePage.lottieAnimation, null),
                    image = ResourceOrString(introResourcePage.image, null),
                    title = introResourcePage.title?.let { AndroidResourcePreferredText(it) },
                    message = introResourcePage.message?.let { AndroidResourcePreferredText(it) },
                    imageBackgroundColor = ResourceOrString(introResourcePage.backgroundColor, null),
                    backgroundImage = ResourceOrString(introResourcePage.backgroundImage, null),
                    titleFontColor = ResourceOrString(introResourcePage.titleFontColor, null),
                    messageFontColor = ResourceOrString(introResourcePage.messageFontColor, null),
                    footerBackgroundColor = ResourceOrString(introResourcePage.footerBackgroundColor, null),
                    scaleType = introResourcePage.scaleType,
                    imageAlignment = introResourcePage.imageAlignment,
                    message2 = introResourcePage.message2?.let { AndroidResourcePreferredText(it) }
            )
            } else {
                // Any other IntroResourcePage is logged and rejected with a message-less
                // IllegalArgumentException; inside an Rx map this surfaces as an error signal.
                Timber.e("Unknown intro resource page")
                throw IllegalArgumentException()
            }
}
