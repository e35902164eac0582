/*
 * Shows validation report details for a data model extension, giving the parent a display policy
 * built from the containing data model's dataset reference.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.component.DisplayPolicyForValidationReport;
import com.valbenia.manager.core.context.ManagerContext;

public final class UIValidationReportDetailsForDataModelExtension extends UIValidationReportDetails
{

    public UIValidationReportDetailsForDataModelExtension(Adaptation containerDataModel, ManagerContext aManagerContext, UIBuilder aBuilder)
    {
        super(new DisplayPolicyForValidationReport(containerDataModel.getDatasetReference(), aManagerContext, aBuilder), aManagerContext, aBuilder);
    }

}
