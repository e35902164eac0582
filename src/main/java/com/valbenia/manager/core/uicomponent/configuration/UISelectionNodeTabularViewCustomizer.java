/*
 * Customizes the tabular view opened for a selection node so that it lists only the records the
 * node's selector picks for one current record.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.cce.association.SncCfSelectFunction;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.ui.view.TabularViewCustomizer;
import com.valbenia.ui.view.TabularViewCustomizerContext;
import com.valbenia.ui.view.TabularViewCustomizerKey;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

public final class UISelectionNodeTabularViewCustomizer implements TabularViewCustomizer
{
  private final TNode  selectionNode;
  private final CfOccurrence currentRecord;
  public final TabularViewCustomizerKey customizerKey;

  public UISelectionNodeTabularViewCustomizer(TNode aSelectionNode, CfOccurrence aCurrentRecord)
  {
    this.selectionNode = aSelectionNode;
    this.currentRecord = aCurrentRecord;
    // The key joins the manager module name with the selection node's formatted path, so it
    // differs from one selection node path to another.
    this.customizerKey = TabularViewCustomizerKey.forModuleNameAndCustomizerName(
        ModuleName.MANAGER_NAME.getStringName(),
        this.selectionNode.getPathInAdaptation().format());
  }

  public TabularViewCustomizerKey getCustomizerKey()
  {
    return this.customizerKey;
  }

  @Override
  public void customize(TabularViewCustomizerContext aContext)
  {
    SncCfSelectFunction selector = this.selectionNode.getSelector();
    // The selector's XPath is resolved against the current record, and only its predicate part is
    // applied as the view's filter; the view also hides workspace actions and services and opens
    // records in a popup.
    String resolvedXPathExpression = selector.getResolvedXPathExpression(this.currentRecord);
    aContext.setSpecificFilterPredicate(XPathExpressionUtils
        .extractPredicateExpression(resolvedXPathExpression));
    aContext.setDisplayingWorkspaceActionsAndServicesButton(false);
    aContext.setIsOpeningRecordInPopup(true);
  }
}
