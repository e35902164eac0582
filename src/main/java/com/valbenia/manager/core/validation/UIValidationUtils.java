/*
 * Static helpers behind the manager's validation screens. They format summary counts, tell from
 * the incoming event or the target state whether a validation report is being shown, and pick the
 * next state when validating a dataspace, dataset, table or record. The dataset, table and record
 * methods read the selection from the ManagerContext and report a request error, returning null,
 * when it is missing. They go straight to the report state without computing anything when the
 * session lacks the VALIDATION permission. The dataspace and dataset methods copy severity flags
 * into the interaction's internal parameters, and the dataset and table methods mark an active
 * severity filter for a new request.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.adaptation.validation.ValidationSummary;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.text.Severity;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataspace.CfHomeValidationReport;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.ui.UIValidationHelper;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesFsmStates;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemSubject;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;
import com.valbenia.service.ValidationReportItemSubjectForTable;
import com.valbenia.service.ValidationSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.service.definition.builtin.UslValidation;

public final class UIValidationUtils
{
    /**
     * Shorthand for the four-argument form with showTotal false.
     */
    public final static String getValidationQuantities(
        boolean isLink,
        ValidationSummary summary,
        UIBuilder builder)
    {
        return getValidationQuantities(isLink, summary, false, builder);
    }

    /**
     * When isLink is true, the quantities carry a link to the dataset report view, built from the
     * session's functional category, dataspace key and dataset reference. Otherwise the link
     * argument passed on is null. Formatting is done by UIValidationHelper in the builder's
     * locale.
     */
    public final static String getValidationQuantities(
        boolean isLink,
        ValidationSummary summary,
        boolean showTotal,
        UIBuilder builder)
    {
        String requestToValidationReport = null;
        if (isLink)
        {
            final ManagerContext managerContext = ManagerContext.getManagerContext(builder);
            final HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
            requestToValidationReport = builder.getLinkFactory().getLink(
                UslValidation.validateOrRevalidateInstance_viewReport,
                hesSessionSelection.getFunctionalCategory(),
                hesSessionSelection.getDataSpaceKey(),
                hesSessionSelection.getDataSetReference());
        }
        return UIValidationHelper.getValidationQuantities(summary, builder.getLocale(), requestToValidationReport, showTotal);
    }

    /**
     * True when the screen being built shows or prepares a validation report at any level. This
     * holds when the new state is one of the three report states, when the incoming event is a
     * wait, validate or view-report event for a dataset, table or record, or when the new state is
     * the DMA publish-model-invalid state. Every test returns true at once, so their order does
     * not change the result.
     */
    public final static boolean isDisplayingValidationReport(UIBuilder builder)
    {
        final EventName eventName = builder.getIncomingEvent().getEventName();
        final StatePath statePath = builder.getNewStateVertex().getStatePath();
        // Validation reports was already computed
        if (MainFsmStates.sp_validation_dataSet_report.equals(statePath))
            return true;
        if (MainFsmStates.sp_validation_table_report.equals(statePath))
            return true;
        if (MainFsmStates.sp_validation_record_report.equals(statePath))
            return true;
        // Validation reports calculation
        if (UslValidation.validateOrRevalidateInstance_Wait.equals(eventName))
            return true;
        if (UslValidation.validateOrRevalidateTable_Wait.equals(eventName))
            return true;
        if (UslValidation.validateOrRevalidateRecord_Wait.equals(eventName))
            return true;
        // Forward Manager validation report
        if (MainEventNames.validateOrRevalidateInstance.equals(eventName))
            return true;
        if (MainEventNames.validateOrRevalidateTable.equals(eventName))
            return true;
        if (MainEventNames.validateOrRevalidateRecord.equals(eventName))
            return true;
        // Forward validation report
        if (UslValidation.validateOrRevalidateInstance_viewReport.equals(eventName))
            return true;
        if (MainEventNames.validateOrRevalidateTable_viewReport.equals(eventName))
            return true;
        if (MainEventNames.validateOrRevalidateRecord_viewReport.equals(eventName))
            return true;
        // DMA
        if (statePath == ModelingFsmStates.DMA_States.sp_modeling_dma_publish_model_invalid)
            return true;
        return false;
    }

    /**
     * Narrower than isDisplayingValidationReport: only dataset-level events count, and the new
     * state is not examined. The dataset report reset event is accepted here although the broader
     * method does not test it.
     */
    public final static boolean isDisplayingDatasetValidationReport(UIBuilder builder)
    {
        final EventName eventName = builder.getIncomingEvent().getEventName();
        // Validation reports calculation
        if (UslValidation.validateOrRevalidateInstance_Wait.equals(eventName))
            return true;
        // Forward Manager validation report
        if (MainEventNames.validateOrRevalidateInstance.equals(eventName))
            return true;
        // Forward validation report
        if (UslValidation.validateOrRevalidateInstance_viewReport.equals(eventName))
            return true;
        // Validation report reset
        if (MainEventNames.validateOrRevalidateInstance_reset.equals(eventName))
            return true;
        return false;
    }

    /** Used by _validateDataSpace. */
    public final static StatePath validateDataSpace(
        ExpressionContext context,
        ManagerContext managerContext)
    {
        // Unlike the dataset, table and record variants, no selection or permission check is made.
        // The returned state is the same whatever the report holds.
        final DspDataspace branchToValidate = managerContext.getCurrentHome();
        final CfHomeValidationReport report = branchToValidate._getHomeValidationReport(true, true);
        // Only fatal, error and warning flags are published, each "true" when its count is above
        // zero; there is no info flag at dataspace level.
        if (managerContext.getInteraction() != null)
        {
            final InteractionHelper.ParametersMap output = new InteractionHelper.ParametersMap();
            output.setVariableString(UIHttpConstants.VALIDATION_HAS_FATAL, Boolean.toString(report.countFatals() > 0));
            output.setVariableString(UIHttpConstants.VALIDATION_HAS_ERROR, Boolean.toString(report.countErrors() > 0));
            output.setVariableString(UIHttpConstants.VALIDATION_HAS_WARNING, Boolean.toString(report.countWarnings() > 0));
            managerContext.getInteraction().setInternalParameters(output);
        }
        return DataSpacesFsmStates.sp_dataSpaces_homeValidationReport;
    }

    /** Used by _validateDataSet. */
    public final static StatePath validateDataSet(
        ExpressionContext context,
        ManagerContext managerContext)
    {

        // Missing dataset content means the request cannot be served, so an error is added and
        // null is returned instead of a state.
        final CfContent instance = managerContext.getHead().getAdaptation();
        if (instance == null)
        {
            context.addErrorMessage(UiMessages.get_UICommon_Request_Invalid());
            return null;
        }
        // Deleted content also clears the dataset selection, so the session no longer points at
        // it.
        if (instance.isDeleted())
        {
            context.addErrorMessage(RulesMessages.get__refresh_DeletedContent());
            managerContext.selectDataSet(null, context);
            return null;
        }

        // Without the VALIDATION permission the report state is still returned, but no report is
        // computed and no flags or filters are touched.
        final boolean allowViewValidationReport =
            managerContext.getSessionPermissions().getInstanceActionPermissionForService(ServiceKey.VALIDATION, instance).isEnabled();
        if (!allowViewValidationReport)
            return MainFsmStates.sp_validation_dataSet_report;

        final ValidationReport validationReport;
        // Use dedicated API
        if (RepositoryConstants.isDMASchema(instance.getSchema().getSchemaName()))
        {
            // Compute the validation report
            final ValidationSpec spec = new ValidationSpec();
            spec.setRefreshPolicy(ValidationSpec.RefreshPolicy.UP_TO_DATE);
            // The read model wraps the adaptation instance, and its report is asked with the
            // UP_TO_DATE refresh policy and the current session.
            final DmpModel model = DmpFactory.newModelForRead(instance.getAdaptationInstance());
            validationReport = model.getValidationReport(spec, managerContext.getSession());
        }
        else
            validationReport = instance.getValidationReport();

        // One flag per severity is sent as the string true or false. For example, a report holding
        // only warnings yields fatal false, error false, info false and warning true.
        if (managerContext.getInteraction() != null)
        {
            final InteractionHelper.ParametersMap output = new InteractionHelper.ParametersMap();
            output.setVariableString(UIHttpConstants.VALIDATION_HAS_FATAL, Boolean.toString(validationReport.hasItemsOfSeverity(Severity.FATAL)));
            output.setVariableString(UIHttpConstants.VALIDATION_HAS_ERROR, Boolean.toString(validationReport.hasItemsOfSeverity(Severity.ERROR)));
            output.setVariableString(UIHttpConstants.VALIDATION_HAS_INFO, Boolean.toString(validationReport.hasItemsOfSeverity(Severity.INFO)));
            output.setVariableString(UIHttpConstants.VALIDATION_HAS_WARNING, Boolean.toString(validationReport.hasItemsOfSeverity(Severity.WARNING)));
            managerContext.getInteraction().setInternalParameters(output);
        }

        // A report with an item at FATAL or above returns early and leaves the table filter
        // untouched. Both exits lead to the same state.
        if (validationReport.hasItemsOfSeverityOrMore(Severity.FATAL))
        {
            return MainFsmStates.sp_validation_dataSet_report;
        }

        // Some warnings or no errors : force a new QSA call
        final HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
        // The filter is marked for a new request only when a table is selected, filtered and has
        // its severity filter applied. Its results depend on the report just obtained.
        if (hesSessionSelection.isTableSelected())
        {
            final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
            if (tableManagerContext.isFiltered() && tableManagerContext.getTableSettings().isSeverityFilterApplied())
                tableManagerContext.setCurrentFilterToRequest();
        }

        // Display report
        return MainFsmStates.sp_validation_dataSet_report;
    }

    /** Used by _validateTable. */
    public final static StatePath validateTable(
        ExpressionContext context,
        ManagerContext managerContext)
    {

        // Table validation needs a table selection. Without one, or when the table has no
        // container dataset, an error is added and null returned.
        final HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
        if (!hesSessionSelection.isTableSelected())
        {
            context.addErrorMessage(UiMessages.get_UICommon_Request_Invalid());
            return null;
        }

        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        final AdaptationTable theTable = tableManagerContext.getTable();

        final Adaptation instance = theTable.getContainerAdaptation();
        if (instance == null)
        {
            context.addErrorMessage(UiMessages.get_UICommon_Request_Invalid());
            return null;
        }

        // Permission is checked on the table's container dataset. When it is disabled, the table
        // report is never read.
        final boolean allowViewValidationReport =
            managerContext.getSessionPermissions().getInstanceActionPermissionForService(ServiceKey.VALIDATION, instance).isEnabled();
        if (!allowViewValidationReport)
            return MainFsmStates.sp_validation_table_report;

        // The table report only decides whether the severity filter is re-requested: a FATAL item
        // leaves it alone; otherwise an active severity filter is refreshed.
        final ValidationReport validationReport = theTable.getValidationReport();

        if (validationReport.hasItemsOfSeverityOrMore(Severity.FATAL))
            return MainFsmStates.sp_validation_table_report;
        // Some warnings or no errors : force a new QSA call
        if (tableManagerContext.isFiltered() && tableManagerContext.getTableSettings().isSeverityFilterApplied())
            tableManagerContext.setCurrentFilterToRequest();

        // Display report
        return MainFsmStates.sp_validation_table_report;
    }

    /** Used by _validateRecord. */
    public final static StatePath validateRecord(
        ExpressionContext context,
        ManagerContext managerContext)
    {

        // Record validation needs a record selection. The record's container dataset is used for
        // the permission check, and a null container gives an error and null.
        final HesSessionSelection hesSessionSelection = managerContext.getHesSessionSelection();
        if (!hesSessionSelection.isRecordSelected())
        {
            context.addErrorMessage(UiMessages.get_UICommon_Request_Invalid());
            return null;
        }

        final Adaptation record = managerContext.getSelectedRecordAdaptation();
        final Adaptation instance = record.getContainer();
        if (instance == null)
        {
            context.addErrorMessage(UiMessages.get_UICommon_Request_Invalid());
            return null;
        }

        final boolean allowViewValidationReport =
                managerContext.getSessionPermissions().getInstanceActionPermissionForService(ServiceKey.VALIDATION, instance).isEnabled();
        // When permitted, the record's report is requested with false for the embedded-only flag
        // before the same report state is returned. The result of that call is not kept here.
        if (!allowViewValidationReport)
            return MainFsmStates.sp_validation_record_report;

        // Display report.
        record.getValidationReport(/* isOnlyEmbeddedForSpecifiedPath */false);
        return MainFsmStates.sp_validation_record_report;
    }

    /**
     * Decides whether a report item may be shown to the current session. In the modeling category
     * every item is shown. An adaptation subject is hidden when the adaptation, or the subject's
     * schema node within it, is hidden to the session; one with no adaptation is shown. A table
     * subject is hidden when its table node is hidden within its container. Any other subject is
     * shown.
     */
    public static boolean isValidationItemViewAllowed(
        ValidationReportItem anItem,
        ManagerContext aContext)
    {
        if (aContext.getSelectedFunctionalCategory().isModeling())
            return true;

        final ValidationReportItemSubject subject = anItem.getSubject();
        final SessionPermissionsImpl sessionPermissions = aContext.getSessionPermissions();
        if (subject instanceof ValidationReportItemSubjectForAdaptation)
        {
            final ValidationReportItemSubjectForAdaptation subjectForAdaptation = (ValidationReportItemSubjectForAdaptation) subject;
            final Adaptation adaptation = subjectForAdaptation.getAdaptation();
            if (adaptation != null)
            {
                // Adaptation or one attribute may are not visible
                // Those case must never happen for processing list and a full access for entire studio session
                // because they are not filtering at all.
                if (sessionPermissions.getAdaptationAccessPermission(adaptation).isHidden())
                    return false;
                if (sessionPermissions.getNodeAccessPermission(subjectForAdaptation.getSchemaNode(), adaptation).isHidden())
                    return false;
            }
            return true;
        }
        if (subject instanceof ValidationReportItemSubjectForTable)
        {
            final ValidationReportItemSubjectForTable subjectForTable = (ValidationReportItemSubjectForTable) subject;
            final AdaptationTable adaptationTable = subjectForTable.getAdaptationTable();
            if (adaptationTable != null
                && sessionPermissions.getNodeAccessPermission(adaptationTable.getTableNode(), adaptationTable.getContainerAdaptation()).isHidden())
                return false;
        }
        return true;
    }

}
