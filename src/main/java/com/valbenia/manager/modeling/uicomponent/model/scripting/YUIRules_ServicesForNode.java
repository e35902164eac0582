/*
 * Answers the Ajax request of a rule-tree services button with a list of menu options. A localized
 * Services option is always added first. With no SCRIPT_ID, or an empty one, the list holds only
 * the create option. For a rule id, the list holds delete, modify documentation, modify predicate,
 * modify message and duplicate, in that order. Modify message and duplicate are left out in a
 * computed-rule context. Each option carries an onclick script that goes to an event link carrying
 * the SCRIPT_ID, and the delete and duplicate options ask for confirmation first.
 */
package com.valbenia.manager.modeling.uicomponent.model.scripting;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.scripting.ScriptingEventNames;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentOption;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.UIAjaxXmlResponse;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

// It is the Ajax response to the services button of a node on the rule tree component. A popup is dynamically
// filled with the possible actions (create a rule on the root node; on a rule: delete, duplicate, modify its documentation, predicate or message)
public final class YUIRules_ServicesForNode extends UIAjaxXmlResponse
{
    /**
     * Three non-breaking spaces that indent option labels: once for rule actions and twice for the
     * create option.
     */
    private static final String INDENT = "&nbsp;&nbsp;&nbsp;";

    @Override
    public void doAjaxResponse (ManagerContext managerContext, UIBuilder builder) 
    {
        AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();
        String ruleId = builder.getOptionalRequestParameterValue (ModelingParameterNames.SCRIPT_ID.getName());
        responseBuilder.setOptionsListResponseDocument();
        // The Services option has an empty onclick and is added before any action option.
        responseBuilder.addOption ("", builder.getMessageLocalized (UiMessages.get_UIPredicateEditor_Services()), false, false);
        List<AjaxResponseDocumentOption> options = this.getOptionsList (ruleId, managerContext, builder);
        
        if (options == null)
        {
            return;
        }
        
        Iterator<AjaxResponseDocumentOption> iter = options.iterator();
        while (iter.hasNext()) 
        {
            AjaxResponseDocumentOption anOption = iter.next();
            responseBuilder.addOption (anOption);
        }
        
        // The document is written to the builder only after every option has been added.
        builder.add (responseBuilder.getDocumentAsString());
    }

    /**
     * An empty or absent rule id, as sent by the tree's root line, selects the create branch; any
     * other value is treated as the uuid of an existing rule.
     */
    private List<AjaxResponseDocumentOption> getOptionsList (String constraintId, ManagerContext managerContext, UIBuilder builder) 
    {
        List<AjaxResponseDocumentOption> options = new ArrayList<>();
        
        if (StringUtils.isEmpty (constraintId)) 
        {
            addCreateRule (options, managerContext, builder);
            return options;
        }

        addDeleteRule (options, constraintId, managerContext, builder);
        addModifyRuleDocumentation (options, constraintId, managerContext, builder);
        addModifyRulePredicate (options, constraintId, managerContext, builder);
        addModifyRuleMessage (options, constraintId, managerContext, builder);
        addDuplicateRule (options, constraintId, managerContext, builder);
        
        return options;
    }

    /**
     * Only the constraint-creation event is offered, in both the constraint and the computed-rule
     * contexts.
     */
    private void addCreateRule (List<AjaxResponseDocumentOption> options, ManagerContext managerContext,  UIBuilder builder) 
    {
    	List<AjaxResponseDocumentOption> blocOptions = new ArrayList<AjaxResponseDocumentOption>();
    	
        addCreateRuleOption (ScriptingEventNames.startCreateScriptConstraint, blocOptions, managerContext, builder);
        
        options.addAll (blocOptions);
    }

    private void addCreateRuleOption (EventName actionToExecute, List<AjaxResponseDocumentOption> options, ManagerContext managerContext, UIBuilder builder) 
    {
		Map<ParameterName, String> parameters = new HashMap<>();
		// SCRIPT_ID is sent explicitly as an empty string, because the rule does not exist yet.
		parameters.put (ModelingParameterNames.SCRIPT_ID, "");
    	String onclick = " window.location.href='" + builder.getRequestLink (actionToExecute, parameters) + "';";
    	String label = builder.getMessageLocalized (ModelingMessages.get_Service_Script_Create());
        // The create label is italic and indented twice, so it renders differently from the
        // single-indented rule actions.
        options.add (new AjaxResponseDocumentOption (onclick, INDENT + INDENT + "<i>" + label + "</i>", false, true));
	}

