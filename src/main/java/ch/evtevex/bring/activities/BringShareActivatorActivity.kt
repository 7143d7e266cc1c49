/*
 * Shows a prompt that asks the user to either set up sharing for the current list or skip it, and
 * there is no back exit. Tapping the list indicator opens the list chooser. A list picked there
 * becomes the current list and is synced, and then the shown list name and purchase count are
 * refreshed. Setup opens the share-list deeplink and finishes this screen. Skip only finishes. The
 * object at the end builds the two deeplink entry points for this screen.
 */
package ch.evtevex.bring.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.BringDeeplinkIntents
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.databinding.ActivityShareActivatorBinding
import ch.evtevex.bring.listchooser.ui.BringListChooserActivity
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class BringShareActivatorActivity : BringBaseActivity() {

    @Inject
    lateinit var googleAnalyticsTracker: BringFirebaseAnalyticsTracker

    @Inject
    internal lateinit var listContentManager: BringListContentManager

    @Inject
    lateinit var listsManager: BringListsManager

    override val screenTrackingName: String = "/ShareActivatorView"

    /**
     * The view binding is inflated on first access, which is setContentView in onCreate. No
     * locking is used because it is only touched on the main thread.
     */
    val viewBinding: ActivityShareActivatorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityShareActivatorBinding.inflate(layoutInflater)
    }

    /**
     * The launcher is registered at construction time because AndroidX requires registration
     * before the activity reaches STARTED. Only an OK result that carries data and a "listUuid"
     * extra triggers a list switch.
     */
    private val listChooserForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                requireLifecycleAtLeastStarted {
                    val selectedListUuid = data.getStringExtra("listUuid")
                    if (selectedListUuid != null) {
                        // The progress dialog is dismissed on both error and success, so a failed
                        // switch never leaves it open. After a successful switch,
                        // refreshListDetail shows the new list's name and count.
                        showProgressDialog()
                        val disposable = listsManager.listSwitcher.switchToListAndSync(selectedListUuid)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError {
                                dismissProgressDialog()
                            }
                            .doOnSuccess {
                                refreshListDetail()
                                dismissProgressDialog()
                            }
                            .subscribe({ }, Timber::e)
                        addDisposable(disposable)
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Back navigation is disabled: the user has to either set up sharing or skip
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached in onStart, so every start subscribes to indicator clicks again.
        // The chooser is asked to offer list creation and to show a cross as its back option.
        val clicksDisposable = viewBinding.listChooserSelector.llListIndicator.clicks()
            .doOnNext {
                val listChooserIntent = Intent(this, BringListChooserActivity::class.java)
                listChooserIntent.putExtra("NAVIGATION_BACKWARD_PRESENTATION_OPTION", NavigationBackwardPresentationOption.CROSS)
                listChooserIntent.putExtra("TITLE", R.string.LIST_CHOOSER_LISTVIEW_HEADLINE)
                listChooserIntent.putExtra("DESCRIPTION", R.string.LIST_CHOOSER_LISTVIEW_COPY)
                listChooserIntent.putExtra("NEEDS_TO_CREATE_LIST", true)

                listChooserForActivityResult.launch(listChooserIntent)
            }
            .subscribe()
        addDisposable(clicksDisposable)

        // Setup records the event, opens the share-list flow tagged with the SHARE_ACTIVATOR
        // source, and finishes so this screen is not returned to.
        viewBinding.shareActivatorSetupButton.setOnClickListener {
            googleAnalyticsTracker.trackGAEvent("ShareActivator", "Setup", null)
            startActivity(BringDeeplinkIntents.createShareListIntent(source = BringInvitationSource.SHARE_ACTIVATOR))
            finish()
        }

        viewBinding.btnSkip.setOnClickListener {
            googleAnalyticsTracker.trackGAEvent("ShareActivator", "Skip", null)
            finish()
        }

        // The list detail is refreshed on every start, so the current list is shown even if it
        // changed while this screen was stopped.
        refreshListDetail()
    }

    /**
     * The current list's UUID is bound to parameter 1 of the DAO's precompiled count statement,
     * and simpleQueryForLong returns the single count, so a result of 7 shows as "7".
     */
    fun refreshListDetail() {
        val currentList = listsManager.localListStore.getCurrentBringList()
        viewBinding.listChooserSelector.tvListName.text = currentList.listName
        // Count the items to purchase on the current list
        val listDao = listContentManager.localShoppingListStore.listDao
        listDao.purchaseCountStatement.bindString(1, currentList.listUuid)
        viewBinding.listChooserSelector.tvArticleCount.text = listDao.purchaseCountStatement.simpleQueryForLong().toInt().toString()
    }

    /**
     * The external deeplink returns a TaskStackBuilder made by buildTaskStackForDeeplink, and the
     * internal one returns a plain explicit Intent.
     */
    object DeeplinkIntents {

        @Deeplink
        @JvmStatic
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder = buildTaskStackForDeeplink(context, BringShareActivatorActivity::class.java)

        @InternalDeeplink
        @JvmStatic
        fun intentForTaskStackBuilderMethodsInternal(context: Context): Intent = Intent(context, BringShareActivatorActivity::class.java)
    }
}
