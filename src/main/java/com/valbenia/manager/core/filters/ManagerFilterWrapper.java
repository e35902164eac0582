/*
 * Pairs a UI table filter with its ID, the adaptation filter it currently applies and an open flag
 * for the interface. A wrapper counts as applied while applyFilter has set a non-null filter part;
 * removeFilter clears it, and resetFilter only asks the UI filter to reset. Type queries test the
 * UI filter's runtime class, and the key-based variants also compare its perspective key. Equality
 * and hash code use the ID alone, so two wrappers with the same ID are equal whatever their UI
 * filter or applied state.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.manager.core.filters.predicateeditor.UIAdvancedSearchFilter;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.filters.typedFilter.QSAStructuredSearch;
import com.valbenia.manager.core.filters.typedFilter.UIQSASearchFilter;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.schema.Path;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UITableFilter;

import java.util.List;

/**
 * A manager filter wrapper.
 * <p>
 * Each upper filter, dedicated to the table manager, is wrapped with this object.
 * 
 */
public final class ManagerFilterWrapper
{
    /*
     ********************************************************************************************************
                                                 DATA
     ********************************************************************************************************
     */
    /**
     * The filter part (its component).
     */
    private AdaptationFilter  filter;

    /**
     * The filter to display (used by the component to render)
     */
    private final UITableFilter         uiFilter;

    /**
     * The filter ID.
     */
    private final String      filterId;

    /**
     * Is the filter opened in the interface?
     */
    private boolean              isOpen;

    /*
     ********************************************************************************************************
                                         CONSTRUCTOR
     ********************************************************************************************************
     */
    public ManagerFilterWrapper(final String  aFilterID,
                                final UITableFilter aUIFilter)
    {
        // The filter part starts null and isOpen starts false, so a new wrapper is neither applied
        // nor open.
        this.filterId = aFilterID;
        this.uiFilter = aUIFilter;
    }

    /*
     ********************************************************************************************************
                                    GETTERS AND SETTERS
     ********************************************************************************************************
     */
    public String getFilterID()
    {
        return filterId;
    }

    /**
     * @return The filter part (can be <code>NULL</code>).
     */
    public AdaptationFilter getFilterPart()
    {
        return filter;
    }

    /**
     * @return the ui part.
     */
    public UITableFilter getUIPart()
    {
        return uiFilter;
    }

    public boolean isApplied()
    {
        return this.filter != null;
    }

    public void removeFilter()
    {
        this.filter = null;
    }

    public void resetFilter()
    {
        // Only the UI side is reset. The filter part is kept, so isApplied gives the same answer
        // before and after.
        this.uiFilter.handleReset();
    }

    public void applyFilter(final AdaptationFilter aFilter)
    {
        this.filter = aFilter;
    }

    public boolean isAdvancedFilter()
    {
        return UIAdvancedSearchFilter.class.isInstance(uiFilter);
    }

    public boolean isSimpleFilter()
    {
        return UISimpleSearchFilter.class.isInstance(uiFilter);
    }

    /**
     * True when the UI filter is an advanced search filter whose perspective key equals the
     * argument. A filter with no key matches only a null argument, and a null argument never
     * matches a filter that has a key.
     */
    public boolean isAdvancedFilter(final CustomViewKey advancedFilterDefinitionKey)
    {
        if (!isAdvancedFilter())
        {
            return false;
        }

        final UIAdvancedSearchFilter filter = (UIAdvancedSearchFilter) uiFilter;
        if (filter.getAdvancedFilterPerspectiveKey() == null)
        {
            if (advancedFilterDefinitionKey == null)
            {
                return true;
            }
            return false;
        }

        return filter.getAdvancedFilterPerspectiveKey().equals(advancedFilterDefinitionKey);
    }

    /**
     * Same rule as the advanced variant, applied to simple search filters and their simple
     * perspective key.
     */
    public boolean isSimpleFilter(final CustomViewKey simpleFilterDefinitionKey)
    {
        if (!isSimpleFilter())
        {
            return false;
        }

        final UISimpleSearchFilter filter = (UISimpleSearchFilter) uiFilter;
        if (filter.getSimpleFilterPerspectiveKey() == null)
        {
            if (simpleFilterDefinitionKey == null)
            {
                return true;
            }
            return false;
        }

        return filter.getSimpleFilterPerspectiveKey().equals(simpleFilterDefinitionKey);
    }

    public boolean isViewFilter()
    {
        // A view filter is a simple search filter whose perspective key exists and reports a
        // tabular view. Without a key it never counts as one.
        if(!UISimpleSearchFilter.class.isInstance(uiFilter))
        {
            return false;
        }

        final UISimpleSearchFilter viewFilter = (UISimpleSearchFilter)uiFilter;
        if (viewFilter.getSimpleFilterPerspectiveKey() == null)
        {
            return false;
        }

        return viewFilter.getSimpleFilterPerspectiveKey().isTabularView();
    }

