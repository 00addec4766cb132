/*
 * A read-only list over an enum's constants. The list is filled from entriesProvider on first use
 * and cached in a volatile field. Lookups use a constant's ordinal as its index instead of
 * scanning. Serialization writes an EnumEntriesSerializationProxy holding the array in place of
 * this object.
 */
package enums.entries;


import java.io.Serializable;
import java.util.Objects;

import kotlin.collections.AbstractList;
import kotlin.enums.EnumEntriesSerializationProxy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesList<T extends Enum<T>>
        extends AbstractList
        implements Serializable {
    private final Function0<T[]> entriesProvider;
    /**
     * Null until the first getEntries call; volatile, so other threads see the assigned array.
     * Threads that race may each invoke the provider and each store their own result.
     */
    private volatile T[] _entries;

    public EnumEntriesList(Function0<T[]> entriesProvider) {
        Intrinsics.checkNotNullParameter(entriesProvider, "entriesProvider");
        this.entriesProvider = entriesProvider;
    }

    private final Object writeReplace() {
        return new EnumEntriesSerializationProxy<>(getEntries());
    }

    @Override
    public final boolean contains(Object obj) {
        // Non-enum objects, including null, return false without reading the entries; an enum of
        // another type reaches the typed overload and fails its identity check.
        if (!(obj instanceof Enum)) return false;
        return contains((T) (Enum) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) return -1;
        return indexOf((T) (Enum) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) return -1;
        return lastIndexOf((T) (Enum) obj);
    }

    @Override
    public int getSize() {
        return getEntries().length;
    }

    public final T[] getEntries() {
        T[] temp = _entries;
        if (temp != null) return temp;
        temp = entriesProvider.invoke();
        _entries = temp;
        return temp;
    }

    public boolean contains(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        T[] entries = getEntries();
        int ordinal = element.ordinal();
        Intrinsics.checkNotNullParameter(entries, "<this>");
        // Example: for constants A, B, C, element B has ordinal 1 and entries[1] is B, so the
        // result is true; an ordinal outside 0..length-1 gives null and therefore false.
        return (ordinal >= 0 && ordinal <= entries.length - 1 ? entries[ordinal] : null) == element;
    }

    @Override
    public T get(int index) {
        T[] entries = getEntries();
        // Throws IndexOutOfBoundsException for an index below 0 or at least the length.
        Objects.checkIndex(index, entries.length);
        return entries[index];
    }

    public int indexOf(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        T[] entries = getEntries();
        Intrinsics.checkNotNullParameter(entries, "<this>");
        // Returns the ordinal itself when that slot holds the same constant, and -1 otherwise.
        return (ordinal >= 0 && ordinal <= entries.length - 1 ? entries[ordinal] : null) != element ? -1 : ordinal;
    }

    public int lastIndexOf(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // Enum constants are unique in the array, so the first index is also the last.
        return indexOf((Object) element);
    }
}
