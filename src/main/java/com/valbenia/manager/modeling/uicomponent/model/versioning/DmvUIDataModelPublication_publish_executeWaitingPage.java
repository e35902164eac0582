/*
 * Supplies the pieces that the inherited wait page asks for: a localized preparing message, a
 * request link for the publish-execute event and the generate-model title.
 */
package com.valbenia.manager.modeling.uicomponent.model.versioning;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.modeling.fsm.ModelingEventNames;
import com.valbenia.ui.UIFormLabelSpec;

public final class DmvUIDataModelPublication_publish_executeWaitingPage extends UIAbstractWaitPage
{

   @Override
   protected String getPageText(ManagerContext context, UIBuilder builder)
   {
      return builder.getMessageLocalized(DMAMessages.get_Dma_Service_GenerateModel_Preparing());
   }

   @Override
   protected String getRequestLink(ManagerContext context, UIBuilder builder)
   {
      // The link is built from the publish_dataModel_execute event name, so it is tied to that
      // modeling event rather than to a fixed URL.
      return builder.getRequestLink(ModelingEventNames.DMA.publish_dataModel_execute);
   }

   @Override
   protected UIFormLabelSpec getTitle(
     ManagerContext context,
      UIBuilder builder,
     boolean doEscapeHTML)
   {
      // Uses the same title message as the publication form and the success page, so all three
      // steps share one heading.
      return new UIFormLabelSpec(DMAMessages.get_Dma_Service_GenerateModel_Title());
   }

}
