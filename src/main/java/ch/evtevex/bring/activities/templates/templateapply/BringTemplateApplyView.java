/*
 * View contract driven by the template apply presenter: rendering a model, showing progress,
 * success and error states, opening the edit screen, and closing with a flag for list changes.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import ch.evtevex.bring.base.activities.base.BringMvpView;

interface BringTemplateApplyView extends BringMvpView<BringTemplateApplyViewModel> {

	void showError();

	void showGreat();

	void onError();

	void onNoNetwork();

	void closeImportScreen(boolean listHasChanged);

	void closeImportScreenAndShowError();

	void dismissProgressDialog();

	void showProgressDialog();

	void openEditTemplate();
}
