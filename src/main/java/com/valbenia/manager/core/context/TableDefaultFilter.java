/*
 * Two fixed filter kinds, text search and simple search, each pairing a string flag with a display
 * label. The private constructor keeps these constants the only instances, so they can be compared
 * by reference.
 */
package com.valbenia.manager.core.context;

import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.ComponentsMessages;

public final class TableDefaultFilter {

    private static final String textSearchFlag = "search"; //$NON-NLS-1$
    private static final String simpleSearchFlag = "simpleSearch"; //$NON-NLS-1$

    public static final TableDefaultFilter textSearch = new TableDefaultFilter(textSearchFlag, ComponentsMessages.get_Table_Search_Text_Label());
    public static final TableDefaultFilter simpleSearch = new TableDefaultFilter(simpleSearchFlag, ComponentsMessages.get_Table_Search_Simple_Label());

    private final String flag;
    private final UserMessage label;

    private TableDefaultFilter(final String flag, final UserMessage label) {
        this.flag = flag;
        this.label = label;
    }

    /**
     * Maps a flag back to its constant, so parse(x.format()) returns x; any other string, or null,
     * gives null.
     */
    public static TableDefaultFilter parse(final String flag) {
        if (simpleSearchFlag.equals(flag)) {
            return TableDefaultFilter.simpleSearch;
        }
        if (textSearchFlag.equals(flag)) {
            return TableDefaultFilter.textSearch;
        }
        return null;
    }

    public final String format() {
        return this.flag;
    }

    public final UserMessage getUserMessage() {
        return this.label;
    }

    /**
     * Compares flags rather than references; both give the same answer because only the two
     * constants exist.
     */
    public final boolean isTextSearch() {
        return textSearchFlag.equals(this.flag);
    }

    public final boolean isSimpleSearch() {
        return simpleSearchFlag.equals(this.flag);
    }

}
