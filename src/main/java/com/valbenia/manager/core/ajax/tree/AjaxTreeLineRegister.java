package com.valbenia.manager.core.ajax.tree;

import com.valbenia.tools.holder.AbstractHolder;
import com.valbenia.tools.holder.MultiValuedIndexedHolder;
import com.valbenia.tools.holder.SingleValuedIndexedHolder;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Per-tree register that hands out string line indexes for tree members and keeps them stable
 * across AJAX requests. The indexes look like "<treeName>_<n>", e.g. "tree_0", "tree_1".
 */
public final class AjaxTreeLineRegister {

    /**
     * Holds a line together with its index. Equality uses both fields, so two entries are equal
     * only when index and line are both equal.
     */
    private static final class AjaxTreeRegisteredLineWithIndex {

        private final String index;
        private final AjaxTreeRegisteredLine line;

        public AjaxTreeRegisteredLineWithIndex(String index, AjaxTreeRegisteredLine line) {
            this.index = index;
            this.line = line;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((index == null) ? 0 : index.hashCode());
            result = prime * result + ((line == null) ? 0 : line.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            AjaxTreeRegisteredLineWithIndex other = (AjaxTreeRegisteredLineWithIndex) obj;
            if (index == null) {
                if (other.index != null)
                    return false;
            } else if (!index.equals(other.index))
                return false;
            if (line == null) {
                if (other.line != null)
                    return false;
            } else if (!line.equals(other.line))
                return false;
            return true;
        }

        public String getIndex() {
            return index;
        }

        public AjaxTreeRegisteredLine getLine() {
            return line;
        }

    }

    // Key extractor: the object of the registered line
    private static final Function<AjaxTreeRegisteredLineWithIndex, Object> getObject() {
        return r -> r.getLine().getObject();
    }

    /**
     * Keeps three views on the same entries: unique by index, unique by line (member plus parent
     * index), and many lines per member object.
     */
    private static final class LineHolder extends AbstractHolder<AjaxTreeRegisteredLineWithIndex> {

        private final SingleValuedIndexedHolder<String, AjaxTreeRegisteredLineWithIndex> byIndex =
            singleValuedIndexedHolder(AjaxTreeRegisteredLineWithIndex::getIndex);

        private final SingleValuedIndexedHolder<AjaxTreeRegisteredLine, AjaxTreeRegisteredLineWithIndex> byLine =
            singleValuedIndexedHolder(AjaxTreeRegisteredLineWithIndex::getLine);

        private final MultiValuedIndexedHolder<Object, AjaxTreeRegisteredLineWithIndex> byObject =
            multiValuedIndexedHolder(getObject());

        @Override
        protected Collection<AjaxTreeRegisteredLineWithIndex> newConcreteHolder() {
            return new LinkedList<>();
        }

    }

    private final String treeName;

    private int index;

    /** The registered tree lines */
    private final LineHolder lineRegister;

    /**
     * Constructor
     */
    protected AjaxTreeLineRegister(String treeName) {
        // The counter starts at 0 and only resetRegister sets it back, so indexes are never reused
        // between resets.
        index = 0;
        this.treeName = treeName;
        this.lineRegister = new LineHolder();
    }

    /**
     * Reset the line register for the associated tree.
     */
    public synchronized void resetRegister() {
        // After a reset the numbering starts again at 0, so indexes from before the reset may
        // point at different lines.
        index = 0;
        lineRegister.clear();
    }

    /**
     * The same member may be reached more than once under the same parent. Those
     * times, we must not create a new line, but get the existing one with its id
     * (and the same id!)
     * <p>
     * <b>Note: </b> this method register the line if not found in the register.
     * </p>
     *
     * @param lineMember
     *            The tree node
     * @param parentLineIndex
     *            The parent id
     * @return The line index.
     */
    public String registerLineIfNeeded(Object lineMember, String parentLineIndex) {
        // The lookup and the registration are separate synchronized calls, and this method itself
        // is not synchronized. Two threads can both miss and register the same line twice.
        AjaxTreeRegisteredLine line = new AjaxTreeRegisteredLine(lineMember, parentLineIndex);
        String retrievedIndex = retrieveRegisteredLineIndex(line);
        if (retrievedIndex == null) {
            return registerLine(line);
        } else {
            return retrievedIndex;
        }
    }

