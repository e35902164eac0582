/*
 * Table constraint that validates every component definition persisted in the table's dataset and
 * reports the findings as warnings. checkTable builds one validator and one root context loaded
 * with the dataset's component types. For each component name, checkComponent then loads the
 * component record, turns its parameters and body into a function expression, validates that
 * expression in a sub-context of the root, and hands each resulting message to addMessage. Commit
 * blocking is set to never and every message is downgraded to a warning.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.layout.definition.Expression;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.persist.ComponentLoadSaveHelper;
import com.valbenia.ui.layout.validation.ExpressionValidator;

import java.util.Locale;
import java.util.Set;

public final class ComponentTableConstraint implements ConstraintOnTable {

  @Override
  public final void setup(ConstraintContextOnTable aContext) {
    aContext.setBlocksCommitToNever();
  }

  @Override
  public final void checkTable(ValueContextForValidationOnTable validationContext) {
    AdaptationTable table = validationContext.getTable();
    Adaptation dataset = table.getContainerAdaptation();
    ExpressionValidator validator = new ExpressionValidator();
    ExpressionValidator.Context rootContext = new ExpressionValidator.Context();
    // Evaluate in the context of all component types persisted in the dataset
    rootContext.loadPersistedComponentTypes(dataset);
    // With no components in the dataset the loop does nothing and the table gets no messages.
    Set<String> componentNames = ComponentLoadSaveHelper.getComponentNames(dataset);
    for (String componentName : componentNames) {
      checkComponent(validationContext, dataset, validator, rootContext, componentName);
    }
  }

  private void checkComponent(ValueContextForValidationOnTable validationContext, Adaptation dataset, ExpressionValidator validator, ExpressionValidator.Context rootContext, String componentName) {
    // Each component is validated in its own sub-context taken from the shared root, which is
    // built once in checkTable.
    ExpressionValidator.Context componentContext = rootContext.subContext(".");
    Adaptation adaptation = ComponentLoadSaveHelper.loadComponentAdaptation(dataset, componentName);
    LayoutDefinition componentDefinition = ComponentLoadSaveHelper.adaptationToComponent(adaptation);
    // The component is checked as one function expression made from its declared parameters and
    // body.
    Expression componentExpression = new Expression.FunctionExpression(componentDefinition.getParameters(), componentDefinition.getBody());
    ExpressionValidator.Result result = validator.validate(componentExpression, componentContext);
    for (ExpressionValidator.Message message : result.getMessages()) {
      addMessage(validationContext, adaptation, message);
    }
  }

  private void addMessage(ValueContextForValidationOnTable validationContext, Adaptation componentAdaptation, ExpressionValidator.Message message) {
    UserMessage userMessage = message.getMessage();
    // Overwrites the severity on the message object the validator returned, whatever level it came
    // with.
    userMessage.setSeverity(Severity.WARNING);
    // The message is attached to the component's own record, not to the table, so each warning
    // points at the component that produced it.
    validationContext.addMessage(componentAdaptation, userMessage);
  }

  @Override
  public final String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
    // Returns null, so this constraint supplies no user documentation.
    return null;
  }

}
