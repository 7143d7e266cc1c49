package ch.evtevex.bring.bringoffers.dagger

import android.content.Context
import ch.evtevex.bring.R
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
class BringOfferistaModule_ProvidesBringCompanyPickerWidthFactory(
  @JvmField val contextProvider: Provider<Context>
) : Provider<Float> {
  override fun `get`(): Float {
    val context = contextProvider.`get`()
    return context.resources.getDimension(R.dimen.company_badge_size)
  }
}
