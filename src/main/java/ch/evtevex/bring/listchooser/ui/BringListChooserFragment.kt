/*
 * Shows the user's lists as a selectable list, with the current list marked. It also offers an
 * optional row for creating a new list. Cell taps are pushed into two relays; the subscriptions
 * made in onStart turn them into a navigator call, or into launching the create-list deep link.
 * The create-list screen's result is routed back to the same navigator. Title, description, back
 * icon and the create row come from the hosting activity when it implements
 * BringListChooserActivityProtocol, otherwise from defaults. In light theme the status bar is
 * switched to light appearance while the view exists.
 */
package ch.evtevex.bring.listchooser.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.listchooser.databinding.FragmentBringListChooserBinding
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells.CreateListCell
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells.ListItemCell
import ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells.TextItemCell
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Inject

class BringListChooserFragment : BringBaseFragment() {

    @Inject
    lateinit var navigator: BringListChooserNavigator

    @Inject
    lateinit var userBehaviourTracker: BringUserBehaviourTracking

    @Inject
    lateinit var bringPersonalisationManager: BringPersonalisationManager

    @Inject
    lateinit var listsManager: BringListsManager

    override val screenTrackingName: String
        get() = "/ListChooser"

    val viewBinding: FragmentBringListChooserBinding by viewBinding(FragmentBringListChooserBinding::bind)

    /**
     * Carries the uuid of a tapped list from the adapter to the onStart subscription; a
     * PublishRelay keeps no value, so an emission with no subscriber yet is lost.
     */
    private val listSelectedEvent = PublishRelay.create<String>()

    /**
     * The subscriber ignores the Boolean payload; only the fact that an event was emitted matters.
     */
    private val createListEvent = PublishRelay.create<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_bring_list_chooser, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the light status-bar appearance set in onViewCreated, and only under the same
        // light-theme condition.
        if (isAppLaunchedInLightTheme) {
            updateStatusBar(false)
        }
    }

    override fun onStart() {
        super.onStart()

        // Subscribing here in onStart means relay events reach the navigator only once the
        // fragment has started.
        addDisposable(listSelectedEvent
                .doOnNext { listUuid -> navigator.onListItemSelected(listUuid) }
                .subscribe())

        addDisposable(createListEvent.subscribe {
            userBehaviourTracker.trackListSelectorCreateList()
            // Opens the create-list flow for a result, which createListForActivityResult handles.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/lists/create"))
            intent.putExtra("NAVIGATION_BACKWARD_PRESENTATION_OPTION", NavigationBackwardPresentationOption.BACK)
            createListForActivityResult.launch(intent)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isAppLaunchedInLightTheme) {
            updateStatusBar(true)
        }

        // Falls back to the default headline when the activity does not implement the protocol or
        // returns a null titleResId.
        val title = if (activity is BringListChooserActivityProtocol) {
            (activity as BringListChooserActivityProtocol).titleResId ?: R.string.LIST_CHOOSER_LISTVIEW_HEADLINE
        }
        else {
            R.string.LIST_CHOOSER_LISTVIEW_HEADLINE
        }

        val backNavigationOption = if (activity is BringListChooserActivityProtocol) {
            (activity as BringListChooserActivityProtocol).navigationBackwardPresentationOption
                    ?: NavigationBackwardPresentationOption.CROSS
        }
        else {
            NavigationBackwardPresentationOption.CROSS
        }

        val backNavigationIcon = backNavigationOption.drawable

        // The fragment's own toolbar becomes the hosting activity's support action bar, so the
        // title and home settings below apply to it.
        bringBaseActivity.apply {
            viewBinding.appbar.toolbar.let {
                setSupportActionBar(it)

                supportActionBar?.run {
                    backNavigationIcon?.let {
                        setDisplayHomeAsUpEnabled(true)
                        setDisplayShowHomeEnabled(true)
                        setHomeAsUpIndicator(it)
                    }

                    setTitle(title)
                }
            }
        }

        // Cells are built once from a snapshot of the local store. For example, with lists A and B
        // and current list B, only B's cell gets isSelected true.
        val allUserLists = listsManager.localListStore.allUserLists
        val currentListUuid = listsManager.localListStore.currentBringList.listUuid

        val listItems = allUserLists.map { list: BringUserList ->
            ListItemCell(list.listUuid,
                         list.listName,
                         currentListUuid == list.listUuid)
        }

        val description = if (activity is BringListChooserActivityProtocol) {
            (activity as BringListChooserActivityProtocol).description ?: R.string.LIST_CHOOSER_LISTVIEW_COPY
        }
        else {
            R.string.LIST_CHOOSER_LISTVIEW_COPY
        }

        // Order is fixed: description first, then one cell per list, then the create row. The
        // create row is added only when the activity implements the protocol and needsToCreateList
        // is exactly true.
        val cells = mutableListOf<BringRecyclerViewCell>(TextItemCell(description)).apply {
            addAll(listItems)

            val bringListChooserActivityProtocol = activity as? BringListChooserActivityProtocol
            if (bringListChooserActivityProtocol?.needsToCreateList == true) {
                add(CreateListCell())
            }
        }

        // The adapter receives both relays so that cell clicks are emitted into them.
        val adapter = BringListChooserAdapter(listSelectedEvent, createListEvent)
        with(viewBinding) {
            rvAvailableBringLists.adapter = adapter
            adapter.render(cells)

            rvAvailableBringLists.layoutManager = LinearLayoutManager(requireContext())
            viewBinding.appbar.toolbar.applySystemInset(requireActivity())
            rvAvailableBringLists.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
        }
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val createListForActivityResult: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    requireLifecycleAtLeastStarted {
                        result.data?.getStringExtra("listUuid")?.let { listUuid ->
                            navigator.onListItemSelected(listUuid)
                        }
                    }
                }
            }

    /**
     * Computed once on first access; anything other than night mode "yes", including an undefined
     * night mode, counts as light.
     */
    private val isAppLaunchedInLightTheme: Boolean by lazy {
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
    }

    private fun updateStatusBar(isLight: Boolean) {
        // Passing true gives dark status-bar icons on a light background, and false restores light
        // icons.
        WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightStatusBars =
                isLight
    }
}
