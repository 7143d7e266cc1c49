/*
 * Registers the template activities with dagger.android. Each ContributesAndroidInjector method
 * makes Dagger generate a subcomponent and an injector for the returned activity type, so that
 * activity can be member-injected at runtime. The apply and create screens also install their own
 * nested binding modules into that subcomponent.
 */
package ch.evtevex.bring.templates.dagger

import ch.evtevex.bring.templates.ui.templateapply.BringTemplateApplyActivity
import ch.evtevex.bring.templates.ui.templateapply.listchooser.BringTemplateApplyListChooserActivity
import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateActivity
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.BringTemplateItemDetailActivity
import ch.evtevex.bring.templates.ui.templatecreate.selectimage.BringTemplateSelectImageActivity
import ch.evtevex.bring.templates.ui.templatecreate.selectitem.BringTemplateSelectItemActivity
import ch.evtevex.bring.templates.ui.templateimport.BringTemplateImportActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The template screens that Dagger injects (after the checked-in
 * TemplatesActivityBindingModule_Provides*Subcomponent classes).
 */
@Module
abstract class TemplatesActivityBindingModule {

	/**
	 * TemplateApplyBindingModule is installed only in this activity's subcomponent, so its
	 * bindings reach the apply screen and what it injects, not the other template screens.
	 */
	@ContributesAndroidInjector(modules = [BringTemplateApplyActivity.TemplateApplyBindingModule::class])
	abstract fun providesBringTemplateApplyActivity(): BringTemplateApplyActivity

	@ContributesAndroidInjector
	abstract fun providesBringTemplateApplyListChooserActivity(): BringTemplateApplyListChooserActivity

	/**
	 * Same scoping as the apply screen: TemplateCreateBindingModule binds only inside the create
	 * screen's subcomponent.
	 */
	@ContributesAndroidInjector(modules = [BringTemplateCreateActivity.TemplateCreateBindingModule::class])
	abstract fun providesBringTemplateCreateActivity(): BringTemplateCreateActivity

	@ContributesAndroidInjector
	abstract fun providesBringTemplateImportActivity(): BringTemplateImportActivity

	@ContributesAndroidInjector
	abstract fun providesBringTemplateItemDetailActivity(): BringTemplateItemDetailActivity

	@ContributesAndroidInjector
	abstract fun providesBringTemplateSelectImageActivity(): BringTemplateSelectImageActivity

	@ContributesAndroidInjector
	abstract fun providesBringTemplateSelectItemActivity(): BringTemplateSelectItemActivity
}
