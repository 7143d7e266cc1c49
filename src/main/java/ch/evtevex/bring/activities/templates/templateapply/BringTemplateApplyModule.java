/*
 * Declares a dagger module with no provider methods. Its injection targets are listed in
 * BringTemplateApplyModule$$ModuleAdapter.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import ch.evtevex.bring.activities.templates.templateapply.listchooser.BringTemplateApplyListChooserActivity;

@dagger.Module
public class BringTemplateApplyModule
{
}
