/*
 * Builds the year-in-review rows: onCreateViewHolder maps each numeric view type to a view holder,
 * and each holder's render copies one cell's data into its binding. Button holders subscribe to
 * clicks once, in init, and push into the three relays the adapter owns, so a screen subscribes to
 * the adapter rather than to single rows. Holders that react to clicks keep the last rendered cell
 * or year in a field, and the click stream reads that field at tap time. Month bars, money amounts
 * and top items are derived from cell values during render.
 */
package ch.evtevex.bring.settings.statistics

import android.icu.text.NumberFormat
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.settings.databinding.ViewStatsFooterBinding
import ch.evtevex.bring.settings.databinding.ViewStatsHeaderBinding
import ch.evtevex.bring.settings.databinding.ViewStatsMemberBinding
import ch.evtevex.bring.settings.databinding.ViewStatsMoneySavedBinding
import ch.evtevex.bring.settings.databinding.ViewStatsMonthlyUseBinding
import ch.evtevex.bring.settings.databinding.ViewStatsPreviousYearButtonBinding
import ch.evtevex.bring.settings.databinding.ViewStatsRecipeBinding
import ch.evtevex.bring.settings.databinding.ViewStatsShareItemBinding
import ch.evtevex.bring.settings.databinding.ViewStatsShopperHeaderBinding
import ch.evtevex.bring.settings.databinding.ViewStatsTopItemsBinding
import ch.evtevex.bring.settings.databinding.ViewStatsTopShopperBinding
import ch.evtevex.bring.settings.databinding.ViewStatsTreesSavedBinding

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Adapter of the year-in-review screen. The view types are the numbers the cells return (0
 * header … 14 greetings); [BringStatisticsActivity] binds the shareable ones a second time with
 * the same view holders into its off-screen sharing layout.
 */
