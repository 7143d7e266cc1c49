/*
 * Shows an item's last history entry on one page of the template item detail pager. The render
 * method shows exactly one of three panels, chosen from the view model: loading, error, or
 * content. The content panel holds the last action, the user name, the profile picture and the
 * relative date. The constructor hides all three panels until the first render.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.BringUserProfileView;

@SuppressLint("ViewConstructor")
class GeneralTemplateItemDetailPage extends TemplateItemDetailPage {

    @BindView(R.id.generalInformationError)
    View generalInformationError;

    @BindView(R.id.generalInformationLoading)
    View generalInformationLoading;

    @BindView(R.id.generalInformationContent)
    View generalInformationContent;

    @BindView(R.id.tvLastAction)
    TextView tvLastAction;

    @BindView(R.id.tvLastModifyingUserName)
    TextView tvLastModifyingUserName;

    @BindView(R.id.tvLastModficationDate)
    TextView tvLastModficationDate;

    @BindView(R.id.ivLastModifyingUserProfilePicture)
    BringUserProfileView ivLastModifyingUserProfilePicture;

    public GeneralTemplateItemDetailPage(Context context, int attr, int defStyle) {
        super(context, attr, defStyle);

        generalInformationLoading.setVisibility(View.GONE);
        generalInformationError.setVisibility(View.GONE);
        generalInformationContent.setVisibility(View.GONE);
    }

    public void render(ItemDetailGeneralViewModel viewModel) {

        // All panels are hidden first, so exactly one is shown afterwards, whatever the previous
        // render left visible.
        generalInformationLoading.setVisibility(View.GONE);
        generalInformationError.setVisibility(View.GONE);
        generalInformationContent.setVisibility(View.GONE);

        // Loading takes precedence over error, because error is checked only once loading is
        // false.
        if (viewModel.loading()) {

            generalInformationLoading.setVisibility(View.VISIBLE);

        } else {
            if (viewModel.error()) {
                generalInformationError.setVisibility(View.VISIBLE);
            } else {
                generalInformationContent.setVisibility(View.VISIBLE);
                // The name set here is replaced by the anonymous check below, which decides the
                // final text.
                tvLastModifyingUserName.setText(viewModel.getModifyingUserName());
                tvLastModficationDate.setText(viewModel.lastModificationHumanReadable());

                if (viewModel.putOnList()) {
                    tvLastAction.setText(getContext().getText(R.string.ITEM_DETAIL_PUT_ON_LIST_BY));
                } else {
                    tvLastAction.setText(getContext().getText(R.string.ITEM_DETAIL_REMOVED_FROM_LIST_BY));
                }

                // The profile view receives the modifying user even for anonymous entries.
                ivLastModifyingUserProfilePicture.setUser(viewModel.modifyingUser());

                if (viewModel.isAnonymous()) {
                    // Anonymous entries show the anonymous label in place of the user's name.
                    tvLastModifyingUserName.setText(getContext().getText(R.string.ITEM_DETAIL_HISTORY_ANONYMOUS));
                } else {
                    tvLastModifyingUserName.setText(viewModel.getModifyingUserName());
                }

            }

        }

    }
}
