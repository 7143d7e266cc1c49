/*
 * Runs a two-page questionnaire in which the user picks goals and then interests from shuffled
 * option buttons, sends each choice to tracking and then opens the setup or main screen. The
 * activity hosts a pager whose adapter holds one GoalSettingsFragment per Type, reusing any
 * matching fragment the FragmentManager already holds. Each fragment pushes its Next clicks into
 * its nextClicked relay. The activity subscribes to every relay in onStart, tracks that fragment's
 * selections and either moves the pager forward or navigates away. Skip navigates at once, and the
 * two tab icons are tinted to show the visible page.
 */
package ch.evtevex.bring.activities.login

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.views.BringViewPager
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

import dagger.Module

import javax.inject.Inject


import timber.log.Timber

class BringGoalSettingsActivity : BringBaseActivity() {

    /**
     * Assigned by the activity's injection adapter, which is why it is internal rather than
     * private; read only when Next is handled on the last page.
     */
    @Inject
    internal lateinit var bringLocalUserStore: BringLocalUserStore

    /**
     * Both are set in onCreate and read in onStart, so they depend on Android calling onCreate
     * first.
     */
    private lateinit var adapter: Adapter
    private lateinit var navigator: BringLoginNavigator

    // Views of the layout, looked up where the synthetic properties used to be.
    private val vpGoalSettings: BringViewPager
        get() = findViewById(R.id.vpGoalSettings)
    private val tab1: ImageView
        get() = findViewById(R.id.tab1)
    private val tab2: ImageView
        get() = findViewById(R.id.tab2)

    /**
     * Returns a single GoalsModule, an empty Dagger module.
     */
    fun getModulesForScope(): List<Any> {
        return listOf(
                GoalsModule())
    }

