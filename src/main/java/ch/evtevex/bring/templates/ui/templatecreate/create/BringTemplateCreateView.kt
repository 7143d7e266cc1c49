package ch.evtevex.bring.templates.ui.templatecreate.create

import android.net.Uri
import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * The template editor: the template to edit (empty for a new one), its name, description and link,
 * the mandatory and on-stock ingredients, the image and saving.
 */
interface BringTemplateCreateView : BringMviView<BringTemplateCreateViewState> {
    val loadTemplateIntent: Observable<Optional<BringTemplateIntentData>>

    fun templateNameIntent(): Observable<String>

    fun templateDescriptionIntent(): Observable<String>

    val addLinkIntent: Observable<String>

    val updateMandatoryIngredientsList: Observable<List<TemplateItemViewModel>>

    val updateOnStockIngredientsList: Observable<List<TemplateItemViewModel>>

    val updateImageIntent: Observable<Optional<Uri>>

    val saveTemplateIntent: Observable<BringTemplateCreateViewState>
}
