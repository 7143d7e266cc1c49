/*
 * Collects thumbs up or thumbs down feedback for a feature cell. The constructor subscribes to
 * taps on both icons, while render only stores the cell's section state. Each tap reads that state
 * for its analytics label key and then forwards it to the relay. Both taps track the event, record
 * offers-on-main feedback as given in user settings and then emit the stored state, so the
 * receiver gets the same object for either choice.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.view.View
import android.widget.ImageView

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.BringViewFeatureFeedbackCell
import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionViewHolder
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

class FeatureFeedbackViewHolder<VS : BringBaseSectionViewHolder.BringSectionViewHolderRenderable>(override val containerView: View,
                                                                                                 bringUserSettings: BringUserSettings,
                                                                                                 googleAnalyticsTracker: BringGoogleAnalyticsTracker,
                                                                                                 private val feedbackClicked: PublishRelay<VS>)
    : BringBaseViewHolder<BringViewFeatureFeedbackCell<VS>>(containerView), LayoutContainer {

    /**
     * Set by render. A tap before the first render throws, because the lateinit property is still
     * unassigned.
     */
    lateinit var viewState: VS

    init {
        containerView.findViewById<ImageView>(R.id.ivThumbsUp).apply {

            clicks()
                    .doOnNext {
                        // The positive label is built from the state's key under the "Experiments"
                        // category.
                        googleAnalyticsTracker.trackEvent("Experiments", BringGoogleAnalyticsTracker.EXPERIMENTS.LABEL_POSITIVE(viewState.key));
                        bringUserSettings.setOffersOnMainFeedback(true)
                        feedbackClicked.accept(viewState)
                    }
                    .subscribe()

        }

        containerView.findViewById<ImageView>(R.id.ivThumbsDown).apply {

            clicks()
                    .doOnNext {
                        // Same steps as the thumbs up handler, but with the negative label.
                        googleAnalyticsTracker.trackEvent("Experiments", BringGoogleAnalyticsTracker.EXPERIMENTS.LABEL_NEGATIVE(viewState.key));
                        bringUserSettings.setOffersOnMainFeedback(true)
                        feedbackClicked.accept(viewState)

                    }
                    .subscribe()

        }

    }

    override fun render(cellItem: BringViewFeatureFeedbackCell<VS>, payloads: List<Any>?) {
        viewState = cellItem.sectionState
    }


}
