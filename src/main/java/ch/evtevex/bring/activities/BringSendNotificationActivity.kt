/*
 * Shows a screen from which the user sends one of three push notification types to the other
 * members of the current list who have push enabled. Each time the screen starts, it either
 * redirects to user setup or loads those recipients, syncing all lists first when none are found
 * locally. The loaded recipients are cached in members and drawn as a row of overlapping profile
 * pictures. Sending requires that cache to be non-empty, and afterwards the screen returns to the
 * main view.
 */
package ch.evtevex.bring.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.base.views.BringUserProfileView
import ch.evtevex.bring.base.views.ProfilePictureDimension
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.notifications.model.BringNotificationType
import ch.evtevex.bring.core.notifications.rest.service.BringNotificationService
import ch.evtevex.bring.core.rest.service.BringLocalUserStore
import ch.evtevex.bring.helpers.BringActionBarDecorator
import ch.evtevex.bring.helpers.ViewIdGenerator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.onboarding.misc.BringUserSetupActivity
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.utils.extensions.dip2px

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

import javax.inject.Inject

class BringSendNotificationActivity : BringBaseActivity() {

    @Inject lateinit var bringLocalListStore: BringLocalListStore
    @Inject lateinit var bringLocalUserStore: BringLocalUserStore
    @Inject lateinit var bringNotificationService: BringNotificationService
    @Inject lateinit var bringThemeManager: BringThemeManager
    @Inject lateinit var bringUserSettings: BringUserSettings
    @Inject lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker
    @Inject lateinit var mainSyncManager: BringMainSyncManager
    @Inject lateinit var userBehaviourTracker: BringUserBehaviourTracker

    /**
     * Built lazily, on its first access in onCreate, so the injected stores it takes have to be
     * set by that time.
     */
    private val actionBarDecorator: BringActionBarDecorator by lazy {
        BringActionBarDecorator(bringLocalListStore, bringThemeManager)
    }

