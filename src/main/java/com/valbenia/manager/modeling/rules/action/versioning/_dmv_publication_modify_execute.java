/*
 * Applies a publication description change through the shared publication context and reports the
 * outcome to the user with a message that names the publication.
 */
package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.core.fsm.ActionContext;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;

/**
 * Rule called by the process to modify a publication.
 */
public final class _dmv_publication_modify_execute extends ManagerActionRule {

  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    DataModelPublicationContext dataModelPublicationContext =
        managerContext.getDataModelContext().getDataModelPublicationContext();

    // The name is read before the modification runs, so that both the confirmation text and the
    // error text can name the publication being edited.
    String publicationNameToUpdate = dataModelPublicationContext.getPublicationNameToUpdate();

    // Handle the publication modification.
    boolean ok = dataModelPublicationContext.handleModifyPublicationDescription(context);

    // The result only chooses which text is shown; both outcomes are reported through
    // addInfoMessage.
    if (ok) {
      context.addInfoMessage(DMAMessages.get_Dma_Publication_Edit_Confirmation(publicationNameToUpdate));
    } else {
      context.addInfoMessage(DMAMessages.get_Dma_Publication_Edit_Error(publicationNameToUpdate));
    }
  }

}
