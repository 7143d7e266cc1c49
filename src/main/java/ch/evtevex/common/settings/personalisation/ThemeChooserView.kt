package ch.evtevex.common.settings.personalisation

import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.bring.base.mvi.BringMviView
import io.reactivex.rxjava3.core.Observable

interface ThemeChooserView : BringMviView<ThemeChooserViewState> {
    /**
     * The theme the user picks; consecutive duplicate selections are filtered out before reaching
     * subscribers.
     */
    val themeSelected: Observable<AppTheme>
}
