/*
 * Turns a stored JSON activator configuration into a view state that is ready to render, and sends
 * the tracking events that the configuration defines. loadActivator reads the file, parses it with
 * Gson, fills trackingEvents from the configuration's trackings map, maps the result to a
 * ViewState and renders it on the main thread. trackEvent depends on that map, so events sent
 * before a successful load send nothing. TrackingEventLookup matches the configuration's JSON keys
 * to TrackingEvent values.
 */
package ch.evtevex.bring.activators.configurable

import androidx.annotation.LayoutRes

import ch.evtevex.bring.R
import ch.evtevex.bring.activators.configurable.model.ConfigurableMargin
import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.persistence.files.BringFileStorage
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

import com.google.gson.Gson
import android.graphics.Color
import ch.evtevex.bring.activators.configurable.model.BringConfigurableConfig
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.utils.extensions.toColor
import ch.evtevex.bring.utils.fromNullableMapOrDefault
import com.airbnb.lottie.LottieDrawable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.Locale

import javax.inject.Inject

class BringConfigurableActivatorPresenter @Inject constructor(
        val fileLocalStore: BringFileStorage,
        val bringTracking: BringTrackingManager,
        val gson: Gson
) : BringMvpBasePresenter<BringConfigurableActivatorView>() {

    /**
     * Written only by loadActivator, and each successful load replaces the whole map.
     * Configuration entries whose key matches no TrackingEvent key are dropped. The map stays
     * empty until a load succeeds.
     */
    var trackingEvents: Map<TrackingEvent, BringConfigurableTracking> = emptyMap()

    /**
     * Loads the activator configuration json behind configJsonUrl and renders it. The tracking
     * events of the configuration are kept for trackEvent. A file that cannot be read or parsed
     * renders the error state.
     */
    fun loadActivator(configJsonUrl: String): Single<ViewState> {
        return fileLocalStore.getPublicFileContent(configJsonUrl)
            .map { json -> gson.fromJson(json, BringConfigurableConfig::class.java)!! }
            .doOnSuccess { config ->
                trackingEvents = config.trackings.orEmpty().entries
                    .mapNotNull { entry ->
                        TrackingEventLookup(entry)?.let { event ->
                            event to BringConfigurableTracking(entry.value.category, entry.value.action, entry.value.label, entry.value.value)
                        }
                    }
                    .toMap()
            }
            .map<ViewState> { config -> mapToViewState(config) }
            .onErrorReturnItem(ViewState.Error)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { viewState ->
                if (viewState is ViewState.Loaded) {
                    // VIEW is tracked only for Loaded. It runs after observeOn, on the main
                    // thread, once trackingEvents holds this configuration's entries.
                    trackEvent(TrackingEvent.VIEW)
                }
                // Rendering is a side effect of the Single, so nothing is rendered until the
                // caller subscribes. With no view attached, the state still reaches the
                // subscriber.
                ifViewAttached { it.render(viewState) }
            }
    }

    /**
     * Texts and images are taken in the language of the device. An unknown layout name gives
     * layout -1, which the view shows as an error.
     */
    private fun mapToViewState(config: BringConfigurableConfig): ViewState.Loaded {
        // The locale is read once, so every localized field is resolved against the same language.
        val locale = Locale.getDefault()
        // Layout names match case-insensitively, so "title_image_one_button" resolves to
        // TITLE_IMAGE_ONE_BUTTON. A loop flag of true gives infinite Lottie repeats, while false
        // or absent gives 0. A missing title or text becomes an empty string, whereas URLs may
        // stay null. Missing margins become a default ConfigurableMargin, and a missing
        // dismissable counts as true.
        return ViewState.Loaded(
            backgroundColor = toColor(Color.WHITE, config.backgroundColor),
            dismissable = config.dismissable ?: true,
            foregroundColor = toColor(Color.BLACK, config.foregroundColor),
            imageUrl = config.imageUrl.fromNullableMapOrDefault(locale),
            layout = Layout.values().firstOrNull { it.name.equals(config.layout, ignoreCase = true) }?.resId ?: -1,
            lottieAnimationUrl = config.lottieAnimationUrl.fromNullableMapOrDefault(locale),
            lottieRepeatCount = if (config.lottieAnimationLoop == true) LottieDrawable.INFINITE else 0,
            primaryButtonLink = config.primaryButtonLink,
            primaryButtonText = StringPreferredText(text = config.primaryButtonText.fromNullableMapOrDefault(locale)),
            resultFromPrimaryButtonLink = config.resultFromPrimaryButtonLink,
            text = config.text.fromNullableMapOrDefault(locale) ?: "",
            title = config.title.fromNullableMapOrDefault(locale) ?: "",
            backgroundImageUrl = config.backgroundImageUrl.fromNullableMapOrDefault(locale),
            buttonMargins = config.buttonMargins ?: ConfigurableMargin(),
            contentMargins = config.contentMargins ?: ConfigurableMargin(),
            imageMargins = config.imageMargins ?: ConfigurableMargin(),
            titleMargins = config.titleMargins ?: ConfigurableMargin(),
        )
    }

    fun trackEvent(trackingEvent: TrackingEvent) {
        // Events with no configured tracking send nothing. Null fields are sent as empty strings.
        trackingEvents[trackingEvent]?.let {
            bringTracking.enqueueSampleDBBringTracking(
                    it.category ?: "",
                    it.action ?: "",
                    it.label ?: "",
                    it.value ?: ""
            )
        }
    }

    /**
     * The key is compared exactly and case-sensitively against the keys in the configuration's
     * trackings map.
     */
    enum class TrackingEvent(val key: String) {
        DISMISS("dismiss"),
        PRIMARY_ACTION("primaryAction"),
        VIEW("view"),
        RESULT_ACTION("resultAction")
    }

    /**
     * Loaded holds values that are already resolved for the locale and filled with defaults. Error
     * stands for any failure to read, parse or map the configuration.
     */
    sealed class ViewState {
        data class Loaded(val backgroundColor: Int,
                          val dismissable: Boolean,
                          val foregroundColor: Int,
                          val imageUrl: String?,
                          @LayoutRes val layout: Int,
                          val lottieAnimationUrl: String?,
                          val lottieRepeatCount: Int,
                          val primaryButtonLink: String?,
                          val primaryButtonText: SafeText,
                          val resultFromPrimaryButtonLink: String?,
                          val text: String,
                          val title: String,
                          val backgroundImageUrl: String?,
                          val buttonMargins: ConfigurableMargin,
                          val contentMargins: ConfigurableMargin,
                          val imageMargins: ConfigurableMargin,
                          val titleMargins: ConfigurableMargin) : ViewState()

        object Error : ViewState()
    }


    /**
     * Configuration layout names select an entry by its name, ignoring case. Adding an entry makes
     * one more layout name valid in mapToViewState.
     */
    enum class Layout(@LayoutRes val resId: Int) {
        TITLE_IMAGE_ONE_BUTTON(R.layout.view_configurable_title_image_button);

        companion object
    }
}
