package com.valbenia.manager.modeling.rules.action.versioning;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.fsm.ActionContext;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.rules.actions.ManagerActionRule;
import com.valbenia.manager.modeling.context.DataModelPublicationContext;
import com.valbenia.models.publication.DmvPublication;

import java.util.Iterator;
import java.util.List;

/**
 * Rule called by the action of a data model version to create and publish a new data model as
 * publication.
 */
public final class _dmv_publishModel_prepareSimplePublicationMode extends ManagerActionRule {

  /**
   * With no linked publication, it switches to creation mode under the model's name. Otherwise it
   * goes to update mode on the publication linked to the current home, or on the first one in the
   * list.
   */
  @Override
  public void execute(ActionContext context, ManagerContext managerContext) {
    DataModelPublicationContext dataModelPublicationContext =
        managerContext.getDataModelContext().getDataModelPublicationContext();
    Adaptation current = managerContext.getCurrentInstance();
    DmpModel newModelForRead = DmpFactory.newModelForRead(current);
    List<DmvPublication> linkedPublications = dataModelPublicationContext.getLinkedPublications();
    // No publication linked to the model, just create a new one.
    if (linkedPublications.isEmpty()) {
      // Force the context to create a new publication.
      dataModelPublicationContext.metaSet(DataModelPublicationContext._publication_nameKey,
          newModelForRead.getDataModelName().getStringName());
      managerContext.getDataModelContext().getDataModelPublicationContext()
          .metaSet(DataModelPublicationContext._publication_modeKey, Boolean.TRUE);
      return;
    }

    // 1st option. Update the publication linked with the current home if necessary.
    DmvPublication publicationToUpdate = linkedPublications.get(0);
    // Prefer the publication linked with the current home, otherwise keep the first one.
    for (Iterator<DmvPublication> it = linkedPublications.iterator(); it.hasNext();) {
      // The loop stops at the first publication whose data model home equals the current home.
      // When none match, the first element stays selected.
      DmvPublication publication = (DmvPublication) it.next();
      if (managerContext.getCurrentHome().equals(publication.getDataModelHome())) {
        publicationToUpdate = publication;
        break;
      }
    }

    // Prepare the context to get the next view.
    managerContext.getDataModelContext().getDataModelPublicationContext()
        .preparePublicationToUpdate(publicationToUpdate.getName());
    // False selects update mode, in contrast to the TRUE set in the creation branch.
    managerContext.getDataModelContext().getDataModelPublicationContext()
        .metaSet(DataModelPublicationContext._publication_modeKey, Boolean.FALSE);

  }

}
