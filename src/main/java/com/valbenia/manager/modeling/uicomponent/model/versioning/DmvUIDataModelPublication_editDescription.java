/*
 * Renders the form for editing an existing data model publication's name and description. The
 * content is an informational heading followed by a two-row form table. The nodes for both rows
 * are looked up in the builder's ValidationContext using paths held in
 * DataModelPublicationContext. The footer has a cancel link and a default save-and-close submit
 * that fires the publication_modifyDescription event.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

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
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_editDescription
    extends UIAbstractFormComponentInWorkspace
{

  public DmvUIDataModelPublication_editDescription()
  {
    super();

  }

  @Override
  protected void doResponseInWorkspaceFormContent(final ManagerContext managerContext,
      final UIBuilder builder)
  {
    final UIComponentWriterInternal writer = new UIComponentWriterInternal(managerContext, builder);
    // info form about publication action
    writer.add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + "\">");
    writer.add("<h4>");
    writer
        .add(DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Form_Publication_Table_Information());
    writer.add("</h4>");
    writer.add("</div>");

    // Each startTableFormRow and startFormRow call below is matched by its end call before the
    // next one starts, keeping the table markup nested.
    writer.startTableFormRow();

    // publication Instance Name
    final ValidationContext context = builder.getValidationContext();
    final TNode publicationToUpdateNode = context
        .getTNode(DataModelPublicationContext._publicationToUpdatePath);
    writer.startFormRow(DataModelPublicationContext._publication_namePath);
    // The first row is labelled with the publication name path, but its field is the display that
    // the UI policy returns for the publicationToUpdate node. That display is keyed by a parameter
    // name built from the node's path in the adaptation.
    managerContext
        .getUIPolicy()
        .getUIDisplay(publicationToUpdateNode,
            ParameterName.forPath(publicationToUpdateNode.getPathInAdaptation()),
            publicationToUpdateNode.getPathInAdaptation(), "", null, builder)
        .doResponse(builder);
    writer.endFormRow();

    // publication Instance Description
    final TNode publicationDocumentation = context
        .getTNode(DataModelPublicationContext._publicationToUpdate_documentationPath);
    writer.startFormRow(DataModelPublicationContext._publicationToUpdate_documentationPath);
    // The description row uses the inherited node editor rather than the UI policy. The node is
    // resolved here only to obtain its path in the adaptation.
    this.addEditorForNodePath(publicationDocumentation.getPathInAdaptation(), managerContext,
        builder);
    writer.endFormRow();

    writer.endTableFormRow();

  }

  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext managerContext,
      final UIBuilder builder,
      final boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(DMAMessages.get_Dma_Publication_Edit_Title());
  }

  @SuppressWarnings("static-method")
  @Override
  protected LinkToDocumentation getLinkToDocumentation(final DocumentationContext documentationContext)
  {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
  }

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext managerContext,
      final UIBuilder builder)
  {
    final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

    // Cancel is a link that raises the publication_create_cancel event. Save-and-close is the
    // default button and the only forward action.
    final UIButtonSpecLink cancelButton = new UIButtonSpecLink(UiMessages
        .get_UICommon_Button_Cancel(), ModelingEventNames.DMA.publication_create_cancel);
    footer.addActionBack(cancelButton);

    final UIButtonSpecSubmit saveButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages
        .get_UIRecordForm_Button_SaveAndClose(),
        ModelingEventNames.DMA.publication_modifyDescription);
    saveButton.setDefaultButton(true);
    footer.addActionForward(saveButton);

    return footer;
  }

}
