/*
 * Condition rule that turns the node reference creation form into a new field, association or
 * group in the current data model. createElement cleans the content holder and reads the element
 * kind from the request. It strips properties that do not fit that kind through
 * prepareElementCreation, then calls createField or createGroup with a spec built on the structure
 * context's parent entity. The created element is kept in a field so that
 * performPostCreationOperations can position it and redirect to it; subclasses call createElement
 * and then add their own redirect. Failures are reported as user messages and yield false.
 */
package com.valbenia.manager.dma.service.createElement;

import com.onwbp.adaptation.UowErrorWithUserMessage;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.view.DefaultViewProperties;
import com.onwbp.base.schema.view.NodeDisplayMode;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.DisplayPolicyFactory;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.core.fsm.ConditionContext;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.services.createElement.FieldCreationSpec;
import com.valbenia.dma.services.createElement.GroupCreationSpec;
import com.valbenia.dma.ui.form.DataModelElementType;
import com.valbenia.dma.ui.form.ElementCreationFormPane;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.UowPrinterMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.rules.conditions.ManagerConditionRule;
import com.valbenia.manager.modeling.context.DataModelStructureContext;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.focus.FunctionalCategory;

public class _submitNodeRefCreationForm extends ManagerConditionRule {

  /**
   * Set by each successful createElement call and read afterwards by the post-creation and
   * redirect methods, so the instance carries state between those calls.
   */
  private DmpElement createdElement;

  @Override
  public boolean execute(ConditionContext aContext, ManagerContext aManagerContext)
  {
    return createElement(aContext, aManagerContext);
  }

  protected final boolean createElement(ConditionContext aContext, ManagerContext aManagerContext)
  {
    TableManagerContext tableManagerContext = aManagerContext.getTableManagerContext();
    CfContentHolder cfContentHolder = tableManagerContext.getContentHolder();

    // Without a content holder there is no form data: the rule returns false and adds no message.
    if (cfContentHolder == null)
    {
      return false;
    }

    String elementName = (String) cfContentHolder
        .getOwnValue(MetaModel_All._Root_NodeRef._ElementName);

    LabelDescription documentation = (LabelDescription) cfContentHolder
        .getOwnValue(MetaModel_All._Root_NodeRef._Documentation);
    // A documentation value with no localized text is cleared to null before creation.
    if (documentation != null)
    {
      if (!documentation.hasLocalizedDocumentationDefined())
      {
        cfContentHolder.setValue(null, MetaModel_All._Root_NodeRef._Documentation);
      }
    }

    FacetBean maxLength = (FacetBean) cfContentHolder
        .getOwnValue(MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength);
    // Likewise, a max-length facet whose value is empty is cleared to null rather than passed on
    // as a blank constraint.
    if (maxLength != null)
    {
      if (StringUtils.isEmpty(maxLength.getValue()))
      {
        cfContentHolder.setValue(null,
            MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength);
      }
    }

    try
    {
      String rawType = aContext
          .getOptionalRequestParameterValue(ElementCreationFormPane.ELEMENT_KIND_RADIO_BUTTON_ID);

      // A missing or empty kind parameter means FIELD; any other text goes through
      // DataModelElementType.parse.
      DataModelElementType type =
        StringUtils.isEmpty(rawType) ? DataModelElementType.FIELD : DataModelElementType
            .parse(rawType);

      prepareElementCreation(type, cfContentHolder, aContext, aManagerContext);

      DmpModel dataModel = aManagerContext.getDataModelContext().getDataModel();

      DmpEntity parentEntity = getParentEntity(aContext, aManagerContext);

      if (type.isField() || type.isAssociation())
      {
        FieldCreationSpec.FieldCreationSpecBuilder builder =
          new FieldCreationSpec.FieldCreationSpecBuilder(parentEntity, elementName,
              cfContentHolder);

        String pkValue = aContext
            .getOptionalRequestParameterValue(ElementCreationFormPane.CHECKBOX_ID_PRIMARYKEY);
        // The checkbox counts only when its value is "true" ignoring case. The primary key flag is
        // applied to fields only, never to associations.
        boolean isPK = StringUtils.isNotEmpty(pkValue) && Boolean.valueOf(pkValue);

        if (isPK && type.isField())
        {
          builder.setAsPrimaryKey();

        }

        // Fields and associations both go through createField; every other kind is created as a
        // group.
        createdElement = dataModel.createField(builder.build(),
            aManagerContext.getSession());
      }
      else
      {
        GroupCreationSpec.GroupCreationSpecBuilder builder =
          new GroupCreationSpec.GroupCreationSpecBuilder(parentEntity, elementName,
              cfContentHolder);

        createdElement = dataModel.createGroup(builder.build(), aManagerContext.getSession());
      }

      // A null result returns false with no message and skips the post-creation steps.
      if (createdElement != null)
      {
        performPostCreationOperations(aContext, aManagerContext, true);

        aContext.addInfoMessage(DMAMessages.get_Dma_Service_CreateElement_Execute_Success(elementName));

        return true;
      }

      return false;
    }
    catch (Exception e)
    {
      // Check and display message
      if (UowErrorWithUserMessage.class.isInstance(e))
      {
        UowErrorWithUserMessage exWithUserMessage = (UowErrorWithUserMessage) e;
        UserMessage errorMsg = exWithUserMessage.getMessageItem().getMessage();
        if (errorMsg != null)
        {
          DisplayPolicy dp = DisplayPolicyFactory.getPolicyForLocale(aContext.getCurrentLocale());
          String localizedMessage = dp.formatUserMessage(UowPrinterMessages
              .get_Add_CreateOccurrence_Error()) + dp.formatUserMessage(errorMsg);
          aContext.addErrorMessage(UserMessage.createError(localizedMessage));

          return false;
        }
      }

      // If managed exception wasn't triggered, we need to log error
      aContext.logError("Unexpected error while creating element '" + elementName + "'", e);
      aContext.addErrorMessage(DMAErrorMessages.get_Dma_Service_CreateElement_Execute_Error(elementName));

      return false;
    }
  }

