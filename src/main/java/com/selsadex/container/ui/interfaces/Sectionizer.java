/*
 * Declares how to get a section title string from a criteria value of generic type T.
 */
package com.selsadex.container.ui.interfaces;

public interface Sectionizer<T> {
    String getSectionTitle(T sectionCriteria);
}
