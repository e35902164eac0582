/*
 * Represents one node of a tree, which is either a dataset line or a label line depending on the
 * constructor used, along with its view state, an optional action button and an ordered list of
 * child lines. Callers build the tree top-down with addChild and walk it through getChildren.
 * getLabel(DisplayPolicyImpl) and toString both use isDataset to pick the dataset or label branch.
 */
package com.valbenia.manager.admin.uicomponent.tree;

import com.onwbp.adaptation.CfContent;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;

import java.util.ArrayList;
import java.util.List;

public final class UIAdminTreeLine
{
  private final UIFormLabelSpec label;

  private final CfContent dataset;

  /**
   * New lines start expanded and unselected.
   */
  private boolean isExpanded = true;

  private boolean isSelected = false;

  private UIButtonSpec actionButton;

  private final List<UIAdminTreeLine> children = new ArrayList<>();

  /**
   * Leaves label null, so passing a null dataset here gives a line that isDataset treats as a
   * label line with a null label.
   */
  public UIAdminTreeLine(final CfContent dataset)
  {
    this.dataset = dataset;
    this.label = null;
  }

  public UIAdminTreeLine(final UIFormLabelSpec label)
  {
    this.label = label;
    this.dataset = null;
  }

  /**
   * Every dataset-or-label branch in this class goes through this check.
   */
  public final boolean isDataset()
  {
    return this.dataset != null;
  }

  /**
   * Returns the stored dataset itself; null on a label line.
   */
  public final CfContent getDataset()
  {
    return this.dataset;
  }

  public final UIFormLabelSpec getLabel()
  {
    return this.label;
  }

  public final boolean isExpanded()
  {
    return this.isExpanded;
  }

  public final boolean isSelected()
  {
    return this.isSelected;
  }

  public final void setExpanded(final boolean isExpanded)
  {
    this.isExpanded = isExpanded;
  }

  public final void setSelected(final boolean isSelected)
  {
    this.isSelected = isSelected;
  }

  public final void setActionButton(final UIButtonSpec actionButton)
  {
    this.actionButton = actionButton;
  }

  public final UIButtonSpec getActionButton()
  {
    return this.actionButton;
  }

  /**
   * Appends in call order with no duplicate check, so a line added twice appears twice.
   */
  public final boolean addChild(final UIAdminTreeLine treeLine)
  {
    return this.children.add(treeLine);
  }

  public final boolean haveChildren()
  {
    return !this.children.isEmpty();
  }

  /**
   * Returns the live list, not a copy, so changes made through it change this node's children.
   */
  public final List<UIAdminTreeLine> getChildren()
  {
    return this.children;
  }

  /**
   * A dataset line takes its text from the display policy's label-or-name lookup. A label line
   * resolves its label spec through the bridge with the same policy.
   */
  public final String getLabel(final DisplayPolicyImpl displayPolicy)
  {
    if(this.isDataset())
    {
      return displayPolicy.getAdaptationLabelOrName(this.dataset);
    }
    else
    {
      return UIFormLabelSpecBridge.getLabel(this.label, displayPolicy);
    }
  }

  @Override
  public final String toString()
  {
    if(this.isDataset())
    {
      return this.dataset.toString();
    }
    else
    {
      return this.label.toString();
    }
  }

}
