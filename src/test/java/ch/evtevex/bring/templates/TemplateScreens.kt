/*
 * Drives the template screens through their real views for the jobs tests. Each action is followed
 * by host.settle(), and the next screen is read from host.top, so a cast fails if the expected
 * screen did not come up. List rows are clicked by finding the cell's index in the adapter,
 * scrolling it into view, settling, and then clicking the view holder at that position.
 * openInspirationTab expects the stored user to land on the main view, so callers sign up with a
 * list first.
 */
package ch.evtevex.bring.templates

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.inspirations.ui.BringInspirationStreamNavigationFragment
import ch.evtevex.bring.inspirations.ui.common.InspirationStreamFilterCell
import ch.evtevex.bring.inspirations.ui.common.TemplateCell
import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamFragment
import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider.BottomNavigationItem
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyActivity
import ch.evtevex.bring.templates.ui.templateapply.TemplateApplyItemCell
import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateActivity
import ch.evtevex.bring.templates.ui.templatecreate.selectimage.BringTemplateSelectImageActivity
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.BringTemplateSelectItemActivity
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.SelectTemplateItemCell
import ch.evtevex.bring.templates.ui.templateimport.BringTemplateImportActivity
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton

/* The template screens as a user reaches them (inspiration tab, stream, create, item picker, apply), for the jobs tests. */


internal fun openInspirationTab(): Pair<AppHost, BringInspirationStreamFragment> {
	val host = AppHost().launch()
	val main = host.top as BringMainViewActivity
	// Setting the selected item goes through the bottom navigation like a tap; the settle lets the
	// tab's fragment attach before currentFragment is read.
	main.viewBinding.bottomNavigation.selectedItemId = BottomNavigationItem.INSPIRATION.id
	host.settle()
	val tab = main.currentFragment as BringInspirationStreamNavigationFragment
	// The stream can sit in child fragments at any depth under the tab; streamFragment finds the
	// first one.
	val stream = tab.childFragmentManager.fragments.firstNotNullOf { it.streamFragment() }
	// the first stream of a cold app can take longer than one quiet spell to arrive
	val deadline = System.currentTimeMillis() + 120_000
	// This polls for up to 120 s of wall time, settling in 300 ms quiet spells, until a template
	// card appears. After the deadline it returns anyway, and later lookups of cards fail with
	// their own messages.
	while (stream.inspirationStreamAdapter.cells.none { it is TemplateCell } && System.currentTimeMillis() < deadline) {
		host.settle(quietMillis = 300)
	}
	return host to stream
}

/**
 * Returns this fragment if it is the stream; otherwise it searches the child fragments depth-first
 * and returns null when none match.
 */
internal fun Fragment.streamFragment(): BringInspirationStreamFragment? =
	this as? BringInspirationStreamFragment ?: childFragmentManager.fragments.firstNotNullOfOrNull { it.streamFragment() }

/** The stream's "create template" button. */
internal fun openTemplateCreate(host: AppHost, stream: BringInspirationStreamFragment): BringTemplateCreateActivity {
	stream.binding.fabCreateTemplate.performClick()
	host.settle()
	return host.top as BringTemplateCreateActivity
}

/** "Main ingredients" section → item picker: search each name, tap its tile; back hands them over. */
internal fun chooseMainIngredients(host: AppHost, create: BringTemplateCreateActivity, vararg itemIds: String) {
	// Row 0 of the template items list holds the button that opens the item picker for the main
	// ingredients.
	create.holderAt(host, R.id.rvTemplateItems, 0).itemView.findViewById<View>(R.id.btnEditTemplateItems).performClick()
	host.settle()
	val select = host.top as BringTemplateSelectItemActivity
	for (itemId in itemIds) {
		// The search text filters the picker's tiles; the settle lets the adapter update before
		// its cells are read.
		select.findViewById<EditText>(R.id.selectItemSearch).setText(itemId)
		host.settle()
		// Only a tile whose item id equals the searched name counts; its index in the cells is
		// used as the adapter position.
		val position = select.cellsOf(R.id.selectItemRecyclerView).indexOfFirst { it is SelectTemplateItemCell && it.bringItemId == itemId }
		assertTrue("no tile for $itemId", position >= 0)
		select.holderAt(host, R.id.selectItemRecyclerView, position).itemView.performClick()
		host.settle()
	}
	// back hands the chosen items to the screen that asked for them
	select.onBackPressed()
	host.settle()
	// If back did not return to the create screen, the message prints the screen that is up.
	assertTrue(host.screen(), host.top === create)
}

/**
 * Keeps only the template cards and skips filter and other cells.
 */
internal fun BringInspirationStreamFragment.templateCells(): List<TemplateCell> =
	inspirationStreamAdapter.cells.filterIsInstance<TemplateCell>()

internal fun BringInspirationStreamFragment.clickFilter(host: AppHost, filterId: String) {
	val cells = (binding.rvFilters.adapter as ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter).cells
	// The filter is matched by its cell id, for example "mine" for the user's own templates.
	val position = cells.indexOfFirst { it is InspirationStreamFilterCell && it.id == filterId }
	assertTrue("no filter $filterId in $cells", position >= 0)
	// RecyclerView keeps holders only for rows that are laid out, so the row is scrolled to and
	// settled first; the !! fails if it is still not laid out.
	binding.rvFilters.scrollToPosition(position)
	host.settle()
	binding.rvFilters.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
	host.settle()
}

internal fun BringInspirationStreamFragment.clickTemplate(host: AppHost, title: String) {
	// Titles are compared exactly; if two cards share a title, the first one is clicked.
	val position = inspirationStreamAdapter.cells.indexOfFirst { it is TemplateCell && it.template.title == title }
	assertTrue("no card $title", position >= 0)
	binding.rvInspirations.scrollToPosition(position)
	host.settle()
	binding.rvInspirations.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
	host.settle()
}

internal fun BringTemplateApplyActivity.itemCells(): List<TemplateApplyItemCell> =
	cellsOf(R.id.rvIngredients).filterIsInstance<TemplateApplyItemCell>()

/**
 * The cast fails for a list whose adapter is not a BringBaseRecyclerViewAdapter.
 */
internal fun Activity.cellsOf(recyclerViewId: Int) =
	(findViewById<RecyclerView>(recyclerViewId).adapter as ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter).cells

/**
 * itemCount counts every row, so rvSize - 1 is the last row, which the apply screen tests use for
 * its add button.
 */
internal fun Activity.rvSize(recyclerViewId: Int) = findViewById<RecyclerView>(recyclerViewId).adapter!!.itemCount

internal fun Activity.holderAt(host: AppHost, recyclerViewId: Int, position: Int): RecyclerView.ViewHolder {
	val recyclerView = findViewById<RecyclerView>(recyclerViewId)
	// a tall row ahead can leave the target just below the fold after the first scroll
	repeat(3) {
		if (recyclerView.findViewHolderForAdapterPosition(position) != null) return@repeat
		recyclerView.scrollToPosition(position)
		host.settle()
	}
	// Fails with the position if the row is still not laid out after three rounds.
	return requireNotNull(recyclerView.findViewHolderForAdapterPosition(position)) { "no view at $position" }
}
