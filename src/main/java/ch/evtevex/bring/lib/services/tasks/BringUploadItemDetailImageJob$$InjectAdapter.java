/*
 * Dagger binding that creates BringUploadItemDetailImageJob instances and fills in their injected
 * fields. attach must run before get or injectMembers, because it looks up the two bindings that
 * both of those use. getDependencies then reports those bindings so the linker can resolve them.
 * Injection sets the local item detail store field, then passes the object to the BringBaseJob
 * members binding for the fields it inherits.
 */
package ch.evtevex.bring.lib.services.tasks;

import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringUploadItemDetailImageJob$$InjectAdapter extends Binding<BringUploadItemDetailImageJob> {
    private Binding<BringLocalListItemDetailStore > bringLocalListItemDetailStore;
    private Binding<BringBaseJob> supertype;

    public BringUploadItemDetailImageJob$$InjectAdapter() {
        // The false argument marks the binding as not a singleton, so each get call builds a new
        // job.
        super("ch.evtevex.bring.lib.services.tasks.BringUploadItemDetailImageJob", "members/ch.evtevex.bring.lib.services.tasks.BringUploadItemDetailImageJob", false, BringUploadItemDetailImageJob.class);
    }

    @Override
    public void attach(Linker linker) {
        bringLocalListItemDetailStore = (Binding<BringLocalListItemDetailStore >) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore", BringUploadItemDetailImageJob.class, getClass().getClassLoader());
        // The members/ key asks only for field injection into the BringBaseJob part of the object,
        // not for constructing a BringBaseJob.
        supertype = (Binding<BringBaseJob>) linker.requestBinding("members/ch.evtevex.bring.lib.services.tasks.BringBaseJob", BringUploadItemDetailImageJob.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bringLocalListItemDetailStore);
        injectMembersBindings.add(supertype);
    }

    @Override
    public BringUploadItemDetailImageJob get() {
        BringUploadItemDetailImageJob result = new BringUploadItemDetailImageJob();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(BringUploadItemDetailImageJob object) {
        object.bringLocalListItemDetailStore = bringLocalListItemDetailStore.get();
        supertype.injectMembers(object);
    }
}
