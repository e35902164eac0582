/*
 * Builds and keeps one DifferencesCursor per combination of dataset name, table node path and
 * record primary key. Every cursor is created with the compare context given to the constructor.
 * getCursor creates a cursor on first request and returns the same instance afterwards. The other
 * operations act on all cached cursors at once: resetAll drops them, and the two loops reposition
 * or refresh each one.
 */
package com.valbenia.manager.core.comparator;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Map;

final class DifferencesCursorCache
{
    /**
     * Shared by every cursor this cache creates.
     */
    private final CompareContext compareContext;
    
    /**
     * div record cursor cache
     */
    private final Map<DifferencesCursorKey, DifferencesCursor> differencesCursor;
    
    DifferencesCursorCache(final CompareContext compareContext)
    {
        this.differencesCursor = new HashMap<DifferencesCursorKey, DifferencesCursor>();
        
        this.compareContext = compareContext;
    }
    
    final DifferencesCursor getCursor(final AdaptationName aDataSetName, 
                                   final Path tableNodePath,
                                   final PrimaryKey recordPK)
    {
        // A fresh key is built on every call; lookups rely on the key's equals and hashCode, not
        // identity.
        final DifferencesCursorKey differencesCursorKey = 
                new DifferencesCursorKey(aDataSetName,
                                         tableNodePath,
                                         recordPK);
        
        // Only non-null cursors are stored, so a false containsKey always means a new cursor is
        // needed. The new cursor is returned directly without a second lookup.
        if(! this.differencesCursor.containsKey(differencesCursorKey))
        {
            final DifferencesCursor cursor = 
                    new DifferencesCursor(this.compareContext);
            
            this.differencesCursor.put(differencesCursorKey, 
                                       cursor);
            
            return cursor;
        }

        return this.differencesCursor.get(differencesCursorKey);
    }
    
    /**
     * After clearing, the next getCursor for any key builds a new cursor, so earlier positions are
     * lost.
     */
    final void resetAll()
    {
        this.differencesCursor.clear();
    }
    
    final void resetAllCursorsPositions()
    {
        // Keeps every cursor but moves each back to its first page.
        for(final DifferencesCursor aCursor : this.differencesCursor.values())
        {
            aCursor.positionToFirstPage();
        }
    }

    final void refreshAllCursors()
    {
        for(final DifferencesCursor aCursor : this.differencesCursor.values())
        {
            // Calls refreshCursor on each cached cursor; the keys and instances in the map stay
            // the same.
            aCursor.refreshCursor();
        }
    }
    
    /**
     * Inner, non-static class: each key also holds a reference to its enclosing cache.
     */
    private final class DifferencesCursorKey
    {
        private final AdaptationName dataSetName;
        private final Path tableNodePath;
        private final PrimaryKey recordKey;
        
        DifferencesCursorKey(final AdaptationName dataSetName, 
                             final Path tableNodePath, 
                             final PrimaryKey recordKey)
        {
            this.dataSetName = dataSetName;
            this.tableNodePath = tableNodePath;
            this.recordKey = recordKey;
        }
        
        @Override
        public final boolean equals(Object obj)
        {
            if(!DifferencesCursorKey.class.isInstance(obj))
            {
                return false;
            }
            
            final DifferencesCursorKey another = (DifferencesCursorKey) obj;
            // For each component, two nulls count as equal and one null against a non-null value
            // does not. Non-null values then compare with their own equals.
            if((this.dataSetName == null && another.dataSetName != null) || 
                (this.dataSetName != null && another.dataSetName == null))
            {
                return false;
            }
            
            if(this.dataSetName != null && ! this.dataSetName.equals(another.dataSetName))
            {
                return false;
            }
            
            if((this.tableNodePath == null && another.tableNodePath != null) || 
               (this.tableNodePath != null && another.tableNodePath == null))
            {
                return false;
            }
            
            if(this.tableNodePath != null && ! this.tableNodePath.equals(another.tableNodePath))
            {
                return false;
            }

            if((this.recordKey == null && another.recordKey != null) || 
               (this.recordKey != null && another.recordKey == null))
            {
                return false;
            }
            
            if(this.recordKey != null && ! this.recordKey.equals(another.recordKey))
            {
                return false;
            }
            
            return true;
        }
        
        @Override
        public final int hashCode()
        {
            // The seed is the hash of "Root", plus the hash of each non-null component, while
            // nulls add nothing. Addition ignores order, so swapping component values between
            // fields can collide, though equals still separates them.
            int hashCode = "Root".hashCode();
            
            if(this.dataSetName != null)
            {
                hashCode += this.dataSetName.hashCode();
            }
            
            if(this.recordKey != null)
            {
                hashCode += this.recordKey.hashCode();
            }
            
            if(this.tableNodePath != null)
            {
                hashCode += this.tableNodePath.hashCode();
            }
            
            return hashCode;
        }
    }
}
