package ch.evtevex.bring.activities

import ch.evtevex.bring.mainview.bottomnavigation.BottomNavigationTabSwitchHandler
import ch.evtevex.bring.mainview.bottomnavigation.BottomViewAdapter

/**
 * Adds no behavior of its own to BottomNavigationTabSwitchHandler.
 */
internal class BringMainViewActivityTabSwitchHandler(private val activity: BringMainViewActivity, adapter: BottomViewAdapter) :
        BottomNavigationTabSwitchHandler(adapter)
