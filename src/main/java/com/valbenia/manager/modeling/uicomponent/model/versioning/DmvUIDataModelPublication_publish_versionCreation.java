/*
 * Renders the version-creation step of data model publication as a workspace form. It shows a
 * checkbox bound to the create-version node of the validation context. When the publication being
 * updated last created a snapshot, it adds a note about that snapshot. A name and comments block
 * follows, then the shared dataset and warning sections from DmvUIDataModelPublication_utils. The
 * block is shown or hidden twice: once on the server from the current checkbox value, and again in
 * the browser by the displayVersionInformationPart script, which the checkbox calls on click. The
 * footer adds Back only when schema evolutions exist or advanced publication is on, always adds
 * Cancel, and adds a default Publish submit that asks for confirmation when primary key
 * definitions changed.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyFactory;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UICheckBox_Internal;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.utils.FormLabelSpecUtils;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.internal.MdwCheckBox;

/**
 * Publication form step offering to create a version of the data model.
 *
 */
public final class DmvUIDataModelPublication_publish_versionCreation extends UIAbstractFormComponentInWorkspace
{

  /**
   * The wrapper div and the emitted script both find the version block through this id, so the
   * markup and the script must use the same value.
   */
  private static final String VERSION_INFORMATION_DIV = "versionInformationDiv";

  /**
   * Reads the publication context from the manager's data model context and hands all rendering to
   * displayForm.
   */
  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  {
    DataModelPublicationContext publicationContext = managerContext.getDataModelContext()
        .getDataModelPublicationContext();

    displayForm(publicationContext, managerContext, builder);
  }

  /**
   * Opens an outer text container that stays open across the checkbox row, the snapshot note, the
   * version block and the shared utils sections, and closes only after them.
   */
  private void displayForm(DataModelPublicationContext publicationContext, ManagerContext managerContext, UIBuilder builder)
  {
    builder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    builder.add("<h3>");
    builder.add(DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Title());
    builder.add("</h3>");

    ValidationContext context = builder.getValidationContext();

    // The checkbox is bound to this node's path, and the same path is read back further down to
    // decide whether the version block starts visible.
    TNode createVersionNode = context.getTNode(DataModelPublicationContext._createVersionPath);
    UIComponentWriter writer = new UIComponentWriterInternal(managerContext, builder);
    writer.startTableFormRow();
    UIFormRow newFormRow = writer.newFormRow();
    newFormRow.setLabelDisplayed(false);
    writer.startFormRow(newFormRow);

    // A fresh unique id links the label's for attribute to this checkbox, so clicking the label
    // text also toggles it.
    String checkBoxId = builder.getNewUniqueId();
    MdwCheckBox mdwCheckBox = MdwCheckBox.newInstance(createVersionNode.getPathInAdaptation());
    mdwCheckBox.setId(checkBoxId);

    // The request parameter name is the formatted last step of the node path, which ties the
    // submitted checkbox value back to the create-version field.
    UICheckBox_Internal checkBox = new UICheckBox_Internal(
        ParameterName.forName(createVersionNode.getPathInAdaptation().getLastStep().format()), context, mdwCheckBox);
    // Calls the function emitted through addJS at the end of this method, so renaming either side
    // breaks the toggle.
    checkBox.getAdditionalHTMLAttributes().add("onclick=\"displayVersionInformationPart(this);\"");
    checkBox.doResponse(builder);

    // The label carries the option text plus a documentation pane holding the subtitle as its
    // description.
    builder.add("<label for=\"").add(checkBoxId).add("\">");
    UIFormLabelSpec.DocumentationPane checkBoxDocumentationPane = new UIFormLabelSpec.DocumentationPane();
    checkBoxDocumentationPane
        .setDescription(DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option_Subtitle());
    UIFormLabelSpec checkBoxLabel = new UIFormLabelSpec(checkBoxDocumentationPane,
        DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Option());
    builder.add(checkBoxLabel);
    builder.add("</label>");

    // Form rows are closed in the reverse order they were opened.
    writer.endFormRow();
    writer.endTableFormRow();

    DmvPublication publicationToUpdate = publicationContext.getPublicationToUpdate();

    // The previous-snapshot note appears only when an existing publication is being updated, it
    // has a last created version, and that version is a snapshot; in every other case nothing is
    // written here.
    if (publicationToUpdate != null)
    {
      DmvVersion dataModelVersion = publicationToUpdate.getLastCreatedDataModelVersion();
      if (dataModelVersion != null)
        if (dataModelVersion.isSnapshot())
        {
          builder.add("<br/>");
          builder.add("<br/>");
          builder.add("<i>");
          builder.add(DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous());
          builder.add("&nbsp;");
          builder.add("<b>");
          // The version name is added through addSafeInnerHTML, while the fixed messages around it
          // use plain add.
          builder.addSafeInnerHTML(dataModelVersion.getVersionName());
          builder.add("</b>");
          builder.add("&nbsp;");
          builder.add(DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Create_Snapshot_Previous_PublicationTime());
          builder.add("&nbsp;");
          // The creation time is formatted with the date-time display policy of the builder's
          // locale.
          builder.add(DisplayPolicyFactory.getPolicyForLocale(builder.getLocale())
              .formatTypeDateTime(dataModelVersion.mdpAdapter().getTimeOfCreation()));
          builder.add(".");
          builder.add("</i>");
        }
    }

    // An unset value (null) counts as unchecked: null gives false and the block starts hidden,
    // TRUE gives true and it starts visible. The cast expects the node to hold a Boolean.
    Boolean createVersion = (Boolean) context.getValue(createVersionNode.getPathInAdaptation());
    boolean displayVersionInformation = createVersion != null && createVersion;

    // The version fields are always rendered and only hidden with inline style, so checking the
    // box shows them without a server round trip.
    builder.add("<div id=\"").add(VERSION_INFORMATION_DIV).add("\"");
    if (!displayVersionInformation)
      builder.add(" style=\"display: none;\"");
    builder.add(">");
    displayVersionInformation(publicationContext, managerContext, builder);
    builder.add_cr().add("</div>");

    DmvUIDataModelPublication_utils.displayDatasetsUsingDataModelInformation(managerContext, builder, publicationContext);

    DmvUIDataModelPublication_utils.displayDataModelWarnings(managerContext, builder, publicationContext);

    builder.add_cr().add("</div>");

    // The script applies the same rule as the server side. A checked box clears display so the
    // div's default display applies; an unchecked box sets none.
    builder.addJS("function displayVersionInformationPart(checkBox)");
    builder.addJS("{");
    builder.addJS("\tif(checkBox.checked)");
    builder.addJS("\t{");
    builder.addJS("\t\tdocument.getElementById('" + VERSION_INFORMATION_DIV + "').style.display=''; ");
    builder.addJS("\t\treturn;");
    builder.addJS("\t}");
    builder.addJS("\t\tdocument.getElementById('" + VERSION_INFORMATION_DIV + "').style.display='none';");
    builder.addJS("}");
  }

