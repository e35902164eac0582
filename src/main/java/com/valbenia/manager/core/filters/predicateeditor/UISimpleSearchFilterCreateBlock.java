/*
 * Renders the popup for creating or editing one logical block of a simple search filter. The
 * title, body and bottom bar each reread the tableFilterIndex request parameter into ownerFilterID
 * and fetch the matching UISimpleSearchFilter. Its modification mode decides whether the currently
 * edited block is shown, or whether a new AND block is created and stored as the currently edited
 * block. The body emits the block's criteria, a select of searchable table nodes whose change
 * loads a criterion over AJAX, hidden fields carrying the filter ID, and script tying the popup's
 * close action to the cancel button. The bottom bar submits to the modify-block or cancel-block
 * events.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.filters.typedFilter.SSFLogicalBlockWrapper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleFilterHelper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInPopup;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.dynamictyping.typedfilter.UISimpleFilterCriterionHelper;

import java.util.List;

/**
 * 	Displays the HTML of the create block dialog.
 * 
 * 	This component contains :
 * 	- a list of the complex and atomic nodes of the table related to the filter.<br>,
 * 	- a button to add the new criteria.
 */
public final class UISimpleSearchFilterCreateBlock extends UIAbstractFormComponentInPopup
{
	/**
	 * Ids and classes are taken from UISimpleFilterHelper so the markup emitted here uses the same
	 * names as the helper.
	 */
	private static final String SIMPLE_SEARCH_FILTER							= 	UISimpleFilterHelper.SIMPLE_SEARCH_FILTER;
	
	private static final String SSF_CRITERIA_LIST								= 	UISimpleFilterHelper.SSF_CRITERIA_LIST;
	private static final String SSF_NODE_SELECTOR_LIST							= 	UISimpleFilterHelper.SSF_NODE_SELECTOR_LIST;
	private static final String SSF_LOGICAL_BLOCK								= 	UISimpleFilterHelper.SSF_LOGICAL_BLOCK;
	private static final String SSF_NODE_SELECTOR								= 	UISimpleFilterHelper.SSF_NODE_SELECTOR;
	private static final String SSF_NODE_SELECTOR_LIST_CONTAINER				= 	UISimpleFilterHelper.SSF_NODE_SELECTOR_LIST_CONTAINER;
	
    /**
     * Given to the cancel button in the bottom bar and looked up by the generated close script;
     * both places must use this one value.
     */
    private static final String 				SSF_CANCEL_BUTTON_ID			= "ebx_addBlockCancelButton";
    
    /**
     * Set from the tableFilterIndex parameter of the request this block is made for; each entry
     * point sets it before building HTML.
     */
    private 			String 				ownerFilterID					= 	null;
    
	/*****************************
	 * CREATION OF BODY			 
	 *****************************/
	
	@Override
	protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
	{
		//Set the ID of the concerned filter.
		ownerFilterID 																	= 	builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);
		
		// Expects the request to name an existing filter, since the result is used without a null
		// check.
		UISimpleSearchFilter uiSimpleSearchFilter										= 	UISimpleFilterHelper.getSimpleSearchFilterById(ownerFilterID, managerContext);
		boolean isModificationMode														=	uiSimpleSearchFilter.isModificationMode();
		
		// In modification mode the level comes from the block being edited, otherwise from the
		// root wrapper.
		String blockId																	=	(isModificationMode) ?	uiSimpleSearchFilter.getSimpleContext().getSsfCurrentlyEditedBlock().getId() :
																								uiSimpleSearchFilter.getSimpleContext().getSsfWrapperRoot().getId();
		
		// Takes the text after the last underscore, so an id such as "blk_3" gives "3"; it must be
		// numeric or parseInt below throws.
		String blockLevel																= 	blockId.substring(blockId.lastIndexOf("_")+1, blockId.length());
		
		
		String blockCreationTitle														=	builder.getMessageLocalized(UiMessages.get_UITableEditor_Filter_Search_Simple_BlockCreationTitle());
		String blockEditionTitle														=	builder.getMessageLocalized(UiMessages.get_UITableEditor_Filter_Search_Simple_BlockEditionTitle());
		
		int blockIndex																	= 	0;
		
