/*
 * Renders the form pane of the associate-toolbar service from the state held in the
 * DataModelToolbarContext. getTitle names the toolbar of the selected node.
 * doResponseInWorkspaceFormContent writes either a locations check-box row plus rows for tables
 * and data types, or a notice that nothing can be associated. getFormBottomBarSpec always adds a
 * cancel button and adds a submit button only when there are candidates. The body and the bottom
 * bar apply the same test to the candidate tables map and the candidate types list, so the submit
 * button appears exactly when selection rows are rendered.
 */
package com.valbenia.manager.dma.service.toolbars.associateToolbar;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.navigation.DntElementInternal;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelToolbarContext;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UICheckBoxGroup;
import com.valbenia.ui.toolbar.internal.CtbAdapterNode;
import com.valbenia.ui.toolbar.internal.CtbEventNames;

import java.util.List;
import java.util.Map;

/**
 *  Context of HTML interface for the Associate Toolbar service.
 *  
 * ToolbarUI = Content of the service
 * 
 */
@SuppressWarnings("serial")
public final class AssociateToolbarUI extends UIAbstractFormComponentInWorkspace
{

  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext context, final UIBuilder uiBuilder, final boolean doEscapeHTML)
  {
    final DataModelToolbarContext dataModelToolbarContext = context.getDataModelContext().getDataModelToolbarContext();
    // getSelectedNode is dereferenced without a null check, so the context must already hold a
    // selected toolbar node when the title is built.
    final CtbAdapterNode toolbar = dataModelToolbarContext.getSelectedNode();

    return new UIFormLabelSpec(DMAMessages.get_Dma_Service_AssociateToolbar_Title(toolbar.getToolbar().getName()));
  }
  
  @Override
  protected void doResponseInWorkspaceFormContent(final ManagerContext context, final UIBuilder oWrit)
  {
    final UIComponentWriterInternal uiComponentWriterInternal = new UIComponentWriterInternal(context, oWrit);
    final DataModelToolbarContext dataModelToolbarContext = context.getDataModelContext().getDataModelToolbarContext();
    final Map<String, DntElementInternal> tableCandidateToAssociate = dataModelToolbarContext.getTablesCandidateToAssociate();
    final List<String> typesCandidateToAssociate = dataModelToolbarContext.getTypesCandidateToAssociate();

    // The form is shown if at least one of the two candidate collections is non-null and
    // non-empty, and a null collection counts as empty. For example, two candidate tables and a
    // null types list render the locations row and the tables row but no types row.
    if ((tableCandidateToAssociate != null && !tableCandidateToAssociate.isEmpty()) || (typesCandidateToAssociate != null && !typesCandidateToAssociate.isEmpty()))
    {
      uiComponentWriterInternal.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
      uiComponentWriterInternal.add("<h3>");
      uiComponentWriterInternal.add(DMAMessages.get_Dma_Service_AssociateToolbar_Subtitle());
      uiComponentWriterInternal.add("</h3>");
      uiComponentWriterInternal.add_cr().add("</div>");

      // The validation context supplies the schema nodes whose labels title each row; every row
      // looks up its TNode by a path published on DataModelToolbarContext.
      final ValidationContext vc = oWrit.getValidationContext();
      // Every row below must sit between startTableFormRow and endTableFormRow, and each row's
      // startFormRow must be matched by its endFormRow.
      uiComponentWriterInternal.startTableFormRow();

      // Toolbar locations
      final TNode toolbarLocations = vc.getTNode(DataModelToolbarContext._toolbarLocationPath);
      final UIFormRow toolbarLocationsFormRow = uiComponentWriterInternal.newFormRow();
      // The locations row always passes true as the second getLabel argument, whereas the tables
      // and types rows pass true only when the other candidate collection is empty.
      toolbarLocationsFormRow.setLabel(getLabel(toolbarLocations, true, oWrit.getDisplayPolicy()));
      // Locations use an explicit check-box group widget, while the tables and types rows let
      // addWidget build the widget from the path alone.
      final UICheckBoxGroup locactionsCheckBox = uiComponentWriterInternal.newCheckBoxGroup(DataModelToolbarContext._toolbarLocationPath);
      uiComponentWriterInternal.startFormRow(toolbarLocationsFormRow);
      uiComponentWriterInternal.addWidget(locactionsCheckBox);
      uiComponentWriterInternal.endFormRow();

      // Tables of the toolbar
      if (tableCandidateToAssociate != null && !tableCandidateToAssociate.isEmpty())
      {
        final TNode tables = vc.getTNode(DataModelToolbarContext._tablesPath);
        final UIFormRow tablesFormRow = uiComponentWriterInternal.newFormRow();
        // The second getLabel argument is true only when there are no type candidates, that is,
        // when this is the only candidate row shown besides locations.
        tablesFormRow.setLabel(getLabel(tables, typesCandidateToAssociate == null || typesCandidateToAssociate.isEmpty(), oWrit.getDisplayPolicy()));
        uiComponentWriterInternal.startFormRow(tablesFormRow);
        uiComponentWriterInternal.addWidget(DataModelToolbarContext._tablesPath);
        uiComponentWriterInternal.endFormRow();
      }

      // Data types of the toolbar
      if (typesCandidateToAssociate != null && !typesCandidateToAssociate.isEmpty())
      {
        final TNode types = vc.getTNode(DataModelToolbarContext._typesPath);
        final UIFormRow typesFormRow = uiComponentWriterInternal.newFormRow();
        // Mirror of the tables row: true only when there are no table candidates.
        typesFormRow.setLabel(getLabel(types, tableCandidateToAssociate == null || tableCandidateToAssociate.isEmpty(), oWrit.getDisplayPolicy()));
        uiComponentWriterInternal.startFormRow(typesFormRow);
        uiComponentWriterInternal.addWidget(DataModelToolbarContext._typesPath);
        uiComponentWriterInternal.endFormRow();
      }

      uiComponentWriterInternal.endTableFormRow();
    }
    else
    {
      // Reached when both collections are null or empty. Only a message is written and no form
      // rows, which matches the bottom bar leaving out its submit button.
      uiComponentWriterInternal.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
      uiComponentWriterInternal.add(DMAMessages.get_Dma_Service_AssociateToolbar_NoAvailableTables());
      uiComponentWriterInternal.add_cr().add("</div>");
    }
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext context, final UIBuilder uiBuilder)
  {
    // Buttons
    final UIFormBottomBarSpec uiFormBottomBarSpec = new UIFormBottomBarSpec();
    // Cancel is added before any check, so the user can leave the dialog whether or not candidates
    // exist.
    final UIButtonSpec cancel = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(),
        CtbEventNames.dataModel_associate_toolbar_cancel);
    uiFormBottomBarSpec.addActionBack(cancel);

    final DataModelToolbarContext dataModelToolbarContext = context.getDataModelContext().getDataModelToolbarContext();
    final Map<String, DntElementInternal> tableCandidateToAssociate = dataModelToolbarContext.getTablesCandidateToAssociate();
    final List<String> typesCandidateToAssociate = dataModelToolbarContext.getTypesCandidateToAssociate();

    // Same candidate test as in doResponseInWorkspaceFormContent; keep the two in step, or a
    // submit button could appear with no rows to fill.
    if ((tableCandidateToAssociate != null && !tableCandidateToAssociate.isEmpty()) || (typesCandidateToAssociate != null && !typesCandidateToAssociate.isEmpty()))
    {
      final UIButtonSpec associate = UIButtonSpecBridge.newUIButtonSpecSubmit(DMAMessages.get_Dma_Button_Submit(), CtbEventNames.dataModel_associate_toolbar_submit);
      associate.setDefaultButton(true);
      uiFormBottomBarSpec.addActionForward(associate);
      return uiFormBottomBarSpec;
    }

    return uiFormBottomBarSpec;
  }

}
