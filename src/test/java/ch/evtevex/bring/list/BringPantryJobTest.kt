package ch.evtevex.bring.list

import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.testing.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The pantry from the list tab: the suggestions link opens the pantry, which shows its intro
 * on the first visit; the intro's button ends it and the pantry lists the item bought before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rCH")
class BringPantryJobTest {

    private val stub get() = StubServer.stub

    @Test
    fun thePantryOpensWithTheListsItems() {
        // bought twice, so the server has a purchase cycle for it
        val list = ListScreen.ofNewUser().addThroughSearch("Milch").letTimePass()
        list.tap("Milch", BringItemContext.PURCHASE).letTimePass()
        list.tap("Milch", BringItemContext.RECENTLY).letTimePass()
        list.tap("Milch", BringItemContext.PURCHASE).letTimePass()
        list.waitFor("Milch bought twice") { stub.listHistory(list.listUuid).count { it == "RECENTLY Milch" } >= 2 }

        // the app's internal link that the search sheet's and the list menu's suggestions entry open
        list.host.start(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("bring://deeplink.nordadex.com/internal/view/suggestions"))
                .setPackage(list.host.application.packageName)
        )

        // first visit: the pantry's intro (BringIntroActivity) comes up over it; its button ends it
        list.waitFor("the pantry's intro") { list.host.top is ch.evtevex.bring.misc.intro.activities.BringIntroActivity }
        list.host.top!!.findViewById<android.view.View>(ch.evtevex.bring.R.id.btnIntro).performClick()
        list.host.settle()
        list.waitFor("the pantry screen") { list.host.top is ch.evtevex.bring.pantry.ui.BringPantryActivity }
        list.waitFor("Milch in the pantry") { "Milch" in list.pantryItemIds() }
    }
}
