/*
 * Renders the page shown when creating a data set for a data model has failed, reading its state
 * from the DataModelPublicationContext held on the manager context. The form content always starts
 * with a title and a failure text. It then inspects the context's data-set-creation unit of work.
 * If the failure is a schema error and a published schema name is known, it hands off to the
 * schema-errors page; otherwise it prints the unit of work's error text. The footer offers a
 * default back submit and a close link to the current instance.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.UnitOfWork;
import com.onwbp.adaptation.UnitOfWorkHelper;
import com.onwbp.adaptation.UowError;
import com.onwbp.adaptation.UowErrorCannotPerformOperationSinceSchemaHasErrors;
import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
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
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_dataSetCreation_failed
    extends UIAbstractFormComponentInWorkspace
{

  @SuppressWarnings("synthetic-access")
  public DmvUIDataModelPublication_dataSetCreation_failed()
  {
    super();

  }

  @Override
  protected void doResponseInWorkspaceFormContent(final ManagerContext managerContext,
      final UIBuilder builder)
  {
    final DataModelPublicationContext publicationContext = managerContext.getDataModelContext()
        .getDataModelPublicationContext();

    builder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

    // title
    builder.add("<h3>");
    builder.add(DMAMessages.get_Dma_Service_CreateModelInstance_Title());
    builder.add("</h3>");

    builder.add("<p>");
    builder.add(DMAMessages.get_Dma_Service_CreateModelInstance_Fail());
    builder.add("</p>");

    builder.add("</div>");

    // A null unit of work leaves only the generic failure text, with no detail.
    final UnitOfWork createDataSetUow = publicationContext.getCreateDataSetUow();
    if (createDataSetUow == null)
    {
      return;
    }

    final UowError execError = createDataSetUow.exec_getError();
    // Handing off needs both a schema-error result and a published schema name. If either is
    // missing, the generic error text below is shown instead.
    if (execError instanceof UowErrorCannotPerformOperationSinceSchemaHasErrors)
    {
      final SchemaName publishedSchemaName = publicationContext.getPublishedSchemaName();
      if (publishedSchemaName != null)
      {
        // in this case, publication was OK but creation of model failed because of a schema error
        final DmvUIDataModelPublication_dataSetCreation_failed_schemaErrors schemaErrorsDisplayer = new DmvUIDataModelPublication_dataSetCreation_failed_schemaErrors();
        // Only the other class's content method runs, on a new instance. Its validation report is
        // appended after the failure text already written, and this page's title, documentation
        // link and footer still apply.
        schemaErrorsDisplayer.doResponseInWorkspaceFormContent(managerContext, builder);
        return;
      }
    }

    builder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    builder.add("<p>");
    // UnitOfWorkHelper builds the error text using the builder's display policy.
    // UserMessage.createError wraps that text as an error message before it is added.
    builder.add(UserMessage.createError(UnitOfWorkHelper.getStringFor(createDataSetUow, builder
        .getDisplayPolicy())));
    builder.add("</p>");
    builder.add("</div>");

  }

  @Override
  protected UIFormLabelSpec getTitle(final ManagerContext managerContext,
      final UIBuilder builder,
      final boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(DMAMessages.get_Dma_Service_GenerateModel_Title());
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

    // The back submit is the default button and fires the create_dataSet_backTo event. Close is a
    // link built by the link factory for the current instance rather than a form submit.
    final UIButtonSpecSubmit backButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages
        .get_UICommon_Button_Back(), ModelingEventNames.DMA.publish_dataModel_create_dataSet_backTo);
    backButton.setDefaultButton(true);
    footer.addActionBack(backButton, true);

    final HesLinkFactory linkFactory = builder.getLinkFactory();
    final String requestLink = linkFactory.getLink(managerContext.getCurrentInstance());
    final UIButtonSpec cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(),
        requestLink);
    footer.addActionBack(cancel);

    return footer;
  }
}
