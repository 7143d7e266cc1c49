/*
 * Builds the Moshi adapter factory that decodes inspiration stream content polymorphically. The
 * discriminator labels TEMPLATE, RECIPE, RECIPE_COLLECTION and POST are paired by position with
 * the subtypes list, and these pairs configure one polymorphic factory over the content response
 * type.
 */
package ch.evtevex.bring.inspirations.dagger

import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse
import ch.evtevex.bring.networking.moshi.ExternalDiscriminatorPolymorphicJsonAdapterFactory
import dagger.internal.Factory

public class BringInspirationsModule_ProvidesInspirationStreamAdapterFactory : Factory<Any> {
  override fun get(): Any {
    // Each label is matched to the subtype at the same position.
    var labels: List<String> = emptyList<String>() + "TEMPLATE"
    // Each new label is checked against those already added before it is appended, so a repeated
    // label throws IllegalArgumentException with this message.
    require(!labels.contains("RECIPE")) { "Labels must be unique." }
    labels = labels + "RECIPE"
    require(!labels.contains("RECIPE_COLLECTION")) { "Labels must be unique." }
    labels = labels + "RECIPE_COLLECTION"
    require(!labels.contains("POST")) { "Labels must be unique." }
    labels = labels + "POST"
    val subtypes = listOf(
        InspirationStreamContentResponse.InspirationStreamTemplateResponse::class.java,
        InspirationStreamContentResponse.InspirationStreamTemplateResponse::class.java,
        InspirationStreamContentResponse.InspirationStreamTemplateResponse::class.java,
        InspirationStreamContentResponse.InspirationStreamPostResponse::class.java)
    // The unknown response object is registered as the default value of the polymorphic factory.
    return ExternalDiscriminatorPolymorphicJsonAdapterFactory(
        InspirationStreamContentResponse::class.java, labels, subtypes, null, false)
        .withDefaultValue(InspirationStreamContentResponse.InspirationStreamUnknownResponse)
  }

  /**
   * Holds one shared factory instance; sharing is possible because the factory keeps no state and
   * builds a fresh adapter factory on every get call.
   */
  public object InstanceHolder {
    val INSTANCE: BringInspirationsModule_ProvidesInspirationStreamAdapterFactory =
        BringInspirationsModule_ProvidesInspirationStreamAdapterFactory()
  }
}
