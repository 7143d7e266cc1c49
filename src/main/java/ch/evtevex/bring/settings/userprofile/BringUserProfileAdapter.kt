/*
 * Builds the rows of the user profile list and turns taps on them into values pushed through the
 * adapter's relays. onCreateViewHolder turns each view type into a holder with its own inflated
 * binding and hands it the relays it needs. Each holder's render fills its views from a cell.
 * Several holders keep the last rendered cell or menu item in a field that their click stream
 * reads, so taps that arrive before the first render are filtered out. A screen that owns this
 * adapter subscribes to the five public relays to react to navigation, setup, sign-up, premium and
 * store-open taps.
 */
package ch.evtevex.bring.settings.userprofile

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import ch.evtevex.bring.R
import ch.evtevex.bring.base.databinding.ViewActionGroupHeaderBinding
import ch.evtevex.bring.base.databinding.ViewActionGroupItemBinding
import ch.evtevex.bring.base.databinding.ViewActionGroupTilesBinding
import ch.evtevex.bring.base.extensions.load
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.premium.databinding.ViewPremiumActivatorBinding
import ch.evtevex.bring.settings.databinding.ViewBrazeBannerBinding
import ch.evtevex.bring.settings.databinding.ViewUserProfileEmailVerificationActivatorBinding
import ch.evtevex.bring.settings.databinding.ViewUserProfileProfileBinding
import ch.evtevex.bring.settings.databinding.ViewUserProfileSignupBinding
import ch.evtevex.bring.settings.databinding.ViewUserRecommandAFriendActivatorBinding
import ch.evtevex.bring.settings.databinding.ViewYearInReviewActivatorBinding
import ch.evtevex.bring.settings.statistics.BringStatisticDefaults
import ch.evtevex.bring.settings.userprofile.UserProfileViewType.*
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.detaches
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * The Picasso instance is shared with every UserProfileViewHolder this adapter creates, which uses
 * it to load the profile picture.
 */
class BringUserProfileAdapter(val picasso: Picasso) : BringBaseRecyclerViewAdapter() {

