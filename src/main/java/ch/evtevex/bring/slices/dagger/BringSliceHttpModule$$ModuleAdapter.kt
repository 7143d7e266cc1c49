/*
 * Registers each provider method of BringSliceHttpModule with Dagger's runtime graph under a
 * string key, wrapping each method in a ProvidesBinding subclass that calls it. getBindings
 * contributes all seven adapters. For adapters with dependencies, the linker calls attach to
 * resolve Context or BringAppSettings, and getDependencies reports those bindings. get then
 * invokes the module method with the resolved values. Every binding is a singleton marked as
 * library, and the module is declared incomplete, so its dependencies can be bound by other
 * modules.
 */
package ch.evtevex.bring.slices.dagger

import android.content.Context

import ch.evtevex.bring.lib.helpers.BringAppSettings
import ch.evtevex.bring.lib.rest.BringEndpoints
import ch.evtevex.bring.lib.rest.okhttp.BringAndroidClientType
import ch.evtevex.bring.lib.rest.okhttp.BringAuthorizationFailedHandler
import ch.evtevex.bring.lib.rest.okhttp.BringInterceptors
import ch.evtevex.bring.lib.rest.okhttp.BringOkHttpModule

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

/**
 * Dagger module adapter for [BringSliceHttpModule]; dagger finds it through its class name.
 */
