/*
 * Runs publication creation through the shared publication context and reports the outcome to the
 * user with a message that names the publication.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

/**
 * Rule called by the process to create a publication from the DMA context.
 */
public final class _dmv_publication_create_execute extends ManagerActionRule {

  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    DataModelPublicationContext dataModelPublicationContext =
        managerContext.getDataModelContext().getDataModelPublicationContext();

    // The name is read before creation runs, so that both the confirmation text and the error text
    // can name the publication.
    String publicationNameToCreate = dataModelPublicationContext.getPublicationNameToCreate();

    // Handle the publication creation.
    boolean ok = dataModelPublicationContext.handleCreatePublication(context);
    // The boolean from handleCreatePublication only chooses which text is shown; both outcomes are
    // reported through addInfoMessage.
    if (ok) {
      context.addInfoMessage(DMAMessages.get_Dma_Publication_Create_Confirmation(publicationNameToCreate));
    } else {
      context.addInfoMessage(DMAMessages.get_Dma_Publication_Create_Error(publicationNameToCreate));
    }
  }

}
