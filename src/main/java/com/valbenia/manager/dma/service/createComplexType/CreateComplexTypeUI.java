/*
 * Renders the creation form in the manager workspace: a subtitle, then a table with one editor row
 * for the type name and one for the documentation. Both nodes are looked up in the validation
 * context by paths taken from the structure context. The bottom bar holds a Cancel button that
 * navigates by JavaScript to a link for the cancel event. It also holds a default Create button
 * that submits the execute-and-edit event, so the FSM runs its create, refresh and redirect chain.
 */
package com.valbenia.manager.dma.service.createComplexType;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.form.UIFormRow;

import java.util.HashMap;
import java.util.Map;

public final class CreateComplexTypeUI extends UIAbstractFormComponentInWorkspace {

  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder) {
    // -- Inner
    builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
    // The subtitle is written as an h3 inside the text container div opened just above, and that
    // div is closed right after it.
    builder.add_cr().add("<h3>");
    builder.add(DMAMessages.get_Dma_Service_CreateType_Subtitle());
    builder.add_cr().add("</h3>");
    builder.add_cr().add("</div>");

    // -- Retrieve nodes
    // Validation context
    ValidationContext vc = builder.getValidationContext();

    // Components
    UIComponentWriterInternal w = new UIComponentWriterInternal(managerContext, builder);

    // -- Form rows
    w.startTableFormRow();

    // -- Type name
    TNode typeName = vc.getTNode(DataModelStructureContext._typeNamePath);
    // Each row is created, labelled, opened, filled with the node's editor and closed, in that
    // order. The rows sit inside the table opened by startTableFormRow, and the endTableFormRow
    // call after the last row closes it.
    UIFormRow typeNameFormRow = w.newFormRow();
    // The type name label passes true as getLabel's second argument, and the documentation label
    // passes false.
    typeNameFormRow.setLabel(getLabel(typeName, true, builder.getDisplayPolicy()));
    w.startFormRow(typeNameFormRow);
    addEditorForNodePath(typeName.getPathInAdaptation(), managerContext, builder);
    w.endFormRow();

    // -- Documentation
    TNode documentation = vc.getTNode(DataModelStructureContext._documentationPath);
    UIFormRow documentationFormRow = w.newFormRow();
    documentationFormRow.setLabel(getLabel(documentation, false, builder.getDisplayPolicy()));
    w.startFormRow(documentationFormRow);
    addEditorForNodePath(documentation.getPathInAdaptation(), managerContext, builder);
    w.endFormRow();

    w.endTableFormRow();
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML) {
    // Return label
    return new UIFormLabelSpec(DMAMessages.get_Dma_Service_CreateComplexType_Title());
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder) {
    UIFormBottomBarSpec bottomBarSpec = new UIFormBottomBarSpec();

    // Back : Cancel button
    Map<ParameterName, String> parameters = new HashMap<ParameterName, String>();
    // Only category, branch and instance go into the cancel link. Version, content type and XPath,
    // which the cancel transition also declares, are not set here.
    parameters.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY, managerContext.getSelectedFunctionalCategory().format());
    parameters.put(UIHttpConstants.PNAME_SELECT_BRANCH, managerContext.getCurrentHome().getKey().getName());
    parameters.put(UIHttpConstants.PNAME_SELECT_INSTANCE, managerContext.getSelectedInstanceReference().getStringName());

    String url = builder.getRequestLink(CreateComplexTypeEventNames.dataModel_create_complexType_cancel, parameters);
    // Quotes in the URL are escaped because the URL is placed inside a single-quoted JavaScript
    // string assigned to window.location.href.
    String jsAction = "window.location.href='" + UICommonUtils.escapeQuotesCharacters(url) + "';";
    UIButtonSpecJSAction backButton = new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Cancel(), jsAction);
    bottomBarSpec.addActionBack(backButton);

    // Forward : Create button
    UIButtonSpec createButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Create(),
        CreateComplexTypeEventNames.dataModel_create_complexType_executeAndEdit);
    // Create is marked as the form's default button, and it submits the execute-and-edit event
    // rather than plain execute.
    createButton.setDefaultButton(true);
    bottomBarSpec.addActionForward(createButton, false);

    return bottomBarSpec;
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext) {
    // The help link points to the documentation section on reusable types in the data model
    // structure.
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLETYPES;
  }
}