    /**
     * Read once, on the first call of initRecipientsPicturePanel, and kept for the life of the
     * activity, so later changes in the user store are not picked up here.
     */
    private val me: BringUser by lazy {
        bringLocalUserStore.me
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bring_send_notification)
        val toolbar = findViewById<Toolbar>(R.id.bringMainToolbar)
        this.setToolbarForUpNavigation(toolbar, R.string.NOTIFICATIONS)
        // Colours the action bar with the theme of the list whose UUID is stored in the user
        // settings.
        actionBarDecorator.updateActionBarWithTheme(this, bringUserSettings!!.bringListUuid)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bring_send_notifications, menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.menu_listmembers_all_members -> {
                startActivity(Intent(this, BringListMembersActivity::class.java))
                overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every return to the foreground, so recipients are reloaded each time. The bus
     * registration is undone in onStop. While the user still needs setup, no recipients are loaded
     * and members stays as it was.
     */
    override fun onStart() {
        super.onStart()
        bringApplication.registerOnBus(this)
        if (bringLocalUserStore.myselfNeedsSetup()) {
            val i = Intent(this, BringUserSetupActivity::class.java)
            i.putExtras(BringUserSetupActivity.createBundle(false, true))
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(i)
        } else {
            addDisposable(loadRecipients().subscribe())
        }
    }

    override fun onStop() {
        super.onStop()
        bringApplication.unregisterOnBus(this)
    }

    /**
     * Does not finish the activity directly; it starts the main view with FLAG_ACTIVITY_CLEAR_TOP,
     * which removes activities stacked above an existing main view in the task. sendNotification
     * also calls this to leave after sending.
     */
    override fun onBackPressed() {
        val intent = Intent(this, BringMainViewActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
    }

    override val screenTrackingName: String?
        get() = "/SendNotificationView"

    /**
     * Empty until loadRecipients succeeds, so a send tapped before loading finishes shows the
     * no-recipients dialog instead.
     */
    private var members = emptyList<BringUser>()

    /**
     * The local list is read eagerly when Single.just is built, on the calling thread. If it is
     * empty, all lists are synced and the filter is read again. Any error, for example a failed
     * sync, becomes an empty list. observeOn moves the result to the main thread before
     * doOnSuccess touches views.
     */
    private fun loadRecipients(): Single<List<BringUser>> {
        return Single.just<List<BringUser>>(recipientsWithPushEnabled)
                .flatMap { bringUsers -> if (bringUsers.isNotEmpty()) Single.just<List<BringUser>>(bringUsers) else mainSyncManager.syncAllLists().map { recipientsWithPushEnabled } }
                .onErrorReturnItem(emptyList())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { members ->
                    initRecipientsPicturePanel(members)
                    // This fires both when nobody has push enabled and when the sync failed.
                    if (members.isEmpty()) {
                        showNoRecipientsWithPushEnabledDialog()
                    }
                    this.members = members
                }
    }

    /**
     * Keeps the store's order of the other users of the current list, filtered to those with
     * pushEnabled.
     */
    internal val recipientsWithPushEnabled: List<BringUser>
        get() {
            val allUsersForCurrentList = bringLocalUserStore.allOtherUsersForCurrentList

            val recipientsWithPushEnabled = arrayListOf<BringUser>()
            for (bringUser in allUsersForCurrentList) {
                if (bringUser.pushEnabled) {
                    recipientsWithPushEnabled.add(bringUser)
                }
            }
            return recipientsWithPushEnabled
        }

    /**
     * Clears and rebuilds the recipient panel, so repeated loads do not stack views.
     */
    private fun initRecipientsPicturePanel(members: List<BringUser>) {
        (findViewById<BringUserProfileView>(R.id.senderView)).setUser(me)
        findViewById<RelativeLayout>(R.id.membersView).removeAllViews()

        if (members.isNotEmpty()) {
            // With TINY width T and padding p, maxPadding is T+p and idealPadding is T+2p.
            val maxPadding = ProfilePictureDimension.TINY.width.dip2px() + UiUtil.getPaddingInPx(baseContext)
            val idealPadding = maxPadding + UiUtil.getPaddingInPx(baseContext)

            // Here members.size cannot be zero. The integer division keeps the full spacing for up
            // to three members and shrinks it for more. Example with T=40 and p=8: idealPadding is
            // 56. For 6 members, 168/6 gives 28.
            val maxAvailablePadding = idealPadding * 3 / members.size
            val padding = Math.min(idealPadding, maxAvailablePadding)

            var width = 0
            for ((index, member) in members.withIndex()) {
                // Each picture is shifted left by index*(padding-p) from the right edge. With
                // padding 56 the offsets are 0, 48, 96, leaving an 8px gap between 40px pictures.
                // With padding 28 the offsets are 0, 20, 40, and the pictures overlap.
                width = index * padding - index * UiUtil.getPaddingInPx(baseContext)

                val view = createProfilePictureView(member)

                val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.rightMargin = width
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                view.layoutParams = layoutParams
                (findViewById<RelativeLayout>(R.id.membersView)).addView(view)
                findViewById<RelativeLayout>(R.id.membersView).layoutParams.width += width
            }
            // The final width is the last picture's offset plus one picture width plus a margin.
            // This replaces whatever the loop accumulated.
            findViewById<RelativeLayout>(R.id.membersView).layoutParams.width = width + ProfilePictureDimension.TINY.width.dip2px() + UiUtil.getMarginInPx(baseContext)
        } else {
            val noMembersImageView = ImageView(this)
            noMembersImageView.id = ViewIdGenerator.generateViewId()
            // Distinguishes a list with no other members from one whose members all have push
            // disabled.
            if (bringLocalUserStore.allOtherUsersForCurrentList.isEmpty()) {
                noMembersImageView.setImageResource(R.drawable.waitingformembers)
            } else {
                noMembersImageView.setImageResource(R.drawable.nopushprofile)
            }
            val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            noMembersImageView.layoutParams = layoutParams
            (findViewById<RelativeLayout>(R.id.membersView)).addView(noMembersImageView)
            findViewById<RelativeLayout>(R.id.membersView).layoutParams.width = ProfilePictureDimension.TINY.width.dip2px() + UiUtil.getMarginInPx(baseContext)
        }
    }

    private fun createProfilePictureView(bringUser: BringUser): BringUserProfileView {
        val bringUserProfileView = BringUserProfileView(this, bringUser, ProfilePictureDimension.TINY)
        // A generated id is needed for each view added to the RelativeLayout.
        bringUserProfileView.id = ViewIdGenerator.generateViewId()
        return bringUserProfileView
    }

    /**
     * Each of the three click handlers takes a View, which fits the signature of a layout onClick
     * handler. The parameter itself is unused.
     */
    fun onSendNotificationGoingShoppingClick(view: View) {
        sendNotification(BringNotificationType.GOING_SHOPPING)
    }

    fun onSendNotificationListChangedClick(view: View) {
        sendNotification(BringNotificationType.CHANGED_LIST)
    }

    fun onSendNotificationDoneShopping(view: View) {
        sendNotification(BringNotificationType.SHOPPING_DONE)
    }

    /**
     * The callbacks only log. The screen navigates back right away, without waiting for the
     * result, so a failed send is not shown to the user. The analytics event and the behaviour
     * event are recorded only on this non-empty path.
     */
    private fun sendNotification(notificationType: BringNotificationType) {
        if (members.isEmpty()) {
            showNoRecipientsWithPushEnabledDialog()
        } else {
            googleAnalyticsTracker.trackEvent("SendNotification", notificationType.name)
            bringNotificationService.sendNotification(notificationType, object : BringNotificationService.OnSendNotificationCallback {
                override fun onSuccess() {
                    Timber.i("notification successful")
                }

                override fun onFailure() {
                    Timber.e("notification error")
                }
            })
            userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.ShoppingListEvent.SendNotification(notificationType.name))
            onBackPressed()
        }
    }

    /**
     * The primary button has no listener, so it only closes the dialog and the user stays on this
     * screen.
     */
    private fun showNoRecipientsWithPushEnabledDialog() {
        val builder = BringDialog.DialogBuilder(this)
        builder.setMessage(R.string.MEMBERS_SOON_READY)
        builder.setPrimaryButton(R.string.OK_GREAT, null)
        builder.show()
    }

}
