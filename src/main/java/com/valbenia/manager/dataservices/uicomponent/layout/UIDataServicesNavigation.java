/*
 * Builds the data services navigation tree as a nested HTML list and schedules a YUI script that
 * renders that markup as a tree once the DOM is ready. addNavigationTree opens a named JavaScript
 * function, writes the outer list, has each section method append its own balanced list item in a
 * fixed order, then closes the function and passes its name to the DOM-ready handler. Each section
 * builds its selected CSS classes from the session's icon brightness settings and adds them when
 * the data services context reports that section's WSDL type as active. Section links raise
 * dataServicesTree_select with a WSDLType value. Lineage, directory, administration and custom
 * sections may be left out, depending on stored data, session permissions or configured services.
 */
package com.valbenia.manager.dataservices.uicomponent.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.dataservices.util.wsdl.DataLineage_1_0;
import com.valbenia.i18n.manager.UIDataServicesMessages;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractNavigationComponent;
import com.valbenia.manager.dataservices.context.DataServicesContext;
import com.valbenia.manager.dataservices.fsm.DataServicesEventNames;
import com.valbenia.manager.dataservices.fsm.DataServicesParameterNames;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UILabelRenderersHelper;

public final class UIDataServicesNavigation extends UIAbstractNavigationComponent {


	@Override
	protected void addNavigationTree(ManagerContext ctx, UIBuilder uiBuilder) {
		DataServicesContext svcContext = ctx.getDataServicesContext();
		// The function name is the tree div id plus a fixed suffix, and the onDOMReady call below
		// must use the same name. For a div id "nav" the function would be "nav_JSToExecute".
		String sJSFunction = UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE + "_JSToExecute";
		uiBuilder.addJS("function ").addJS(sJSFunction).addJS("() {");
		// Every section method must leave its li tags balanced, or this closing ul would end up
		// inside a section's item.
		uiBuilder.add("<ul>");
		// The call order here sets the order of sections in the tree: data, dataspace, workflow,
		// lineage, directory, administration, custom.
		addDataWSDL(svcContext, uiBuilder);
		addDataSpace(svcContext, uiBuilder);
		addWorkflow(svcContext, uiBuilder);
		addLineage(ctx, svcContext, uiBuilder);
		addDirectory(svcContext, uiBuilder);
		addAdministration(svcContext, uiBuilder);
		addCustomWebServices(svcContext, uiBuilder);
		uiBuilder.add("</ul>");
		uiBuilder.addJS("}"); // Ends function
		// The handler receives the tree div id and the function written above, so the function
		// runs only after the page markup exists.
		uiBuilder.addJS( "YAHOO.util.Event.onDOMReady(ebx_displayYUITreeFromMarkup, {treeDivId:\"" )
					.addJS( UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE )
					.addJS( "\", fn:" ).addJS(sJSFunction).addJS( "});" );
	}

	/**
	 * Writes nothing unless the lineage dataspace, its dataset and the profiles table all exist
	 * and a request on that table returns at least one row. When history is displayed, it nests a
	 * history table node and possibly a record node under the lineage node.
	 */
	private void addLineage(ManagerContext ctx, DataServicesContext svcContext, UIBuilder uiBuilder) {

		// Display node
		final AdaptationHome dataSpace = uiBuilder.getRepository().lookupHome(DataLineageHomeSpec.BRANCH);
		// Dataspace not found
		if (dataSpace == null) {
			return;
		}

		final Adaptation dataSet = dataSpace.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE);
		if (dataSet == null) {
			return;
		}
		final AdaptationTable table = dataSet.getTable(DataLineage_1_0._Lineage_Profiles.getPathInSchema());
		if (table == null) {
			return;
		}
		// The request result is closed here, before any markup is written; only its emptiness is
		// used.
		try (RequestResult rs = table.createRequestResult(null)) {
			// Checks nothing authorized
			if (rs.isEmpty()) {
				return;
			}
		}

