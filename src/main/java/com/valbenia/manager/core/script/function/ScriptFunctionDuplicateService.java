/*
 * Creates a script-function record by copying the script of the selected record. The new record is
 * registered in the same table by the inherited setup, and the source record is kept to supply the
 * script when a field is chosen and on revert.
 */
package com.valbenia.manager.core.script.function;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.script.function.ScriptFunctionPaths;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceSetupObjectContext;

/** The duplicate service for creating a script function from an existing one. */
public final class ScriptFunctionDuplicateService extends ScriptFunctionCreateBaseService<RecordEntitySelection>
{
    /**
     * Set during initial setup; getScript needs it, so it is usable only after that setup.
     */
    private Adaptation originalRecord;

    @Override
    String getScript()
    {
        return (String) originalRecord.get(ScriptFunctionPaths._ScriptFunction._Script);
    }

    @Override
    protected void setupInitialObjectContext(UserServiceSetupObjectContext<RecordEntitySelection> aContext,
            UserServiceObjectContextBuilder aBuilder)
    {
        super.setupInitialObjectContext(aContext, aBuilder);
        // Captured after the parent has registered the new record.
        originalRecord = aContext.getEntitySelection().getRecord();
    }
}
