/*
 * Lets the user pick an icon for one list item, named by the "listUuid" and "itemKey" intent
 * extras, from a grid of sections or of search results. onCreate reads the item's current icon and
 * name from a blocking list content snapshot and renders the first cells. onStart subscribes to
 * search text, item clicks and section clicks; each event updates BringAssignItemViewModel and
 * re-renders the adapter from getCells. In "selectOnly" mode the chosen key is kept here and
 * returned as the activity result; otherwise the presenter applies the change to the list.
 */
package ch.evtevex.bring.activities.assignicon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.decorators.GridDividerDecoration
import ch.evtevex.bring.ui.widgets.BringTextView500
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxbinding3.widget.textChanges
import timber.log.Timber
import javax.inject.Inject

/**
 * Serves as its own MVP view; the presenter is injected and handed back from createPresenter.
 */
class BringAssignIconActivity : BringMvpBaseActivity<BringAssignIconView, BringAssignIconPresenter>(), BringAssignIconView {

	@Inject lateinit var presenter: BringAssignIconPresenter
	@Inject lateinit var listContManager: BringListContentManager
	@Inject lateinit var bringIconLoader: BringIconLoader

	/**
	 * use the intent parameters "listUuid" and "itemKey" to define what content is shown
	 */
	private val listUuid: String? by lazy { intent.getStringExtra("listUuid") }
	/**
	 * Required: onCreate finishes at once when this is null or blank, before any view model or
	 * adapter is built.
	 */
	private val itemKey: String? by lazy { intent.getStringExtra("itemKey") }

	/**
	 * Both lateinit fields are only assigned in onCreate after the itemKey check passes.
	 */
	private lateinit var assignItemViewModel: BringAssignItemViewModel
	private lateinit var bringAssignItemAdapter: BringAssignItemAdapter

	/**
	 * Starts as the item's user icon id, or its item id when it has none. Select-only selections
	 * and resetIcon overwrite it, and setResultAndFinish compares it with itemKey.
	 */
	private var selectedIconKey: String? = null
	private var itemName: String? = null
	/**
	 * Read from resources in setupRecyclerView, which must run before getCells because getCells
	 * uses this value as a modulo divisor.
	 */
	private var columnCount = 0

	override fun closeView() {
		finish()
	}

	override fun updateHeaderIconIgnoringItemDetails(iconKey: String, name: String?) {
		bringIconLoader.loadIconIgnoreItemDetailsInto(iconKey, findViewById<ImageView>(R.id.ivBringItemIcon))
		findViewById<BringTextView500>(R.id.tvBringItemName).text = name
	}

	override fun failure() {
		showErrorToast(this, getText(R.string.ERROR))
	}

	/**
	 * Clearing the search field also makes the textChanges stream in onStart emit and re-render.
	 */
	override fun resetSelection() {
		assignItemViewModel.resetSelection()
		finishSearch()
	}

	override fun finishSearch() {
		findViewById<EditText>(R.id.selectItemSearch).setText("")
		UiUtil.hideSoftKeyboard(this, findViewById<RecyclerView>(R.id.selectItemRecyclerView).windowToken)
	}

	/**
	 * When true, choices are only recorded locally and returned as the result, not written to the
	 * list.
	 */
	private val selectIconOnly: Boolean by lazy { intent.getBooleanExtra("selectOnly", false) }

	override fun createPresenter(): BringAssignIconPresenter {
		return presenter
	}

