/*
 * Offers one entry point for building launch Intents for the app's activities. `with(context)`
 * wraps a Context in a small holder, and each goto method on that holder passes the same Context
 * to a new builder for one activity. Callers chain the calls, as `AcceptInvitationAction` does
 * with
 * `Henson.with(activity).gotoBringUserSetupActivity().initialSetup(true).modalMode(false).build()`,
 * which yields an Intent that is then started. Between calls, only the Context kept by each holder
 * is shared. Every goto call returns a fresh builder, so builders taken from one holder are
 * independent of each other.
 */
package ch.evtevex.bring.activities;

import android.content.Context;

import ch.evtevex.bring.activities.activators.web.BringWebActivatorActivity$$IntentBuilder;
import ch.evtevex.bring.activities.assignicon.BringAssignIconActivity$$IntentBuilder;
import ch.evtevex.bring.activities.dev.BringDevActivity$$IntentBuilder;
import ch.evtevex.bring.activities.itemdetail.BringItemDetailActivity$$IntentBuilder;
import ch.evtevex.bring.activities.lists.BringCreateListActivity$$IntentBuilder;
import ch.evtevex.bring.activities.login.BringRegistrationActivity$$IntentBuilder;
import ch.evtevex.bring.activities.login.BringUserSetupActivity$$IntentBuilder;
import ch.evtevex.bring.activities.settings.lists.BringChangeArticleLanguageListChooserActivity$$IntentBuilder;
import ch.evtevex.bring.activities.settings.lists.BringListSettingsListChooserActivity$$IntentBuilder;
import ch.evtevex.bring.activities.settings.lists.BringReorderListsActivity$$IntentBuilder;
import ch.evtevex.bring.activities.settings.lists.BringReorderSectionsListChooserActivity$$IntentBuilder;
import ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity$$IntentBuilder;
import ch.evtevex.bring.activities.templates.templatecreate.BringTemplateCreateActivity$$IntentBuilder;
import ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailActivity$$IntentBuilder;
import ch.evtevex.bring.activities.templates.templatecreate.selectimage.BringTemplateSelectImageActivity$$IntentBuilder;
import ch.evtevex.bring.activities.templates.templatecreate.selectitem.BringTemplateSelectItemActivity$$IntentBuilder;
import ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity$$IntentBuilder;

/**
 * The generated Intent-builder for android.app.Activity classes.
 */
public class Henson {

  /**
   * The private constructor stops the class from being instantiated, so the static `with` method
   * is the only way in.
   */
  private Henson() {
  }

  /**
   * Each call returns a new holder bound to the given context. There is no null check here, so a
   * null context is handed unchanged to every builder the holder creates.
   */
  public static WithContextSetState with(Context context) {
    return new WithContextSetState(context);
  }

  /**
   * The constructor is private, so code outside `Henson` can only obtain this holder through
   * `Henson.with`.
   */
  public static class WithContextSetState {
    /**
     * Set once in the constructor and not reassigned in this class. Every goto method passes this
     * same reference to the builder it creates.
     */
    private Context context;

