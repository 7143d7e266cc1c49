/*
 * Hosts the manual mapping add-products flow. onCreate places an add-product modal fragment in a
 * container under a fixed tag, built with the item product mapping taken from the intent. onStart
 * finds that fragment by tag and subscribes to its details-open stream. Each emission pushes a
 * product details fragment on top, with a back stack entry. Home-up pops that stack first, and
 * finishes the activity only when nothing is left to pop.
 */
package ch.evtevex.bring.connect.ui.recommendations

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import ch.evtevex.bring.base.activities.OnHomeUpCallback
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.addproduct.BringConnectAddProductFragmentArgs
import ch.evtevex.bring.connect.ui.addproduct.BringConnectAddProductModalFragment
import ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsFragmentArgs
import ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsModalFragment

class BringConnectAddProductsSlimActivity : BringBaseActivity(), OnHomeUpCallback {

    override var screenTrackingName: String? = null

    override fun onHomeUp(): Boolean {
        when {
            // popBackStackImmediate returns true when it removed an entry, so home-up closes an
            // open details fragment before it closes the activity.
            supportFragmentManager.popBackStackImmediate() -> {
                // fragment has been popped
            }
            else -> {
                // nothing more to pop do close the activity
                finish()
                overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_slide_down)
            }
        }
        // The home-up event is reported as handled in both branches.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connect_add_products_slim)

        // A missing extra, or one that is not an ItemProductMapping, gives null, and null is
        // passed into the fragment arguments.
        val mapping = intent.getParcelableExtra<Parcelable>("itemProductMapping") as? ItemProductMapping

        val addProductsFragmentArguments = BringConnectAddProductFragmentArgs(
            AddRemoveProductMode.MAPPING_MANUAL, mapping
        ).toBundle()

        val addProductsFragment = BringConnectAddProductModalFragment()
        addProductsFragment.arguments = addProductsFragmentArguments

        val fragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.flAddProductContainer, addProductsFragment, FRAGMENT_TAG)
        transaction.commit()
    }

    override fun onStart() {
        super.onStart()

        val fragmentByTag: Fragment? = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fragmentByTag is BringConnectAddProductModalFragment) {
            // Each emitted pair opens a details screen. The subscription is handed to
            // addDisposable.
            val disposable = fragmentByTag.detailsOpenIntent
                .doOnNext { pair: Pair<ItemProductMapping?, ConnectProduct>? ->
                    this.startProductDetailsFragment(
                        pair!!
                    )
                }
                .subscribe()
            this.addDisposable(disposable)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the same fade-in and slide-down animations as the home-up close.
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_slide_down)
    }

    /**
     * The mapping half of the pair may be null, and then the details toolbar title is null.
     */
    private fun startProductDetailsFragment(mappingProductsIntent: Pair<ItemProductMapping?, ConnectProduct>) {
        val args = BringConnectProductDetailsFragmentArgs(
            connectProduct = mappingProductsIntent.second,
            mode = AddRemoveProductMode.MAPPING_MANUAL,
            toolbarTitle = mappingProductsIntent.first?.name
        ).toBundle()

        val detailsFragment: BringConnectProductDetailsModalFragment = BringConnectProductDetailsModalFragment()
        // The openInPeekHeight flag is put directly into the bundle, next to the values from
        // BringConnectProductDetailsFragmentArgs.
        args.putBoolean("openInPeekHeight", false)
        detailsFragment.arguments = args

        supportFragmentManager.beginTransaction()
            .apply {
                // Enter and exit animations for the push, then the variants used when this back
                // stack entry is popped.
                setCustomAnimations(
                    R.anim.anim_in,
                    R.anim.anim_out,
                    R.anim.anim_in_back,
                    R.anim.anim_out_back
                )
                // add keeps the add-products fragment underneath instead of replacing it, so
                // popping returns to it.
                add(R.id.flAddProductContainer, detailsFragment, "detail")
                // This back stack entry is what onHomeUp and the back press pop.
                addToBackStack(null)
                commit()
            }
    }

    private companion object {
        /**
         * Tag that onCreate and onStart share to find the add-products fragment.
         */
        private const val FRAGMENT_TAG = "add-products"
    }
}
