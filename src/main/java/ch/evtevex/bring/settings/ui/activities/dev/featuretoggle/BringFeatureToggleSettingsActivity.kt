/*
 * Runs a developer screen that lists feature toggle types, and optionally their variants, in a
 * RecyclerView driven by an MVI presenter. The activity feeds the presenter three intent streams:
 * an initial load plus swipe refreshes, the adapter's toggle events, and reset requests that popup
 * dialogs push into a shared subject. The presenter sends view states back through render, which
 * flattens the cell holders into one flat cell list for the adapter. The adapter is a lateinit
 * field set in onCreate, so featureToggleSettingsEvents fails if it is called before onCreate has
 * run.
 */
package ch.evtevex.bring.settings.ui.activities.dev.featuretoggle

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.views.dialog.BringMaterialSimpleListAdapter
import ch.evtevex.bring.base.views.dialog.BringMaterialSimpleListItem
import ch.evtevex.bring.settings.databinding.ActivityDevFeatureToggleSettingsBinding
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

class BringFeatureToggleSettingsActivity :
    BringMviBaseActivity<BringFeatureToggleSettingsView, BringFeatureToggleSettingsPresenter>(),
    BringFeatureToggleSettingsView {

    override val screenTrackingName = "BringFeatureToggleSettingsActivity"

    /**
     * The binding is inflated on first access. NONE skips locking, so it must only be touched from
     * the main thread.
     */
    private val viewBinding: ActivityDevFeatureToggleSettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDevFeatureToggleSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Both popup dialogs feed reset events into this subject. As a PublishSubject, it delivers
     * only events emitted after a subscriber attaches.
     */
    private val resetFeatureToggles: PublishSubject<FeatureToggleResetEvent> = PublishSubject.create()
    private lateinit var featureToggleSettingsAdapter: BringFeatureToggleSettingsAdapter
    /**
     * This holds the most recently shown dialog so that the list item callbacks can dismiss it.
     * Opening another dialog overwrites it.
     */
    private var dialog: MaterialDialog? = null

    /**
     * Events pass through unchanged. A ToggleTypeMoreClicked event also opens a per-toggle dialog
     * as a side effect of the doOnNext, which runs for each subscription to the returned stream.
     */
    override fun featureToggleSettingsEvents(): Observable<FeatureToggleEvent> =
        featureToggleSettingsAdapter.featureToggleEvents
            .share()
            .doOnNext {
                if (it is FeatureToggleEvent.ToggleTypeMoreClicked) {
                    val toggleType = it.toggleType
                    val dialogAdapter = BringMaterialSimpleListAdapter(
                        callback = object : BringMaterialSimpleListAdapter.Callback {
                            override fun onMaterialListItemSelected(position: Int, item: BringMaterialSimpleListItem) {
                                // The dialog adds only one item, "Clear assignment", so position 0
                                // is that item. It emits the toggle type's featureId and id for
                                // the presenter to reset. Any selection closes the dialog.
                                if (position == 0) {
                                    resetFeatureToggles.onNext(
                                        FeatureToggleResetEvent.ResetToggleAssignment(
                                            toggleType.featureToggleTypeResponse.featureId,
                                            toggleType.featureToggleTypeResponse.id,
                                        ),
                                    )
                                }
                                dialog?.dismiss()
                            }
                        },
                    )

                    // The colours are resolved against the current theme at click time, so each
                    // new dialog picks up the active theme.
                    val primaryTextColor = getColor(R.color.textcolor_primary)
                    val background = getColor(R.color.popup_background)

                    dialogAdapter.add(
                        BringMaterialSimpleListItem(
                            icon = VectorDrawableCompat.create(resources, R.drawable.ic_baseline_delete_24, null)!!,
                            content = "Clear assignment",
                            contentColor = primaryTextColor,
                            backgroundColor = background,
                        ),
                    )
                    // show builds and displays the dialog at once. Storing it lets the callback
                    // above dismiss it.
                    dialog = MaterialDialog(this).show {
                        title(text = toggleType.featureToggleName)
                        negativeButton(R.string.CANCEL)
                        customListAdapter(dialogAdapter)
                    }
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)

        setToolbar("Feature Toggle Settings")

        // This initialises the lateinit adapter that featureToggleSettingsEvents reads.
        featureToggleSettingsAdapter = BringFeatureToggleSettingsAdapter(context = this)

        with(viewBinding.rvFeatureToggleSettingsView) {
            adapter = featureToggleSettingsAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // The toolbar takes the system inset, and the list gets the bottom inset as padding so its
        // last rows can scroll clear of the system bar.
        viewBinding.appbar.toolbar.applySystemInset(this)
        viewBinding.rvFeatureToggleSettingsView.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dev_feature_toggle_settings_view_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This follows the same dialog pattern as the per-toggle menu. Its single item, at
            // position 0, emits ResetAll instead of a per-toggle reset.
            R.id.showMoreMenu -> {
                val dialogAdapter = BringMaterialSimpleListAdapter(
                    callback = object : BringMaterialSimpleListAdapter.Callback {
                        override fun onMaterialListItemSelected(position: Int, item: BringMaterialSimpleListItem) {
                            if (position == 0) {
                                resetFeatureToggles.onNext(FeatureToggleResetEvent.ResetAll)
                            }
                            dialog?.dismiss()
                        }
                    },
                )

                val primaryTextColor = getColor(R.color.textcolor_primary)
                val background = getColor(R.color.popup_background)

                dialogAdapter.add(
                    BringMaterialSimpleListItem(
                        icon = VectorDrawableCompat.create(resources, R.drawable.ic_baseline_delete_24, null)!!,
                        content = "Reset all assignments",
                        contentColor = primaryTextColor,
                        backgroundColor = background,
                    ),
                )
                dialog = MaterialDialog(this).show {
                    title(text = "Options")
                    negativeButton(R.string.CANCEL)
                    customListAdapter(dialogAdapter)
                }
                return true
            }
        }
        // Returning false for other items leaves them to default handling.
        return false
    }

    /**
     * just(true) fires once at subscription to trigger the first load. Each swipe then adds
     * another true. share lets several subscribers use one swipe listener. The merge keeps running
     * after just completes.
     */
    override fun refreshIntent(): Observable<Boolean> {
        return Observable.merge(
            Observable.just(true)
                .doOnComplete { Timber.d("loading feature toggle settings completed") },
            viewBinding.featureToggleSwipeRefreshLayout.refreshes()
                .doOnNext { Timber.d("refreshing feature toggle settings view") }
                .map { true },
        ).share()
    }

    override fun render(viewState: BringFeatureToggleSettingsViewState) {
        // Every state stops the swipe spinner, because each refresh ends in some new state.
        viewBinding.featureToggleSwipeRefreshLayout.isRefreshing = false
        viewBinding.rvFeatureToggleSettingsView.visibility = View.VISIBLE
        // An Error state shows a toast and still renders its cell holder below.
        if (viewState is BringFeatureToggleSettingsViewState.Error) {
            showToastDialog(ToastDialogType.GENERIC_ERROR)
        }
        // For the configuration holder, each type cell is followed by its variants only when it is
        // open, and a LegendCell is added at the end. For example, type A open with 3 variants and
        // type B closed gives [A, v1, v2, v3, B, LegendCell], which is 6 cells.
        featureToggleSettingsAdapter.render(
            when (viewState.cellHolder) {
                is FeatureToggleSettingCellHolder.LoadingCellHolder -> listOf(viewState.cellHolder.cell)

                is FeatureToggleSettingCellHolder.ErrorCellHolder -> listOf(viewState.cellHolder.cell)

                is FeatureToggleSettingCellHolder.NoDataCellHolder -> listOf(viewState.cellHolder.cell)

                is FeatureToggleSettingCellHolder.ConfigurationCellHolder -> viewState.cellHolder
                    .featureToggleTypeCellHolders
                    .map { featureToggleTypeCellHolder ->
                        if (featureToggleTypeCellHolder.featureToggleTypeCell.featureToggleTypeViewModel.isOpen) {
                            listOf(featureToggleTypeCellHolder.featureToggleTypeCell) + featureToggleTypeCellHolder.variants
                        } else {
                            listOf(featureToggleTypeCellHolder.featureToggleTypeCell)
                        }
                    }
                    .flatten()
                    .plus(LegendCell)
            },
            afterCellsUpdate = {
                viewBinding.rvFeatureToggleSettingsView.post {
                    // This is posted so that decorations are recomputed after the adapter update
                    // is applied, not while it is still in progress.
                    viewBinding.rvFeatureToggleSettingsView.invalidateItemDecorations()
                }
            },
        )
    }

    /**
     * The subject itself is returned, so the presenter receives reset events from both dialogs.
     */
    override fun resetFeatureToggleAssignmentOverwritesIntent(): PublishSubject<FeatureToggleResetEvent> =
        resetFeatureToggles
}
