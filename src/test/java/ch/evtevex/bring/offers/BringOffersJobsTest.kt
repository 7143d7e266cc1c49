package ch.evtevex.bring.offers

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.test.platform.app.InstrumentationRegistry
import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.bring.discounts.ui.BringDiscountDetailsDialog
import ch.evtevex.bring.discounts.ui.providerchooser.BringDiscountProviderChooserActivity
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderActivity
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.bringoffers.ui.browse.BringOffersBrowseFragment
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.rest.retrofit.response.IndustryResponse
import ch.evtevex.common.offers.rest.service.BaseOffersService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.R
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import ch.evtevex.bring.testing.ShadowSystemAccountManager
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.bringoffers.ui.offersfront.BringOffersFrontFragment
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringBrochureViewHolder
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.ProductDetailBottomSheetFragment
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotImageView
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotItem
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.PercentHotspotArea
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager.HotspotImageViewPagerAdapter
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryActivity
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureGalleryJump
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureGalleryParameters
import ch.evtevex.bring.bundles.settings.BringBundleKioskActivity
import ch.evtevex.bring.homeview.home.BringHomeViewFragment
import ch.evtevex.bring.persistence.dao.BringDatabaseOpenHelper
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.core.listcontent.model.BringBrochureDiscountAttribute
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingActivity
import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider
import ch.evtevex.bring.offers.OffersScreens.requested
import ch.evtevex.bring.offers.OffersScreens.runUntil
import ch.evtevex.bring.offers.OffersScreens.texts
import ch.evtevex.bring.premium.activator.ui.BringPremiumActivatorActivity
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.premium.configuration.ui.BringPremiumConfigurationActivity
import ch.evtevex.bring.settings.userprofile.BringUserProfileFragment
import ch.evtevex.bring.settings.userprofile.BringUserProfileMenuItem
import ch.evtevex.bring.settings.userprofile.UserProfileMenuCell
import ch.evtevex.bring.premium.activator.ui.upselling.BringUpsellingFragment
import ch.evtevex.bring.specials.ui.BringSpecialsActivity
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.ShadowPlayServicesAvailable
import ch.evtevex.bring.testing.StubBackendTestApplication
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.offers.rest.okhttp.BonialAuthorizationInterceptor
import ch.evtevex.bring.offers.rest.retrofit.RetrofitBonialAuthService
import ch.evtevex.bring.offers.rest.service.BonialAuthServiceConfiguration
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder
import ch.evtevex.bring.offers.rest.service.BringBonialAuthService
import com.google.gson.Gson
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * Jobs 10 and 12 (offers, premium) through the app's own wiring: the real Application and
 * Dagger graph, the screens as the app opens them, the stand-in server on 127.0.0.1 (country CH:
 * offers provider bring-ch, discount provider coop-ch, specials, premium, sponsored products).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
	application = StubBackendTestApplication::class,
	qualifiers = "de-rCH",
	shadows = [ShadowPlayServicesAvailable::class, ShadowSystemAccountManager::class, StandInPlayStore.ShadowBillingClientBuilder::class],
	instrumentedPackages = ["com.google.android.gms.common"],
)
class BringOffersJobsTest {

	private val context get() = RuntimeEnvironment.getApplication()

	@org.junit.Before
	fun logIfAsked() = OffersScreens.logIfAsked()

