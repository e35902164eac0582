package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.modeling.extensions.DataModelExtensionContext;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.DataModel;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.layout.definition.Expression;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.persist.LayoutLoadSaveHelper;
import com.valbenia.ui.layout.validation.ExpressionType;
import com.valbenia.ui.layout.validation.ExpressionValidator;

import java.util.Locale;
import java.util.Set;

public final class LayoutTableConstraint
  implements ConstraintOnTable
{
  public final void setup(ConstraintContextOnTable aContext)
  {
    // Commits are never blocked, so every message this constraint adds only informs the user.
    aContext.setBlocksCommitToNever();
  }

  public final void checkTable(ValueContextForValidationOnTable fullContext)
  {
    AdaptationTable table = fullContext.getTable();
    Adaptation dataset = table.getContainerAdaptation();
    
    final ExpressionValidator validator = new ExpressionValidator();
    ExpressionValidator.Context rootContext = new ExpressionValidator.Context();
    
    // Component types are loaded once before the loop, so every layout is checked against the same
    // set.
    rootContext.loadPersistedComponentTypes(dataset);
    // With no layouts the loop does nothing and no messages are added.
    Set<String> layoutNames = LayoutLoadSaveHelper.getLayoutNames(dataset);
    for (String layoutName : layoutNames)
    {
      checkLayout(fullContext, dataset, validator, rootContext, layoutName);
    }
  }
  
  private void checkLayout(ValueContextForValidationOnTable fullContext, Adaptation dataset,
      ExpressionValidator validator, ExpressionValidator.Context rootContext, String layoutName)
  {
    Adaptation record = LayoutLoadSaveHelper.loadLayoutAdaptation(dataset, layoutName);
    LayoutDefinition layout = LayoutLoadSaveHelper.adaptationToLayout(record);
    // The data model holding this constraint's table, or null; a null data model is treated
    // like a missing root node.
    DataModel dataModel = DataModelExtensionContext.getContainerDataModelOrNull();
    Path targetPath = Path.parse(layout.getTargetTable());
    SchemaNode rootNode = dataModel == null ? null : dataModel.getRootNode();
    // A missing data model or root node gives the same missing-table warning as an unknown path,
    // and the layout's body is then not validated.
    if (rootNode == null)
    {
      fullContext.addMessage(record, getMessageForMissingTable(targetPath));
      return;
    }
    SchemaNode tableNode = rootNode.getNode(targetPath);
    if (tableNode == null)
    {
      fullContext.addMessage(record, getMessageForMissingTable(targetPath));
      return;
    }
    
    // The cast requires the table node's occurrence root to be a TNode.
    TNode tableRootNode = (TNode) tableNode.getTableOccurrenceRootNode();
    
    // The per-layout variables are added to this sub-context, not to the shared root context used
    // by the other layouts.
    final ExpressionValidator.Context layoutContext = rootContext.subContext(".");
    layoutContext.addVariable("@record", ExpressionType.SpecificNode(tableRootNode));
    layoutContext.addVariable("@page", ExpressionType.AnyNumber());
    
    Expression layoutExpression = layout.getBody();
    final ExpressionValidator.Result result = validator.validate(layoutExpression, layoutContext);
    // Every validator message is reported, each as a separate warning on the layout record.
    for (ExpressionValidator.Message message : result.getMessages())
    {
      addMessage(fullContext, record, message);
    }
  }
  
  private UserMessage getMessageForMissingTable(Path targetPath)
  {
    UserMessage msg = 
      DMAErrorMessages.get_Dma_Errors_Constraint_Layout_TableMissing(targetPath.format());
    msg.setSeverity(Severity.WARNING);
    return msg;
  }

  private void addMessage(
    ValueContextForValidationOnTable validationContext,  
    Adaptation layoutAdaptation, 
    final ExpressionValidator.Message message)
  {
    UserMessage userMessage = message.getMessage();
    // The severity is forced to WARNING whatever the validator set, in line with the non-blocking
    // setup.
    userMessage.setSeverity(Severity.WARNING);
    validationContext.addMessage(layoutAdaptation, userMessage);
  }

  public final String toUserDocumentation(Locale userLocale, ValueContext aContext)
    throws InvalidSchemaException
  {
    // No user documentation is given for this constraint.
    return null;
  }
}
