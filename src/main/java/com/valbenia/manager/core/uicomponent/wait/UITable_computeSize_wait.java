/*
 * Wait page shown while a table's size is computed: it shows a localized title and text, and gives
 * the base wait page a link that triggers the table_computeSize event.
 */
package com.valbenia.manager.core.uicomponent.wait;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.ui.UIFormLabelSpec;

public class UITable_computeSize_wait
   extends UIAbstractWaitPage
{

   @Override
   protected UIFormLabelSpec getTitle(ManagerContext pContext, UIBuilder pBuilder, boolean doEscapeHTML)
   {
      return new UIFormLabelSpec(UiMessages.get_Pagination_Action_ComputingSize_Title());
   }

   @Override
   protected String getPageText(ManagerContext pContext, UIBuilder pBuilder)
   {
      String locComputingText = pBuilder.getMessageLocalized(UiMessages.get_Pagination_Action_ComputingSize_Text());
      String locPleaseWaitText = pBuilder.getDisplayPolicy()
            .formatUserMessage(EbxMessages.get__general_PleaseWait());
      // The two messages are joined with two HTML line breaks, so the text is rendered as HTML.
      return locComputingText + "<br/><br/>" + locPleaseWaitText;
   }

   @Override
   protected String getRequestLink(ManagerContext pContext, UIBuilder pBuilder)
   {
      String locTableName = pBuilder.getOptionalRequestParameterValue(MainParameterNames.ajaxTable_name);
      String locRequestLink = pBuilder.getRequestLink(MainEventNames.table_computeSize);
      // When the request names an ajax table, that name is passed on so the size computation
      // targets the same table. For example, the name t1 appends "&", the parameter's name, "="
      // and then t1.
      if (!StringUtils.isEmpty(locTableName))
      {
         locRequestLink = locRequestLink + "&" + MainParameterNames.ajaxTable_name.getName() + "=" + locTableName;
      }
      return locRequestLink;
   }
}
