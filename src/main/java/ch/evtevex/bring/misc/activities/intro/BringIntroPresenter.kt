/*
 * Builds and pushes the states of a paged intro screen, from three sources: a remote configuration
 * fetched by URL, parallel arrays passed in by the caller, or fixed resource lists chosen by an
 * IntroMode. Each public method first renders BringIntroViewState.LOADING, then returns a lazy Rx
 * stream that turns its source into a list of IntroCell, wraps the list with a CommonConfig and an
 * end action, renders that state and closes the view on failure. The two local paths share
 * renderCells for wrapping, scheduling, rendering and error handling. Only INTRO_TUTORIAL gets a
 * non-default CommonConfig, and its page list depends on the connect feature toggle.
 */
package ch.evtevex.bring.misc.activities.intro

import android.content.Intent
import android.content.res.TypedArray
import android.widget.ImageView

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.misc.R
import ch.evtevex.bring.misc.activities.intro.BringIntroActivity.IntroMode
import ch.evtevex.bring.misc.activities.intro.BringIntroActivity.IntroMode.*
import ch.evtevex.bring.misc.model.BringIntroPage
import ch.evtevex.bring.misc.rest.BringIntroConfigurationService
import ch.evtevex.bring.ui.AndroidResourcePreferredText
import ch.evtevex.bring.ui.StringPreferredText
import ch.evtevex.bring.utils.rx.ApplySchedulers

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * The view used below comes from the base presenter; the injected service feeds only the remote
 * path and the toggle only the tutorial page list.
 */
