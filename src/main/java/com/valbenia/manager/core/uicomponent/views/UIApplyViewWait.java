/*
 * Wait page shown while a tabular view is being applied: it renders a localized wait text and
 * title, and supplies the request link that fires the views_select event when the wait ends,
 * passing along the views_key parameter from the current request.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.base.misc.StringUtils;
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

public final class UIApplyViewWait extends UIAbstractWaitPage
{
  @Override
  protected String getPageText(ManagerContext managerContext, UIBuilder builder)
  {
	// The localized wait text and the please-wait message, formatted through the display policy,
	// are separated by two HTML line breaks.
	String text = builder.getMessageLocalized(UiMessages.get_UIViews_TabularView_Display_Wait_Text()) 
				+ "<br/><br/>" 
				+ builder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());
    return text;
  }

  @Override
  protected UIFormLabelSpec getTitle(ManagerContext managerContext, UIBuilder builder, boolean doEscapeHTML)
  {
    return new UIFormLabelSpec(UiMessages.get_UIViews_TabularView_Display_Wait_Title());
  }

  @Override
  protected String getRequestLink(ManagerContext managerContext, UIBuilder builder)
  {
	String viewsKey = builder.getOptionalRequestParameterValue(MainParameterNames.views_key.getName());
    Map<ParameterName, String> params = new HashMap<>();
    // views_key is forwarded only when it is present and non-empty; otherwise the link carries no
    // parameters.
    if(!StringUtils.isEmpty(viewsKey))
    {
    	params.put(MainParameterNames.views_key, viewsKey);
    }
    String link = builder.getRequestLink(MainEventNames.views_select, params);
    return link;
  }

}
