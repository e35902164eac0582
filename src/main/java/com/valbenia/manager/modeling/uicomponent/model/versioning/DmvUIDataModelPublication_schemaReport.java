/*
 * Shows, in a popup form, the validation report of the data model schema that failed during
 * publication. It reads the schema in error from the context's schema evolutions and passes its
 * compiler to UIValidationReportDetails, which writes the report inside two container divs. Title
 * and documentation link are fixed.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.schema.diff.DataModelChanges;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.manager.core.validation.UIValidationReportDetails;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

/**
 * Displays the report of a schema in error.
 *
 */
public final class DmvUIDataModelPublication_schemaReport extends UIAbstractFormComponentInPopup
{

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_Validation_Report_Title());
  }

  @Override
  protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext)
  {
    return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
  }

  /**
   * Precondition: the publication context must hold schema evolutions with a schema in error. If
   * either is null, the chained calls below throw a NullPointerException before any report output.
   */
  @Override
  protected final void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder)
  {
    DataModelPublicationContext dataModelPublicationContext = managerContext.getDataModelContext()
        .getDataModelPublicationContext();

    builder.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
    builder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_FORM_ROWS + "\" class=\""
        + UIDataCSSConstants.DATASET_VALIDATION_REPORT + "\">");

    DataModelChanges schemaEvolutions = dataModelPublicationContext.getSchemaEvolutions();
    Schema schemaInError = schemaEvolutions.getSchemaInError();
    // The report is built from the schema compiler of the failed schema, not from the schema
    // itself.
    SchemaCompiler schemaCompiler = schemaInError.getSchemaCompiler();

    UIValidationReportDetails report = new UIValidationReportDetails(managerContext, builder);
    // A fresh report component writes directly into the builder, inside the two divs opened above.
    report.doResponseForSchema(schemaCompiler, managerContext, builder, false, true, false, false);

    // Closes the form-rows div first, then the text container, matching the order they were
    // opened.
    builder.add_cr().add("</div>");

    builder.add_cr().add("</div>");
  }
}
