package ch.evtevex.bring.base.mvp

import com.hannesdorfmann.mosby3.mvp.MvpView
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

/**
 * Views that do nothing, for presenters that call their view without checking that one is
 * attached (what mosby's MvpNullObjectBasePresenter did). Every method of the null view returns
 * false, 0 or null.
 */
object NullObjectViews {

	/**
	 * A do-nothing implementation of [viewClass], or null if it is no interface.
	 */
	@JvmStatic
	fun <V> create(viewClass: Class<V>): V? {
		if (!viewClass.isInterface) return null
		return viewClass.cast(createFor(arrayOf(viewClass)))
	}

	/**
	 * A do-nothing object implementing the MvpView interfaces [view] implements.
	 */
	@JvmStatic
	fun <V : MvpView> createLike(view: V): V {
		val interfaces = allInterfaces(view.javaClass).filter { MvpView::class.java.isAssignableFrom(it) }
		@Suppress("UNCHECKED_CAST")
		return createFor(interfaces.toTypedArray()) as V
	}

	/**
	 * The MvpView interface a presenter class binds its view type parameter to, found along its
	 * generic superclasses; null if the subclass leaves it open.
	 */
	@JvmStatic
	fun viewInterfaceOf(presenterClass: Class<*>): Class<*>? {
		var current: Class<*>? = presenterClass
		while (current != null && current != Any::class.java) {
			val generic = current.genericSuperclass
			if (generic is ParameterizedType) {
				for (argument in generic.actualTypeArguments) {
					val raw = when (argument) {
						is Class<*> -> argument
						is ParameterizedType -> argument.rawType as? Class<*>
						else -> null
					}
					if (raw != null && raw.isInterface && MvpView::class.java.isAssignableFrom(raw)) {
						return raw
					}
				}
			}
			current = current.superclass
		}
		return null
	}

	private fun createFor(interfaces: Array<Class<*>>): Any =
		Proxy.newProxyInstance(interfaces.first().classLoader, interfaces) { proxy, method, args ->
			when (method.name) {
				"equals" -> if (method.parameterTypes.size == 1) proxy === args?.get(0) else defaultValue(method.returnType)
				"hashCode" -> if (method.parameterTypes.isEmpty()) System.identityHashCode(proxy) else defaultValue(method.returnType)
				"toString" -> if (method.parameterTypes.isEmpty()) "NullObjectView(${interfaces.joinToString { it.simpleName }})" else defaultValue(method.returnType)
				else -> defaultValue(method.returnType)
			}
		}

	private fun defaultValue(type: Class<*>): Any? = when (type) {
		java.lang.Boolean.TYPE -> false
		java.lang.Integer.TYPE -> 0
		java.lang.Long.TYPE -> 0L
		java.lang.Float.TYPE -> 0f
		java.lang.Double.TYPE -> 0.0
		java.lang.Short.TYPE -> 0.toShort()
		java.lang.Byte.TYPE -> 0.toByte()
		java.lang.Character.TYPE -> 0.toChar()
		else -> null
	}

	private fun allInterfaces(type: Class<*>): Set<Class<*>> {
		val result = LinkedHashSet<Class<*>>()
		var current: Class<*>? = type
		while (current != null) {
			for (implemented in current.interfaces) {
				collect(implemented, result)
			}
			current = current.superclass
		}
		return result
	}

	private fun collect(type: Class<*>, into: MutableSet<Class<*>>) {
		if (into.add(type)) {
			type.interfaces.forEach { collect(it, into) }
		}
	}
}
