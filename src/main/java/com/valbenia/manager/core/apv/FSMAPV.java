/*
 * Registers the AJAX prevalidation handlers on the session-in state of a sub state machine, kept
 * as one shared instance. Each accepted event is paired with its event parameters and a response
 * object. The value synch and the two prevalidation events report input messages; the update event
 * sends updated values; the reset event resets nodes; and the sub-session event returns the paths
 * to refresh.
 */
package com.valbenia.manager.core.apv;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.ui.UIHttpConstants;

public final class FSMAPV extends AbstractSubFSM
{
    /**
     * The private constructor below leaves this as the only instance.
     */
    public static final FSMAPV SINGLETON = new FSMAPV() ;
    
    private FSMAPV() {}
    
    @SuppressWarnings("deprecation")
	@Override
    public final void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException
    {
        // All six registrations that follow come after this positioning on sp_sessionIn.
        fsmFacade.positionToStateVertex(sp_sessionIn) ;

        fsmFacade.acceptUIHttpRequest(
        	UIHttpConstants.EVENT_AJAX_VALUE_SYNCH, 
    		EventParameters.implicitFromRequest(false), 
    		new AjaxValidateInputReport()) ;
        fsmFacade.acceptUIHttpRequest(
        	UIHttpConstants.EVENT_AJAX_PREVALIDATION_FOR_PASTE, 
    		EventParameters.implicitFromRequest(), 
    		new AjaxValidateInputReport()) ;
        fsmFacade.acceptUIHttpRequest(
        	UIHttpConstants.EVENT_AJAX_PREVALIDATION, 
    		EventParameters.implicitFromRequest(), 
    		new AjaxValidateInputReport()) ;
        fsmFacade.acceptUIHttpRequest(
        	UIHttpConstants.EVENT_AJAX_UPDATE, 
    		EventParameters.voidParameters(), 
    		new AjaxUpdate()) ;
        fsmFacade.acceptUIHttpRequest(
            	UIHttpConstants.EVENT_AJAX_RESET, 
        		EventParameters.implicitFromRequest(false), 
        		new AjaxReset()) ;
        fsmFacade.acceptUIHttpRequest(
            	UIHttpConstants.EVENT_AJAX_UPDATE_FROM_SUBSESSION, 
        		EventParameters.voidParameters(), 
        		new AjaxGetNodePathToUpdate());
    }
    
    /**
     * Request parameter names read by the handlers: the update-message flag by AjaxUpdate and the
     * record id to reset by AjaxReset.
     */
    public interface PARAMETERS
    {
    	String APVDisplayUpdateMessage ="EBX_APV_DisplayUpdateMessage";
        ParameterName reset_recordContentHolderId = ParameterName.forName("EBX_APV_reset_recordId") ;
    }
}
