/*
 * Builds the fields of a form pane for the selected record, the selected dataset or the root. It
 * turns widget paths into absolute value paths and picks a display or an editor component for each
 * field. Relative paths are resolved against a top value wrapper, which getTopValueWrapper chooses
 * from the manager context's selection state, and normalizePath and getAbsolutePath both rely on
 * it. getComponent chooses read-only or edit mode from the access permission, the widget's editor
 * flag and, for nodes below a terminal value, the state of that ancestor's holder. The class also
 * derives row CSS classes from validation severity, builds sub-node links and default group
 * display modes, and emits JavaScript that shows or hides tabs.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.misc.EbxRuntimeException;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.schema.view.DefaultViewProperties;
import com.onwbp.base.schema.view.NodeDisplayMode;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIActivableComponent;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIReadOnlyWithForcedValue;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.SessionSelection;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIComponentWriterImpl;
import com.valbenia.ui.UIJavaScriptWriter;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormGroupBridge;
import com.valbenia.ui.form.UIFormNode;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowBridge;
import com.valbenia.ui.form.internal.MdwTable;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;

@SuppressWarnings("deprecation")
public class UIFormPaneWriterCommon extends UIAbstractFormPaneWriter
{

	public UIFormPaneWriterCommon(ManagerContext managerContext, UIBuilder builder) {
		super(managerContext, builder);
	}

	@Override
	protected boolean isAjaxInfoPanelEnabled() {
		return true;
	}
	
	@Override
	protected boolean isAdvancedBlockInInfoPanelEnabled() {
		return true;
	}
	
	/**
	 * Prefixes the node path with the top value path, then resolves the result against the top
	 * value wrapper if it is still relative. Extension paths skip the prefix step.
	 */
	@Override
	protected final Path getPathToNodeValue(Path nodePath)
	{
		Path normalizedPath = normalizePath(nodePath);
		Path fullPath = getAbsolutePath(normalizedPath);
		return fullPath;
	}

	/**
	 * Throws for nodes that are neither terminal values nor below one, and returns null for hidden
	 * nodes. Otherwise it returns a display component when read-only, or an editor, which is
	 * wrapped in an activable component whenever a node holder exists for the path.
	 */
	@Override
	protected UIComponent getComponent(MdwWidget aWidget, AccessPermission nodeAccessPermission) {
		Path nodePath = aWidget.getPath();
		ParameterName parameterName = UIComponentWriterImpl.getParameterNameForResolvedPath(nodePath);
		boolean isExtensionPath = TypedExtensionsHelper.isExtensionPath(nodePath);
		TNode tnode = getTNode(nodePath);

		if (!tnode.isTerminalValue() && !tnode.isTerminalValueDescendant()) {
			throw new UnsupportedOperationException(
					"Only terminal or under-terminal node can be displayed using this API. This node is not terminal: "
							+ nodePath.format());
		}

		if (nodeAccessPermission.isHidden()) {
			return null;
		}

		// get path to absolute path

		Path fullPath = getAbsolutePath(nodePath);
		// Stored on the widget before any component is built, because the widget itself is passed
		// to Mdw_Bridge and getUIEditor below.
		aWidget.setPathToActualValue(fullPath);
		
		// Normally we activate client side prevalidation on all fields, unless we synchronize in a specific mode.
		if (!aWidget.isSpecificAjaxSynchMode()) {
			aWidget.setAjaxPrevalidationEnabled(true);
		}

		UIBuilder builder = getBuilder();
		UIComponent component = null;

		boolean isReadOnly = nodeAccessPermission.isReadOnly();
		// A disabled editor forces read-only mode even when the permission allows editing.
		if (aWidget.isEditorDisabled()) {
			isReadOnly = true;
		}

		// deltaSize counts how many steps the node lies below its terminal-value ancestor. For
		// example, a node path of size 5 with an adaptation path of 4 steps under a terminal of 2
		// steps gives deltaSize 2, so the parent path is the first 3 steps. Extension paths skip
		// this check.
		if (tnode.isTerminalValueDescendant() && !isExtensionPath) {
			// Compute diff
			int deltaSize = tnode.getPathInAdaptation().getSize()
					- tnode.getTerminalValueNode().getPathInAdaptation().getSize();
			Path parentTerminalNodePath = nodePath.getSubPath(0, nodePath.getSize() - deltaSize);

			// A missing holder for the ancestor, as inside an MDW table, makes the field
			// read-only.
			CfNodeHolder parentTerminalHolder = getNodeHolderOrNull(parentTerminalNodePath);
			if (parentTerminalHolder == null || !parentTerminalHolder.isOwnValuePresent()) {
				isReadOnly = true;
			}
		}

		if (isReadOnly) {
			// Special Optimization for MDW Table
			if (MdwTable.class.isInstance(aWidget)) {
				component = Mdw_Bridge.buildComponent(aWidget, getBuilder().getValidationContext());
				if (component != null) {
					return component;
				}
			}

			// Use getUIDisplay.
			return managerContext.getUIPolicy().getUIDisplay(
					tnode,
					parameterName,
					fullPath,
					"",
					null,
					builder);
		}
		// Edit mode
		Object editor = Mdw_Bridge.buildComponent(aWidget, getBuilder().getValidationContext());

		// No custom editor has been provided by MDW
		if (editor == null) {
			// Not edition but prevalued.
			TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
			// Without a table manager context, no node is treated as prevalued.
			if (tableManagerContext != null && tableManagerContext.isPrevaluedReadOnlyNode(tnode)) {
				editor = new UIReadOnlyWithForcedValue(
						parameterName,
						fullPath,
						"",
						builder.getValidationContext());
			} else {
				// Use standard
				editor = managerContext.getUIPolicy().getUIEditor(
						tnode,
						parameterName,
						aWidget,
						null,
						builder);
		}
		}

		// The lookup uses nodePath, not fullPath, and it needs an absolute path.
		CfNodeHolder nodeHolderOrNull = getNodeHolderOrNull(nodePath);

		// Can be null for MDW tables for example
		if (nodeHolderOrNull == null) {
			// Without a holder, the editor is returned unwrapped, so no activation wrapper is
			// added.
			return (UIComponent) editor;
		}

		// Now, this is editable. Let's see how it can be edited.
		UIActivableComponent activable = UICommonAdaptationUtils.getUIActivableValueEditorForComponent(
				managerContext.getUIPolicy().getParameterName(nodeHolderOrNull),
				fullPath,
				builder,
				(UIComponentChangingValue) editor);

		return activable;

	}

	/**
	 * Absolute paths are returned unchanged; relative ones are resolved against the top value
	 * wrapper.
	 */
	protected Path getAbsolutePath(Path nodePath)
	{
		if (!nodePath.isRelative()) {
			return nodePath;
		}
		// Get the value wrapper at the absolute path
		return getTopValueWrapper().resolveWith(nodePath);
	}

	/**
	 * Returns null when the row has no path. An error message wins over a warning; any other
	 * message, or none, leaves the severity null. The primary-key class is used only when the icon
	 * is displayed and neither a custom icon nor an icon URL is set.
	 */
	@Override
	protected String getFormRowAdditionnalCSSClass(UIFormRow aFormRow) {
		Path path = UIFormRowBridge.getPath(aFormRow);
		if (path == null) {
			return null;
		}

		ValueWrapper valueWrapper = getTopValueWrapper();
		ValueWrapper vw = valueWrapper.getWrapperAtPath(getAbsolutePath(path));

		UserMessage errorMessage = vw.computeValidationMessage();
		Severity highestSeverity = null;

		if (errorMessage != null) {
			if (errorMessage.isError()) {
				highestSeverity = Severity.ERROR;
			} else if (errorMessage.isWarning()) {
				highestSeverity = Severity.WARNING;
			}
		}

		TNode tnode = getTNode(path);
		String ret;

		boolean isIconDisplayed = aFormRow.isIconDisplayed();
		// When the row leaves icon display undefined, only primary-key fields show the icon. For
		// example, an undefined setting on a key field with no custom icon yields
		// getClassNamePKOnly.
		if (UIFormRowBridge.isIconDisplayUndefined(aFormRow)) {
			isIconDisplayed = tnode.isPrimaryKey();
		}
		if (isIconDisplayed && aFormRow.getIcon() == null
				&& aFormRow.getIconURL() == null) {
			ret = UICSSCatalog.FORM.FIELD_TYPE.getClassNamePKOnly(tnode, highestSeverity);
		} else {
			ret = UICSSCatalog.FORM.FIELD_TYPE.getClassNameSubTerminalNoIcon(highestSeverity);
		}

		return ret;
	}

	/**
	 * Returns null when no content holder is registered for the path's node id; otherwise it looks
	 * up the node holder by the node's adaptation path.
	 */
	private CfNodeHolder getNodeHolderOrNull(Path path)
	{
		TNode tnode = getTNode(path);
		if (path.isRelative()) {
			throw new PathAccessException(path, "Path must be absolute");
		}

		CfContentHolder contentHolder = managerContext.getContentHolderRegistry().getContentHolder(_PathServices.getCfNodeIdFor(path));
		if (contentHolder == null) {
			return null;
		}
		return contentHolder.getNodeHolderOrNull(tnode.getPathInAdaptation());
	}

	/**
	 * Recomputed on every call. A record that is selected, created or duplicated takes priority
	 * over a selected dataset, and Path.ROOT is the fallback.
	 */
	private ValueWrapper getTopValueWrapper()
	{
		// Get the top-node path
		Path rootPath;

		if (managerContext.isRecordSelected() || managerContext.isCreatingOrDuplicatingRecord()) {
			rootPath = managerContext.getRecordContentHolder().getRootNode().getAbsolutePathToActualValue();
		} else if (managerContext.isDataSetSelected()) {
			rootPath = managerContext.getContentHolder().getRootNode().getAbsolutePathToActualValue();
		} else {
			rootPath = Path.ROOT;
		}
		ValidationContext validationContext = getBuilder().getValidationContext();
		return validationContext.getValueWrapper(rootPath);
	}

	/**
	 * For a holder that is being created, the link is a javascript: URL that shows an alert with
	 * two localized lines instead of navigating. Otherwise, an XPath built from the session's node
	 * path, record predicate and the node's adaptation path is passed to the link factory.
	 */
	@Override
	protected String buildSubNodeLink(Path path, ManagerContext managerContext, UIBuilder builder) {
		CfContentHolder contentHolder;
		String subNodeLink;
		
		if (this.managerContext.isRecordSelected() || this.managerContext.isCreatingOrDuplicatingRecord()) {
			contentHolder = managerContext.getRecordContentHolder();
		} else {
			contentHolder = managerContext.getContentHolder() ;
		}
		
		if (contentHolder.isForCreate()) {
			String line1 = builder.getMessageLocalized(UiMessages.get_Form_Create_ForbiddenLink_Line1());
			String line2 = builder.getMessageLocalized(UiMessages.get_Form_Create_ForbiddenLink_Line2());
			// Quotes are written as &quot; entities, and the line break is a backslash-n escape
			// inside the JavaScript string.
			subNodeLink = "javascript:ebx_alert(&quot;" + line1 + "\\n" + line2 + "&quot;)";
		} else {
			HesLinkFactory factory = builder.getLinkFactory();
			SessionSelection sessionSelection = managerContext.getSessionSelection();
			TNode tNode = getTNode(path);
			String xpath = XPathUtils.buildXPath(sessionSelection.getNodePath(), sessionSelection.getRecordPredicate(), tNode.getPathInAdaptation());
			subNodeLink = factory.getLink(sessionSelection.getFunctionalCategory(), sessionSelection.getHomeKey(), sessionSelection.getInstanceReference(), sessionSelection.getInstanceContentType(), xpath);
		}
		return subNodeLink;
	}
	

	/**
	 * The default is COLLAPSED unless the node's default view properties say expanded. The form
	 * node's own display mode is then parsed, with that default as the fallback.
	 */
	@Override
	protected UIFormGroup.DisplayMode getDefaultDisplayModeForStartGroup(Path aPath)
	{
		UIFormGroup.DisplayMode defaultMode = UIFormGroup.DisplayMode.COLLAPSED;

		TNode tNode = getTNode(aPath);
		DefaultViewProperties defaultViewProperties = tNode.getDefaultViewProperties();
		if (defaultViewProperties != null) {
			NodeDisplayMode nodeDisplayMode = tNode.getDefaultViewProperties().getNodeDisplayModeOnDisplayMode();
			defaultMode = nodeDisplayMode.isExpandedMode() ? UIFormGroup.DisplayMode.EXPANDED : UIFormGroup.DisplayMode.COLLAPSED;
		}

		UIFormNode.DisplayMode displayMode = super.getDisplayModeNormalizedPath(aPath);
        return UIFormGroupBridge.parseFormNodeDisplayMode(displayMode, defaultMode);
	}
	
	/**
	 * This JavaScript API call hides the specified tab.
	 * <br/><em>Javascript function : EBX_Form.hideTab(tabId) </em>
	 * @param tabId ID of the tab specified in the facet containing the tab (<code>Name</code> property specified in <code>UIFacetTab</code>)
	 */
	public UIJavaScriptWriter addJS_hideTab(String tabId)
	{
		// Returns this writer so that calls can be chained.
		addJS("EBX_Form.hideTab(\"").addJS(tabId).addJS("\");");
		return this;
	}
	

	/**
	 * This JavaScript API call shows the specified tab.
	 * <br/><em>Javascript function : EBX_Form.showTab(tabId) </em>
	 * @param tabId ID of the tab specified in the facet containing the tab (<code>Name</code> property specified in <code>UIFacetTab</code>)
	 */
	public UIJavaScriptWriter addJS_showTab(String tabId)
	{
		addJS("EBX_Form.showTab(\"").addJS(tabId).addJS("\");");
		return this;
	}
	
	/**
	 * Normalize the path by prefixing it with the path of the top value.
	 * Extension paths are returned unchanged.
	 * 
	 * @param aPath
	 */
	@Override
	public Path normalizePath(Path aPath)
	{
		// Extension paths are returned as they are, without the top path prefix.
		if (TypedExtensionsHelper.isExtensionPath(aPath)){
			// Extension != relative...
			return aPath;
		}
		
		Path topPath = getTopValueWrapper().getPath();
		Path normalizedPath = topPath.add(aPath);
		// Rejects any path whose combination with the top path no longer starts with it, so a
		// normalized path always lies under the top value.
		if (!normalizedPath.startsWith(topPath)) {
			throw new EbxRuntimeException("Path '" + aPath + "' is invalid");
		}
		return normalizedPath;
	}

}
