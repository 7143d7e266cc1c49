package ch.evtevex.bring.templates.ui.templatecreate.create

import android.net.Uri

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Optional

interface BringTemplateCreateView : BringMviView<BringTemplateCreateViewState> {

    val loadTemplateIntent: PublishSubject<Unit>

    /**
     * Distinct-until-changed, so the same text typed again emits only once.
     */
    fun templateNameIntent(): ObservableDistinctUntilChanged<String, String>

    fun templateDescriptionIntent(): ObservableDistinctUntilChanged<String, String>

    val addLinkIntent: PublishSubject<String>

    val updateMandatoryIngredientsList: PublishRelay<List<BringRecyclerViewCell>>

    val updateOnStockIngredientsList: PublishRelay<List<BringRecyclerViewCell>>

    /**
     * An empty Optional clears the template image.
     */
    val updateImageIntent: PublishRelay<Optional<Uri>>

    val saveTemplateIntent: PublishSubject<Unit>
}
