package com.valbenia.manager.core.uicomponent.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Property tree type to represent a Hierarchy (P.O.J.O. nodes tree).
 *
 * @param <V> the type of the value node datastructure object.
 */
public class UIObjectTree<V> implements Iterable<UIObjectTree<V>> {

  /**
   * A tree can contain a value (can be a string Object to display on a screen or a composite object
   * or a tree).
   */
  private V value;

  /** A tree can contain some children; the list is created lazily. */
  private List<UIObjectTree<V>> children;

  /**
   * Generic tree node; a leaf keeps its children list null until the first child is added.
   */
  public final V getValue() {
    return value;
  }

  public final void setValue(V value) {
    this.value = value;
  }

  public boolean hasValue() {
    return this.value != null;
  }

  private void initChildrenListIfNecessary() {
    if (children == null) {
      children = new ArrayList<UIObjectTree<V>>();
    }
  }

  public final boolean addChild(UIObjectTree<V> child) {
    initChildrenListIfNecessary();
    return children.add(child);
  }

  public final boolean removeChild(UIObjectTree<V> child) {
    // A node that never had children reports false without creating the list.
    if (children == null) {
      return false;
    }
    return children.remove(child);
  }

  public void removeAllChildren() {
    if (children != null) {
      children.clear();
    }
  }

  public final boolean containsChild(UIObjectTree<V> child) {
    // hasChildren guards against the list still being null.
    return hasChildren() && children.contains(child);
  }

  public final Iterator<UIObjectTree<V>> getChildrenIterator() {
    if (children == null) {
      // Returns an empty iterator so callers and for-each loops never see null.
      return (new ArrayList<UIObjectTree<V>>(0)).iterator();
    }
    return children.iterator();
  }

  public final boolean hasChildren() {
    return ((children != null) && !children.isEmpty());
  }

  public final boolean hasGrandChildren() {

    if (!hasChildren()) {
      return false;
    }

    Iterator<UIObjectTree<V>> children = getChildrenIterator();
    while (children.hasNext()) {
      if (children.next().hasChildren()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Depth is counted in edges: a lone node gives 0, and a node with one child gives 1.
   */
  private int getMaxDepthRecursive(int depth) {

    if (!hasChildren()) {
      return depth;
    }

    int max = depth;
    Iterator<UIObjectTree<V>> children = getChildrenIterator();
    while (children.hasNext()) {
      UIObjectTree<V> child = children.next();
      int childDepth = child.getMaxDepthRecursive(depth + 1);
      if (childDepth > max) {
        max = childDepth;
      }
    }

    return max;
  }

  /**
   * Recursion depth follows tree depth, so very deep trees can overflow the stack.
   */
  public final int getMaxDepthRecursive() {
    return getMaxDepthRecursive(0);
  }

  @Override
  public final Iterator<UIObjectTree<V>> iterator() {
    return getChildrenIterator();
  }


}
