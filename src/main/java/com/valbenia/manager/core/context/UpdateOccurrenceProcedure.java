package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.CfSlotTimestamps;
import com.onwbp.adaptation.ICfContent;
import com.onwbp.adaptation.ProcedureContextImpl;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.UowCfUpdate;
import com.valbenia.cce.cache.dataspace.DspDataspace;
import com.valbenia.service.ActionType;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureSupportingLongTransactionCheck;
import com.valbenia.service.Procedure_BuiltIn;

/**
 * This is a built-in update procedure. It writes the source content onto an existing record and
 * records the read-time timestamps so that long-transaction checks can be made.
 */
final class UpdateOccurrenceProcedure implements Procedure_BuiltIn, ProcedureSupportingLongTransactionCheck {

    private final Adaptation recordToUpdate;
    private final ICfContent sourceContent;
    private final UowCfUpdate unitOfWork = new UowCfUpdate();

    
    /** 
     * Initializes a {@link UpdateOccurrenceProcedure}.
     * 
     * @param recordName the name of the record to be updated
     * @param sourceContent the {@link ICfContent} containing the updated data
     */  
    protected UpdateOccurrenceProcedure(AdaptationName recordName, ICfContent sourceContent) {
      DspDataspace dataspace = sourceContent.getDataset().getDataspace();
        // The record may be null if it is not found. In that case execute throws when it builds
        // the history message.
        recordToUpdate = dataspace.findAdaptationOrNull(recordName);
        this.sourceContent = sourceContent;
    }
    

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTimestampsAtReadTime(CfSlotTimestamps timestamps) {
        // The timestamps are passed to the unit of work, which getUpdate returns to the caller.
        unitOfWork.setTimestampsAtReadTime(timestamps);
    }

    /**
     * {@inheritDoc}
     */   
    @Override
    public void execute(ProcedureContext aContext) throws Exception

{
        // History is always on for this update, and the message names the record by its XPath
        // predicate.
        aContext.setHistoryActivation(true);
        aContext.setExecutionInformation("Updated record [" + recordToUpdate.toXPathPredicateString() + "]");
     
        // When the user edits their own profile, all privileges are granted
        // and the session avatar is reset after the update.
        SessionImpl session = (SessionImpl) aContext.getSession();
        if (session.isMyProfileEdition()) {
            // This must run before the content is modified, so that the write is not denied by
            // privileges.
            aContext.setAllPrivileges(true);
        }

        ((ProcedureContextImpl) aContext).doModifyContent_basic(recordToUpdate, sourceContent, unitOfWork);
        if (session.isMyProfileEdition()) {
            // This must run after the write, so that the avatar reflects the updated profile.
            session.resetUserAvatar();
        }
    }
    
    /**
     * Retrieves the update.
     * @return the CF update corresponding to this procedure.
     */
    public UowCfUpdate getUpdate()
      {
      return unitOfWork;
      }
    
    /**
     * {@inheritDoc}.
     */   
    @Override
    public ActionType getBuiltInActionName() {
        return ActionType.getUIUpdate();
    }
}
