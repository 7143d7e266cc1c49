/*
 * Provides the settings tab of the item detail pager: it hosts a preferences fragment and a button
 * that deletes a user item. On every resume it puts in a fresh preferences fragment. It shows the
 * delete button only when the presenter reports the item as a user item. Pressing the button opens
 * a confirmation dialog, and confirming asks the presenter to remove the item. The presenter
 * reports back through failedToRemoveUserItem, which shows an error toast, or through
 * closeItemDetails. The latter is forwarded to the main view that addItemDetailMainView stored.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.itemdetail.BringItemDetailView
import ch.evtevex.bring.base.activities.base.BringMvpFragment
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.base.views.showErrorToast
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ItemDetailsSettingsFragment : BringMvpFragment<ItemDetailsSettingsView?, ItemDetailsSettingsPresenter?>(), ItemDetailsSettingsView, ItemDetailFragment {

    private val listUuid: String? by lazy { arguments?.getString("listUuid") }
    private val itemId: String? by lazy { arguments?.getString("itemId") }


    /**
     * This stays null until addItemDetailMainView is called. Until then, closeItemDetails does
     * nothing.
     */
    private var itemDetailView: BringItemDetailView? = null

    @Inject
    internal lateinit var itemDetailsSettingsPresenter: ItemDetailsSettingsPresenter

    /**
     * Nothing in this class assigns screenTrackingName, so it stays null.
     */
    override var screenTrackingName: String? = null

    override fun addItemDetailMainView(itemDetailView: BringItemDetailView) {
        this.itemDetailView = itemDetailView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.itemdetail_settings_tab, container, false)
    }

    override fun createPresenter(): ItemDetailsSettingsPresenter? = itemDetailsSettingsPresenter

    override fun onStart() {
        super.onStart()
        val disposable: Disposable = requireView().findViewById<Button>(R.id.removeUserItemButton)
                .clicks()
                .doOnNext {
                    // A new dialog is built on every click. context!! throws if the fragment is no
                    // longer attached.
                    val builder = BringDialog.DialogBuilder(context!!)
                    builder.setMessage(R.string.DELETE_ARTICLE)
                    builder.setAlertButton(R.string.YES_DELETE) {
                        // If either argument is missing, confirming removes nothing and no error
                        // is shown.
                        if (listUuid != null && itemId != null) {
                            itemDetailsSettingsPresenter.removeUserItem(listUuid!!, itemId!!)
                        }
                    }
                    builder.setSecondaryButton(R.string.NO_CHANGED_MIND, null)
                    builder.show()
                }.subscribe()
        addDisposable(disposable)
    }

    override fun onResume() {
        super.onResume()
        // Every resume puts a new preferences fragment into R.id.preferences, replacing the
        // previous one. It shares this fragment's arguments, so it sees the same listUuid and
        // itemId.
        val preferencesFragment = ItemDetailsSettingsPreferencesFragment()
        preferencesFragment.arguments = arguments
        // fragmentManager!! throws if the fragment is not attached when it resumes.
        val transaction = fragmentManager!!.beginTransaction()
        transaction.replace(R.id.preferences, preferencesFragment)
        transaction.commit()
        // A missing itemId is checked as the empty string. For example, with no "itemId" argument,
        // isUserItem("") decides whether the button is VISIBLE or GONE.
        requireView().findViewById<Button>(R.id.removeUserItemButton).visibility = if (itemDetailsSettingsPresenter.isUserItem(itemId ?: "")) View.VISIBLE else View.GONE
    }

    override fun failedToRemoveUserItem() {
        showErrorToast(context, getText(R.string.ERROR))
    }

    override fun closeItemDetails() {
        itemDetailView?.closeItemDetails()
    }

    override fun onRefresh() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
