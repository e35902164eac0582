package com.valbenia.manager.core.mdmcomponent;

import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;

/**
 * 
 * <b>Reserved for EBX&reg; embedded applications. 
 *    Strictly forbidden for external usage.</b>
 * <br><br>
 * Takes care of the close event in the workflow embedded page with MDM component service.<br><br>
 */
public final class UIMDMComponentAcceptAndClose extends UIPageComponent
{

// CONSTRUCTORS
  public UIMDMComponentAcceptAndClose()
  {
    super();
  }

  public UIMDMComponentAcceptAndClose(TagParser aInUITagParser)
  {
    super();
  }


// MAIN METHODS
  
  @Override
  public void doResponse(
    final ManagerContext aContext,
    UIBuilder aUIBuilder)
  {
    // Sends the parent window to the accept wait event, then closes the popup that hosted the
    // component.
    aUIBuilder.add("window.parent.location.href = '");
    aUIBuilder.addRequestLink(MainEventNames.mdmComponent_accept_wait);
    aUIBuilder.add("';");
    aUIBuilder.add_cr().add("parent.EBX_Utils.closeInternalPopup();");
    
  }

}
