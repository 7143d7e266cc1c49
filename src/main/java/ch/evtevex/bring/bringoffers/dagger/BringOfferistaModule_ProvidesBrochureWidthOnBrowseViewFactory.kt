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
class BringOfferistaModule_ProvidesBrochureWidthOnBrowseViewFactory(
  @JvmField val contextProvider: Provider<Context>
) : Provider<Int> {
  override fun `get`(): Int {
    val context = contextProvider.`get`()
    return context.resources.getInteger(R.integer.offers_browse_column)
  }
}
