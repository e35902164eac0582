/*
 * Condition rule that prepares inserting a new node reference record before or after the selected
 * element. It reads the insert-after flag and checks that the selection is an element. It then
 * reuses the base class's creation setup for that element's container and picks the entity that
 * anchors the insertion. Finally it passes the element, the anchor and the flag to the structure
 * context.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.DMAConstants;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.manager.modeling.fsm.ModelingParameterNames;

import java.util.List;

/**
 * Prepares the insertion of a record in the "node reference" table before or after the selected
 * element.
 * 
 */
public final class _prepareNodeRefRecordInsertion extends _prepareNodeRefRecordCreate
{

  @Override
  public boolean execute(ConditionContext aContext, ManagerContext aManagerContext)
  {
    // Prepare the creation
    String stringInsertAfter =
      aContext.getOptionalRequestParameterValue(ModelingParameterNames.DATAMODEL_INSERT_ELEMENT_AFTER);
    // The request parameter wins. When it is absent or empty, the value falls back to the local
    // parameter, which an action rule stores from the structure context's insert-after flag.
    if (StringUtils.isEmpty(stringInsertAfter))
    {
      stringInsertAfter =
        aContext.getLocalParam(ModelingParameterNames.DATAMODEL_INSERT_ELEMENT_AFTER);
    }
    // Boolean.valueOf is true only for "true" ignoring case, so a missing value, or one such as
    // "yes", both mean insert before.
    boolean insertAfter = Boolean.valueOf(stringInsertAfter);

    // Current element
    Adaptation selectedField = aManagerContext.getSelectedRecordAdaptation();
    if (selectedField == null)
    {
      aContext.addErrorMessage(RulesMessages.get__hierarchyServicesForNode_Error_MustRefresh());
      return false;
    }

    DmpEntity currentEntity = DmpFactory.newEntityForRead(selectedField);
    boolean processingElement = currentEntity.isElement();
    if (!processingElement)
    {
      aContext.addErrorMessage(UserMessage.createError("Selected entity must be an element not a type."));
      return false;
    }

    DmpElement currentElement = currentEntity.toElement();
    DmpEntity parentEntity = currentElement.getContainer();
    // The container column is set here from the original parent, before parentEntity may be
    // replaced below, so a type parent is still stored by its UUID.
    if (!prepareElementCreation(parentEntity, aContext, aManagerContext))
    {
      return false;
    }

    // The anchor becomes the first element that references the type in two cases: the named root
    // type whose name equals ROOT_NAME_NODE, and any unnamed type. If no element references the
    // type, the type itself stays the anchor.
    if (parentEntity.isType())
    {
      DmpType type = parentEntity.toType();
      if (type.isNamedType())
      {
        if (type.isRoot() && DMAConstants.ROOT_NAME_NODE.equals(type.getName()))
        {
          List<DmpElement> elementsReferencingType = type.getElementsReferencingType();
          if (!elementsReferencingType.isEmpty())
          {
            parentEntity = elementsReferencingType.get(0);
          }
        }
      }
      else
      {
        List<DmpElement> elementsReferencingType = type.getElementsReferencingType();
        if (!elementsReferencingType.isEmpty())
        {
          parentEntity = elementsReferencingType.get(0);
        }
      }
    }

    // Prepare the initial selection
    DataModelStructureContext dataModelStructureContext =
      aManagerContext.getDataModelContext().getDataModelStructureContext();

    dataModelStructureContext.prepareElementInsertion((DmpElement) currentEntity, parentEntity,
        insertAfter, aContext, aManagerContext);

    return true;
  }
}