class `BringSliceHttpModule$$ModuleAdapter` : ModuleAdapter<BringSliceHttpModule>(BringSliceHttpModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {

	override fun newModule(): BringSliceHttpModule = BringSliceHttpModule()
	/**
	 * A key is the bound type's name, with a qualifier prefix such as
	 * @...BringFirebaseWebApiKey()/java.lang.String for qualified bindings. The three String
	 * bindings differ only by that prefix, so each key must match the key requested at the
	 * injection site character for character.
	 */
	override fun getBindings(map: BindingsGroup, module: BringSliceHttpModule) {
		map.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.S3RemoteConfigurationUrl()/java.lang.String",
				`BringSliceHttpModule$$ModuleAdapter`.ProvidesS3RemoteConfigurationUrlProvidesAdapter(module))
		map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.okhttp.BringAuthorizationFailedHandler",
				`BringSliceHttpModule$$ModuleAdapter`.ProvidesBringAuthorizationFailedHandlerProvidesAdapter(module))
		map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.BringEndpoints",
				`BringSliceHttpModule$$ModuleAdapter`.ProvidesBringAPIEndpointProvidesAdapter(module))
		map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.okhttp.BringInterceptors",
				`BringSliceHttpModule$$ModuleAdapter`.ProvidesBringInterceptorsProvidesAdapter(module))
		map.contributeProvidesBinding("ch.evtevex.bring.lib.rest.okhttp.BringAndroidClientType",
				`BringSliceHttpModule$$ModuleAdapter`.ProvidesBringAndroidClientTypeProvidesAdapter(module))
		map.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.BringFirebaseWebApiKey()/java.lang.String",
				`BringSliceHttpModule$$ModuleAdapter`.ProvidesFirebaseWebApiKeyProvidesAdapter(module))
		map.contributeProvidesBinding("@ch.evtevex.bring.lib.dagger.BringAccountManagerAccountType()/java.lang.String",
				`BringSliceHttpModule$$ModuleAdapter`.ProvidesAccountManagerTypeProvidesAdapter(module))
	}

	/**
	 * The constructor arguments are the key, true for singleton, the module class name and the
	 * provider method name.
	 */
	class ProvidesS3RemoteConfigurationUrlProvidesAdapter(private val module: BringSliceHttpModule) : ProvidesBinding<String>("@ch.evtevex.bring.lib.dagger.S3RemoteConfigurationUrl()/java.lang.String", true, "ch.evtevex.bring.slices.dagger.BringSliceHttpModule", "providesS3RemoteConfigurationUrl") {
		init {
			// A library binding is exempt from Dagger's check for bindings that nothing injects.
			this.setLibrary(true)
		}

		/**
		 * This stays null until attach runs; get dereferences it with !!, so calling get before
		 * attach throws NullPointerException.
		 */
		private var context: Binding<Context>? = null

		override fun attach(linker: Linker) {
			// This module binds no Context; complete = false lets the linker resolve it elsewhere.
			// BringSliceHttpModule is named as the class that requires it.
			this.context = linker.requestBinding("android.content.Context", BringSliceHttpModule::class.java, javaClass.classLoader) as Binding<Context>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectedBindings: MutableSet<Binding<*>?>) {
			// Reporting the Context binding lets the linker link it before get needs its value.
			getBindings.add(this.context)
		}

		override fun get(): String {
			return this.module.providesS3RemoteConfigurationUrl(this.context!!.get())
		}
	}

	/**
	 * This adapter has no attach or getDependencies override because the provider method takes no
	 * arguments, so there is nothing to link.
	 */
	class ProvidesBringAuthorizationFailedHandlerProvidesAdapter(private val module: BringSliceHttpModule) : ProvidesBinding<BringAuthorizationFailedHandler>("ch.evtevex.bring.lib.rest.okhttp.BringAuthorizationFailedHandler", true, "ch.evtevex.bring.slices.dagger.BringSliceHttpModule", "providesBringAuthorizationFailedHandler") {
		init {
			this.setLibrary(true)
		}

		override fun get(): BringAuthorizationFailedHandler {
			return this.module.providesBringAuthorizationFailedHandler()
		}
	}

	class ProvidesBringAPIEndpointProvidesAdapter(private val module: BringSliceHttpModule) : ProvidesBinding<BringEndpoints>("ch.evtevex.bring.lib.rest.BringEndpoints", true, "ch.evtevex.bring.slices.dagger.BringSliceHttpModule", "providesBringAPIEndpoint") {
		init {
			this.setLibrary(true)
		}

		private var context: Binding<Context>? = null
		private var bringAppSettings: Binding<BringAppSettings>? = null

		override fun attach(linker: Linker) {
			// Both bindings are requested here because get passes their values, Context first, to
			// providesBringAPIEndpoint.
			this.context = linker.requestBinding("android.content.Context", BringSliceHttpModule::class.java, javaClass.classLoader) as Binding<Context>?
			this.bringAppSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringAppSettings", BringSliceHttpModule::class.java, javaClass.classLoader) as Binding<BringAppSettings>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectedBindings: MutableSet<Binding<*>?>) {
			getBindings.add(this.context)
			// Both bindings are listed so neither is still unlinked when get dereferences it.
			getBindings.add(this.bringAppSettings)
		}

		override fun get(): BringEndpoints {
			return this.module.providesBringAPIEndpoint(this.context!!.get(), this.bringAppSettings!!.get())
		}
	}

	/**
	 * Like the handler adapter, this one has no dependencies, so get simply delegates to the
	 * module.
	 */
	class ProvidesBringInterceptorsProvidesAdapter(private val module: BringSliceHttpModule) : ProvidesBinding<BringInterceptors>("ch.evtevex.bring.lib.rest.okhttp.BringInterceptors", true, "ch.evtevex.bring.slices.dagger.BringSliceHttpModule", "providesBringInterceptors") {
		init {
			this.setLibrary(true)
		}

		override fun get(): BringInterceptors {
			return this.module.providesBringInterceptors()
		}
	}

	class ProvidesBringAndroidClientTypeProvidesAdapter(private val module: BringSliceHttpModule) : ProvidesBinding<BringAndroidClientType>("ch.evtevex.bring.lib.rest.okhttp.BringAndroidClientType", true, "ch.evtevex.bring.slices.dagger.BringSliceHttpModule", "providesBringAndroidClientType") {
		init {
			this.setLibrary(true)
		}

		override fun get(): BringAndroidClientType {
			return this.module.providesBringAndroidClientType()
		}
	}

	class ProvidesFirebaseWebApiKeyProvidesAdapter(private val module: BringSliceHttpModule) : ProvidesBinding<String>("@ch.evtevex.bring.lib.dagger.BringFirebaseWebApiKey()/java.lang.String", true, "ch.evtevex.bring.slices.dagger.BringSliceHttpModule", "providesFirebaseWebApiKey") {
		init {
			this.setLibrary(true)
		}

		private var context: Binding<Context>? = null

		override fun attach(linker: Linker) {
			// The same Context lookup as the configuration URL adapter is needed because the key
			// is read from a string resource.
			this.context = linker.requestBinding("android.content.Context", BringSliceHttpModule::class.java, javaClass.classLoader) as Binding<Context>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectedBindings: MutableSet<Binding<*>?>) {
			getBindings.add(this.context)
		}

		override fun get(): String {
			return this.module.providesFirebaseWebApiKey(this.context!!.get())
		}
	}

	/**
	 * This binding needs no Context; the module returns a constant string.
	 */
	class ProvidesAccountManagerTypeProvidesAdapter(private val module: BringSliceHttpModule) : ProvidesBinding<String>("@ch.evtevex.bring.lib.dagger.BringAccountManagerAccountType()/java.lang.String", true, "ch.evtevex.bring.slices.dagger.BringSliceHttpModule", "providesAccountManagerType") {
		init {
			this.setLibrary(true)
		}

		override fun get(): String {
			return this.module.providesAccountManagerType()
		}
	}

	companion object {
		/**
		 * INJECTS and STATIC_INJECTIONS are empty because the module names no classes to inject.
		 */
		private val INJECTS = arrayOfNulls<String>(0)
		private val STATIC_INJECTIONS = arrayOfNulls<Class<*>>(0)
		private val INCLUDES = arrayOf<Class<*>>(BringOkHttpModule::class.java)
	}
}
