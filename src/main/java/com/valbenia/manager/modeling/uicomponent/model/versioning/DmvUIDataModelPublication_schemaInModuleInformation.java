/*
 * Renders the step that publishes a data model into its module. It first shows the model's module
 * name and schema path read-only, with a link to the model configuration where they can be
 * changed. It then adds a notice when the target XSD file already exists on disk, followed by the
 * shared dataset and warning sections from DmvUIDataModelPublication_utils. The footer shows Back
 * only when schema evolutions are non-null and non-empty, with no advanced-publication case. It
 * also offers Cancel and a Publish link button that sends the publish_schemaInModule_wait event
 * and asks for confirmation when primary key definitions changed.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

import java.io.File;

/**
 * Step to publish a data model in its module.
 *
 */
public final class DmvUIDataModelPublication_schemaInModuleInformation extends UIAbstractFormComponentInWorkspace
{

  /**
   * Everything is read from the publication context's data model. The method opens a text
   * container and a form-rows container, and closes both at the end in reverse order.
   */
  @Override
  protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  {
    DataModelPublicationContext dataModelPublicationContext = managerContext.getDataModelContext()
        .getDataModelPublicationContext();
    DmpModel dataModel = dataModelPublicationContext.getDataModel();

    builder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

    builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\">");

    // Information
    String moduleInSchemaConfiguration = dataModel.getModuleName();
    // Module name and schema path are only displayed here; changing them goes through the
    // configuration link below, not through this form.
    String modelPathInSchemaConfiguration = dataModel.getSchemaPathInModule();

    builder.add_cr().add("<p>");
    builder.add(DMAMessages.get_Dma_Service_GenerateModel_Configuration());
    builder.add("</p>");

    builder.add_cr().add("<div class=\"" + UICSSCatalog.FORM.FIELD + "\">");
    builder.add_cr().add("<div class=\"" + UICSSCatalog.FORM.LABEL + "\">");
    builder.add(DMAMessages.get_Dma_Service_GenerateModel_Element_Module());
    builder.add("</div>");
    builder.add_cr().add("<div class=\"" + UICSSCatalog.FORM.INPUT + "\">");
    // The module name and path are written with plain add, unlike the fixed labels, which come
    // from message getters.
    builder.add(moduleInSchemaConfiguration);
    builder.add("</div>");
    builder.add_cr().add("</div>");

    builder.add_cr().add("<div class=\"" + UICSSCatalog.FORM.FIELD + "\">");
    builder.add_cr().add("<div class=\"" + UICSSCatalog.FORM.LABEL + "\">");
    builder.add(DMAMessages.get_Dma_Service_GenerateModel_Element_ModelPath());
    builder.add("</div>");
    builder.add_cr().add("<div class=\"" + UICSSCatalog.FORM.INPUT + "\">");
    builder.add(modelPathInSchemaConfiguration);
    builder.add("</div>");
    builder.add_cr().add("</div>");

    builder.add_cr().add("<p>");
    builder.add("<br/>").add(DMAMessages.get_Dma_Service_GenerateModel_Configuration_Change()).add("&nbsp;");
    builder.add("<a href=\"");
    // The link targets the root schema path of the data model's own adaptation, taking the user to
    // the configuration record that holds these two values.
    builder.add(builder.getLinkFactory().getLink(dataModel.mdpAdapter().getAdaptation(), MetaModel_All._Root_Schema));
    builder.add("\">").add(DMAMessages.get_Dma_Service_GenerateModel_Configuration_Change_Link()).add("</a>.");
    builder.add("</p>");

    // getFileOrNull may return null, and the notice needs both a non-null file and that file
    // existing on disk. In either case the step still renders and Publish stays available.
    SchemaName targetXsdSchemaName = dataModel.getTargetXsdSchemaName();
    File schemaFile = targetXsdSchemaName.getFileOrNull();

    if (schemaFile != null && schemaFile.exists())
      builder.add_cr().add("<p>").add("<br/>").add(DMAMessages.get_Dma_Service_GenerateModel_FileAlreadyExist(schemaFile.getPath()))
          .add("</p>");

    // The same utils sections as the version-creation step, in the same order: datasets using the
    // model, then warnings.
    DmvUIDataModelPublication_utils.displayDatasetsUsingDataModelInformation(managerContext, builder,
        dataModelPublicationContext);

    // Display detailed information about data model as warning message
    DmvUIDataModelPublication_utils.displayDataModelWarnings(managerContext, builder, dataModelPublicationContext);

    builder.add_cr().add("</div>");

    builder.add_cr().add("</div>");
  }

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

  @Override
  protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
  {
    UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

    // Back action
    DataModelPublicationContext dataModelPublicationContext = managerContext.getDataModelContext()
        .getDataModelPublicationContext();

    // A null or empty evolution set hides Back. Unlike the version-creation footer, advanced
    // publication is not consulted here.
    DataModelChanges schemaEvolutions = dataModelPublicationContext.getSchemaEvolutions();
    if (schemaEvolutions != null && !schemaEvolutions.isEmpty())
    {
      UIButtonSpecSubmit backButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Back(),
          ModelingEventNames.DMA.publish_dataModel_version_back);
      footer.addActionBack(backButton, true);
    }

    // Close action
    HesLinkFactory linkFactory = builder.getLinkFactory();
    // Close is a plain link back to the current instance, labeled with the common Cancel message.
    String requestLink = linkFactory.getLink(managerContext.getCurrentInstance());
    UIButtonSpec close = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), requestLink);
    footer.addActionBack(close);

    // Publish action
    UIButtonSpecLink publishButton = new UIButtonSpecLink(DMAMessages.get_Dma_Service_Publish_Button(),
        ModelingEventNames.DMA.publish_schemaInModule_wait);

    // The confirmation is set only when evolutions are present and report a modified primary key
    // definition.
    if (schemaEvolutions != null && !schemaEvolutions.getModifiedPrimaryKeyDefinitions().isEmpty())
      publishButton.setConfirmationMessage(DMAMessages.get_Dma_Service_Publish_Evolutions_Pk_Confirmation());

    // Publish is built as a link button rather than a submit, so this step sends no form values.
    publishButton.setDefaultButton(true);
    footer.addActionForward(publishButton, true);

    return footer;
  }

}
