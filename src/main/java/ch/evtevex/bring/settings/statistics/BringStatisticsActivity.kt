/*
 * Shows the year-in-review statistics screen for a single year, which onCreate reads from the
 * "year" extra. onStart subscribes to the presenter's load and to the adapter's click streams. The
 * presenter then calls render, which hands the cells to the RecyclerView adapter. It also rebuilds
 * a separate LinearLayout (llSharable) that holds fresh copies of every shareable cell. Sharing
 * draws either that whole layout or one grouped container into a bitmap, writes it as a PNG to a
 * temp file off the main thread, and sends it with ACTION_SEND through a file-provider URI. Image
 * sharing relies on render having run first, because shareableViewHolder and its containers only
 * exist after a render.
 */
package ch.evtevex.bring.settings.statistics

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.app.TaskStackBuilder
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.LinearLayoutManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.helpers.BringFileProvider
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator
import ch.evtevex.bring.settings.databinding.ActivityStatisticsBinding
import ch.evtevex.bring.settings.databinding.ViewStatsFooterBinding
import ch.evtevex.bring.settings.databinding.ViewStatsHeaderBinding
import ch.evtevex.bring.settings.databinding.ViewStatsMemberBinding
import ch.evtevex.bring.settings.databinding.ViewStatsMoneySavedBinding
import ch.evtevex.bring.settings.databinding.ViewStatsMonthlyUseBinding
import ch.evtevex.bring.settings.databinding.ViewStatsRecipeBinding
import ch.evtevex.bring.settings.databinding.ViewStatsShopperHeaderBinding
import ch.evtevex.bring.settings.databinding.ViewStatsTopItemsBinding
import ch.evtevex.bring.settings.databinding.ViewStatsTopShopperBinding
import ch.evtevex.bring.settings.databinding.ViewStatsTreesSavedBinding
import ch.evtevex.bring.templates.ui.BringShareTemplateHelper
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding

import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.util.Optional

import javax.inject.Inject

/**
 * Acts as both the MVP host activity and the BringStatisticsView the presenter renders into; the
 * click streams it consumes come from BringStatisticsAdapter.
 */
class BringStatisticsActivity : BringMvpBaseActivity<BringStatisticsView, BringStatisticsPresenter>(), BringStatisticsView {

    @Inject
    lateinit var fileProvider: BringFileProvider

    @Inject
    lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    @Inject
    lateinit var iconLoader: BringIconLoader

    @Inject
    internal lateinit var picasso: Picasso

    @Inject
    lateinit var presenter: BringStatisticsPresenter

    @Inject
    lateinit var shareTemplateHelper: BringShareTemplateHelper

    /**
     * Replaced on every render; it stays null until the first render, in which case shareItemImage
     * finds no view and ends with an empty Optional instead of sharing.
     */
    private var shareableViewHolder: ShareableViewHolder? = null

    @Inject
    lateinit var userBehaviourTracker: BringUserBehaviourTracking

    /**
     * Last rendered state, kept so shareYearInReview can label the share with the presenter's year
     * rather than only the requested one.
     */
    private var viewState: BringStatisticsPresenter.ViewState? = null
    /**
     * Lazy with no synchronisation, so the binding must only be touched from the main thread, as
     * all of its uses here are.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityStatisticsBinding.inflate(layoutInflater) }
    private val adapter by lazy { BringStatisticsAdapter(picasso, iconLoader) }
    /**
     * Holds the current year until onCreate resolves the intent extra; the load in onStart and the
     * tracking calls both read it.
     */
    private var yearForStatistics: BringStatisticYear = BringStatisticDefaults.currentYear

    override val screenTrackingName = "/StatisticsView"

