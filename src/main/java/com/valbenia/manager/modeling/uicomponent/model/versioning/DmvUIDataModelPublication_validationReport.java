/*
 * Abstract base for publication forms that show a schema validation report, built on the workspace
 * form component. Subclasses call addSchemaValidationReport to render a schema's compiler results
 * inside a styled container. The base also fixes the form title and the documentation link to the
 * publish page. Its footer carries a single Close back action.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.validation.UIValidationReportDetails;
import com.valbenia.manager.data.uicomponent.UIDataCSSConstants;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;

public abstract class DmvUIDataModelPublication_validationReport extends UIAbstractFormComponentInWorkspace {

	/**
	 * Puts two explanatory paragraphs and the compiler's report inside a div carrying both the
	 * text-container and dataset-validation-report CSS classes. The closing tag is written last,
	 * so everything the report renders lands within that div.
	 */
	protected final void addSchemaValidationReport(
		final Schema aSchema,
		final ManagerContext managerContext,
		final UIBuilder builder) {

		// SCHEMA ANALYSIS
		builder
			.add_cr()
			.add("<div class=\"" + UICSSClasses.CONTAINER_WITH_TEXT + " " + UIDataCSSConstants.DATASET_VALIDATION_REPORT
				+ "\">");

		builder.add_cr().add("<p>");
		builder.add(DMAMessages.get_Dma_Service_GenerateModel_Errors_Subtitle());
		builder.add("</p>");

		builder.add_cr().add("<p>");
		builder.add(DMAMessages.get_Dma_Service_GenerateModel_Errors_Bottom());
		builder.add("</p>");

		final UIValidationReportDetails report = new UIValidationReportDetails(managerContext, builder);

		// The report is built from the schema's compiler, with every display flag passed as false.
		report.doResponseForSchema(
			aSchema.getSchemaCompiler(),
			managerContext,
			builder,
			false,
			false,
			false,
			false);

		builder.add("</div>");
	}

	/**
	 * Ignores doEscapeHTML and the builder, returning the same localized publication title every
	 * time.
	 */
	@Override
	protected UIFormLabelSpec getTitle(
		final ManagerContext managerContext,
		final UIBuilder builder,
		final boolean doEscapeHTML) {
		return new UIFormLabelSpec(DMAMessages.get_Dma_Service_GenerateModel_Title());
	}

	@Override
	protected LinkToDocumentation getLinkToDocumentation(final DocumentationContext documentationContext) {
		return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_PUBLISH;
	}

	/**
	 * The Close button links to the current instance, returning the user there, and is registered
	 * as the back action. The method is final, so subclasses keep this footer.
	 */
	@Override
	protected final UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext managerContext, final UIBuilder builder) {
		final UIFormBottomBarSpec footer = new UIFormBottomBarSpec();

		final HesLinkFactory linkFactory = builder.getLinkFactory();
		final String requestLink = linkFactory.getLink(managerContext.getCurrentInstance());
		final UIButtonSpec close = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(), requestLink);

		footer.addActionBack(close);
		return footer;
	}
}
