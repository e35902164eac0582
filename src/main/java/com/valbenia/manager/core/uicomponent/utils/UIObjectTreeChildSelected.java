package com.valbenia.manager.core.uicomponent.utils;

/**
 * Property tree type to represent a Hierarchy (P.O.J.O. nodes tree) which can define explicitly
 * which branch is selected, as such as in a tree.
 * 
 *
 * @param <V> the type of the value node datastructure object.
 */
public final class UIObjectTreeChildSelected<V> extends UIObjectTree<V> {

    /**
     * A tree containing some children can explicitly signal on which one is selected.
     */
    private UIObjectTreeChildSelected<V> selectedChild;

    public final UIObjectTreeChildSelected<V> getSelectedChild() {
        return this.selectedChild;
    }

    /**
     * Make the corresponding branch in the tree selected.
     *
     * @param selectedChild the child to select; it must be a child of this tree
     * @return true if the child did exist false otherwise.
     */
    public final boolean setSelectedChild(UIObjectTreeChildSelected<V> selectedChild) {
        // Selection is accepted only for a current direct child; otherwise the previous selection
        // is kept.
        if (this.containsChild(selectedChild)) {
            this.selectedChild = selectedChild;
            return true;
        }
        return false;
    }

}
