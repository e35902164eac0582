/*
 * Builds the Ajax tree of the rules held by the current predicate context: one root line titled
 * Constraints or Computation Rules, with one leaf line per rule under it. doResponse emits the
 * client script that starts the tree and defines its refresh URL. expandTreeLine then answers each
 * expansion request as JSON: a full root object when no line index is sent, otherwise the array of
 * rule children. Every line gets a services-menu button whose script requests the scripts_services
 * event with the line's SCRIPT_ID. That id is an empty string for the root and the rule's uuid for
 * a rule line. Line ids are registered through the inherited registerLineIfNeeded, using "r_0" for
 * the root and "r_0_n" for the rule at position n.
 */
package com.valbenia.manager.modeling.uicomponent.model.scripting;

import com.onwbp.adaptation.xpath.XPsConditionalSpec;
import com.onwbp.adaptation.xpath.XPsHelper;
import com.onwbp.base.misc.CollectionUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.scripting.Rule;
import com.onwbp.base.schema.scripting.ScriptingEventNames;
import com.onwbp.base.schema.scripting.ValidationRule;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.onwbp.core.ui.json.JsonDataBuilder;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeRegisteredLine;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.tree.YUIAjaxTree;
import com.valbenia.manager.modeling.context.PredicateDMAContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonStructure;

// Tree component listing the rules (constraints or computation rules), each with a services menu to create, edit and delete them.
public final class YUIRulesTree extends YUIAjaxTree 
{

    /**
     * The tree name and container div id are handed to the base tree and read back later through
     * getTreeName and getContainerDivID when building scripts and JSON.
     */
    public YUIRulesTree (String treeName, String containerDivId, ManagerContext managerContext) 
    {
        super (treeName, containerDivId, managerContext);
    }

    /**
     * Writes two script statements: one starts the client tree in the container div, and one sets
     * the global EBX_REDIRECT_URL to the request link of the scripts_refresh_tree event.
     */
    @Override
    public void doResponse (ManagerContext managerContext, UIBuilder builder) 
    {
        builder.addJS_cr ("ebx_startNewPredicateTree('")
               .addJS (this.getTreeName())
               .addJS ("', '")
               .addJS (this.getContainerDivID())
               .addJS ("');");
        builder.addJS_cr ("var EBX_REDIRECT_URL ='")
               .addJS (builder.getRequestLink (ScriptingEventNames.scripts_refresh_tree))
               .addJS ("';");
    }

    /**
     * The presence of the ajaxTree_lineIndex request parameter chooses the shape of the answer: an
     * empty or absent value returns the root object with its children embedded, and any other
     * value returns only the children array for that line.
     */
    @Override
    public void expandTreeLine (AjaxResponseDocumentBuilder ajaxBuilder, ManagerContext managerContext, UIBuilder builder) 
    {
        String lineIndex = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
        JsonStructure lines = null;
        if (StringUtils.isEmpty(lineIndex))
        {
            lines = this.expandRules (managerContext, builder);
        }
        else
        {
           lines = this.expandSelectedLine (lineIndex, managerContext, builder);
        }
     
       	// Both branches can return null when no predicate context is current; that is sent as an
       	// empty document.
       	ajaxBuilder.setJSONResponseDocument (lines != null ? lines.toString() : "", this.getTreeName());
        // The JSON document is written only through the UI builder, so nothing reaches the client
        // unless this add runs.
        builder.add (ajaxBuilder.getDocumentAsString());
    }
   
    // Trace top level nodes
    private JsonObject expandRules (ManagerContext managerContext, UIBuilder builder) 
    {
        PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
        PredicateContext predicateContext = predicateEditorContext.getCurrentPredicateContext();
        if (predicateContext == null)
        {
            return null;
        }
        
        PredicateDMAContext predicateDMAContext = (PredicateDMAContext)predicateContext;
        List<Rule> rules = CollectionUtils.unmodifiableListOrNull (predicateDMAContext.getRules());
        
        // The root line is registered with id "r_0" and no parent, and the rule lines built below
        // use "r_0" as their parent prefix.
        String lineIndex = this.registerLineIfNeeded ("r_0", null);
        UIRichComponentAppender lineContent = new UIRichComponentAppender();        
        // An empty constraint id is passed for the root, so its services menu sends SCRIPT_ID as
        // an empty string rather than a rule uuid.
        this.appendButtonCellContentForNode (managerContext, lineIndex, "", builder, lineContent);
        String label = null;

        // The root title depends on the editor mode: computation rules in a computed-rule context,
        // constraints otherwise.
        if (predicateEditorContext.isComputedRuleContext()) 
        {
        	label = builder.getMessageLocalized (ModelingMessages.get_Service_CreateScript_ComputationRules_Title());
        }
        else 
        {
        	label = builder.getMessageLocalized (ModelingMessages.get_Service_CreateScript_Constraints_Title());
        }
        
        lineContent.appendHTML (label);
        JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
        // The root is a leaf when the rule list is null or empty, so the client shows no expand
        // control for it in that case.
        jsonObjectBuilder.add (
            "data", 
            new JsonDataBuilder (lineIndex, null, this.getTreeName())
                .isLeaf (rules == null || rules.isEmpty())
                .withUIRichComponentAppender (lineContent)
                .build()
                );
        
        if (rules != null && (!rules.isEmpty()))
        {
            // Children are built right away and embedded under "children", so the first response
            // already holds the whole two-level tree.
            JsonArray children = this.addRules (rules, "r_0", lineIndex, 1, rules.size() > 1, managerContext, builder);
           	jsonObjectBuilder.add ("children", children);
        }
       
        return jsonObjectBuilder.build();
    }
    
