/*
 * Renders the documentation step of the views configuration form and builds its bottom bar.
 * doResponseInWorkspaceFormContent writes form rows inside a container div. For each row it
 * chooses whether to show, hide or disable the widget, based on session rights, view permissions
 * and the configuration context. isOwner and isReader read current form values to decide whether
 * the readers row appears. A generated JavaScript function, attached to the type radio group,
 * shows or hides an advanced hierarchy block, so the element id written in the HTML and the one
 * used by the script must match.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.HomeSpecs;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.service.Profile;
import com.valbenia.service.preferences.views.ViewsPermissions;
import com.valbenia.service.preferences.views.ViewsPermissionsForSession;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UIListBox;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

import java.util.List;

public final class UIViewsConfigurationDocumentation extends UIAbstractViewsConfiguration
{
  /**
   * Used both as the name declared by addJS and as the action of the type radio group, so the
   * generated function and the widget call stay linked through this one value.
   */
  private static final String JS_FUNCTION_NAME = "EBX_isDisplayingIncompleteTernaryJointLink";
  /**
   * Id of the div around the advanced hierarchy block. That div is written only for system users
   * and administrators, which is why the script tolerates its absence.
   */
  private static final String INCOMPLETE_JOINT_LINK_FORM_ROW = "IncompleteTernaryJointLinkFormRow";

  public UIViewsConfigurationDocumentation(ManagerContext mc)
  {
    super(mc);
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aDocumentationContext)
  {
    // Only a data functional category gets a documentation link; any other category yields null.
    if (aDocumentationContext.getFunctionalCategory().isData())
    {
      return LinksToDocumentation.USER_DATA.USERDATA_VIEWING_DESCRIPTION;
    }
    return null;
  }

  @Override
  public void doResponseInWorkspaceFormContent(ManagerContext mc, UIBuilder uiBuilder)
  {
    SessionImpl session = mc.getSession();
    ViewsConfigurationContext viewsConfigurationContext = mc.getViewsConfigurationContext();
    ViewsPermissionsForSession viewsPermissionsForSession = ViewsPermissions.forSession(mc.getTableManagerContext().getTable(), session);

    UIComponentWriterInternal v = new UIComponentWriterInternal(mc, uiBuilder);
    v.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
    v.startTableFormRow();
    v.addFormRow(ViewsConfigurationContext._viewDocumentation_Path);

    // A session that is neither administrator nor owner of the current head sees the owner as a
    // disabled text box: visible but not editable. Everyone else gets the default widget for that
    // path.
    if (!session.isUserAdministrator() && !session.isUserOwner(mc.getHead()))
    {
      UITextBox wOwner = v.newTextBox(ViewsConfigurationContext._viewOwner_Path);
      wOwner.setEditorDisabled(true);
      v.addFormRow(wOwner);
    }
    else
    {
      v.addFormRow(ViewsConfigurationContext._viewOwner_Path);
    }

    // Because && binds tighter than ||, each limited permission is paired only with its own check.
    // Example: share-owned enabled but isOwner false, and no other permission, leaves the readers
    // row out.
    if (viewsPermissionsForSession.getPermissionToShareAllViews().isEnabled() || viewsPermissionsForSession.getPermissionToShareOwnedViews().isEnabled() && isOwner(mc, uiBuilder) || viewsPermissionsForSession.getPermissionToShareSharedViews().isEnabled() && isReader(mc, uiBuilder))
    {
      UIListBox wReaders = v.newListBox(ViewsConfigurationContext._viewReaders_Path);
      wReaders.setHeight(new Size(10, Size.Unit.CHARACTER));
      v.addFormRow(wReaders);
    }

    if (this.isHierarchisable(viewsConfigurationContext))
    {
      UIRadioButtonGroup wType = v.newRadioButtonGroup(ViewsConfigurationContext._viewType_Path);
      wType.setColumnsNumber(1);
      // The generated function compares its argument with "hierarchy" to show or hide the advanced
      // block as the selected type changes.
      wType.setActionOnAfterValueChanged(JsFunctionCall.on(JS_FUNCTION_NAME));

      // In modify and duplicate modes the type cannot be changed.
      if (viewsConfigurationContext.isForModify() || viewsConfigurationContext.isForDuplicate())
      {
        wType.setEditorDisabled(true);
      }

      v.startFormRow(ViewsConfigurationContext._viewType_Path);
      v.addWidget(wType);

      // The advanced hierarchy options are written only for system users or administrators.
      if (session.isSystemUser() || session.isUserAdministrator())
      {
        v.add("<div");
        v.addSafeAttribute("id", INCOMPLETE_JOINT_LINK_FORM_ROW);
        // The initial visibility matches the script: the block starts hidden unless the current
        // value is exactly "hierarchy", so a null value also hides it.
        String viewType = (String) uiBuilder.getValidationContext().getValue(ViewsConfigurationContext._viewType_Path);
        if (!"hierarchy".equals(viewType))
        {
          v.addSafeAttribute("style", "display:none;");
        }
        v.add(">");

        v.startExpandCollapseBlock(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_AdvancedProperties_Label(), true);
        v.startTableFormRow();
        v.startFormRow(ViewsConfigurationContext._hierarchyAllowIncompleteTernaryJointLink_Path);
        UICheckBox wIncompleteTernaryJointLink = v.newCheckBox(ViewsConfigurationContext._hierarchyAllowIncompleteTernaryJointLink_Path);
        // A one-entry nomenclature maps TRUE to the "not recommended" label, giving the checkbox
        // that text as its option label.
        Nomenclature<Boolean> nBoolean = new Nomenclature<Boolean>(1);
        nBoolean.addItemValue(Boolean.TRUE, ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_NotRecommendedAllow_Label().formatMessage(session.getLocale()));
        wIncompleteTernaryJointLink.setSpecificNomenclature(nBoolean);
        wIncompleteTernaryJointLink.setLabelEnabled(true);
        v.addWidget(wIncompleteTernaryJointLink);
        v.endFormRow();
        v.endTableFormRow();
        v.endExpandCollapseBlock();
        v.add("</div>");
      }
      // Closing the type row only here keeps the optional advanced block inside that row.
      v.endFormRow();
    }

    DspDataspace home = mc.getSelectedHome();

    // The publication row needs publish permission and is left out on a reserved branch unless
    // that branch is a dedicated workflow branch. Example: a reserved branch that is also a
    // workflow branch still shows the row if permission is enabled.
    if (viewsPermissionsForSession.getPermissionToPublishViews().isEnabled() && !(HomeSpecs.SINGLETON.isReservedBranch(home.getKey()) && !WorkflowExecutionsHomeSpec.isDedicatedBranch(home)))
    {
      v.startFormRow(ViewsConfigurationContext._viewPublication_Path);
      UIWidget wPublicationName = v.newBestMatching(ViewsConfigurationContext._viewPublication_Path);
      Mdw_Bridge.setTip(ManagerSchemaMessages.get_ViewsConfigurationContext_PublicationName_Tip(), (MdwWidget) wPublicationName);
      v.addWidget(wPublicationName);
      v.add("<p class=\"" + UICSSClasses.ICONS.INFO + " " + UICSSConstants.WIDGETS.PUBLICATION_NAME_MESSAGE_INFO + "\">");
      v.add(UiMessages.get_UIViews_Publish_Description());
      v.add("</p>");
      v.endFormRow();
    }

    if (viewsConfigurationContext.isGroupsDefined())
    {
      v.addFormRow(ViewsConfigurationContext._viewGroup_Path);
    }

    // These close the table and the container div opened at the start. The script is then appended
    // in every case, even when the advanced div was never written, so the script checks for null.
    v.endTableFormRow();
    v.add("</div>");

    this.addJS(v);
  }

  /**
   * Reads the owner from the form values; a missing owner gives false. Otherwise the value is
   * parsed as a profile (user or role) and tested against the session's roles.
   */
  private boolean isOwner(ManagerContext mc, UIBuilder uiBuilder)
  {
    SessionImpl session = mc.getSession();

    ValidationContext vc = uiBuilder.getValidationContext();
    String sOwner = (String) vc.getValue(ViewsConfigurationContext._viewOwner_Path);
    if (sOwner == null)
    {
      return false;
    }

    // User or role?
    Profile owner = Profile.parse(sOwner);
    return session.isUserInRole(owner);
  }

  /**
   * Returns true at the first reader profile that matches the session; a null or empty list gives
   * false.
   */
  private boolean isReader(ManagerContext mc, UIBuilder uiBuilder)
  {
    SessionImpl session = mc.getSession();

    ValidationContext vc = uiBuilder.getValidationContext();
    List<String> readers = (List<String>) vc.getValue(ViewsConfigurationContext._viewReaders_Path);
    if (readers == null)
    {
      return false;
    }

    for (String reader : readers)
    {
      // User or role?
      Profile profile = Profile.parse(reader);

      if (session.isUserInRole(profile))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * The checks run in order and stop at the first failure: not an association node view, then
   * selected content not history, then the context's own check on first-level access permissions.
   */
  private boolean isHierarchisable(ViewsConfigurationContext viewsConfigurationContext)
  {
    if (viewsConfigurationContext.isConfiguringAssociationNodeView())
    {
      return false;
    }

    ManagerContext mc = viewsConfigurationContext.getParentContext();
    if (CfContentType.HISTORY.equals(mc.getSelectedInstanceContentType()))
    {
      return false;
    }
    return viewsConfigurationContext.isHierarchisableCheckingAccessPermissionOnfirstLevels();
  
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext mc, UIBuilder uiBuilder)
  {
    // Cancel closes the configuration. Next submits this step and is the default button.
    UIButtonSpecLink cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), MainEventNames.viewsConfiguration_close);
    UIButtonSpecSubmit next = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Next(), MainEventNames.viewsConfiguration_submitDocumentation);
    next.setDefaultButton(true);
    ViewsConfigurationContext viewsConfigurationContext = mc.getViewsConfigurationContext();

    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
    footer.addActionBack(cancel);
    // Save and save-and-quit appear only in modify mode; Next is added in every mode.
    if (viewsConfigurationContext.isForModify())
    {
      UIButtonSpecSubmit save = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_Save(), MainEventNames.viewsConfiguration_save);
      UIButtonSpecSubmit saveAndQuit = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_SaveAndQuit(), MainEventNames.viewsConfiguration_saveAndQuit);

      footer.addActionInplace(save);
      footer.addActionForward(saveAndQuit);
    }
    footer.addActionForward(next, true);
    return footer;
  }

  /**
   * The emitted function returns when the div is absent; otherwise it sets display to block for
   * "hierarchy" and to none for any other value.
   */
  private void addJS(UIComponentWriterInternal aComponentWriter)
  {
    aComponentWriter.addJS("function ").addJS(JS_FUNCTION_NAME).addJS("(isDisplayingIncompleteTernaryJointLink)");
    aComponentWriter.addJS_cr().addJS("{");

    aComponentWriter.addJS_cr().addJS("var nodeLabelElement = document.getElementById(\"").addJS(INCOMPLETE_JOINT_LINK_FORM_ROW).addJS("\");");

    aComponentWriter.addJS_cr().addJS("if(nodeLabelElement === null)");
    aComponentWriter.addJS_cr().addJS("    return;");
    aComponentWriter.addJS_cr().addJS("if(isDisplayingIncompleteTernaryJointLink === \"hierarchy\")");

    aComponentWriter.addJS_cr().addJS("{");
    aComponentWriter.addJS_cr().addJS("    nodeLabelElement.style.display='block';");
    aComponentWriter.addJS_cr().addJS("}");
    aComponentWriter.addJS_cr().addJS("else");
    aComponentWriter.addJS_cr().addJS("{");
    aComponentWriter.addJS_cr().addJS("    nodeLabelElement.style.display='none';");
    aComponentWriter.addJS_cr().addJS("}");

    aComponentWriter.addJS_cr().addJS("};");
  }
}
