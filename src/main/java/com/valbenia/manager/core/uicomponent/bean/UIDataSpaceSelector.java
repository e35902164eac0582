/*
 * Bean editor for a field whose value is a formatted dataspace key. Display mode prints the
 * dataspace label, with a snapshot icon for versions. Edit mode writes a label input, a toggle
 * button and a hidden input, and registers an ebx_dataSpaceSelector JS object whose URL targets
 * the tree's AJAX event. Both modes then add an error or warning when the key does not resolve or
 * the dataspace is closed, and validateInput rejects empty or unknown keys. mode and
 * isCurrentHomeSelectable are set through setters and reach the tree as request parameters.
 */
package com.valbenia.manager.core.uicomponent.bean;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Bean to select the dataspace.
 */

public class UIDataSpaceSelector extends UIBeanEditor
{
	/**
	 * Returns the YUI variable name for a web element.
	 */

	public static String getSelectorVarNameForWebName(String webName)
	{
		// For a webName "x" this gives globalPrefix + "x_var"; YUIBeanDataSpaceSelectorTree calls
		// it with its tree name, so its links call the same JS variable that addSelectorForEdit
		// declares.
		return UICSSCatalog.globalPrefix + webName + "_var";
	}

	// Dataspace mode (all | dataspaceonly)
	private String mode = UIHttpConstants.HOMETREE_MODE_DATASPACEONLY;
	/**
	 * Sent to the tree as "true" or "false"; when false, the tree marks the dataspace whose key
	 * equals the selected home key as not selectable.
	 */
	private boolean isCurrentHomeSelectable = true;

	public void addForDisplay(
		UIResponseContext aResponse)
	{
		this.addSelectorForDisplay(aResponse);
		// Messages are added after the selector, so an error or warning renders below it.
		this.addMessages(aResponse);
	}

	public void addForEdit(
		UIResponseContext aResponse)
	{
		this.addSelectorForEdit(aResponse);
		this.addMessages(aResponse);
	}

	/** Add error/warning */
	private void addMessages(
		UIResponseContext aResponse)
	{
		// A node that already has errors gets no extra message here.
		if (aResponse.getValueContext().hasErrorsOnNode())
		{
			return;
		}

		final Object currentValue = aResponse.getValue();

		// A null value gets no message; an empty value is reported by validateInput instead.
		if (currentValue != null)
		{
			// Null covers both a key that does not parse and a key with no matching dataspace in
			// the repository.
			final AdaptationHome adaptationHome = this.getAdaptationHome(aResponse);
			if (adaptationHome == null)
			{
				aResponse.add("<div class=\"").add(UICSSCatalog.ERROR).add("\">");
				aResponse.add(EbxMessages.get_DataSpaceSelectorUIBean_DataSpaceNotFound());
				aResponse.add("</div>");
				return;
			}
			// A closed dataspace only raises a warning, using the WARNING class rather than ERROR.
			if (!adaptationHome.isOpen())
			{
				aResponse.add("<div class=\"").add(UICSSCatalog.WARNING).add("\">");
				aResponse.add(EbxMessages.get_DataSpaceSelectorUIBean_DataSpaceClose());
				aResponse.add("</div>");
				return;
			}
		}
	}

	/**
	 * Display the dataspace selector row.
	 */
	private void addSelectorForDisplay(
		UIResponseContext aResponse)
	{
		final Object value = aResponse.getValue();
		if (value == null)
		{
			aResponse.add("");
			return;
		}
		final UIBuilder builder = UIContextBridge.getBuilder(aResponse);
		final DisplayPolicyImpl displayPolicy = builder.getDisplayPolicy();

		final AdaptationHome home = this.getAdaptationHome(aResponse);
		final String homeKeyAsString = (String) value;
		if (home == null)
		{
			// When the key does not resolve, the raw key text is shown, escaped by
			// addSafeInnerHTML.
			builder.add("<span>").addSafeInnerHTML(homeKeyAsString).add("</span>");
			return;
		}

		builder.add("<span>");
		if (home.isVersion())
		{
			builder.add(UICSSCatalog.COMPONENT.SNAPSHOT_LABEL_ICON);
		}
		builder.addSafeInnerHTML(displayPolicy.getAdaptationHomeLabelOrName(home));
		builder.add("</span>");
	}

