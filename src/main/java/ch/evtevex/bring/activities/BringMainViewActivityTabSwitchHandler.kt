package ch.evtevex.bring.activities

import ch.evtevex.bring.mainview.bottomnavigation.BottomNavigationTabSwitchHandler
import ch.evtevex.bring.mainview.bottomnavigation.BottomViewAdapter

/**
 * The tab switch handler of BringMainViewActivity. It adds no behavior of its own; the base handler
 * reaches the activity through [activity] to keep its current fragment and the checked tab in step.
 */
internal class BringMainViewActivityTabSwitchHandler(val activity: BringMainViewActivity, adapter: BottomViewAdapter) :
        BottomNavigationTabSwitchHandler(adapter)
