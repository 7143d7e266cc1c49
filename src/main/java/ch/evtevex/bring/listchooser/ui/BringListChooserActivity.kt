/*
 * Hosts the list chooser fragment in its own activity and returns the chosen list's UUID to the
 * caller as an OK result. Callers build the launch intent with the companion intent function.
 * onCreate reads that intent's extras into the fields exposed through
 * BringListChooserActivityProtocol. Back, any options item and a selection each finish the
 * activity with the exit transition that matches the presentation option.
 */
package ch.evtevex.bring.listchooser.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.base.model.overrideEnterPendingTransition
import ch.evtevex.bring.base.model.overrideExitPendingTransition
import ch.evtevex.bring.listchooser.databinding.ActivityBringListChooserBinding
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import javax.inject.Inject

class BringListChooserActivity : BringBaseActivity(), BringListChooserActivityProtocol {

    @Inject
    lateinit var bringFirebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    override var titleResId: Int? = null
    override var description: Int? = null
    override var needsToCreateList: Boolean = false

    override var navigationBackwardPresentationOption: NavigationBackwardPresentationOption = NavigationBackwardPresentationOption.CROSS

    override val screenTrackingName: String = "/TemplateApplyChooseList"

    /**
     * Inflated on first access with no locking, so it must first be read on the main thread, as
     * onCreate does. A layout without fragmentContainer fails here, with that resource's name in
     * the message.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_bring_list_chooser, null, false)
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fragmentContainer))
        }
        ActivityBringListChooserBinding(view as ConstraintLayout)
    }

    override fun onBackPressed() {
        finish()
        overrideExitPendingTransition(navigationBackwardPresentationOption)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the fragment transaction below, which adds into R.id.fragmentContainer.
        setContentView(viewBinding)

        // The option from the intent replaces the CROSS default, and that value drives both the
        // enter transition here and the exit transition on every finish.
        navigationBackwardPresentationOption = NavigationBackwardPresentationOption.getExtraFrom(intent, navigationBackwardPresentationOption)
        overrideEnterPendingTransition(navigationBackwardPresentationOption)

        // Missing extras fall back to the generic headline and copy strings, and needsToCreateList
        // defaults to true when absent.
        titleResId = intent.getIntExtra(EXTRA_TITLE, R.string.LIST_CHOOSER_LISTVIEW_HEADLINE)
        description = intent.getIntExtra(EXTRA_DESCRIPTION, R.string.LIST_CHOOSER_LISTVIEW_COPY)
        needsToCreateList = intent.getBooleanExtra(EXTRA_NEEDS_TO_CREATE_LIST, true)

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, BringListChooserFragment(), BringListChooserFragment::class.java.simpleName)
                .commit()
        }
    }

    /**
     * Stores the UUID under the key "listUuid", which the caller's result handling must read with
     * the same key.
     */
    override fun onListSelected(listUuid: String) {
        val intent = Intent().apply {
            putExtra("listUuid", listUuid)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
        overrideExitPendingTransition(navigationBackwardPresentationOption)

    }

    /**
     * Any menu item, not just up navigation, closes the screen and is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        overrideExitPendingTransition(navigationBackwardPresentationOption)
        return true
    }

    override fun onStart() {
        super.onStart()
        bringFirebaseAnalyticsTracker.trackGAEvent(
            "TemplateApply",
            "ListChooser_Open",
            null,
        )
    }

    companion object {

        private const val EXTRA_TITLE = "TITLE"
        private const val EXTRA_DESCRIPTION = "DESCRIPTION"
        private const val EXTRA_NEEDS_TO_CREATE_LIST = "NEEDS_TO_CREATE_LIST"

        fun intent(
            activity: Activity,
            @StringRes title: Int,
            @StringRes description: Int,
            needsToCreateList: Boolean,
        ): Intent {
            // Always CROSS; the extra key used below must be the one
            // NavigationBackwardPresentationOption.getExtraFrom reads in onCreate.
            val presentationOption = NavigationBackwardPresentationOption.CROSS
            return Intent(activity, BringListChooserActivity::class.java).apply {
                putExtra("NAVIGATION_BACKWARD_PRESENTATION_OPTION", presentationOption)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_DESCRIPTION, description)
                putExtra(EXTRA_NEEDS_TO_CREATE_LIST, needsToCreateList)
            }
        }

    }
}