    /**
     * <p>
     * Use this method if you want to retrieve the indexes of the registered lines
     * for the given line member.
     * </p>
     *
     * @param lineMember
     *            the tree node object.
     * @return The line indexes, empty if not already registered before.
     */
    public synchronized List<String> retrieveRegisteredLineIndexes(Object lineMember) {

        // A member reached under several parents has one line for each parent, so several indexes
        // can come back. A member with no lines gives an empty list.
        return lineRegister.byObject.getAll(lineMember).stream().map(AjaxTreeRegisteredLineWithIndex::getIndex)
                .collect(Collectors.toList());
    }

    /**
     * <p>
     * Use this method if you want to retrieve the index of the registered line for
     * the given line member.
     * </p>
     *
     * @param lineMember
     *            the tree node object.
     * @param parentIndex
     *            the tree node parent index
     * @return The line index, null if not already registered before.
     */
    public synchronized String retrieveRegisteredLineIndex(Object lineMember, String parentIndex) {
        AjaxTreeRegisteredLine registeredObject = new AjaxTreeRegisteredLine(lineMember, parentIndex);
        return retrieveRegisteredLineIndex(registeredObject);
    }

    /**
     * <p>
     * Use this method if you want to retrieve the index of the given registered
     * line.
     * </p>
     *
     * @param registeredObject
     *            the tree line.
     * @return The line index, null if not already registered before.
     */
    public synchronized String retrieveRegisteredLineIndex(AjaxTreeRegisteredLine registeredObject) {
        // retrieve the potential the registered object index
        return lineRegister.byLine.get(registeredObject).map(AjaxTreeRegisteredLineWithIndex::getIndex).orElse(null);
    }

    /**
     * Proceed to the tree line register.
     *
     * @param aLine
     *            the line member represent in the tree line.
     */
    private synchronized String registerLine(AjaxTreeRegisteredLine aLine) {
        // Proceed to the line register
        String index = getNextIndex();
        lineRegister.add(new AjaxTreeRegisteredLineWithIndex(index, aLine));
        return index;
    }

    /**
     * Unregisters the line of the given index in the register.
     *
     * @param index
     *            the index
     * @return True if the index was found and removed, or false if it was not in the
     *         register
     */
    public synchronized boolean unregisterLineAtIndex(String index) {
        // Removes by index only; other lines for the same object stay registered.
        return this.lineRegister.byIndex.remove(index).isPresent();
    }

    /**
     * Unregisters the lines at the given indexes in the register.
     *
     * @param indexes
     *            the indexes to remove
     */
    public synchronized void unregisterLinesAtIndex(Iterable<String> indexes) {
        this.lineRegister.byIndex.removeAll(indexes);
    }

    /**
     * Unregisters all the lines containing the specified object in the register.
     *
     * @param object
     *            the object to remove
     * @return True if at least one line was found and removed, or false if the given
     *         object was not in the register
     */
    public synchronized boolean unregisterLinesWithObject(Object object) {
        // Removes every line for the object, whatever its parent.
        return !this.lineRegister.byObject.remove(object).isEmpty();
    }

    
    /**
     * Removes all lines for each object given; objects that are not registered are skipped.
     */
    public synchronized void unregisterLinesWithAnyObject(Iterable<?> objects) {    	
        this.lineRegister.byObject.removeAll(objects);
    }
    
    /**
     * @param index
     *            the index
     * @return the registered line object
     */
    public synchronized AjaxTreeRegisteredLine getRegisteredLineAtIndex(String index) {
        return this.lineRegister.byIndex.get(index).map(AjaxTreeRegisteredLineWithIndex::getLine).orElse(null);
    }

    /**
     * return the next register id
     *
     * @return The register id.
     */
    private String getNextIndex() {

        // build the next id
        final String nextInd = treeName + '_' + index;

        // increment the current id
        index++;
        return nextInd;
    }

    /**
     * Reset the is open attributes of the registered lines that are set
     */
    public synchronized void resetRegisteredLinesIsOpen() {

        // Only the open flags are cleared; indexes and registrations stay as they are.
        for (final AjaxTreeRegisteredLineWithIndex line : lineRegister.getAll()) {
            line.getLine().setIsOpen(false);

        }
    }

    /**
     * @return the treeName
     */
    public String getTreeName() {
        return treeName;
    }

}