class BringStatisticsAdapter(
    private val picasso: Picasso,
    private val iconLoader: BringIconLoader,
) : BringBaseRecyclerViewAdapter() {

    /** The year (as its string value) of a tapped previous-year button. */
    val previousYearClicked: PublishRelay<String> = PublishRelay.create()

    /** The handle of a tapped share button; the full-report button sends FULL_REPORT. */
    val shareItemClicked: PublishRelay<ShareItemHandle> = PublishRelay.create()

    /** A tapped "open" link, such as the recipe of the year. */
    val linkClicked: PublishRelay<String> = PublishRelay.create()

    /**
     * Each call inflates a fresh binding without attaching it to parent, because RecyclerView
     * attaches it itself. Every button holder receives the same relay instances, so clicks from
     * all rows of one kind arrive on one stream. Any type outside 0 to 13 yields an empty
     * placeholder View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderViewHolder(ViewStatsHeaderBinding.inflate(inflater, parent, false), picasso)
            1 -> ShopperHeaderViewHolder(ViewStatsShopperHeaderBinding.inflate(inflater, parent, false))
            // Type 2 has a static layout, so a bare inflated view with a no-op render is enough.
            2 -> NoOpViewHolder(inflater.inflate(R.layout.view_stats_top_shopper_section_title, parent, false))
            3 -> TopShopperViewHolder(ViewStatsTopShopperBinding.inflate(inflater, parent, false), picasso)
            4 -> MemberViewHolder(ViewStatsMemberBinding.inflate(inflater, parent, false), picasso)
            5 -> MonthlyUseViewHolder(
                ViewStatsMonthlyUseBinding.inflate(inflater, parent, false),
                parent.resources.getDimensionPixelSize(R.dimen.statistics_bar_height),
            )
            6 -> MoneySavedViewHolder(ViewStatsMoneySavedBinding.inflate(inflater, parent, false))
            7 -> TopItemsViewHolder(ViewStatsTopItemsBinding.inflate(inflater, parent, false), iconLoader)
            8 -> TreesSavedViewHolder(ViewStatsTreesSavedBinding.inflate(inflater, parent, false))
            9 -> RecipeViewHolder(ViewStatsRecipeBinding.inflate(inflater, parent, false), picasso)
            10 -> PreviousYearButtonViewHolder(ViewStatsPreviousYearButtonBinding.inflate(inflater, parent, false), previousYearClicked)
            11 -> ShareViewHolder(ViewStatsShareItemBinding.inflate(inflater, parent, false), shareItemClicked)
            // Types 11 and 12 share one layout. Type 12 also wires the link button, while type 11
            // hides it on each render.
            12 -> ShareItemViewHolder(ViewStatsShareItemBinding.inflate(inflater, parent, false), shareItemClicked, linkClicked)
            13 -> FooterViewHolder(ViewStatsFooterBinding.inflate(inflater, parent, false), shareItemClicked)
            else -> NoOpViewHolder(View(parent.context))
        }
    }

    class HeaderViewHolder(val binding: ViewStatsHeaderBinding, private val picasso: Picasso) :
        BringBaseViewHolder<HeaderCell>(binding) {
        override fun render(cell: HeaderCell, payloads: Bundle) {
            picasso.load(cell.user).into(binding.ivUserProfilePicture)
            binding.tvName.text = cell.user.name
            // A zero resource id leaves whatever image the layout already shows.
            if (cell.logoResId != 0) {
                binding.ivYear.setImageResource(cell.logoResId)
            }
            // The stats line stays GONE, taking no space, until the cell reports its data as
            // loaded.
            binding.tvStats.visibility = if (cell.isLoaded) View.VISIBLE else View.GONE
        }
    }

    class ShopperHeaderViewHolder(val binding: ViewStatsShopperHeaderBinding) :
        BringBaseViewHolder<ShopperHeaderCell>(binding) {
        override fun render(cell: ShopperHeaderCell, payloads: Bundle) {}
    }

    class TopShopperViewHolder(val binding: ViewStatsTopShopperBinding, private val picasso: Picasso) :
        BringBaseViewHolder<TopShopperCell>(binding) {
        override fun render(cell: TopShopperCell, payloads: Bundle) {
            picasso.load(cell.user).into(binding.ivUserProfilePicture)
            // The trophy emoji follows the name.
            binding.tvTopShopperName.text = cell.user.name + " \uD83C\uDFC6"
            binding.tvTopShopperText.text = getString(R.string.YEAR_REVIEW_SECTION_SHARE_LIST_LEADIN, cell.listName)
        }
    }

    class MemberViewHolder(val binding: ViewStatsMemberBinding, private val picasso: Picasso) :
        BringBaseViewHolder<MemberCell>(binding) {
        override fun render(cell: MemberCell, payloads: Bundle) {
            picasso.load(cell.user).into(binding.ivMemberProfilePicture)
            binding.tvName.text = cell.user.name
            binding.ivPercent.setProgressBarColor(cell.barColorResId)
            // percentage drives the bar, while the article count both selects the plural form and
            // is passed as the label's format argument.
            binding.ivPercent.setProgressWithLabel(
                cell.percentage,
                resources.getQuantityString(R.plurals.ITEM_COUNT, cell.articles, cell.articles),
            )
        }
    }

    /**
     * Twelve bars, the tallest month at full [barHeight]. A year that starts in November or
     * December of the previous year shifts the month labels accordingly.
     */
    class MonthlyUseViewHolder(val binding: ViewStatsMonthlyUseBinding, private val barHeight: Int) :
        BringBaseViewHolder<MonthlyUseCell>(binding) {

        /**
         * Looked up once per holder. Index i of bars always pairs with index i of labels, so both
         * id lists must stay in the same month order.
         */
        private val bars: List<ImageView> = BAR_IDS.map { binding.root.findViewById(it) }
        private val labels: List<TextView> = LABEL_IDS.map { binding.root.findViewById(it) }
        private val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())

        override fun render(cell: MonthlyUseCell, payloads: Bundle) {
            binding.tvAverageOfArticles.text =
                resources.getQuantityString(R.plurals.ITEM_COUNT, cell.averageArticles, cell.averageArticles)

            // Calendar month constants run from JANUARY = 0 to DECEMBER = 11, so the first slot's
            // month is 10, 11 or 0. If both flags are set, November wins.
            val firstMonth = when {
                cell.startsInNovemberOfPreviousYear -> Calendar.NOVEMBER
                cell.startsInDecemberOfPreviousYear -> Calendar.DECEMBER
                else -> Calendar.JANUARY
            }
            // This is the scale reference for the bars. An empty list, or a maximum of zero or
            // below, falls back to 1 to avoid dividing by zero. With values [0, 5, 10] and a
            // barHeight of 200 px, the bars get 0, 100 and 200 px.
            val highest = cell.values.maxOrNull()?.takeIf { it > 0 } ?: 1
            val calendar = Calendar.getInstance()
            bars.forEachIndexed { index, bar ->
                val value = cell.values.getOrNull(index)
                // Slots past the end of values become INVISIBLE rather than GONE, so they still
                // hold their space. Values beyond the twelfth are ignored.
                if (value == null) {
                    bar.visibility = View.INVISIBLE
                    labels[index].visibility = View.INVISIBLE
                } else {
                    bar.visibility = View.VISIBLE
                    // Assigning layoutParams again, rather than only mutating them, makes the view
                    // request a new layout. toInt truncates, so a value of 1 out of 3 at 200 px
                    // gives 66 px.
                    bar.layoutParams = bar.layoutParams.apply { height = (barHeight.toFloat() * value / highest).toInt() }
                    // Setting the day to 1 first keeps a date such as the 31st from spilling a
                    // short month, like February, into the next month when the calendar resolves.
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    // The modulo wraps past December. Starting in NOVEMBER (10), slot 0 is
                    // November, slot 1 is December and slot 2 is (10 + 2) % 12 = 0, January. Only
                    // the month name is formatted, so the calendar's year does not matter.
                    calendar.set(Calendar.MONTH, (firstMonth + index) % 12)
                    labels[index].visibility = View.VISIBLE
                    labels[index].text = monthFormat.format(calendar.time)
                }
            }
        }

        companion object {
            private val BAR_IDS = listOf(
                R.id.ivBar1, R.id.ivBar2, R.id.ivBar3, R.id.ivBar4, R.id.ivBar5, R.id.ivBar6,
                R.id.ivBar7, R.id.ivBar8, R.id.ivBar9, R.id.ivBar10, R.id.ivBar11, R.id.ivBar12,
            )
            private val LABEL_IDS = listOf(
                R.id.tvLabel1, R.id.tvLabel2, R.id.tvLabel3, R.id.tvLabel4, R.id.tvLabel5, R.id.tvLabel6,
                R.id.tvLabel7, R.id.tvLabel8, R.id.tvLabel9, R.id.tvLabel10, R.id.tvLabel11, R.id.tvLabel12,
            )
        }
    }

    class MoneySavedViewHolder(val binding: ViewStatsMoneySavedBinding) :
        BringBaseViewHolder<MoneySavedCell>(binding) {
        override fun render(cell: MoneySavedCell, payloads: Bundle) {
            // Only a whole-number string gets thousands separators; for example, "12345" becomes
            // "12,345" in an English locale. Anything toIntOrNull rejects, such as "12.50" or a
            // number beyond Int range, is shown exactly as received.
            val amount = cell.amount.toIntOrNull()?.let { convertToNumberStringContainingThousandSeparator(it) } ?: cell.amount
            binding.tvAmountSaved.text = "${cell.currency} $amount"
        }
    }

    class TopItemsViewHolder(val binding: ViewStatsTopItemsBinding, private val iconLoader: BringIconLoader) :
        BringBaseViewHolder<TopItemsCell>(binding) {
        override fun render(cell: TopItemsCell, payloads: Bundle) {
            val slots = listOf(
                binding.tvFirst to binding.ivFirst,
                binding.tvSecond to binding.ivSecond,
                binding.tvThird to binding.ivThird,
            )
            // Fills at most three slots in rank order. Items past the third are ignored, and when
            // fewer than three arrive, the remaining slots are not touched by this bind.
            slots.forEachIndexed { index, (textView, imageView) ->
                val item = cell.items.getOrNull(index) ?: return@forEachIndexed
                textView.text = item.itemName
                iconLoader.loadIconInto(item.id, imageView)
            }
        }
    }

    class TreesSavedViewHolder(val binding: ViewStatsTreesSavedBinding) :
        BringBaseViewHolder<TreesSavedCell>(binding) {
        override fun render(cell: TreesSavedCell, payloads: Bundle) {
            binding.tvNumberOfTrees.text = getString(R.string.YEAR_REVIEW_SECTION_TREES_TITLE, cell.saveTrees)
        }
    }

    class RecipeViewHolder(val binding: ViewStatsRecipeBinding, private val picasso: Picasso) :
        BringBaseViewHolder<RecipeCell>(binding) {
        override fun render(cell: RecipeCell, payloads: Bundle) {
            binding.tvRecipeTitle.text = cell.title
            binding.tvRecipeAuthor.text = cell.author
            // A blank URL skips the Picasso request entirely.
            if (cell.imageUrl.isNotBlank()) {
                picasso.load(cell.imageUrl).into(binding.ivTemplateImage)
            }
        }
    }

    class PreviousYearButtonViewHolder(
        val binding: ViewStatsPreviousYearButtonBinding,
        previousYearClicked: PublishRelay<String>,
    ) : BringBaseViewHolder<PreviousYearButtonCell>(binding) {

        /**
         * Set on every render and read at click time. Taps that arrive before the first render are
         * filtered out instead of failing on the !! below.
         */
        private var year: String? = null

        init {
            // The subscription is made once in init and registered with addDisposable. Because the
            // lambdas read the year field when a tap arrives, each click reflects the most recent
            // render.
            addDisposable(
                binding.btnPreviousYear.clicks()
                    .filter { year != null }
                    .map { year!! }
                    .subscribe(previousYearClicked),
            )
        }

        override fun render(cell: PreviousYearButtonCell, payloads: Bundle) {
            year = cell.year
            if (cell.logoResId != 0) {
                binding.btnPreviousYear.setImageResource(cell.logoResId)
            }
        }
    }

    /** The share button of the whole report. */
    class ShareViewHolder(val binding: ViewStatsShareItemBinding, shareItemClicked: PublishRelay<ShareItemHandle>) :
        BringBaseViewHolder<ShareCell>(binding) {

        /**
         * Every tap emits the same FULL_REPORT handle, independent of the bound cell.
         */
        init {
            addDisposable(
                binding.btnShare.clicks()
                    .map<ShareItemHandle> { FULL_REPORT }
                    .subscribe(shareItemClicked),
            )
        }

        override fun render(cell: ShareCell, payloads: Bundle) {
            // This holder reuses the share-item layout, whose link button does not apply to the
            // full report.
            binding.btnOpenTemplateUrl.visibility = View.GONE
        }
    }

    /** Share button under one shared image or the recipe; the recipe also offers its link. */
    class ShareItemViewHolder(
        val binding: ViewStatsShareItemBinding,
        shareItemClicked: PublishRelay<ShareItemHandle>,
        linkClicked: PublishRelay<String>,
    ) : BringBaseViewHolder<ShareItemCell>(binding) {

        /**
         * Holds the last rendered cell so the click streams below can map taps to its handle and
         * URL.
         */
        private var cell: ShareItemCell? = null

        init {
            addDisposable(
                binding.btnShare.clicks()
                    .filter { cell != null }
                    .map { cell!!.handle }
                    .subscribe(shareItemClicked),
            )
            // Emits only when the bound cell has a non-null url. render hides this button for null
            // or blank URLs.
            addDisposable(
                binding.btnOpenTemplateUrl.clicks()
                    .filter { cell?.url != null }
                    .map { cell!!.url!! }
                    .subscribe(linkClicked),
            )
        }

        override fun render(cell: ShareItemCell, payloads: Bundle) {
            this.cell = cell
            binding.btnOpenTemplateUrl.visibility = if (cell.url.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    /**
     * The share button is hidden when the year had no data, and when the holder is created
     * without a relay (the copy in the sharing layout).
     */
    class FooterViewHolder(val binding: ViewStatsFooterBinding, shareItemClicked: PublishRelay<ShareItemHandle>?) :
        BringBaseViewHolder<FooterCell>(binding) {

        /**
         * Fixed at construction: a holder built with a null relay never shows its share button,
         * whatever the cell says.
         */
        private val canShare = shareItemClicked != null

        init {
            // Without a relay there is nothing to forward clicks to, so no subscription is made.
            if (shareItemClicked != null) {
                addDisposable(
                    binding.btnShare.clicks()
                        .map<ShareItemHandle> { FULL_REPORT }
                        .subscribe(shareItemClicked),
                )
            }
        }

        override fun render(cell: FooterCell, payloads: Bundle) {
            // Both conditions must hold: a relay must exist to receive the tap, and the year must
            // have data.
            binding.btnShare.visibility = if (canShare && cell.isYearLoaded) View.VISIBLE else View.GONE
            binding.tvTitle.text = cell.year
        }
    }

    /** Cells with a static layout, and unknown view types. */
    class NoOpViewHolder(view: View) : BringBaseViewHolder<BringRecyclerViewCell>(view) {
        override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {}
    }

    companion object {
        /**
         * One shared handle, emitted by ShareViewHolder and FooterViewHolder alike.
         */
        private val FULL_REPORT = ShareItemHandle.ImageShareHandle(
            ShareItemHandle.ImageShareHandle.ImageShareType.FULL_REPORT,
            null,
        )
    }
}

/**
 * android.icu.text.NumberFormat exists only from API 24 (N), so older devices get plain digits. On
 * newer devices, any exception during formatting also falls back to plain digits. For example,
 * 1234567 gives "1,234,567" in an English locale and "1.234.567" in a German one.
 */
fun convertToNumberStringContainingThousandSeparator(number: Int): String {
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		try {
			NumberFormat.getNumberInstance(Locale.getDefault())
				.format(number)
		} catch (ignored: Exception) {
			number.toString()
		}
	} else {
		number.toString()
	}
}
