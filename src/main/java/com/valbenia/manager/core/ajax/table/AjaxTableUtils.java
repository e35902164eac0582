/*
 * Static helpers for the table AJAX handlers. Two of them read popup-opening options from the
 * table's tabular view customizer and treat a missing customizer as no popup and no extra
 * parameters. The third resolves the table named in the request into a configured AjaxTabularView,
 * and sends the HTTP error itself when it cannot.
 */
package com.valbenia.manager.core.ajax.table;

import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIAssociationNode;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.table.AjaxTabularView;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.view.TabularViewCustomizationSpec;
import com.valbenia.ui.view.TabularViewCustomizerBridge;

import java.util.Map;

public final class AjaxTableUtils {


	/**
	 * Returns false when the views context has no customizer spec; otherwise the bridge decides.
	 */
	public static boolean isOpeningRecordInPopup(TableManagerContext pTableManagerContext) {
		TabularViewCustomizationSpec specCustomizedTabularView = pTableManagerContext.getViewsContext().getTabularViewCustomizerSpec();
		if(specCustomizedTabularView==null) {
			return false;
		}
		return TabularViewCustomizerBridge.isOpeningRecordInPopup(specCustomizedTabularView);
	}

	/**
	 * Returns null rather than an empty map when no customizer spec exists, so callers must check
	 * before iterating.
	 */
	public static Map<String,String> getOpeningRecordAdditionalParameters(TableManagerContext pTableManagerContext) {
		TabularViewCustomizationSpec specCustomizedTabularView = pTableManagerContext.getViewsContext().getTabularViewCustomizerSpec();
		if(specCustomizedTabularView==null) {
			return null;
		}
		return TabularViewCustomizerBridge.getOpeningRecordAdditionalParameters(specCustomizedTabularView);
	}

	/**
	 * Get the AjaxTabularView from the 'tableName' parameter.
	 * An error response is sent and null is returned if there is a problem.
	 * 
	 * @param managerContext
	 * @param pUiBuilder
	 * @return the AjaxTabularView or null if there is a problem (an error response is already sent: just return)
	 */
	public static AjaxTabularView getAjaxTabularViewFromTableNameParameter(ManagerContext managerContext, UIBuilder pUiBuilder) {
		// Only null is rejected here; an empty name goes on to the table lookup and, if it matches
		// nothing, gets the 404 below.
		String tableName = pUiBuilder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_TABLE_NAME);
		if (tableName == null) {
			pUiBuilder.sendError(400, pUiBuilder.getMessageLocalized(UiMessages.get_Table_Error_TableNameParameterMissing()));
			VM.log.frontEndError("AjaxTableFetcher: Missing tableName parameter", pUiBuilder);
			return null;
		}
		
		// Get SncSpecificParameter (not null if association service call)
		MdwWidget widget = null;
		// Widget and component index both stay null unless the request carries an association
		// parameter, and the widget can still be null if no origin node is found.
		Integer ajaxComponentIndex = null;
		SncSpecificParameter sncSpecificParameter = SncSpecificParameter.Helper.getParameter(pUiBuilder);
		if (sncSpecificParameter != null) {
			ajaxComponentIndex = sncSpecificParameter.getComponentIndex();
			UIAssociationNode associationNode = SncSpecificParameter.Helper.getOriginComponent(pUiBuilder);
			if (associationNode != null) {
				widget = associationNode.getWidget();
			}
		}
		
		TableManagerContext tableManagerContext = managerContext.getTableManagerContext(tableName);
		if (tableManagerContext == null) {
			// An unknown table name answers 404, unlike the 400 sent for a missing name.
			pUiBuilder.sendError(404, pUiBuilder.getMessageLocalized(UiMessages.get_Table_Error_TableNotFound()));
			VM.log.frontEndError("AjaxTableFetcher: Table with name '" + tableName + "' not found", pUiBuilder);
			return null;
		}
		
		AjaxTabularView tabularView = new AjaxTabularView(tableName, tableManagerContext);
		// Edition mode follows whether the grid edit service is the one selected in the manager
		// context.
		tabularView.setEditionMode(managerContext.isGridEditServiceSelected());
		tabularView.setWidget(widget, ajaxComponentIndex);
		
		return tabularView;
	}

}
