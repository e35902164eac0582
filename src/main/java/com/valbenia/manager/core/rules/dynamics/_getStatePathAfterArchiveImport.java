package com.valbenia.manager.core.rules.dynamics;

import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.StatePathFunctionContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesFsmStates;

/** Dynamic rule call at the end of Archive Import wizard */
public final class _getStatePathAfterArchiveImport extends ManagerDynamicRule
{

    @Override
    public StatePath getStatePath(StatePathFunctionContext iCtx, ManagerContext iContext)
    {

        // In the data spaces category the wizard ends on the import confirmation state instead of
        // the category root.
        if(iContext.getSelectedFunctionalCategory().isDataSpaces())
        {
            return DataSpacesFsmStates.sp_dataSpaces_archive_confirmImport;
        }

        // Default behavior: return to current functional category root state
        return new _getCurrentFunctionalCategoryRootState().getStatePath(iCtx);

    }

}
