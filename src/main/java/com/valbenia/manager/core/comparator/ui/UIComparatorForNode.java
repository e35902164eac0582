/*
 * Renders one comparison row per schema node for a field-level diff between a left and a right
 * content, covering nodes present on both sides and nodes present on only one side. Each row is
 * built as label, left content, status, right content and decision columns through the inherited
 * UIComparator column helpers, always in that order. Both contents are fixed at construction and
 * shared by every method. Values are drawn either by the generic node value visitor or, in
 * occurrence comparisons, by a comparison-aware UI bean editor. Restore-from-history display
 * policy changes both the status code and the right-hand rendering.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.RepositoryBridge;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Severity;
import com.onwbp.base.validation.VlnValueState;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueAccessExceptionHelper;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.comparator.DifferenceWrapper;
import com.valbenia.manager.core.context.MrcContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.comparison.DifferenceBetweenInstances;
import com.valbenia.service.comparison.DifferenceBetweenOccurrences;
import com.valbenia.service.comparison.ExtraSchemaNode;
import com.valbenia.service.comparison.NodeDifference;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIBeanEditorComponent;
import com.valbenia.ui.UIBeanEditorForComparison;
import com.valbenia.ui.UICSSCatalog;

public final class UIComparatorForNode extends UIComparator
{

	private final Adaptation leftContent;
	private final Adaptation rightContent;

	/**
	 * With this constructor both contents are null, so the row methods below would fail as soon as
	 * they look up a schema node.
	 */
	public UIComparatorForNode() {
        leftContent = null;
        rightContent = null;
    }

	public UIComparatorForNode(Adaptation aLeftContent, Adaptation aRightContent) {
        leftContent = aLeftContent;
        rightContent = aRightContent;
    }

	@Override	
	protected final void addNodeDifference(DifferenceWrapper nodeDiffWrapper, boolean isInTargetDifference, CompareContext compareContext, UIBuilder ui) {
		// The difference's right-side path is used to look up the node in both schemas; if either
		// side lacks it, or either node is an association, no row is written.
		final NodeDifference nodeDiff = (NodeDifference)nodeDiffWrapper.getDifference();
		final Path nodePath = nodeDiff.getRightValuePath();
		TNode rightNode = (TNode)rightContent.getSchemaNode().getNode(nodePath,false,true);
		TNode leftNode = (TNode)leftContent.getSchemaNode().getNode(nodePath,false,true);
		if(rightNode==null || leftNode==null){
			return;
		}
		if(rightNode.isAssociationNode() || leftNode.isAssociationNode()){
			return;
		}
		// A side counts as hidden when it is a hidden-category table-occurrence node or when
		// session permissions hide it; on the right, the permission check is skipped for
		// file-system store repositories, and the row is dropped only when both sides are hidden.
		boolean isLeftNodeHidden = (leftNode.isOfCategory(Type.HIDDEN_CATEGORY) && leftNode.isTableOccurrenceNode()) || ui.getSession().getPermissionsImpl().getNodeAccessPermission(leftNode, leftContent).isHidden();
		boolean isRightNodeHidden = ((rightNode.isOfCategory(Type.HIDDEN_CATEGORY) && rightNode.isTableOccurrenceNode()) ||
				(!RepositoryBridge.isCfpFileSystemStoreFactory(rightContent.getHome().getRepository()) && ui.getSession().getPermissionsImpl().getNodeAccessPermission(rightNode, rightContent).isHidden()));
		if(isLeftNodeHidden && isRightNodeHidden){
			return;
		}
		// Registering comes before any output, so a node whose row is skipped above is never
		// registered.
		compareContext.registerNode(nodePath);
		final boolean isDecisionTakenForParent = isDecisionTakenForParent(nodeDiffWrapper,compareContext);
		String aLabel = getLabel(rightNode, compareContext, ui);
		addLabelColumn(aLabel, null, rightNode.getPathInAdaptation().format(), isDecisionTakenForParent,UICSSCatalog.FORM.FIELD_TYPE.getClassName(rightNode), ui);
		int globalStatus;
		DisplayPolicyImpl displayPolicy = ui.getDisplayPolicy();
		boolean isRestoreFromHistory = displayPolicy.isRestoreFromHistory();
		// In restore-from-history mode, a left node with non-historized fields or an unmodifiable
		// value goes through the restore status, which can force 0.
		if(isRestoreFromHistory && (Hvt_Bridge.hasNonHistorizedFields_recursive(leftNode)||!leftNode.isModifiableValue(false))){
			globalStatus = getGlobalStatus_forRestore(nodeDiffWrapper, true, true, leftNode);
		}else{
			globalStatus = getGlobalStatus(nodeDiffWrapper, true, true);
		}

		// When the difference is in target, the values are swapped, so the left column shows the
		// right value and the right column the left value.
		addLeftContentColumn(leftNode,nodeDiffWrapper.isInTargetDifference()?nodeDiff.getRightValue():nodeDiff.getLeftValue(),compareContext,ui);
		addStatusColumn(null, globalStatus, compareContext, ui);
		if(isRestoreFromHistory){
    		// Only the right node is replaced by its functional counterpart; the left column has
    		// already been drawn with the history node.
    		rightNode = Hvt_Bridge.getFunctionalNodeForHistoryNode(rightNode);
    	}
        addRightContentColumn(rightNode, nodeDiffWrapper.isInTargetDifference() ? nodeDiff.getLeftValue() : nodeDiff.getRightValue(), compareContext, ui);
		String id = null;
		// Without an id, addDecisionColumn receives null, so rows that are only target differences
		// or that have no difference get no decision control.
		if(!isInTargetDifference && nodeDiffWrapper.hasDifference()){
			id = compareContext.getIdForNode(rightContent, nodePath);
		}
		addDecisionColumn(id, compareContext, ui);
	}

	@Override	
	protected final void addExtraNodeOnLeft(DifferenceWrapper nodeWrapper, boolean isInTargetDifference, CompareContext compareContext, UIBuilder ui) {
		// A node present only on the left gets an empty right column, or, when restoring from
		// history, a notice that the node is unsupported.
		final ExtraSchemaNode extraNodeOnLeft = (ExtraSchemaNode)nodeWrapper.getDifference();
		final Path nodePath = extraNodeOnLeft.getExtraNodePath();
		TNode aNode = (TNode)(leftContent.getSchemaNode().getNode(nodePath,true,true));
		if (aNode==null) return;
		compareContext.registerNode(nodePath);
		final boolean isDecisionTakenForParent = isDecisionTakenForParent(nodeWrapper,compareContext);
		String aLabel = getLabel(aNode, compareContext, ui);
		addLabelColumn(aLabel, null, aNode.getPathInAdaptation().format(), isDecisionTakenForParent,UICSSCatalog.FORM.FIELD_TYPE.getClassName(aNode), ui);
		int globalStatus;
		DisplayPolicyImpl displayPolicy = ui.getDisplayPolicy();
		boolean isRestoreFromHistory = displayPolicy.isRestoreFromHistory();
		if(isRestoreFromHistory && (Hvt_Bridge.hasNonHistorizedFields_recursive(aNode)||!aNode.isModifiableValue(false))){
			globalStatus = getGlobalStatus_forRestore(nodeWrapper, true, true, aNode);
		}else{
			// The wrapper is told the node exists only on the left, so getGlobalStatus returns 1
			// whatever the conflict state.
			globalStatus = getGlobalStatus(nodeWrapper, true, false);
		}

		addLeftContentColumn(aNode,extraNodeOnLeft.getExtraNodeValue(),compareContext,ui);
		addStatusColumn(null, globalStatus, compareContext, ui);
		if(!isRestoreFromHistory){
			addContentColumn(null, null, ui);
		}
		else{
            // Raw cell markup is written here in place of addContentColumn, so the notice sits
            // inside a cell with the standard content-column class.
            ui.add("<td class=\"").add(UICSSConstants.COMPARATOR.TABLE.CONTENT_COLUMN).add("\">");
            UIValueDisplayForNode.displayForUnsupportedNodeInHistory(aNode, ui);
            ui.add("</td>");			
		}
		String id = null;
		if(!isInTargetDifference && nodeWrapper.hasDifference()){
			// The decision id is keyed on the left content here, whereas the other two row types
			// use the right content.
			id = compareContext.getIdForNode(leftContent, nodePath);
		}
		addDecisionColumn(id, compareContext, ui);
	}

	@Override	
	protected final void addExtraNodeOnRight(DifferenceWrapper nodeWrapper, boolean isInTargetDifference, CompareContext compareContext, UIBuilder ui) {
		// A node present only on the right gets an empty left column, and getGlobalStatus always
		// yields 3 because existence is passed as left false, right true.
		final ExtraSchemaNode extraNodeOnRight = (ExtraSchemaNode)nodeWrapper.getDifference();
		final Path nodePath = extraNodeOnRight.getExtraNodePath();
		TNode aNode = (TNode)(rightContent.getSchemaNode().getNode(nodePath,true,true));
		if (aNode==null) return;
		compareContext.registerNode(nodePath);
		final boolean isDecisionTakenForParent = isDecisionTakenForParent(nodeWrapper,compareContext);
		String aLabel = getLabel(aNode, compareContext, ui);
		addLabelColumn(aLabel, null, aNode.getPathInAdaptation().format(), isDecisionTakenForParent,UICSSCatalog.FORM.FIELD_TYPE.getClassName(aNode), ui);
		int globalStatus = getGlobalStatus(nodeWrapper, false, true);

		addContentColumn(null, null, ui);
		addStatusColumn(null, globalStatus, compareContext, ui);
		addRightContentColumn(aNode, extraNodeOnRight.getExtraNodeValue(), compareContext, ui);
		String id = null;
		if(!isInTargetDifference && nodeWrapper.hasDifference()){
			id = compareContext.getIdForNode(rightContent, nodePath);
		}
		addDecisionColumn(id, compareContext, ui);
	}

	private String getLabel(TNode aNode, CompareContext compareContext, UIBuilder ui) {
    	// The full-path label starts with the root separator, and substring(1) drops that first
    	// character; in header content mode the plain node label or name replaces the path.
    	String aLabel = getTruncatedSchemaNodeFullPathLabelLocalized(aNode, ui).substring(1);
		if(compareContext.getSelectedContentType().isHeader())
    		aLabel = ui.getDisplayPolicy().getSchemaNodeLabelOrName(aNode);
    	return aLabel;
	}
	
	private boolean isDecisionTakenForParent(DifferenceWrapper nodeDiffWrapper, CompareContext compareContext) {
		boolean isDecisionTakenForParent = false;
		// Only instance and occurrence parents can carry a decision; any other parent type leaves
		// the result false.
		final Object parentDifference = nodeDiffWrapper.getParent().getDifference();
		if(DifferenceBetweenInstances.class.isInstance(parentDifference))
			isDecisionTakenForParent = compareContext.isDecisionTakenForInstance(((DifferenceBetweenInstances)parentDifference).getContentOnRight());
		else if(DifferenceBetweenOccurrences.class.isInstance(parentDifference))	
			isDecisionTakenForParent = compareContext.isDecisionTakenForOccurrence(((DifferenceBetweenOccurrences)parentDifference).getContentOnRight());
		// A decision on the parent is ignored for rows with no difference or with a target-only
		// difference.
		if(!nodeDiffWrapper.hasDifference() ||nodeDiffWrapper.isInTargetDifference())
			isDecisionTakenForParent = false;
		return isDecisionTakenForParent;
	}

	/**
	 * Later checks override earlier ones: conflict gives 4, otherwise target difference gives 5,
	 * otherwise 2; no difference resets this to 0; finally, existing on one side only forces 1
	 * (left) or 3 (right). For example, a conflicting wrapper with existence true/false returns 1.
	 */
	private int getGlobalStatus(DifferenceWrapper nodeDiffWrapper,boolean isNodeExistOnLeft,boolean isNodeExistOnRight) {
		int globalStatus = 2;
		if(nodeDiffWrapper.isInConflict()) globalStatus = 4;
		else if(nodeDiffWrapper.isInTargetDifference()) globalStatus = 5;
		if(!nodeDiffWrapper.hasDifference()) globalStatus = 0;
		if (isNodeExistOnLeft && !isNodeExistOnRight) globalStatus = 1;
		if(!isNodeExistOnLeft && isNodeExistOnRight) globalStatus = 3;
		return globalStatus;
	}
	
	private int getGlobalStatus_forRestore(DifferenceWrapper nodeDiffWrapper,boolean isNodeExistOnLeft,boolean isNodeExistOnRight, TNode aNode) {
		// Computed, encrypted, history-deactivated or unmodifiable nodes always report 0 in
		// restore mode; other nodes fall back to the normal status.
		if(aNode.isTerminalValueComputed()||aNode.getType().isEncrypted()||Hvt_Bridge.isHistoryDeactivated_recursive(aNode)||!aNode.isModifiableValue(false))
			return 0;		
		return getGlobalStatus(nodeDiffWrapper,isNodeExistOnLeft,isNodeExistOnRight);
	}
	
	private void addLeftContentColumn(TNode node, Object value, CompareContext compareContext, UIBuilder ui) {
		ui.add("<td class=\"").add(UICSSConstants.COMPARATOR.TABLE.CONTENT_COLUMN).add("\">");
		// The null-content check comes before the value checks, so a missing left content shows
		// the unexisting-on-target warning even when a value was passed.
		if(leftContent == null)
			ui.add("<span class=\"").add(UICSSCatalog.WARNING).add("\">").add(UiMessages.get_UICompare_UnexistingOnTarget()).add("</span>");
		else if(value ==null || value ==  VlnValueState.NULL){
			ui.add("<span class=\"").add(UICSSCatalog.VALUE_ND).add("\">");
			ui.add(CommonMessages.get_Adaptation_Node_ValueNull());
			ui.add("</span>");			
		}else if(node.isOfCategory(Type.HIDDEN_CATEGORY) && node.isTableOccurrenceNode())
			ui.add(CompilationMessages.get_Node_Hidden(Severity.INFO));
        else if(ui.getSession().getPermissionsImpl().getNodeAccessPermission(node, leftContent).isHidden())
        	ui.add(CompilationMessages.get_Node_Hidden(Severity.INFO));
        else
        	displayNodeValue(leftContent, node, true, compareContext, ui);
		ui.add("</td>");
	}
	
	private void displayNodeValue(Adaptation content, TNode node,boolean isOnLeft, CompareContext compareContext, UIBuilder ui) 
	{
		try{
			UIBeanEditor uiBeanEditor = node.getUIBeanEditor();
			// The comparison-aware editor is used only in occurrence comparisons and only when the
			// parent context has a table manager context; otherwise the node visitor renders the
			// value.
			if(UIBeanEditorForComparison.class.isInstance(uiBeanEditor) && compareContext.isOccurrenceCompare()){
				TableManagerContext tableManagerContext = compareContext.getParentContext().getTableManagerContext();
				if(tableManagerContext!=null){
					displaySpecificUIBeanForNode(content, node, isOnLeft, tableManagerContext, ui);
					return;
				}
					
			}
			UIValueDisplayForNode displayMgr = new UIValueDisplayForNode(content,ui);
			displayMgr.visitNode(node);
		}
		catch(Exception ex)
		{
            // Any rendering exception is passed to the helper with the node and content, so one
            // failing field does not abort the whole comparison table.
            ValueAccessExceptionHelper.handleExceptionForUserInterfaceField(node, AdaptationBridge.toCfContent(content), ex, ui);
		}
	}

	private void displaySpecificUIBeanForNode(Adaptation content, TNode node, boolean isOnLeft, TableManagerContext tableManagerContext, UIBuilder ui) {
		CfOccurrence record = AdaptationBridge.toCfOccurrence(content);
		// A default update content holder for the record is registered with the manager context,
		// and the child builder is pointed at it before the UI component is resolved.
		CfContentHolderForUpdate recordContentHolder = ui.getManagerContext().getContentHolderRegistry().addDefaultRecordContentHolderForUpdate(record);
		
		// A separate compare-mode builder keeps the compare flag and the content holder off the
		// caller's builder.
		UIBuilder compareModeBuilder = new UIBuilder(ui);
		compareModeBuilder.setCompareMode(true);
		MrcContext.getContext(compareModeBuilder).setContentHolderToDisplay(recordContentHolder);
		
		CfNodeHolder cnode = recordContentHolder.getNodeHolder(node.getPathInAdaptation());
		
		
		UIBeanEditorComponent uiComponent = (UIBeanEditorComponent)tableManagerContext.getUIPolicy().getUIDisplay(
				node, ParameterName.forName("_dummy"), cnode.getAbsolutePathToActualValue(), "",null,
				compareModeBuilder);
		// Comparison-enabled components receive both contents plus the side being drawn, so they
		// can render their own left/right view.
		if(uiComponent.isComparisonEnabled()){
			uiComponent.setComparisonContentOnRight(AdaptationBridge.toCfContent(rightContent));
			uiComponent.setComparisonContentOnLeft(AdaptationBridge.toCfContent(leftContent));
			uiComponent.setComparisonOnLeft(isOnLeft);
		}
		// Buffered writing must be on before doResponse so the HTML, JavaScript and JavaScript
		// extensions are captured and can then be copied into the parent builder.
		compareModeBuilder.enableBufferedWriting(true);
		uiComponent.doResponse(compareModeBuilder);
		ui.add(compareModeBuilder.getBufferContent());
		ui.addJS(compareModeBuilder.getJSBufferContent());
		ui.addJSExtension(compareModeBuilder.getJSExtensionBufferContent());
	}

	private void addRightContentColumn(TNode node, Object value, CompareContext compareContext, UIBuilder ui) {
		ui.add("<td class=\"").add(UICSSConstants.COMPARATOR.TABLE.CONTENT_COLUMN).add("\">");
		if(value ==null || value ==  VlnValueState.NULL){
			ui.add("<span class=\"").add(UICSSCatalog.VALUE_ND).add("\">");
			ui.add(CommonMessages.get_Adaptation_Node_ValueNull());
			ui.add("</span>");			
		}else if(node.isOfCategory(Type.HIDDEN_CATEGORY)&& node.isTableOccurrenceNode())
			ui.add(CompilationMessages.get_Node_Hidden(Severity.INFO));
        else if(!RepositoryBridge.isCfpFileSystemStoreFactory(rightContent.getHome().getRepository()) && ui.getSession().getPermissionsImpl().getNodeAccessPermission(node, rightContent).isHidden())
			ui.add(CompilationMessages.get_Node_Hidden(Severity.INFO));
        else{
			displayNodeValue(rightContent, node, false, compareContext, ui);
		}
		DisplayPolicyImpl displayPolicy = ui.getDisplayPolicy();
		boolean isRestoreFromHistory = displayPolicy.isRestoreFromHistory();
		// In restore mode, unmodifiable nodes also get a notice after their value, inside the same
		// cell.
		if(isRestoreFromHistory && !node.isModifiableValue(false))
			UIValueDisplayForNode.displayForUnmodifiableNode(node, ui);
		ui.add("</td>");
	}

	private String getTruncatedSchemaNodeFullPathLabelLocalized(SchemaNode sNode, UIBuilder ui) {
		Path pathInAdaptation = sNode.getPathInAdaptation();
		if (pathInAdaptation.isRoot())
			return Path.ROOT.format();
		SchemaNode parentNode = sNode.getNode(pathInAdaptation.getPathWithoutLastStep(),
				false, true);
		String truncatedParentPathLabelLocalized = getSchemaNodeFullPathLabelLocalized(parentNode, ui);
		// Only the parent path label is truncated, to 18 characters, and the node's own label is
		// appended in full.
		return UICommonUtils.troncateString(truncatedParentPathLabelLocalized, 18, false, false) + 
				Path.ROOT.format() + ui.getDisplayPolicy().getSchemaNodeLabelOrName(sNode);
	}

	private String getSchemaNodeFullPathLabelLocalized(SchemaNode sNode, UIBuilder ui) {
		Path pathInAdaptation = sNode.getPathInAdaptation();
		// The root returns an empty string, so the recursion builds a separator-prefixed sequence
		// of labels from the top level down.
		if (pathInAdaptation.isRoot())
			return "";
		SchemaNode parentNode = sNode.getNode(pathInAdaptation.getPathWithoutLastStep(),
				false, true);
		return getSchemaNodeFullPathLabelLocalized(parentNode, ui)
				+ Path.ROOT.format() + ui.getDisplayPolicy().getSchemaNodeLabelOrName(sNode);
	}
	
}
