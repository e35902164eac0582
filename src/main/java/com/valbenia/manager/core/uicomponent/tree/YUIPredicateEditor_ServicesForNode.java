/*
 * Answers an Ajax request for the popup menu of one node in a predicate editor tree.
 * doAjaxResponse reads the tree line index and tree name from the request, resolves the node's
 * spec through the PredicateEditorContext, and writes either a localized error document or an
 * options-list document. getOptionsList takes one of two paths: for a computed rule on a null or
 * instruction node it offers only formula and condition creation; otherwise it appends atomic
 * creation, move, duplicate, delete, logical creation and logical modification entries in that
 * fixed order. Each add method checks a permission, then appends AjaxResponseDocumentOption items
 * to one shared list; the onclick scripts carry request links that include the line index.
 */
package com.valbenia.manager.core.uicomponent.tree;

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
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.main.UICommonUtils;
import com.valbenia.manager.core.uicomponent.utils.UIScriptingEditorUtils;
import com.valbenia.ui.UIInternalPopupFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A service for querying information about a selected node.
 * <p>
 * The result of the service is a HTML menu which proposes to the end user various operations such
 * as moving a node of the filter, creating a sub or logical operator or creating a atomic
 * predicate, etc.
 * 
 */
public class YUIPredicateEditor_ServicesForNode extends UIAjaxXmlResponse {

  /**
   * Every exit path adds exactly one serialized document to the builder, either an error or an
   * options list, so the client always gets a response.
   */
  @Override
  public final void doAjaxResponse(final ManagerContext managerContext, final UIBuilder builder) {

    // A fresh document builder is made per request; its type is set to error or options list only
    // once the request has been checked.
    final AjaxResponseDocumentBuilder responseBuilder = new AjaxResponseDocumentBuilder();

    // The line index identifies the clicked node and is required; every menu link echoes it back
    // so the follow-up action targets the same node.
    final String treeLineIndex = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_lineIndex.getName());
    // Without a line index there is nothing to resolve, so an error document is written and no
    // menu is built.
    if (treeLineIndex == null) {
      responseBuilder.setErrorDocument(builder.getMessageLocalized(RulesMessages.get__ajaxTree_Error_NoTreeLineID()));
      builder.add(responseBuilder.getDocumentAsString());
      return;
    }
    // The tree name is optional and is not checked here; it is only passed on, quote-escaped, as
    // the first argument of the client-side calls built below.
    final String treeName = builder.getOptionalRequestParameterValue(MainParameterNames.ajaxTree_treeName.getName());

