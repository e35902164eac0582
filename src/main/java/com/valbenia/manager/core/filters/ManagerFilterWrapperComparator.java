/*
 * Orders filter wrappers with a cascade of category checks, each tried on the first argument and
 * then on the second. The locale fixed at construction formats labels for the final alphabetical
 * steps.
 */
package com.valbenia.manager.core.filters;

import com.valbenia.manager.core.filters.predicateeditor.UIAdvancedSearchFilter;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;

import java.util.Comparator;
import java.util.Locale;

/**
 * A comparator for {@code ManagerFilterWrapper}s.
 * <p>
 * Orders in the following order:
 * <ol>
 * <li>Simple not persisted filters</li>
 * <li>Search filter</li>
 * <li>Advanced not persisted filters</li>
 * <li>View filters</li>
 * <li>Alphabetical non-advanced filters</li>
 * <li>Alphabetical advanced filters</li>
 * </ol>
 * 
 */
public final class ManagerFilterWrapperComparator implements Comparator<ManagerFilterWrapper>
{
    private final Locale locale;

    public ManagerFilterWrapperComparator(final Locale aLocale)
    {
        this.locale = aLocale;
    }

    /**
     * Each rule returns as soon as one side matches, so when both filters share a category, the
     * first one is placed first, except that two non-persisted advanced filters or two view
     * filters compare as equal.
     */
    @Override
    public int compare(final ManagerFilterWrapper filter1, final ManagerFilterWrapper filter2)
    {
        // A persisted simple search filter is not ranked here and falls through to the later
        // checks.
        if (filter1.isSimpleSearchFilter())
        {
            final UISimpleSearchFilter ssf1 = (UISimpleSearchFilter) filter1.getUIPart();
            if (!ssf1.isPersistedFilter())
            {
                return -1;
            }
        }
        if (filter2.isSimpleSearchFilter())
        {
            final UISimpleSearchFilter ssf2 = (UISimpleSearchFilter) filter2.getUIPart();
            if (!ssf2.isPersistedFilter())
            {
                return 1;
            }
        }

        // Search filters rank next, whatever their persisted state.
        if (filter1.isSearchFilter())
        {
            return -1;
        }
        if (filter2.isSearchFilter())
        {
            return 1;
        }

        if (filter1.isAdvancedFilter())
        {
            final UIAdvancedSearchFilter advancedFilter1 = (UIAdvancedSearchFilter) filter1.getUIPart();
            if (!advancedFilter1.isPersistedFilter())
            {
                // A non-persisted advanced filter1 comes before anything that is not also a
                // non-persisted advanced filter.
                if (filter2.isAdvancedFilter()
                    && !((UIAdvancedSearchFilter) filter2.getUIPart()).isPersistedFilter())
                {
                    return 0;
                }
                return -1;
            }
        }

        // Here filter1 is not a non-persisted advanced filter, so a non-persisted advanced filter2
        // goes first.
        if (filter2.isAdvancedFilter())
        {
            final UIAdvancedSearchFilter advancedFilter2 = (UIAdvancedSearchFilter) filter2.getUIPart();
            if (!advancedFilter2.isPersistedFilter())
            {
                return 1;
            }
        }

        if (filter1.isViewFilter())
        {
            return filter2.isViewFilter() ? 0 : -1;
        }

        if (filter2.isViewFilter())
        {
            return 1;
        }

        // From here on, neither side is a non-persisted simple, search, non-persisted advanced or
        // view filter. A non-advanced filter1 comes before an advanced filter2, and two
        // non-advanced filters are ordered by label.
        if (!filter1.isAdvancedFilter())
        {
            if (filter2.isAdvancedFilter())
            {
                return -1;
            }

            final String labelfilter1 = filter1.getUIPart().getLabel().formatMessage(this.locale);
            final String labelfilter2 = filter2.getUIPart().getLabel().formatMessage(this.locale);

            // String.compareTo compares UTF-16 code units, so it is case-sensitive and not
            // locale-aware: "Zeta" sorts before "alpha" because 'Z' (90) is less than 'a' (97).
            return labelfilter1.compareTo(labelfilter2);
        }

        // At this point filter1 is advanced, so a non-advanced filter2 comes first.
        if (!filter2.isAdvancedFilter())
        {
            if (filter1.isAdvancedFilter())
            {
                return 1;
            }

            final String labelfilter1 = filter1.getUIPart().getLabel().formatMessage(this.locale);
            final String labelfilter2 = filter2.getUIPart().getLabel().formatMessage(this.locale);

            return labelfilter1.compareTo(labelfilter2);
        }

        // Both filters are advanced, so they are ordered by their formatted labels.
        final String labelfilter1 = filter1.getUIPart().getLabel().formatMessage(this.locale);
        final String labelfilter2 = filter2.getUIPart().getLabel().formatMessage(this.locale);

        return labelfilter1.compareTo(labelfilter2);
    }

}
