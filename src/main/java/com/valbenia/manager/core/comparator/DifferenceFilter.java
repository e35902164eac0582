/*
 * Holds toggleable flags that decide which comparison results are hidden; each accept overload
 * returns false when its item should be hidden. For instance, record, occurrence and node
 * differences check conflict first. An item in conflict is hidden only by the conflict flag,
 * whatever the delta or extra flags say. Items not in conflict are then tested against the flags
 * for their kind. Extra items use the left or right flags, and value differences use the delta
 * flag. The flags change through setFilter, which toggles one flag per character code, or through
 * the direct setters.
 */
package com.valbenia.manager.core.comparator;

import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.DcsReconciliationStatement;
import com.valbenia.service.comparison.Difference;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.ExtraInstance;
import com.valbenia.service.comparison.ExtraInstanceOnLeft;
import com.valbenia.service.comparison.ExtraInstanceOnRight;
import com.valbenia.service.comparison.ExtraOccurrence;
import com.valbenia.service.comparison.ExtraOccurrenceOnLeft;
import com.valbenia.service.comparison.ExtraOccurrenceOnRight;
import com.valbenia.service.comparison.ExtraSchemaNode;
import com.valbenia.service.comparison.NodeDifference;

public final class DifferenceFilter 
{
    /**
     * Single-character codes read by setFilter: 'n' clears every flag, and each other code toggles
     * the flag of the same name.
     */
    public static final char FILTER_NONE_FLAG = 'n';
    
    public static final char FILTER_EXTRA_ON_RIGHT_FLAG = 'r';
    public static final char FILTER_EXTRA_ON_LEFT_FLAG = 'l';
    public static final char FILTER_DELTA_FLAG = 'd';
    public static final char FILTER_CONFLICT_FLAG = 'c';
    public static final char FILTER_SIMILARITIES_FLAG = 's';

    /**
     * Every flag starts false, so a new filter accepts everything.
     */
    private boolean filterExtraOnRight = false;
    private boolean filterExtraOnLeft = false;
    private boolean filterDelta = false;
    private boolean filterConflict = false;
    private boolean filterSimilarities = false;

    public final boolean accept(ExtraInstance extraInstance, CompareContext compareContext)
    {
        // A null reconciliation means no conflict is recorded, so the side checks below decide.
        final DcsReconciliationStatement reconciliation = DifferencesUtils.getReconciliation(extraInstance, compareContext);
        // Conflict wins over side. A conflicting extra-on-left instance is still accepted when
        // only the extra-on-left flag is set.
        if(reconciliation != null && reconciliation.isConflict())
        {
            if(isFilterConflict())
            {
                return false;
            }
            
            return true;
        }
        
        // isInstance also matches subclasses of ExtraInstanceOnLeft. An instance that is neither
        // left nor right passes both checks and is accepted.
        if(isFilterExtraOnLeft() && ExtraInstanceOnLeft.class.isInstance(extraInstance))
        {
            return false;
        }
        
        if(isFilterExtraOnRight() && ExtraInstanceOnRight.class.isInstance(extraInstance))
        {
            return false;
        }
        
        return true;
    }

    public final boolean accept(ExtraOccurrence extraOccurrence, CompareContext compareContext)
    {
        // Occurrences look up their reconciliation through the occurrence-specific helper rather
        // than getReconciliation.
        final DcsReconciliationStatement reconciliation = DifferencesUtils.getReconciliationForOccurrence(extraOccurrence, compareContext);
	    if(reconciliation != null && reconciliation.isConflict())
        {
	        if(isFilterConflict())
	        {
	            return false;
	        }
	        
            return true;
        }
        
        if(isFilterExtraOnLeft() && ExtraOccurrenceOnLeft.class.isInstance(extraOccurrence))
        {
            return false;
        }
        
        if(isFilterExtraOnRight() && ExtraOccurrenceOnRight.class.isInstance(extraOccurrence))
        {
            return false;
        }
        
        return true;
    }

    public final boolean accept(DifferenceBetweenInstances deltaInstance, 
                                  CfContentType aContentType,
                                  CompareContext compareContext)
    {
        // Same precedence as the extra cases: a conflict is decided only by the conflict flag. A
        // non-conflicting difference is hidden only when the delta flag is set.
        final DcsReconciliationStatement reconciliation = DifferencesUtils.getReconciliation(deltaInstance, compareContext);
	    if(reconciliation != null && reconciliation.isConflict())
        {
	        if(isFilterConflict())
	        {
	            return false;
	        }
	        
            return true;
        }
        
        if(isFilterDelta())
        {
            return false;
        }
        
        return true;
    }

