package ch.evtevex.bring.core

import ch.evtevex.common.sponsoredproducts.models.SponsoredProducts
import ch.evtevex.common.sponsoredproducts.store.SponsoredProductJsonStore

import io.reactivex.rxjava3.functions.Consumer

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

/**
 * Shared handler: [classId] 0 reports RxJava errors of a [BringCoreManager], any other id
 * caches sponsored products in a [SponsoredProductJsonStore]. As neighbour provider it
 * resolves the supertypes of a class descriptor through a [JvmBuiltInsCustomizer].
 */
class BringCoreManagerRxHandler(
    val classId: Int,
    val target: Any
) : Consumer<Any?>, DFS.Neighbors<ClassDescriptor> {
    /**
     * Collects the direct supertypes of current that resolve to class descriptors. Each is swapped
     * for its Java analogue when the customizer has one. target must be a JvmBuiltInsCustomizer,
     * or the cast throws.
     */
    override fun getNeighbors(current: ClassDescriptor): Iterable<ClassDescriptor> {
        val jvmBuiltInsCustomizer = this.target as JvmBuiltInsCustomizer
        val superTypes = current.typeConstructor.supertypes
        val list = ArrayList<ClassDescriptor>()
        for (superType in superTypes) {
            val declarationDescriptor = superType.constructor.declarationDescriptor
            
            // A supertype whose declaration is missing or is not a class descriptor becomes null
            // and is skipped.
            var classDescriptor = declarationDescriptor?.original as? ClassDescriptor
            
            classDescriptor = classDescriptor?.let {
                jvmBuiltInsCustomizer.getJavaAnalogue(it) ?: it
            }
            if (classDescriptor != null) {
                list.add(classDescriptor)
            }
        }
        return list
    }
    
    /**
     * classId decides how target and it are cast. A mismatch throws ClassCastException, and any
     * non-zero id takes the sponsored-products path.
     */
    override fun accept(it: Any?) {
        when (classId) {
            0 -> {
                val bringCoreManager = target as BringCoreManager
                bringCoreManager.crashReporting.logAndReport(it as Throwable, "caught RxJava exception")
            }
            else -> {
                val sponsoredProductJsonStore: SponsoredProductJsonStore =
                    target as SponsoredProductJsonStore
                val sponsoredProducts = it as SponsoredProducts
                // The cache is assigned before emitting, so cacheUpdateStream subscribers that
                // read cache see the new value.
                sponsoredProductJsonStore.cache = sponsoredProducts
                sponsoredProductJsonStore.cacheUpdateStream.accept(sponsoredProducts)
            }
        }
    }
}
