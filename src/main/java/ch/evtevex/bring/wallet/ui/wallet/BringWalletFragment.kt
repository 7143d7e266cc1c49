/*
 * Shows the wallet's cells in a grid or in a single-column list and connects the toolbar to
 * navigation. The managedViewParams callback reads the column count, chooses spacing and span
 * sizes from it, and attaches the adapter to the list. Each call to render passes the state's
 * cells to that adapter and stops the pull-to-refresh spinner. onViewCreated sets up the toolbar's
 * title, up behaviour and close icon, then hands the nav controller to the navigator.
 */
package ch.evtevex.bring.wallet.ui.wallet

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.recyclerview.decorators.GridItemDecoration
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.databinding.FragmentBringWalletBinding
import ch.evtevex.bring.wallet.ui.BringWalletNavigator
import com.squareup.picasso.Picasso
import javax.inject.Inject

class BringWalletFragment : BringMviBaseFragment<BringWalletView, BringWalletPresenter>(), BringWalletView {

    @Inject lateinit var navigator: BringWalletNavigator

    @Inject lateinit var picasso: Picasso
    @Inject lateinit var walletTrackingManager: BringWalletTrackingManager

    override var managedViewParams = BringBaseFragment.ManagedViewParams(layout = R.layout.fragment_bring_wallet) {
        // The column count comes from a resource, so it can change with the configuration. Any
        // value above one switches to the grid decoration, and the same value sets the span count
        // below.
        val columnCount = resources.getInteger(R.integer.bring_wallet_column_count)
        // Both gaps are 8 dp converted to pixels with dip2px, so the spacing looks the same on
        // every screen density.
        val verticalSpace = (8).dip2px
        val horizontalSpace = (8).dip2px
        if (columnCount > 1) {

            binding.rvWallet.addItemDecoration(
                    GridItemDecoration(
                            horizontalSpaceDp = horizontalSpace,
                            verticalSpaceDp = verticalSpace,
                            horizontalMarginPx = resources.getDimensionPixelSize(R.dimen.bring_screen_margin),
                            verticalMarginPx = resources.getDimensionPixelSize(R.dimen.bring_screen_margin),
                            columnSize = columnCount
                    )
            )
        } else {
            // In single-column mode, the view holder classes listed in excludedViewHolderClasses
            // get no spacing from this decoration.
            binding.rvWallet.addItemDecoration(VerticalSpaceItemDecoration(
                    horizontalSpaceDp = horizontalSpace,
                    verticalSpaceDp = verticalSpace,
                    horizontalMarginPx = resources.getDimensionPixelSize(R.dimen.bring_screen_margin),
                    verticalMarginPx = resources.getDimensionPixelSize(R.dimen.bring_screen_margin),
                    excludedViewHolderClasses = setOf(BringWalletAdapter.LoyaltyCardViewHolder::class.java, BringWalletAdapter.VoucherViewHolder::class.java, BringTextViewHolder::class.java)
            ))
        }

        val gridLayoutManager = GridLayoutManager(activity, columnCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The lookup indexes the adapter's cells directly, so it relies on those cells
                    // matching the positions the RecyclerView asks about. For example, with three
                    // columns a type 0 cell takes 1 of 3 spans, while a type 1 cell takes all 3
                    // and so sits on a row of its own.
                    val viewType = walletAdapter.cells[position].viewType
                    // view types 0 and 2 take a single column, all others fill the whole row
                    return if (viewType == 0 || viewType == 2) 1 else columnCount
                }
            }
        }

        binding.rvWallet.layoutManager = gridLayoutManager
        binding.rvWallet.adapter = walletAdapter
    }

    override var screenTrackingName: String = "/Wallet"

    private val binding: FragmentBringWalletBinding by viewBinding(FragmentBringWalletBinding::bind)
    /**
     * The adapter is built lazily on first access. It reads the injected picasso and
     * walletTrackingManager at that point, so it must not be touched before injection, or the
     * lateinit reads throw.
     */
    private val walletAdapter: BringWalletAdapter by lazy {
        BringWalletAdapter(usage = BringWalletAdapter.Usage.WALLET, picasso = picasso, walletTrackingManager = walletTrackingManager)
    }

    override fun render(viewState: BringWalletViewState) {
        // Every new state ends the refresh indicator, whatever cells it holds.
        binding.swipeRefreshLayout.isRefreshing = false
        walletAdapter.render(viewState.cells)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()

        // The fallback runs when navigating up has nothing left to pop. It finishes the host
        // activity if one is attached and returns true so the up event counts as handled.
        val appBarConfiguration = AppBarConfiguration(
                navController.graph,
                fallbackOnNavigateUpListener = {
                    when {
                        activity != null -> activity?.finish()
                    }
                    true
                })
        binding.appbar.toolbar.setTitle(R.string.WALLET_SCREEN_TITLE)

        binding.appbar.toolbar.setupWithNavController(navController, appBarConfiguration)

        // The close icon is set after setupWithNavController so that it replaces the icon that
        // call applies for the current destination.
        binding.appbar.toolbar.setNavigationIcon(R.drawable.bring_ic_close_body)

        navigator.registerNavController(navController)
    }

}
