/*
 * Builds the tree form for one table record, rooted at the table context's selected or starting
 * record node. Its start nodes are that root followed by the table's displayed tab nodes, unless
 * the initial request selected a record node, in which case only the root is used. Each footer
 * button is shown according to the same rule: when the request defines record parameters, only
 * their hide flags decide, and otherwise the bottom bar configuration does. The save-and-close and
 * close buttons also need a redirection URI or permission to navigate to the container table.
 * Sub-node links open a page for that node, or show an alert while the record is being created.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UINodeDisplayUtils;
import com.valbenia.manager.core.uicomponent.UINodeFormDisplayUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.form.UIFormNode;
import com.valbenia.ui.form.widget.UIWidget;

import java.util.ArrayList;
import java.util.List;

final class UIRecordForm extends UITreeForm
{

  /**
   * Passed to UINodeFormDisplayUtils.getDisplayMode for every node; it starts empty in the
   * constructor.
   */
  private final List<String> primaryKeys;

  public UIRecordForm()
  {
    primaryKeys = new ArrayList<String>();
  }

  @Override
  protected CfNodeHolder getFormRoot( ManagerContext managerContext )
  {
    return managerContext.getTableManagerContext().getSelectedOrStartingRootNode();
  }

  @Override
  protected CfNodeHolder[] getStartNodes( ManagerContext managerContext )
  {
    // The tab list comes from the table function's display configuration, in configured order,
    // before any filtering.
    List<TNode> tabNodesDefinition = managerContext.getTableManagerContext().getTableNode().getTNode()
        .getTableFunction().getTableNodesDisplayConfiguration().getTabsNodes();

    // Keep only the tab nodes that are displayed
    List<TNode> tabNodesToDisplay = new ArrayList<TNode>();
    for( TNode tabNodeDefinition : tabNodesDefinition )
    {
      if( !UINodeDisplayUtils.isDisplayingTNode( tabNodeDefinition, true, managerContext ) )
      {
        continue;
      }

      // Manage ergo in creation form: selection and association node
      boolean isSelectionAndSncInCreation = (tabNodeDefinition.isSelectNode()
          || tabNodeDefinition.isAssociationNode())
          && (managerContext.isCreatingOrDuplicatingRecord());
      MssErgonomicSettings ergonomicSettings = managerContext.getSessionSettings().getErgonomicSettings();
      if( isSelectionAndSncInCreation && !ergonomicSettings.isDisplayingSelectionAndSncInCreationForm() )
      {
        continue;
      }

      tabNodesToDisplay.add( tabNodeDefinition );
    }

    CfNodeHolder formRoot = getFormRoot( managerContext );
    // The filtered tab list is built first but is not used when the request targeted a record node
    // directly; the form then has only its root.
    if( managerContext.getInitialRequestSessionSelection().isRecordNodeSelected() )
    {
      return new CfNodeHolder[]
      { formRoot };
    }
    // Slot 0 holds the root and the tabs follow it, so two displayed tabs give an array of length
    // 3: root, tab 1, tab 2.
    CfNodeHolder[] ret = new CfNodeHolder[tabNodesToDisplay.size() + 1];
    ret[0] = formRoot;

    for( int i = 0; i < tabNodesToDisplay.size(); i++ )
    {
      TNode tabNode = tabNodesToDisplay.get( i );
      // Each tab holder is looked up from the root through the tab node's path in the adaptation.
      ret[i + 1] = formRoot.getNodeHolder( tabNode.getPathInAdaptation() );
    }

    return ret;
  }

  @Override
  protected UserMessage getMainTabLabel( ManagerContext managerContext )
  {
    return managerContext.getTableManagerContext().getTableNode().getTNode().getTableFunction()
        .getTableNodesDisplayConfiguration().getMainTabLabel();
  }

  @Override
  protected int getSelectedTabNodeIndex( ManagerContext managerContext )
  {
    // The selected tab index is read from the table settings.
    return managerContext.getTableManagerContext().getTableSettings().getSelectedTabNodeIndex();
  }

  @Override
  protected UITreeFormNodeDisplayMode getNodeDisplayMode( CfNodeHolder cfNodeHolder,
      ValidationContext validationContext,
      ManagerContext managerContext )
  {
    SchemaNode node = cfNodeHolder.getSchemaNode();
    // The schema node is cast to TNode. Any node in tab mode gets NONE here.
    if( ((TNode) node).getNodeDisplayMode().isTabMode() )
    {
      return UITreeFormNodeDisplayMode.NONE;
    }
    // Other nodes take their mode from the validation context and value path. INLINE maps to
    // SIMPLE, and any value other than collapsed, expanded, link or inline maps to NONE.
    UIFormNode.DisplayMode displayMode = UINodeFormDisplayUtils.getDisplayMode( validationContext,
        cfNodeHolder.getAbsolutePathToActualValue(), primaryKeys );
    return UITreeFormNodeDisplayMode.parse( displayMode );
  }

  @Override
  protected boolean isNodeInEditionMode( CfNodeHolder cfNodeHolder, ManagerContext managerContext )
  {
    // Needs full read-write permission on the holder itself, which is stricter than the instance
    // form's not-read-only check.
    if( !managerContext.getSessionPermissions().getNodeAccessPermission( cfNodeHolder ).isReadWrite() )
    {
      return false;
    }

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

    if( formBottomBarImpl.hasNoButtonDisplayable() )
    {
      return ret;
    }

    // Status flag, save and revert buttons all depend on a displayed input field. The close button
    // further down does not.
    if( hasInputFieldDisplayedInForm( managerContext, builder.getValidationContext() ) )
    {
      ret.addActionBack( getStatusFlagButton() );

      // Save and stay button
      boolean displaySaveAndStay = isDisplayingSubmitButton( formBottomBarImpl, managerContext );
      if( displaySaveAndStay )
      {
        UIButtonSpecSubmit saveAndStayButton = UIButtonSpecBridge.newUIButtonSpecSubmit(
            formBottomBarImpl.getSaveAndStayButtonLabel(),
            MainEventNames.submitRecordForm );
        saveAndStayButton.setDefaultButton( true );
        saveAndStayButton.setTooltip( UiMessages.get_UIRecordForm_Button_SaveAndStay_Tooltip() );
        saveAndStayButton.setRelief( UIButtonRelief.EMBOSSED );
        ret.addActionBack( saveAndStayButton );
      }

      // Save and close button
      if( isDisplayingSubmitAndCloseButton( formBottomBarImpl, managerContext ) )
      {
        UIButtonSpecSubmit saveAndClose = UIButtonSpecBridge.newUIButtonSpecSubmit(
            formBottomBarImpl.getSaveAndCloseButtonLabel(),
            MainEventNames.submitRecordFormAndClose );
        // Save-and-close becomes the default button only when save-and-stay is absent, so at most
        // one of the two is the default.
        if( !displaySaveAndStay )
        {
          saveAndClose.setDefaultButton( true );
        }
        saveAndClose.setTooltip( UiMessages.get_UIRecordForm_Button_SaveAndClose_Tooltip() );
        saveAndClose.setRelief( UIButtonRelief.EMBOSSED );

        ret.addActionBack( saveAndClose );
      }

      // Revert button
      if( isDisplayingRevertButton( formBottomBarImpl, managerContext ) )
      {
        UIButtonSpecLink revertButton = new UIButtonSpecLink(
            formBottomBarImpl.getRevertButtonLabel(),
            MainEventNames.revertForm );
        revertButton.setRelief( UIButtonRelief.EMBOSSED );
        revertButton.enableDiscardFormModifications();
        ret.addActionBack( revertButton );
      }
    }

    // Close button
    if( isDisplayingCloseButton( formBottomBarImpl, managerContext ) )
    {
      UIButtonSpecLink returnToTableButton = new UIButtonSpecLink(
          formBottomBarImpl.getCloseButtonLabel(),
          MainEventNames.returnToTableRecordForm );
      returnToTableButton.setRelief( UIButtonRelief.EMBOSSED );
      ret.addActionBack( returnToTableButton );
    }

    return ret;
  }

  /**
   * Creating a record always hides revert. Otherwise, when record parameters are defined, revert
   * is shown unless they hide it, and without them it follows the bottom bar's revert setting.
   */
  private boolean isDisplayingRevertButton( UIFormBottomBarImpl formBottomBarImpl,
      ManagerContext managerContext )
  {
    // Disable revert button when creating a record
    TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
    if( tableManagerContext.getContentHolder().isForCreate() )
    {
      return false;
    }

    UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
    if( UIHttpManagerComponentBridge.wcfRecord_isDefined( initialRequestParameters ) )
    {
      if( UIHttpManagerComponentBridge.wcfRecord_isHiddingRevertButton( initialRequestParameters ) )
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else
    {
      if( formBottomBarImpl.hasRevertButton() )
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Uses the same rule as revert, but without the creation check: request parameters decide when
   * they are defined, and otherwise the save-and-stay setting does.
   */
  private final boolean isDisplayingSubmitButton( UIFormBottomBarImpl formBottomBarImpl,
      ManagerContext managerContext )
  {
    UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
    if( UIHttpManagerComponentBridge.wcfRecord_isDefined( initialRequestParameters ) )
    {

      if( UIHttpManagerComponentBridge.wcfRecord_isHiddingSubmitButton( initialRequestParameters ) )
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else
    {
      if( formBottomBarImpl.hasSaveAndStayButton() )
      {
        return true;
      }
    }

    return false;
  }

  private final boolean isDisplayingSubmitAndCloseButton( UIFormBottomBarImpl formBottomBarImpl,
      ManagerContext managerContext )
  {
    UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
    // Computed up front even on paths that return false without it.
    boolean baseAnswer = isCloseButtonsEnabled( managerContext );

    // With record parameters defined, the bar's save-and-close setting is ignored. For example,
    // parameters that don't hide the button, no redirection URI and navigation not allowed still
    // give false.
    if( UIHttpManagerComponentBridge.wcfRecord_isDefined( initialRequestParameters ) )
    {
      if( UIHttpManagerComponentBridge.wcfRecord_isHiddingSubmitAndCloseButton(
          initialRequestParameters ) )
      {
        return false;
      }
      else
      {
        return baseAnswer;
      }
    }
    else
    {
      if( !formBottomBarImpl.hasSaveAndCloseButton() )
      {
        return false;
      }

      return baseAnswer;
    }
  }

  private final boolean isDisplayingCloseButton( UIFormBottomBarImpl formBottomBarImpl,
      ManagerContext managerContext )
  {
    UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
    // Follows the same two-level rule as save-and-close, using the close-specific hide flag and
    // the bar's close setting.
    boolean baseAnswer = isCloseButtonsEnabled( managerContext );

    if( UIHttpManagerComponentBridge.wcfRecord_isDefined( initialRequestParameters ) )
    {
      if( UIHttpManagerComponentBridge.wcfRecord_isHiddingCloseButton( initialRequestParameters ) )
      {
        return false;
      }
      else
      {
        return baseAnswer;
      }
    }
    else
    {
      if( !formBottomBarImpl.hasCloseButton() )
      {
        return false;
      }

      return baseAnswer;
    }
  }

  /**
   * Close-type buttons are enabled when the initial request carries a redirection URI. Otherwise
   * they follow whether navigation to the container table is allowed.
   */
  private boolean isCloseButtonsEnabled( ManagerContext managerContext )
  {
    UIHttpManagerComponent initialRequestParameters = managerContext.getInitialRequestParameters();
    if( initialRequestParameters.getRedirectionURI() != null )
    {
      return true;
    }

    return managerContext.isNavigateToContainerTableAllowed();
  }

  @Override
  protected boolean isInputFieldMustBeDisplayed( CfNodeHolder cfNodeHolder )
  {
    // Unlike the instance form there is no table-node exclusion; every terminal value gets an
    // input field.
    return cfNodeHolder.isTerminalValue();
  }

  @Override
  protected String buildSubNodeLink( CfNodeHolder cfNodeHolder, ManagerContext managerContext,
      UIBuilder builder )
  {
    String subNodeLink;
    // A record that is not yet saved has no path to link to, so the link only shows a two-line
    // localized alert.
    if( cfNodeHolder.getContentHolder().isForCreate() )
    {
      String line1 = builder.getMessageLocalized( UiMessages.get_Form_Create_ForbiddenLink_Line1() );
      String line2 = builder.getMessageLocalized( UiMessages.get_Form_Create_ForbiddenLink_Line2() );
      // Quotes are written as &quot; because the string ends up inside an HTML attribute; the \\n
      // becomes a JavaScript newline escape.
      subNodeLink = "javascript:ebx_alert(&quot;" + line1 + "\\n" + line2 + "&quot;)";
    }
    else
    {
      HesLinkFactory factory = builder.getLinkFactory();
      HesSessionSelection sessionSelection = managerContext.getHesSessionSelection();

      // The XPath combines the selected table path, the record predicate and the node's path
      // inside the record.
      String xpath = XPathUtils.buildXPath( sessionSelection.getNodePath(),
          sessionSelection.getRecordPredicate(),
          cfNodeHolder.getTNode().getPathInAdaptation() );
      // The link is built from the session's current category, data space, data set reference and
      // content type, plus that XPath.
      subNodeLink = factory.getLink( sessionSelection.getFunctionalCategory(),
          sessionSelection.getDataSpaceKey(),
          sessionSelection.getDataSetReference(),
          sessionSelection.getDataSetContentType(),
          xpath );
    }
    return subNodeLink;
  }
}