    // Trace next levels of nodes
    private JsonArray expandSelectedLine (
        String lineIndex, 
        ManagerContext managerContext,
        UIBuilder builder) 
    {
        PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
        PredicateContext predicateContext = predicateEditorContext.getCurrentPredicateContext();
        if (predicateContext == null)
        {
            return null;
        }

        PredicateDMAContext predicateDMAContext = (PredicateDMAContext)predicateContext;
        List<Rule> rules = CollectionUtils.unmodifiableListOrNull (predicateDMAContext.getRules());
        // The line is registered with "r_0" as its parent and then marked open in its registered
        // state before the children are built.
        String index = registerLineIfNeeded (lineIndex, "r_0");
        AjaxTreeRegisteredLine registeredLine = getRegisteredLine (index);
        registeredLine.setIsOpen (true);
        // The same "r_0" prefix and starting level are used as in expandRules, so the child ids
        // produced here match the ones built under the root.
        return addRules (rules, "r_0", lineIndex, 1, rules.size() > 1, managerContext, builder);
    }
    
    /**
     * Builds one JSON line per rule, in list order, and returns them as an array.
     */
    private JsonArray addRules (
        List<Rule> rules, 
        String filterIndex, 
        String parentLineId, 
        int level, 
        boolean isLast, 
        ManagerContext managerContext,
        UIBuilder builder) 
    {

        JsonArrayBuilder rulesBuilder = Json.createArrayBuilder();
        int cmp = 0;
        Iterator<Rule> iter = rules.iterator();
        while (iter.hasNext()) 
        {
            // Each child id is the prefix plus the rule's position, for example "r_0_0" and
            // "r_0_1" for two rules. The child gets the next level, and it is flagged as last only
            // when the iterator has no further rule, as with the second of those two.
            rulesBuilder.add (addConstraint (iter.next(), filterIndex + "_" + cmp, parentLineId, level + 1, !iter.hasNext(), managerContext, builder));
            cmp++;
        }

        return rulesBuilder.build();
    }

    /**
     * Rule lines are passed on as terminal and expanded lines.
     */
    private JsonObject addConstraint (
        Rule rule, 
        String filterIndex, 
        String parentLineId, 
        int level, 
        boolean isLast, 
        ManagerContext managerContext, 
        UIBuilder builder) 
    {
        return addTreeLine (rule, filterIndex, parentLineId, level, isLast, true, true, managerContext, builder);
    }

    /**
     * Builds one leaf line made of the services button followed by a link to the rule's predicate
     * configuration. The link carries the rule uuid as SCRIPT_ID, and the line is styled with the
     * model attribute CSS class.
     */
    private JsonObject addTreeLine (
        Rule rule, 
        String filterIndex, 
        String parentLineId, 
        int level, 
        boolean isLast, 
        boolean isTerminal, 
        boolean isExpanded, 
        ManagerContext managerContext, 
        UIBuilder builder) 
    {
        String lineIndex = this.registerLineIfNeeded (filterIndex, parentLineId);
        String classes = UICSSCatalog.MODEL.ATTRIBUTE;
        UIRichComponentAppender lineContent = new UIRichComponentAppender();
        // The rule uuid becomes this line's services-menu SCRIPT_ID.
        this.appendButtonCellContentForNode (managerContext, lineIndex, rule.getUuid(), builder, lineContent);
        Map<ParameterName, String> parameters = new HashMap<>();
        parameters.put (ModelingParameterNames.SCRIPT_ID, rule.getUuid());
        String label = "<a href=\"" + builder.getRequestLink (ScriptingEventNames.start_predicate_configuration, parameters) + "\">";

        // Link text is added only for a ValidationRule. It is the documentation label for the
        // browser locale when that label is non-empty, and the predicate-derived label when there
        // is no documentation, no localized description, or an empty label.
        if (rule instanceof ValidationRule) 
        {
            LabelDescription documentation = ((ValidationRule)rule).getDocumentation();            
            LabelDescriptionForLocale description = null;

            if (documentation != null)
            {            
            	description = documentation.getPreferredLocalizedDocumentation (builder.getLocale());
            }

            if (description != null) 
            {
                String localizedLabel = description.getLabel();
                if (StringUtils.isNotEmpty (localizedLabel))
                {                    
                    // The documentation label is user-entered text placed inside HTML, so it is
                    // converted to HTML entities first.
                    label = label + TextUtils.escapeAllSpecialCharToHTMLEntity (description.getLabel());
                } else 
                {
                    label = label + this.getRuleLabelFromPredicateExpression (rule, builder);
                }
            } else 
            {
                label = label + this.getRuleLabelFromPredicateExpression (rule, builder);
            }
        }

        // The anchor is closed here for every rule, whether or not text was added above.
        label = label + "</a>";
        lineContent.appendHTML (label);
        JsonObjectBuilder jsonObjectBuilder = Json.createObjectBuilder();
        jsonObjectBuilder.add (
            "data", 
            new JsonDataBuilder (lineIndex, classes, this.getTreeName())
                .isLeaf (true)
                .withUIRichComponentAppender (lineContent)
                .build()
                );
        return jsonObjectBuilder.build();
    }