  /**
   * Writes a heading, then two label-and-editor rows for the version name and comments. Only the
   * name carries the mandatory flag. The editors come from the inherited addEditorForNodePath and
   * are bound to the node paths of the validation context.
   */
  private void displayVersionInformation(DataModelPublicationContext publicationContext, ManagerContext managerContext,
      UIBuilder builder)
  {
    ValidationContext context = builder.getValidationContext();

    builder.add("<div style=\"margin-top: 1em;\">");
    builder.add("<h4>");
    builder.add(DMAMessages.get_Dma_Service_Publish_Mode_Embedded_Form_Snapshot_Subtitle());
    builder.add("</h4>");
    builder.add("</div>");

    TNode nameNode = context.getTNode(DataModelPublicationContext._version_namePath);
    builder.add("<div class=\"").add(UICSSCatalog.FORM.FIELD).add("\">");
    builder.add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
    builder.add(DMAMessages.get_DataModel_Type_Snapshot_Name());
    builder.add(FormLabelSpecUtils.getMandatoryFlag());
    builder.add("</div>");
    builder.add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
    addEditorForNodePath(nameNode.getPathInAdaptation(), managerContext, builder);
    builder.add("</div>");
    builder.add("</div>");

    TNode commentNode = context.getTNode(DataModelPublicationContext._version_commentsPath);
    builder.add("<div class=\"").add(UICSSCatalog.FORM.FIELD).add("\">");
    builder.add("<div class=\"").add(UICSSCatalog.FORM.LABEL).add("\">");
    builder.add(DMAMessages.get_DataModel_Type_Snapshot_Description());
    builder.add("</div>");
    builder.add("<div class=\"").add(UICSSCatalog.FORM.INPUT).add("\">");
    addEditorForNodePath(commentNode.getPathInAdaptation(), managerContext, builder);
    builder.add("</div>");
    builder.add("</div>");
  }

  /**
   * Uses the same title message as the schema-in-module publication step.
   */
  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(DMAMessages.get_Dma_Service_GenerateModel_Title());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
  }

  /**
   * Builds the footer from three parts: an optional Back submit, a Cancel link, and the forward
   * Publish submit.
   */
  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
  {
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

    // Back action
    DataModelPublicationContext dataModelPublicationContext = managerContext.getDataModelContext()
        .getDataModelPublicationContext();

    // Evolutions may be null, and null is treated as having no evolutions. Because && binds
    // tighter than ||, Back is shown when evolutions are non-null and non-empty, or when advanced
    // publication is activated, even with no evolutions.
    DataModelChanges schemaEvolutions = dataModelPublicationContext.getSchemaEvolutions();
    if (schemaEvolutions != null && !schemaEvolutions.isEmpty()
        || dataModelPublicationContext.isAdvancedPublicationActivated())
    {
      UIButtonSpecSubmit backButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Back(),
          ModelingEventNames.DMA.publish_dataModel_version_back);
      footer.addActionBack(backButton, true);
    }

    // Cancel action
    HesLinkFactory linkFactory = builder.getLinkFactory();
    // Cancel is a plain link to the current instance, so following it leaves the step without
    // submitting the form values.
    String requestLink = linkFactory.getLink(managerContext.getCurrentInstance());
    UIButtonSpec cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), requestLink);
    footer.addActionBack(cancel);

    // Publish action
    UIButtonSpecSubmit publishButton = UIButtonSpecBridge.newUIButtonSpecSubmit(DMAMessages.get_Dma_Service_Publish_Button(),
        ModelingEventNames.DMA.publish_dataModel_execute_wait);
    // The confirmation is requested only when evolutions exist and list at least one modified
    // primary key definition; with null evolutions Publish submits without a prompt.
    if (schemaEvolutions != null && !schemaEvolutions.getModifiedPrimaryKeyDefinitions().isEmpty())
      publishButton.setConfirmationMessage(DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_Confirmation());
    // Marking Publish as the default button makes it the main action of this form.
    publishButton.setDefaultButton(true);

    footer.addActionForward(publishButton, true);

    return footer;
  }

}
