/*
 * Stores the size of an incremental-search selector's pop-up in the session form settings, keyed
 * by the schema path of the selector's node, where ISSAjaxFetcher's addPanelSize reads it back as
 * fixedWidth and fixedHeight. doAjaxResponse parses the component index, width and height from the
 * request, finds the component in the session and writes both values.
 */
package com.valbenia.manager.core.uicomponent.facetenumeration;

import com.onwbp.base.schema.definition.TNode;
import com.onwbp.boot.VM;
import com.onwbp.core.session.UserSession_FSM_Utils;
import com.onwbp.core.session.settings.FormSettings;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.UIIncrementalSearchSelector;
import com.onwbp.front.Dispatcher;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;

/**
 * This XML Ajax service is used to save the width and height of a pop-up open by an
 * incremental selector search.
 */
public final class ISSSaveSizeHandler extends UIAjaxXmlResponse {

	/**
	 * Returns null when the width is absent. A non-numeric value sends a 400 with the drop-down
	 * message, logs the error and returns null; parseHeight follows the same pattern.
	 */
	private Integer parseWidth(UIBuilder builder) {
		String widthStr =
				builder.getOptionalRequestParameterValue(MainParameterNames.iss_popupWidth.getName());
		Integer width = null;
		if (widthStr != null) {
			try {
				width = Integer.parseInt(widthStr);
			} catch (NumberFormatException ex) {
				builder.sendError(
						400,
						builder.getMessageLocalized(ComponentsMessages.get_Enumeration_OpenDropDownList()));
				VM.log.frontEndError(
						"AjaxFacetEnumeration: Exception when getting options",
						new IllegalArgumentException(
								"Incorrect format of parameter "
										+ MainParameterNames.iss_popupWidth.getName()),
						builder);
				return null;
			}
		}
		return width;
	}
	
	private Integer parseHeight(UIBuilder builder) {
		String heightStr =
				builder.getOptionalRequestParameterValue(MainParameterNames.iss_popupHeight.getName());
		Integer height = null;
		if (heightStr != null) {
			try {
				height = Integer.parseInt(heightStr);
			} catch (NumberFormatException ex) {
				builder.sendError(
						400,
						builder.getMessageLocalized(ComponentsMessages.get_Enumeration_OpenDropDownList()));
				VM.log.frontEndError(
						"AjaxFacetEnumeration: Exception when getting options",
						new IllegalArgumentException(
								"Incorrect format of parameter "
										+ MainParameterNames.iss_popupHeight.getName()),
						builder);
				return null;
			}
		}
		return height;
	}

	/**
	 * Unlike width and height, the index is required: a missing parameter makes Integer.parseInt
	 * throw NumberFormatException. An absent or a malformed value therefore sends a 400, logs the
	 * error and returns null.
	 */
	private Integer parseAjaxComponentIndex(UIBuilder builder) {
		String ajaxComponentIndexStr =
				builder.getOptionalRequestParameterValue(MainParameterNames.ajaxComponentIndex.getName());
		int ajaxComponentIndex = -1;
		try {
			ajaxComponentIndex = Integer.parseInt(ajaxComponentIndexStr);
		} catch (NumberFormatException ex) {
			builder.sendError(
					400,
					builder.getMessageLocalized(ComponentsMessages.get_Enumeration_GetValues_Error()));
			VM.log.frontEndError(
					"AjaxFacetEnumeration: Exception when getting options",
					new IllegalArgumentException(
							"Incorrect format of parameter "
									+ MainParameterNames.ajaxComponentIndex.getName()),
					builder);
			return null;
		}
		return ajaxComponentIndex;
	}
	
	@Override
	protected void doAjaxResponse(ManagerContext managerContext, UIBuilder builder) {
		// Names the page in the session FSM history that holds the component, as in
		// ISSAjaxFetcher.
		String pageIndexInFsmHistory = builder
				.getOptionalRequestParameterValue(Dispatcher.CSRFToken);
		
		Integer ajaxComponentIndex = parseAjaxComponentIndex(builder);
		// the error has already been sent
		if (ajaxComponentIndex == null) {
			return;
		}
		// A null width or height from parsing is passed on to the form settings as it is.
		Integer width = parseWidth(builder);
		Integer height = parseHeight(builder);
		
		UIComponent currentComponent = UserSession_FSM_Utils.getAjaxComponent(
				ajaxComponentIndex.intValue(), 
				pageIndexInFsmHistory, 
				builder);
		
		UIIncrementalSearchSelector currentISS = (UIIncrementalSearchSelector) currentComponent;
		TNode currentTNode = currentISS.getAssociatedTNode();
		
		// The settings belong to the session, so the stored size is keyed only by schema path and
		// is what later fetches for that path return.
		FormSettings settings = builder.getSession().getFormSettings();
		settings.setComboBoxWidth(currentTNode.getPathInSchema(), width);
		settings.setComboBoxHeight(currentTNode.getPathInSchema(), height);
		
	}

}