    public final boolean accept(DifferenceBetweenOccurrences deltaOccurrences, CompareContext compareContext)
    {
        final DcsReconciliationStatement reconciliation = DifferencesUtils.getReconciliationForOccurrence(deltaOccurrences, compareContext);
        if(reconciliation != null && reconciliation.isConflict())
        {
            if(isFilterConflict())
            {
                return false;
            }
            
            return true;
        }
        
        if(isFilterDelta())
        {
            return false;
        }
        
        return true;
    }

    public final boolean accept(NodeDifference nodeDiff, Difference parentDiff, CompareContext compareContext)
    {
        // For node differences, a non-null conflicting node difference takes the place of a
        // conflicting reconciliation statement.
        final NodeDifference conflictingNodeDiff = DifferencesUtils.retrieveConflictingNodeDifference(nodeDiff, parentDiff, compareContext);
        if(conflictingNodeDiff != null)
        {
            if(isFilterConflict())
            {
                return false;
            }
            
            return true;
        }
        
        if(isFilterDelta())
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * No conflict lookup is done for schema nodes. Both side checks run, so a node reporting both
     * isOnLeft and isOnRight is hidden if either flag is set.
     */
    public final boolean accept(ExtraSchemaNode extraNode)
    {
        if(isFilterExtraOnLeft() && extraNode.isOnLeft())
        {
            return false;
        }
        
        if(isFilterExtraOnRight() && extraNode.isOnRight())
        {
            return false;
        }
        
        return true;
    }

    public final void setFilter(char aFlag)
    {
        // Characters matching no case fall through without effect. Each flag case inverts its
        // flag, so setFilter('d') twice returns filterDelta to false.
        switch(aFlag)
        {
            case FILTER_NONE_FLAG :
                resetFilter();
                break;
                
            case FILTER_EXTRA_ON_RIGHT_FLAG :
                if(isFilterExtraOnRight())
                {
                    setFilterExtraOnRight(false);
                }
                else
                {
                    setFilterExtraOnRight(true);
                }
                break;
                
            case FILTER_EXTRA_ON_LEFT_FLAG :
                if(isFilterExtraOnLeft())
                {
                    setFilterExtraOnLeft(false);
                }
                else
                {
                    setFilterExtraOnLeft(true);
                }
                break;
    
            case FILTER_DELTA_FLAG :
                if(isFilterDelta())
                {
                    setFilterDelta(false);
                }
                else
                {
                    setFilterDelta(true);
                }
                break;
    
            case FILTER_CONFLICT_FLAG :
                if(isFilterConflict())
                {
                    setFilterConflict(false);
                }
                else
                {
                    setFilterConflict(true);
                }
                break;
    
            case FILTER_SIMILARITIES_FLAG :
                if(isFilterSimilarities())
                {
                    setFilterSimilarities(false);
                }
                else
                {
                    setFilterSimilarities(true);
                }
                break;
        }
    }

    public final void setFilterSimilarities(boolean filterSimilarities)
    {
        this.filterSimilarities = filterSimilarities;
    }

    public final boolean isFilterSimilarities()
    {
        return filterSimilarities;
    }

    public final boolean isFilterConflict()
    {
        return filterConflict;
    }

    public final void setFilterConflict(boolean filterConflict)
    {
        this.filterConflict = filterConflict;
    }

    public final boolean isFilterDelta()
    {
        return filterDelta;
    }

    public final void setFilterDelta(boolean filterDelta)
    {
        this.filterDelta = filterDelta;
    }

    public final boolean isFilterExtraOnLeft()
    {
        return filterExtraOnLeft;
    }

    public final void setFilterExtraOnLeft(boolean filterExtraOnLeft)
    {
        this.filterExtraOnLeft = filterExtraOnLeft;
    }

    public final boolean isFilterExtraOnRight()
    {
        return filterExtraOnRight;
    }

    public final void setFilterExtraOnRight(boolean filterExtraOnRight)
    {
        this.filterExtraOnRight = filterExtraOnRight;
    }

    /**
     * True when any flag is set, the similarities flag included.
     */
    public final boolean isFiltered()
    {
        return isFilterDelta()
                || isFilterExtraOnLeft()
                || isFilterExtraOnRight()
                || isFilterConflict()
                || isFilterSimilarities();
    }

    /**
     * Sets every flag back to false; setFilter('n') reaches the same state.
     */
    public final void resetFilter()
    {
        filterConflict = false;
        filterDelta = false;
        filterExtraOnLeft = false;
        filterExtraOnRight = false;
        filterSimilarities = false;
    }
}
