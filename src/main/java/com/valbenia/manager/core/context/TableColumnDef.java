package com.valbenia.manager.core.context;

import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Basic definition of a column for a table.
 *
 */
public abstract class TableColumnDef
{

    /**
     * Column not sorted
     */
    public static final Boolean SORT_DIRECTION_NONE = null;
    /**
     * Column up sorted
     */
    public static final Boolean SORT_DIRECTION_ASC  = Boolean.TRUE;
    /**
     * Column down sorted
     */
    public static final Boolean SORT_DIRECTION_DESC = Boolean.FALSE;

    private final String        id;
    private final boolean       sortable;
    private final Boolean       sorting;
    /**
     * A null width means no width is set.
     */
    private Integer             width               = null;

    /**
     * @param id The column ID, must be unique for a table.
     * @param sortable Boolean that indicates if this column can be sorted by user interaction.
     * @param sorting Boolean that indicates the way the column must be sorted. Null for no sorting, true for up ordering, false
     * for down ordering.
     */
    public TableColumnDef(String id, boolean sortable, Boolean sorting)
    {
        super();
        this.id = id;
        this.sortable = sortable;
        this.sorting = sorting;
    }

    /**
     * @return The column ID.
     */
    public final String getId()
    {
        return id;
    }

    /**
     * @param lineBearerRef The concerned line reference.
     * @param aLineContext the corresponding line context.
     * @return The content for this column, displayed inside the HTML table tag <code>&lt;th&gt;</code>
     */
    public abstract UIFormLabelSpec getLabel(String lineBearerRef, TableManagerContext aLineContext, DisplayPolicyImpl aDisplayPolicy);

    /**
     * @return <code>true</code> if the column is not searchable, <code>false</code> if the column can be used to search rows.
     */
    public abstract boolean hasNoSearchTag();

    /**
     * @return {@link #SORT_DIRECTION_NONE}, {@link #SORT_DIRECTION_ASC} or {@link #SORT_DIRECTION_DESC} for the current sorting of
     * the column.
     */
    public final Boolean getSorting()
    {
        return sorting;
    }

    /**
     * @return <code>true</code> if the column can be sorted by user interaction, <code>false</code> else.
     */
    public final boolean isSortable()
    {
        return sortable;
    }

    /**
     * Set the width of the column HTML attribute.
     */
    public final void setWidth(Integer width)
    {
        this.width = width;
    }

    /**
     * @return The width of the column HTML attribute.
     */
    public final Integer getWidth()
    {
        return width;
    }

}
