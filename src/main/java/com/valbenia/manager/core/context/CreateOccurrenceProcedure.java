/*
 * Creates one record in a given table from supplied content, inside a procedure run by a
 * ProcedureContext. execute turns on history, labels the execution with the content's XPath
 * predicate, then creates the record and keeps it for later reading. When the transaction is
 * cancelled, resetValue clears the cancelled node's value in the content, but only if that content
 * is a stateful create holder.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.ICfContent;
import com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.schema.trigger.BeforeTransactionCancelContext;
import com.valbenia.service.ActionType;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Procedure_Builtin_ResetOnTransactionCancel;

final class CreateOccurrenceProcedure implements Procedure_Builtin_ResetOnTransactionCancel
{
    private final ICfContent contentToCopy;
    private final AdaptationTable table;

    /**
     * Stays null until execute has run, so getCreatedOccurrence returns null if called before
     * execution or if creation throws.
     */
    private Adaptation createdOccurrence;

    protected CreateOccurrenceProcedure(ICfContent contentToCopy, AdaptationTable aTable)
    {
        this.contentToCopy = contentToCopy;
        this.table = aTable;
    }

    @Override
    public void execute(ProcedureContext aContext) throws Exception
    {
        // History is switched on before the create call so that the record creation is tracked.
        aContext.setHistoryActivation(true);
        aContext.setExecutionInformation("Created record [" + this.contentToCopy.toXPathPredicateString() + "]");
        this.createdOccurrence = aContext.doCreateOccurrence(this.contentToCopy,
            this.table);
    }

    public Adaptation getCreatedOccurrence()
    {
        return this.createdOccurrence;
    }
    /* (non-Javadoc)
     * @see com.valbenia.service.Procedure_Builtin_ResetOnTransactionCancel#getBuiltInActionName()
     */
    public ActionType getBuiltInActionName()
    {
        return ActionType.getUICreate();
    }

    /* (non-Javadoc)
     * @see com.valbenia.service.Procedure_Builtin_ResetOnTransactionCancel#resetValue(com.onwbp.base.schema.definition.TNode, com.valbenia.schema.trigger.BeforeTransactionCancelContext)
     */
    public void resetValue(TNode aTnode, BeforeTransactionCancelContext aContext)
    {
        // Other content kinds have no settable value, so a cancel leaves them unchanged.
        if(!(this.contentToCopy instanceof CfContentHolderForCreateStateful))
        {
            return;
        }

        CfContentHolderForCreateStateful content = (CfContentHolderForCreateStateful) this.contentToCopy;

        // Clears only the field at the cancelled node's path and leaves the other copied values in
        // place.
        content.setValue(null, aTnode.getPathInAdaptation());

    }

}
