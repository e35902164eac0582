/*
 * Sets up the association editor's source table view. The constructor stores the selection flag,
 * the SNC parameter and the association node, and derives the customizer key from them.
 * customize() then hides advanced sort and custom views and, when the action is MOVE, keeps record
 * selection while hiding services, record creation and inheritance.
 */
package com.valbenia.manager.core.association;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.association.SncSpecificParameter.SncAction;
import com.valbenia.ui.view.TabularViewCustomizer;
import com.valbenia.ui.view.TabularViewCustomizerBridge;
import com.valbenia.ui.view.TabularViewCustomizerContext;
import com.valbenia.ui.view.TabularViewCustomizerKey;

/**
 * This class customizes the source table (!) in the association editor.
 */
public final class SncSourceTableViewCustomizer implements TabularViewCustomizer
{
  protected final TNode associationNode;
  protected final SncSpecificParameter specificParameter;
  public final TabularViewCustomizerKey customizerKey;
  
  private final boolean disableRecordSelection;

  /**
   * Simple constructor.
   * @param isRecordSelectionDisabled , true to disable the record selection.
   * @param sncSpecificParameter SNC parameter.
   * @param anAssociationNode association TNode.
   */
  public SncSourceTableViewCustomizer(final boolean isRecordSelectionDisabled, final SncSpecificParameter sncSpecificParameter, final TNode anAssociationNode)
  {
    this.associationNode = anAssociationNode;
    this.specificParameter = sncSpecificParameter;
    // The key depends only on the manager module name and the association node's formatted path,
    // so the action and the selection flag do not change it.
    this.customizerKey = TabularViewCustomizerKey.forModuleNameAndCustomizerName(ModuleName.MANAGER_NAME.getStringName(), this.associationNode.getPathInAdaptation().format());
    this.disableRecordSelection = isRecordSelectionDisabled;
  }

  public final TabularViewCustomizerKey getCustomizerKey()
  {
    return this.customizerKey;
  }

  @Override
  public final void customize(final TabularViewCustomizerContext aContext)
  {
    aContext.setDisplayingAdvancedSort(false);
    // The actions and services button is shown exactly when record selection has not been disabled
    // through the constructor flag.
    aContext.setDisplayingWorkspaceActionsAndServicesButton(!this.disableRecordSelection);
    aContext.setDisplayingCustomViews(false);
    // Comparing from the constant side means a null action falls into the else branch rather than
    // throwing.
    if (SncAction.MOVE.equals(this.specificParameter.getAction()))
    {
      // In MOVE mode records must still be selectable, so only the services are hidden, and
      // creating or inheriting records is turned off.
      TabularViewCustomizerBridge.hideServicesButKeepSelection(aContext);
      
      aContext.setDisplayingWorkspaceCreateNewRecordButton(false);

      // disable the record inheritence.
      TabularViewCustomizerBridge.setIsRecordRecordInheritanceEnabled(false, aContext);
    }
    else
    {
      // Every action other than MOVE, null included, opens the clicked record in a popup.
      aContext.setIsOpeningRecordInPopup(true);
    }
  }
}
