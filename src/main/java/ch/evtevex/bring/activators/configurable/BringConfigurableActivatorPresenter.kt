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

import javax.inject.Inject

class BringConfigurableActivatorPresenter @Inject constructor(
        val fileLocalStore: BringFileStorage,
        val bringTracking: BringTrackingManager,
        val gson: Gson
) : BringMvpBasePresenter<BringConfigurableActivatorView>() {

    /**
     * Events without an entry here are never tracked, which includes every event while the map is
     * still empty.
     */
    var trackingEvents: Map<TrackingEvent, BringConfigurableTracking> = emptyMap()

    fun trackEvent(trackingEvent: TrackingEvent) {
        // Missing category, action, label or value fields are sent as empty strings.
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
     * The key is compared with configuration keys by TrackingEventLookup.
     */
    enum class TrackingEvent(val key: String) {
        DISMISS("dismiss"),
        PRIMARY_ACTION("primaryAction"),
        VIEW("view"),
        RESULT_ACTION("resultAction")
    }

    sealed class ViewState {
        /**
         * Nullable image, animation and link fields are optional, and the margins apply to each
         * element.
         */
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

        /**
         * Carries no data; the view only needs to know that loading failed.
         */
        object Error : ViewState()
    }


    /**
     * Each value maps a layout name to its layout resource; only one layout exists.
     */
    enum class Layout(@LayoutRes val resId: Int) {
        TITLE_IMAGE_ONE_BUTTON(R.layout.view_configurable_title_image_button);

        companion object
    }
}
