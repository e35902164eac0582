/*
 * Answers the questions a documentation link asks about the manager UI: what is selected, which
 * functional category is active and which screen the user is on. Most answers are read live from
 * the ManagerContext at call time. The advanced-documentation permission is read once at
 * construction, and the state vertex is the one the UIBuilder supplied then. Screen checks first
 * test where that vertex sits in the state tree, then ask a sub-context of the manager for a flag.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.core.fsm.StateVertex;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.history.repository.HvmHomeSpec;
import com.valbenia.i18n.LinkToDocumentationContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.modeling.fsm.ModelingFsmStates;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;
import com.valbenia.service.SessionSelection;
import com.valbenia.ui.focus.FunctionalCategory;

public final class DocumentationContext implements LinkToDocumentationContext
{

	public DocumentationContext(ManagerContext managerContext,UIBuilder builder)
	{
		this.managerContext = managerContext;
		this.isAdvancedDocumentationEnabled = builder.getSession().getPermissionsImpl()
				.getGlobalActivation_documentationInAdvancedAudience().isEnabled();
		this.state = builder.getNewStateVertex();
	}


	public Session getSession() 
	{
		return this.managerContext.getSession();
	}



	@Override
	public Adaptation getSelectedDataSet() 
	{
		HesSessionSelection sel = this.managerContext.getHesSessionSelection();
		// When nothing is selected this returns null instead of reading a selected data set.
		if(!sel.isDataSetSelected())
			return null;
		return sel.getSelectedDataSet();
	}

	public SchemaNode getSelectedDataSetNode() 
	{
		return this.managerContext.getSelectedTNode();
	}


	public Adaptation getSelectedRecord() 
	{
		HesSessionSelection managerSelection = this.managerContext.getHesSessionSelection();
		if(!managerSelection.isRecordSelected())
			return null;
		return managerSelection.getSelectedRecord();
	}


	public SchemaNode getSelectedRecordNode() 
	{
		// This tests the selection through ManagerContext.isRecordSelected, while
		// getSelectedRecord tests the HesSessionSelection directly.
		if(!this.managerContext.isRecordSelected())
			return null;		
		return this.managerContext.getHesSessionSelection().getSelectedRecordNodeHolder().getTNode();
	}


	public SessionSelection getSessionSelection() 
	{
		return this.managerContext.getSessionSelection();
	}


	public FunctionalCategory getFunctionalCategory() 
	{
		return this.managerContext.getSelectedFunctionalCategory();
	}
	
	
	private TableManagerContext getTableManagerContext()
	{
		return this.managerContext.getTableManagerContext();
	}




	public boolean isDataSetNodeSelected(Path nodePath) 
	{
		// A null path never matches, and the path comparison runs only while a node is actually
		// selected.
		if(nodePath == null)
			return false;
		HesSessionSelection selection = this.managerContext.getHesSessionSelection();
		if(!selection.isNodeSelected())
			return false;
		return selection.getNodePath().equals(nodePath);
	}


	public boolean isRecordNodeSelected(Path nodePath) 
	{
		if(nodePath == null)
			return false;
		HesSessionSelection selection = this.managerContext.getHesSessionSelection();
		if(!selection.isRecordNodeSelected())
			return false;
		return selection.getRecordNodePath().equals(nodePath);
	}


	public boolean isAdvancedDocumentationEnabled() 
	{
		return this.isAdvancedDocumentationEnabled;
	}

	public boolean isConfiguringCustomView() 
	{
		return this.state.hasAncestor(MainFsmStates.sp_viewsConfiguration);
	}

	public boolean isConfiguringComputedRule() 
	{

		// The predicate editor context is queried only inside the script-creation subtree;
		// elsewhere the answer is false.
		if(!this.state.hasAncestor(ModelingFsmStates.DMA_States.sp_modeling_scriptCreation_root))
			return false;
		return this.managerContext.getPredicateEditorContext().isComputedRuleContext();
	}


	public boolean isDisplayingHistory() 
	{
		FunctionalCategory selectedCategory = this.managerContext.getSelectedFunctionalCategory();
		// For the admin category, history means the selected home key equals HvmHomeSpec.BRANCH.
		// For the data category, it means the selected instance's content type is history, and a
		// missing content type counts as false. Every other category answers false.
		if(selectedCategory.isAdmin())
		{
			return HvmHomeSpec.BRANCH.equals(this.managerContext.getSelectedHomeKey());
		}
		if(selectedCategory.isData())
		{
			CfContentType content = this.managerContext.getSelectedInstanceContentType();
			if(content == null)
				return false;
			return content.isHistory();
		}
		return false;
	}


	public boolean isImportingExportingCSV() 
	{
		if(!this.managerContext.getHesSessionSelection().isTableSelected())
			return false;

		// Export matches anywhere below the export state because it uses an ancestor test, while
		// import matches only the exact import state path.
		if(!this.state.hasAncestor(MainFsmStates.sp_table_export) && 
				!this.state.getStatePath().equals(MainFsmStates.sp_table_import))
			return false;
		return this.getTableManagerContext().isCSVImportExport();
	}


	public boolean isMerging() 
	{
		// Only the exact comparator main state qualifies; the compare context then decides whether
		// the comparison is for a merge.
		if(!MainFsmStates.sp_comparator_main.equals(this.state.getStatePath()))
			return false;
		return this.managerContext.getCompareContext().isForMerge();
	}
	
	
	/**
	 * Protected, so code outside the package reaches it through
	 * DocumentationContextBridge.getManagerContext.
	 */
	protected ManagerContext getManagerContext()
	{
		return this.managerContext;
	}





	private final ManagerContext managerContext;
	private final boolean isAdvancedDocumentationEnabled;
	private final StateVertex state;

}