  /**
   * Clears the content holder values that do not apply to the chosen kind, driven by the foreign
   * key, linked field and function checkboxes. Example: a field with the foreign key box checked
   * loses max length, UDA path and linked field but keeps the table reference. An association
   * loses all of these plus any function, and gets a default view in tab mode that is hidden in
   * data services.
   */
  private void prepareElementCreation(DataModelElementType aType, CfContentHolder aCfContentHolder,
      ConditionContext aContext, ManagerContext aManagerContext)
  {
    // Manage foreign key
    String fkValue = aContext
        .getOptionalRequestParameterValue(ElementCreationFormPane.CHECKBOX_ID_FOREIGNKEY);
    boolean isFK = StringUtils.isNotEmpty(fkValue) && Boolean.valueOf(fkValue);

    // Remove max length, UDA reference and linked field for non-fields and foreign keys
    if (!aType.isField() || isFK)
    {
      aCfContentHolder.setValue(null,
          MetaModel_All._Root_NodeRef._ConstraintsSimple_XsMaxLength);
      aCfContentHolder.setValue(null,
          MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdUDACatalogPath);
      aCfContentHolder.setValue(null,
          MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdLinkedField);
    }

    // Set the association properties
    if (aType.isAssociation())
    {
      DefaultViewProperties defaultViewProperties = new DefaultViewProperties();
      defaultViewProperties.setDisplayMode(NodeDisplayMode.TAB_MODE.getFlagString());
      defaultViewProperties.setHidden(false);
      defaultViewProperties.setHiddenInDataServices(true);
      aCfContentHolder.setValue(defaultViewProperties,
          MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView);
    }
    else
    {
      // Reset the association properties
      aCfContentHolder.setValue(null,
          MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation);
    }

    // The table reference survives only for a field marked as a foreign key.
    if (!aType.isField() || !isFK)
    {
      aCfContentHolder.setValue(null,
          MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef);
    }

    // Manage linked field
    String linkedField = aContext
        .getOptionalRequestParameterValue(ElementCreationFormPane.CHECKBOX_ID_LINKEDFIELD);
    boolean isLinkedField = StringUtils.isNotEmpty(linkedField) && Boolean.valueOf(linkedField);
    // Together with the clearing above, the linked field survives only for a field that is not a
    // foreign key and has the linked field box checked.
    if (!aType.isField() || !isLinkedField)
    {
      aCfContentHolder.setValue(null,
          MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdLinkedField);
    }

    // Manage function
    String simpleFunction = aContext
        .getOptionalRequestParameterValue(ElementCreationFormPane.CHECKBOX_ID_FUNCTION_SIMPLE);
    boolean isSimpleFunction =
      StringUtils.isNotEmpty(simpleFunction) && Boolean.valueOf(simpleFunction);
    String complexFunction = aContext
        .getOptionalRequestParameterValue(ElementCreationFormPane.CHECKBOX_ID_FUNCTION_COMPLEX);
    boolean isComplexFunction =
      StringUtils.isNotEmpty(complexFunction) && Boolean.valueOf(complexFunction);

    // No function for associations
    // Function if requested or remove it
    if (!aType.isField() && !aType.isGroup())
    {
      aCfContentHolder.setValue(null, MetaModel_All._Root_NodeRef._Function);
    }
    else if (aType.isField() && !isSimpleFunction)
    {
      aCfContentHolder.setValue(null, MetaModel_All._Root_NodeRef._Function);
    }
    else if (aType.isGroup() && !isComplexFunction)
    {
      aCfContentHolder.setValue(null, MetaModel_All._Root_NodeRef._Function);
    }
  }

