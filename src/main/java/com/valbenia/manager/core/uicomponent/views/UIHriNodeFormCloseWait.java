/*
 * Wait page shown after a hierarchy node form closes: it shows a localized refresh text and title,
 * then links to the hierarchy_hriNodeFormClose event and forwards the
 * hierarchy_hierarchyNode_returnCode parameter received in the request.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.ui.UIFormLabelSpec;

import java.util.HashMap;
import java.util.Map;

public final class UIHriNodeFormCloseWait extends UIAbstractWaitPage
{
  @Override
  protected String getPageText(ManagerContext managerContext, UIBuilder builder)
  {
	// The localized refresh text and the please-wait message, formatted through the display
	// policy, are separated by two HTML line breaks.
	String text = builder.getMessageLocalized(UiMessages.get_UIViews_Refresh_Wait_Text()) 
				+ "<br/><br/>" 
				+ builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
    return text;
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIViews_Refresh_Wait_Title());
  }

  @Override
  protected String getRequestLink(ManagerContext managerContext, UIBuilder builder)
  {
	String returnCode = builder.getOptionalRequestParameterValue(MainParameterNames.hierarchy_hierarchyNode_returnCode.getName());
    Map<ParameterName, String> params = new HashMap<>();
    // Only a non-blank return code is forwarded; null, empty or whitespace-only values such as
    // three spaces give a link with no parameters, while a value that is kept is passed untrimmed.
    if(returnCode != null && returnCode.trim().length() > 0)
    {
    	params.put(MainParameterNames.hierarchy_hierarchyNode_returnCode, returnCode);	
    }
    
    String link = builder.getRequestLink(MainEventNames.hierarchy_hriNodeFormClose, params);
    return link;
  }

}
