/*
 * Shows who last put an item on the list or took it off, and when. On resume, or on refresh while
 * the fragment is at least started, it reads the list and item ids from its arguments and asks the
 * injected presenter to load them. The presenter then calls render with a view model, and render
 * shows exactly one of the loading, content or error panels.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.itemdetail.BringItemDetailView
import ch.evtevex.bring.base.activities.base.BringMvpFragment

import javax.inject.Inject


import timber.log.Timber

class ItemDetailsGeneralFragment : BringMvpFragment<ItemDetailsGeneralView, ItemDetailsGeneralPresenter>(), ItemDetailsGeneralView, ItemDetailFragment {

    @Inject
	lateinit var detailsGeneralPresenter: ItemDetailsGeneralPresenter

    /**
     * Both ids come from the fragment arguments, so if either one is missing, loadData does
     * nothing.
     */
    private val listUuid by lazy { arguments?.getString("listUuid") }
    private val itemId by lazy { arguments?.getString("itemId") }

    override var screenTrackingName: String? = null

    // Views of the layout, looked up where the synthetic properties used to be.
    private val ivLastModifyingUserProfilePicture: android.widget.ImageView
        get() = requireView().findViewById(R.id.ivLastModifyingUserProfilePicture)
    private val tvLastAction: android.widget.TextView
        get() = requireView().findViewById(R.id.tvLastAction)
    private val tvLastModficationDate: android.widget.TextView
        get() = requireView().findViewById(R.id.tvLastModficationDate)
    private val tvLastModifyingUserName: android.widget.TextView
        get() = requireView().findViewById(R.id.tvLastModifyingUserName)

    override fun	onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		retainInstance = false
		return inflater.inflate(R.layout.itemdetail_general_tab, container, false)
	}

	override fun createPresenter(): ItemDetailsGeneralPresenter {
		return detailsGeneralPresenter
	}

	override fun onResume() {
		super.onResume()
		loadData(false)
	}

	/**
	 * pullToRefresh is only logged, so resume and refresh load in exactly the same way.
	 */
	private fun loadData(pullToRefresh: Boolean) {
		Timber.d("loadData() called with: pullToRefresh = [$pullToRefresh] ${hashCode()}")

		// The lazy values are copied to locals so the null check smart-casts them to non-null for
		// the presenter call.
		val listUuid = listUuid
		val bringItemKey = itemId
		if (listUuid != null && bringItemKey != null) {
			detailsGeneralPresenter.loadData(listUuid, bringItemKey)
		}
	}

    override fun addItemDetailMainView(itemDetailView: BringItemDetailView) {

    }

    override fun onRefresh() {
        // Refresh is ignored before the fragment is started, because render finds its views
        // through requireView, which needs the view created in onCreateView.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            loadData(true)
        }
    }

    /**
     * All three panels are hidden first so that only one ends up visible. Loading takes priority
     * over history data, and any other state shows the error panel. For example, a model with
     * loading=false and hasHistoryData=false, such as forNoData, shows the error container.
     */
    override fun render(viewState: ItemDetailsGeneralViewModel) {
        errorViewContainer.visibility = View.GONE
        loadingView.visibility = View.GONE
        contentView.visibility = View.GONE

        when {
            viewState.loading -> loadingView.visibility = View.VISIBLE
            viewState.hasHistoryData -> {
                contentView.visibility = View.VISIBLE

                if (viewState.putOnList) {
                    tvLastAction.text = getText(R.string.ITEM_DETAIL_PUT_ON_LIST_BY)
                } else {
                    tvLastAction.text = getText(R.string.ITEM_DETAIL_REMOVED_FROM_LIST_BY)
                }

                ivLastModifyingUserProfilePicture.setUser(viewState.modifyingUser)

                // isAnonymous is true when the user name is blank, so placeholder text is shown
                // instead of an empty name.
                if (viewState.isAnonymous) {
                    tvLastModifyingUserName.text = getText(R.string.ITEM_DETAIL_HISTORY_ANONYMOUS)
                } else {
                    tvLastModifyingUserName.text = viewState.modifyingUser?.name
                }

                tvLastModficationDate.text = viewState.lastModificationHumanReadable
            }
            else -> errorViewContainer.visibility = View.VISIBLE
        }
	}

}
