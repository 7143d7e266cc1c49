/*
 * Drives the intro screen from one of two sources: a remote configuration fetched by URL and
 * turned into cells, or local cells passed through the transformer from renderCells. The remote
 * path renders LOADING first, then the mapped state or a closed view. The local path hands its
 * work to RenderCellsTransformer, which renders or closes the view through this presenter's view.
 * Both paths always end in either view.render or view.close.
 */
package ch.evtevex.bring.misc.intro.activities

import android.content.Intent
import android.widget.ImageView.ScaleType

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ch.evtevex.bring.R
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvp.BringNullObjectMvpBasePresenter
import ch.evtevex.bring.misc.intro.rest.BringIntroConfigurationService
import ch.evtevex.bring.utils.rx.ApplySchedulers

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.SingleTransformer

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

class BringIntroPresenter @Inject constructor(val introConfigurationService: BringIntroConfigurationService) :
    BringNullObjectMvpBasePresenter<BringIntroPresenter.BringIntroView>() {

    /**
     * LOADING is rendered as soon as this method is called, before anyone subscribes. The fetch
     * itself waits for subscription, runs on the io scheduler, and its result is observed on the
     * UI scheduler, so render and close below run there.
     */
    fun loadConfiguration(url: String): Maybe<BringIntroViewState> {
        view.render(BringIntroViewState.LOADING)
        // The locale is read once, at call time, and passed to the service with the URL.
        val locale = Locale.getDefault()
        return introConfigurationService.loadIntroConfiguration(url, locale)
            .subscribeOn(ApplySchedulers.ioScheduler2)
            .observeOn(ApplySchedulers.uiScheduler2)
            .map { introConfiguration ->
                Timber.d("onSuccess $introConfiguration")

                // Remote pages reuse the font colour for the message and the background colour for the footer
                val introCells = introConfiguration.pages.map { page ->
                    IntroCell(
                        lottieAnimation = ResourceOrString(null, page.lottieAnimmationUrl),
                        backgroundImage = ResourceOrString(null, page.backgroundImageUrl),
                        image = ResourceOrString(null, page.imageUrl),
                        title = page.title?.let { StringPreferredText(it) },
                        message = StringPreferredText(page.text),
                        imageBackgroundColor = ResourceOrString(null, page.backgroundColor),
                        titleFontColor = ResourceOrString(null, page.fontColor),
                        messageFontColor = ResourceOrString(null, page.fontColor),
                        scaleType = ScaleType.CENTER,
                        imageAlignment = ImageAlignment.CENTER,
                        message2 = null,
                        footerBackgroundColor = ResourceOrString(null, page.backgroundColor)
                    )
                }

                // Remote states get a default CommonConfig and no end Intent. They finish through
                // deeplinkOnEnd from the configuration instead, which is the reverse of the local
                // path in RenderCellsMapper.
                return@map BringIntroViewState(
                    introCells,
                    CommonConfig(),
                    null,
                    introConfiguration.deeplinkOnEnd
                )
            }
            .doOnSuccess { introViewState -> view.render(introViewState) }
            .doOnError {
                // doOnError only observes the failure. The error still reaches the subscriber
                // after the view is closed.
                Timber.e(it, "failed to load intro configuration")
                // Closing here covers a fetch that fails. A Maybe that completes empty also closes
                // the view, through doOnComplete.
                view.close()
            }
            .doOnComplete { view.close() }
    }

    /**
     * Renders the given local cells with their common config; at the end the intro starts
     * endIntent.
     */
    fun renderCells(commonConfig: CommonConfig, endIntent: Intent?): SingleTransformer<List<IntroCell>, BringIntroViewState> =
        RenderCellsTransformer(commonConfig, endIntent, this)

    /**
     * Marker type for local pages. IntroDefaultResourcePage is its only implementation shown, and
     * LocalConfigurationMapper throws for any other one.
     */
    interface IntroResourcePage

    /**
     * Holds Android resource IDs for one local page. messageFontColor defaults to whatever
     * titleFontColor is, so passing titleFontColor = R.color.black alone colours both texts black.
     * The defaults FIT_CENTER and BOTTOM differ from the CENTER values used for remote and
     * array-built cells.
     */
    data class IntroDefaultResourcePage(
        @param:StringRes val message: Int? = null,
        @param:DrawableRes val image: Int? = null,
        @param:ColorRes val backgroundColor: Int = R.color.legacy_view_background,
        @param:ColorRes val titleFontColor: Int = R.color.white,
        @param:ColorRes val messageFontColor: Int = titleFontColor,
        val lottieAnimation: Int? = null,
        @param:StringRes val title: Int? = null,
        val backgroundImage: Int? = null,
        val scaleType: ScaleType = ScaleType.FIT_CENTER,
        val imageAlignment: ImageAlignment = ImageAlignment.BOTTOM,
        @param:ColorRes val footerBackgroundColor: Int? = null,
        @param:StringRes val message2: Int? = null
    ) : IntroResourcePage

    /**
     * close is called when loading fails or yields nothing; render comes from BringMviView.
     */
    interface BringIntroView : BringMviView<BringIntroViewState> {
        fun close()
    }
}