    /**
     * Returns the injected presenter instead of building a new one, so presenter state comes from
     * the dependency graph.
     */
    override fun createPresenter(): BringStatisticsPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)

        // A missing extra, or one that matches no entry's value (for example "1999" when no entry
        // has that value), falls back to currentYear.
        val year = this.intent.extras?.getString("year")
        yearForStatistics = year?.let { rawYear -> BringStatisticYear.entries.firstOrNull { yearOption -> yearOption.value == rawYear } }
                ?: BringStatisticDefaults.currentYear

        // The toolbar title is the formatted string with the resolved year's value inserted.
        this.setToolbar(this.getString(R.string.YIR_VIEW_TITLE, yearForStatistics.value))

        viewBinding.rvStatistics.layoutManager = LinearLayoutManager(this)
        viewBinding.rvStatistics.adapter = adapter

        // Insets: the toolbar takes the system inset and the list gets bottom padding so its last
        // cells are not hidden behind the navigation bar.
        viewBinding.toolbar.applySystemInset(this)
        viewBinding.rvStatistics.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    override fun render(viewState: BringStatisticsPresenter.ViewState) {
        this.viewState = viewState

        adapter.render(viewState.cells)

        // Clearing the layout and creating a new holder on each render keeps repeated renders from
        // stacking duplicate copies, and keeps the identifier-to-container map in step with the
        // views actually attached.
        viewBinding.llSharable.removeAllViews()
        shareableViewHolder = ShareableViewHolder(this, viewBinding.llSharable)

        // Only cells that implement IsShareable are copied, and viewType picks the matching
        // adapter view holder to bind a detached view; any type not listed yields null and is
        // skipped.
        viewState.cells
                .filter { it is IsShareable }
                .forEach { cell ->
                    val view: View? = when (cell.viewType) {
                        0 -> {
                            val headerBinding = ViewStatsHeaderBinding.inflate(layoutInflater, viewBinding.llSharable, false)
                            BringStatisticsAdapter.HeaderViewHolder(headerBinding, picasso)
                                    .render(cell as HeaderCell)

                            headerBinding.root
                        }

                        1 -> {
                            val shopperHeaderBinding = ViewStatsShopperHeaderBinding.inflate(layoutInflater, viewBinding.llSharable, false)
                            BringStatisticsAdapter.ShopperHeaderViewHolder(shopperHeaderBinding)
                                    .render(cell as ShopperHeaderCell)

                            shopperHeaderBinding.root
                        }

                        // Type 2 is a static section title, so the cell's data is not bound at
                        // all.
                        2 -> {
                            layoutInflater.inflate(
                                    R.layout.view_stats_top_shopper_section_title,
                                    viewBinding.llSharable,
                                    false)
                        }

                        3 -> {
                            val topShopperBinding = ViewStatsTopShopperBinding.inflate(layoutInflater, viewBinding.llSharable, false)
                            BringStatisticsAdapter.TopShopperViewHolder(topShopperBinding, picasso)
                                    .render(cell as TopShopperCell)

                            topShopperBinding.root
                        }

                        4 -> {
                            val memberBinding = ViewStatsMemberBinding.inflate(layoutInflater, viewBinding.llSharable, false)
                            BringStatisticsAdapter.MemberViewHolder(memberBinding, picasso)
                                    .render(cell as MemberCell)

                            memberBinding.root
                        }

                        6 -> {
                            val moneySavedBinding = ViewStatsMoneySavedBinding.inflate(layoutInflater, viewBinding.llSharable, false)
                            BringStatisticsAdapter.MoneySavedViewHolder(moneySavedBinding)
                                    .render(cell as MoneySavedCell)

                            moneySavedBinding.root
                        }

                        8 -> {
                            val treesSavedBinding = ViewStatsTreesSavedBinding.inflate(layoutInflater, viewBinding.llSharable, false)
                            BringStatisticsAdapter.TreesSavedViewHolder(treesSavedBinding)
                                    .render(cell as TreesSavedCell)

                            treesSavedBinding.root
                        }

                        9 -> {
                            val recipeBinding = ViewStatsRecipeBinding.inflate(layoutInflater, viewBinding.llSharable, false)
                            BringStatisticsAdapter.RecipeViewHolder(recipeBinding, picasso)
                                    .render(cell as RecipeCell)

                            recipeBinding.root
                        }

                        7 -> {
                            val topItemsBinding = ViewStatsTopItemsBinding.inflate(layoutInflater, viewBinding.llSharable, false)
                            BringStatisticsAdapter.TopItemsViewHolder(topItemsBinding, iconLoader)
                                    .render(cell as TopItemsCell)

                            topItemsBinding.root
                        }

                        5 -> {
                            val monthlyUseBinding = ViewStatsMonthlyUseBinding.inflate(layoutInflater, viewBinding.llSharable, false)
                            BringStatisticsAdapter.MonthlyUseViewHolder(
                                            monthlyUseBinding,
                                            resources.getDimensionPixelSize(R.dimen.statistics_bar_height))
                                    .render(cell as MonthlyUseCell)

                            monthlyUseBinding.root
                        }

                        // The footer copy ignores the cell's own data and always renders a
                        // FooterCell built from the next year's value and false, with a null
                        // second holder argument.
                        13 -> {
                            val footerBinding = ViewStatsFooterBinding.inflate(layoutInflater, viewBinding.llSharable, false)
                            BringStatisticsAdapter.FooterViewHolder(footerBinding, null)
                                    .render(FooterCell(BringStatisticDefaults.nextYear.value, false))

                            footerBinding.root
                        }

                        else -> null
                    }

                    // When a cell carries a share handle, the first cell with a given identifier
                    // creates the container at that point in llSharable, and later cells with the
                    // same identifier are appended to it. For example, cells A(x), B(no handle),
                    // C(x) give llSharable the children [container x: A, C] and then B.
                    if (view != null) {
                        shareableViewHolder!!.run {
                            if (cell is SharableImageHandleProvider) {
                                // Cells sharing the same handle are grouped in one container
                                val identifier = cell.shareHandle.uniqueIdentifier
                                val container = if (shareableViews.containsKey(identifier)) {
                                    shareableViews[identifier] as LinearLayout
                                } else {
                                    val newContainer = LayoutInflater.from(context)
                                            .inflate(R.layout.view_stats_sharable_item_container, parent, false) as LinearLayout
                                    shareableViews[identifier] = newContainer
                                    parent.addView(newContainer)

                                    newContainer
                                }

                                container.addView(view)
                            } else {
                                parent.addView(view)
                            }
                        }
                    }
                }
    }

    /**
     * Because the subscriptions are made in onStart, the load and the click handlers are set up
     * again each time the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        // The progress dialog is dismissed on both success and error by doOnEvent. Only a true
        // result is tracked as an open, and false shows the generic error toast and closes the
        // screen. An error reaches the empty handler, so it only dismisses the dialog.
        addDisposable(
                presenter.loadYearInReview(yearForStatistics)
                        .doOnSubscribe { showProgressDialog() }
                        .doOnEvent { _, _ -> dismissProgressDialog() }
                        .doOnSuccess { isSuccess -> if (isSuccess) userBehaviourTracker.trackYiROpen(yearForStatistics.value) }
                        .subscribe({ isSuccess ->
                            if (!isSuccess) {
                                showToastDialog(ToastDialogType.GENERIC_ERROR)
                                finish()
                            }
                        }, { })
        )

        // Opens a new instance of this same activity on top of the current one, passing the
        // clicked year as the "year" extra that onCreate parses; the current screen stays in the
        // back stack.
        addDisposable(
                adapter.previousYearClicked
                        .doOnNext { year ->
                            startActivity(
                                    Intent(this@BringStatisticsActivity, BringStatisticsActivity::class.java).apply {
                                        putExtra("year", year)
                                    })
                        }
                        .subscribe({ }, { })
        )

        // Every share click is tracked first, then the handle picks the action. A FULL_REPORT
        // image shares the whole llSharable, any other image type shares only the container
        // grouped under its identifier, and a recipe share maps its Intent to Any and turns errors
        // into Unit.
        addDisposable(
                adapter.shareItemClicked
                        .doOnNext { handle ->
                            userBehaviourTracker.trackYiRShare(handle.trackingValue)
                        }
                        .flatMapSingle<Any> { handle ->
                            when (handle) {
                                is ShareItemHandle.ImageShareHandle -> {
                                    when (handle.shareType) {
                                        ShareItemHandle.ImageShareHandle.ImageShareType.FULL_REPORT -> shareImage()
                                        else -> shareItemImage(handle.uniqueIdentifier)
                                    }
                                }
                                is ShareItemHandle.RecipeShareHandle -> {
                                    shareRecipe(handle).map<Any> { it }.onErrorReturnItem(Unit)
                                }
                            }
                        }
                        .subscribe({ }, { })
        )

        addDisposable(
                adapter.linkClicked
                        .doOnNext { url ->
                            BringOpenUrlHelper.openUrl(this@BringStatisticsActivity, url)
                        }
                        .subscribe({ }, { })
        )
    }

    /**
     * Captures all of llSharable as it is currently laid out; the share sheet is launched only if
     * the PNG was written.
     */
    private fun shareImage(): Single<Optional<Uri>> {
        val file = fileProvider.getTempSharingFile()
        val bitmap = viewBinding.llSharable.drawToBitmap()
        return saveBitmap(bitmap, file)
                .doOnSuccess { if (it.isPresent) shareYearInReview(file) }
    }

    /**
     * The container is filled with the view background colour before drawing so the PNG is not
     * see-through, and is reset to transparent right afterwards. An unknown identifier leaves the
     * bitmap null, which saveBitmap turns into an empty Optional.
     */
    private fun shareItemImage(identifier: String): Single<Optional<Uri>> {
        val file = fileProvider.getTempSharingFile()
        val bitmap = shareableViewHolder?.shareableViews
                ?.get(identifier)
                ?.let { sharableView ->
                    sharableView.setBackgroundColor(getColor(R.color.view_background))
                    sharableView.drawToBitmap()
                }
        // Restore the transparent background after drawing
        shareableViewHolder?.shareableViews
                ?.get(identifier)
                ?.setBackgroundColor(getColor(android.R.color.transparent))

        return saveBitmap(bitmap, file)
                .doOnSuccess { if (it.isPresent) shareYearInReview(file) }
    }

    /**
     * Results in an empty Optional, without touching the disk, when there is no bitmap or the file
     * URI has no path. Otherwise it writes the PNG on the computation scheduler and turns any
     * write failure into an empty Optional, so callers check isPresent before sharing.
     */
    private fun saveBitmap(bitmap: Bitmap?, file: File): Single<Optional<Uri>> {
        val uri = Uri.fromFile(file)
        val filepath = uri?.path
        return if (bitmap != null && filepath != null) {
            Single.fromCallable<Optional<Uri>> {
                // The quality value of 100 has no effect for PNG because it is lossless; the
                // stream is closed by use even if compress throws.
                FileOutputStream(filepath).use { stream -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream) }
                Optional.of(uri)
            }
                    .subscribeOn(Schedulers.computation())
                    .onErrorReturnItem(Optional.empty())
        } else {
            Single.just(Optional.empty())
        }
    }

    /**
     * The template helper builds the share Intent from the recipe's link, title and image, with
     * the fixed "Recipe" argument and the year-in-review feature; the activity starts it only when
     * the Single succeeds.
     */
    private fun shareRecipe(handle: ShareItemHandle.RecipeShareHandle): Single<Intent> {
        return shareTemplateHelper.shareTemplate(
                handle.recipeLink,
                handle.title,
                handle.imageUrl,
                "Recipe",
                BringShareTextWithDeeplinkCreator.Feature.YEAR_IN_REVIEW)
                .doOnSuccess {
                    startActivity(it)
                }
    }

    /**
     * Uses the year from the rendered state when there is one, otherwise the year requested in the
     * intent, for both the analytics label and the share message.
     */
    private fun shareYearInReview(file: File) {
        val year = viewState?.year ?: yearForStatistics.value

        firebaseAnalyticsTracker.run {
            // The event label is the year appended to the text exactly as written, including its
            // leading space.
            trackGAEvent("StatisticsView", " SocialShare-$year", null)
        }

        val shareIntent = Intent(Intent.ACTION_SEND)
                .apply { type = "image/*" }
        // The file-provider helper receives the intent together with the file and returns the
        // content URI; apply returns that same shareIntent, so resultIntent is shareIntent with
        // the stream, text and read-grant flag added.
        val resultIntent = fileProvider.getFileProviderUriAndGrantReadAccess(shareIntent, file).let { fileProviderUri ->

            val message = getString(R.string.YEAR_REVIEW_SHARE_MESSAGE_YEAR_REPORT, year)
            val webUrl = getString(R.string.YEAR_REVIEW_SHARE_DOWNLOAD_ACTIVATOR)
            // The share text is the year message followed by a blank line and then the download
            // string.
            val fileExtraText = "$message\n\n$webUrl"

            shareIntent.apply {
                putExtra(Intent.EXTRA_STREAM, fileProviderUri)
                putExtra(Intent.EXTRA_TEXT, fileExtraText)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }

        this@BringStatisticsActivity.startActivity(resultIntent)
    }

    /**
     * Entry points for deep links. Neither passes a "year" extra, so both open the screen for the
     * current year through the fallback in onCreate.
     */
    object DeeplinkIntents {

        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            // The external deep link builds a task stack through the shared helper, so the screen
            // opens with parent screens below it.
            return buildTaskStackForDeeplink(context, BringStatisticsActivity::class.java)
        }

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            // The internal deep link is a plain explicit Intent to this activity, with no back
            // stack built.
            return Intent(context, BringStatisticsActivity::class.java)
        }
    }
}
