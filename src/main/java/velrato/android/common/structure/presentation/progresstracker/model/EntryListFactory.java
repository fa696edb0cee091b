/*
 * A Dagger Factory whose get builds a new EntryList each time, so whether screens share one list
 * depends on how the binding is scoped, not on this factory.
 */
package velrato.android.common.structure.presentation.progresstracker.model;

import dagger.internal.Factory;

/**
 * Stateless singleton factory; get returns a new EntryList on every call.
 */
public final class EntryListFactory implements Factory<EntryList> {
    private static final EntryListFactory INSTANCE = new EntryListFactory();

    public static EntryListFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final EntryList get() {
        return new EntryList();
    }
}
