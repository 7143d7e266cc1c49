/*
 * Bottom sheet dialog that shows a menu built from menu items passed in its arguments. newInstance
 * stores the items as a parcelable array, onCreateView creates the adapter, and onViewCreated
 * attaches the adapter and turns each item into an action or divider cell. Callers get picked
 * items from menuItemIntent, which can only be used once onCreateView has set the adapter.
 */
package ch.evtevex.bring.activities.bringview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.Observable

class BringViewBottomMenuSheet : BottomSheetDialogFragment(), BringViewBottomMenuSheetView {

    /**
     * Set in onCreateView. Calling menuItemIntent before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bringViewBottomMenuAdapter: BringViewBottomMenuAdapter

    // dismisses the sheet after a menu item is picked while the activity is resumed
    fun menuItemIntent(): Observable<BringViewMenuItem.ActionMenuItem> =
        bringViewBottomMenuAdapter
            .menuItemIntent
            .doOnNext {
                // If the sheet is detached or the activity is not resumed, the sheet is not
                // dismissed, but the item still reaches subscribers.
                val activity = activity
                if (activity != null && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    dismiss()
                }
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated = inflater.inflate(R.layout.fragment_bring_view_bottom_menu, container)
        bringViewBottomMenuAdapter = BringViewBottomMenuAdapter(inflated.context)
        return inflated
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView()
            .findViewById<RecyclerView>(R.id.rvBottomMenu).also {
                it.adapter = bringViewBottomMenuAdapter
            }
        requireView()
            .findViewById<RecyclerView>(R.id.rvBottomMenu).also {
                it.layoutManager = LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.rvBottomMenu).context)
            }
        // If the arguments or the key are missing, the list is empty and the sheet renders no
        // rows. The when has no else branch, so these two kinds cover every BringViewMenuItem.
        arguments?.getParcelableArray("menuItems")
            ?.map {
                when (val menuItem = it as BringViewMenuItem) {
                    is BringViewMenuItem.ActionMenuItem -> BringViewBottomMenuItemCell(menuItem)
                    is BringViewMenuItem.DividerMenuItem -> BringViewBottomMenuDividerItemCell()
                }
            }.orEmpty().let(bringViewBottomMenuAdapter::render)
    }

    override fun getTheme() = R.style.BottomSheetDialog_Theme

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Items are stored under "menuItems", the same key onViewCreated reads, so the menu can be
         * rebuilt after the fragment is recreated.
         */
        fun newInstance(menuItems: List<BringViewMenuItem>) =
            BringViewBottomMenuSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArray("menuItems", menuItems.toTypedArray())
                }
            }
    }
}
