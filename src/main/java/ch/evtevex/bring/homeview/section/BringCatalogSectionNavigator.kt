/*
 * Holds the Activity that the presenter passes to BringOpenUrlHelper when opening section-lead
 * linkout URLs.
 */
package ch.evtevex.bring.homeview.section

import android.app.Activity

class BringCatalogSectionNavigator(val activity: Activity)
