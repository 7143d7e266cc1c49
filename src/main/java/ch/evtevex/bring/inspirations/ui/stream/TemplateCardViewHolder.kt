/*
 * Binds a TemplateCell to a template card and turns taps on the card into
 * InspirationStreamTemplateEvent values that it pushes to the relays passed in. The init block
 * subscribes every click stream once per holder, and each stream ends when the parent view
 * detaches. render stores the current template in bringTemplateViewModel, and the streams read
 * that field when a tap arrives rather than when they subscribe, so a recycled holder reports the
 * template it last rendered. The actions button opens a popup whose items are shown according to
 * the template's permissions and whose selections go to the remove, save or edit relays.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat

import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.inspirations.R
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModel
import ch.evtevex.bring.ui.BringEmojiCompat
import ch.evtevex.bring.ui.recyclerview.BringImpressionTracker
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.widgets.showSnackAndCopyToClipboard
import ch.evtevex.bring.ui.widgets.BringTextView
import ch.evtevex.bring.ui.widgets.BringTextView500
import ch.evtevex.bring.utils.VisibilityUtil

import com.jakewharton.rxbinding3.appcompat.dismisses
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.view.longClicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.extensions.LayoutContainer

/**
 * The Disposables returned by subscribe are dropped; the subscriptions end through takeUntil on
 * the parent's detaches instead.
 */