	override val screenTrackingName: String = "/AssignIconView"

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.bring_assign_icon_menu, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.resetIcon -> {
				resetIcon()
				true
			}
			android.R.id.home -> {
				setResultAndFinish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	/**
	 * In select-only mode this sets selectedIconKey back to itemKey, so setResultAndFinish later
	 * returns an empty "ASSIGNED_ICON".
	 */
	private fun resetIcon() {
		if (selectIconOnly) {
			selectedIconKey = itemKey
			presenter.resetIconSelectionOnly(itemKey, itemName)
		} else {
			presenter.resetIcon(listUuid, itemKey)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_assign_icon)

		// Guards the itemKey!! used further down.
		if (itemKey.isNullOrBlank()) {
			finish()
			return
		}

		bringAssignItemAdapter = BringAssignItemAdapter(bringIconLoader)
		assignItemViewModel = BringAssignItemViewModel(listContManager.getListContentSnapshotBlocking())

		findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.ASSIGN_ICON)
		setSupportActionBar(findViewById(R.id.toolbar))
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)

		setupRecyclerView()

		findViewById<EditText>(R.id.selectItemSearch).setOnEditorActionListener { v, _, _ ->
			UiUtil.hideSoftKeyboard(v.context, v.windowToken)
			true
		}

		//determine the current icon of the item
		val currentBringItem = listContManager.getListContentSnapshotBlocking().getItemByItemId(itemKey!!)
		if (currentBringItem != null) {
			selectedIconKey = if (currentBringItem.hasUserIconItemId()) {
				currentBringItem.userIconItemId
			} else {
				currentBringItem.itemId
			}
			itemName = currentBringItem.name
		}

