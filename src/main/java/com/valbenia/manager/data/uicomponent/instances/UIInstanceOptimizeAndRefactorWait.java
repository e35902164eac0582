/*
 * Supplies the wait page shown while the optimize-and-refactor service runs. The base wait page
 * takes the request link, the text and the title from it. The link is built for the execute event,
 * so the wait page hands over to the step that performs the optimization. The title is the same
 * service label used by the form and result pages.
 */
package com.valbenia.manager.data.uicomponent.instances;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.i18n.manager.DataMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.manager.data.fsm.DataEventNames;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.service.definition.builtin.UslTreeOptimizeAndRefactor;

/**
 * Displays user a message indicating that it's not possible to do anything with the UI,
 * while the optimization process is being performed.
 */
public final class UIInstanceOptimizeAndRefactorWait extends UIAbstractWaitPage
{
  @Override
  protected String getRequestLink(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder)
  {
    return uiBuilder.getRequestLink(DataEventNames.instanceOptimizeAndRefactorExecute);
  }
    
  @Override
  protected String getPageText(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder)
  {
    // The text names the dataset of the current instance, resolved through AdaptationBridge and
    // titled by UICommonAdaptationUtils. It is followed by two line breaks and the please-wait
    // message.
    Adaptation currentAdaptation = managerContext.getCurrentInstance();
    return
      uiBuilder.getMessageLocalized(
        DataMessages.get_DataSet_OptimizeAndRefactor_InProgress(UICommonAdaptationUtils.getAdaptationTitle(AdaptationBridge.getDataset(currentAdaptation),uiBuilder))
      )
      +"<br/><br/>"
      +uiBuilder.getDisplayPolicy().formatUserMessage(EbxMessages.get__general_PleaseWait());    
  }
  
  @Override
  protected UIFormLabelSpec getTitle(
    ManagerContext         managerContext,
    UIBuilder              uiBuilder,
    boolean                doEscapeHTML)
  {
    return new UIFormLabelSpec(uiBuilder.getDisplayPolicy().getServiceLabel(UslTreeOptimizeAndRefactor.SINGLETON));
  }
}