		// The leading and trailing spaces keep these classes apart from the class written before
		// them and from the closing quote.
		final String selectedClassNames = " " + UICSSCatalog.SELECTED + " "
				+ ctx.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS();
		// The expanded and selected states come from two separate flags. The node expands when the
		// history type is active, and it is marked selected when the lineage type is active.
		uiBuilder.add("<li class=\"")	
		.add(svcContext.isLineageHistoryWSDL() ? "expanded " : "")
		.add(UICSSCatalog.MODEL.DOMAIN)
		.add(svcContext.isLineageWSDL() ? selectedClassNames : "")
		.add("\">");

		uiBuilder.add("<div><a href=\"") //$NON-NLS-1$
		.add(uiBuilder.getRequestLink(
				DataServicesEventNames.dataServicesTree_select, 
				DataServicesParameterNames.WSDLType, 
				"lineage")) //$NON-NLS-1$
		.add("\">") //$NON-NLS-1$
		.add(UIDataServicesMessages.get_Ds_Lineage())
		.add("</a></div>"); //$NON-NLS-1$

		// Display history node
		if (svcContext.isDisplayingHistory()) {
			// This one flag decides both whether the history table node is marked selected and
			// whether a record child node is drawn under it.
			final boolean canBeRecord = ctx.getHesSessionSelection().isRecordSelected();

			uiBuilder.add("<ul>");
			uiBuilder.add("<li class=\"expanded ").add(UICSSCatalog.MODEL.TABLE);
			// The table is only marked as selected when no record is selected
			uiBuilder.add(svcContext.isLineageHistoryWSDL() && !canBeRecord ? selectedClassNames : "");
			uiBuilder.add("\">");

			HesSessionSelection hesContext = ctx.getHesSessionSelection();
			HesLinkFactory hesLinkFactory = uiBuilder.getLinkFactory();
			// This link opens the history table's values in the lineage dataset under the current
			// functional category, instead of raising dataServicesTree_select like the other
			// nodes.
			String tableNavigationLink = hesLinkFactory.getLink(
					hesContext.getFunctionalCategory(),
					DataLineageHomeSpec.BRANCH,
					DataLineageHomeSpec.INSTANCE,
					CfContentType.VALUES,
					DataLineage_1_0._Lineage_History.getPathInSchema().format()
					);
			uiBuilder.add("<div><a href=\"") //$NON-NLS-1$
			.add(tableNavigationLink)
			.add("\">") //$NON-NLS-1$
			.add(UIDataServicesMessages.get_Ds_Lineage_History())
			.add("</a></div>"); //$NON-NLS-1$

			if (canBeRecord) {
				// The record label comes from the content occurrence held by the table manager
				// context.
				CfOccurrence recordOcc = ctx.getTableManagerContext().getContentOccurrence();
				// The appender collects the label's HTML and JavaScript separately, so the two
				// parts can go to different outputs below.
				UIRichComponentAppender builder = new UIRichComponentAppender();
				UILabelRenderersHelper.getInstance().appendOccurrenceLabel(recordOcc, uiBuilder, builder);

				uiBuilder.add("<ul>");
				// The div is opened and closed inside the li, which keeps the two tags
				// balanced in this output.
				uiBuilder.add("<li class=\"expanded ").add(UICSSCatalog.MODEL.RECORD).add(" ");
				uiBuilder.add(selectedClassNames);
				uiBuilder.add("\"><div>").add(builder.getHTML()).add("</div></li>"); //$NON-NLS-1$
				uiBuilder.add("</ul>");
				// The label's script is added only after its HTML has been written into the record
				// node.
				uiBuilder.addJS(builder.getJS());
			}

			// These close the history li and its ul, which leaves the lineage li open for the
			// closing tag below.
			uiBuilder.add("</li>");
			uiBuilder.add("</ul>");
		}

