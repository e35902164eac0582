/*
 * Keeps the stored dependencies of each layout row in step with that row. After a row is created,
 * its serialized expression is deserialized and its dependencies are persisted. After a modify,
 * the layout's dependencies are deleted and then persisted again from the new expression. After a
 * delete, they are only deleted. Every handler reads the layout name from the occurrence and
 * passes the dataset that holds the table to the dependency helper.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterCreateOccurrenceContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.AfterModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.ui.layout.definition.Expression;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.persist.ExpressionDeserializer;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths;
import com.valbenia.ui.layout.persist.LayoutDependencyHelper;

public final class LayoutTrigger extends TableTrigger
{
  /**
   * Needs no setup, so the method is left empty.
   */
  public void setup(TriggerSetupContext context)
  {
  }


  public void handleAfterCreate(AfterCreateOccurrenceContext context) throws OperationException
  {
    // Dependencies are stored against the dataset that contains the layouts table, not against the
    // table itself.
    Adaptation datasetAdaptation = context.getTable().getContainerAdaptation();
    ValueContext valueContext = context.getOccurrenceContext();
    String layoutName = (String)valueContext.getValue(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name);
    persistLayoutDependencies(context.getProcedureContext(),datasetAdaptation, valueContext, layoutName);
  }

  /**
   * Builds a layout definition that holds only the name and the parsed expression, then persists
   * it. The OperationException from the helper reaches the handler's caller, while a
   * ClassCastException is caught here.
   */
  private void persistLayoutDependencies(ProcedureContext procedureContext,
                                         Adaptation datasetAdaptation,
                                         ValueContext valueContext,
                                         String layoutName) throws OperationException
  {
    Expression expression;
    try
    {
      // The cast expects the expression field to hold a String. Another type throws
      // ClassCastException, which is caught below, so nothing is persisted and the trigger does
      // not fail.
      String expressionValue = (String)valueContext.getValue(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Expression);
      expression = ExpressionDeserializer.deserialize(expressionValue);
      // forms and views are left unset here
      LayoutDefinition layoutDefinition = new LayoutDefinition(layoutName,null,null,expression);
      LayoutDependencyHelper.persistLayoutDependencies(procedureContext, datasetAdaptation, layoutDefinition);
    }
    catch (ClassCastException e)
    {
      // layout parsing failed
      e.printStackTrace();
    }
  }


  @Override
  public void handleAfterModify(AfterModifyOccurrenceContext context) throws OperationException
  {
    Adaptation datasetAdaptation = context.getTable().getContainerAdaptation();
    ValueContext valueContext = context.getOccurrenceContext();

    String layoutName = (String)valueContext.getValue(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name);
    // Deleting by name before persisting ensures that entries from the previous expression are not
    // kept beside the new ones.
    LayoutDependencyHelper.deleteLayoutDependencies(context.getProcedureContext(), datasetAdaptation, layoutName);
    persistLayoutDependencies(context.getProcedureContext(),datasetAdaptation, valueContext, layoutName);
  }

  @Override
  public void handleAfterDelete(AfterDeleteOccurrenceContext context) throws OperationException
  {
    Adaptation datasetAdaptation = context.getTable().getContainerAdaptation();
    ValueContext valueContext = context.getOccurrenceContext();

    // After a delete the name is still read from the occurrence context, which is then used to
    // remove that layout's dependencies.
    String layoutName = (String)valueContext.getValue(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name);
    LayoutDependencyHelper.deleteLayoutDependencies(context.getProcedureContext(), datasetAdaptation, layoutName);
  }

}
