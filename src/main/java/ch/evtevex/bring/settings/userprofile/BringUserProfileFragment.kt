/*
 * Shows the user profile as a RecyclerView list driven by an MVI presenter, with its profile
 * stream properties passed straight through from the list adapter. Each render sets the toolbar
 * greeting and hands the cells to the adapter. The singleton navigator gets a weak reference to
 * this fragment when its view is created and on each resume, and loses it on pause. Selecting the
 * tab records a profile visit and copies a premium preference.
 */
package ch.evtevex.bring.settings.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.core.braze.banners.BrazeBannerPlacement
import ch.evtevex.bring.core.braze.banners.BringBrazeBannerManager
import ch.evtevex.bring.mainview.BringMainTabFragment
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.settings.databinding.FragmentUserProfileBinding
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInsetsAsPadding

import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import java.lang.ref.WeakReference

import javax.inject.Inject

class BringUserProfileFragment : BringMviBaseFragment<BringProfilePictureView, BringUserProfilePresenter>(), BringProfilePictureView, BringMainTabFragment {
    @Inject
    internal lateinit var userBehaviourTracker: BringUserBehaviourTracking

    @Inject
    internal lateinit var brazeBannerManager: BringBrazeBannerManager

    @Inject
    internal lateinit var premiumManager: BringPremiumManager

    @Inject
    internal lateinit var picasso: Picasso

    @Inject
    internal lateinit var navigator: BringUserProfileNavigator

    /**
     * Emits true on every resume to ask for the menu; a PublishRelay replays nothing, so an
     * emission with no subscriber is lost.
     */
    override val loadMenuIntent: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * These getters read the lateinit profileAdapter, so using them before onViewCreated assigns
     * it throws.
     */
    override val userSetupIntent
        get() = profileAdapter.userSetupIntent

    override val userRegisterIntent
        get() = profileAdapter.registerIntent

    override val navigationIntent
        get() = profileAdapter.navigationIntent

    override val openPlayStoreIntent
        get() = profileAdapter.openPlayStoreIntent

    override val openPremiumActivatorIntent
        get() = profileAdapter.premiumActivatorIntent

    internal lateinit var layoutManager: LinearLayoutManager

    lateinit var profileAdapter: BringUserProfileAdapter
    override val screenTrackingName: String
        get() = "/UserProfile"

    val binding: FragmentUserProfileBinding by viewBinding(FragmentUserProfileBinding::bind)

    override fun performAutomaticScreenTracking(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The weak reference keeps the singleton navigator from holding this fragment alive;
        // navigation works only while a reference is set.
        navigator.fragment = WeakReference(this)

        profileAdapter = BringUserProfileAdapter(picasso)
        // Assumes the layout gives the RecyclerView a LinearLayoutManager; any other manager makes
        // this cast fail.
        layoutManager = binding.rvUserProfile.layoutManager as LinearLayoutManager
        binding.rvUserProfile.adapter = profileAdapter
        binding.root.applySystemInsetsAsPadding(InsetApplyMode.TOP)
    }

    override fun render(viewState: BringProfilePictureViewState) {
        binding.toolbar.title = viewState.userGreeting.getString(requireContext())
        // Read before the new cells are applied. At 0 the list scrolls back to the top after
        // rendering; at 3 it stays put; -1, when no item is fully visible, also counts as the top.
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        profileAdapter.render(viewState.cells, false) {
            // Keep the list pinned to the top when it was already scrolled to the top
            if (firstVisible <= 0) {
                // The callback can run after the view is gone, so scrolling happens only while the
                // fragment still has a view.
                view?.apply {
                    binding.rvUserProfile.smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing it makes navigator calls do nothing while the fragment is paused.
        navigator.fragment = null
    }

    override fun onResume() {
        super.onResume()
        loadMenuIntent.accept(true)
        navigator.fragment = WeakReference(this)
        // Asks for fresh banners for the profile placement on every resume.
        brazeBannerManager.requestBannerUpdate(BrazeBannerPlacement.PROFILE)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun handleNewArguments(newArguments: Bundle?) {
    }

    override fun willBeDisplayedForFirstTime(arguments: Bundle?) {
    }

    override fun tabSelected() {
        userBehaviourTracker.trackProfileVisit()
        val premiumSettings = premiumManager.premiumSettings
        // If a tracking group is stored, it is copied to the badge-dismissed key; with null
        // nothing is written.
        val group = premiumSettings.preferences.readStringPreference("premium-profile-tracking-group", null)
        if (group != null) {
            premiumSettings.preferences.writeStringPreference("premium-profile-badge-dismissed-group", group)
        }
    }

    override fun tabReselected() {
    }

    override fun willBeHidden() {
    }

    companion object
}