class BringIntroPresenter @Inject constructor(
        private val introConfigurationService: BringIntroConfigurationService,
        private val connectFeature: FeatureToggle) : BringNullObjectMvpBasePresenter<BringIntroPresenter.BringIntroView>() {

    /**
     * Returns a Maybe that does nothing until subscribed. A successful load renders the mapped
     * state, an error is logged and closes the view, and an empty completion also closes the view,
     * so every ending leaves the view either rendered or closed.
     */
    fun loadConfiguration(url: String): Maybe<BringIntroViewState> {

        // Runs at call time, not at subscription, so a caller that never subscribes leaves the
        // view in the loading state.
        view.render(BringIntroViewState.LOADING)

        // The device's default locale is passed with the URL on each call, so a locale change is
        // picked up only by the next load.
        return introConfigurationService.loadIntroConfiguration(url, Locale.getDefault())
                .compose(ApplySchedulers.applySchedulersMaybe2())
                .map { introConfiguration ->
                    Timber.d("onSuccess $introConfiguration")
                    // Every remote value goes into the url slot of ResourceOrString with resId
                    // null, including backgroundColor and fontColor, which arrive as strings. The
                    // third constructor argument, which renderCells fills with the end intent, is
                    // null here; the fourth carries deeplinkOnEnd, which is the only end action on
                    // this path.
                    BringIntroViewState(
                            introConfiguration.pages.map { page: BringIntroPage ->
                                IntroCell(
                                        lottieAnimation = ResourceOrString(resId = null, url = page.lottieAnimmationUrl),
                                        backgroundImage = ResourceOrString(resId = null, url = page.backgroundImageUrl),
                                        image = ResourceOrString(resId = null, url = page.imageUrl),
                                        title = StringPreferredText(page.title),
                                        message = StringPreferredText(page.text),
                                        backgroundColor = ResourceOrString(resId = null, url = page.backgroundColor),
                                        fontColor = ResourceOrString(resId = null, url = page.fontColor),
                                        scaleType = ImageView.ScaleType.CENTER)
                            },
                            CommonConfig(),
                            null,
                            introConfiguration.deeplinkOnEnd)
                }
                .doOnSuccess { view.render(it) }
                .doOnError {
                    // The failure is not shown to the user; the intro simply closes, just as it
                    // does when the Maybe completes without a configuration.
                    Timber.e(it, "failed to load intro configuration")
                    view.close()
                }
                .doOnComplete { view.close() }
    }

    /**
     * Builds one cell per entry of texts, reading imageResources and colors at the same index, so
     * all three arrays are expected in the same order. For example, texts of size 3 reads indices
     * 0, 1 and 2 of both TypedArrays. Title, font color, background image and animation stay null.
     */
    fun localConfiguration(
            texts: Array<String>,
            imageResources: TypedArray,
            colors: TypedArray,
            customEndIntent: Intent?): Single<BringIntroViewState> {

        view.render(BringIntroViewState.LOADING)

        // fromCallable defers reading the arrays until subscription, so they must still be usable
        // then. Anything thrown while building the list becomes an error, which renderCells
        // replaces with an empty list.
        return Single.fromCallable {
            (texts.indices).map { index ->
                IntroCell(
                        lottieAnimation = null,
                        backgroundImage = null,
                        image = ResourceOrString(
                                resId = imageResources.getResourceId(index, -1),
                                url = null
                        ),
                        title = null,
                        message = StringPreferredText(texts[index]),
                        backgroundColor = ResourceOrString(resId = colors.getResourceId(index, -1), url = null),
                        fontColor = null,
                        scaleType = ImageView.ScaleType.CENTER)
            }
        }.compose(renderCells(CommonConfig(), customEndIntent))
    }

    /**
     * Chooses the page resources and common config for the mode, then converts each page into a
     * cell. A mode with no page list yields an empty list, so the view still gets a rendered
     * state, with zero cells.
     */
    fun localConfigurationForIntroMode(introMode: IntroMode, endIntent: Intent?): Single<BringIntroViewState> {

        view.render(BringIntroViewState.LOADING)

        // First is the shared button and indicator styling, second the ordered page list.
        val (commonConfig, introConfigsForAppUpdate) = getPageConfigurationForMode(introMode)

        // fromIterable followed by toList keeps the page order and turns the result into a Single,
        // which is the input type renderCells expects; an empty page list emits an empty list, not
        // an error.
        return Observable.fromIterable(introConfigsForAppUpdate)
                .map { introConfig ->
                    IntroCell(
                            lottieAnimation = ResourceOrString(resId = introConfig.lottieAnimation, url = null),
                            backgroundImage = ResourceOrString(resId = introConfig.backgroundImage, url = null),
                            image = ResourceOrString(resId = introConfig.image, url = null),
                            title = AndroidResourcePreferredText(introConfig.title),
                            message = AndroidResourcePreferredText(introConfig.message),
                            backgroundColor = ResourceOrString(resId = introConfig.backgroundColor, url = null),
                            fontColor = ResourceOrString(resId = introConfig.fontColor, url = null),
                            scaleType = introConfig.scaleType)
                }
                .toList()
                .compose(renderCells(commonConfig, endIntent))
    }

    /**
     * Shared tail of both local paths. It wraps the cell list into a state whose end action is
     * endIntent, with null in the deeplink slot, applies the schedulers, renders the state and
     * closes the view on error.
     */
    private fun renderCells(commonConfig: CommonConfig, endIntent: Intent?): SingleTransformer<List<IntroCell>, BringIntroViewState> {
        // onErrorReturnItem sits first, so an upstream failure while building cells is turned into
        // an empty cell list and still renders. Only errors raised after it, such as from the
        // state constructor, scheduling or render itself, reach doOnError.
        return SingleTransformer { emitter: Single<List<IntroCell>> ->
            emitter.onErrorReturnItem(emptyList())
                    .map { BringIntroViewState(it, commonConfig, endIntent, null) }
                    .compose(ApplySchedulers.applySchedulersSingle2())
                    .doOnSuccess { view.render(it) }
                    .doOnError {
                        // Logging and closing here means a failure in this part of the chain ends
                        // the intro instead of leaving the loading state on screen.
                        Timber.e(it)
                        view.close()
                    }
        }
    }

    /**
     * Maps an IntroMode to its pages. The tutorial is handled by its own builder with custom
     * styling; every other mode gets a default CommonConfig and a fixed page list.
     */
    private fun getPageConfigurationForMode(introMode: IntroMode)
            : Pair<CommonConfig, List<IntroResourcePage>> {
        // INTRO_TUTORIAL is matched first, so the inner when only decides page lists for the
        // remaining modes.
        return when (introMode) {
            // The page list and common config here both come from getReleaseIntroConfig, which
            // also consults the connect feature toggle.
            INTRO_TUTORIAL -> getReleaseIntroConfig()
            else -> {
                // Pages built in this branch set only message, image and background color. They
                // keep the defaults of a white font, no animation, no title, no background image
                // and FIT_CENTER scaling.
                val introResourcePages: List<IntroResourcePage> = when (introMode) {
                    // Two pages, both on the prediction background color.
                    RELEASE_NOTES -> {
                        listOf(
                                IntroResourcePage(
                                        message = R.string.RELEASE_1,
                                        image = R.drawable.release1,
                                        backgroundColor = R.color.bring_intro_prediction
                                ),
                                IntroResourcePage(
                                        message = R.string.ITEM_PREDICTOR_FEATURE_INTRO1,
                                        image = R.drawable.release2,
                                        backgroundColor = R.color.bring_intro_prediction
                                )
                        )
                    }
                    // Four pages, numbered one to four, sharing one background color.
                    INTRO_PANTRY -> {
                        listOf(
                                IntroResourcePage(
                                        message = R.string.PANTRY_VIEW_FEATURE_INTRO_1,
                                        image = R.drawable.prediction1,
                                        backgroundColor = R.color.bring_intro_prediction
                                ),
                                IntroResourcePage(
                                        message = R.string.PANTRY_VIEW_FEATURE_INTRO_2,
                                        image = R.drawable.prediction2,
                                        backgroundColor = R.color.bring_intro_prediction
                                ),
                                IntroResourcePage(
                                        message = R.string.PANTRY_VIEW_FEATURE_INTRO_3,
                                        image = R.drawable.prediction3,
                                        backgroundColor = R.color.bring_intro_prediction
                                ),
                                IntroResourcePage(
                                        message = R.string.PANTRY_VIEW_FEATURE_INTRO_4,
                                        image = R.drawable.prediction4,
                                        backgroundColor = R.color.bring_intro_prediction
                                )
                        )
                    }
                    // Three pages on the offers background color.
                    INTRO_OFFERS -> {
                        listOf(
                                IntroResourcePage(
                                        message = R.string.OFFERS_RELEASE_INTRO1,
                                        image = R.drawable.offers1,
                                        backgroundColor = R.color.bring_intro_offers
                                ),
                                IntroResourcePage(
                                        message = R.string.OFFERS_RELEASE_INTRO2,
                                        image = R.drawable.offers2,
                                        backgroundColor = R.color.bring_intro_offers
                                ),
                                IntroResourcePage(
                                        message = R.string.OFFERS_RELEASE_INTRO3,
                                        image = R.drawable.offers3,
                                        backgroundColor = R.color.bring_intro_offers
                                )
                        )
                    }
                    // Five pages on the connect background color.
                    INTRO_CONNECT -> {
                        listOf(
                                IntroResourcePage(
                                        message = R.string.CONNECT_RELEASE_INTRO1,
                                        image = R.drawable.intro_connect1,
                                        backgroundColor = R.color.bring_intro_connect
                                ),
                                IntroResourcePage(
                                        message = R.string.CONNECT_RELEASE_INTRO2,
                                        image = R.drawable.intro_connect2,
                                        backgroundColor = R.color.bring_intro_connect
                                ),
                                IntroResourcePage(
                                        message = R.string.CONNECT_RELEASE_INTRO3,
                                        image = R.drawable.intro_connect3,
                                        backgroundColor = R.color.bring_intro_connect
                                ),
                                IntroResourcePage(
                                        message = R.string.CONNECT_RELEASE_INTRO4,
                                        image = R.drawable.intro_connect4,
                                        backgroundColor = R.color.bring_intro_connect
                                ),
                                IntroResourcePage(
                                        message = R.string.CONNECT_RELEASE_INTRO5,
                                        image = R.drawable.intro_connect5,
                                        backgroundColor = R.color.bring_intro_connect
                                )
                        )
                    }
                    // Three pages, reusing the connect background color.
                    INTRO_BRACK -> {
                        listOf(
                                IntroResourcePage(
                                        message = R.string.BRACK_INTRO1,
                                        image = R.drawable.intro_brack1,
                                        backgroundColor = R.color.bring_intro_connect
                                ),
                                IntroResourcePage(
                                        message = R.string.BRACK_INTRO2,
                                        image = R.drawable.intro_brack2,
                                        backgroundColor = R.color.bring_intro_connect
                                ),
                                IntroResourcePage(
                                        message = R.string.BRACK_INTRO3,
                                        image = R.drawable.intro_brack3,
                                        backgroundColor = R.color.bring_intro_connect
                                )
                        )

                    }
                    // Three pages on the wallet background color.
                    INTRO_WALLET -> {
                        listOf(
                                IntroResourcePage(
                                        message = R.string.WALLET_INTRO1,
                                        image = R.drawable.wallet_intro1,
                                        backgroundColor = R.color.bring_intro_wallet
                                ),
                                IntroResourcePage(
                                        message = R.string.WALLET_INTRO2,
                                        image = R.drawable.wallet_intro2,
                                        backgroundColor = R.color.bring_intro_wallet
                                ),
                                IntroResourcePage(
                                        message = R.string.WALLET_INTRO3,
                                        image = R.drawable.wallet_intro3,
                                        backgroundColor = R.color.bring_intro_wallet
                                )
                        )
                    }
                    // Two pages, reusing the connect background color.
                    INTRO_BRINGMEISTER -> {
                        listOf(
                                IntroResourcePage(
                                        message = R.string.CONNECT_RELEASE_BRINGMEISTER_INTRO1,
                                        image = R.drawable.intro_bringmeister1,
                                        backgroundColor = R.color.bring_intro_connect
                                ),
                                IntroResourcePage(
                                        message = R.string.CONNECT_RELEASE_BRINGMEISTER_INTRO2,
                                        image = R.drawable.intro_bringmeister2,
                                        backgroundColor = R.color.bring_intro_connect
                                )
                        )
                    }
                    // Three pages, reusing the connect background color.
                    INTRO_SUPERMARKET -> {
                        listOf(
                                IntroResourcePage(
                                        message = R.string.CONNECT_RELEASE_SUPERMARKET_INTRO_1,
                                        image = R.drawable.intro_supermarket1,
                                        backgroundColor = R.color.bring_intro_connect
                                ),
                                IntroResourcePage(
                                        message = R.string.CONNECT_RELEASE_SUPERMARKET_INTRO_2,
                                        image = R.drawable.intro_supermarket2,
                                        backgroundColor = R.color.bring_intro_connect
                                ),
                                IntroResourcePage(
                                        message = R.string.CONNECT_RELEASE_SUPERMARKET_INTRO_3,
                                        image = R.drawable.intro_supermarket3,
                                        backgroundColor = R.color.bring_intro_connect
                                )
                        )
                    }
                    else -> {
                        // Any mode without a case here produces no pages, which ends in an empty
                        // rendered state.
                        emptyList()
                    }
                }

                // Non-tutorial modes all share the default CommonConfig, so only the page list
                // changes between them.
                CommonConfig() to introResourcePages
            }
        }
    }

    /**
     * Builds the tutorial carousel. Every page has a white background, black font, a raw
     * animation, a title and CENTER_CROP scaling; only the first page has no background image. The
     * returned config restyles the skip button text, the next button label and the circle color.
     */
    private fun getReleaseIntroConfig(): Pair<CommonConfig, List<IntroResourcePage>> {

        // A mutable list is needed because a page may be inserted in the middle once the base list
        // exists.
        val pages = mutableListOf(
                IntroResourcePage(
                        message = R.string.CAROUSEL_INTRO_SHOPP_TOGETHER_SUBTITLE,
                        image = R.drawable.ic_intro_foreground,
                        backgroundColor = R.color.bring_white,
                        fontColor = R.color.bring_black,
                        lottieAnimation = R.raw.intro_animation_shopping,
                        title = R.string.CAROUSEL_INTRO_SHOPP_TOGETHER_TITLE,
                        scaleType = ImageView.ScaleType.CENTER_CROP),
                IntroResourcePage(
                        message = R.string.CAROUSEL_INTRO_INSPIRATION_SUBTITLE,
                        image = R.drawable.ic_intro_inspiration_foreground,
                        backgroundColor = R.color.bring_white,
                        fontColor = R.color.bring_black,
                        lottieAnimation = R.raw.intro_animation_inspiration,
                        title = R.string.CAROUSEL_INTRO_INSPIRATION_TITLE,
                        backgroundImage = R.drawable.ic_intro_inspiration_background,
                        scaleType = ImageView.ScaleType.CENTER_CROP),
                IntroResourcePage(
                        message = R.string.CAROUSEL_INTRO_SAVE_MONEY_SUBTITLE,
                        image = R.drawable.ic_intro_foreground,
                        backgroundColor = R.color.bring_white,
                        fontColor = R.color.bring_black,
                        lottieAnimation = R.raw.intro_animation_save_money,
                        title = R.string.CAROUSEL_INTRO_SAVE_MONEY_TITLE,
                        backgroundImage = R.drawable.ic_intro_save_money_background,
                        scaleType = ImageView.ScaleType.CENTER_CROP),
                IntroResourcePage(
                        message = R.string.CAROUSEL_INTRO_LOYALTY_CARD_SUBTITLE,
                        image = R.drawable.ic_intro_foreground,
                        backgroundColor = R.color.bring_white,
                        fontColor = R.color.bring_black,
                        lottieAnimation = R.raw.intro_animation_loyalty,
                        title = R.string.CAROUSEL_INTRO_LOYALTY_CARD_TITLE,
                        backgroundImage = R.drawable.ic_intro_loyalty_background,
                        scaleType = ImageView.ScaleType.CENTER_CROP)

        )
        // insert as third intro-items
        if (connectFeature.isEnabled()) {
            // Index 2 pushes the save money page to index 3 and the loyalty page to index 4,
            // giving five pages when the feature is on and four when it is off.
            pages.add(2,
                    IntroResourcePage(
                            message = R.string.CAROUSEL_INTRO_FREE_TIME_SUBTITLE,
                            image = R.drawable.ic_intro_foreground,
                            backgroundColor = R.color.bring_white,
                            fontColor = R.color.bring_black,
                            lottieAnimation = R.raw.intro_animation_freetime,
                            title = R.string.CAROUSEL_INTRO_FREE_TIME_TITLE,
                            backgroundImage = R.drawable.ic_intro_freetime_background,
                            scaleType = ImageView.ScaleType.CENTER_CROP))
        }
        // Arguments not named here keep their CommonConfig defaults, which are the same defaults
        // every other mode uses.
        val commonConfig = CommonConfig(
                skipButtonTextColor = ResourceOrString(resId = R.color.bring_white, url = null),
                nextButtonText = AndroidResourcePreferredText(resId = R.string.NEXT),
                circleColor = ResourceOrString(resId = R.color.bring_black_50, url = null)
        )

        // toList returns a read-only copy, so later changes to pages cannot affect the returned
        // list.
        return commonConfig to pages.toList()
    }

    /**
     * The view receives every state through render, and close() is the single exit the presenter
     * uses for failures and for an empty remote result.
     */
    interface BringIntroView : BringMvpView<BringIntroViewState> {
        /**
         * Called from the error handlers of each path and on an empty remote result.
         */
        fun close()
    }

    /**
     * Local page description in resource IDs. message, image and backgroundColor are required; the
     * rest default to a white font, no animation, title or background image, and FIT_CENTER.
     */
    private class IntroResourcePage(
            val message: Int,
            val image: Int,
            val backgroundColor: Int,
            val fontColor: Int = R.color.bring_white,
            val lottieAnimation: Int? = null,
            val title: Int? = null,
            val backgroundImage: Int? = null,
            val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    ) {
        /**
         * Two pages are equal only when all eight properties match, comparing the nullable IDs by
         * value and scaleType by identity of the enum constant.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IntroResourcePage) return false

            if (message != other.message) return false
            if (image != other.image) return false
            if (backgroundColor != other.backgroundColor) return false
            if (fontColor != other.fontColor) return false
            if (lottieAnimation != other.lottieAnimation) return false
            if (title != other.title) return false
            if (backgroundImage != other.backgroundImage) return false
            if (scaleType != other.scaleType) return false

            return true
        }

        /**
         * Folds each property into the running result with multiplier 31, using 0 for a null
         * optional ID; for example, message 1 and image 2 give 31 * 1 + 2 = 33 before the next
         * property is folded in. Equal pages therefore always hash equally.
         */
        override fun hashCode(): Int {
            var result = message
            result = 31 * result + image
            result = 31 * result + backgroundColor
            result = 31 * result + fontColor
            result = 31 * result + (lottieAnimation?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (backgroundImage?.hashCode() ?: 0)
            result = 31 * result + scaleType.hashCode()
            return result
        }

        /**
         * Lists all eight properties by name with their raw integer IDs, which makes logged pages
         * comparable field by field.
         */
        override fun toString(): String {
            return "IntroResourcePage(message=$message, image=$image, backgroundColor=$backgroundColor, fontColor=$fontColor, lottieAnimation=$lottieAnimation, title=$title, backgroundImage=$backgroundImage, scaleType=$scaleType)"
        }
    }

}
