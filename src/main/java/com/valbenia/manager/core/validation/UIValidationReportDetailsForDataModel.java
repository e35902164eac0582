/*
 * Renders validation report details for a data model whose report is a DataModelValidationReport,
 * overriding only what appears when the report lists no messages. If the report has error items,
 * the text shown depends on whether any of them blocks publication. Without errors, the parent's
 * empty-report handling runs.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.base.text.Severity;
import com.onwbp.base.validation.RootCompiler;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DataModelValidationReport;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;

import java.util.List;

final class UIValidationReportDetailsForDataModel extends UIValidationReportDetails
{

    /**
     * Report given at construction, kept here rather than passed up, and read only when choosing
     * the empty-report text.
     */
    private final DataModelValidationReport validationReport;

    protected UIValidationReportDetailsForDataModel(DataModelValidationReport aValidationReport, ManagerContext aManagerContext, UIBuilder aBuilder)
    {
        super(aManagerContext, aBuilder);
        validationReport = aValidationReport;
    }

    @Override
    protected void displayMessageForEmptyReport(
        List<RootCompiler> compilersUsed,
        ManagerContext managerContext,
        UIBuilder builder,
        boolean limitDisplay)
    {
        // This case occurs when extensions contains Errors but they will be ignored during publication
        if (validationReport.hasItemsOfSeverity(Severity.ERROR))
        {
            // Errors that block nothing get the DMAMessages extension notice. Blocking errors get
            // the generic no-message text, localized through the builder. Either way it is written
            // as a paragraph on a new line.
            if (!validationReport.hasErrorsBlockingPublication())
                builder.add_cr().add("<p>").add(DMAMessages.get_DataModel_Validation_Report_ExtensionsWithNoBlockingErrors()).add("</p>");
            else
                builder.add_cr().add("<p>").add(builder.getMessageLocalized(UiMessages.get_Validation_Report_NoMessage())).add("</p>");
        }
        // Try to display messages coming from local rules (even if inherited)
        else
            super.displayMessageForEmptyReport(compilersUsed, managerContext, builder, limitDisplay);
    }

}