  /**
   * Must run after createdElement is set. When the structure context is in insertion mode, the new
   * element is moved to the recorded position; the structure context then redirects to it when
   * aEditAfterCreate is true.
   */
  private void performPostCreationOperations(ConditionContext aConditionContext,
      ManagerContext aManagerContext, boolean aEditAfterCreate)
  {
    DataModelStructureContext dataModelStructureContext =
      aManagerContext.getDataModelContext().getDataModelStructureContext();
    boolean isInsertingElement = dataModelStructureContext.isInsertingElement();
    if (isInsertingElement)
    {
      dataModelStructureContext.insertElementToPosition(createdElement, aConditionContext);
    }

    if (aEditAfterCreate)
    {
      dataModelStructureContext.redirectToElement(createdElement, aConditionContext);
    }
  }

  /**
   * Builds a selection on the node reference table of the created element's data model, with that
   * element's UUID as the record key; createdElement must be non-null.
   */
  protected void redirectToElement(ConditionContext aContext)
  {
    DmpModel dataModel = createdElement.getDataModel();

    HesSelectionSpec selectionSpec = new HesSelectionSpec();
    selectionSpec.setFunctionalCategory(FunctionalCategory.getModelingDMA());
    selectionSpec.setHomeKey(dataModel.getAdaptation().getHome().getKey());
    selectionSpec.setInstanceRef(dataModel.getAdaptation().getTreeReference());
    selectionSpec.setNodePath(MetaModel_All._Root_NodeRef.getPathInSchema());
    selectionSpec.setRecordFormattedPK(createdElement.getUUID());

    aContext.getRequestContext().setSelectionSpec(selectionSpec);
  }

  /**
   * Reads the parent from the structure context; aContext is not used.
   */
  protected final DmpEntity getParentEntity(ConditionContext aContext,
      ManagerContext aManagerContext)
  {
    return aManagerContext.getDataModelContext().getDataModelStructureContext().getParentEntity();
  }
}
