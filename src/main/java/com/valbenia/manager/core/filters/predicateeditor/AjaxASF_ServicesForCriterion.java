/*
 * Answers an Ajax request for the context menu of one line in the predicate editor tree.
 * doAjaxResponse reads the line index and tree name from the request and looks up the filter
 * registered for that line in the PredicateEditorContext. It then writes either an error document
 * or an options-list document. getOptionsList decides which menu entries apply and calls the add*
 * helpers in a fixed order, which becomes the order of the menu. Each helper applies its own
 * permission rule, mostly through UIScriptingEditorUtils, and when allowed appends an option whose
 * onclick is JavaScript built from the tree name and a server request link carrying the line
 * index.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.xpath.XPsInstructionSpec;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentOption;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.FSMFilters;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.core.uicomponent.utils.UIScriptingEditorUtils;
import com.valbenia.ui.UIInternalPopupFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The only field is the static INDENT constant, and all request data is passed down as method
 * arguments, so an instance holds no per-request state.
 */
public final class AjaxASF_ServicesForCriterion extends UIAjaxXmlResponse
{

	/**
	 * Three HTML non-breaking spaces put before each logical operator label, so those entries
	 * appear nested under their italic title.
	 */
	private final static String INDENT="&nbsp;&nbsp;&nbsp;";

	/** Escapes a value so that it can be placed inside a JavaScript string literal. */
	private static String escapeJsString(String value)
	{
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for(int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.')
			{
				sb.append(c);
			}
			else
			{
				// %04x writes the char code as four lowercase hex digits. A char is at most
				// 0xFFFF, so four digits always suffice, and a character outside the Basic
				// Multilingual Plane comes out as two escaped surrogate halves.
				sb.append(String.format("\\u%04x", Integer.valueOf(c)));
			}
		}
		return sb.toString();
	}

	/** Encodes a value for use as a URL query parameter value. */
	private static String encodeUrlParameter(String value)
	{
		try
		{
			// Spaces become '+' and other reserved characters become %XX bytes of their UTF-8
			// form, so a value such as "1 2" is sent as "1+2".
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		}
		catch(UnsupportedEncodingException ex)
		{
			// Every Java platform must support UTF-8, so this branch is not expected to run; the
			// checked exception is rethrown unchecked so callers need not declare it.
			throw new IllegalStateException(ex);
		}
	}


	/**
	 * Every exit writes exactly one document through builder.add before returning: an error
	 * document when the line index is missing or the filter lookup throws, and otherwise an
	 * options list. The tree name is optional and may be null; it is only passed on into the
	 * generated JavaScript.
	 */
	public final void doAjaxResponse(ManagerContext managerContext, UIBuilder builder)
    {
    	// 1) Get the request parameters used in this function
    	AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();

    		// 1.1) Get the ID of the TreeLine on which the context menu must be built ("selected criterion")
    		String treeLineIndex = builder.getOptionalRequestParameterValue(
    				MainParameterNames.ajaxTree_lineIndex.getName());
    		if(treeLineIndex == null)
    		{
    			responseBuilder.setErrorDocument(
    					builder.getMessageLocalized(
    							RulesMessages.get__ajaxTree_Error_NoTreeLineID()),
    					builder.getUserSession());
    			builder.add(responseBuilder.getDocumentAsString());
    	  		return;
    		}

    		// 1.2 Get the ID of the tree currently in use (used to load options list)
    		String treeName = builder.getOptionalRequestParameterValue(
    				MainParameterNames.ajaxTree_treeName.getName());

    	PredicateEditorContext scriptingContext = managerContext.getPredicateEditorContext();

    	// 2) Check the context is valid
    	XPsSpec filter=null;
    	try
    	{
    		// A null result is passed on as it is; the computed-rule branch of getOptionsList
    		// treats null as the case where no element is selected.
    		filter =scriptingContext.retrieveRegisteredFilter(treeLineIndex, false);
    	}
    	catch(Exception ex)	// This should not happen !
    	{
    		// Any failure of the lookup is reported with the same missing-line message as a
    		// missing index, so the client sees a single error for both cases.
    		responseBuilder.setErrorDocument(
					builder.getMessageLocalized(
							RulesMessages.get__ajaxTree_Error_NoTreeLineID()),
					builder.getUserSession());
			builder.add(responseBuilder.getDocumentAsString());
    		return;
    	}

    	// 3) Process & return response
    	responseBuilder.setOptionsListResponseDocument();
    	List<AjaxResponseDocumentOption> options = this.getOptionsList(filter, treeLineIndex, treeName, managerContext, builder);
    	for(AjaxResponseDocumentOption anOption:options)
			{
				responseBuilder.addOption(anOption);
			}
		builder.add(responseBuilder.getDocumentAsString());
    }

