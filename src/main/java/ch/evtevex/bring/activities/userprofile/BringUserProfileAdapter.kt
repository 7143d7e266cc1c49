/*
 * Drives a RecyclerView for a user-profile screen whose rows all come from one UserProfileLoaded
 * state, which render stores before redrawing every row. That state supplies each row's view type
 * and the item count. onCreateViewHolder inflates the layout for the type, and onBindViewHolder
 * passes the matching part of the state to the holder. Clicks on the profile row and on the
 * sign-up buttons push true into the four public relays for the screen to observe. Menu rows run
 * their own item's action directly.
 */
package ch.evtevex.bring.activities.userprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringUserProfileView
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.utils.VisibilityUtil
import ch.evtevex.bring.utils.extensions.dip2px

import com.facebook.login.widget.LoginButton
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.functions.Consumer

/**
 * Keeps no row data of its own: every count, type and bind reads viewState, so no rows appear
 * until render has been called.
 */
class BringUserProfileAdapter(private val fragmentContext: Fragment) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

  /**
   * Null until the first render, and while it is null the adapter reports zero rows.
   */
  private var viewState: BringUserProfileViewState.UserProfileLoaded? = null

  /**
   * Holders take these relays as Consumers and emit true on a click; a PublishRelay delivers only
   * to subscribers present at that moment.
   */
  val userSetupIntent = PublishRelay.create<Boolean>()
  val registerIntent = PublishRelay.create<Boolean>()
  val googleSignInIntent = PublishRelay.create<Boolean>()
  val facebookSignInIntent = PublishRelay.create<Boolean>()

  /**
   * Any type not matched below ends in IllegalStateException, including the -1 that
   * getItemViewType returns when there is no state.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
    if (viewType == BringUserProfileViewState.VIEWTYPE_USER_PROFILE) {
      val inflate = LayoutInflater.from(parent.context).inflate(R.layout.view_bring_user_profile, parent, false)
      return UserProfileViewHolder(inflate, userSetupIntent, parent)
    }

    if (viewType == BringUserProfileViewState.VIEWTYPE_SIGNUP) {
      val inflate = LayoutInflater.from(parent.context).inflate(R.layout.view_bring_user_singup_box, parent, false)
      return SignUpViewHolder(inflate, registerIntent, googleSignInIntent, facebookSignInIntent, fragmentContext, parent)
    }

    if (viewType == BringUserProfileViewState.VIEWTYPE_MENU) {
      val inflate = LayoutInflater.from(parent.context).inflate(R.layout.view_bring_user_profile_menu_item_layout, parent, false)
      return MenuItemViewHolder(inflate, parent)
    }

    throw IllegalStateException("user profile view type $viewType not known")
  }

  override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
    val viewType = getItemViewType(position)

    // Assumes viewState is set, which holds whenever a row exists, and the profile row also needs
    // a non-null user. Menu positions are offset by one, so position 3 binds visibleMenuItems[2].
    if (viewType == BringUserProfileViewState.VIEWTYPE_USER_PROFILE) {
      (holder as UserProfileViewHolder).render(viewState!!.user!!)
    } else if (viewType == BringUserProfileViewState.VIEWTYPE_SIGNUP) {
      (holder as SignUpViewHolder).render(viewState!!)
    } else if (viewType == BringUserProfileViewState.VIEWTYPE_MENU) {
      (holder as MenuItemViewHolder).render(viewState!!.visibleMenuItems[position - 1])
    }
  }

  override fun getItemViewType(position: Int): Int {
    return viewState?.getViewTypeAt(position) ?: -1
  }

  override fun getItemCount(): Int {
    return viewState?.itemCount ?: 0
  }

  /**
   * Replaces the whole state and redraws every row without diffing.
   */
  fun render(viewState: BringUserProfileViewState.UserProfileLoaded) {
    this.viewState = viewState
    notifyDataSetChanged()
  }

  class SignUpViewHolder(val v: View, registerIntent: Consumer<Boolean>, googleSignInIntent: Consumer<Boolean>,
                         facebookSignInIntent: Consumer<Boolean>, fragmentContext: Fragment, parent: ViewGroup)
    : androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {

    /**
     * Wiring runs once when the holder is created, not on each bind, so each button gets a single
     * subscription per holder.
     */
    init {
      // The hidden real Facebook LoginButton requests the email permission and runs its login
      // through the hosting fragment.
      v.findViewById<LoginButton>(R.id.btnFacebookSignInReal).setReadPermissions("email")
      v.findViewById<LoginButton>(R.id.btnFacebookSignInReal).setFragment(fragmentContext)

      // Each click stream ends when the parent RecyclerView detaches, which releases its
      // subscription to the relay.
      RxView.clicks(v.findViewById<Button>(R.id.btnRegister))
        .takeUntil(RxView.detaches(parent))
        .map { true }
        .subscribe(registerIntent)

      RxView.clicks(v.findViewById<LinearLayout>(R.id.btnGoogleSignIn))
        .takeUntil(RxView.detaches(parent))
        .map { true }
        .subscribe(googleSignInIntent)

      // the custom Facebook button forwards its click to the real LoginButton
      RxView.clicks(v.findViewById<LinearLayout>(R.id.btnFacebookSignIn))
        .takeUntil(RxView.detaches(parent))
        .map { true }
        .doOnNext { v.findViewById<LoginButton>(R.id.btnFacebookSignInReal).performClick() }
        .subscribe(facebookSignInIntent)
    }

    /**
     * The sign-up box has no state-dependent content, so binding leaves it untouched.
     */
    fun render(viewState: BringUserProfileViewState.UserProfileLoaded) {}
  }

  class UserProfileViewHolder(private val v: View, userSetupIntent: Consumer<Boolean>, private val parent: ViewGroup) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {

    @JvmField
    @BindView(R.id.ivUserProfilePicture)
    var ivUserProfilePicture: BringUserProfileView? = null
    @JvmField
    @BindView(R.id.tvUserName)
    var tvUserName: TextView? = null
    @JvmField
    @BindView(R.id.tvUserEmail)
    var tvUserEmail: TextView? = null

    init {
      // Fills the @BindView fields from v; render throws UninitializedPropertyAccessException if
      // any of them stayed null.
      ButterKnife.bind(this, v)

      // A click anywhere on the profile row emits on userSetupIntent until the parent detaches.
      RxView.clicks(v).takeUntil(RxView.detaches(parent))
        .map { true }
        .subscribe(userSetupIntent)
    }

    fun render(bringuser: BringUser) {
      (ivUserProfilePicture ?: throw UninitializedPropertyAccessException("ivUserProfilePicture")).setUser(bringuser)
      (tvUserName ?: throw UninitializedPropertyAccessException("tvUserName")).text = bringuser.name
      (tvUserEmail ?: throw UninitializedPropertyAccessException("tvUserEmail")).text = bringuser.email
    }
  }

  class MenuItemViewHolder(v: View, private val parent: ViewGroup) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v), View.OnClickListener {

    @JvmField
    @BindView(R.id.ivMenuItemIcon)
    var ivMenuItemIcon: ImageView? = null
    @JvmField
    @BindView(R.id.tvMenuItemLabel)
    var tvMenuItemLabel: TextView? = null
    @JvmField
    @BindView(R.id.tvMenuItemBadge)
    var tvMenuItemBadge: TextView? = null
    @JvmField
    @BindView(R.id.viewDivider)
    var viewDivider: View? = null

    /**
     * Holds the item last rendered here, so a recycled holder runs the current row's action. A
     * click before the first render, or on an item with no action, does nothing.
     */
    private var menuItem: BringUserProfileMenuItem? = null

    init {
      ButterKnife.bind(this, v)

      v.setOnClickListener(this)
    }

    override fun onClick(v: View) {
      menuItem?.action?.run()
    }

    fun render(bringUserProfileMenuItem: BringUserProfileMenuItem) {
      this.menuItem = bringUserProfileMenuItem

      (tvMenuItemLabel ?: throw UninitializedPropertyAccessException("tvMenuItemLabel")).setText(bringUserProfileMenuItem.name)
      // A positive icon is used as a drawable resource. Zero or less hides the icon with
      // INVISIBLE, which keeps its space in the layout.
      if (0 < bringUserProfileMenuItem.icon) {
        (ivMenuItemIcon ?: throw UninitializedPropertyAccessException("ivMenuItemIcon")).visibility = View.VISIBLE
        (ivMenuItemIcon ?: throw UninitializedPropertyAccessException("ivMenuItemIcon")).setImageResource(bringUserProfileMenuItem.icon)
      } else {
        (ivMenuItemIcon ?: throw UninitializedPropertyAccessException("ivMenuItemIcon")).visibility = View.INVISIBLE
      }

      // A null badge also clears the text, so a recycled holder never shows the previous row's
      // badge, and the badge view's visibility follows whether a label exists.
      val badgeLabel = bringUserProfileMenuItem.badgeLabel
      if (badgeLabel != null) {
        (tvMenuItemBadge ?: throw UninitializedPropertyAccessException("tvMenuItemBadge")).text = badgeLabel
      } else {
        (tvMenuItemBadge ?: throw UninitializedPropertyAccessException("tvMenuItemBadge")).text = ""
      }
      VisibilityUtil.toggleVisibilityGone(tvMenuItemBadge ?: throw UninitializedPropertyAccessException("tvMenuItemBadge"), badgeLabel != null)

      // The visibility callback runs on every bind, so a row can appear or vanish at the next
      // redraw; GONE takes it out of the layout.
      val visible = bringUserProfileMenuItem.visible.call()
      itemView.visibility = if (visible) View.VISIBLE else View.GONE

      // New layout params are set only for visible rows. The margin, converted by dip2px, is
      // applied equally above and below.
      if (visible) {
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dip2px: Int = bringUserProfileMenuItem.margin.dip2px()
        lp.setMargins(0, dip2px, 0, dip2px)
        itemView.layoutParams = lp
      }

      // The divider follows hasDividerBelow on every bind, whatever the row's own visibility.
      VisibilityUtil.toggleVisibilityGone(viewDivider ?: throw UninitializedPropertyAccessException("viewDivider"), bringUserProfileMenuItem.hasDividerBelow)
    }

  }

}
