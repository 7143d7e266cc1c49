package ch.evtevex.bring.misc.intro.activities

import ch.evtevex.bring.base.AndroidResourcePreferredText

import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

/**
 * Only IntroDefaultResourcePage is supported. Any other IntroResourcePage makes apply throw, which
 * becomes an error signal when used inside an Rx map.
 */
object LocalConfigurationMapper : Function<BringIntroPresenter.IntroResourcePage, IntroCell> {

    override fun apply(introResourcePage: BringIntroPresenter.IntroResourcePage): IntroCell =
            if (introResourcePage is BringIntroPresenter.IntroDefaultResourcePage) {
                // Optional ids such as lottieAnimation, image, title and footerBackgroundColor may
                // be null. They are wrapped as they are.
                IntroCell(
                    lottieResource = ResourceOrString(resourceId = introResourcePage.lottieAnimation),
                    imageResource = ResourceOrString(resourceId = introResourcePage.image),
                    title = AndroidResourcePreferredText(introResourcePage.title),
                    message = AndroidResourcePreferredText(introResourcePage.message),
                    backgroundColor = ResourceOrString(resourceId = introResourcePage.backgroundColor),
                    backgroundResource = ResourceOrString(resourceId = introResourcePage.backgroundImage),
                    titleFontColor = ResourceOrString(resourceId = introResourcePage.titleFontColor),
                    messageFontColor = ResourceOrString(resourceId = introResourcePage.messageFontColor),
                    footerBackgroundColor = ResourceOrString(resourceId = introResourcePage.footerBackgroundColor),
                    scaleType = introResourcePage.scaleType,
                    imageAlignment = introResourcePage.imageAlignment,
                    secondaryMessage = AndroidResourcePreferredText(introResourcePage.message2)
            )
            } else {
                // Logged before throwing because the IllegalArgumentException carries no message
                // naming the unknown page type.
                Timber.e("Unknown intro resource page")
                throw IllegalArgumentException()
            }
}
