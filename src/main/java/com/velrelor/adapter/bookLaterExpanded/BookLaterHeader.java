/*
 * Immutable model of a section header: its name and whether the section shows its items. equals
 * and hashCode use both fields. BookLaterSections uses it as a map key, so headers with the same
 * name and flag are the same key.
 */
package com.velrelor.adapter.bookLaterExpanded;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Header row model of a book-later section.
 */
public final class BookLaterHeader {

    private final String name;
    private final boolean expanded;

    public final String getName() {
        return this.name;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public String toString() {
        return "BookLaterHeader(name=" + this.name + ", isExpanded=" + this.expanded + ")";
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // For example, name null and expanded true gives 0 * 31 + 1 = 1; expanded false adds 0.
        int result = (name != null ? name.hashCode() : 0) * 31;
        int expandedHash = this.expanded ? 1 : 0;
        // expandedHash is already 0 or 1, so this conditional returns it unchanged.
        return result + (expandedHash != 0 ? 1 : expandedHash);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BookLaterHeader) {
                BookLaterHeader header = (BookLaterHeader) other;
                if (Intrinsics.areEqual(this.name, header.name) && this.expanded == header.expanded) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public BookLaterHeader(String name, boolean isExpanded) {
        super();
        this.name = name;
        this.expanded = isExpanded;
    }

    // Kotlin default-argument constructor: bit 2 of the mask selects the default isExpanded (true).
    public BookLaterHeader(String name, boolean isExpanded, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? true : isExpanded);
    }
}
