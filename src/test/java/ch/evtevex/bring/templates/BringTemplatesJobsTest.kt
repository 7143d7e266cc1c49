package ch.evtevex.bring.templates

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.base.views.dialog.BringDialogWithoutButtons
import ch.evtevex.bring.inspirations.ui.BringInspirationStreamNavigationFragment
import ch.evtevex.bring.inspirations.ui.common.InspirationStreamFilterCell
import ch.evtevex.bring.inspirations.ui.common.TemplateCell
import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamFragment
import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider.BottomNavigationItem
import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyActivity
import ch.evtevex.bring.templates.ui.templateapply.TemplateApplyItemCell
import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateActivity
import ch.evtevex.bring.templates.ui.templatecreate.selectimage.BringTemplateSelectImageActivity
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.BringTemplateSelectItemActivity
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.SelectTemplateItemCell
import ch.evtevex.bring.templates.ui.templateimport.BringTemplateImportActivity
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField

/**
 * The templates job through the app's own wiring: its Application and Dagger graph, the screens as
 * the app opens them (inspiration tab, its cards and button, the share sheet), the stand-in backend
 * on 127.0.0.1, whose inspiration data the stream shows (stubs/server inspirations.json,
 * recipes.json).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de-rCH")
class BringTemplatesJobsTest {


	@Test
	fun inspirationTabShowsTheServersStream() {
		StubSession.signUpWithList()
		val (_, stream) = openInspirationTab()

		// the stand-in's stream for Switzerland, in its order (the fondue is served in CH only)
		assertEquals(listOf("Risotto mit Pilzen", "Wocheneinkauf", "Käsefondue"), stream.templateCells().map { it.template.title })
	}

	@Test
	fun appliedTemplatePutsItsItemsOnTheCurrentList() {
		val me = StubSession.signUpWithList()
		val (host, stream) = openInspirationTab()

		stream.clickTemplate(host, "Wocheneinkauf")
		val apply = host.top as BringTemplateApplyActivity
		val chosen = apply.itemCells().filter { it.isSelected }.map { it.bringItemId }
		assertTrue(chosen.toString(), chosen.containsAll(listOf("Milch", "Brot", "Eier")))
		apply.holderAt(host, R.id.rvIngredients, apply.rvSize(R.id.rvIngredients) - 1).itemView
			.findViewById<View>(R.id.btnAddItemsToList).performClick()
		host.settle()

		assertTrue(apply.isFinishing || apply.isDestroyed)
		letTheListChangesGoOut(host)
		assertEquals(chosen.toSet(), OnServer.of(StubServer.stub, me.email).toBuy(me.listUuid!!).toSet())
	}

	@Test
	fun ownTemplateWithTwoItemsAndAnImageIsStoredOnTheServer() {
		val me = StubSession.signUpWithList()
		val (host, stream) = openInspirationTab()
		val create = grillabendInTheCreateScreen(host, stream)

		// "add image" → one of the app's stock pictures
		create.findViewById<View>(R.id.btnAddImage).performClick()
		host.settle()
		val selectImage = host.top as BringTemplateSelectImageActivity
		selectImage.holderAt(host, R.id.rvSelectImage, 1).itemView.performClick()
		host.settle()
		assertTrue(host.screen(), host.top === create)
		shadowOf(create).clickMenuItem(R.id.saveTemplate)
		host.settle()

		assertTrue(create.isFinishing || create.isDestroyed)
		val onServer = OnServer.of(StubServer.stub, me.email)
		val template = onServer.ownTemplates().single()
		assertEquals("Grillabend", template.get("name").asString)
		val content = onServer.templateContent(template.get("uuid").asString)
		assertEquals(setOf("Milch", "Brot"), content.getAsJsonArray("ingredients").map { it.asJsonObject.get("itemId").asString }.toSet())
		// the picture went up with the template: the server hands it out as one of its files
		assertTrue(content.toString(), content.get("imageUrl").asString.contains("/files/images/"))
	}

	@Test
	fun ownTemplateIsEditedAndDeleted() {
		val me = StubSession.signUpWithList()
		val (host, stream) = openInspirationTab()
		val create = grillabendInTheCreateScreen(host, stream)
		shadowOf(create).clickMenuItem(R.id.saveTemplate)
		host.settle()

		// the own template shows under the filter of the user's templates and opens from there
		stream.clickFilter(host, "mine")
		stream.clickTemplate(host, "Grillabend")
		val apply = host.top as BringTemplateApplyActivity
		shadowOf(apply).clickMenuItem(R.id.menuEditTemplateList)
		host.settle()
		val edit = host.top as BringTemplateCreateActivity
		edit.findViewById<EditText>(R.id.etTemplateName).setText("Grillabend XL")
		host.settle()
		shadowOf(edit).clickMenuItem(R.id.saveTemplate)
		host.settle()

		val onServer = OnServer.of(StubServer.stub, me.email)
		assertEquals("Grillabend XL", onServer.ownTemplates().single().get("name").asString)
		assertTrue(host.screen(), host.top === apply)

		shadowOf(apply).clickMenuItem(R.id.menuDeleteTemplateList)
		host.settle()
		(ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
		host.settle()

		assertTrue(onServer.ownTemplates().isEmpty())
	}

	@Test
	fun linkClearedInTheLinkDialogIsNotStored() {
		val me = StubSession.signUpWithList()
		val (host, stream) = openInspirationTab()
		val create = grillabendInTheCreateScreen(host, stream)

		// a link is added, then the dialog is opened again and its field emptied
		for (link in listOf("recipes.example/grillabend", "")) {
			create.findViewById<View>(R.id.btnAddLink).performClick()
			host.settle()
			val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
			dialog.getInputField().setText(link)
			dialog.getActionButton(WhichButton.POSITIVE).performClick()
			host.settle()
		}
		shadowOf(create).clickMenuItem(R.id.saveTemplate)
		host.settle()

		val onServer = OnServer.of(StubServer.stub, me.email)
		val content = onServer.templateContent(onServer.ownTemplates().single().get("uuid").asString)
		assertEquals("", content.get("linkOutUrl")?.takeIf { !it.isJsonNull }?.asString ?: "")
	}

	@Test
	fun templateWithoutNameIsNotSaved() {
		val me = StubSession.signUpWithList()
		val (host, stream) = openInspirationTab()
		val create = openTemplateCreate(host, stream)

		chooseMainIngredients(host, create, "Milch")
		val before = StubServer.stub.requests().size
		shadowOf(create).clickMenuItem(R.id.saveTemplate)
		host.settle()

		// the screen stays with the code's own message; nothing reaches the server
		assertTrue(host.screen(), host.top === create && !create.isFinishing)
		val sent = StubServer.stub.requests().drop(before)
		assertFalse(sent.toString(), sent.any { it.startsWith("POST /rest/v2/bringtemplates") })
		assertTrue(OnServer.of(StubServer.stub, me.email).ownTemplates().isEmpty())
	}

	@Test
	fun saveThatFailsBecauseThePictureLeftTheCacheShowsTheScreenAgainWithoutTheProgress() {
		StubSession.signUpWithList()
		val (host, stream) = openInspirationTab()
		val create = grillabendInTheCreateScreen(host, stream)
		create.findViewById<View>(R.id.btnAddImage).performClick()
		host.settle()
		val selectImage = host.top as BringTemplateSelectImageActivity
		selectImage.holderAt(host, R.id.rvSelectImage, 1).itemView.performClick()
		host.settle()

		// the system clears the app's cache, and the chosen picture with it, before the user saves
		File(create.cacheDir, "templates").listFiles()!!.forEach { it.delete() }
		shadowOf(create).clickMenuItem(R.id.saveTemplate)
		host.settle()

		assertTrue(host.screen(), host.top === create && !create.isFinishing)
		val progress = create.supportFragmentManager.fragments.filterIsInstance<BringDialogWithoutButtons>()
			.filter { it.requireArguments().getBoolean("DialogShowProgressIndicator") }
		assertTrue(progress.toString(), progress.isEmpty())
	}

	@Test
	fun recipeLinkSharedToTheAppIsImportedAndOpened() {
		val me = StubSession.signUpWithList()
		val host = AppHost()

		// another app's share sheet: text with the recipe's address in it
		host.start(Intent(Intent.ACTION_SEND).setType("text/plain")
			.putExtra(Intent.EXTRA_TEXT, "Lecker! https://recipes.example/recipes/pancakes"))

		assertTrue(host.startedIntents.toString(), host.startedIntents.any { it.component?.className == BringTemplateImportActivity::class.java.name })
		val apply = host.top as BringTemplateApplyActivity
		assertEquals(listOf("Mehl", "Milch", "Eier", "Salz"), apply.itemCells().map { it.bringItemId })
		// the server's parser read the page; the recipe is now one of the user's own
		assertEquals("Pfannkuchen", OnServer.of(StubServer.stub, me.email).ownTemplates().single().get("name").asString)
	}

	// ---- rules and error paths the jobs rest on ----

	@Test
	fun applyingATemplateAgainMergesTheAmountsOfItemsAlreadyOnTheList() {
		val me = StubSession.signUpWithList()
		val (host, stream) = openInspirationTab()

		repeat(2) {
			stream.clickTemplate(host, "Wocheneinkauf")
			val apply = host.top as BringTemplateApplyActivity
			apply.holderAt(host, R.id.rvIngredients, apply.rvSize(R.id.rvIngredients) - 1).itemView
				.findViewById<View>(R.id.btnAddItemsToList).performClick()
			host.settle()
		}
		letTheListChangesGoOut(host)

		val toBuy = OnServer.of(StubServer.stub, me.email).toBuyWithSpecification(me.listUuid!!)
		assertEquals("2 l + 2 l", toBuy["Milch"])
		// without an amount each side counts as one
		assertEquals("1 + 1", toBuy["Brot"])
	}

	@Test
	fun linkTheServerCannotReadIsRefusedAndTheInspirationTabOpens() {
		val me = StubSession.signUpWithList()
		val host = AppHost()

		host.start(Intent(Intent.ACTION_SEND).setType("text/plain")
			.putExtra(Intent.EXTRA_TEXT, "https://recipes.example/recipes/unknown-dish"))

		val main = host.top as BringMainViewActivity
		assertEquals(BottomNavigationItem.INSPIRATION, main.navigationProvider.bottomNavigationItems[main.viewBinding.vpMainViewFragment.currentItem])
		assertTrue(host.stack.none { it.get() is BringTemplateApplyActivity })
		assertTrue(OnServer.of(StubServer.stub, me.email).ownTemplates().isEmpty())
	}

	@Test
	fun sharedTextWithoutALinkImportsNothing() {
		StubSession.signUpWithList()
		val host = AppHost()

		host.start(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Pfannkuchen mit Apfelmus"))

		assertTrue(host.startedIntents.toString(), host.startedIntents.none { it.component?.className == BringTemplateImportActivity::class.java.name })
		assertTrue(host.screen(), host.top is BringMainViewActivity)
	}

	/** The stream's "create template" button, then the template "Grillabend" with Milch and Brot as its main ingredients (not yet saved). */
	private fun grillabendInTheCreateScreen(host: AppHost, stream: BringInspirationStreamFragment): BringTemplateCreateActivity {
		val create = openTemplateCreate(host, stream)
		create.findViewById<EditText>(R.id.etTemplateName).setText("Grillabend")
		host.settle()
		chooseMainIngredients(host, create, "Milch", "Brot")
		return create
	}

	/**
	 * The list's changes go out by a worker 5 s (device time) after the change, once the device's
	 * network is announced to WorkManager (list's DeviceNetwork plays it): let that time pass.
	 */
	private fun letTheListChangesGoOut(host: AppHost) {
		repeat(16) {
			ch.evtevex.bring.list.DeviceNetwork.announce()
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
			host.settle(maxMillis = 5_000, quietMillis = 300)
		}
	}
}
