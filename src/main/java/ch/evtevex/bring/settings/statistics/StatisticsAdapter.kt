/*
 * Turns year-in-review statistics cells into RecyclerView rows, one view holder per section such
 * as top items, monthly bars, members, lists and action buttons. The base adapter calls
 * onCreateViewHolder with an int view type, which is mapped to a ViewType constant and then to a
 * holder and layout. onBindViewCell then hands each cell to that holder's render, which casts the
 * cell to the type it expects. The three relays are created once here and handed to every
 * activators holder, so whoever subscribes to them hears clicks from all such rows.
 */
package ch.evtevex.bring.settings.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.views.BringUserProfileView
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.lib.icons.BringIconLoader
import ch.evtevex.bring.settings.R
import ch.evtevex.bring.settings.views.ProgressbarWithLabel
import ch.evtevex.bring.ui.BringEmojiCompat
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

import kotlinx.android.extensions.LayoutContainer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StatisticsAdapter(
    context: Context,
    private val localizationSystem: BringLocalizationSystem,
    private val iconLoader: BringIconLoader
) : BringBaseRecyclerViewAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read once in pixels and passed to each monthly-use holder as the height of the tallest bar.
     */
    private val yearInReviewBarHeight: Int = context.resources.getDimensionPixelSize(R.dimen.statistics_bar_height)
    
    /**
     * Emits the list uuid last rendered into the activators row whose invite button was clicked.
     */
    val inviteClicked: PublishRelay<String> = PublishRelay.create()
    val shareClicked: PublishRelay<Boolean> = PublishRelay.create()
    val smartSpeakerClicked: PublishRelay<Boolean> = PublishRelay.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticsAdapter.BaseRecyclerViewHolder {
        // The int must equal the ordinal of a ViewType constant, so the view type a cell reports
        // has to be produced the same way; any other value throws here.
        val type: ViewType = ViewType.values().firstOrNull { it.ordinal == viewType } ?: throw RuntimeException("Type not suported")
        // With no else branch, this when must name every ViewType constant, so adding a constant
        // fails to compile until it gets a holder here.
        return when (type) {
            ViewType.HEADER -> StatisticsAdapter.HeaderViewHolder(inflate(parent, R.layout.view_stats_header))
            ViewType.TOP_SHOPPER -> StatisticsAdapter.TopShopperViewHolder(inflate(parent, R.layout.view_stats_top_shopper))
            ViewType.MEMBER -> StatisticsAdapter.MemberViewHolder(inflate(parent, R.layout.view_stats_member))
            ViewType.MONTHLY_USE -> StatisticsAdapter.MonthlyUseViewHolder(inflate(parent, R.layout.view_stats_monthly_use), yearInReviewBarHeight)
            ViewType.MONEY_SAVED -> StatisticsAdapter.MoneySavedViewHolder(inflate(parent, R.layout.view_stats_money_saved))
            ViewType.TOP_ITEMS -> StatisticsAdapter.TopItemsViewHolder(inflate(parent, R.layout.view_stats_top_items), localizationSystem, iconLoader)
            ViewType.TREES_SAVED -> StatisticsAdapter.TreesSavedViewHolder(inflate(parent, R.layout.view_stats_trees_saved))
            // The list header and the empty state show only static layout content, so their holder
            // renders nothing.
            ViewType.LIST_HEADER -> StatisticsAdapter.NoOpViewHolder(inflate(parent, R.layout.view_stats_list_rank_header))
            ViewType.LIST -> StatisticsAdapter.ListRankViewHolder(inflate(parent, R.layout.view_stats_list))
            ViewType.ACTIVATORS -> StatisticsAdapter.ActivatorsViewHolder(inflate(parent, R.layout.view_stats_activators), inviteClicked = inviteClicked, shareClicked = shareClicked, smartSpeakerClicked = smartSpeakerClicked)
            ViewType.EMPTY_STATE -> StatisticsAdapter.NoOpViewHolder(inflate(parent, R.layout.view_stats_empty_state))
        }
    }

    /**
     * The cast holds because every holder built in onCreateViewHolder extends
     * BaseRecyclerViewHolder.
     */
    override fun onBindViewCell(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell<*>) {
        (holder as StatisticsAdapter.BaseRecyclerViewHolder).render(cell)
    }

    private fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int): View {
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies the layout params.
        return this.layoutInflater.inflate(layoutId, parent, false)
    }

    class TreesSavedViewHolder(view: View) : StatisticsAdapter.BaseRecyclerViewHolder(view) {
        override fun render(cellItem: BringRecyclerViewCell<*>) {
            // The first component of the cell is passed as the format argument of the trees title
            // string.
            val (cellItem1) = cellItem as TreesSavedCell
            containerView.findViewById<TextView>(R.id.tvNumberOfTrees).text = getString(R.string.YEAR_REVIEW_SECTION_TREES_TITLE, cellItem1)
        }
    }

    class TopItemsViewHolder(view: View,
                             private val localizationSystem: BringLocalizationSystem,
                             private val iconLoader: BringIconLoader) : StatisticsAdapter.BaseRecyclerViewHolder(view) {
        override fun render(cellItem: BringRecyclerViewCell<*>) {
            // The first component is indexed at 0, 1 and 2, so it needs at least three item keys;
            // any keys after the third are not shown.
            val (cellItem1) = cellItem as TopItemsCell
            
            // Top 1
            var itemKey = cellItem1[0]
            loadItem(itemKey, containerView.findViewById(R.id.tvFirst), containerView.findViewById(R.id.ivFirst))

            // Top 2
            itemKey = cellItem1[1]
            loadItem(itemKey, containerView.findViewById(R.id.tvSecond), containerView.findViewById(R.id.ivSecond))

            // Top 3
            itemKey = cellItem1[2]
            loadItem(itemKey, containerView.findViewById(R.id.tvThird), containerView.findViewById(R.id.ivThird))
        }

        /**
         * One key drives both the displayed name, through the localization lookup, and the icon
         * loaded into the image view.
         */
        private fun loadItem(itemKey: String, textView: TextView, imageView: ImageView) {
            val itemName = localizationSystem.getLocalizedString(itemKey)
            iconLoader.loadIconInto(itemKey, imageView)
            textView.text = itemName
        }
    }

    class MoneySavedViewHolder(view: View) : StatisticsAdapter.BaseRecyclerViewHolder(view) {
        override fun render(cellItem: BringRecyclerViewCell<*>) {
            val (cellItem1) = cellItem as MoneySavedCell
            containerView.findViewById<TextView>(R.id.tvCurrency).text = cellItem1.currency
            containerView.findViewById<TextView>(R.id.tvAmount).text = cellItem1.amount
        }
    }

    class MonthlyUseViewHolder(view: View, private val yearInReviewBarHeight: Int) : StatisticsAdapter.BaseRecyclerViewHolder(view) {

        /**
         * One Calendar is shared per holder and mutated by getMonthNameAbbr. Only the day and month
         * fields are set, so the other fields stay at the time of creation.
         */
        private val cal: Calendar = Calendar.getInstance()
        /**
         * The default locale is read once, when the holder is created, so the labels keep that
         * locale for the holder's lifetime.
         */
        private val monthAbbrFormat = SimpleDateFormat("MMM", Locale.getDefault())

        /**
         * Month labels depend only on the locale and not on the cell, so they are set once per
         * holder instead of on every render.
         */
        init {
            containerView.findViewById<TextView>(R.id.tvJan).text = getMonthNameAbbr(Calendar.JANUARY)
            containerView.findViewById<TextView>(R.id.tvFeb).text = getMonthNameAbbr(Calendar.FEBRUARY)
            containerView.findViewById<TextView>(R.id.tvMar).text = getMonthNameAbbr(Calendar.MARCH)
            containerView.findViewById<TextView>(R.id.tvApr).text = getMonthNameAbbr(Calendar.APRIL)
            containerView.findViewById<TextView>(R.id.tvMay).text = getMonthNameAbbr(Calendar.MAY)
            containerView.findViewById<TextView>(R.id.tvJun).text = getMonthNameAbbr(Calendar.JUNE)
            containerView.findViewById<TextView>(R.id.tvJul).text = getMonthNameAbbr(Calendar.JULY)
            containerView.findViewById<TextView>(R.id.tvAug).text = getMonthNameAbbr(Calendar.AUGUST)
            containerView.findViewById<TextView>(R.id.tvSep).text = getMonthNameAbbr(Calendar.SEPTEMBER)
            containerView.findViewById<TextView>(R.id.tvOct).text = getMonthNameAbbr(Calendar.OCTOBER)
            containerView.findViewById<TextView>(R.id.tvNov).text = getMonthNameAbbr(Calendar.NOVEMBER)
        }

        override fun render(cellItem: BringRecyclerViewCell<*>) {
            val (cellItem1) = cellItem as MonthlyUseCell

            // The average article count picks the plural form and is also the number shown in it.
            containerView.findViewById<TextView>(R.id.tvAverageOfArticles).text = getQuantityString(R.plurals.ITEM_COUNT, cellItem1.averageArticles)

            // The largest month sets the scale, so that month's bar gets the full bar height. An
            // empty list falls back to 1 so the division in calculateHeight has a divisor.
            val highestValue = cellItem1.values.maxOrNull()?.toLong() ?: 1L

            // Index 0 is January and each index below is one month later, matching the ivJan to
            // ivNov views in order.
            containerView.findViewById<ImageView>(R.id.ivJan).layoutParams.height = calculateHeight(cellItem1.values[0], highestValue)
            containerView.findViewById<ImageView>(R.id.ivFeb).layoutParams.height = calculateHeight(cellItem1.values[1], highestValue)
            containerView.findViewById<ImageView>(R.id.ivMar).layoutParams.height = calculateHeight(cellItem1.values[2], highestValue)
            containerView.findViewById<ImageView>(R.id.ivApr).layoutParams.height = calculateHeight(cellItem1.values[3], highestValue)
            containerView.findViewById<ImageView>(R.id.ivMay).layoutParams.height = calculateHeight(cellItem1.values[4], highestValue)
            containerView.findViewById<ImageView>(R.id.ivJun).layoutParams.height = calculateHeight(cellItem1.values[5], highestValue)
            containerView.findViewById<ImageView>(R.id.ivJul).layoutParams.height = calculateHeight(cellItem1.values[6], highestValue)
            containerView.findViewById<ImageView>(R.id.ivAug).layoutParams.height = calculateHeight(cellItem1.values[7], highestValue)
            containerView.findViewById<ImageView>(R.id.ivSep).layoutParams.height = calculateHeight(cellItem1.values[8], highestValue)
            containerView.findViewById<ImageView>(R.id.ivOct).layoutParams.height = calculateHeight(cellItem1.values[9], highestValue)
            containerView.findViewById<ImageView>(R.id.ivNov).layoutParams.height = calculateHeight(cellItem1.values[10], highestValue)

        }

        /**
         * Public because the init block calls it before the holder is bound. It returns the
         * locale's short month name for a Calendar month constant.
         */
        fun getMonthNameAbbr(month: Int): String {
            // noinspection MagicConstant
            cal[Calendar.DAY_OF_MONTH] = 1
            cal[Calendar.MONTH] = month
            return monthAbbrFormat.format(cal.time)
        }

        /**
         * Scales linearly against the highest value, doing the division in float so small counts
         * aren't truncated before scaling. Example: a bar height of 200 px, a highest value of 40
         * and a month of 10 give 200 * 10 / 40 = 50 px. If every value is 0, the result is 0 / 0 =
         * NaN, which toInt turns into 0.
         */
        private fun calculateHeight(nrOfArticles: Int, highestValue: Long): Int {
            return (yearInReviewBarHeight.toFloat() * nrOfArticles / highestValue).toInt()
        }
    }

    class MemberViewHolder(view: View) : StatisticsAdapter.BaseRecyclerViewHolder(view) {

        override fun render(cellItem: BringRecyclerViewCell<*>) {
            val (cellItem1) = cellItem as MemberCell
            containerView.findViewById<TextView>(R.id.tvName).text = cellItem1.user.name
            containerView.findViewById<BringUserProfileView>(R.id.ivMemberProfilePicture).setUser(cellItem1.user)
            // The bar takes the member's percent, and its label shows the member's article count
            // as a plural string.
            containerView.findViewById<ProgressbarWithLabel>(R.id.ivPercent).setProgressWithLabel(cellItem1.percent, getQuantityString(R.plurals.ITEM_COUNT, cellItem1.numerOfArticles))
        }
    }

    class ListRankViewHolder(view: View) : StatisticsAdapter.BaseRecyclerViewHolder(view) {

        override fun render(cellItem: BringRecyclerViewCell<*>) {
            val (cellItem1) = cellItem as ListRankCell
            containerView.findViewById<TextView>(R.id.tvNameList).text = cellItem1.listName
            // Same bar and plural label as a member row, but for one list's share of the articles.
            containerView.findViewById<ProgressbarWithLabel>(R.id.ivPercentList).setProgressWithLabel(cellItem1.percent, getQuantityString(R.plurals.ITEM_COUNT, cellItem1.numerOfArticles))
        }
    }

    class NoOpViewHolder(view: View) : StatisticsAdapter.BaseRecyclerViewHolder(view) {
        override fun render(cellItem: BringRecyclerViewCell<*>) {}
    }

    class TopShopperViewHolder(view: View) : StatisticsAdapter.BaseRecyclerViewHolder(view) {

        override fun render(cellItem: BringRecyclerViewCell<*>) {
            val (cellItem1) = cellItem as TopShopperCell
            // The shopper's name gets a fixed suffix after a space, and emojify runs on the whole
            // text so the suffix is rendered through the emoji compat layer.
            containerView.findViewById<TextView>(R.id.tvTopShopper).text = BringEmojiCompat.emojify(cellItem1.who + " \uD83C\uDFC6")
            containerView.findViewById<TextView>(R.id.tvListName).text = getString(R.string.YEAR_REVIEW_SECTION_SHARE_LIST_LEADIN, cellItem1.where)
        }
    }

    class HeaderViewHolder(view: View) : StatisticsAdapter.BaseRecyclerViewHolder(view) {

        override fun render(cellItem: BringRecyclerViewCell<*>) {
            val (cellItem1) = cellItem as HeaderCell
            containerView.findViewById<BringUserProfileView>(R.id.ivUserProfilePicture).setUser(cellItem1.bringUser)
            // The user number and the year the user joined fill the two format arguments of the
            // lead-in string, in that order.
            containerView.findViewById<TextView>(R.id.tvStats).text = getString(R.string.YEAR_REVIEW_LEAD_IN, cellItem1.userNumber, cellItem1.userSinceYear)
        }
    }

    /**
     * The Disposables returned by the subscribe calls in init are not kept; this suppression
     * silences the lint check for that.
     */
    @SuppressLint("CheckResult")
    class ActivatorsViewHolder(
        view: View,
        inviteClicked: PublishRelay<String>,
        shareClicked: PublishRelay<Boolean>,
        smartSpeakerClicked: PublishRelay<Boolean>
    ) : StatisticsAdapter.BaseRecyclerViewHolder(view) {

        /**
         * Set in render and read when invite is clicked, so a click always reports the list of the
         * cell most recently bound to this recycled holder.
         */
        private var listUuuid: String? = null

        /**
         * The subscriptions are made once per holder, not per bind, so rebinding a recycled row
         * does not add duplicate click streams.
         */
        init {
            RxView.clicks(containerView.findViewById<Button>(R.id.btnInvite))
                .filter { listUuuid != null }
                .map { listUuuid!! }
                .subscribe(inviteClicked)

            // Share and smart speaker clicks carry no list, only a true marker, into the shared
            // relays.
            RxView.clicks(containerView.findViewById<Button>(R.id.btnShare))
                .map { true }
                .subscribe(shareClicked)

            RxView.clicks(containerView.findViewById<Button>(R.id.btnSmartSpeaker))
                .map { true }
                .subscribe(smartSpeakerClicked)
        }

        override fun render(cellItem: BringRecyclerViewCell<*>) {
            val (cellItem1) = cellItem as ActivatorsCell
            listUuuid = cellItem1.listUuid
            // The list name is inserted into the invite button's label; the share and smart
            // speaker labels are not changed here.
            containerView.findViewById<Button>(R.id.btnInvite).text = getString(R.string.YEAR_REVIEW_SECTIONS_ACTIONS_1, cellItem1.listName)
        }
    }

    /**
     * containerView also implements LayoutContainer, and every subclass looks up its child views
     * through it with findViewById.
     */
    abstract class BaseRecyclerViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun getString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
            return containerView.context.getString(stringRes, *formatArgs)
        }

        fun getQuantityString(@PluralsRes pluralsRes: Int, quantity: Int): String {
            // The quantity is passed twice: once to pick the plural form and once as the format
            // argument, so a string like "%d items" shows the same number.
            return containerView.resources.getQuantityString(pluralsRes, quantity, quantity)
        }

        /**
         * Called on every bind. Each subclass casts the cell to its own type, so a mismatched cell
         * throws ClassCastException.
         */
        abstract fun render(cellItem: BringRecyclerViewCell<*>)
    }
}
