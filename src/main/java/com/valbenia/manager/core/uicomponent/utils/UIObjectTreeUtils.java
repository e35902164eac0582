package com.valbenia.manager.core.uicomponent.utils;

import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for {@link UIObjectTree}.
 * 
 *
 */
public final class UIObjectTreeUtils {

    /**
     * This interface checks whether a value should be removed or not.
     * 
     * @param <V> The type of the value node datastructure object.
     */
    public interface RemoveLeafCondition<V> {
        /**
         *
         * @param value value to remove or not (check if it is an empty tree)
         * @return true if it should be removed, false otherwise
         */
        boolean isToRemove(V value);
    }

    /**
     * Remove all 'empty' leaf nodes from an {@link UIObjectTree} datastructure.
     *
     * @param nodeUITree the tree to clean
     * @param leafCondition object which will say if a leaf can be removed or not
     * @param <V> type of {@link UIObjectTree}'s internal value datastructure
     */
    public static <V> void cleanLeaves(
        UIObjectTree<V> nodeUITree, RemoveLeafCondition<V> leafCondition) {

        // Collect children to remove
        ArrayList<UIObjectTree<V>> childrenToRemove = new ArrayList<>();
        // Removal is deferred to a second loop because removing while iterating the children list
        // would throw ConcurrentModificationException.
        for (UIObjectTree<V> child : nodeUITree) {

            // Children are cleaned first, so a parent whose children were all removed becomes a
            // leaf and can itself be removed in the same pass.
            if (child.hasChildren()) {
                cleanLeaves(child, leafCondition);
            }

            // Only leaves are checked; a node that still has children is kept whatever its value.
            if (!child.hasChildren() && leafCondition.isToRemove(child.getValue())) {
                childrenToRemove.add(child);
            }
        }

        // Remove detected node children
        for (UIObjectTree<V> cfNodeHolderChildTreeToRemove : childrenToRemove) {
            // remove uses equals, so an equal sibling may be the one removed.
            nodeUITree.removeChild(cfNodeHolderChildTreeToRemove);
        }
    }

    /**
     * Adds value as a leaf of the trees in the list, below one node per step of the path but the
     * last; such a node holds its step as a string and is shared by the values below the same steps.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void addToTreeByPath(Object value, Path path, List<UIObjectTree> trees) {
        List<Step> steps = path.getSteps();
        UIObjectTree parent = null;
        for (int i = 0; i < steps.size(); i++) {
            boolean isLeaf = i == steps.size() - 1;
            Object nodeValue = isLeaf ? value : steps.get(i).format();
            UIObjectTree node = null;
            Iterable<UIObjectTree> siblings = (parent == null) ? trees : parent;
            for (UIObjectTree sibling : siblings) {
                if (!isLeaf && nodeValue.equals(sibling.getValue())) {
                    node = sibling;
                }
            }
            if (node == null) {
                node = new UIObjectTree();
                node.setValue(nodeValue);
                if (parent == null) {
                    trees.add(node);
                } else {
                    parent.addChild(node);
                }
            }
            parent = node;
        }
    }

}
