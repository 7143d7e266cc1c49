/*
 * Declares the actions a deeplink handler can hand back to its host. These are starting an import,
 * an invitation, a login, list creation, an icon unlock or a view for a URI, or initialising the
 * app plainly or with an error message. Several actions also take finishCallingActivity, which the
 * handler passes along with the target.
 */
package ch.evtevex.bring.helpers;

import android.net.Uri;

import ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportParameters;
import ch.evtevex.bring.lib.model.BringInvitation;
import ch.evtevex.bring.lib.model.BringTheme;

import java.util.ArrayList;

/**
 * Callbacks that are invoked while a deeplink is processed.
 */
public interface BringDeeplinkManagerCallback
{

    void startBringImportActivity(BringTemplateImportParameters importParameters,
                                  boolean finishCallingActivity);

    void startBringInvitationActivity(BringInvitation bringInvitation,
                                      boolean finishCallingActivity);

    void startLoginForExistingUser(String email);

    void startCreateList(ArrayList<BringTheme> bringThemes);

    void startViewFromDeeplink(Uri deeplinkUri,
                               boolean finishCallingActivity);

    void initBring();

    void initBringForAddItemDeeplink(boolean finishCallingActivity);

    void initBringWithInvalidEmailMessage();

    void initBringWithNoInvitationMessage();

    void startUnlockIcon(String iconHash);
}
