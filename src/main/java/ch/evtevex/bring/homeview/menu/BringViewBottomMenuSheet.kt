/*
 * A bottom sheet that shows a menu list. onCreateView inflates the layout and creates the adapter.
 * onViewCreated then attaches that adapter to the recycler view and renders one cell for each menu
 * item passed in the arguments. Picks come out through menuItemIntent, which runs MenuItemConsumer
 * on each emission. Because the adapter is created in onCreateView, both onViewCreated and
 * menuItemIntent depend on that call having happened first.
 */
package ch.evtevex.bring.homeview.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.homeview.databinding.FragmentBringViewBottomMenuBinding
import ch.evtevex.bring.homeview.home.viewstate.BringViewMenuItem
import ch.evtevex.bring.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxjava3.core.Observable

class BringViewBottomMenuSheet : BottomSheetDialogFragment() {

	/**
	 * Assigned only in onCreateView, so reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var bringViewBottomMenuAdapter: BringViewBottomMenuAdapter

	/**
	 * The picked menu items; a pick dismisses the sheet while the activity is resumed. Read it only
	 * after the view was created (showNow), since it comes from the adapter.
	 */
	val menuItemIntent: Observable<BringViewMenuItem.ActionMenuItem>
		get() = bringViewBottomMenuAdapter
			.menuItemIntent
			.doOnNext(MenuItemConsumer(this))

	private val viewBinding: FragmentBringViewBottomMenuBinding by viewBinding(FragmentBringViewBottomMenuBinding::bind)

	override fun getTheme() = R.style.BottomSheetDialog_White

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.fragment_bring_view_bottom_menu, container)
		// The adapter gets the inflated view's context, so its cells use this sheet's theme.
		bringViewBottomMenuAdapter = BringViewBottomMenuAdapter(view.context)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewBinding.rvBottomMenu.also { rvBottomMenu ->
			rvBottomMenu.adapter = bringViewBottomMenuAdapter
			rvBottomMenu.layoutManager = LinearLayoutManager(rvBottomMenu.context)
		}
		val menuItems = arguments?.getParcelableArray(MENU_ARGS_KEY)
			?.map { item ->
				(item as BringViewMenuItem).run {
					when (this) {
						is BringViewMenuItem.ActionMenuItem -> BringViewBottomMenuItemCell(this)
						is BringViewMenuItem.DividerMenuItem -> BringViewBottomMenuDividerItemCell
					}
				}
			}

		bringViewBottomMenuAdapter.render(menuItems ?: emptyList())
	}

	companion object {
		/**
		 * The arguments key whose parcelable array is read in onViewCreated.
		 */
		private const val MENU_ARGS_KEY = "menuItems"
	}
}
