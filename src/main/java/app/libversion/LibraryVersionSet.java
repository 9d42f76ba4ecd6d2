/*
 * Formats a set of LibraryVersion objects once at construction. On each describe call it appends
 * whatever versions the registry's set holds at that moment.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionSet {
    public final String versionList;
    public final AppHelper registry;

    public LibraryVersionSet(Set libraryVersions,
            AppHelper registry) {
        this.versionList = formatVersions(libraryVersions);
        this.registry = registry;
    }

    /**
     * Example: entries a/1 and b/2 give "a/1 b/2", in the set's iteration order; an empty set
     * gives an empty string.
     */
    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        boolean isEmpty;
        // registry must wrap a Set. The extra versions follow a single space only when that set is
        // non-empty, so an empty registry returns versionList unchanged.
        synchronized ((Set) registry.delegate) {
            isEmpty = Collections.unmodifiableSet((Set) registry.delegate).isEmpty();
        }
        if (isEmpty) {
            return this.versionList;
        }
        return this.versionList + ' ' + formatVersions(registry.snapshotSet());
    }
}