    override val screenTrackingName: String?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goal_settings)
        navigator = BringLoginNavigator(this)

        adapter = Adapter(supportFragmentManager)
        vpGoalSettings.adapter = adapter
        // With swiping set to NONE, the only page change in this code is the currentItem
        // assignment in onStart.
        vpGoalSettings.allowedSwipeDirection = BringViewPager.SwipeDirection.NONE
        vpGoalSettings.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // i is the index of the page at the left edge: while page 1 is showing, i is 1, so
            // tab2 turns green and tab1 gray. During a scroll from page 0 to page 1, i stays 0
            // until page 1 is fully in place.
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                when (i) {
                    0 -> tinIcon(tab1, tab2)
                    1 -> tinIcon(tab2, tab1)
                }
            }

            private fun tinIcon(active: ImageView, inactive: ImageView) {
                ImageViewCompat.setImageTintList(active, getColorStateList(R.color.bring_green))
                ImageViewCompat.setImageTintList(inactive, getColorStateList(ch.evtevex.bring.base.R.color.bring_gray))
            }

            // Wraps one resolved color in a ColorStateList, so the tint is the same in every view
            // state.
            private fun getColorStateList(color: Int): ColorStateList? {
                return ColorStateList.valueOf(ContextCompat.getColor(this@BringGoalSettingsActivity, color))
            }

            override fun onPageSelected(i: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    override fun onStart() {
        super.onStart()
        // The fragments exist from the moment the Adapter is built, so the subscriptions work
        // before their views are created.
        adapter.fragments.forEach { fragment ->
            addDisposable(fragment.nextClicked.subscribe(
                    {
                        fragment.trackSelectedValues()
                        // Example: Next on page 0 gives i = 1, which is below the count of 2, so
                        // the pager shows page 1. On page 1, i = 2 fails the check and the else
                        // branch navigates away.
                        val i = vpGoalSettings.currentItem + 1

                        if (i < adapter.count) {
                            vpGoalSettings.currentItem = i
                        } else {
                            navigator.goToSetupOrMainActivity(bringLocalUserStore.myselfNeedsSetup())
                        }
                    },
                    { }
            ))
        }
    }

    /**
     * The empty body does not call super, so Back never closes this screen. The user leaves only
     * through Next on the last page or through Skip.
     */
    override fun onBackPressed() {
    }

    private class Adapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * List order is page order: GOALS is page 0 and INTERESTS is page 1. Its size must stay
         * equal to getCount.
         */
        val fragments = listOf(
                restoredOrNew(fm, Type.GOALS),
                restoredOrNew(fm, Type.INTERESTS)
        )

        /**
         * After the activity is recreated, the FragmentManager may still hold the old fragments. A
         * fragment is reused when its "type" argument equals the requested Type; otherwise a new
         * one is made. The literal "type" must stay equal to ARG_TYPE, or the lookup never
         * matches.
         */
        private fun restoredOrNew(fm: FragmentManager, type: Type): GoalSettingsFragment {
            return fm.fragments.filterIsInstance<GoalSettingsFragment>()
                    .firstOrNull { it.arguments?.getSerializable("type") == type }
                    ?: GoalSettingsFragment.newInstance(type)
        }

        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Shows one Type's title, description and option buttons, and records the user's picks in
     * selectedValues. It reports Next through nextClicked, and handles Skip by itself.
     */
    class GoalSettingsFragment : BringBaseFragment() {

        @Inject
        internal lateinit var bringLocalUserStore: BringLocalUserStore
        @Inject
        internal lateinit var bringTracking: BringTrackingManager
        private lateinit var navigator: BringLoginNavigator

        // Views of the layout, looked up where the synthetic properties used to be.
        private val tvTitle: TextView
            get() = requireView().findViewById(R.id.tvTitle)
        private val tvDescription: TextView
            get() = requireView().findViewById(R.id.tvDescription)
        private val flContainer: ViewGroup
            get() = requireView().findViewById(R.id.flContainer)
        private val btnNext: View
            get() = requireView().findViewById(R.id.btnNext)
        private val btnSkip: View
            get() = requireView().findViewById(R.id.btnSkip)

        /**
         * Created with the fragment, so the activity can subscribe before the view exists. It
         * emits true once for each Next click.
         */
        val nextClicked: PublishRelay<Boolean> = PublishRelay.create()

        /**
         * Replaced in onViewCreated by the Type found in the arguments.
         */
        internal var type = Type.GOALS

        /**
         * Holds the picks in the order they were tapped. The isActivated check on each button
         * keeps any value from being added twice.
         */
        internal val selectedValues = ArrayList<String>()

        override fun onCreateView(inflater: LayoutInflater,
                                  container: ViewGroup?,
                                  savedInstanceState: Bundle?): View? {
            super.onCreateView(inflater, container, savedInstanceState)
            // The cast throws if the fragment is hosted by an activity that is not a
            // BringBaseActivity.
            navigator = BringLoginNavigator(activity as BringBaseActivity)
            return inflater.inflate(R.layout.fragment_goal_settings, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Falls back to GOALS when the fragment has no arguments.
            type = (arguments?.getSerializable(ARG_TYPE) ?: Type.GOALS) as Type
            tvTitle.text = type.title
            tvDescription.text = type.desc

            // minus removes the first "Andere" and plus appends one. Example: the 8 GOALS values
            // give 8 buttons, with "Andere" last. A Type without "Andere" would still get one
            // extra "Andere" button.
            flContainer.removeAllViews()
            // shuffle the options but always keep "Andere" last
            type.buttonValues
                    .shuffled()
                    .minus("Andere")
                    .plus("Andere")
                    .forEach { value ->
                        flContainer.addView((layoutInflater.inflate(R.layout.view_checkable_button, flContainer, false) as Button).apply {
                            text = value
                            setOnClickListener {
                                // A button's activated flag matches whether its value is in
                                // selectedValues.
                                if (it.isActivated) {
                                    it.isActivated = false
                                    selectedValues.remove(value)
                                } else {
                                    // At the cap, tapping a new value does nothing. GOALS allows
                                    // 3, so a fourth tap is ignored until a pick is cleared.
                                    if (selectedValues.size < type.maxItemsSelected) {
                                        selectedValues += value
                                        it.isActivated = true
                                    }
                                }
                            }
                        })
                    }
        }

        public override fun onStart() {
            super.onStart()
            // btnNext is looked up through requireView, so this wiring relies on the view existing
            // by onStart.
            addDisposable(
                    RxView.clicks(btnNext)
                            .map { true }
                            .subscribe(nextClicked)
            )

            addDisposable(
                    RxView.clicks(btnSkip)
                            .doOnNext {
                                // Skip records the event and then navigates directly. It skips
                                // trackSelectedValues and any page after this one.
                                bringTracking.enqueueSampleDBBringTracking(TRACKING_CATEGORY, "Skip", type.trackingCategory)
                                navigator.goToSetupOrMainActivity(bringLocalUserStore.myselfNeedsSetup())
                            }
                            .subscribe({ }, { })
            )
        }

        /**
         * With nothing selected, one "Next" event is sent with the value "none". Otherwise one
         * event is sent per value: two picks send two events.
         */
        fun trackSelectedValues() {
            if (selectedValues.isEmpty()) {
                Timber.d("User did not select anything")
                bringTracking.enqueueSampleDBBringTracking(TRACKING_CATEGORY, "Next", type.trackingCategory, "none")
            } else {
                Timber.d("Tracking user selection $selectedValues")
                selectedValues.forEach {
                    bringTracking.enqueueSampleDBBringTracking(TRACKING_CATEGORY, "Next", type.trackingCategory, it)
                }
            }
        }

        override val screenTrackingName: String?
        get() = null

        fun getModulesForScope(): List<Any>? {
            return listOf(
                    FragmentModule())
        }

        @Module
        class FragmentModule

        companion object {
            /**
             * The same key must be used here and in Adapter.restoredOrNew, where it is written as
             * "type".
             */
            private var ARG_TYPE = "type"
            private var TRACKING_CATEGORY = "GoalSettings"

            fun newInstance(type: Type): GoalSettingsFragment {
                val fragment = GoalSettingsFragment()

                val args = Bundle()
                // The Type is stored in the arguments Bundle, which is kept when the fragment is
                // recreated. This is what lets the Adapter find it again.
                args.putSerializable(ARG_TYPE, type)
                fragment.arguments = args

                return fragment
            }
        }
    }

    /**
     * maxItemsSelected defaults to Integer.MAX_VALUE, which in effect puts no cap on picks.
     * trackingCategory is sent as the third tracking argument.
     */
    enum class Type private constructor(val trackingCategory: String, val buttonValues: List<String>, val title: String, val desc: String, val maxItemsSelected: Int = Integer.MAX_VALUE) {

        /**
         * GOALS allows at most 3 picks.
         */
        GOALS("Goals",
                listOf(
                        "Nachhaltig Einkaufen",
                        "Fit werden",
                        "Kosten sparen",
                        "Andere",
                        "Organisierter Haushalt",
                        "Effizienter Einkaufen",
                        "Gesund ernähren",
                        "Ich will einfach eine Einkaufslisten App"),
                "Was sind deine Ziele mit Bring!?",
                "Hilf uns dein Einfkaufserlebnis auf deine Bedürfnisse anzupassen.",
                3
        ),

        /**
         * INTERESTS uses the default cap, so all 11 values can be picked.
         */
        INTERESTS("Interests",
                listOf(
                        "Kinder",
                        "Vegetarisch",
                        "Vegan",
                        "Glutenfrei",
                        "Laktosefrei",
                        "Baumarkt",
                        "Haustiere",
                        "Online Lebensmittel Einkauf",
                        "Andere",
                        "Angebote",
                        "Rezepte"),
                "Super, zeig uns jetzt deine Interessen.",
                "So können wir den Katalog auf dich zuschneiden.")
    }

    @Module
    class GoalsModule
}
