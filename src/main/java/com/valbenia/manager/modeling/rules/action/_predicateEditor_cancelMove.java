/*
 * Answers an AJAX call from the predicate editor by dropping any pending tree move. The editor
 * action held in the manager's shared predicate editor context is set to NONE. A standard response
 * document with empty content is then written to the UI builder as the reply.
 */
package com.valbenia.manager.modeling.rules.action;

import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;

/**
 * This rule cancels the pending move in the predicate editor.
 */
public final class _predicateEditor_cancelMove extends AbstractAjaxPredicateEditor
{

    /******************************************************************
     * Constructor
     ******************************************************************/
    public _predicateEditor_cancelMove()
    {
        super();
    }

    /******************************************************************
     * Execute rule
     ******************************************************************/
    public void doManagerResponse(ManagerContext managerContext, UIBuilder uiBuilder)
    {
       PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
       // Because this action lives in the shared editor context, later tree requests no longer see
       // a move in progress.
       predicateEditorContext.setPredicateEditorAction(AjaxTreeActions.NONE);

       // Builds an AJAX response document
       final AjaxResponseDocumentBuilder ajaxResponseDocumentBuilder = new AjaxResponseDocumentBuilder();
       // The reply carries an empty body, so it acknowledges the request without sending new
       // content.
       ajaxResponseDocumentBuilder.setStandardRequestResponseDocument("");
       uiBuilder.add(ajaxResponseDocumentBuilder.getDocumentAsString());

    }

}
