/*
 * Builds ProfilePictureStorage objects for the Dagger 1 object graph. The linker calls attach
 * first, which looks up the Context and Picasso bindings by their fully qualified type names.
 * getDependencies then reports those two bindings as constructor dependencies. get asks each of
 * them for a value and passes both to the constructor, so get only works after attach has filled
 * the fields.
 */
package ch.evtevex.bring.lib.model;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link ProfilePictureStorage}.
 */
public final class ProfilePictureStorage$$InjectAdapter extends Binding<ProfilePictureStorage>
{
    /**
     * Resolved by attach; stays null until then, so calling get earlier fails on this field.
     */
    private Binding<Context> context;
    private Binding<Picasso> picasso;

    public ProfilePictureStorage$$InjectAdapter()
    {
        // Passes the provide key, the members-injection key, true as the singleton flag (matching
        // the class's @Singleton) and the class as the requirer.
        super("ch.evtevex.bring.lib.model.ProfilePictureStorage", "members/ch.evtevex.bring.lib.model.ProfilePictureStorage", true, ProfilePictureStorage.class);
    }

    /**
     * {@inheritDoc}
     *
     * @param linker the linker used to satisfy this adapter's dependencies.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(final Linker linker)
    {
        // Both lookups use this adapter's class loader and name ProfilePictureStorage as the
        // requester.
        context = (Binding<Context>) linker.requestBinding("android.content.Context", ProfilePictureStorage.class, ProfilePictureStorage$$InjectAdapter.class.getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ProfilePictureStorage.class, ProfilePictureStorage$$InjectAdapter.class.getClassLoader());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(final Set<Binding<?>> bindings, final Set<Binding<?>> injectMembersBindings)
    {
        // Both are constructor dependencies; injectMembersBindings gets nothing because the target
        // is built only through its constructor.
        bindings.add(context);
        bindings.add(picasso);
    }

    /**
     * {@inheritDoc}
     *
     * @return a new instance of the user type.
     */
    @Override
    public ProfilePictureStorage get()
    {
        // Builds a fresh instance on every call from the current values of the two linked
        // bindings.
        ProfilePictureStorage result = new ProfilePictureStorage(context.get(), picasso.get());

        return result;
    }

}
