/*
 * Static helpers that write HTML fragments for the data model publication pages, using what a
 * DataModelPublicationContext holds. One lists the datasets that the publication will refresh,
 * unless advanced publication is on. The other shows warnings: first those from data model
 * extensions, then the compiler warnings of the temporary model. Output goes straight into the
 * given UIBuilder, so each fragment appears where the caller invokes the helper.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaCompiler;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dma.datamodelextension.DmeExtensionHolder;
import com.valbenia.dma.persistence.DataModelValidationReport;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.validation.UIValidationReportDetails;
import com.valbenia.manager.core.validation.UIValidationReportDetailsForDataModelExtension;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.modeling.extensions.DataModelExtensionDeclaration;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationSpec;

import java.util.List;

public final class DmvUIDataModelPublication_utils {

	/**
	 * Writes nothing when advanced publication is active or when both lists are empty. Otherwise
	 * it emits one div holding a paragraph with a singular or plural message, followed by both
	 * lists, publication users first.
	 */
	protected static void displayDatasetsUsingDataModelInformation(
		final ManagerContext aManagerContext,
		final UIBuilder aBuilder,
		final DataModelPublicationContext aPublicationContext) {

		if (aPublicationContext.isAdvancedPublicationActivated()) {
			return;
		}

		// Get datasets
		final List<CfContent> dataSetsUsingPublication = aPublicationContext.getDataSetsUsingPublicationToUpdate();
		final List<CfContent> dataSetsUsingSchema = aPublicationContext.getDataSetsUsingXsdSchemaToUpdate();

		if (dataSetsUsingSchema.isEmpty() && dataSetsUsingPublication.isEmpty()) {
			return;
		}

		aBuilder.add_cr().add("<div>");

		// Both lists are counted together. For example, one dataset in each gives 2 and picks the
		// plural message with a line break, while a single dataset in total picks the singular
		// message and a non-breaking space, which keeps the list on the same line.
		int nbAdaptationsUsingSchema = dataSetsUsingPublication.size() + dataSetsUsingSchema.size();

		aBuilder.add("<p>");

		if (nbAdaptationsUsingSchema == 1) {
			aBuilder.add(DMAMessages.get_Dma_Service_GenerateModel_Adaptations_Refresh_One()).add("&nbsp;");

		} else {
			aBuilder.add(DMAMessages.get_Dma_Service_GenerateModel_Adaptations_Refresh_Many()).add("<br/>");
		}

		// Both lists go through the same rendering call with the flag set to true, and a new form
		// instance is created for each call.
		new DmvUIDataModelPublication_publish_form().displayAdaptationListUsingDataModel(
			aBuilder,
			dataSetsUsingPublication,
			true);

		new DmvUIDataModelPublication_publish_form().displayAdaptationListUsingDataModel(
			aBuilder,
			dataSetsUsingSchema,
			true);

		aBuilder.add("</p>");
		aBuilder.add_cr().add("</div>");
	}

	/**
	 * Extension messages are checked first, so they sit above the compiler warnings and still
	 * appear when there is no temporary model.
	 */
	protected static void displayDataModelWarnings(
		final ManagerContext aManagerContext,
		final UIBuilder aBuilder,
		final DataModelPublicationContext dataModelPublicationContext) {

		// Analyze extension messages
		displayExtensionsMessages(aManagerContext, aBuilder, dataModelPublicationContext);

		final Schema tmpModel = dataModelPublicationContext.getTmpModel();
		// Without a temporary model there is no schema compiler to query, so only the extension
		// messages, if any, are shown.
		if (tmpModel == null) {
			return;
		}

		// Analyze data model warnings
		final SchemaCompiler schemaCompiler = tmpModel.getSchemaCompiler();
		if (!schemaCompiler.hasWarnings()) {
			return;
		}

		// Display them
		aBuilder.add("<h3>");
		aBuilder.add(DMAMessages.get_Dma_Service_GenerateModel_Warnings());
		aBuilder.add("</h3>");
		final UIValidationReportDetails report = new UIValidationReportDetails(aManagerContext, aBuilder);
		report.addCompilationMessages(
			schemaCompiler.getReport(),
			Severity.WARNING,
			aBuilder,
			aManagerContext,
			false);
	}

	/**
	 * Fetches the data model's validation report with the AS_IS refresh policy. It then prints one
	 * heading and a titled section for each extension whose own report holds warnings or anything
	 * more severe.
	 */
	private static void displayExtensionsMessages(
		final ManagerContext aManagerContext,
		final UIBuilder aBuilder,
		final DataModelPublicationContext dataModelPublicationContext) {
		final DmpModel dataModel = dataModelPublicationContext.getDataModel();

		final ValidationSpec spec = new ValidationSpec();
		spec.setRefreshPolicy(ValidationSpec.RefreshPolicy.AS_IS);
		final DataModelValidationReport validationReport = dataModel
			.getValidationReport(spec, aManagerContext.getSession());

		// The global check skips the heading when no extension has a warning or worse. The loop
		// below still filters each extension on its own.
		if (!validationReport.hasExtensionsWithItemsOfSeverityOrMore(Severity.WARNING)) {
			return;
		}

		// Header
		aBuilder.add("<h3>");
		aBuilder.add(DMAMessages.get_DataModel_Validation_Report_ExtensionsWithNoBlockingMessages());
		aBuilder.add("</h3>");

		final UIValidationReportDetailsForDataModelExtension uiReport = new UIValidationReportDetailsForDataModelExtension(
			dataModel.getAdaptation(),
			aManagerContext,
			aBuilder);

		final List<DmeExtensionHolder> dataModelExtensions = dataModel.getDataModelExtensions();
		for (DmeExtensionHolder extension : dataModelExtensions) {
			final ValidationReport extensionReport = validationReport
				.getExtensionValidationReport(extension.getKey());
			// An extension is skipped when it has no report, nothing at WARNING or above, or no
			// declaration, so the heading can stand over fewer sections than there are extensions
			// with warnings.
			if (extensionReport == null || !extensionReport.hasItemsOfSeverityOrMore(Severity.WARNING)) {
				continue;
			}

			final DataModelExtensionDeclaration declaration = extension.getDeclaration();
			if (declaration == null) {
				continue;
			}
			// The extension's dataset is turned into CfContent, which serves both for its display
			// label and for rendering its report details.
			final CfContent extensionInstance = AdaptationBridge.toCfContent(extension.getDataset());
			aBuilder.add("<h4> ");
			final String extensionLabel = aBuilder.getDisplayPolicy().getAdaptationLabelOrName(extensionInstance);
			// The label is placed into the localized title through addSafeInnerHTML rather than
			// plain add.
			aBuilder.addSafeInnerHTML(UiMessages.get_Validation_Report_DataModel_Extension_Title(extensionLabel));
			aBuilder.add_cr().add("</h4>");

			uiReport.doResponseForInstance(extensionInstance, aManagerContext, aBuilder);
		}
	}
}
