/*
 * Acts as a function from the home fragment's root view to its binding, looking up each required
 * child in a fixed order and building the binding only when every lookup succeeds. The toolbar's
 * children are resolved by bindToolbar, which uses the same nested checks on the app bar subtree.
 * Both methods keep the ID of the latest lookup in id, so the thrown exception names the view
 * whose lookup came back null. A failure inside bindToolbar propagates out of invoke unchanged.
 */
package ch.evtevex.bring.homeview.home

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringProfilePicturesStackView
import ch.evtevex.bring.homeview.databinding.FragmentHomeViewBinding
import ch.evtevex.bring.homeview.databinding.HomeViewToolbarBinding

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * Creates the [FragmentHomeViewBinding] from the fragment's root view. Fails with the resource name of the
 * first required child view that is missing.
 */
object FragmentHomeViewBindFunction : (View) -> FragmentHomeViewBinding {
    override fun invoke(view: View): FragmentHomeViewBinding {
        // id is reassigned before each lookup; when a check fails, the fall-through to the throw
        // still holds that view's ID.
        var id = R.id.bringSwipeRefreshLayout
        val bringSwipeRefreshLayout: SwipeRefreshLayout? = ViewBindings.findChildViewById(view, id)
        if (bringSwipeRefreshLayout != null) {
            // The root itself must be a CoordinatorLayout; any other type fails this cast with a
            // ClassCastException rather than the missing-view message.
            val rootLayout = view as CoordinatorLayout
            id = R.id.fgItemDetails
            val fgItemDetails: FragmentContainerView? = ViewBindings.findChildViewById(view, id)
            if (fgItemDetails != null) {
                id = R.id.fgItemSearch
                val fgItemSearch: FragmentContainerView? = ViewBindings.findChildViewById(view, id)
                if (fgItemSearch != null) {
                    id = R.id.rvMainView
                    val rvMainView: RecyclerView? = ViewBindings.findChildViewById(view, id)
                    if (rvMainView != null) {
                        id = R.id.scrimLayer
                        val scrimLayer: FrameLayout? = ViewBindings.findChildViewById(view, id)
                        if (scrimLayer != null) {
                            id = R.id.toolbarLayout
                            val toolbarLayout: View? = ViewBindings.findChildViewById(view, id)
                            if (toolbarLayout != null) {
                                // rootLayout fills two slots of the binding, and the toolbar part
                                // is bound only after all six direct lookups have passed.
                                return FragmentHomeViewBinding(
                                    rootLayout,
                                    bringSwipeRefreshLayout,
                                    rootLayout,
                                    fgItemDetails,
                                    fgItemSearch,
                                    rvMainView,
                                    scrimLayer,
                                    bindToolbar(toolbarLayout)
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested checks returned null; for example a missing
        // rvMainView leaves id at R.id.rvMainView.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Lookups here search inside toolbarLayout, not the fragment root, and follow the same
     * fail-on-first-missing order.
     */
    private fun bindToolbar(toolbarLayout: View): HomeViewToolbarBinding {
        // The toolbar include must have an AppBarLayout as its root, which also fills two slots of
        // the returned binding.
        val appBarLayout = toolbarLayout as AppBarLayout
        var id = R.id.clHome
        val clHome: CollapsingToolbarLayout? = ViewBindings.findChildViewById(toolbarLayout, id)
        if (clHome != null) {
            // flUsers is required in the layout but not kept in the binding
            id = R.id.flUsers
            if (ViewBindings.findChildViewById<FrameLayout>(toolbarLayout, id) != null) {
                id = R.id.ivHeader
                val ivHeader: ImageView? = ViewBindings.findChildViewById(toolbarLayout, id)
                if (ivHeader != null) {
                    id = R.id.pvUsers
                    val pvUsers: BringProfilePicturesStackView? = ViewBindings.findChildViewById(toolbarLayout, id)
                    if (pvUsers != null) {
                        id = R.id.toolbar
                        val toolbar: Toolbar? = ViewBindings.findChildViewById(toolbarLayout, id)
                        if (toolbar != null) {
                            id = R.id.tvBackHomeList
                            val tvBackHomeList: FrameLayout? = ViewBindings.findChildViewById(toolbarLayout, id)
                            if (tvBackHomeList != null) {
                                id = R.id.tvExpandedTitle
                                val tvExpandedTitle: TextView? = ViewBindings.findChildViewById(toolbarLayout, id)
                                if (tvExpandedTitle != null) {
                                    return HomeViewToolbarBinding(
                                        appBarLayout,
                                        appBarLayout,
                                        clHome,
                                        ivHeader,
                                        pvUsers,
                                        toolbar,
                                        tvBackHomeList,
                                        tvExpandedTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a missing tvExpandedTitle reports R.id.tvExpandedTitle after the six
        // earlier checks have passed.
        throw NullPointerException("Missing required view with ID: " + toolbarLayout.resources.getResourceName(id))
    }
}