    // The same editor context is fetched again inside several add methods; it holds the registered
    // filters and the current root predicate.
    final PredicateEditorContext scriptingContext = managerContext.getPredicateEditorContext();
    // We try to retrieve the selected filter
    XPsSpec filter = null;
    // Any exception from the lookup is reported with the same message as a missing line index, so
    // the client cannot tell the two cases apart.
    try {
      // We retrieve the selected node criterion.
      filter = scriptingContext.retrieveRegisteredFilter(treeLineIndex, false);
    } catch (final Exception e) {
      // Nothing has been added to the response builder yet, so it can still be turned into an
      // error document.
      responseBuilder.setErrorDocument(builder.getMessageLocalized(RulesMessages.get__ajaxTree_Error_NoTreeLineID()));
      builder.add(responseBuilder.getDocumentAsString());
      return;
    }
    // The document is switched to the options-list form before any option is added to it.
    responseBuilder.setOptionsListResponseDocument();
    // The raw list holds only AjaxResponseDocumentOption instances, so the cast in the loop holds;
    // options are copied in the order the add methods appended them.
    final List options = this.getOptionsList(filter, treeLineIndex, treeName, managerContext, builder);
    final Iterator iter = options.iterator();
    while (iter.hasNext()) {
      final AjaxResponseDocumentOption anOption = (AjaxResponseDocumentOption) iter.next();
      responseBuilder.addOption(anOption);
    }
    // Serialization happens once, after every option has been added.
    builder.add(responseBuilder.getDocumentAsString());
  }

  /**
   * Build the list of option displayed in the popup menu.
   */
  private final List getOptionsList(final XPsSpec currentFilter,
    final String treeLineIndex,
    final String treeName,
    final ManagerContext managerContext,
    final UIBuilder builder) {
    // The option to be displayed in the pop up menu.
    final List options = new ArrayList();
    // Simple formula scripting
    final PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    // Both conditions must hold: a computed-rule context and a node that is null or an
    // instruction. For example, a logical node in a computed-rule context fails the second test
    // and falls through to the general menu.
    if (predicateEditorContext.isComputedRuleContext() && (currentFilter == null || (currentFilter.isInstruction()))) {
      // Formula is added before condition, so it appears first; each of the two methods applies
      // its own filter and may add nothing.
      this.addCreateFormula(currentFilter, options, treeLineIndex, treeName, managerContext, builder);
      this.addCreateCondition(currentFilter, options, treeLineIndex, treeName, managerContext, builder);
      // Returning early keeps the general entries such as move and delete out of this menu.
      return options;
    }

    // We add atomic creation
    this.addCreateAtomicFilter(currentFilter, options, treeLineIndex, managerContext, builder);
    // We add move
    this.addMoveFilterOption(currentFilter, options, treeLineIndex, treeName, managerContext, builder);
    // We add duplication
    this.addDuplicateFilter(currentFilter, options, treeLineIndex, treeName, managerContext, builder);
    // We add deletion
    this.addDeleteFilter(currentFilter, options, treeLineIndex, treeName, managerContext, builder);
    // We add the creation of logical and/or/notAnd/..
    this.addCreateLogicalBlocOptions(currentFilter, options, treeLineIndex, treeName, managerContext, builder);
    // We add the modification of logical and/or/notAnd/...
    this.addModifyLogicalBlocOptions(currentFilter, options, treeLineIndex, treeName, managerContext, builder);

    // We return the options
    return options;
  }

  /**
   * Add the the modification/replacement of logical operator And/Or/NotAnd/...
   */
  private final void addModifyLogicalBlocOptions(final XPsSpec currentFilter,
    final List options,
    final String treeLineIndex,
    final String treeName,
    final ManagerContext managerContext,
    final UIBuilder builder) {
    // Not allowed
    if (!UIScriptingEditorUtils.isLogicalBlockModificationAllowed(currentFilter)) {
      // When modification is refused, nothing is added, and no separator or header either.
      return;
    }
    final List blocOptions = new ArrayList();
    // The cast relies on isLogicalBlockModificationAllowed having accepted the spec.
    final XPsLogicalPredicateSpec logicalSpec = (XPsLogicalPredicateSpec) currentFilter;
    // The node's operator is decoded from two flags: AND, AND with NOT (NOTAND), OR, and OR with
    // NOT (NOTOR). Each branch lists the three operators other than the current one. For example,
    // a NOTAND node gets AND, OR and NOTOR; a plain OR node gets AND, NOTAND and NOTOR.
    if (logicalSpec.isAndOperator()) {
      if (logicalSpec.isNotOperator()) {
        this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_changeLogicalBloc, XPsLogicalPredicateSpec.L_AND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
      }
      this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_changeLogicalBloc, XPsLogicalPredicateSpec.L_OR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
      if (!logicalSpec.isNotOperator()) {
        this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_changeLogicalBloc, XPsLogicalPredicateSpec.NOTAND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
      }
      this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_changeLogicalBloc, XPsLogicalPredicateSpec.NOTOR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
    } else {
      this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_changeLogicalBloc, XPsLogicalPredicateSpec.L_AND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
      if (logicalSpec.isNotOperator()) {
        this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_changeLogicalBloc, XPsLogicalPredicateSpec.L_OR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
      }
      this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_changeLogicalBloc, XPsLogicalPredicateSpec.NOTAND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
      if (!logicalSpec.isNotOperator()) {
        this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_changeLogicalBloc, XPsLogicalPredicateSpec.NOTOR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
      }
    }
    // We need to add it
    if (blocOptions.size() > 0) {
      // We add the menu
      // We add the separator
      if (options.size() > 0) {
        // A separator is added only when earlier methods already added entries, so the menu never
        // starts with one.
        this.addSeparator(options, builder);
      }
      // The italic heading has no onclick; the indented operator entries that follow sit under it.
      options.add(new AjaxResponseDocumentOption(null, "<i>" + builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_ModifyLogicalBloc()) + "</i>", false,
        false));
      options.addAll(blocOptions);
    }
  }

  /**
   * Add the the Creation of logical operator And/Or/NotAnd/...
   */
  private final void addCreateLogicalBlocOptions(final XPsSpec currentFilter,
    final List options,
    final String treeLineIndex,
    final String treeName,
    final ManagerContext managerContext,
    final UIBuilder builder) {
    // Not allowed
    if (!UIScriptingEditorUtils.isLogicalBlockCreationAllowed(currentFilter, managerContext.getPredicateEditorContext())) {
      // Permission here depends on the editor context as well as on the node.
      return;
    }
    final List blocOptions = new ArrayList();
    // All four operators are always offered, each with the add event instead of the change event
    // used for modification.
    this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_addLogicalBloc, XPsLogicalPredicateSpec.L_AND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
    this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_addLogicalBloc, XPsLogicalPredicateSpec.L_OR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
    this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_addLogicalBloc, XPsLogicalPredicateSpec.NOTAND.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
    this.addLogicalBlocOption(MainEventNames.predicateEditor_criteria_addLogicalBloc, XPsLogicalPredicateSpec.NOTOR.getLogicalToken(), blocOptions, treeLineIndex, treeName, managerContext, builder);
    // We need to add it
    if (blocOptions.size() > 0) {
      // We add the menu
      // We add the separator
      if (options.size() > 0) {
        // Same separator rule as for modification: only between groups, never first.
        this.addSeparator(options, builder);
      }
      options.add(new AjaxResponseDocumentOption(null, "<i>" + builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_AddLogicalBloc()) + "</i>", false, false));
      options.addAll(blocOptions);
    }
  }

  /**
   * Add one menu item for the given logical operator And/Or/NotAnd/...
   */
  private final void addLogicalBlocOption(final EventName actionToExecute,
    final String logicalOperatorType,
    final List options,
    final String treeLineIndex,
    final String treeName,
    final ManagerContext managerContext,
    final UIBuilder builder) {
    // The generated script passes the tree name and a request link to modifyPredicate. The link is
    // extended with the line index and the operator token as query parameters; the tree name and
    // line index are quote-escaped so they cannot end the surrounding JavaScript string literals.
    final String onclick = "EBX_PREDICATE_EDITOR_UTILS.modifyPredicate('" + UICommonUtils.escapeQuotesCharacters(treeName) + "','" + builder.getRequestLink(actionToExecute) + "&" + MainParameterNames.ajaxTree_lineIndex.getName()
      + "=" + UICommonUtils.escapeQuotesCharacters(treeLineIndex) + "&" + MainParameterNames.predicatEditor_logicalBloc_type.getName() + "=" + logicalOperatorType + "');";
    // The label is picked by comparing the token with the four operator tokens. Callers in this
    // class pass only those four tokens, so one branch always assigns it.
    String label = null;
    if (XPsLogicalPredicateSpec.L_AND.getLogicalToken().equals(logicalOperatorType)) {
      label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_And());
    }
    if (XPsLogicalPredicateSpec.NOTAND.getLogicalToken().equals(logicalOperatorType)) {
      label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_AndNot());
    }
    if (XPsLogicalPredicateSpec.L_OR.getLogicalToken().equals(logicalOperatorType)) {
      label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_Or());
    }
    if (XPsLogicalPredicateSpec.NOTOR.getLogicalToken().equals(logicalOperatorType)) {
      label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Tree_Logical_OrNot());
    }
    // INDENT nests the entry visually under the italic group heading.
    options.add(new AjaxResponseDocumentOption(onclick, INDENT + label, false, true));

  }

  /**
   * Add the delete menu item.
   */
  private final void addDeleteFilter(final XPsSpec currentFilter,
    final List options,
    final String treeLineIndex,
    final String treeName,
    final ManagerContext managerContext,
    final UIBuilder builder) {
    // Test for deletion
    if (!UIScriptingEditorUtils.isPredicateDeleteAllowed(currentFilter, managerContext.getPredicateEditorContext())) {
      // When deletion is refused nothing is added; otherwise the onclick wraps the modifyPredicate
      // call in a browser confirm dialog showing a localized, quote-escaped message, so the
      // deletion request is sent only if the user accepts.
      return;
    }
    // Click
    final String onclick = "if (confirm('" + UICommonUtils.escapeQuotesCharacters(builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_Delete_Confirm())) + "')) " + "EBX_PREDICATE_EDITOR_UTILS.modifyPredicate('"
      + UICommonUtils.escapeQuotesCharacters(treeName) + "', '" + builder.getRequestLink(MainEventNames.predicateEditor_criteria_deletion, MainParameterNames.ajaxTree_lineIndex, treeLineIndex) + "');";
    // We add the action
    options.add(new AjaxResponseDocumentOption(onclick, builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_Delete()), false, true));
  }

  /**
   * Add the duplicate menu item.
   */
  private final void addDuplicateFilter(final XPsSpec currentFilter,
    final List options,
    final String treeLineIndex,
    final String treeName,
    final ManagerContext managerContext,
    final UIBuilder builder) {
    // Test for duplication
    if (!UIScriptingEditorUtils.isPredicateDuplicationAllowed(currentFilter)) {
      // Duplication is decided from the node alone, without the editor context; the entry sends
      // the duplicate event for this line index.
      return;
    }
    // Click
    final String onclick = "EBX_PREDICATE_EDITOR_UTILS.modifyPredicate('" + UICommonUtils.escapeQuotesCharacters(treeName) + "', '"
      + builder.getRequestLink(MainEventNames.predicateEditor_criteria_duplicate, MainParameterNames.ajaxTree_lineIndex, treeLineIndex) + "');";
    // We add the action
    options.add(new AjaxResponseDocumentOption(onclick, builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_Duplicate()), false, true));
  }

  /**
   * Add the create atomic predicate menu item.
   */
  private final void addCreateAtomicFilter(final XPsSpec currentFilter,
    final List options,
    final String treeLineIndex,
    final ManagerContext managerContext,
    final UIBuilder builder) {
    // Test for creation
    final PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    // Atomic creation also depends on the editor context; when refused, nothing is added.
    if (!UIScriptingEditorUtils.isAtomicPredicateCreationAllowed(currentFilter, predicateEditorContext)) {
      return;
    }
    // Click
    final String onclick = UIInternalPopupFactory.getMediumSize(builder.getRequestLink(MainEventNames.predicateEditor_criterion_creation, MainParameterNames.ajaxTree_lineIndex, treeLineIndex));
    // Unlike move, duplicate and delete, this entry opens a medium-size internal popup on the
    // creation link instead of calling modifyPredicate.
    options.add(new AjaxResponseDocumentOption(onclick, builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_AddCriterion()), false, true));
  }

  /**
   * Add a line separator
   */
  private final void addSeparator(final List options, final UIBuilder manager) {
    // A separator is an ordinary option with no onclick, whose label is the localized separator
    // text.
    options.add(new AjaxResponseDocumentOption(null, manager.getMessageLocalized(CommonMessages.get_Nomenclature_Separator_Line()), false, false));

  }

  /**
   * Add the move menu item.
   */
  private final void addMoveFilterOption(final XPsSpec currentFilter,
    final List options,
    final String treeLineIndex,
    final String treeName,
    final ManagerContext managerContext,
    final UIBuilder builder) {
    // Test for move
    if (!UIScriptingEditorUtils.isPredicateMovable(currentFilter)) {
      // Move permission depends only on the node; the entry sends the start-move event, which
      // begins the move rather than completing it.
      return;
    }
    // Click
    final String onclick = "EBX_PREDICATE_EDITOR_UTILS.modifyPredicate('" + UICommonUtils.escapeQuotesCharacters(treeName) + "', '"
      + builder.getRequestLink(MainEventNames.predicateEditor_criteria_startMove, MainParameterNames.ajaxTree_lineIndex, treeLineIndex) + "');";
    // The move label is localized through the builder, like the other entries.
    options.add(new AjaxResponseDocumentOption(onclick, builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_Move()), false, true));

  }

  /**
   * Add option to create a condition
   */
  private final void addCreateCondition(final XPsSpec conditionalSpec,
    final List options,
    final String treeLineIndex,
    final String treeName,
    final ManagerContext managerContext,
    final UIBuilder builder) {
    // A condition can be added either at an empty root or on an empty instruction node.
    final PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    final XPsSpec rootPredicate = predicateEditorContext.getCurrentPredicate();
    if (conditionalSpec == null) {
      // A null node with an existing root predicate gets no condition entry; a null node with no
      // root, meaning an empty editor, does.
      if (rootPredicate != null) {
        return;
      }
    } else {
      // A non-null node must be an instruction; any other kind returns here.
      if (!conditionalSpec.isInstruction()) {
        return;
      }
    }
    // Reached with a non-null node only when it is an instruction, so this cast holds; an
    // instruction that already has content gets no condition entry.
    if (conditionalSpec != null && conditionalSpec.isInstruction()) {
      final XPsInstructionSpec instructionSpec = (XPsInstructionSpec) conditionalSpec;
      if (!instructionSpec.isEmpty()) {
        return;
      }
    }
    // Click
    final String onclick = "EBX_PREDICATE_EDITOR_UTILS.modifyPredicate('" + UICommonUtils.escapeQuotesCharacters(treeName) + "', '"
      + builder.getRequestLink(MainEventNames.predicateEditor_criteria_addCondition, MainParameterNames.ajaxTree_lineIndex, treeLineIndex) + "');";
    final String label = builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_AddCondition());
    // This entry sends the add-condition event through modifyPredicate rather than opening a
    // popup.
    options.add(new AjaxResponseDocumentOption(onclick, label, false, true));
  }

  /**
   * Add option to create simple formula
   */
  private final void addCreateFormula(final XPsSpec conditionalSpec,
    final List options,
    final String treeLineIndex,
    final String treeName,
    final ManagerContext managerContext,
    final UIBuilder builder) {
    // Same gating as for conditions, except that a non-null logical node is also accepted.
    final PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
    final XPsSpec rootPredicate = predicateEditorContext.getCurrentPredicate();
    if (conditionalSpec == null) {
      // For example, an editor that already has a root predicate and a null node gets no formula
      // entry.
      if (rootPredicate != null) {
        return;
      }
    } else {
      // Only logical and instruction nodes pass; logical nodes are not checked for emptiness.
      if ((!conditionalSpec.isLogical()) && !conditionalSpec.isInstruction()) {
        return;
      }
    }
    if (conditionalSpec != null && conditionalSpec.isInstruction()) {
      final XPsInstructionSpec instructionSpec = (XPsInstructionSpec) conditionalSpec;
      // An instruction that already has content gets no formula entry.
      if (!instructionSpec.isEmpty()) {
        return;
      }
    }
    // Click
    final String onclick = UIInternalPopupFactory.getLargeSize(builder.getRequestLink(MainEventNames.predicateEditor_formula_creation, MainParameterNames.ajaxTree_lineIndex, treeLineIndex));
    // Formula creation opens a large internal popup, larger than the medium one used for atomic
    // criteria.
    options.add(new AjaxResponseDocumentOption(onclick, builder.getMessageLocalized(UiMessages.get_UIPredicateEditor_Service_AddFormula()), false, true));
  }

  /**
   * Three HTML non-breaking space entities, prefixed to operator entries so they render indented
   * under their heading.
   */
  private static final String INDENT = "&nbsp;&nbsp;&nbsp;";

}