    /**
     * Shared by menu entries, menu tiles and the recommend, email-verification and year-in-review
     * rows, so one subscriber sees every menu destination. As a PublishRelay it passes each value
     * only to subscribers present at that moment and never terminates.
     */
    val navigationIntent: PublishRelay<BringUserProfileMenuItem> = PublishRelay.create()
    val userSetupIntent: PublishRelay<Boolean> = PublishRelay.create()
    val registerIntent: PublishRelay<Boolean> = PublishRelay.create()
    val premiumActivatorIntent: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Fires true when a premium row is tapped while its cell has a non-blank expiry text;
     * premiumActivatorIntent gets false otherwise.
     */
    val openPlayStoreIntent: PublishRelay<Boolean> = PublishRelay.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is taken as an ordinal index into UserProfileViewType.values(), so it must lie
        // in 0 until values().size or the lookup throws. The when is exhaustive over the enum, so
        // each view type yields exactly one holder kind.
        return when (UserProfileViewType.values()[viewType]) {
            USER_INFO -> UserProfileViewHolder(
                binding = ViewUserProfileProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                userSetupIntent = userSetupIntent,
                parent = parent,
                picasso = picasso,
            )

            SIGN_UP_BUTTON -> SignUpViewHolder(
                binding = ViewUserProfileSignupBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                registerIntent = registerIntent,
                parent = parent,
            )

            GROUP_HEADER -> HeaderMenuViewHolder(
                binding = ViewActionGroupHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )

            // Both entry types share one holder class and differ only in isMenuBottom, which picks
            // the row background once at creation.
            GROUP_MENU_ENTRY,
            GROUP_MENU_ENTRY_BOTTOM,
            -> MenuItemViewHolder(
                binding = ViewActionGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                isMenuBottom = UserProfileViewType.values()[viewType] === UserProfileViewType.GROUP_MENU_ENTRY_BOTTOM,
                navigationIntent = navigationIntent,
            )

            GROUP_MENU_TILES -> MenuTilesViewHolder(
                binding = ViewActionGroupTilesBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                navigationIntent = navigationIntent,
            )

            RECOMMAND_A_FRIEND_ACTIVATOR -> RecommandAFriendViewHolder(
                binding = ViewUserRecommandAFriendActivatorBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                navigationIntent = navigationIntent,
            )

            EMAIL_VERIFICATION_RESEND_ACTIVATOR -> EmailVerificationActivatorViewHolder(
                binding = ViewUserProfileEmailVerificationActivatorBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                navigationIntent = navigationIntent,
            )

            YEAR_IN_REVIEW_ACTIVATOR -> YearInReviewViewHolder(
                binding = ViewYearInReviewActivatorBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                navigationIntent = navigationIntent,
            )

            BRAZE_BANNER -> BrazeBannerViewHolder(
                binding = ViewBrazeBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )

            PREMIUM_ACTIVATOR -> PremiumActivatorViewHolder(
                binding = ViewPremiumActivatorBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                premiumActivatorIntent = premiumActivatorIntent,
                playStoreOpenIntent = openPlayStoreIntent,
            )
        }
    }

    /**
     * Every tap on the picture, the pencil button, the email or the name emits true into
     * userSetupIntent; render only fills the views.
     */
    class UserProfileViewHolder(
        val binding: ViewUserProfileProfileBinding,
        userSetupIntent: Consumer<Boolean>,
        parent: ViewGroup,
        val picasso: Picasso,
    ) :
        BringBaseViewHolder<UserProfileUserCell>(binding) {

        init {

            // The four click streams are merged so any of the four views triggers the same intent,
            // and takeUntil(parent.detaches()) ends the subscription once the parent list leaves
            // the window.
            addDisposable(
                Observable
                    .merge(
                        binding.clProfilePicture.ivProfile.clicks(),
                        binding.clProfilePicture.btPencil.clicks(),
                        binding.tvUserEmail.clicks(),
                        binding.tvUserName.clicks(),
                    )
                    .takeUntil(parent.detaches())
                    .map { true }
                    .subscribe(userSetupIntent)
            )
        }

        override fun render(cellItem: UserProfileUserCell, payloads: Bundle) {
            val user: BringUser = cellItem.user

            // The load extension is given the whole user, and the picture goes into the same
            // ImageView that the merged click stream listens on.
            picasso.load(user)
                .into(binding.clProfilePicture.ivProfile)

            binding.tvUserName.text = user.name
            binding.tvUserEmail.text = user.email

            // The premium badge is set on every render, so a recycled row never keeps another
            // user's badge state.
            binding.clProfilePicture.btPremium.visibility = if (cellItem.isPremium) View.VISIBLE else View.GONE
        }
    }

    /**
     * Emits true into registerIntent for each tap on the view with id button; the cell carries no
     * data, so render does nothing.
     */
    class SignUpViewHolder(binding: ViewUserProfileSignupBinding, registerIntent: Consumer<Boolean>, parent: ViewGroup) :
        BringBaseViewHolder<BringRecyclerViewCell>(binding) {

        init {
            addDisposable(
                binding.root.findViewById<View>(R.id.button).clicks()
                    .takeUntil(parent.detaches())
                    .map { true }
                    .subscribe(registerIntent)
            )
        }

        override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) = Unit
    }

    /**
     * Shows a group header: a vector icon from the cell's resource id and a title resolved against
     * the holder's context.
     */
    class HeaderMenuViewHolder(binding: ViewActionGroupHeaderBinding) : BringBaseViewHolder<UserProfileHeaderCell>(binding) {

        val binding: ViewActionGroupHeaderBinding

        init {
            this.binding = binding
        }

        override fun render(cellItem: UserProfileHeaderCell, payloads: Bundle) {
            // VectorDrawableCompat.create inflates the icon with the holder's theme; if it returns
            // null, setImageDrawable(null) leaves the header without an icon.
            binding.ivHeader
                .setImageDrawable(
                    VectorDrawableCompat.create(
                        resources,
                        cellItem.icon,
                        theme
                    )
                )
            binding.tvHeaderTitle.text = cellItem.text.getString(context)
        }
    }

    /**
     * One menu row whose background, set once in init, depends on whether it closes its group;
     * render switches padding, typeface and subtitle visibility per cell.
     */
    class MenuItemViewHolder(
        val binding: ViewActionGroupItemBinding,
        isMenuBottom: Boolean,
        navigationIntent: PublishRelay<BringUserProfileMenuItem>
    ) : BringBaseViewHolder<UserProfileMenuCell>(
        binding
    ) {

        /**
         * Both fonts are loaded once per holder in init and reused on every render rather than
         * looked up per bind.
         */
        val normalTypeFace: Typeface?
        val boldTypeFace: Typeface?

        var menuItem: BringUserProfileMenuItem? = null

        init {
            boldTypeFace = ResourcesCompat.getFont(context, R.font.museo_sans_rounded_700)
            normalTypeFace = ResourcesCompat.getFont(context, R.font.museo_sans_rounded_500)

            viewHolderView.setBackgroundResource(if (isMenuBottom) R.drawable.action_group_bottom_background else R.drawable.action_group_entry_background)

            // The click stream reads menuItem at tap time, so after recycling a tap sends whatever
            // item was rendered last; taps before the first render are dropped.
            addDisposable(
                viewHolderView
                    .clicks()
                    .filter { menuItem != null }
                    .map { menuItem!! }
                    .subscribe(navigationIntent))
        }

        override fun render(cellItem: UserProfileMenuCell, payloads: Bundle) {
            // Saved first so the click stream in init always targets the item now shown.
            menuItem = cellItem.menuItem
            val tvTitle = binding.tvMenuText
            val tvSubTitle = binding.tvMenuDescription
            val ivIcon = binding.ivMenIcon

            tvTitle.text = cellItem.name.getString(context)

            // A null icon hides the ImageView; otherwise the resource is set and the view is made
            // visible again, which matters for recycled rows.
            when (val itemIcon = cellItem.icon) {
                null -> ivIcon.visibility = View.GONE
                else -> {
                    ivIcon.setImageResource(itemIcon)
                    ivIcon.visibility = View.VISIBLE
                }
            }

            // A null description yields null text, and the check below treats null and blank
            // alike.
            val subTitle = cellItem.description?.getString(context)
            tvSubTitle.text = subTitle

            // With a description the title is bold and padding is 8 dip top, 16 dip bottom;
            // without one it is 16 dip on both sides with the normal font. Padding is reset in
            // both branches so recycled rows do not keep the other layout.
            if (subTitle != null && !subTitle.isBlank()) {
                // Tighter top padding when a description is shown below the title
                itemView.setPadding(
                    itemView.paddingLeft,
                    8.dip2px(),
                    itemView.paddingRight,
                    16.dip2px()
                )

                tvTitle.typeface = boldTypeFace
                tvSubTitle.visibility = View.VISIBLE
            } else {
                itemView.setPadding(
                    itemView.paddingLeft,
                    16.dip2px(),
                    itemView.paddingRight,
                    16.dip2px()
                )

                tvSubTitle.visibility = View.GONE
                tvTitle.typeface = normalTypeFace
            }
        }
    }

    /**
     * Shows one or two tiles in a row, each tap sending that tile's menu item into
     * navigationIntent.
     */
    class MenuTilesViewHolder(val binding: ViewActionGroupTilesBinding, navigationIntent: PublishRelay<BringUserProfileMenuItem>) :
        BringBaseViewHolder<UserProfileMenuTilesCell>(binding) {

        /**
         * Hold the items of the last rendered cell; the click filters drop taps while a field is
         * null.
         */
        var menuTile1: BringUserProfileMenuItem? = null
        var menuTile2: BringUserProfileMenuItem? = null

        init {

            addDisposable(binding.tile1.clicks()
                .filter { menuTile1 != null }
                .map { menuTile1!! }
                .subscribe(navigationIntent)
            )

            addDisposable(binding.tile2.clicks()
                .filter { menuTile2 != null }
                .map { menuTile2!! }
                .subscribe(navigationIntent)
            )
        }

        override fun render(cellItem: UserProfileMenuTilesCell, payloads: Bundle) {
            binding.tvTile1.text = cellItem.tile1.name.getString(context)
            binding.ivTile1.setImageDrawable(VectorDrawableCompat.create(resources, cellItem.tile1.icon, theme))

            // A row without a second tile hides it; visibility is set on every render so a recycled
            // row shows its own second tile.
            val tile2 = cellItem.tile2
            if (tile2 != null) {
                binding.tvTile2.text = tile2.name.getString(context)
                binding.ivTile2.setImageDrawable(VectorDrawableCompat.create(resources, tile2.icon, theme))
                binding.tile2.visibility = View.VISIBLE
            } else {
                binding.tile2.visibility = View.GONE
            }

            // menuTile2 becomes null when the cell has no second tile, so the hidden tile sends
            // nothing even if its click stream fires.
            menuTile1 = cellItem.tile1.menuItem
            menuTile2 = cellItem.tile2?.menuItem
        }
    }

    /**
     * Unlike the stream-based holders, this one sets a plain click listener on every render.
     */
    class RecommandAFriendViewHolder(binding: ViewUserRecommandAFriendActivatorBinding, navigationIntent: PublishRelay<BringUserProfileMenuItem>) :
        BringBaseViewHolder<RecommandAFriendCell>(binding) {

        val navigationIntent: PublishRelay<BringUserProfileMenuItem>

        init {
            this.navigationIntent = navigationIntent
        }

        override fun render(cellItem: RecommandAFriendCell, payloads: Bundle) {
            // The listener ignores the cell and always sends RECOMMEND_ACTIVATOR; setting it again
            // on each render replaces the previous listener.
            itemView.setOnClickListener { navigationIntent.accept(BringUserProfileMenuItem.RECOMMEND_ACTIVATOR) }
        }
    }

    class EmailVerificationActivatorViewHolder(
        binding: ViewUserProfileEmailVerificationActivatorBinding,
        navigationIntent: PublishRelay<BringUserProfileMenuItem>
    ) :
        BringBaseViewHolder<EmailVerificationActivatorCell>(binding) {

        val navigationIntent: PublishRelay<BringUserProfileMenuItem>

        init {
            this.navigationIntent = navigationIntent
        }

        /**
         * Always sends VERIFICATION_RESEND on tap, with the listener replaced on each render.
         */
        override fun render(cellItem: EmailVerificationActivatorCell, payloads: Bundle) {
            itemView.setOnClickListener { navigationIntent.accept(BringUserProfileMenuItem.VERIFICATION_RESEND) }
        }
    }

    /**
     * A tap on the row's root sends STATISTICS, but only once a cell has been rendered.
     */
    class YearInReviewViewHolder(
        val binding: ViewYearInReviewActivatorBinding,
        navigationIntent: PublishRelay<BringUserProfileMenuItem>,
    ) : BringBaseViewHolder<YearInReviewCell>(binding) {
        /**
         * Kept only as a rendered flag for the click filter; its contents are not read.
         */
        var cell: YearInReviewCell? = null

        init {
            addDisposable(
                binding.root.clicks()
                    .filter { cell != null }
                    .map { BringUserProfileMenuItem.STATISTICS }
                    .subscribe(navigationIntent)
            )
        }

        override fun render(cellItem: YearInReviewCell, payloads: Bundle) {
            this.cell = cellItem
            // The title is the kicker string formatted with
            // BringStatisticDefaults.currentYear.value, so it follows that value on every render.
            binding.tvTitle.text = getString(
                R.string.PROFILE_YEAR_IN_REVIEW_KICKER,
                BringStatisticDefaults.currentYear.value,
            )
        }
    }

    /**
     * Holds the banner view; all setup happens in init and render has nothing to bind.
     */
    class BrazeBannerViewHolder(val binding: ViewBrazeBannerBinding) : BringBaseViewHolder<BrazeBanner>(binding) {

        /**
         * placementId is set once per holder, so every recycled banner row keeps the same
         * placement.
         */
        init {
            with(binding.brazeBanner) {
                // The served Braze UI package (33.1.0) reports no banner height: the banner is a
                // wrap_content web view that takes the height of what it shows.
                placementId = "profile"
            }
        }

        override fun render(cellItem: BrazeBanner, payloads: Bundle) = Unit
    }

    /**
     * Renders an upgrade or renew prompt depending on the cell's expiry text and routes taps to
     * one of two relays.
     */
    class PremiumActivatorViewHolder(
        val binding: ViewPremiumActivatorBinding,
        premiumActivatorIntent: PublishRelay<Boolean>,
        playStoreOpenIntent: PublishRelay<Boolean>,
    ) : BringBaseViewHolder<PremiumActivatorCell>(binding) {

        /**
         * Read by the click stream at tap time to pick the relay; until the first render, taps are
         * filtered out.
         */
        var cell: PremiumActivatorCell? = null

        init {
            addDisposable(
                binding.root.clicks()
                    .filter { cell != null }
                    .doOnNext {
                        // A null or blank expiry text sends false into premiumActivatorIntent; any
                        // other text sends true into playStoreOpenIntent. Example: a cell with
                        // expiry "31.12." opens the store path, a cell without one opens the
                        // upgrade path.
                        if (cell?.expiryFormatted.isNullOrBlank()) premiumActivatorIntent.accept(false)
                        else playStoreOpenIntent.accept(true)
                    }
                    .subscribe()
            )
        }

        /**
         * The cell is stored before binding so the click stream sees the same cell whose texts are
         * shown.
         */
        override fun render(cellItem: PremiumActivatorCell, payloads: Bundle) {
            this.cell = cellItem

            val expiryFormatted = cellItem.expiryFormatted
            with(binding) {
                // A non-null expiry shows the three renew texts with the expiry placed into the
                // title; null shows the three upgrade texts. All three views are set in both
                // branches, so no text carries over from a recycled row.
                if (expiryFormatted != null) {
                    tvActivatorTitle.text = getString(R.string.PREMIUM_BADGE_RENEW_DATE, expiryFormatted)
                    tvActivatorDescription.setText(R.string.PREMIUM_BADGE_RENEW_TEXT)
                    tvActivatorAction.setText(R.string.PREMIUM_BADGE_RENEW_ACTION)
                } else {
                    tvActivatorTitle.setText(R.string.PREMIUM_BADGE_UPGRADE_TITLE)
                    tvActivatorDescription.setText(R.string.PREMIUM_BADGE_UPGRADE_TEXT)
                    tvActivatorAction.setText(R.string.PREMIUM_BADGE_UPGRADE_ACTION)
                }
            }
        }
    }
}
