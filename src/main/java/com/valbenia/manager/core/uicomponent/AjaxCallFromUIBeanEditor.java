/*
 * Answers an AJAX call from a bean editor with an XML document. It reads the component name from
 * the request and looks up that AJAX specification in the schema of the current adaptation tree.
 * It then hands the call to AjaxCallUtil with a context built for the bean. A missing name or an
 * unknown component each writes an error document instead and stops.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TSchemaAjaxSpecification;
import com.onwbp.core.ui.ContentTypeUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpResponseForManager;
import com.valbenia.ui.UIAjaxBridge;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIHttpConstants;

/**
 * Returns the result of an XML AJAX call from the UIBeanEditor that declared the AJaX call.
 */
public class AjaxCallFromUIBeanEditor extends UIHttpResponseForManager
{
	public String getContentType(
		UIBuilder aBuilder)
	{
		// XML is the content type because every branch of doManagerResponse writes the string of
		// an AjaxResponseDocumentBuilder.
		return ContentTypeUtils.XML;
	}

	@Override
	public void doManagerResponse(
		ManagerContext aManagerContext,
		UIBuilder aBuilder)
	{
		final String ajaxComponentName = aBuilder.getOptionalRequestParameterValue(
			UIHttpConstants.AJAX_COMPONENT_NAME.getName());

		final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
		// An empty or absent parameter cannot be resolved, so the schema lookup is never
		// attempted.
		if (StringUtils.isEmpty(ajaxComponentName))
		{
			// Unexpected error
			responseBuilder.setErrorDocument(aBuilder.getMessageLocalized(UiMessages
				.get_UIAjaxComponent_Name_Undefined()), false);
			aBuilder.add(responseBuilder.getDocumentAsString());
			return;
		}

		final TSchemaAjaxSpecification ajaxSpec = aManagerContext.getAdaptationTree()
			.getSchema()
			.getAjaxComponent(ajaxComponentName);
		// Null means the schema declares no AJAX component under this name; the name is put into
		// the localized error text.
		if (ajaxSpec == null)
		{
			// Unexpected error
			responseBuilder.setErrorDocument(aBuilder.getMessageLocalized(UiMessages
				.get_UIAjaxComponent_Component_Undefined(ajaxComponentName)), false);
			aBuilder.add(responseBuilder.getDocumentAsString());
			return;
		}

		final UIAjaxComponent ajaxComponent = ajaxSpec.getAjaxComponent();

		// Create the Ajax context to be passed to the callbacks.
		final UIAjaxContext response = UIAjaxBridge.createAjaxContextForUIBean(
			aBuilder,
			aManagerContext,
			responseBuilder,
			ajaxSpec);

		// The same responseBuilder is held by the context and passed here, so callbacks and the
		// final output share one document.
		AjaxCallUtil.doAjaxResponse(ajaxComponent, response, responseBuilder, aBuilder);
	}
}