	/**
	 * Add JS selection dialog, buttons...
	 */
	@SuppressWarnings("deprecation")
	private void addSelectorForEdit(
		UIResponseContext aResponse)
	{
		final UIBuilder builder = UIContextBridge.getBuilder(aResponse);

		// This node's page parameter name is used as the DOM id, the tree name and the base of the
		// JS variable name; the label input id adds "_label".
		final String inputId = UIContextBridge.getPageIdParameterNameForPath(aResponse, Path.SELF).getName();
		final String selectorVarName = getSelectorVarNameForWebName(inputId);
		final String inputLabelId = inputId + "_label";
		// Each call gets a fresh id, so several selectors on one page have distinct buttons.
		final String buttonId = builder.getNewUniqueId();

		// Current label
		String inputLabelValue = null;
		final Object currentValue = aResponse.getValue();
		final AdaptationHome adaptationHome = this.getAdaptationHome(aResponse);
		// The label prefers the resolved dataspace label or name, then the raw stored key,
		// otherwise it stays empty.
		if (adaptationHome != null)
		{
			inputLabelValue = builder.getDisplayPolicy().getAdaptationHomeLabelOrName(adaptationHome);
		}
		else if (currentValue != null)
		{
			inputLabelValue = (String) currentValue;
		}

		final Map params = new HashMap<>();
		params.put(MainParameterNames.DSS_mode, this.mode);
		params.put(MainParameterNames.ajaxTree_treeName, inputId);
		// Sent as text and read back with Boolean.valueOf in AjaxDataSpaceSelector.
		params.put(MainParameterNames.DSS_isCurrentHomeSelectable, Boolean.valueOf(this.isCurrentHomeSelectable).toString());
		final String URL = builder.getRequestLink(MainEventNames.dataSpaceSelectorUIBean_getDataSpaces, params);

		aResponse.addJS(selectorVarName + " = new ebx_dataSpaceSelector(" //
			+ "\"" + inputId + "\", " //
			+ "\"" + inputLabelId + "\", " //
			+ "\"" + buttonId + "\", " //
			+ "\"" + URL + "\"" //
			+ ");" //
		);

		// Input label
		aResponse.add("<input type=\"text\" id=\"").add(inputLabelId).add("\"");
		if (!StringUtils.isEmpty(inputLabelValue))
		{
			aResponse.addSafeAttribute("value", inputLabelValue);
		}
		// A keydown opens the selector and returns false, so the key press does not edit the
		// label; the submitted value lives in the hidden input.
		aResponse.add(" onkeydown=\"" + selectorVarName + ".ebx_Show(); return false;\"/>");

		// Button
		final UIButtonSpec helper = new UIButtonSpecJSActionToggle(
			CoreMessages.get_DataSet_DataSpaces_Label(),
			selectorVarName + ".ebx_Show();",
			selectorVarName + ".ebx_Hide();");
		helper.setId(buttonId);
		helper.setButtonLayout(UIButtonLayout.ICON_ONLY);
		helper.setCssClass(UICSSConstants.WORKSPACE.FORM.DROP_DOWN_BUTTON);
		helper.setExcludedFromTabFocus(true);
		builder.addButton(helper);

		// Hidden input holding the value
		aResponse.add("<div>");
		// This hidden input for Path.SELF carries the key that validateInput reads from the
		// request.
		aResponse.addUITextHiddenInputField(Path.SELF, "");
		aResponse.add("</div>");
	}

	/** Retrieve the corresponding adaptation home. */
	private AdaptationHome getAdaptationHome(
		String homeKeyAsString,
		UIContext aContext)
	{
		final UIBuilder builder = UIContextBridge.getBuilder(aContext);
		final Repository repository = builder.getRepository();

		HomeKey homeKey;
		try
		{
			// A key that fails to parse becomes null, so callers cannot tell it apart from a key
			// with no matching dataspace.
			homeKey = HomeKey.parse(homeKeyAsString);
		}
		catch (final IllegalArgumentException ex)
		{
			return null;
		}
		final AdaptationHome home = repository.lookupHome(homeKey);
		return home;
	}

	/** Retrieve the corresponding adaptation home. */
	private AdaptationHome getAdaptationHome(
		UIResponseContext aResponse)
	{
		final Object value = aResponse.getValue();
		if (value == null)
		{
			return null;
		}
		// The node value is expected to be a String holding the formatted key.
		final String homeKeyAsString = (String) value;
		return this.getAdaptationHome(homeKeyAsString, aResponse);
	}

	/**
	 * Sets the initial mode for the selector.<br/>
	 * Can be <code>UIHttpConstants.HOMETREE_MODE_ALL</code> or <code>UIHttpConstants.HOMETREE_MODE_DATASPACEONLY</code>.<br/>
	 * Used in ajax tree
	 * 
	 * @see UIHttpConstants
	 */
	public void setMode(
		String mode)
	{
		this.mode = mode;
	}

	/**
	 * Checks that the input identifies an existing dataspace.
	 */
	@Override
	public void validateInput(
		UIRequestContext aRequest)
	{
		// Check that a value is given
		final String value = aRequest.getOptionalRequestParameterValue(UIContextBridge.getPageIdParameterNameForPath(aRequest,
			Path.SELF).getName());
		final DisplayPolicyImpl displayPolicy = UIContextBridge.getDisplayPolicy(aRequest);
		// A missing or empty parameter adds the mandatory error and skips the lookup.
		if (StringUtils.isEmpty(value))
		{
			aRequest.getValueContext().addError(
				displayPolicy.formatUserMessage(EbxMessages.get_DataSpaceSelectorUIBean_DataSpaceMandatory()));
			return;
		}

		// Check that the value identifies a home
		final AdaptationHome home = this.getAdaptationHome(value, aRequest);
		// The same null result covers unparsable and unknown keys, so both raise the not-found
		// error.
		if (home == null)
		{
			aRequest.getValueContext().addError(
				displayPolicy.formatUserMessage(EbxMessages.get_DataSpaceSelectorUIBean_DataSpaceNotFound()));
			return;
		}
	}

	/**
	 * Whether the current home is selectable or not.
	 */
	public void setCurrentHomeSelectable(
		boolean isCurrentHomeSelectable)
	{
		this.isCurrentHomeSelectable = isCurrentHomeSelectable;
	}
}