    /**
     * Only the enclosing class calls this, from `with`. It stores the context as given, without
     * copying or checking it.
     */
    private WithContextSetState(Context context) {
      this.context = context;
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.templates.templatecreate.BringTemplateCreateActivity}
     */
    public BringTemplateCreateActivity$$IntentBuilder gotoBringTemplateCreateActivity() {
      // A new builder is made on each call, so calling this twice gives two builders that share
      // only the context. Options set on one do not appear on the other.
      return new BringTemplateCreateActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.login.BringRegistrationActivity}
     */
    public BringRegistrationActivity$$IntentBuilder gotoBringRegistrationActivity() {
      // Like every goto method here, this only constructs the builder. Nothing is started until
      // the caller builds the Intent and passes it to `startActivity`.
      return new BringRegistrationActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.itemdetail.BringItemDetailActivity}
     */
    public BringItemDetailActivity$$IntentBuilder gotoBringItemDetailActivity() {
      return new BringItemDetailActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.templates.templatecreate.selectitem.BringTemplateSelectItemActivity}
     */
    public BringTemplateSelectItemActivity$$IntentBuilder gotoBringTemplateSelectItemActivity() {
      return new BringTemplateSelectItemActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.assignicon.BringAssignIconActivity}
     */
    public BringAssignIconActivity$$IntentBuilder gotoBringAssignIconActivity() {
      return new BringAssignIconActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.settings.lists.BringReorderSectionsListChooserActivity}
     */
    public BringReorderSectionsListChooserActivity$$IntentBuilder gotoBringReorderSectionsListChooserActivity() {
      return new BringReorderSectionsListChooserActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.lists.BringCreateListActivity}
     */
    public BringCreateListActivity$$IntentBuilder gotoBringCreateListActivity() {
      return new BringCreateListActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportActivity}
     */
    public BringTemplateImportActivity$$IntentBuilder gotoBringTemplateImportActivity() {
      return new BringTemplateImportActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.login.BringUserSetupActivity}
     */
    public BringUserSetupActivity$$IntentBuilder gotoBringUserSetupActivity() {
      // `AcceptInvitationAction` chains `initialSetup(true)` and `modalMode(false)` on this
      // builder, then calls `build()` and adds `FLAG_ACTIVITY_CLEAR_TOP` before starting the
      // resulting Intent.
      return new BringUserSetupActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.settings.lists.BringChangeArticleLanguageListChooserActivity}
     */
    public BringChangeArticleLanguageListChooserActivity$$IntentBuilder gotoBringChangeArticleLanguageListChooserActivity() {
      return new BringChangeArticleLanguageListChooserActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.settings.lists.BringReorderListsActivity}
     */
    public BringReorderListsActivity$$IntentBuilder gotoBringReorderListsActivity() {
      return new BringReorderListsActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.templates.templatecreate.selectimage.BringTemplateSelectImageActivity}
     */
    public BringTemplateSelectImageActivity$$IntentBuilder gotoBringTemplateSelectImageActivity() {
      return new BringTemplateSelectImageActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity}
     */
    public BringTemplateApplyActivity$$IntentBuilder gotoBringTemplateApplyActivity() {
      return new BringTemplateApplyActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.BringImageChooserActivity}
     */
    public BringImageChooserActivity$$IntentBuilder gotoBringImageChooserActivity() {
      // This builder and the ones for the main view, change-password and assign-section activities
      // sit in this same package, which is why they have no import above.
      return new BringImageChooserActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.BringMainViewActivity}
     */
    public BringMainViewActivity$$IntentBuilder gotoBringMainViewActivity() {
      // `AcceptInvitationAction` opens the main view with a plain `new Intent(activity,
      // BringMainViewActivity.class)` rather than through this builder, because it only needs task
      // flags and no extras.
      return new BringMainViewActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.settings.lists.BringListSettingsListChooserActivity}
     */
    public BringListSettingsListChooserActivity$$IntentBuilder gotoBringListSettingsListChooserActivity() {
      return new BringListSettingsListChooserActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.dev.BringDevActivity}
     */
    public BringDevActivity$$IntentBuilder gotoBringDevActivity() {
      // The builder is created the same way as every other one. Whether this activity is reachable
      // depends only on the callers that ask for it.
      return new BringDevActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.BringChangePasswordActivity}
     */
    public BringChangePasswordActivity$$IntentBuilder gotoBringChangePasswordActivity() {
      return new BringChangePasswordActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.BringAssignSectionActivity}
     */
    public BringAssignSectionActivity$$IntentBuilder gotoBringAssignSectionActivity() {
      return new BringAssignSectionActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.activators.web.BringWebActivatorActivity}
     */
    public BringWebActivatorActivity$$IntentBuilder gotoBringWebActivatorActivity() {
      return new BringWebActivatorActivity$$IntentBuilder(context);
    }

    /**
     * Creates an Intent-builder for {@link ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailActivity}
     */
    public BringTemplateItemDetailActivity$$IntentBuilder gotoBringTemplateItemDetailActivity() {
      // This is the last of the goto methods. Adding an activity here means importing its builder
      // type when it lives in another package, then returning a new instance built with the held
      // context.
      return new BringTemplateItemDetailActivity$$IntentBuilder(context);
    }
  }
}
