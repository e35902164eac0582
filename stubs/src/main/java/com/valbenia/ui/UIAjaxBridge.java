// Stand-in for the host's UIAjaxBridge: only the members this module calls.
package com.valbenia.ui;

public class UIAjaxBridge
{
	public static com.valbenia.ui.UIAjaxContext createAjaxContextForUIBean(com.onwbp.core.ui.UIBuilder aBuilder, com.onwbp.core.session.AbstractManagerContext aManagerContext, com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder aDocumentBuilder, com.onwbp.base.schema.definition.TSchemaAjaxSpecification anAjaxSpecification)
	{
		return null;
	}

	public static com.valbenia.ui.UIAjaxContext createAjaxContextForUIForm(com.onwbp.core.ui.UIBuilder aBuilder, com.onwbp.core.session.AbstractManagerContext aManagerContext, com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder aDocumentBuilder, com.onwbp.base.repository.Module aModule)
	{
		return null;
	}

	public static com.valbenia.ui.UIAjaxContext createAjaxContextForUIService(com.valbenia.service.ServiceContext aServiceContext, com.onwbp.core.ui.UIBuilder aBuilder, com.onwbp.core.session.AbstractManagerContext aManagerContext, com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder aDocumentBuilder)
	{
		return null;
	}

	public static com.valbenia.ui.UIAjaxContext createAjaxContextForUserService(com.onwbp.core.ui.UIBuilder aBuilder, com.onwbp.core.session.AbstractManagerContext aManagerContext, com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder aDocumentBuilder, com.onwbp.base.repository.Module aModule)
	{
		return null;
	}
}
