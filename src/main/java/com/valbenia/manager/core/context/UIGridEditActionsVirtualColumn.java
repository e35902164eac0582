/*
 * Renders the per-row action buttons of a grid being edited, as a div with a fixed CSS class
 * holding icon-only flat buttons. writeCell adds duplicate and delete buttons only when the
 * session has the table permission for that service and the manager context does not disable the
 * action in grid editing, then always adds a revert button. getCreateCell builds the HTML for a
 * creation row, using blank filler buttons so its buttons line up with those of the record rows.
 * buildDeleteButton gives both methods a delete button with the same label, icon and CSS class.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.SessionPermissions;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecDummy;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIVirtualColumn;

/**
 * The Virtual column to use to act on whole rows in Grid editing mode (for example: duplicate or delete the line).
 * To use in the virtual column of the grid view.
 */
public final class UIGridEditActionsVirtualColumn extends UIVirtualColumn
  {

  /** CSS class to apply to the button container. */
  public static final String BUTTON_CONTAINER_CSS_CLASS = "ebx_gridEdit_actions";

  @Override
  public UIFormLabelSpec getTitle()
    {
    // The header label is empty, so the actions column has no visible title.
    return new UIFormLabelSpec("");
    }

  @Override
  public void writeCell(UIComponentWriter writer, Adaptation record)
    {
    // Both permission checks below read these session permissions for the table that holds the
    // record.
    SessionPermissions permissions = writer.getSession().getPermissions();
    final AdaptationTable adaptationTable = record.getContainerTable();

    writer.add("<div");
    writer.addSafeAttribute("class", BUTTON_CONTAINER_CSS_CLASS);
    writer.add(">");

    boolean duplicatePermissionOnTable = permissions.getTableActionPermissionForService(ServiceKey.DUPLICATE, adaptationTable).isEnabled();
    
    UIBuilder builder = UIComponentWriterBridge.getBuilder(writer);
    ManagerContext managerContext = ManagerContext.getManagerContext(builder);
    final boolean isDisableCreateAndDuplicateInView = managerContext.isCreateOrDuplicateDisabledInGridEditing();
    // Duplication needs both conditions: for example, a granted DUPLICATE permission still yields
    // no button when the manager context disables create or duplicate in grid editing.
    boolean isDuplicationEnabled = duplicatePermissionOnTable && !isDisableCreateAndDuplicateInView;
    
    if (isDuplicationEnabled)
      {
            UIButtonSpecDummy duplicate = new UIButtonSpecDummy(UiMessages.get_UIViews_Main_Button_Duplicate());
            duplicate.setButtonIcon(UIButtonIcon.DUPLICATE);
            duplicate.setButtonLayout(UIButtonLayout.ICON_ONLY);
            duplicate.setRelief(UIButtonRelief.FLAT);
            duplicate.setCssClass("ebx_duplicateTableRow");
            UIComponentWriterBridge.addButton(duplicate, writer);
      }
    
    // The delete button is gated by the MASSDELETE service permission, not a single-record delete
    // key.
    boolean deletePermissionOnTable = permissions.getTableActionPermissionForService(ServiceKey.MASSDELETE, adaptationTable).isEnabled();
    final boolean isDisableDelete = managerContext.isDeleteDisabledInGridEditing();
    if (deletePermissionOnTable && !isDisableDelete)
      {
        UIComponentWriterBridge.addButton(buildDeleteButton(), writer);
      }
    
        
    
    // The revert label comes from the session's ergonomic settings, and the button has no
    // permission check. It carries both the revert class and the disabled class, so it starts in
    // its disabled state.
    UIButtonSpecDummy revert = new UIButtonSpecDummy(((ManagerContext) builder.getManagerContext()).getSessionSettings().getErgonomicSettings().getRevertButtonUserMessage());
    revert.setButtonIcon(UIButtonIcon.REVERT);
    revert.setButtonLayout(UIButtonLayout.ICON_ONLY);
    revert.setRelief(UIButtonRelief.FLAT);
    revert.setCssClass("ebx_revertTableRow ebx_revertTableRowDisabled");
    UIComponentWriterBridge.addButton(revert, writer);

    writer.add("</div>");
    }

  /**
   * A method to get the same actions cell that in the grid edit component for creation views.
   * @param builder is the {@link UIBuilder} which must not be null
   * @param adaptationTable is the {@link AdaptationTable} which must not be null
   * @return the HTML code of the same actions cell that in the grid edit component for creation views 
   */
  public static String getCreateCell(UIBuilder builder, AdaptationTable adaptationTable)
    {
    // The markup builds up in this appender, and its HTML string is the method's result.
    final UIRichComponentAppender ret = new UIRichComponentAppender();
    SessionPermissions permissions = builder.getSession().getPermissions();
    
    ret.appendHTML("<div");
    ret.appendSafeAttribute("class", BUTTON_CONTAINER_CSS_CLASS);    
    ret.appendHTML(">");
    
    // The filler has an empty info message and no icon. The same instance is added at both filler
    // positions, so only its look, not its identity, matters.
    final UIButtonSpecDummy dummyButtonToAlignDeleteButton = new UIButtonSpecDummy(UserMessage.createInfo(""));
    dummyButtonToAlignDeleteButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
    dummyButtonToAlignDeleteButton.setRelief(UIButtonRelief.FLAT);
    dummyButtonToAlignDeleteButton.setCssClass("ebx_fillerButton");


    boolean duplicatePermissionOnTable = permissions.getTableActionPermissionForService(ServiceKey.DUPLICATE, adaptationTable).isEnabled();
        
    ManagerContext managerContext = ManagerContext.getManagerContext(builder);
    final boolean isDisableCreateAndDuplicateInView = managerContext.isCreateOrDuplicateDisabledInGridEditing();
    
    boolean isDuplicationEnabled = duplicatePermissionOnTable && !isDisableCreateAndDuplicateInView;
    
    // When duplication is enabled, record rows show a duplicate button first, so the filler takes
    // its place to keep the next button in the same position.
    if (isDuplicationEnabled)
      {
      builder.addButtonInRCA(dummyButtonToAlignDeleteButton, ret);
      }
    
    builder.addButtonInRCA(buildDeleteButton(), ret);
    
    boolean deletePermissionOnTable = permissions.getTableActionPermissionForService(ServiceKey.MASSDELETE, adaptationTable).isEnabled();
    final boolean isDisableDelete = managerContext.isDeleteDisabledInGridEditing();
    if (deletePermissionOnTable && !isDisableDelete)
      {
      builder.addButtonInRCA(dummyButtonToAlignDeleteButton, ret);
      }
        
    ret.appendHTML("</div>");
    
    return ret.getHTML();
    }

  /**
   * writeCell and getCreateCell both call this, so the delete button looks the same in record rows
   * and creation rows.
   */
  private static UIButtonSpecDummy buildDeleteButton()
    {
    UIButtonSpecDummy delete = new UIButtonSpecDummy(UiMessages.get_UIViews_Main_Button_Delete());
    delete.setButtonIcon(UIButtonIcon.TRASHCAN);
    delete.setButtonLayout(UIButtonLayout.ICON_ONLY);
    delete.setRelief(UIButtonRelief.FLAT);
    delete.setCssClass("ebx_deleteTableRow");
    return delete;
    }
  }