    /** This function returns the options list for the context menu. <p/>
     *  @param currentFilter the displayed TreeLine element (criterion, formula or logical block)
     */
    private final List<AjaxResponseDocumentOption> getOptionsList(XPsSpec currentFilter, String treeLineIndex, String treeName, ManagerContext managerContext, UIBuilder builder)
    {
    	// Menu order follows the call order below. In a computed rule context with no element or
    	// an instruction selected, only the formula and condition entries are offered and the
    	// method returns early. Any other selected element, in either context, falls through to
    	// the general list.
    	List<AjaxResponseDocumentOption> options = new ArrayList<AjaxResponseDocumentOption>();

    	PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    	// In a computed rule context, options are limited to formula and condition creation
    	if(predicateEditorContext.isComputedRuleContext())
    	{
    		if((currentFilter==null)||(currentFilter.isInstruction()))
	    	{
	    		// Option #0: create formula (= new logical block)
	    		this.addCreateFormula(currentFilter, options, treeLineIndex, treeName, managerContext, builder);

	    		// Option #0-1: create a new condition
	    		// Allowed only if there is not currently predicate defined
	    		// and if instruction spec is empty
	    		this.addCreateCondition(currentFilter, options, treeLineIndex, treeName, managerContext, builder);

	    		return options;
	    	}
    	}

    	// Option #1: create criterion (= new atomic predicate)
    	this.addCreateAtomicFilter(currentFilter, options, treeLineIndex, managerContext, builder);

    	// Option #2: Move a filter (= the formula if rule) (= atomic predicate or full xpath predicate)
    	this.addMoveFilterOption(currentFilter, options, treeLineIndex, treeName, managerContext, builder);

    	// Option #3: duplicate TreeLine element
    	this.addDuplicateFilter(currentFilter, options, treeLineIndex, treeName, managerContext, builder);

    	// Option #3 bis : Delete TreeLine element
    	this.addDeleteFilter(currentFilter, options, treeLineIndex, treeName, managerContext, builder);

    	// Option #4: create logical formula (= new logical Bloc)
    	this.addCreateLogicalBlocOptions(currentFilter, options, treeLineIndex, treeName, managerContext, builder);

    	// Option #5: Modify a TreeLine element (= atomic predicate or full xpath predicate) (logical Block)
    	this.addModifyLogicalBlocOptions(currentFilter, options, treeLineIndex, treeName, managerContext, builder);

    	return options;
    }



