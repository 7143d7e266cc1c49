/*
 * Holds a view together with a template view model as one event.
 */
package ch.evtevex.bring.activities.inspirationstream

import android.view.View
import ch.evtevex.bring.activities.templates.BringTemplateViewModel

class InspirationStreamTemplateEvent(val view: View, val bringTemplateViewModel: BringTemplateViewModel)