    private void addDeleteRule (List<AjaxResponseDocumentOption> options, String constraintId, ManagerContext managerContext, UIBuilder builder) 
    {
        Map<ParameterName, String> parameters = new HashMap<>();
        parameters.put(ModelingParameterNames.SCRIPT_ID, constraintId);
        // Navigation to scripts_delete happens only when the ebx_confirm dialog is accepted. The
        // question is quote-escaped because it sits in a single-quoted literal, and the
        // yes-command is double-quoted so it can hold the single-quoted URL.
        String onclick =
            "ebx_confirm({question:'" 
            + UICommonUtils.escapeQuotesCharacters (builder.getMessageLocalized (ModelingMessages.get_Service_Script_Delete())) 
            + "',jsCommandYes:\"window.location.href='"
            + builder.getRequestLink (ScriptingEventNames.scripts_delete, parameters) 
            + "';\"});";
        options.add (new AjaxResponseDocumentOption (onclick, INDENT + builder.getMessageLocalized (UiMessages.get_UIPredicateEditor_Service_Delete()), false, true));
    }

    private void addDuplicateRule (List<AjaxResponseDocumentOption> options, String constraintId, ManagerContext managerContext, UIBuilder builder) 
    {
    	// Duplicating is offered only outside a computed-rule context.
    	if (managerContext.getPredicateEditorContext().isComputedRuleContext())
    	{
    	    return;
    	}
    	
        Map<ParameterName, String> parameters = new HashMap<>();
        parameters.put(ModelingParameterNames.SCRIPT_ID, constraintId);
        String onclick =
            "ebx_confirm({question:'" 
            + UICommonUtils.escapeQuotesCharacters (builder.getMessageLocalized (ModelingMessages.get_Service_Script_Duplicate())) 
            + "',jsCommandYes: \"window.location.href='"
            + builder.getRequestLink (ScriptingEventNames.scripts_duplicate, parameters) 
            + "';\"});";
        options.add (
            new AjaxResponseDocumentOption (
                onclick, 
                INDENT + builder.getMessageLocalized (ModelingMessages.get_Service_Script_Duplicate_Title()), 
                false,
                true
                )
            );
    }
    
	/**
	 * Shared by the three modify actions: it adds an option that navigates straight to the given
	 * event with the rule id as SCRIPT_ID, without any confirmation.
	 */
	private void addModifyRule (
	    List<AjaxResponseDocumentOption> options, 
	    String constraintId, 
	    ManagerContext managerContext, 
	    EventName event, 
	    UserMessage message,
	    UIBuilder builder) 
	{
		Map<ParameterName, String> parameters = new HashMap<>();
		parameters.put(ModelingParameterNames.SCRIPT_ID, constraintId);
		
		String onclick = "window.location.href='" + builder.getRequestLink(event, parameters) + "';";
		options.add (new AjaxResponseDocumentOption (onclick, INDENT + builder.getMessageLocalized (message), false, true));
	}

	private void addModifyRuleDocumentation (List<AjaxResponseDocumentOption> options, String constraintId, ManagerContext managerContext, UIBuilder builder) 
	{
		this.addModifyRule (
		    options, 
		    constraintId, 
		    managerContext, 
		    ScriptingEventNames.start_documentation_configuration, 
		    ModelingMessages.get_Service_Script_Service_Modify_Documentation(),
		    builder
		    );
	}
	
    private void addModifyRulePredicate (List<AjaxResponseDocumentOption> options, String constraintId, ManagerContext managerContext, UIBuilder builder) 
    {
      	this.addModifyRule (
      	    options, 
      	    constraintId, 
      	    managerContext, 
      	    ScriptingEventNames.start_predicate_configuration, 
      	    ModelingMessages.get_Service_Script_Service_Modify_Predicate(), 
      	    builder
      	    );
    }
    
    private void addModifyRuleMessage (List<AjaxResponseDocumentOption> options, String constraintId, ManagerContext managerContext, UIBuilder builder) 
    	{
    		// Message editing is not offered in a computed-rule context, matching the duplicate
    		// option.
    		if (managerContext.getPredicateEditorContext().isComputedRuleContext())
    		{
    			return;
    		}
    			     
    		this.addModifyRule (
    			options, 
    			constraintId, 
    			managerContext, 
    			ScriptingEventNames.start_message_configuration, 
    			ModelingMessages.get_Service_Script_Service_Modify_Message(), 
    			builder
    			);
    	}
}
