/*
 * Checks that the resources the code names exist and have the expected kinds, using three
 * Robolectric tests on the real application. The first finds every ViewBinding class on the class
 * path under two package roots and calls each one's static inflate. It collects one message per
 * binding that fails instead of stopping at the first. The second reads the pinned ids in
 * public.xml and compares each one with the type and name the runtime resources report. The third
 * resolves browsable VIEW intents for two links and expects the deep-link activity to take both.
 */
package ch.evtevex.bring.start

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBinding
import ch.evtevex.bring.deeplinks.BringDeeplinkActivity
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.jar.JarFile
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.w3c.dom.Element

/**
 * The resources that the code names are there and of the kinds it expects – each layout
 * inflates with the views its checked-in binding class finds, each pinned numeric id is still its
 * resource, and the deep-link entry's VIEW filters take the app's links (the launcher intent:
 * BringStartRoutingTest).
 */
@RunWith(RobolectricTestRunner::class)
class BringResourcesTest {

	private val application = RuntimeEnvironment.getApplication()

	@Test
	fun everyLayoutInflatesWithTheViewsOfItsBinding() {
		// The app's theme is set before setup, so layouts that take attributes from the theme
		// resolve them as they do in the app.
		val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
			.apply { get().setTheme(application.applicationInfo.theme) }.setup().get()
		// a layout's fragment runs in its own screen (tested there): here its class is checked, a plain fragment stands in
		activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
			// loadFragmentClass throws if the class named in a layout is missing or is not a
			// Fragment, so a bad class name still fails that binding even though a plain Fragment
			// is returned.
			override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
				Fragment().also { loadFragmentClass(classLoader, className) }
		}
		val bindings = viewBindingClasses()
		// Each binding maps to null when it inflates and to a message when it fails, so the
		// assertion can list every failure together.
		val failures = bindings.mapNotNull { binding ->
			val parent = FrameLayout(activity)
			// A failure inside inflate arrives as an InvocationTargetException; the message names
			// the thrown exception and, if there is one, the deepest cause in its chain.
			try {
				// The three-argument inflate(inflater, parent, attach) is tried first; a binding
				// without it falls back to inflate(inflater, parent), which takes no attach flag.
				binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
					?.invoke(null, activity.layoutInflater, parent, false)
					?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, activity.layoutInflater, parent)
				null
			} catch (e: InvocationTargetException) {
				"${binding.name}: ${e.targetException}" + generateSequence(e.targetException.cause) { it.cause }.lastOrNull()?.let { ", by $it" }.orEmpty()
			}
		}
		// The lower bound stops a class-path scan that finds few or no bindings from passing with
		// almost nothing tested.
		assertTrue("found ${bindings.size} binding classes", bindings.size > 250)
		assertTrue(failures.joinToString("\n", "${failures.size} of ${bindings.size} bindings fail:\n"), failures.isEmpty())
	}

	@Test
	fun everyPinnedIdIsItsResource() {
		// The path is relative to the working directory, so the test must run from the module
		// directory.
		val pinned = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(File("src/main/res/values/public.xml")).getElementsByTagName("public")
		val resources = application.resources
		val wrong = (0 until pinned.length).map { pinned.item(it) as Element }.mapNotNull { entry ->
			val id = Integer.decode(entry.getAttribute("id"))
			val expected = "${entry.getAttribute("type")}/${entry.getAttribute("name")}"
			// A lookup that throws becomes the reported text for that entry instead of ending the
			// test.
			val actual = runCatching { "${resources.getResourceTypeName(id)}/${resources.getResourceEntryName(id)}" }.getOrElse { it.toString() }
			if (actual == expected) null else "${entry.getAttribute("id")} $expected is $actual"
		}
		// Without this check an empty or unreadable list of pinned ids would pass with nothing
		// checked.
		assertTrue(pinned.length > 0)
		assertTrue(wrong.joinToString("\n"), wrong.isEmpty())
	}

	@Test
	fun bothLinkSchemesReachTheDeepLinkEntry() {
		for (link in listOf("applink://deeplink.app.example/internal/view/list/activity", "bring://deeplink.nordadex.com/view/offers")) {
			// Adding BROWSABLE means only intent filters that declare that category can match, as
			// for a link opened from a browser.
			val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
			// The link is the assertion message, so a failure shows which scheme did not resolve;
			// the actual name is null when nothing resolves.
			assertEquals(link, BringDeeplinkActivity::class.java.name, application.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
		}
	}

	/** The app's ViewBinding classes, as they lie on the class path (directories or jars). */
	private fun viewBindingClasses(): List<Class<*>> {
		val loader = javaClass.classLoader!!
		val names = sortedSetOf<String>()
		for (root in listOf("ch/evtevex", "com/galrinia")) {
			// getResources returns one URL for each class-path entry that holds the package,
			// either a directory or a jar.
			for (url in loader.getResources(root)) {
				val files = when (url.protocol) {
					"file" -> File(url.toURI()).let { dir -> dir.walk().map { "$root/" + it.relativeTo(dir).invariantSeparatorsPath } }.toList()
					"jar" -> JarFile(url.path.substringAfter("file:").substringBefore("!")).use { jar -> jar.entries().toList().map { it.name } }
					else -> emptyList()
				}
				// A jar lists all of its entries, so the prefix check keeps only those under the
				// root, and names containing '$' (nested classes) are dropped. The sorted set
				// removes a class seen in more than one entry.
				files.filter { it.startsWith(root) && it.endsWith("Binding.class") && '$' !in it }
					.mapTo(names) { it.removeSuffix(".class").replace('/', '.') }
			}
		}
		// Classes load without initialization; only concrete ViewBinding implementations are kept.
		return names.map { Class.forName(it, false, loader) }
			.filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface }
	}
}