		// With level 3, editing shows block 4 and creating shows block 5: one past the edited
		// block, or two past the root.
		if(isModificationMode)
		{
			blockIndex																	=	Integer.parseInt(blockLevel) + 1;
		}
		else
		{
			blockIndex																	=	Integer.parseInt(blockLevel) + 2;
		}
		
		String blockLevelTitle															=	builder.getMessageLocalized(UiMessages.get_UITableEditor_Filter_Search_Simple_BlockLevelTitle(String.valueOf(blockIndex)));
		
		String titleName																=	(isModificationMode) ? blockEditionTitle : blockCreationTitle;
		
		// The title joins the mode's title and the localized level title for the computed index
		// with a single space.
		return new UIFormLabelSpec(titleName + " " + blockLevelTitle);
	}
	
	@Override	
	protected void doResponseInWorkspaceFormContent(ManagerContext managerContext, UIBuilder builder) 
	{
		builder.add("<div");
		builder.addSafeAttribute("style", "padding:0 10px;");
		builder.add(">");
		
		//Set the ID of the concerned filter.
		ownerFilterID 																	= 	builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);
		
		UISimpleSearchFilter uiSimpleSearchFilter																		=	UISimpleFilterHelper.getSimpleSearchFilterById(ownerFilterID, managerContext);
		
		boolean isAdvancedMode																							=	uiSimpleSearchFilter.isAdvancedMode();
		// Used only in modification mode; in creation mode a new wrapper is rendered instead.
		SSFLogicalBlockWrapper rootWrapper																				= 	uiSimpleSearchFilter.getSimpleContext().getSsfCurrentlyEditedBlock();
		
		// Creation mode registers a fresh block as the currently edited one before rendering, so
		// the stored block and the rendered one are the same object.
		if(!uiSimpleSearchFilter.isModificationMode())
		{
			//Create a new AND block to be edited.
			String id 																	= 	uiSimpleSearchFilter.getIdForNewLogicalBlock();
			// New blocks always start as AND, with the id supplied by the filter.
			SSFLogicalBlockWrapper newWrapper											=	new SSFLogicalBlockWrapper(new XPsLogicalType(XPsLogicalType.L_AND), id);
			
			//Save the created block in the SSFContext.
			uiSimpleSearchFilter.getSimpleContext().createCurrentlyEditedBlock(newWrapper);
			
			buildHTML(newWrapper,isAdvancedMode,builder);
		}
		else
		{
			buildHTML(rootWrapper,isAdvancedMode,builder);
		}
		
		//Add the ID of the current filter as a hidden field.
			builder.add("<input");
			// A further hidden tableFilterIndex input; its value is the filter's wrapper ID,
			// whereas buildHTML writes ownerFilterID.
			builder.addSafeAttribute("type", "hidden");
			builder.addSafeAttribute("name", FSMFilters.PARAMETERS.tableFilterIndex.getName());
			builder.addSafeAttribute("value", uiSimpleSearchFilter.getFilterWrapperID());
			builder.add("/>");
		
		builder.add("</div>");
	}
	
	/**
	 * Writes a hidden filter id, then nested filter, criteria-list and block divs whose ids carry
	 * ownerFilterID or the block id, then the node selector and scripts; ownerFilterID must be set
	 * before the call.
	 */
	private void buildHTML(SSFLogicalBlockWrapper newWrapper, boolean isAdvancedMode, UIBuilder builder)
	{
		builder.add("<input");
		builder.addSafeAttribute("type", "hidden");
		builder.addSafeAttribute("name", FSMFilters.PARAMETERS.tableFilterIndex.getName());
		builder.addSafeAttribute("value", ownerFilterID);
		builder.add("/>");
		
		builder.add("<div");
		builder.addSafeAttribute("id", SIMPLE_SEARCH_FILTER + "_" + ownerFilterID);
		builder.addSafeAttribute("class", SIMPLE_SEARCH_FILTER + " " + UICSSClasses.SMALL_FORM_BUTTONS);
		builder.add(">");
		
		//Create the list of criteria and add a block.
		builder.add("<div");
		builder.addSafeAttribute("id", SSF_CRITERIA_LIST + "_" + ownerFilterID);
		builder.addSafeAttribute("class", SSF_CRITERIA_LIST);
		builder.add(">");
		
		builder.add("<div");
		builder.addSafeAttribute("id", newWrapper.getId());
		builder.addSafeAttribute("class", SSF_LOGICAL_BLOCK);
		
		builder.add(">");
		UISimpleFilterHelper.addChangeableBlockTitle(newWrapper,ownerFilterID,isAdvancedMode,builder);		
		
		// Passed as isForDisplay, false here because this popup edits the block.
		boolean isForDisplay																														= false;
		UISimpleFilterHelper.addBlocks(newWrapper, isForDisplay, ownerFilterID, builder);

		builder.add("</div>");	// End SSF_LOGICAL_BLOCK_[id]
		builder.add("</div>");	// End SSF_CRITERIA_LIST_[id]
		
		//Create the list of available nodes as a select component.
		addTableFields(builder);
		
		//Close the DIV.
		builder.add("</div>");	// End SIMPLE_SEARCH_FILTER_[filterID]
		
		addJavaScript(builder);
	}
	
	
	/**
	 * Builds a select listing the table's searchable nodes; complex nodes are present but
	 * disabled, and deeper nodes are indented by path depth.
	 */
	private void addTableFields(UIBuilder builder)
	{
		ManagerContext managerContext																											=	ManagerContext.getManagerContext(builder);
		UISimpleSearchFilter uiSimpleSearchFilter																								=	UISimpleFilterHelper.getSimpleSearchFilterById(ownerFilterID, managerContext);
		TNode tableOccurrenceRootNode 																											=	uiSimpleSearchFilter.getTableOccurenceRootNode();
		//Get the nodes list
		List<TNode> searchableNodeList 																											=	UISimpleFilterHelper.getSearchableNodesList(tableOccurrenceRootNode, false, managerContext);
		
		String jsAction																															=	getNodeListActionOnChange(builder);
			
		builder.add("<div");
		builder.addSafeAttribute("id", SSF_NODE_SELECTOR + "_" + ownerFilterID);
		builder.addSafeAttribute("class", SSF_NODE_SELECTOR);
		builder.add(">");
		{
			builder.add("<div");
			builder.addSafeAttribute("id", SSF_NODE_SELECTOR_LIST_CONTAINER + "_" + ownerFilterID);
			builder.addSafeAttribute("class", SSF_NODE_SELECTOR_LIST_CONTAINER);
			builder.add(">");
			{
				builder.add("<select");
					builder.addSafeAttribute("id", SSF_NODE_SELECTOR_LIST + "_" + ownerFilterID);
					builder.addSafeAttribute("name", SSF_NODE_SELECTOR_LIST + "_" + ownerFilterID);
					builder.addSafeAttribute("class", SSF_NODE_SELECTOR_LIST);
					builder.addSafeAttribute("onchange", jsAction);
					builder.add(">");
				
				String firstChoice																												= builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_AddCriterion());
				
				builder.add("<option");
					// A hidden placeholder with value "null" is preselected, so choosing any real
					// node changes the value and fires onchange.
					builder.addSafeAttribute("value", "null");
					builder.addSafeAttribute("selected", "on");
					builder.addSafeAttribute("style", "display:none;");
					builder.add(">").add(firstChoice).add("</option>");
					
				//Add all the available nodes to the select.
				for(TNode searchableNode : searchableNodeList)
				{	
					//Complex nodes are listed but cannot be selected.
					boolean isNodeComplex				= searchableNode.isComplex();
					Path searchableNodePath 			= searchableNode.getPathInAdaptation();
					
					builder.add("<option");
						// The option value is the node's formatted path, which the onchange call
						// sends as the criterion node path.
						builder.addSafeAttribute("value", searchableNodePath.format());
						if (isNodeComplex)
						{
							builder.addSafeAttribute("disabled", "disabled");
						}
						builder.add(">");
					
					//Add the number of &nbsp; depending on the level.
					for(int i = 0; i <  searchableNodePath.getSize() - 1; i++)
					{
						// Adds one run per path step beyond the first: a three-step path gets two
						// runs, and a one-step path gets none.
						builder.add("&nbsp; &nbsp; ");
					}
					
					builder.addSafeInnerHTML(builder.getDisplayPolicy().getSchemaNodeLabelOrName(searchableNode));
					builder.add("</option>");
				}
				
				
				builder.add("</select>");
			}

			builder.add("</div>");
		}
		builder.add("</div>");
	}
	
	/**
	 * Builds a JavaScript call, loadCriterionFilter('<event
	 * URL>&<pathParam>='+this.value+'&<indexParam>=<filterID>', this.value, '<filterID>'), so the
	 * URL is completed with the chosen node path in the browser at change time.
	 */
	private String getNodeListActionOnChange(UIBuilder builder)
	{
		//Add the actions to the select.
		String url																																= builder.getRequestLink(FSMFilters.EVENTS.SSF_create_criterion);
		
		String selectedCriterionParam																											=	FSMFilters.PARAMETERS.SSF_CriterionNodePath.getName();
		String filterIdParam																													=	FSMFilters.PARAMETERS.tableFilterIndex.getName();
		
		String selectedCriterion																												= 	"this.value";

		// The '+ and +' sequences close and reopen the JavaScript string literal so that
		// this.value is concatenated at run time; the trailing quote closes the literal opened in
		// jsAction.
		String jsActionUrl																														= url + "&" + selectedCriterionParam + "='+" + selectedCriterion + "+'&" + filterIdParam + "=" + ownerFilterID + "'";
		String jsAction																															= "AJAXSimpleFilterCriterionDisplay.loadCriterionFilter" + "('" + jsActionUrl + ", " + selectedCriterion + ", '" + ownerFilterID + "');";
		
		return jsAction;
	}
	
	/*****************************
	 * 		    JAVASCRIPT
	 *****************************/
	private void addJavaScript(UIBuilder builder)
	{
		UISimpleFilterHelper.addAjaxFunctionsCommon(builder);
		UISimpleFilterCriterionHelper.addJSSimpleFilterAdditionalFunctions(builder);
		
		// The close handler makes the cancel button the default submit button and then clicks it,
		// so closing the popup goes through the cancel-block event.
		builder.addJS("function ssf_managePopupCloseButton() {");
		{
			builder.addJS("  EBX_ButtonUtils.setSubmitButtonAsDefault(\"").addJS(SSF_CANCEL_BUTTON_ID).addJS("\");");
			builder.addJS("  var cancelButton = document.getElementById(\"").addJS(SSF_CANCEL_BUTTON_ID).addJS("\");");
			builder.addJS("  cancelButton.click();");
		}
		builder.addJS("}");
		
		//Closing the popup triggers the cancel button.
		builder.addJS("EBX_Loader.actionClosePopup = ssf_managePopupCloseButton;");
	}
	
	/*****************************
	 * TOOLBAR					 
	 ****************************/
	@Override
	protected boolean isClosingPopupIfError() 
	{
		// Returns false so the popup stays open when an error occurs.
		return false;
	}
	
	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder) 
	{
		// Rereads the request parameter like the other entry points rather than relying on a value
		// they left behind.
		ownerFilterID 																					= 	builder.getOptionalRequestParameterValue(FSMFilters.PARAMETERS.tableFilterIndex);
		UISimpleSearchFilter uiSimpleSearchFilter														=	UISimpleFilterHelper.getSimpleSearchFilterById(ownerFilterID, managerContext);
		boolean isModifMode																				=	uiSimpleSearchFilter.isModificationMode();
		
		UIFormBottomBarSpec formFooter																	= 	new UIFormBottomBarSpec();
		
		/*
		 * Modify or add the block.
		 * This button is always shown.
		 */
		UserMessageRef submitLabel																		= 	(isModifMode) ? UiMessages.get_UIPredicateEditor_Button_Modify() : UiMessages.get_UIPredicateEditor_Button_Add();
		// Adding and modifying both post SSF_doModify_block; only the label depends on the mode,
		// and this button is the form's default.
		UIButtonSpecSubmit submit																		= 	UIButtonSpecBridge.newUIButtonSpecSubmit(submitLabel, FSMFilters.EVENTS.SSF_doModify_block);
		submit.setDefaultButton(true);
		formFooter.addActionBack(submit);
		
		
		/*
		 * Cancel without applying the block.
		 */
		UIButtonSpecSubmit cancel 														= 	UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Cancel(), FSMFilters.EVENTS.SSF_doCancel_block);
		// This id must match the one the close script looks up and clicks.
		cancel.setId(SSF_CANCEL_BUTTON_ID);
		formFooter.addActionForward(cancel) ;
		
		return formFooter;
	}
}
