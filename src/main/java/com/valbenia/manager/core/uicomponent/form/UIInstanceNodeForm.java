/*
 * Builds the tree form for a data set's own nodes, rooted at the selected or starting root node
 * with that node as its only start node. For each node it picks a display mode and decides whether
 * the node can be edited. Nodes that the session's permission on the selected data set hides,
 * table nodes and nodes that UINodeDisplayUtils rejects are left out. The footer has a status flag
 * button, a submit-and-stay button and a revert button, and it gets them only when some input
 * field is displayed. No sub-node links are produced.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.UINodeDisplayUtils;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.form.widget.UIWidget;

final class UIInstanceNodeForm extends UITreeForm
{

  @Override
  protected CfNodeHolder getFormRoot( ManagerContext managerContext )
  {
    return managerContext.getSelectedOrStartingRootNode();
  }

  @Override
  protected CfNodeHolder[] getStartNodes( ManagerContext managerContext )
  {
    // A single start node, the form root, so this form has no extra tab entries.
    return new CfNodeHolder[]
    { getFormRoot( managerContext ) };
  }

  @Override
  protected UITreeFormNodeDisplayMode getNodeDisplayMode( CfNodeHolder cfNodeHolder,
      ValidationContext validationContext,
      ManagerContext managerContext )
  {
    Adaptation dataSet = managerContext.getHesSessionSelection().getSelectedDataSet();
    // Permissions are checked against the data set currently selected in the session, not against
    // the node's own container.
    if( managerContext.getSessionPermissions().getNodeAccessPermission( cfNodeHolder.getSchemaNode(),
        dataSet ).isHidden() )
      return UITreeFormNodeDisplayMode.NONE;

    TNode nodeHolderTNode = cfNodeHolder.getTNode();
    // Table nodes get no anchor here, so this form never lists records.
    if( nodeHolderTNode.isTableNode() )
    {
      return UITreeFormNodeDisplayMode.NONE;
    }

    if( !UINodeDisplayUtils.isDisplayingTNode( nodeHolderTNode, true, managerContext ) )
    {
      return UITreeFormNodeDisplayMode.NONE;
    }

    // The enum's parse returns null unless the node's configured mode is collapsed, expanded or
    // link, so an unset or other mode falls through to DEEP_EXPANDED.
    UITreeFormNodeDisplayMode displayModeFromTNode = UITreeFormNodeDisplayMode
        .parse( nodeHolderTNode.getDefaultViewProperties().getNodeDisplayModeOnDisplayMode() );

    if( displayModeFromTNode != null )
    {
      return displayModeFromTNode;
    }
    return UITreeFormNodeDisplayMode.DEEP_EXPANDED;
  }

  @Override
  protected boolean isNodeInEditionMode( CfNodeHolder cfNodeHolder, ManagerContext managerContext )
  {
    // A read-only permission blocks editing before the node type and widget are even examined.
    if( managerContext.getSessionPermissions().getNodeAccessPermission( cfNodeHolder.getSchemaNode(),
        managerContext.getHesSessionSelection().getSelectedDataSet() ).isReadOnly() )
    {
      return false;
    }

    TNode tNode = cfNodeHolder.getTNode();
    if( tNode.isTableNode() )
    {
      return false;
    }

    // With no widget configured the node stays editable; only a widget that explicitly disables
    // its editor blocks it.
    UIWidget widget = cfNodeHolder.getTNode().getDefaultViewProperties().getWidget();
    if( widget != null && widget.isEditorDisabled() )
    {
      return false;
    }

    return true;
  }

  protected UIFormBottomBarSpec getFooter( ManagerContext managerContext, UIBuilder builder,
      UIFormBottomBarImpl formBottomBarImpl )
  {
    UIFormBottomBarSpec ret = new UIFormBottomBarSpec();

    // Returns an empty spec rather than null, so callers can always use the result.
    if( formBottomBarImpl.hasNoButtonDisplayable() )
    {
      return ret;
    }

    // When no input field is displayed, none of the buttons is added and the spec stays empty.
    if( hasInputFieldDisplayedInForm( managerContext, builder.getValidationContext() ) )
    {
      // The status flag button is appended before the submit and revert buttons.
      ret.addActionBack( getStatusFlagButton() );

      UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
      // Submit and stay button
      if( !UIHttpManagerComponentBridge.wcfDataSet_isHiddingSubmitButton( initialRequestParameters ) )
      {
        if( formBottomBarImpl.hasSaveAndStayButton() )
        {
          // Posts the submitInstanceForm event and is marked as the default button.
          UIButtonSpecSubmit submitAndStayButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
              formBottomBarImpl.getSaveAndStayButtonLabel(),
              MainEventNames.submitInstanceForm );
          submitAndStayButton.setDefaultButton( true );
          ret.addActionBack( submitAndStayButton );
        }
      }

      // Revert button
      if( !UIHttpManagerComponentBridge.wcfDataSet_isHiddingRevertButton( initialRequestParameters ) )
      {
        UIButtonSpecLink revertButton = new UIButtonSpecLink(
            formBottomBarImpl.getRevertButtonLabel(),
            MainEventNames.revertForm );
        // Clicking revert drops the unsaved changes instead of posting them.
        revertButton.enableDiscardFormModifications();
        ret.addActionBack( revertButton );
      }
    }

    return ret;
  }

  @Override
  protected boolean isInputFieldMustBeDisplayed( CfNodeHolder cfNodeHolder )
  {
    // Table nodes never get an input field; every other terminal value does.
    if( cfNodeHolder.getTNode().isTableNode() )
    {
      return false;
    }
    return cfNodeHolder.isTerminalValue();
  }

  @Override
  protected String buildSubNodeLink( CfNodeHolder cfNodeHolder, ManagerContext managerContext,
      UIBuilder builder )
  {
    // Null means no node in this form is rendered as a link to a sub-node page.
    return null;
  }
}