		uiBuilder.add("</li>"); //$NON-NLS-1$
	}

	/**
	 * Unlike lineage, directory, administration and custom, this section has no permission or data
	 * check, so it is always written.
	 */
	private void addWorkflow(DataServicesContext svcContext, UIBuilder uiBuilder) {
		// The manager context is taken from the builder because only the data services context is
		// passed in.
		ManagerContext ctx = ManagerContext.getManagerContext(uiBuilder);
		final String selectedClassNames = " " + UICSSCatalog.SELECTED + " "
				+ ctx.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS();
		uiBuilder.add("<li class=\"expanded ").add(UICSSCatalog.MODEL.DOMAIN).add(svcContext.isWorkflowWSDL() ? selectedClassNames : "").add("\">");

		uiBuilder.add("<div><a href=\"") //$NON-NLS-1$
		.add(uiBuilder.getRequestLink(
				DataServicesEventNames.dataServicesTree_select, 
				DataServicesParameterNames.WSDLType, 
				"workflow")) //$NON-NLS-1$
		.add("\">") //$NON-NLS-1$
		.add(UIDataServicesMessages.get_Ds_Workflow())
		.add("</a>"); //$NON-NLS-1$
		uiBuilder.add("</div></li>"); //$NON-NLS-1$
	}




	/**
	 * Follows the same pattern as workflow and is always written, with "dataSpace" as the WSDLType
	 * value.
	 */
	private void addDataSpace(DataServicesContext svcContext, UIBuilder uiBuilder) {
		ManagerContext ctx = ManagerContext.getManagerContext(uiBuilder);
		final String selectedClassNames = " " + UICSSCatalog.SELECTED + " "
				+ ctx.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS();
		uiBuilder.add("<li class=\"expanded ").add(UICSSCatalog.MODEL.DOMAIN).add(svcContext.isDataSpaceWSDL() ? selectedClassNames : "").add("\">");

		uiBuilder.add("<div><a href=\"") //$NON-NLS-1$
		.add(uiBuilder.getRequestLink(
				DataServicesEventNames.dataServicesTree_select, 
				DataServicesParameterNames.WSDLType, 
				"dataSpace")) //$NON-NLS-1$
		.add("\">") //$NON-NLS-1$
		.add(UIDataServicesMessages.get_Ds_DataSpace())
		.add("</a>"); //$NON-NLS-1$
		uiBuilder.add("</div></li>"); //$NON-NLS-1$
	}

	private void addCustomWebServices(DataServicesContext svcContext, UIBuilder uiBuilder) {
		// An empty custom service nomenclature means no custom section is written at all.
		if (svcContext.getCustomServiceNomenclature().getSize() == 0) {
			return;
		}
		ManagerContext ctx = ManagerContext.getManagerContext(uiBuilder);
		final String selectedClassNames = " " + UICSSCatalog.SELECTED + " "
				+ ctx.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS();
		uiBuilder.add("<li class=\"expanded ").add(UICSSCatalog.MODEL.DOMAIN).add(svcContext.isCustomWSDL() ? selectedClassNames : "").add("\">");

		uiBuilder.add("<div><a href=\"") //$NON-NLS-1$
		.add(uiBuilder.getRequestLink(
				DataServicesEventNames.dataServicesTree_select, 
				DataServicesParameterNames.WSDLType, 
				"custom")) //$NON-NLS-1$
		.add("\">") //$NON-NLS-1$
		.add(UIDataServicesMessages.get_Ds_Custom())
		.add("</a>"); //$NON-NLS-1$
		uiBuilder.add("</div></li>"); //$NON-NLS-1$
	}

	private void addDirectory(DataServicesContext svcContext, UIBuilder uiBuilder) {
		ManagerContext ctx = ManagerContext.getManagerContext(uiBuilder);
		final String selectedClassNames = " " + UICSSCatalog.SELECTED + " "
				+ ctx.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS();
		// The selected classes are built before this check, and a hidden default directory
		// permission then skips the whole section.
		if (ctx.getSessionPermissions().getGlobalPermissionToDefaultDirectory().isHidden()) {
			return;
		}
		uiBuilder.add("<li class=\"expanded ").add(UICSSCatalog.MODEL.DOMAIN).add(svcContext.isDirectoryWSDL() ? selectedClassNames : "").add("\">");

		uiBuilder.add("<div><a href=\"") //$NON-NLS-1$
		.add(uiBuilder.getRequestLink(
				DataServicesEventNames.dataServicesTree_select, 
				DataServicesParameterNames.WSDLType, 
				"directory")) //$NON-NLS-1$
		.add("\">") //$NON-NLS-1$
		.add(UIDataServicesMessages.get_Ds_Directory())
		.add("</a>"); //$NON-NLS-1$
		uiBuilder.add("</div></li>"); //$NON-NLS-1$
	}

	private void addAdministration(DataServicesContext svcContext, UIBuilder uiBuilder) {
		ManagerContext ctx = ManagerContext.getManagerContext(uiBuilder);
		final String selectedClassNames = " " + UICSSCatalog.SELECTED + " "
				+ ctx.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS();
		// Only read-write permission shows this section. A read-only or hidden permission leaves
		// it out.
		if (!ctx.getSessionPermissions().getGlobalPermissionToAdministrationManagement().isReadWrite()) {
			return;
		}

		uiBuilder.add("<li class=\"expanded ").add(UICSSCatalog.MODEL.DOMAIN).add(svcContext.isAdministrationWSDL() ? selectedClassNames : "").add("\">");

		uiBuilder.add("<div><a href=\"") //$NON-NLS-1$
		.add(uiBuilder.getRequestLink(
				DataServicesEventNames.dataServicesTree_select, 
				DataServicesParameterNames.WSDLType, 
				"administration")) //$NON-NLS-1$
		.add("\">") //$NON-NLS-1$
		.add(UIDataServicesMessages.get_Ds_Administration())
		.add("</a>"); //$NON-NLS-1$
		uiBuilder.add("</div></li>"); //$NON-NLS-1$
	}

	/**
	 * This is the first section in the tree and is always written, with "data" as the WSDLType
	 * value.
	 */
	private void addDataWSDL(DataServicesContext svcContext, UIBuilder uiBuilder) {
		ManagerContext ctx = ManagerContext.getManagerContext(uiBuilder);
		final String selectedClassNames = " " + UICSSCatalog.SELECTED + " "
				+ ctx.getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS();
		uiBuilder.add("<li class=\"expanded ").add(UICSSCatalog.MODEL.DOMAIN).add(svcContext.isDataWSDL() ? selectedClassNames : "").add("\">");

		uiBuilder.add("<div><a href=\"") //$NON-NLS-1$
		.add(uiBuilder.getRequestLink(
				DataServicesEventNames.dataServicesTree_select, 
				DataServicesParameterNames.WSDLType, 
				"data")) //$NON-NLS-1$
		.add("\">") //$NON-NLS-1$
		.add(UIDataServicesMessages.get_Ds_Data())
		.add("</a>"); //$NON-NLS-1$
		uiBuilder.add("</div></li>"); //$NON-NLS-1$
	}




	@Override
	protected void addNavigationHeader(final ManagerContext context, UIBuilder uiBuilder) {
		// The header is the selected functional category's label in the builder's locale.
		uiBuilder.add_cr().add("<h2>");
		uiBuilder.add(context.getSelectedFunctionalCategory().getLabel(uiBuilder.getLocale()));
		uiBuilder.add("</h2>");

	}

	@Override
	protected void addNavigationSubHeader(ManagerContext context, UIBuilder uiBuilder) {
		// Nothing
	}



	@Override
	protected boolean hasSubHeader(ManagerContext context, UIBuilder uiBuilder) {
		// Returning false matches the empty addNavigationSubHeader above.
		return false;
	}

}
