/*
 * Runs the Connect account screen as an MVI view: the presenter's view state is rendered as a list
 * of cells, and user actions flow back to it as observable intents. Clicks inside list cells come
 * from streams on the one shared adapter, logout comes from a toolbar menu and confirmation
 * dialog, and loyalty cards arrive through onActivityResult into a relay. The nested Dagger module
 * builds the navigator from this fragment and the partner, then wraps it with the manager and
 * tracking into the interactor behind the injected presenter. Layout setup runs through the
 * managedViewParams callback once the view exists.
 */
package ch.evtevex.bring.connect.ui.account

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectResetManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.common.parseLoyaltyCardFromIntent
import ch.evtevex.bring.connect.ui.setToolbarWithNavController
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.ui.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import com.jakewharton.rxrelay2.PublishRelay
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Inject

class BringConnectAccountFragment :
    BringMviBaseFragment<BringConnectAccountView, BringConnectAccountPresenter>(),
    BringConnectAccountView {

    /**
     * Lazy because the adapter needs requireContext, which throws before the fragment is attached;
     * each intent reads a stream of the same shared adapter.
     */
    override val navigationEventsIntent: Observable<ConnectNavigationWithTracking> by lazy { adapter.navigation }
    override val openLoyaltyCardIntent: Observable<Boolean> by lazy { adapter.openLoyaltyCardOverview }
    override val deleteLoyaltyCardIntent: Observable<Boolean> by lazy { adapter.deleteLoyaltyCard }
    /**
     * A PublishRelay rather than an adapter stream, because new cards come from onActivityResult;
     * it emits only to observers subscribed when a card is pushed.
     */
    override val addLoyaltyCardIntent: PublishRelay<BringLoyaltyCard> = PublishRelay.create()
    override val screenTrackingName: String by lazy {
        connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.ACCOUNT)
    }

    /**
     * One instance serves the intents above, the recycler view and render, so all of them see the
     * same cells.
     */
    private val adapter: BringConnectAccountAdapter by lazy { BringConnectAccountAdapter(requireContext()) }

    /**
     * The callback gets the inflated view; setupRecyclerView reads the view through requireView,
     * so it must run only after inflation.
     */
    override val managedViewParams =
        BringBaseFragment.ManagedViewParams(R.layout.fragment_connect_account) { view ->
            setupRecyclerView()
            setupToolbar(view)
        }

    @Inject
    lateinit var accountPresenter: BringConnectAccountPresenter
    @Inject
    internal lateinit var connectTracking: BringConnectTracking
    @Inject
    internal lateinit var navigator: BringConnectNavigator
    @Inject
    internal lateinit var resetManager: BringConnectResetManager

    override fun createPresenter(): BringConnectAccountPresenter = accountPresenter

    private fun setupToolbar(view: View) {
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setToolbarWithNavController(this@apply, R.string.CONNECT_ACCOUNT_TOOLBAR_TITLE)
            inflateMenu(R.menu.bring_connect_account_menu)
            // Only the logout item is consumed (true); any other item returns false and is left to
            // other handling.
            setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.action_connect_logout) {
                    showLogoutDialog()
                    return@setOnMenuItemClickListener true
                }
                return@setOnMenuItemClickListener false
            }
        }
        // Sent every time the toolbar is set up, so once per view creation.
        connectTracking.trackEventWithBringTracking("UserAccount", "View")
    }

    private fun showLogoutDialog() {
        val logoutDialogBuilder = BringDialog.DialogBuilder(requireContext())
        logoutDialogBuilder.setTitle(R.string.CONNECT_ACCOUNT_LOGOUT)
        logoutDialogBuilder.setMessage(R.string.CONNECT_ACCOUNT_LOGOUT_CONFIRMATION_TEXT)
        // On confirm, the event is tracked first, the partner is then unlinked, and only then does
        // the navigator leave the screen.
        logoutDialogBuilder.setAlertButton(R.string.LOGOUT_YES) { _ ->
            connectTracking.trackEventWithBringTracking("UserAccount", "LogOut")
            resetManager.unlinkPartner()
            navigator.goBack()
        }
        logoutDialogBuilder.setSecondaryButton(R.string.NO_GO_AWAY, null)
        logoutDialogBuilder.show()
    }

    private fun setupRecyclerView() {
        rvConnectAccount.adapter = adapter
        // The two 16dp values are converted to pixels by dip2px; the set passes
        // OrderEntryViewHolder and UserViewHolder as the holder types given to the decoration.
        rvConnectAccount
            .addItemDecoration(VerticalSpaceItemDecoration(0, 0, 16.dip2px(), 16.dip2px(), setOf(
                BringConnectAccountAdapter.OrderEntryViewHolder::class.java,
                BringConnectAccountAdapter.UserViewHolder::class.java
            )))
    }

    /**
     * The whole cell list from each state goes to the adapter; the fragment keeps no state of its
     * own.
     */
    override fun render(viewState: BringConnectAccountViewState) {
        adapter.render(viewState.cells)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data is null when no result came back; the helper also gets the lifecycle and pushes any
        // parsed card into addLoyaltyCardIntent.
        parseLoyaltyCardFromIntent(lifecycle, data, addLoyaltyCardIntent)
    }

    @Module
    abstract class BringConnectAccountBindingsModule {

        @Module(includes = [BringConnectAccountBindingsModule::class])
        companion object {

            @Provides
            @JvmStatic
            fun providesNavigator(fragment: BringConnectAccountFragment, connectPartner: BringConnectPartner): BringConnectNavigator =
                BringConnectNavigator(fragment, connectPartner)

            /**
             * The navigator passed in is the one built above from this fragment, so presenter
             * actions navigate relative to this screen.
             */
            @Provides
            @JvmStatic
            fun providesPresenter(connectManager: BringConnectManager, connectTracking: BringConnectTracking, connectNavigator: BringConnectNavigator,
                                  crashReporting: BringCrashReporting): BringConnectAccountPresenter =
                BringConnectAccountPresenter(crashReporting,
                    BringConnectAccountInteractor(connectNavigator, connectManager, connectTracking))
        }
    }
}

// Views of fragment_connect_account.xml (were kotlinx.android.synthetic)
private val BringConnectAccountFragment.rvConnectAccount: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rvConnectAccount)
/**
 * Each access runs findViewById again and throws through requireView if the view is not created or
 * is already destroyed.
 */
private val BringConnectAccountFragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