@SuppressLint("CheckResult")
class TemplateCardViewHolder(
    override val containerView: View,
    private val parent: View,
    private val picasso: Picasso,
    openTemplate: PublishRelay<InspirationStreamTemplateEvent>,
    openLinkOutUrl: PublishRelay<InspirationStreamTemplateEvent>,
    shareTemplate: PublishRelay<InspirationStreamTemplateEvent>,
    private val removeTemplate: PublishRelay<InspirationStreamTemplateEvent>,
    private val saveTemplate: PublishRelay<InspirationStreamTemplateEvent>,
    private val editTemplate: PublishRelay<InspirationStreamTemplateEvent>,
    shopTemplate: PublishRelay<InspirationStreamTemplateEvent>,
    developmentMode: FeatureToggle,
    private val impressionTrackers: List<BringImpressionTracker>
) : BringBaseViewHolder<TemplateCell>(containerView), LayoutContainer {

    /**
     * Set only by render, so it is null until the first bind.
     */
    var bringTemplateViewModel: BringTemplateViewModel? = null
        private set

    init {
        // debounce emits only after 100 ms pass with no further tap, so a burst of taps yields one
        // open event for the last tap. Because of the debounce, openTemplate receives these events
        // on RxJava's computation scheduler.
        itemView.clicks()
                .debounce(100, TimeUnit.MILLISECONDS)
                .takeUntil(parent.detaches())
                .map { InspirationStreamTemplateEvent(itemView, bringTemplateViewModel!!) }
                .subscribe(openTemplate)

        // Feeds the same openTemplate relay as a card tap, but without debounce, and the event
        // still carries the whole card as its view.
        containerView.findViewById<AppCompatTextView>(R.id.btnAddIngredients).clicks()
                .takeUntil(parent.detaches())
                .map { InspirationStreamTemplateEvent(itemView, bringTemplateViewModel!!) }
                .subscribe(openTemplate)

        // observeOn is needed because debounce emits off the main thread, and the popup must be
        // built and shown on the UI thread.
        containerView.findViewById<ImageButton>(R.id.btnTemplateActions).clicks()
                .debounce(100, TimeUnit.MILLISECONDS)
                .takeUntil(parent.detaches())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { shopPopup(containerView.findViewById<ImageButton>(R.id.btnTemplateActions)) }

        // Link-out and share events carry the tapped button as their view, not the whole card.
        containerView.findViewById<AppCompatTextView>(R.id.btnOpenTemplateUrl).clicks()
                .takeUntil(parent.detaches())
                .map { InspirationStreamTemplateEvent(containerView.findViewById<AppCompatTextView>(R.id.btnOpenTemplateUrl), bringTemplateViewModel!!) }
                .subscribe(openLinkOutUrl)

        containerView.findViewById<AppCompatTextView>(R.id.btnShareTemplate).clicks()
                .takeUntil(parent.detaches())
                .map { InspirationStreamTemplateEvent(containerView.findViewById<AppCompatTextView>(R.id.btnShareTemplate), bringTemplateViewModel!!) }
                .subscribe(shareTemplate)

        // A tap passes only when a rendered template has shoppableTemplateEnabled set; the elvis
        // makes a null view model count as not shoppable.
        containerView.findViewById<AppCompatTextView>(R.id.btnShopTemplate).clicks()
                .takeUntil(parent.detaches())
                .filter { bringTemplateViewModel?.shoppableTemplateEnabled ?: false }
                .map { InspirationStreamTemplateEvent(containerView.findViewById<AppCompatTextView>(R.id.btnShopTemplate), bringTemplateViewModel!!) }
                .subscribe(shopTemplate)

        // In development mode a long press copies the template id
        if (developmentMode.isEnabled()) {
            // The filter drops presses made before the first render. The empty subscribe keeps the
            // doOnNext side effect running.
            itemView.longClicks()
                    .takeUntil(parent.detaches())
                    .filter { bringTemplateViewModel != null }
                    .doOnNext { showSnackAndCopyToClipboard(containerView, "Template ID", bringTemplateViewModel!!.templateUuid) }
                    .subscribe()
        }
    }

    /**
     * Rebinds every view on the card from cellItem; payloads are ignored, so each update redraws
     * the whole card.
     */
    override fun render(cellItem: TemplateCell, payloads: List<Any>?) {
        val template = cellItem.template
        // Stored before the views are filled, so this holder's click streams report the new
        // template.
        bringTemplateViewModel = template

        containerView.findViewById<AppCompatTextView>(R.id.tvTemplateListName).text = BringEmojiCompat.emojify(template.name)
        // A null author is shown as empty text.
        containerView.findViewById<BringTextView500>(R.id.tvTemplateListAuthor).text = BringEmojiCompat.emojify(template.author ?: "")

        // The attribution row is gone when attribution is null; its text is set either way.
        VisibilityUtil.toggleVisibilityGone(containerView.findViewById<BringTextView>(R.id.tvPromotionAttribution), template.attribution != null)
        containerView.findViewById<BringTextView>(R.id.tvPromotionAttribution).text = BringEmojiCompat.emojify(template.attribution)

        // Read once into a local so that the null check also covers the load call.
        val imageUrl = template.imageUrl
        if (imageUrl != null) {
            picasso.load(imageUrl)
                    .fit()
                    .centerCrop()
                    .into(containerView.findViewById<ImageView>(R.id.ivTemplateImage))
        } else {
            // Without a URL, the bundled fallback drawable replaces any image left from the
            // template this holder showed before.
            containerView.findViewById<ImageView>(R.id.ivTemplateImage).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.template_bring_fallback))
        }

        // The link-out button is visible only when linkOutUrl is set. Its label and the
        // add-ingredients label come from the template type.
        VisibilityUtil.toggleVisibilityGone(containerView.findViewById<AppCompatTextView>(R.id.btnOpenTemplateUrl), template.linkOutUrl != null)
        containerView.findViewById<AppCompatTextView>(R.id.btnOpenTemplateUrl).text = template.type.linkout
        containerView.findViewById<AppCompatTextView>(R.id.btnAddIngredients).text = template.type.addIngredientsButtonTemplate

        // The shop row follows shoppableTemplateEnabled, which matches the filter on
        // btnShopTemplate clicks.
        containerView.findViewById<LinearLayout>(R.id.llShopTemplateOnline).visibility = if (!template.shoppableTemplateEnabled) View.GONE else View.VISIBLE

        // Each tracker is told of this bind after all views are filled.
        for (impressionTracker in impressionTrackers) {
            impressionTracker.onBindView(this)
        }
    }

    /**
     * Builds a new PopupMenu on each tap of the actions button, anchored to the given view.
     */
    private fun shopPopup(btnRemoveTemplateList: View) {
        val popup = PopupMenu(btnRemoveTemplateList.context, btnRemoveTemplateList)
        val inflater = popup.menuInflater

        inflater.inflate(R.menu.bring_template_stream_menu, popup.menu)
        // Each item shows only when the template permits that action; with no template set, all
        // three are hidden.
        popup.menu.findItem(R.id.menuDeleteTemplateList).isVisible = bringTemplateViewModel?.canDelete() ?: false
        popup.menu.findItem(R.id.menuSaveTemplateList).isVisible = bringTemplateViewModel?.canSave() ?: false
        popup.menu.findItem(R.id.menuEditTemplateList).isVisible = bringTemplateViewModel?.canEdit() ?: false

        // This subscription ends when the popup is dismissed or the parent detaches. After
        // debounce, the relays receive events on a background scheduler.
        popup.itemClicks()
                .takeUntil(popup.dismisses())
                .debounce(10, TimeUnit.MILLISECONDS)
                .takeUntil(parent.detaches())
                .filter { bringTemplateViewModel != null }
                .subscribe {
                    // Any other item id is ignored, and each accepted event carries the whole card
                    // as its view.
                    when (it.itemId) {
                        R.id.menuDeleteTemplateList -> removeTemplate.accept(InspirationStreamTemplateEvent(itemView, bringTemplateViewModel!!))
                        R.id.menuSaveTemplateList -> saveTemplate.accept(InspirationStreamTemplateEvent(itemView, bringTemplateViewModel!!))
                        R.id.menuEditTemplateList -> editTemplate.accept(InspirationStreamTemplateEvent(itemView, bringTemplateViewModel!!))
                    }
                }

        // Shown only after the item-click subscription is in place, so a selection can't arrive
        // before it.
        popup.show()
    }
}
