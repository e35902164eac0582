/*
 * Renders the comparison row for a whole table inside a dataset comparison. It resolves the table
 * from the difference, checks on each side whether session permissions hide the table node, and
 * then fills label, left content, status, right content and decision columns through the inherited
 * UIComparator helpers. The content cells link to the table through a sub-session link factory,
 * which is re-targeted from the target home to the source home between the two sides. When the
 * table cannot be resolved, a placeholder row marks it as unexisting on the target.
 */
package com.valbenia.manager.core.comparator.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.base.text.Severity;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.schema.Path;
import com.valbenia.service.comparison.DifferenceBetweenTables;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpManagerComponent;

public final class UIComparatorForTable extends UIComparator {

	@Override
	protected final void addTableLine(DifferenceBetweenTables tableDiff, CompareContext compareContext, UIBuilder ui) {
		AdaptationTable table = UIComparatorUtils.getTable(tableDiff,compareContext);
		// An unresolved table gets a row with only the path and a warning, a blank right cell and
		// no decision id.
		if(table == null){
			addTableLine_unexistingOnTarget(tableDiff.getPathOnLeft(), compareContext, ui);
			return;
		}
		CfContent instance = AdaptationBridge.toCfContent(table.getContainerAdaptation());
        SessionPermissionsImpl permissionsImpl = ui.getSession().getPermissionsImpl();
        Adaptation leftDisplayedInstance =  tableDiff.getContainer().getInstanceOnLeft();
        // During a merge, a left instance in the initial version is replaced by the same-named
        // content of the merge target's right part before permissions are checked; that lookup can
        // return null.
        if(compareContext.isForMerge() && leftDisplayedInstance.getHome().isInitialVersion()){
        	 leftDisplayedInstance = compareContext.getMergeSpec().getTargetRightPart()._findContentOrNull(leftDisplayedInstance.getAdaptationName(),instance.getContentType());
        }
        boolean isTableHiddenOnLeft = permissionsImpl.getNodeAccessPermission(table.getTableNode(), leftDisplayedInstance).isHidden();
        Adaptation rightDisplayedInstance =  tableDiff.getContainer().getInstanceOnRight();
        boolean isTableHiddenOnRight = permissionsImpl.getNodeAccessPermission(table.getTableNode(), rightDisplayedInstance).isHidden();
		compareContext.registerTable(table);
	
		String tableLink = null;
		// A link on the label is offered only when no table is already selected and at least one
		// side can see the table.
		if(compareContext.getSelectedTable() == null && !(isTableHiddenOnLeft && isTableHiddenOnRight))
		{
			tableLink = UIComparatorUtils.getLinkForTable(compareContext.getSelectedInstanceDifferencesForContentType(instance.getContentType()),tableDiff, ui);
		}	
	
		addLabelColumn(ui.getDisplayPolicy().getSchemaNodeLabelOrName(table.getTableNode()), tableLink, null, compareContext.isDecisionTakenForTable(table),UICSSCatalog.MODEL.TABLE, ui);
	
		UIHttpManagerComponent linkFactory = getSubSessionLinkFactory(compareContext, ui);
	
		String columnContent = null;
		String link = null;
		// Precedence for the left cell: a missing left table gives the unexisting warning, a
		// hidden table gives the hidden notice, and otherwise a link is built unless the content
		// type is rights.
		if(tableDiff.getLeft() == null){
			columnContent = "<span class=\"" + UICSSCatalog.WARNING + "\">" + ui.getMessageLocalized(UiMessages.get_UICompare_UnexistingOnTarget()) + "</span>";
		}else if(isTableHiddenOnLeft){
			columnContent = "<span class=\"" + UICSSCatalog.WARNING + "\">"+ ui.getMessageLocalized(CompilationMessages.get_Node_Hidden(Severity.INFO)) + "</span>";
		}else if(!instance.getContentType().isRights()){
			linkFactory.select(compareContext.getTargetHomeKey(),
					tableDiff.getLeft().getContainerAdaptation().getAdaptationName(),
					table.getTablePath());
			link = linkFactory.getURIWithParameters();
		}
		addContentColumn(columnContent,link, ui);
        // The status code is fixed at 2 for table rows, whatever the difference.
        addStatusColumn(null,2, compareContext, ui);
        // The link factory is re-selected on the source home so the right-hand link points at the
        // source copy of the table.
        linkFactory.select(compareContext.getSourceHomeKey(),
    			table.getContainerAdaptation().getAdaptationName(),
					table.getTablePath());
		
        columnContent = null;
		link = null;
		if(isTableHiddenOnRight){
			columnContent = "<span class=\"" + UICSSCatalog.WARNING + "\">"+ ui.getMessageLocalized(CompilationMessages.get_Node_Hidden(Severity.INFO)) + "</span>";
		}else if(!compareContext.isForImport() && !instance.getContentType().isRights()){
			link = linkFactory.getURIWithParameters();
		}
		addContentColumn(columnContent,link, ui);
	
		addDecisionColumn(compareContext.getIdForTable(table), compareContext, ui);
	}

	private void addTableLine_unexistingOnTarget(Path pathOnRight, CompareContext compareContext, UIBuilder ui) {
		addLabelColumn(pathOnRight.format(), null, null, false,UICSSCatalog.MODEL.TABLE, ui);
		addContentColumn("<span class=\"" + UICSSCatalog.WARNING + "\">" + ui.getMessageLocalized(UiMessages.get_UICompare_UnexistingOnTarget()) + "</span>",null, ui);
        addStatusColumn(null,2, compareContext, ui);
		addContentColumn(null, null, ui);
		addDecisionColumn(null, compareContext, ui);
	}
	
	
}
