/*
 * Shows a sponsored product's engagement content in an item detail tab and can open its link. On
 * every resume the fragment asks the presenter to load the engagement action for the item id in
 * its arguments. The presenter looks the action up in the sponsored product manager and passes it
 * back through showAdEngagementActionContent, which fills the title, text and button label and
 * stores the link. The link-out button's clicks are subscribed in onStart. A click opens the
 * stored link only when it is a valid URL, and then the presenter tracks the click.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.itemdetail.BringItemDetailView
import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProduct.SponsoredProductEngagementAction
import ch.evtevex.bring.base.activities.base.BringMvpFragment
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.ui.widgets.BringTextView
import ch.evtevex.bring.ui.widgets.BringTextView700
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ItemDetailsPromotionFragment : BringMvpFragment<ItemDetailsPromotionView, ItemDetailsPromotionPresenter>(), ItemDetailsPromotionView, ItemDetailFragment {

    /**
     * Read lazily from the fragment arguments under "itemId". When it is absent, both content
     * loading and link-out handling are skipped.
     */
    private val itemId: String? by lazy { arguments?.getString("itemId") }

    @Inject
    internal lateinit var promotionPresenter: ItemDetailsPromotionPresenter

    /**
     * Only a non-null action sets this. The null branch leaves it as it was, so it keeps the link
     * from the last non-null load.
     */
    private var link: String? = null

    override val screenTrackingName: String?
        get() = null

    override fun addItemDetailMainView(itemDetailView: BringItemDetailView) {
        // The promotion tab does not interact with the main item detail view
    }

    override fun createPresenter(): ItemDetailsPromotionPresenter = promotionPresenter

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so coming back to the tab reloads the content.
        itemId?.let { promotionPresenter.loadEngagementActionContent(it) }
    }

    override fun showAdEngagementActionContent(sponsoredProductEngagementAction: SponsoredProductEngagementAction?) {
        // A null action blanks only the title and text. The button label and the stored link stay
        // as the last load left them.
        if (sponsoredProductEngagementAction == null) {
            requireView().findViewById<BringTextView700>(R.id.title).text = ""
            requireView().findViewById<BringTextView>(R.id.text).text = ""
        } else {
            requireView().findViewById<BringTextView700>(R.id.title).text = getSponsoredProductEngagementTitle(sponsoredProductEngagementAction)
            requireView().findViewById<BringTextView>(R.id.text).text = getSponsoredProductEngagementText(sponsoredProductEngagementAction)
            link = getSponsoredProductEngagementLink(sponsoredProductEngagementAction)
            requireView().findViewById<Button>(R.id.linkOutButton).text = getAction(sponsoredProductEngagementAction)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.itemdetail_promotion_tab, container, false)
    }


    override fun onStart() {
        super.onStart()
        // A new click subscription is made on each start and handed to addDisposable, so the base
        // fragment holds it.
        val disposable: Disposable = requireView().findViewById<Button>(R.id.linkOutButton).clicks()
                .doOnNext { linkOutClicked() }
                .subscribe()
        addDisposable(disposable)
    }

    private fun getSponsoredProductEngagementTitle(sponsoredProductEngagementAction: SponsoredProductEngagementAction): String? {
        return sponsoredProductEngagementAction.localizedTitle
    }

    private fun getSponsoredProductEngagementText(sponsoredProductEngagementAction: SponsoredProductEngagementAction): String? {
        return sponsoredProductEngagementAction.localizedText
    }

    private fun getSponsoredProductEngagementLink(sponsoredProductEngagementAction: SponsoredProductEngagementAction): String? {
        return sponsoredProductEngagementAction.localizedLink
    }

    private fun getAction(sponsoredProductEngagementAction: SponsoredProductEngagementAction): String? {
        return sponsoredProductEngagementAction.localizedAction
    }

    private fun linkOutClicked() {
        itemId?.let { id ->
            if (URLUtil.isValidUrl(link)) {
                BringOpenUrlHelper.openUrl(context, link)
                // Tracking happens only after the URL has been opened, and only for valid links.
                promotionPresenter.onLinkOutClicked(id)
            }
        }
    }

    override fun onRefresh() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