    public boolean isSearchFilter()
    {
        return UISearchFilter.class.isInstance(uiFilter);
    }

    public boolean isSimpleSearchFilter()
    {
        return UISimpleSearchFilter.class.isInstance(uiFilter);
    }

    public boolean isQSASearchFilter()
    {
        return UIQSASearchFilter.class.isInstance(uiFilter);
    }

    /**
     * Returns true if this filter is applied and if it is a QSA filter which filters on validation values.
     */
    public boolean isQSAValidationFilterApplied()
    {
        // Needs all three to hold: the wrapper is applied, the UI filter is a QSA filter, and it
        // has a QSA object.
        if (!isApplied())
        {
            return false;
        }
        if (!isQSASearchFilter())
        {
            return false;
        }

        final QSAObject qsaObject = ((UIQSASearchFilter)uiFilter).getQsaObject();
        if (qsaObject == null)
        {
            return false;
        }

        final List<QSAStructuredSearch> structuredSearch = qsaObject.getRoot().getStructuredSearch();
        // The prefix is the formatted path of the validation category under the root. The first
        // activated item whose path starts with it gives true; null and deactivated items are
        // skipped, and an empty list gives false.
        final String validationItemPrefix = Path.ROOT.add(QSAObject.Category.VALIDATION).format();
        for (final QSAStructuredSearch item : structuredSearch)
        {
            if (item == null || !item.isActivated())
            {
                continue;
            }
            if (item.getPath().startsWith(validationItemPrefix))
            {
                return true;
            }
        }
        return false;

    }

    public boolean isFindNextOrPreviousTableFilter()
    {
        return UIFindNextOrPreviousTableFilter.class.isInstance(uiFilter);
    }

    public boolean isSameFilter(final UITableFilter aUIFilter)
    {
        // The same instance always counts as the same filter.
        if (aUIFilter == uiFilter)
        {
            return true;
        }

        // The test uses this filter's runtime class, so an argument of a subclass passes, but one
        // of a superclass or an unrelated class is rejected.
        if (uiFilter.getClass().isInstance(aUIFilter) == false)
        {
            return false;
        }

        if (UIAdvancedSearchFilter.class.isInstance(aUIFilter))
        {
            final UIAdvancedSearchFilter uiFilterAsAdvancedFilter = (UIAdvancedSearchFilter) uiFilter;
            final UIAdvancedSearchFilter aUIFilterAsAdvancedFilter = (UIAdvancedSearchFilter) aUIFilter;

            // When this filter has a perspective key, the result is whether the other filter's key
            // equals it.
            if (uiFilterAsAdvancedFilter.getAdvancedFilterPerspectiveKey() != null)
            {
                return uiFilterAsAdvancedFilter.getAdvancedFilterPerspectiveKey()
                        .equals(aUIFilterAsAdvancedFilter.getAdvancedFilterPerspectiveKey());
            }
            // Reached only when this filter has no perspective key, so it returns true here only
            // when the other filter has no key either.
            return aUIFilterAsAdvancedFilter.getAdvancedFilterPerspectiveKey() == null;
        }

        if (UISimpleSearchFilter.class.isInstance(aUIFilter))
        {
            // Simple search filters are the same when their wrapper IDs are equal.
            return ((UISimpleSearchFilter) uiFilter).getFilterWrapperID()
                    .equals(((UISimpleSearchFilter) aUIFilter).getFilterWrapperID());
        }

        // Any other pair that passed the class check counts as the same filter.
        return true;

    }

    public boolean isQuickAccessFilterApplied()
    {
        // True for any UI filter that is none of the search, simple search, simple or QSA kinds.
        // It does not check isApplied, so it holds even while no filter part is set.
        return !this.isSearchFilter() && !this.isSimpleSearchFilter() && !this.isSimpleFilter() && !this.isQSASearchFilter();
    }

    public void setOpen(final boolean isOpen)
    {
        this.isOpen = isOpen;
    }

    public boolean isOpen()
    {
        return this.isOpen;
    }

    /*
     ********************************************************************************************************
                                         HASHCODE & EQUALS
     ********************************************************************************************************
     */
    @Override
    public boolean equals(final Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        // isInstance rejects every object that is not a wrapper. The class is final, so there is
        // no subclass case.
        if (ManagerFilterWrapper.class.isInstance(obj) == false)
        {
            return false;
        }

        final ManagerFilterWrapper aFilter = (ManagerFilterWrapper) obj;
        return aFilter.filterId.equals(this.filterId);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Hashes only the ID, with 0 for a null ID, which keeps it consistent with equals.
        result = (prime * result) + ((this.filterId == null) ? 0
                : this.filterId.hashCode());
        return result;
    }

}
