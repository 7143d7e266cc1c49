/*
 * Shows the user's locally stored lists so one can be picked as the target for applying a
 * template, and hands the pick back to the starting screen. The adapter calls back onListSelected,
 * which returns the list's UUID under "selectedListUuid" with RESULT_OK. The up button and back
 * both close the screen without a selection. Every way out uses the same slide-down exit
 * animation.
 */
package ch.evtevex.bring.templates.ui.templateapply.listchooser

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.bring.templates.databinding.ActivityBringTemplateApplyListChooserBinding
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class BringTemplateApplyListChooserActivity : BringBaseActivity(), BringTemplateApplyListChooserAdapter.OnListChosenListener {

    override val screenTrackingName: String = "/TemplateApplyChooseList"

	/**
	 * Inflated on first access, which happens in onCreate; NONE skips locking, so this must only
	 * be read from one thread.
	 */
	val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringTemplateApplyListChooserBinding.inflate(layoutInflater) }

	@Inject lateinit var themeManager: BringListThemeManager
	@Inject lateinit var listsManager: BringListsManager
	@Inject lateinit var bringFirebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(viewBinding.root)
		val toolbar = viewBinding.appbar.toolbar
		toolbar.setTitle(R.string.IMPORT_CHOOSE_LIST_TITLE)
		// The toolbar becomes the action bar, so supportActionBar below can show the up button,
		// whose taps arrive in onOptionsItemSelected as android.R.id.home.
		delegate.setSupportActionBar(toolbar)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)

        // Only lists from the local store are offered, and the adapter shows a header row before
        // them.
        val localLists = listsManager.localListStore.allUserLists
		viewBinding.rvAvailableBringLists.adapter = BringTemplateApplyListChooserAdapter(themeManager, this, localLists)
		viewBinding.rvAvailableBringLists.layoutManager = LinearLayoutManager(this)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean
	{
		// Up is handled here and consumes the event by returning true; every other menu item goes
		// to the superclass.
		return if (item.itemId == android.R.id.home)
		{
			finish()
			setResult(RESULT_CANCELED)
			// 0 gives the screen underneath no enter animation, while this one slides down as it
			// leaves.
			overridePendingTransition(0, R.anim.anim_slide_down)
			true
		}
        else
		{
			super.onOptionsItemSelected(item)
		}
	}

	override fun onBackPressed() {
		super.onBackPressed()
		setResult(RESULT_CANCELED)
		overridePendingTransition(0, R.anim.anim_slide_down)
	}

	override fun onStart() {
		super.onStart()
		// Sent on every start, so coming back from the background counts as another open.
		bringFirebaseAnalyticsTracker.trackGAEvent("TemplateApply", "ListChooser_Open", null)
    }

	override fun onListSelected(listUuid: String) {
		val result = Intent()
		// The chosen list's UUID goes back to the starting screen under this key.
		result.putExtra("selectedListUuid", listUuid)
		setResult(RESULT_OK, result)
		// setResult comes before finish so the result is in place when the activity closes.
		finish()
		overridePendingTransition(0, R.anim.anim_slide_down)
	}
}