	@Test
	fun discountsLinkLeadsToAProvidersDiscountsAndStores() {
		StubSession.signUpWithList()
		// the app has run: its main sync stored the discount providers of the country
		val providersSynced = answeredFromNowOn("GET /discounts/rest/v1/providers 200")
		val host = AppHost().launch()
		assertTrue("no provider configuration synced", runUntil(30, providersSynced))
		host.start(Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/view/discounts")))
		assertTrue(host.screen(), host.top is BringDiscountProviderChooserActivity)

		// the chooser's provider row opens the provider's landing page
		tap(host, "Genossenschaft")
		assertTrue(host.screen(), host.top is BringDiscountProviderLandingActivity)
		// a discount's picture opens its details
		val landing = host.top as FragmentActivity
		// the user scrolls down to the discounts, below the store activator
		landing.findViewById<RecyclerView>(R.id.rvDiscountsView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
		tap(host, "Vollmilch 1 l") { it.findViewById(R.id.ivProductImage) }
		val details = findFragment<BringDiscountDetailsDialog>(landing)
		assertTrue("no details of the discount", details != null && "Vollmilch 1 l" in texts(details.requireView()))
		details!!.dismiss()
		landing.findViewById<RecyclerView>(R.id.rvDiscountsView).scrollToPosition(0)
		host.settle()

		// the store finder lists the provider's stores found by a search (its map needs the maps module of
		// Google Play services, which this device lacks: the map shows the library's notice instead)
		tap(host, "Filiale wählen", row = false)
		val finder = host.top
		assertTrue(host.screen(), finder is BringDiscountStoreFinderActivity)
		finder!!.findViewById<EditText>(R.id.etSearch).setText("Zürich")
		assertTrue("finder shows ${texts(finder)}", runUntil(10) { texts(finder).containsAll(listOf("Filiale Bahnhof", "Filiale Oerlikon")) })
	}

	@Test
	fun providersLinkOpensALandingPageWhoseStoreButtonWorks() {
		StubSession.signUpWithList()
		val providersSynced = answeredFromNowOn("GET /discounts/rest/v1/providers 200")
		val host = AppHost().launch()
		assertTrue("no provider configuration synced", runUntil(30, providersSynced))
		// a link to one provider opens its landing page directly
		host.start(Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/view/discounts/coop-ch")))
		assertTrue(host.screen(), host.top is BringDiscountProviderLandingActivity)

		// the store activator's button on that first opening leads to the store finder
		tap(host, "Filiale wählen", row = false)
		assertTrue(host.screen(), host.top is BringDiscountStoreFinderActivity)
	}

	@Test
	fun locationNoticeOfTheStoreFinderClosedAtOnceLeavesTheFinderUp() {
		StubSession.signUpWithList()
		// the app may use the location, but the device has it switched off
		shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
		shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
		val providersSynced = answeredFromNowOn("GET /discounts/rest/v1/providers 200")
		val host = AppHost().launch()
		assertTrue("no provider configuration synced", runUntil(30, providersSynced))
		host.start(Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/view/discounts/coop-ch")))
		tap(host, "Filiale wählen", row = false)
		val finder = host.top as BringDiscountStoreFinderActivity

		// the current-location button tells that location is off; the user closes the notice at once (back)
		val locate = finder.findViewById<View>(R.id.btnCurrentLocation)
		assertTrue("no current-location button", locate.isShown)
		locate.performClick()
		shadowOf(Looper.getMainLooper()).idle()
		(finder.supportFragmentManager.findFragmentByTag("BringSimpleDialogWithIcon") as DialogFragment).requireDialog().cancel()
		host.settle()
		assertTrue(host.screen(), host.top === finder && finder.supportFragmentManager.findFragmentByTag("BringSimpleDialogWithIcon") == null)
	}

	/** Waits for the screen on top to show [text], then taps that view or, with [row], the list row holding it. */
	private fun tap(host: AppHost, text: String, row: Boolean = true, inRow: (View) -> View = { it }) {
		var shown: View? = null
		assertTrue("${host.screen()} shows ${host.top?.let { texts(it) }}", runUntil(30) {
			shown = host.top?.let { find(it.window.decorView, text) }
			shown != null
		})
		var target = shown!!
		while (row && target.parent !is RecyclerView) target = target.parent as View
		inRow(target).performClick()
		host.settle()
	}

	private fun find(view: View, text: String): View? = when {
		view is TextView && view.isShown && view.text.toString() == text -> view
		view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
		else -> null
	}

	@Test
	fun specialsPageOpensByLink() {
		StubSession.signUpWithList()
		val link = Uri.parse("bring://deeplink.nordadex.com/view/specials?uuid=spring-special")
		// as another app or a notification opens it: the app's link entry routes it to the specials screen
		val host = AppHost().start(Intent(Intent.ACTION_VIEW, link))
		val specials = host.top
		assertTrue(host.screen(), specials is BringSpecialsActivity)

		val shown = runUntil(30) { texts(specials!!).any { it.contains("Frühlingsküche") || it.contains("Jetzt in Saison") } }
		assertTrue("specials page shows ${texts(specials!!)}; requests ${OffersScreens.requests().filter { "special" in it }}", shown)
	}

	@Test
	fun premiumUpsellOpensAndAPurchaseAttemptStaysUnpaid() {
		val user = StubSession.signUpWithList()
		val upselling = buyOnTheUpsell(user)

		// the backend has not been paid for the store's order
		assertTrue(OffersScreens.requests().any { it.startsWith("POST ") && it.contains("/purchases 402") })
		assertFalse("premium after an unpaid purchase", upselling.upsellingPresenter.interactor.premiumManager.hasPremium())
		assertFalse(StubSession.app.coreManager.featureManager.isFeatureEnabled(BringPremiumManager.PREMIUM_FEATURE))
	}

	/** The other branch of the purchase check: an order the backend accepts (the test's own call) unlocks premium. */
	@Test
	fun aPurchaseTheBackendAcceptsUnlocksPremium() {
		val user = StubSession.signUpWithList()
		StubServer.stub.acceptPlayOrder(StandInPlayStore.nextOrderId())
		val upselling = buyOnTheUpsell(user)

		assertTrue(OffersScreens.requests().any { it.startsWith("POST ") && it.contains("/purchases 200") })
		assertTrue("no premium after a paid purchase", runUntil { upselling.upsellingPresenter.interactor.premiumManager.hasPremium() })
	}

	/**
	 * Opens the premium upsell, which shows the server's offer with the store's subscriptions, and
	 * buys there: the buyer confirms in the store, the app hands the receipt to its backend.
	 */
	private fun buyOnTheUpsell(user: StubSession.User): BringUpsellingFragment {
		val activator = Robolectric.buildActivity(
			BringPremiumActivatorActivity::class.java,
			BringPremiumActivatorActivity.getIntent(context, BringPremiumActivatorActivity.Companion.PremiumActivatorScreen.UPGRADE, "test"),
		).setup().get()
		var buy: View? = null
		val shown = runUntil(30) {
			buy = listOf(R.id.btnStartTrial, R.id.btnProductSingleStartTrial)
				.firstNotNullOfOrNull { id -> activator.findViewById<View>(id)?.takeIf { it.isShown } }
			buy != null
		}
		assertTrue("no purchase button on the upsell; screen shows ${texts(activator)}; requests ${OffersScreens.requests().filter { "premium" in it }}", shown)
		val upselling = findFragment<BringUpsellingFragment>(activator)!!

		buy!!.performClick()
		val verified = runUntil(30) { requested("POST", "/v2/bringusers/${user.userUuid}/purchases") }
		assertTrue("the purchase never reached the backend; store orders ${StandInPlayStore.orderIds}", verified)
		runUntil(3) { false }
		return upselling
	}

	@Test
	fun premiumSettingsOpenFromTheProfileTab() {
		StubSession.signUpWithList()
		val host = AppHost().launch()
		val profile = { (host.top as BringMainViewActivity).supportFragmentManager.fragments.filterIsInstance<BringUserProfileFragment>().single() }
		// the first run's sync stores that premium is offered in the country; the profile shows its settings from the next start
		assertTrue("premium not offered", runUntil(30) { profile().premiumManager.bringPremiumStatus.isEligibleForPremium })
		host.relaunch()
		val main = host.top as BringMainViewActivity
		main.viewBinding.bottomNavigation.selectedItemId = BringBottomNavigationProvider.BottomNavigationItem.PROFILE.id
		host.settle()
		val rows = (main.currentFragment as BringUserProfileFragment).binding.rvUserProfile
		val row = (rows.adapter as BringBaseRecyclerViewAdapter).cells
			.indexOfFirst { it is UserProfileMenuCell && it.menuItem == BringUserProfileMenuItem.PREMIUM_AD_CONFIG }
		assertTrue("no premium settings row", row >= 0)
		rows.scrollToPosition(row)
		assertTrue(runUntil { rows.findViewHolderForAdapterPosition(row) != null })
		rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
		host.settle()

		val settings = host.top
		assertTrue(host.screen(), settings is BringPremiumConfigurationActivity && !settings.isFinishing)
		assertTrue(settings!!.findViewById<View>(R.id.viewDisabledLayer).isShown)
	}

	@Test
	fun bundleKioskListsTheServersBundles() {
		StubSession.signUpWithList()
		val kiosk = Robolectric.buildActivity(BringBundleKioskActivity::class.java).setup().get()

		val shown = runUntil(30) { texts(kiosk).any { it.contains("Grillparty") || it.contains("Alles für den Grill") } }
		assertTrue("kiosk shows ${texts(kiosk)}; requests ${OffersScreens.requests().filter { "bundles" in it }}", shown)
	}

	@Test
	fun offersTabShowsTheBrochuresOfTheServer() {
		StubSession.signUpWithList()
		val main = openOffersTab()

		var front: BringOffersFrontFragment? = null
		val shown = runUntil(30) {
			front = offersFront(main)
			front?.lastRenderedViewState?.allBrochureCells.orEmpty().isNotEmpty()
		}
		assertTrue("offers front rendered no brochures: ${front?.lastRenderedViewState?.let { s -> "cells ${s.cells.map { it.javaClass.simpleName }}, modules ${s.currentOffersFront}" }}", shown)
		val titles = front!!.lastRenderedViewState!!.allBrochureCells.map { it.brochure.title }
		assertTrue(titles.toString(), "Wochenangebote" in titles)
		assertTrue(requested("GET", "/offers/rest/v1/providers/bring-ch/offersfront"))
	}

	@Test
	fun brochuresOfAFavouriteCompanyAreSortedFirst() {
		StubSession.signUpWithList()
		val main = openOffersTab()
		var front: BringOffersFrontFragment? = null
		assertTrue("offers front rendered no brochures", runUntil(30) {
			front = offersFront(main)
			front?.lastRenderedViewState?.allBrochureCells.orEmpty().isNotEmpty()
		})
		val offersManager = front!!.presenter.interactor.offersManager
		val brochures = front!!.lastRenderedViewState!!.allBrochureCells.map { it.brochure }.distinctBy { it.identifier }

		// the user follows the company of the last brochure
		val favourite = brochures.last()
		var saved: Any? = null
		thread { saved = offersManager.updateFavouriteStatus(favourite.companyIdentifier, favourite.storeIdentifier, favourite.providerId, true).blockingGet() }.join()
		assertTrue("favourite not saved: $saved", saved is NetworkResult.Success<*>)

		val sorted = offersManager.sortBrochuresWithFavourites(BrochureList(brochures = brochures)).brochures
		assertEquals(favourite.identifier, sorted.first().identifier)
	}

	@Test
	fun showMoreOnTheOffersFrontOpensTheBrowseViewWithTheCountrysBrochures() {
		StubSession.signUpWithList()
		val main = openOffersTab()

		// the "show more" of the front's brochure list (shown for three brochures or more)
		var more: View? = null
		val offered = runUntil(30) {
			more = offersFront(main)?.view?.let(::views)?.firstOrNull { it.id == R.id.tvOfferCategoryMore && it.isShown && it.hasOnClickListeners() }
			more != null
		}
		assertTrue("no show more on the offers front: ${offersFront(main)?.lastRenderedViewState?.cells?.map { it.javaClass.simpleName }}", offered)
		more!!.performClick()

		var titles = emptyList<String?>()
		val listed = runUntil(30) {
			val browse = findFragment<BringOffersBrowseFragment>(main)?.view?.findViewById<RecyclerView>(R.id.rvOffersBrowseView)
			titles = (browse?.adapter as? BringBaseRecyclerViewAdapter)?.cells.orEmpty().filterIsInstance<BrochureCell>().map { it.brochure.title }
			titles.isNotEmpty()
		}
		assertTrue("no browse view listing brochures", listed)
		assertEquals(listOf("Wochenangebote", "Pflege-Wochen", "Gartenzeit"), titles)
	}

	@Test
	fun productOfABrochureGoesOntoTheList() {
		val gallery = openBrochure("bring-ch-weekly")

		// its first page, loaded, with the product "Milch 1 l" as a hotspot
		val pager = gallery.findViewById<ViewPager>(R.id.pagerBrochure)
		var page: HotspotImageView? = null
		var milk: PercentHotspotArea? = null
		val loaded = runUntil(30) {
			val pages = pager.adapter as? HotspotImageViewPagerAdapter
			page = pages?.instantiatedViews?.get(0)
			milk = pages?.images?.firstOrNull()?.percentHotspotAreas
				?.firstOrNull { (it.item as? HotspotItem.Discount)?.brochureDiscount?.name == "Milch 1 l" }
			page?.mOnHotspotImageViewListener != null && milk != null
		}
		assertTrue("the brochure page did not load; requests ${OffersScreens.requests().filter { "offers" in it || "files" in it }}", loaded)

		// the user taps the product on the page (the zoom attacher reports the tap as a fraction of the page)
		page!!.onPhotoTap(page!!, milk!!.leftFraction + milk!!.widthFraction / 2, milk!!.topFraction + milk!!.heightFraction / 2)
		var sheet: ProductDetailBottomSheetFragment? = null
		assertTrue("no product sheet opened", runUntil { sheet = findFragment(gallery); sheet != null })

		// what the sheet's "add to list" button hands back
		val discount = (milk!!.item as HotspotItem.Discount).brochureDiscount
		sheet!!.parentFragmentManager.setFragmentResult(
			ProductDetailBottomSheetFragment.REQUEST_KEY,
			bundleOf(ProductDetailBottomSheetFragment.RESULT_DISCOUNT to discount, ProductDetailBottomSheetFragment.RESULT_QUANTITY to 1),
		)
		// the item is on the user's list, linked to the brochure's discount (the list's own sync sends it on)
		val listContent = { gallery.presenter.interactor.listContentManager.listContentSnapshotBlocking }
		val onList = runUntil {
			listContent().purchase.any { item ->
				item.itemId == "Milch" && item.attributes.filterIsInstance<BringBrochureDiscountAttribute>().any { it.uuid == discount.discountUuid }
			}
		}
		assertTrue("purchase list: ${listContent().purchase.map { "${it.itemId} ${it.attributes}" }}", onList)
	}

	/**
	 * Opens the brochure [id] in the viewer as the offers front's navigator does, once the offers tab's
	 * refresh has synced the offers configuration (the viewer reads its provider from it) and the main
	 * sync has stored the feature toggles (add to list is one), as on a phone that has run the app before.
	 */
	private fun openBrochure(id: String): BringBrochureGalleryActivity {
		StubSession.signUpWithList()
		val configurationSynced = answeredFromNowOn("GET /offers/rest/v1/providers/ 200")
		openOffersTab()
		assertTrue("no offers configuration synced", runUntil(30, configurationSynced))
		assertTrue("no feature toggles stored", runUntil(30) { addToListToggleStored() })
		val parameters = BrochureGalleryParameters(
			brochureIdentifier = id,
			providerId = "bring-ch",
			companyIdentifier = "quartierladen",
			startOnPage = 0,
			firstBrochureId = id,
			brochureOrderList = emptyList(),
			jump = BrochureGalleryJump.NONE,
		)
		return Robolectric.buildActivity(
			BringBrochureGalleryActivity::class.java,
			Intent(context, BringBrochureGalleryActivity::class.java).putExtra("brochureGalleryParameters", parameters),
		).setup().get()
	}

	@Test
	fun theBannerOfAnAddedProductShowsItsMessageLikeItsButton() {
		val gallery = openBrochure("bring-ch-weekly")
		val pager = gallery.findViewById<ViewPager>(R.id.pagerBrochure)
		var milk: BrochureDiscount? = null
		assertTrue("the brochure page did not load", runUntil(30) {
			milk = (pager.adapter as? HotspotImageViewPagerAdapter)?.images?.firstOrNull()?.percentHotspotAreas
				?.firstNotNullOfOrNull { (it.item as? HotspotItem.Discount)?.brochureDiscount?.takeIf { d -> d.name == "Milch 1 l" } }
			milk != null
		})

		// the product sheet's "add to list" button hands the product back; the banner confirms it, with its button
		gallery.supportFragmentManager.setFragmentResult(
			ProductDetailBottomSheetFragment.REQUEST_KEY,
			bundleOf(ProductDetailBottomSheetFragment.RESULT_DISCOUNT to milk, ProductDetailBottomSheetFragment.RESULT_QUANTITY to 1),
		)
		var message: TextLayoutResult? = null
		assertTrue("no banner", runUntil(30) { message = bannerText(gallery, "Brochure add to list snackbar copy"); message != null })
		assertEquals(listOf(16.sp, FontWeight.Bold), message!!.layoutInput.style.let { listOf(it.fontSize, it.fontWeight) })
	}

	/** The laid-out text of the viewer's banner that starts with [prefix], as its Compose view shows it. */
	private fun bannerText(gallery: BringBrochureGalleryActivity, prefix: String): TextLayoutResult? {
		val banners = gallery.findViewById<ViewGroup>(R.id.composeBanners).getChildAt(0) as? ViewRootForTest ?: return null
		val node = banners.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).firstOrNull { node ->
			node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text.startsWith(prefix) }
		} ?: return null
		return mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.firstOrNull()
	}

	/** Opens the next brochure, bring-ch-care, in the viewer that shows bring-ch-weekly (single top), as at the end of that one. */
	private fun openNextBrochure(gallery: BringBrochureGalleryActivity) {
		val next = BrochureGalleryParameters(
			brochureIdentifier = "bring-ch-care",
			providerId = "bring-ch",
			companyIdentifier = "drogerie-zentrum",
			startOnPage = 0,
			firstBrochureId = "bring-ch-weekly",
			brochureOrderList = emptyList(),
			jump = BrochureGalleryJump.NEXT,
		)
		InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(
			gallery,
			Intent(context, BringBrochureGalleryActivity::class.java).putExtra("brochureGalleryParameters", next),
		)
	}

	@Test
	fun theNextBrochureOpenedInTheViewerCountsEachPageViewOnce() {
		val gallery = openBrochure("bring-ch-weekly")
		val viewed = mutableListOf<String>()
		gallery.getPageViewedIntent().subscribe { viewed += "${it.brochure.identifier.substringAfterLast(':')} ${it.page}" }

		// the viewer opens the next brochure in itself (single top), as at the end of this one
		openNextBrochure(gallery)
		assertTrue("the next brochure did not load", runUntil(30) { "bring-ch-care 1" in viewed })
		// the user swipes to its second page
		gallery.findViewById<ViewPager>(R.id.pagerBrochure).currentItem = 1

		assertEquals(listOf("bring-ch-care 1", "bring-ch-care 2"), viewed.filter { it.startsWith("bring-ch-care") })
	}

	@Test
	fun theNextBrochureOpenedInTheViewerStaysAfterTheViewerIsRecreated() {
		val gallery = openBrochure("bring-ch-weekly")
		openNextBrochure(gallery)
		assertTrue("the next brochure did not load", runUntil(30) { gallery.brochure?.identifier?.substringAfterLast(':') == "bring-ch-care" })

		// the device is rotated: the system recreates the viewer from its intent and saved state
		val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(gallery, it) }
		val recreated = Robolectric.buildActivity(BringBrochureGalleryActivity::class.java, gallery.intent).setup(state).get()

		assertTrue("the recreated viewer shows ${recreated.brochure?.identifier}", runUntil(30) { recreated.brochure != null })
		assertEquals("bring-ch-care", recreated.brochure!!.identifier.substringAfterLast(':'))
	}

	@Test
	fun aBrochureWhoseValidityBeganTodayIsMarkedNew() {
		StubSession.signUpWithList()
		val main = openOffersTab()
		var card: BringBrochureViewHolder? = null
		assertTrue("no brochure card on the offers front", runUntil(30) {
			card = offersFront(main)?.view?.let(::views).orEmpty().filterIsInstance<RecyclerView>()
				.flatMap { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }
				.filterIsInstance<BringBrochureViewHolder>().firstOrNull { it.cell != null && it.tvBrochureIsNew != null }
			card != null
		})

		// the card of a server brochure whose validity began today
		val cell = card!!.cell!!
		card!!.render(cell.copy(brochure = cell.brochure.copy(validFrom = System.currentTimeMillis())), Bundle())

		assertEquals(View.VISIBLE, card!!.tvBrochureIsNew.visibility)
	}

	@Test
	fun aBrochureWhoseServerListsNoAddToListCapabilityOffersNoProductsToAdd() {
		// the care brochure has a product on its first page, but its capabilities leave out ADD_TO_LIST
		val gallery = openBrochure("bring-ch-care")
		val pager = gallery.findViewById<ViewPager>(R.id.pagerBrochure)
		var pages: HotspotImageViewPagerAdapter? = null
		assertTrue("the brochure page did not load", runUntil(30) {
			pages = pager.adapter as? HotspotImageViewPagerAdapter
			pages?.images.orEmpty().isNotEmpty()
		})

		assertEquals(emptyList<String>(), pages!!.images.flatMap { it.percentHotspotAreas }.mapNotNull { (it.item as? HotspotItem.Discount)?.brochureDiscount?.name })
	}

	@Test
	fun theIndustriesOfTheServerCarryTheirCompanies() {
		StubSession.signUpWithList()
		val main = openOffersTab()
		var front: BringOffersFrontFragment? = null
		assertTrue("offers front rendered no brochures", runUntil(30) {
			front = offersFront(main)
			front?.lastRenderedViewState?.allBrochureCells.orEmpty().isNotEmpty()
		})
		val offersService = front!!.presenter.interactor.offersManager.offersService as BaseOffersService

		var industries: List<IndustryResponse>? = null
		thread { industries = (offersService.getIndustryList("v1/offers/industries?providerId=bring-ch").blockingGet() as NetworkResult.Success).data.get().industries }.join()
		assertEquals(listOf("Quartierladen"), industries.orEmpty().first { it.title == "Lebensmittel" }.companies.orEmpty().map { it.title })
	}

	@Test
	fun aBrochureTheServerNoLongerHasClosesTheViewer() {
		val gallery = openBrochure("bring-ch-expired")

		assertTrue("the viewer stayed open", runUntil(30) { gallery.isFinishing })
		assertTrue(OffersScreens.requests().any { it.startsWith("GET /offers/rest/v1/offers/brochures/bring-ch-expired 404") })
	}

	@Test
	fun anErrorReplyOfTheBonialContentApiReachesItsCallerWithItsBody() {
		// the content client's authorization step (token already held) on an error reply of the server
		val tokens = BonialAuthTokenHolder().apply { bonialSessionToken = "session" }
		val authApi = Retrofit.Builder().baseUrl(StubServer.stub.baseUrl()).build().create(RetrofitBonialAuthService::class.java)
		val authService = BringBonialAuthService(authApi, BonialAuthServiceConfiguration(StubServer.stub.baseUrl(), StubServer.stub.baseUrl(), "Basic x", "partner"))
		val client = OkHttpClient.Builder().addInterceptor(BonialAuthorizationInterceptor(authService, tokens, Gson())).build()
		var code = 0
		var body: String? = null
		thread {
			client.newCall(Request.Builder().url(StubServer.stub.baseUrl() + "offers/rest/v1/no-such-brochures").build()).execute().use {
				code = it.code
				body = it.body?.string()
			}
		}.join()

		assertEquals(404, code)
		assertTrue("error body: $body", body.orEmpty().contains("DEFAULT_ERROR_CODE"))
	}

	@Test
	fun sponsoredContentOfTheServerShowsOnTheList() {
		StubSession.signUpWithList()
		// the app's second start (BringApplication.onCreate counts every start): the first run shows the
		// empty-state main view, which has no promoted sections (EmptyStateMainViewCellHolder)
		val settings = StubSession.app.coreManager.bringUserSettings
		settings.preferences.writeIntPreference(BringPreferenceKey.BRING_APP_RUN_COUNT, settings.appRunCount + 1)
		val main = AppHost().launch().top as BringMainViewActivity

		val loaded = runUntil(30) { requested("GET", "/ad/rest/") }
		assertTrue("no sponsored products asked for: ${OffersScreens.requests().filter { "/ad/" in it }}", loaded)
		// the server's promoted section (sponsored content) is placed into the list
		var home: BringHomeViewFragment? = null
		val shown = runUntil(30) {
			home = findFragment(main)
			home?.currentViewState?.cellsHolder?.promotedSections.orEmpty().any { it.sectionId == "Grillsaison" }
		}
		val cells = home?.currentViewState?.cellsHolder
		assertTrue("list sections: promoted ${cells?.promotedSections?.map { it.sectionId }}, catalog ${cells?.catalogSections?.size}", shown)
	}

	private fun addToListToggleStored(): Boolean =
		BringDatabaseOpenHelper.sInstance?.readableDatabase
			?.rawQuery("SELECT count(*) FROM FEATURE_TOGGLE_ASSIGNMENTS WHERE featureId = ?", arrayOf("addToListFeatureToggle"))
			?.use { it.moveToFirst() && it.getInt(0) > 0 } == true

	/**
	 * Whether a call starting with [prefix] has come since now: the stand-in server's record holds the calls of
	 * earlier tests' apps too, this app's call is one after them.
	 */
	private fun answeredFromNowOn(prefix: String): () -> Boolean {
		val earlier = OffersScreens.requests().count { it.startsWith(prefix) }
		return { OffersScreens.requests().count { it.startsWith(prefix) } > earlier }
	}

	/** The app from its launcher, then the offers tab chosen on the bottom navigation. */
	private fun openOffersTab(): BringMainViewActivity {
		val host = AppHost().launch()
		val main = host.top as BringMainViewActivity
		main.viewBinding.bottomNavigation.selectedItemId = BringBottomNavigationProvider.BottomNavigationItem.OFFERS.id
		host.settle()
		return main
	}

	private fun offersFront(main: BringMainViewActivity): BringOffersFrontFragment? =
		findFragment(main)

	/** [v] and every view under it. */
	private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

	private inline fun <reified T : Fragment> findFragment(activity: FragmentActivity): T? =
		findFragment(activity.supportFragmentManager.fragments, T::class.java)

	private fun <T : Fragment> findFragment(fragments: List<Fragment>, type: Class<T>): T? {
		for (fragment in fragments) {
			if (type.isInstance(fragment)) return type.cast(fragment)
			findFragment(fragment.childFragmentManager.fragments, type)?.let { return it }
		}
		return null
	}
}