		// Renders the initial grid before any search or click stream exists.
		val cells = getCells(assignItemViewModel)
		bringAssignItemAdapter.render(cells, assignItemViewModel.isSearching)
	}

	private fun setupRecyclerView() {
		findViewById<RecyclerView>(R.id.selectItemRecyclerView).adapter = bringAssignItemAdapter
		// Must be read before the divider decoration and the GridLayoutManager are built from it.
		columnCount = resources.getInteger(R.integer.bring_column_count)
		findViewById<RecyclerView>(R.id.selectItemRecyclerView).addItemDecoration(
				GridDividerDecoration(
						dip2px(1.5f),
						columnCount,
						setOf(BringAssignItemAdapter.AssignBringItemViewHolder::class.java)
				))
		findViewById<RecyclerView>(R.id.selectItemRecyclerView).addItemDecoration(AssignItemSectionDecorator(this))
		findViewById<RecyclerView>(R.id.selectItemRecyclerView).setHasFixedSize(true)
		(findViewById<RecyclerView>(R.id.selectItemRecyclerView).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
		val gridLayoutManager = GridLayoutManager(this, columnCount)
		findViewById<RecyclerView>(R.id.selectItemRecyclerView).layoutManager = gridLayoutManager
		// Cells of view types 1, 2 and 3 fill a full row of columnCount spans; every other type
		// takes one column.
		gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			override fun getSpanSize(position: Int): Int {
				// these view types span the whole row
				return when (bringAssignItemAdapter.getItemViewType(position)) {
					2,
					1,
					3 -> columnCount
					else -> 1
				}
			}
		}
	}

	override fun onStart() {
		super.onStart()

		// Runs on every start, so the header is refilled after the activity returns to the
		// foreground.
		if (selectedIconKey != null && itemName != null) {
			updateHeaderIconIgnoringItemDetails(selectedIconKey!!, itemName)
		}

		// Blank text, such as "  ", is searched as "", so the view model leaves search mode and
		// the sections come back.
		addDisposable(
				findViewById<EditText>(R.id.selectItemSearch).textChanges().doOnNext { searchText ->
					val searchString = searchText.toString()
					if (searchString.isNotNullOrBlank()) {
						assignItemViewModel.search(searchString)
						bringAssignItemAdapter.render(getCells(assignItemViewModel), assignItemViewModel.isSearching)
					} else {
						assignItemViewModel.search("")
						bringAssignItemAdapter.render(getCells(assignItemViewModel), assignItemViewModel.isSearching)
					}
				}.subscribe()
		)
		// Errors from the click streams are only logged; the subscriptions end with the activity's
		// disposables.
		addDisposable(bringAssignItemAdapter.onItemClicked
				.doOnNext { this.selectItem(it) }
				.subscribe({}, { throwable -> Timber.e(throwable) })
		)
		addDisposable(bringAssignItemAdapter.onSectionClicked
				.doOnNext { this.selectViewSection(it) }
				.subscribe({}, { throwable -> Timber.e(throwable) })
		)
	}

	/**
	 * Clears any active search first, so the render below shows the sections again with the new
	 * selection.
	 */
	private fun selectItem(selectedBringItem: BringAssignItemViewItem) {
		if (assignItemViewModel.isSearching) {
			assignItemViewModel.search("")
		}
		assignItemViewModel.selectItem(selectedBringItem)
		val cells = getCells(assignItemViewModel)
		bringAssignItemAdapter.render(cells, assignItemViewModel.isSearching)
		// Only select-only mode updates selectedIconKey; the other path passes listUuid and
		// itemKey to the presenter.
		if (selectIconOnly) {
			selectedIconKey = selectedBringItem.key
			presenter.onChangeIconOfBringItemSelectionOnly(itemName, selectedBringItem.item)
		} else {
			presenter.onChangeIconOfBringItem(listUuid, itemKey, selectedBringItem.item)
		}
	}

	private fun selectViewSection(section: BringAssignItemViewSection) {
		assignItemViewModel.sectionOpenClose(section)
		val cells = getCells(assignItemViewModel)
		bringAssignItemAdapter.render(cells, assignItemViewModel.isSearching)
	}

	override fun onBackPressed() {
		setResultAndFinish()
	}

	/**
	 * creates a list of cells that are displayed in the bringAssignItemAdapter
	 */
	private fun getCells(assignItemViewModel: BringAssignItemViewModel): List<BringRecyclerViewCell> {
		// The second argument to each item cell is its column: with columnCount 4, the item at
		// index 5 gets column 1.
		val cells = ArrayList<BringRecyclerViewCell>()
		val isSearching = assignItemViewModel.isSearching
		if (isSearching) {
			val items = assignItemViewModel.filteredItems.map { BringAssignItemViewItem(it) }
			items.forEachIndexed { index, it ->
				cells.add(BringAssignIconItemCell(it, index % columnCount, 4))
			}
		} else {
			val sections = assignItemViewModel.sections
			for (section in sections) {
				cells.add(BringAssignIconSectionCell(section))
				// An open section gives a header, then its items or one empty cell, then a footer;
				// a closed section gives only its header.
				if (section.isOpen) {
					if (section.items.isEmpty()) {
						cells.add(BringAssignIconEmptySectionCell(section))
					} else {
						val items = section.items
						items.forEachIndexed { index, bringAssignViewItem ->
							cells.add(BringAssignIconItemCell(bringAssignViewItem, index % columnCount, 0))
						}
					}
					cells.add(BringAssignIconSectionFooterCell(section))
				}
			}
		}
		return cells
	}

	/**
	 * A result is only set in select-only mode. When the selection equals itemKey ignoring case,
	 * the result is empty; otherwise it is the selected key, which is null when the item was not
	 * found.
	 */
	private fun setResultAndFinish() {
		if (selectIconOnly) {
			val resultIntent = Intent()
			if (selectedIconKey.equals(itemKey, ignoreCase = true)) {
				resultIntent.putExtra("ASSIGNED_ICON", "")
			} else {
				resultIntent.putExtra("ASSIGNED_ICON", selectedIconKey)
			}
			setResult(RESULT_OK, resultIntent)
		}
		finish()
		// Called after finish so that the back animation pair is used for this exit.
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
	}

	/**
	 * Neither builder adds extras, so callers must put "itemKey" on the intent, or onCreate closes
	 * the screen.
	 */
	object DeeplinkIntents {

		@JvmStatic
		fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
			return buildTaskStackForDeeplink(context, BringAssignIconActivity::class.java)
		}

		@JvmStatic
		fun intentForInternalDeepLinkMethod(context: Context): Intent {
			return Intent(context, BringAssignIconActivity::class.java)
		}
	}

	companion object
}
