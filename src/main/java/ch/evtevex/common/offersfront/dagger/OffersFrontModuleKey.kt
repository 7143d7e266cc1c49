package ch.evtevex.common.offersfront.dagger

import ch.evtevex.common.offersfront.response.OffersFrontResponse
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Key of the offers front loader map that OffersFrontLocalStore reads: the response module type a
 * [ch.evtevex.common.offersfront.model.OffersFront.ModuleLoader] loads.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class OffersFrontModuleKey(val value: KClass<out OffersFrontResponse.Module>)