    /**
     * Returns the localized constraint label followed by the rule's predicate in brackets, or the
     * label alone when the predicate is empty.
     */
    private String getRuleLabelFromPredicateExpression (Rule rule, UIBuilder builder) 
    {
        String label = builder.getMessageLocalized (ModelingMessages.get_Service_CreateScript_Constraint());
        String predicateExpression = rule.getRulePredicate();
        String predicate = predicateExpression;
        // A predicate stored as an XML expression is deserialized and turned into its XPath text,
        // so the label always shows XPath.
        if (XPsHelper.isXMLExpression(predicateExpression)) 
        {
            predicate = XPsConditionalSpec.deserialize (predicateExpression, null).toXPathExpression();
        }
        if (!StringUtils.isEmpty (predicate)) 
        {
            String xpath = predicate;
            if (!StringUtils.isEmpty (xpath)) 
            {
                // Predicates longer than 50 characters are cut. For example, a 70-character XPath
                // shows its first 50 characters followed by "...]". Escaping happens after the
                // cut, so an entity is never split.
                if (xpath.length() > 50) 
                {
                    label = label + " [" + TextUtils.escapeAllSpecialCharToHTMLEntity (xpath.substring (0, 50)) + "...]";
                } else 
                {
                    label = label + " [" + TextUtils.escapeAllSpecialCharToHTMLEntity (xpath) + "]";
                }
            }
        }
        return label;
    }
    
    /**
     * Wraps the services button in a div carrying the tree node-actions and small-form-buttons CSS
     * classes.
     */
    private void appendButtonCellContentForNode (
        ManagerContext managerContext, 
        String lineIndex, 
        String constraintId, 
        UIBuilder builder, 
        UIRichComponentAppender aRichComponentAppender) 
    {
        aRichComponentAppender.appendHTML ("<div class=\"").appendHTML (UICSSConstants.WORKSPACE.TREE.NODE_ACTIONS).appendHTML (" ").appendHTML (UICSSClasses.SMALL_FORM_BUTTONS).appendHTML ("\">");
        this.addServiceMenu (lineIndex, constraintId, this.getTreeName(), ScriptingEventNames.scripts_services, aRichComponentAppender, managerContext, UiMessages.get_Services_Menu_Category_Common(), builder);
        aRichComponentAppender.appendHTML ("</div>");
    }

    /**
     * Adds an icon-only toggle button to the line, using the MORE_VERT icon and the common
     * services category message as its title.
     */
    private void addServiceMenu (
        String lineIndex, 
        String constraintId, 
        String treeName, 
        EventName serviceMenuEvent, 
        UIRichComponentAppender aRichComponentAppender, 
        ManagerContext managerContext,
        UserMessage title, 
        UIBuilder builder) 
    {
        Map<ParameterName, String> parameters = new HashMap<>();
        parameters.put(ModelingParameterNames.SCRIPT_ID, constraintId);
        // The button id is the line index followed by "_ServicesMenu"; the same id is also passed
        // to the script so the menu can be tied to this button.
        String id = lineIndex + "_ServicesMenu";
        StringBuilder jsCommand = new StringBuilder();
        jsCommand
          .append("ebx_manageContextualMenu('")
          .append(lineIndex)
          .append("', '")
          .append(builder.getRequestLinkEscaped (serviceMenuEvent, parameters))
          .append("', '")
          .append(id)
          .append("', '")
          .append(this.getContainerDivID())
          .append("');");
        UIButtonSpecJSActionToggle button = new UIButtonSpecJSActionToggle (title, jsCommand.toString(), "");
        button.setId (id);
        button.setButtonLayout (UIButtonLayout.ICON_ONLY);
        button.setButtonIcon (UIButtonIcon.MORE_VERT);
        builder.addButtonInRCA (button, aRichComponentAppender);
    }
}
