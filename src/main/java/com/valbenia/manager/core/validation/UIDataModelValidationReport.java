/*
 * Renders the stored validation report of the current dataset's data model as a workspace form,
 * without starting a new validation. The content method writes a status paragraph, the time of the
 * last validation, item counts, the model's details, and then a section for each data model
 * extension whose report has items. The toolbar offers validate or revalidate, plus a reset
 * action, only when validation is allowed. A close button appears in the bottom bar only when the
 * display context asks for one, and the documentation link depends on the functional category.
 */
package com.valbenia.manager.core.validation;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.validation.ExtendedValidationSummary;
import com.onwbp.adaptation.validation.ValidationSummary;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.dma.datamodelextension.DmeExtensionHolder;
import com.valbenia.dma.persistence.DataModelValidationReport;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarImpl;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationSpec;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.service.definition.builtin.UslValidation;

import java.util.List;
import java.util.Locale;

/**
 * There are no fields; each hook reads the head dataset from the manager context on every call, so
 * nothing is carried between rendering steps.
 */
public class UIDataModelValidationReport extends UIAbstractFormComponentInWorkspace {

    @Override
    protected UIFormLabelSpec getTitle(ManagerContext aManagerContext, UIBuilder aBuilder, boolean aDoEscapeHTML) {
        // The title is the same for every dataset and does not use the escape flag.
        return new UIFormLabelSpec(UiMessages.get_Validation_Report_Title());
    }

    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext aManagerContext, UIBuilder aBuilder) {
        DstDataset dataSet = aManagerContext.getHead();
        // Without a head dataset there is nothing to report, so the form content stays empty
        // instead of failing on getAdaptation.
        if (dataSet == null) {
            return;
        }
        CfContent instance = dataSet.getAdaptation();
        // Everything the helper writes lands inside this container, which is closed as soon as the
        // helper returns.
        aBuilder.add_cr().add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + " " + UIDataCSSConstants.DATASET_VALIDATION_REPORT + "\">");
        displayDatamodelValidationReport(instance, aManagerContext, aBuilder);
        aBuilder.add_cr().add("</div>");
    }

    private void displayDatamodelValidationReport(CfContent aInstance, ManagerContext aManagerContext, UIBuilder aBuilder) {
        ValidationSpec spec = new ValidationSpec();
        spec.setRefreshPolicy(ValidationSpec.RefreshPolicy.AS_IS);
        // we don't want to validate the data model, just to retrieve the report
        DmpModel model = DmpFactory.newModelForRead(aInstance.getAdaptationInstance());
        // This one report feeds both the model details and, looked up by extension key, each
        // extension section below.
        DataModelValidationReport validationReport = model.getValidationReport(spec, aManagerContext.getSession());
        
        // Validation counts as enabled only when the session's permission for the validation
        // service on the head dataset is enabled, and a severe error on the instance overrides
        // that. getToolbar repeats the same rule, so the two must be changed together.
        boolean validationEnabled =
            aBuilder.getSession().getPermissions().getInstanceActionPermissionForService(ServiceKey.VALIDATION, aManagerContext.getHead().getAdaptation()).isEnabled();
        if (aInstance.hasSevereError()) {
            validationEnabled = false;
        }
        // The extended summary supplies the status line and the last validation time, while the
        // counts further down come from the model's own summary.
        ExtendedValidationSummary extendedSummary = aInstance.getDataset().vfrSummary();
        displayReportHelper(extendedSummary, aBuilder, validationEnabled);
        // A dataset with no recorded validation time gets no time paragraph at all.
        if (extendedSummary.getTimeOfLastValidation() != null) {
            aBuilder.add("<p>");
            aBuilder.add(
                UiMessages.get_Validation_Report_ValidationInfo_Time(
                    aBuilder.getDisplayPolicy().formatTypeDate(extendedSummary.getTimeOfLastValidation()),
                    aBuilder.getDisplayPolicy().formatTypeTime(extendedSummary.getTimeOfLastValidation())));
            aBuilder.add("</p>");
        }
        
        List<DmeExtensionHolder> allDataModelExtensions_sorted = model.getDataModelExtensions();
        boolean hasDataModelExtension = !allDataModelExtensions_sorted.isEmpty();
        ValidationSummary summaryForTheModel = model.getValidationSummary();

        // The extension flag is passed on so the quantity summary is built knowing whether
        // extensions exist.
        aBuilder.add(UIValidationUtils.getValidationQuantities(false, summaryForTheModel, hasDataModelExtension, aBuilder));

        aBuilder.add_cr();
        aBuilder.add("<h4>").addSafeInnerHTML(getSubTitle(aInstance, aBuilder)).add("</h4>");
        // The model's details are always written before any extension section.
        UIValidationReportDetailsForDataModel detailsForModel = new UIValidationReportDetailsForDataModel(validationReport, aManagerContext, aBuilder);
        detailsForModel.doResponseForInstance(aInstance, aManagerContext, aBuilder);
        // A single extension renderer, built for the head instance, is reused for every extension
        // dataset in the loop.
        UIValidationReportDetailsForDataModelExtension uiDetailsForExt = new UIValidationReportDetailsForDataModelExtension(aInstance, aManagerContext, aBuilder);

        for (DmeExtensionHolder extHolder : allDataModelExtensions_sorted) {
            ValidationReport validationReportForDataModelExtension = validationReport.getExtensionValidationReport(extHolder.getKey());
            // An extension with no report, or with a report that has no items, is skipped
            // entirely, so it gets no heading either.
            if (validationReportForDataModelExtension == null || !validationReportForDataModelExtension.hasItems()) {
                continue;
            }
            // The extension's own dataset is converted so that its label and its details are taken
            // from that dataset rather than from the head.
            CfContent instanceInForDME = AdaptationBridge.toCfContent(extHolder.getDataset());
            aBuilder.add("<h4> ");
            String label = aBuilder.getDisplayPolicy().getAdaptationLabelOrName(instanceInForDME);
            aBuilder.addSafeInnerHTML(UiMessages.get_Validation_Report_DataModel_Extension_Title(label));
            aBuilder.add_cr().add("</h4>");
            uiDetailsForExt.doResponseForInstance(instanceInForDME, aManagerContext, aBuilder);
        }

    }

    /**
     * The dataset's label, or its name if it has no label, is wrapped in the subtitle message,
     * which the caller writes through addSafeInnerHTML.
     */
    private UserMessage getSubTitle(CfContent aDataset, UIBuilder aBuilder) {
        String datasetLabelShort = aBuilder.getDisplayPolicy().getAdaptationLabelOrName(aDataset);
        return UiMessages.get_Validation_Report_DataModel_Title(datasetLabelShort);
    }


    /**
     * Without a status message, an info-level message about unknown constraints is shown, but only
     * when validation is allowed; otherwise nothing is written. Severity is tested from fatal down
     * to info, so the first match sets the CSS class. A severity that matches none of these leaves
     * the class null, and the paragraph is then written with no class attribute.
     */
    private void displayReportHelper(ExtendedValidationSummary aExtendedSummary, UIBuilder aBuilder, boolean aValidationAllowed) {

        UserMessageRef message = aExtendedSummary.getStatusMessage();
        if (message == null) {
            if (!aValidationAllowed) {
                return;
            }
            message = CompilationMessages.get_Validation_Status_Helper_HasUnknownConstraints(Severity.INFO);
        }
        Severity sev = message.getSeverity();
        String cssClass = null;
        if (sev.isFatal()) {
            cssClass = UICSSCatalog.FATAL_ERROR;
        } else if (sev.isError()) {
            cssClass = UICSSCatalog.ERROR;
        } else if (sev.isWarning()) {
            cssClass = UICSSCatalog.WARNING;
        } else if (sev.isInfo()) {
            cssClass = UICSSCatalog.INFO;
        }

        aBuilder.add("<p");
        if (!StringUtils.isEmpty(cssClass)) {
            aBuilder.add(" class=\"" + cssClass + "\"");
        }

        aBuilder.add(">");
        aBuilder.add(message);
        aBuilder.add("</p>");
    }

    /**
     * For a user who is not an administrator this returns null, and getToolbar passes that result
     * to addToolToTheLeft as it is. For an administrator, the confirmation shown before the reset
     * event joins the question and the warning, each formatted in the builder's locale, with a
     * newline between them.
     */
    private UIButtonSpecLink getResetLink(UIBuilder aBuilder) {
        if (!aBuilder.getSession().isUserAdministrator()) {
            return null;
        }
        UIButtonSpecLink ret = new UIButtonSpecLink(UiMessages.get_Validation_Common_Action_ResetReport_Label(), MainEventNames.validateOrRevalidateInstance_reset);
        Locale locale = aBuilder.getLocale();
        UserMessage message = UserMessage
            .createInfo(UiMessages.get_Validation_Common_Action_ResetReport_Question().formatMessage(locale) + "\n"
                + UiMessages.get_Validation_Common_Action_ResetReport_Warning().formatMessage(locale));
        ret.setConfirmationMessage(message);
        return ret;
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aDocumentationContext) {
        // Workflow modelling is checked first, then data modelling, then data; any other category
        // gets no documentation link.
        if (aDocumentationContext.getFunctionalCategory().isModelingWorkflow()) {
            return LinksToDocumentation.USER_WORKFLOWMODEL.USERWORKFLOWMODEL_ACTIONS;
        } else if (aDocumentationContext.getFunctionalCategory().isModelingDMA()) {
            return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ACTIONS_VALIDATION;
        } else if (aDocumentationContext.getFunctionalCategory().isData()) {
            return LinksToDocumentation.USER_DATA.USERDATA_ACTIONS;
        }
        return null;
    }

    @Override
    protected CtbUIToolbarImpl getToolbar(String aToolbarId, ManagerContext aManagerContext, UIBuilder aBuilder) {
        // The empty toolbar is created first, but when there is no head dataset the method returns
        // null instead of that toolbar.
        CtbUIToolbarImpl ret = CtbUIToolbarImpl.create(aToolbarId);
        DstDataset oHead = aManagerContext.getHead();
        if (oHead == null) {
            return null;
        }
        CfContent instance = oHead.getAdaptation();
        ExtendedValidationSummary extendedSummary = instance.getDataset().vfrSummary();
        boolean validationAllowed = aBuilder.getSession().getPermissions()
            .getInstanceActionPermissionForService(ServiceKey.VALIDATION, aManagerContext.getHead().getAdaptation()).isEnabled();

        if (instance.hasSevereError()) {
            validationAllowed = false;
        }
        HesSessionSelection selection = aManagerContext.getHesSessionSelection();
        if (validationAllowed) {
            // The validate button appears only when the stored result may be out of date. It reads
            // Validate for a dataset that has never been validated and Revalidate otherwise; for
            // example, a dataset validated once and then edited gets Revalidate.
            if (extendedSummary.isValidationResultPotentiallyOutOfDate()) {
                // The link targets the validation service's waiting step and carries the current
                // category, data space and dataset from the session selection.
                String linkValidateWait = aBuilder.getLinkFactory().getLink(
                    UslValidation.validateOrRevalidateInstance_Wait,
                    selection.getFunctionalCategory(),
                    selection.getDataSpaceKey(),
                    selection.getDataSetReference());

                UserMessageRef label = UiMessages.get_Validation_Common_Action_Revalidate_Label();
                if (!extendedSummary.hasBeenValidated()) {
                    label = UiMessages.get_Validation_Common_Action_Validate_Label();
                }
                UIButtonSpecLink linkSpec = new UIButtonSpecLink(label, linkValidateWait);
                ret.addToolToTheLeft(linkSpec);
            }
            // The reset action is offered whenever validation is allowed, even when the result is
            // up to date.
            ret.addToolToTheLeft(getResetLink(aBuilder));
        }
        return ret;
    }

    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aManagerContext, UIBuilder aBuilder) {
        ManagerDisplayContext displayContext = aManagerContext.getDisplayContext();
        // The close button exists only when the display context requests it. It is marked as the
        // default button and placed as a back action.
        if (!displayContext.isDisplayingValidationCloseButton()) {
            return null;
        }
        UIFormBottomBarSpec ret = new UIFormBottomBarSpec();
        UIButtonSpec closeButton =
            new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(), MainEventNames.validation_close);
        closeButton.setDefaultButton(true);
        ret.addActionBack(closeButton);
        return ret;
    }
}
