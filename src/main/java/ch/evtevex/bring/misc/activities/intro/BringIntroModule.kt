package ch.evtevex.bring.misc.activities.intro

import ch.evtevex.bring.misc.rest.BringIntroConfigurationService
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides

/**
 * Supplies BringIntroPresenter for BringIntroActivity. complete = false lets the service and
 * Picasso come from other modules, and library = true keeps unused bindings from being reported.
 */
@Module(complete = false, library = true, injects = [
    BringIntroActivity::class,
])
class BringIntroModule {
    @Provides
    fun providesPresenter(
        introConfigurationService: BringIntroConfigurationService,
        picasso: Picasso,
    ) = BringIntroPresenter(introConfigurationService, picasso)
}
