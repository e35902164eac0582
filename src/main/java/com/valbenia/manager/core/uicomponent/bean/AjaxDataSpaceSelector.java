/*
 * Serves the AJAX request of the dataspace selector tree. It checks the requested display mode and
 * reads whether the current dataspace may be picked. It then builds a YUIBeanDataSpaceSelectorTree
 * that expands the requested tree line. An unknown mode yields only an error document.
 */
package com.valbenia.manager.core.uicomponent.bean;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.ui.UIHttpConstants;

/**
 * This java class returns an AJAX document to be parsed by the JS component <code>ebx_DataSpaceSelector</code>.
 */
public class AjaxDataSpaceSelector extends UIHttpXmlResponseForManager
{

	@Override
	public void doManagerResponse(
		ManagerContext aManagerContext,
		UIBuilder aBuilder)
	{
		final AjaxResponseDocumentBuilder documentBuilder = new AjaxResponseDocumentBuilder();

		String mode = aBuilder.getOptionalRequestParameterValue(MainParameterNames.DSS_mode.getName());
		// An absent mode defaults to all; any non-empty value other than the two known modes is
		// rejected below.
		if (StringUtils.isEmpty(mode))
		{
			mode = UIHttpConstants.HOMETREE_MODE_ALL;
		}
		else
		{
			if (!UIHttpConstants.HOMETREE_MODE_ALL.equals(mode) && !UIHttpConstants.HOMETREE_MODE_DATASPACEONLY.equals(mode))
			{
				documentBuilder.setErrorDocument(aBuilder.getMessageLocalized(ComponentsMessages.get_DataSpaceSelectorUIBean_ModeUndefined(mode)));
				aBuilder.add(documentBuilder.getDocumentAsString());
				return;
			}
		}

		final String isCurrentHomeSelectablePValue = aBuilder.getOptionalRequestParameterValue(MainParameterNames.DSS_isCurrentHomeSelectable.getName());
		boolean isCurrentHomeSelectable = true;
		if (!StringUtils.isEmpty(isCurrentHomeSelectablePValue))
		{
			// Boolean.valueOf gives true only for "true", ignoring case, so any other non-empty
			// text makes the current dataspace unselectable.
			isCurrentHomeSelectable = Boolean.valueOf(isCurrentHomeSelectablePValue);
		}

		// UIDataSpaceSelector sends its input id as the tree name; the tree uses it to rebuild the
		// JS variable name in its links.
		final String treeName = aBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_treeName.getName());
		final AjaxResponseDocumentBuilder ajaxBuilder = new AjaxResponseDocumentBuilder();
		final YUIBeanDataSpaceSelectorTree homeTree = new YUIBeanDataSpaceSelectorTree(
			treeName,
			UILayoutConstants.NAVIGATION.DIV_NAVIGATION_TREE,
			mode,
			isCurrentHomeSelectable,
			aManagerContext,
			aBuilder);
		// The tree line is built into ajaxBuilder; documentBuilder serves only the mode error
		// above.
		homeTree.expandTreeLine(ajaxBuilder, aManagerContext, aBuilder);
	}

}