	/** Add elements to modify logical bloc */
    private final void addModifyLogicalBlocOptions(XPsSpec currentFilter, List<AjaxResponseDocumentOption> options, String treeLineIndex, String treeName, ManagerContext managerContext, UIBuilder builder)
    {
    	// The cast to XPsLogicalPredicateSpec below depends on this check accepting only
    	// modifiable logical blocks.
    	if(UIScriptingEditorUtils.isLogicalBlockModificationAllowed(currentFilter)==false)
    	{
    		return;
    	}
    	List<AjaxResponseDocumentOption> blocOptions = new ArrayList<AjaxResponseDocumentOption>();

    	XPsLogicalPredicateSpec logicalSpec = (XPsLogicalPredicateSpec)currentFilter;

    	// Offers the three operators other than the current one, taken from AND, OR, NOT AND and
    	// NOT OR. A plain AND block gets OR, NOT AND and NOT OR, and a NOT AND block gets AND, OR
    	// and NOT OR. The else branch treats the block as OR: plain OR gets AND, NOT AND and NOT
    	// OR, and NOT OR gets AND, OR and NOT AND.
    	if(logicalSpec.isAndOperator())
    	{
			if(logicalSpec.isNotOperator())
			{
				this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_changeLogicalBloc, XPsLogicalPredicateSpec.L_AND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
			}

			this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_changeLogicalBloc, XPsLogicalPredicateSpec.L_OR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);

			if(logicalSpec.isNotOperator()==false)
			{
				this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_changeLogicalBloc, XPsLogicalPredicateSpec.NOTAND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
			}

			this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_changeLogicalBloc, XPsLogicalPredicateSpec.NOTOR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);

    	}
    	else
    	{
    		this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_changeLogicalBloc, XPsLogicalPredicateSpec.L_AND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);

    		if(logicalSpec.isNotOperator())
			{
				this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_changeLogicalBloc, XPsLogicalPredicateSpec.L_OR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
			}

    		this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_changeLogicalBloc, XPsLogicalPredicateSpec.NOTAND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);

			if(logicalSpec.isNotOperator()==false)
			{
				this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_changeLogicalBloc, XPsLogicalPredicateSpec.NOTOR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
			}
    	}

    	// To only add necessary elements...
    	if(blocOptions.size()>0)
    	{
    		// Add option separator
			if(options.size()>0)
			{
				// A separator is inserted only when earlier entries exist, so the menu never
				// starts with a separator.
				this.addSeparator(options, builder);
			}
    		// Insert title
    		options.add(new AjaxResponseDocumentOption(null
        			, "<i>"+builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_ModifyLogicalBloc())+"</i>"
        			, false,false));
    		// And add other options
    		options.addAll(blocOptions);
    	}
    }

    /** Add create operator options. */
    private final void addCreateLogicalBlocOptions(XPsSpec currentFilter, List<AjaxResponseDocumentOption> options, String treeLineIndex, String treeName, ManagerContext managerContext, UIBuilder builder)
    {
    	// For creation all four operators are offered with the ASF_addLogicalBloc event, whereas
    	// modification uses ASF_changeLogicalBloc and leaves out the current operator.
    	if(UIScriptingEditorUtils.isLogicalBlockCreationAllowed(currentFilter,managerContext.getPredicateEditorContext())==false)
    	{
    		return;
    	}

    	List<AjaxResponseDocumentOption> blocOptions = new ArrayList<AjaxResponseDocumentOption>();
		this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_addLogicalBloc, XPsLogicalPredicateSpec.L_AND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
		this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_addLogicalBloc, XPsLogicalPredicateSpec.L_OR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
		this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_addLogicalBloc, XPsLogicalPredicateSpec.NOTAND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
		this.addLogicalBlocOption(FSMFilters.EVENTS.ASF_addLogicalBloc, XPsLogicalPredicateSpec.NOTOR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);

    	// To only add necessary elements...
    	if(blocOptions.size()>0)
    	{
    		// Add option separator
			if(options.size()>0)
			{
				this.addSeparator(options, builder);
			}
    		// Insert title
    		options.add(new AjaxResponseDocumentOption(null
        			, "<i>"+builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_AddLogicalBloc())+"</i>"
        			, false,false));
    		// And add other options
	    	options.addAll(blocOptions);
    	}
    }

    /**
     * Builds a call to EBX_PredicateEditor.modifyPredicate with the escaped tree name and a
     * request link for the given event, extended with the URL-encoded line index and the operator
     * token. The token is appended unencoded and is also used to pick the label.
     */
    private final void addLogicalBlocOption(EventName actionToExecute, String logicalOperatorType, List<AjaxResponseDocumentOption> options, String treeLineIndex, String treeName, ManagerContext managerContext, UIBuilder builder)
    {
    	String onclick = "EBX_PredicateEditor.modifyPredicate('"+escapeJsString(treeName)
        + "','"+ builder.getRequestLink(actionToExecute)
        +"&"+MainParameterNames.ajaxTree_lineIndex.getName()+"="+encodeUrlParameter(treeLineIndex)
        +"&"+FSMFilters.PARAMETERS.ASF_logicalBloc_type.getName()+"="+logicalOperatorType
        + "');";

    	String label = null;

    	// The label is chosen by comparing the token with the four known tokens. A token that
    	// matches none leaves label null, and the concatenation below then shows the text "null"
    	// after the indent.
    	if(XPsLogicalPredicateSpec.L_AND.getLogicalToken().equals(logicalOperatorType))
     	{
     		label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_And());
     	}
    	if(XPsLogicalPredicateSpec.NOTAND.getLogicalToken().equals(logicalOperatorType))
     	{
     		label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_AndNot());
     	}
    	if(XPsLogicalPredicateSpec.L_OR.getLogicalToken().equals(logicalOperatorType))
     	{
     		label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_Or());
     	}
    	if(XPsLogicalPredicateSpec.NOTOR.getLogicalToken().equals(logicalOperatorType))
     	{
     		label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_OrNot());
     	}

    	options.add(new AjaxResponseDocumentOption(onclick, INDENT+label, false,true));
    }

    /** Add a remove node button */
    private final void addDeleteFilter(XPsSpec currentFilter, List<AjaxResponseDocumentOption> options, String treeLineIndex, String treeName, ManagerContext managerContext, UIBuilder builder)
    {
    	if(UIScriptingEditorUtils.isPredicateDeleteAllowed(currentFilter,managerContext.getPredicateEditorContext())==false)
    	{
    		return;
    	}
    	String onclick =  "ebx_confirm({question:'"+UICommonUtils.escapeQuotesCharacters(builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_Delete_Confirm()))+"',jsCommandYes:\"EBX_PredicateEditor.modifyPredicate('"+escapeJsString(escapeJsString(treeName))
        + "', '"+ builder.getRequestLink(FSMFilters.EVENTS.ASF_delete_criterion
        												 ,MainParameterNames.ajaxTree_lineIndex
        												 ,treeLineIndex)
        + "')\"});";
    	options.add(new AjaxResponseDocumentOption(onclick
    											 ,builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_Delete())
											     , false,true));

    }


    /** Add a duplicate button */
    private final void addDuplicateFilter(XPsSpec currentFilter, List<AjaxResponseDocumentOption> options, String treeLineIndex, String treeName, ManagerContext managerContext, UIBuilder builder)
    {
    	if(UIScriptingEditorUtils.isPredicateDuplicationAllowed(currentFilter)==false)
    	{
    		return;
    	}
   	    	// Duplication sends the ASF_duplicate_critetion event with the line index through
   	    	// modifyPredicate, with no confirmation step.
   	    	String onclick =  "EBX_PredicateEditor.modifyPredicate('"+escapeJsString(treeName)
        + "', '"+ builder.getRequestLink(FSMFilters.EVENTS.ASF_duplicate_critetion
        												 ,MainParameterNames.ajaxTree_lineIndex
        												 ,treeLineIndex)
        + "');";
    	options.add(new AjaxResponseDocumentOption(onclick
    											 ,builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_Duplicate())
											     , false,true));

    }


    /** Add a create criterion button */
    private final void addCreateAtomicFilter(XPsSpec currentFilter, List<AjaxResponseDocumentOption> options, String treeLineIndex, ManagerContext managerContext, UIBuilder builder)
    {
    	PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
		if(UIScriptingEditorUtils.isAtomicPredicateCreationAllowed(currentFilter,predicateEditorContext)==false)
    	{
    		return;
    	}
    	EventName creationEvent = FSMFilters.EVENTS.ASF_startCreate_criterion;
    	// Unlike most entries, criterion creation opens the request link in a medium-size popup
    	// through UIInternalPopupFactory instead of calling modifyPredicate.
    	String onclick =  UIInternalPopupFactory.getMediumSize(builder.getRequestLink(creationEvent
				 																	 ,MainParameterNames.ajaxTree_lineIndex
				 																	 ,treeLineIndex));
    	options.add(new AjaxResponseDocumentOption(onclick
    											 ,builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_AddCriterion())
											     , false,true));
    }

    /** Add a separator */
    private final void addSeparator(List<AjaxResponseDocumentOption> options, UIBuilder builder)
    {
    	// The separator is an option with no onclick action whose text is the localized
    	// separator-line message.
    	options.add(new AjaxResponseDocumentOption(null
    			, builder.getMessageLocalized(CommonMessages.get_Nomenclature_Separator_Line())
    			, false,false));
    }


    /** Add a mode_move_option */
    private final void addMoveFilterOption(XPsSpec currentFilter, List<AjaxResponseDocumentOption> options, String treeLineIndex, String treeName, ManagerContext managerContext, UIBuilder builder)
    {
    	if(UIScriptingEditorUtils.isPredicateMovable(currentFilter)==false)
    	{
    		return;
    	}

    	// Invoke JS function and server side service
    	String onclick = "EBX_PredicateEditor.startMoving();";
    	onclick+= "EBX_PredicateEditor.modifyPredicate('"+escapeJsString(treeName)
        + "', '"+ builder.getRequestLink(FSMFilters.EVENTS.ASF_startMove
        												 ,MainParameterNames.ajaxTree_lineIndex
        												 ,treeLineIndex)
        + "');";
    	options.add(new AjaxResponseDocumentOption(onclick
    											 ,builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_Move())
											     , false,true));

    }

    /** Adds a "Create condition" button */
    private final void addCreateCondition(XPsSpec conditionalSpec, List<AjaxResponseDocumentOption> options, String treeLineIndex, String treeName, ManagerContext managerContext, UIBuilder builder)
    {
    	PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    	// With no selected element, a condition may be added only while the editor has no current
    	// predicate. A selected element must be an instruction, and that instruction must be
    	// empty. An empty instruction line gets the entry, while an atomic criterion or a
    	// non-empty instruction returns with none.
    	XPsSpec rootPredicate=predicateEditorContext.getCurrentPredicate();
    	if (conditionalSpec==null)
    	{
    		if (rootPredicate!=null) return;
    	}
    	else if (conditionalSpec.isInstruction()==false) return;
    	// Past the checks above, a non-null spec is always an instruction, so this cast cannot
    	// fail.
    	if (conditionalSpec!=null && conditionalSpec.isInstruction())
    	{
    		XPsInstructionSpec instructionSpec=(XPsInstructionSpec)conditionalSpec;
    		// The condition can be set only if the instruction is empty
    		if (instructionSpec.isEmpty()==false) return;
    	}

    	String onclick =  "EBX_PredicateEditor.modifyPredicate('"+escapeJsString(treeName)
        + "', '"+ builder.getRequestLink(FSMFilters.EVENTS.ASF_addCondition
        												 ,MainParameterNames.ajaxTree_lineIndex
        												 ,treeLineIndex)
        + "');";

    	String label=builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_AddCondition());

    	options.add(new AjaxResponseDocumentOption(onclick
    											 ,label
				     							 , false,true));

    }

    /** Add a create Formula button */
    private final void addCreateFormula(XPsSpec conditionalSpec, List<AjaxResponseDocumentOption> options, String treeLineIndex, String treeName, ManagerContext managerContext, UIBuilder builder)
    {
    	PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    	// Same rules as addCreateCondition, except that a logical element is also accepted here
    	// and always gets the entry; an instruction gets it only while it is empty.
    	XPsSpec rootPredicate=predicateEditorContext.getCurrentPredicate();
    	if(conditionalSpec==null)
    	{
    		if(rootPredicate!=null) return;
    	}
    	else if((conditionalSpec.isLogical()==false) && (conditionalSpec.isInstruction()==false))
    	{
    		return;
    	}
    	if(conditionalSpec!=null && conditionalSpec.isInstruction())
    	{
    		XPsInstructionSpec instructionSpec=(XPsInstructionSpec)conditionalSpec;
    		// The if-then-else can be set only if the instruction is empty
    		if(instructionSpec.isEmpty()==false) return;
    	}

    	// The formula editor opens in a medium-size popup, the same way as criterion creation.
    	String onclick = UIInternalPopupFactory.getMediumSize(
    			builder.getRequestLink(FSMFilters.EVENTS.ASF_startCreate_formula
        												 ,MainParameterNames.ajaxTree_lineIndex
        												 ,treeLineIndex));

    	options.add(new AjaxResponseDocumentOption(onclick
    											 ,builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_AddFormula())
											     , false,true));
    }

}
