/*
 * Wraps one comparison difference object, with an optional parent wrapper and a fixed in-target
 * marker. It also holds mutable conflict, has-difference and reconciliation state. Equality and
 * hashCode depend only on the wrapped object. Two wrappers around the same difference are equal
 * even when their parents, flags or reconciliation differ. Changing the mutable state does not
 * change a wrapper's hash.
 */
package com.valbenia.manager.core.comparator;

import java.util.Objects;

import com.onwbp.adaptation.DcsReconciliationStatement;

public final class DifferenceWrapper
{
    private final Object difference;
    private final DifferenceWrapper parent;
    private final boolean isInTargetDifference;
    
    private boolean isInConflict;
    private boolean hasDifference;
    
    private DcsReconciliationStatement reconciliation;
    
    /**
     * Top-level form: no parent and not in target difference.
     */
    public DifferenceWrapper(final Object difference)
    {
        this(difference, null, false);
    }

    public DifferenceWrapper(final Object difference, final DifferenceWrapper parent, final boolean isInTargetDifference)
    {
        super();
        
        this.difference = difference;
        this.parent = parent;
        this.isInTargetDifference = isInTargetDifference;

        this.isInConflict = false;
        // New wrappers start as not in conflict and as having a difference until the setters say
        // otherwise.
        this.hasDifference = true;
    }

    public final Object getDifference()
    {
        return this.difference;
    }

    public final DifferenceWrapper getParent()
    {
        return this.parent;
    }

    public final boolean isInTargetDifference()
    {
        return this.isInTargetDifference;
    }

    public final boolean isInConflict()
    {
        return this.isInConflict;
    }

    public final void setInConflict(boolean isInConflict)
    {
        this.isInConflict = isInConflict;
    }

    public final DcsReconciliationStatement getReconciliation()
    {
        return this.reconciliation;
    }

    /**
     * The conflict flag follows a non-null reconciliation's isConflict(). Passing null clears the
     * statement but keeps the previous conflict flag, so a wrapper once set in conflict stays so.
     */
    public final void setReconciliation(DcsReconciliationStatement reconciliation)
    {
        this.reconciliation = reconciliation;
        
        if(this.reconciliation != null)
        {
            setInConflict(this.reconciliation.isConflict());
        }
    }

    public final boolean hasDifference()
    {
        return this.hasDifference;
    }

    public final void setHasDifference(boolean hasDifference)
    {
        this.hasDifference = hasDifference;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // isInstance is false for null, so equals(null) returns false.
        if(!DifferenceWrapper.class.isInstance(obj))
        {
            return false;
        }
        
        final DifferenceWrapper anotherWrapper = (DifferenceWrapper) obj;
        // A wrapper around null equals only another wrapper around null, matching hashCode,
        // which accepts null.
        if(!Objects.equals(anotherWrapper.difference, this.difference))
        {
            return false;
        }
        
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Standard 31-based hash over the single field: 31 * 1 + difference.hashCode(), or exactly
        // 31 for a null difference.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((difference == null) ? 0 : difference.hashCode());
        return result;
    }
}
