/*
 * Shows the schema validation report for a data model whose publication succeeded but whose data
 * set creation failed on schema errors. It reads the published schema name from the publication
 * context, resolves it against the builder's repository, and passes the result to
 * addSchemaValidationReport from its parent class. When no name is recorded, it writes nothing.
 * Its title and documentation link match those of the data-set-creation-failed page that hands off
 * to it.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.schema.definition.SchemaName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_dataSetCreation_failed_schemaErrors
    extends DmvUIDataModelPublication_validationReport
{

  @Override
  protected void doResponseInWorkspaceFormContent(final ManagerContext managerContext,
      final UIBuilder builder)
  {
    final DataModelPublicationContext publicationContext = managerContext.getDataModelContext()
        .getDataModelPublicationContext();
    final SchemaName publishedSchemaName = publicationContext.getPublishedSchemaName();
    // Returning early keeps resolve from being called on a null name; the content is then left
    // empty.
    if (publishedSchemaName == null)
    {
      return;
    }

    this.addSchemaValidationReport(publishedSchemaName.resolve(builder.getRepository()),
        managerContext, builder);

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

}
