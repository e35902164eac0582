/*
 * Keeps a dataset's component bookkeeping current after each create, modify or delete of a
 * component record. Create and modify parse the record's stored expression and persist the
 * dependencies it declares; modify and delete first remove the dependencies stored under the
 * component name. Each of the three handlers then rebuilds the component metadata table by
 * inferring a type for every component in the dataset. Dependency changes always run before the
 * metadata rebuild, and all writes go through the procedure context passed to the handler.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.ui.layout.definition.Expression;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.persist.ComponentLoadSaveHelper;
import com.valbenia.ui.layout.persist.ExpressionDeserializer;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths._Root_Components;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths._Root_Metadata_ComponentMetadata;
import com.valbenia.ui.layout.persist.LayoutDependencyHelper;
import com.valbenia.ui.layout.validation.ExpressionType;
import com.valbenia.ui.layout.validation.ExpressionValidator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Trigger that persists component dependencies and refreshes the component metadata.
 */
public final class ComponentTrigger extends TableTrigger {

  /**
   * Nothing needs preparing, so setup is left empty.
   */
  @Override
  public void setup(TriggerSetupContext aContext) {
  }

  @Override
  public void handleAfterCreate(AfterCreateOccurrenceContext aContext) throws OperationException {
    Adaptation dataset = aContext.getTable().getContainerAdaptation();
    ValueContext record = aContext.getOccurrenceContext();
    String componentName = (String) record.getValue(_Root_Components._Root_Components_Name);
    ProcedureContext procedureContext = aContext.getProcedureContext();
    // Dependencies are written before the metadata rebuild, so the rebuild already sees the new
    // record's state.
    persistComponentDependencies(procedureContext, dataset, record, componentName);
    refreshMetadata(procedureContext, dataset);
  }

  /**
   * Persists only when the stored expression deserializes to a non-null function expression, whose
   * parameters and body are wrapped in a definition named after the component.
   */
  private void persistComponentDependencies(ProcedureContext aProcedureContext,
      Adaptation aDataset,
      ValueContext aRecord,
      String aComponentName)
      throws OperationException {

    try {
      String expressionString = (String) aRecord.getValue(_Root_Components._Root_Components_Expression);
      Expression.FunctionExpression expression = (Expression.FunctionExpression) ExpressionDeserializer.deserialize(expressionString);
      if (expression != null) {
        LayoutDefinition definition = new LayoutDefinition(aComponentName, null, expression.getParameters(), expression.getBody());
        LayoutDependencyHelper.persistComponentDependencies(aProcedureContext, aDataset, definition);
      }
    } catch (ClassCastException e) {
      // An expression of another kind causes a ClassCastException; the stack trace is printed and
      // no dependencies are stored, while the caller still goes on to refresh the metadata.
      e.printStackTrace();
    }
  }

  @Override
  public void handleAfterModify(AfterModifyOccurrenceContext aContext) throws OperationException {
    Adaptation dataset = aContext.getTable().getContainerAdaptation();
    ValueContext record = aContext.getOccurrenceContext();
    String componentName = (String) record.getValue(_Root_Components._Root_Components_Name);
    ProcedureContext procedureContext = aContext.getProcedureContext();
    // Old dependencies are removed first, so the stored set matches the new expression instead of
    // adding to the old one.
    LayoutDependencyHelper.deleteComponentDependencies(procedureContext, dataset, componentName);
    persistComponentDependencies(procedureContext, dataset, record, componentName);
    refreshMetadata(procedureContext, dataset);
  }

  @Override
  public void handleAfterDelete(AfterDeleteOccurrenceContext aContext) throws OperationException {
    Adaptation dataset = aContext.getTable().getContainerAdaptation();
    String componentName = (String) aContext.getOccurrenceContext().getValue(_Root_Components._Root_Components_Name);
    ProcedureContext procedureContext = aContext.getProcedureContext();
    // No persist step follows, because a deleted component must keep no dependency rows.
    LayoutDependencyHelper.deleteComponentDependencies(procedureContext, dataset, componentName);
    refreshMetadata(procedureContext, dataset);
  }

  /**
   * Reconciles the metadata table with the current component list: matched rows are updated,
   * missing ones created, and leftover rows deleted. For example, metadata rows for A and B with
   * components A and C modify A, create C and delete B.
   */
  private void refreshMetadata(ProcedureContext aProcedureContext, Adaptation aDataset) throws OperationException {
    AdaptationTable metadataTable = aDataset.getTable(_Root_Metadata_ComponentMetadata.getPathInSchema());
    // Existing metadata rows are indexed by their component name so each component can find its
    // row in one lookup.
    Map<String, Adaptation> existingAdaptations = new HashMap<>();
    try (RequestResult requestResult = metadataTable.createRequest().execute()) {
      Adaptation record;
      while ((record = requestResult.nextAdaptation()) != null) {
        existingAdaptations.put(record.getString(_Root_Metadata_ComponentMetadata._Root_Metadata_ComponentMetadata_Component), record);
      }
    }

    Set<String> componentNames = ComponentLoadSaveHelper.getComponentNames(aDataset);
    ExpressionValidator validator = new ExpressionValidator();
    ExpressionValidator.Context rootContext = new ExpressionValidator.Context();
    for (String componentName : componentNames) {
      // The type is supplied by a lambda that loads the component's definition and validates it
      // against a sub-context of the same root, so names registered in this loop are visible to
      // that validation.
      rootContext.addComponent(componentName, () -> {
        LayoutDefinition componentDefinition = ComponentLoadSaveHelper.loadComponent(aDataset, componentName);
        Expression expression = new Expression.FunctionExpression(componentDefinition.getParameters(), componentDefinition.getBody());
        ExpressionValidator.Result validationResult = validator.validate(expression, rootContext.subContext("."));
        return validationResult.getType();
      });
    }
    for (String componentName : componentNames) {
      ExpressionType type = rootContext.getComponent(componentName);
      String typeString;
      try {
        typeString = type.toJson().toString();
      } catch (ClassCastException e) {
        // When the type cannot be turned into JSON because of a ClassCastException, a fixed
        // Unknown type is stored instead, so the row is still written.
        typeString = "{\"type\": \"Unknown\"}";
      }
      Adaptation existingAdaptation = existingAdaptations.get(componentName);
      ValueContextForUpdate newContext;
      if (existingAdaptation == null) {
        newContext = aProcedureContext.getContextForNewOccurrence(metadataTable);
      } else {
        newContext = aProcedureContext.getContext(existingAdaptation.getAdaptationName());
        // Removing the matched entry leaves in the map only rows whose component no longer exists.
        existingAdaptations.remove(componentName);
      }
      newContext.setValue(componentName, _Root_Metadata_ComponentMetadata._Root_Metadata_ComponentMetadata_Component);
      newContext.setValue(typeString, _Root_Metadata_ComponentMetadata._Root_Metadata_ComponentMetadata_Type);
      if (existingAdaptation == null) {
        aProcedureContext.doCreateOccurrence(newContext, metadataTable);
      } else {
        aProcedureContext.doModifyContent(existingAdaptation, newContext);
      }
    }
    // Whatever remains belongs to deleted components and is removed.
    for (Map.Entry<String, Adaptation> entry : existingAdaptations.entrySet()) {
      aProcedureContext.doDelete(entry.getValue().getAdaptationName(), true);
    }
  }

}
