/*
 * Supplies the names of published workflow processes as an enumeration, and rejects a value that
 * is not among the keys returned by the repository's publication helper. getValues reads the
 * published keys from a WorkflowEngine obtained for the home's repository. checkOccurrence looks
 * the value up in a separate list, taken from WorkflowRepository with getAllPublishedKeys(true),
 * so the offered list and the accepted set come from different calls. No display label,
 * documentation text or setup is provided.
 */
package com.valbenia.manager.workflowLauncher.definition;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.valbenia.i18n.xsdSchema.workflowLaunchersMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Session;
import com.valbenia.workflow.PublishedProcessKey;
import com.valbenia.workflow.WorkflowEngine;
import com.valbenia.workflow.impl.WorkflowRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PublicationNamesConstraint implements ConstraintEnumeration<String> {

  @Override
  public List<String> getValues(ValueContext aContext) throws InvalidSchemaException {
    // A session is available only when the context is a ValidationContext; otherwise the engine is
    // obtained with a null session.
    Session sessionOrNull = null;
    if (ValidationContext.class.isInstance(aContext)) {
      sessionOrNull = ((ValidationContext) aContext).getSessionContext().getSession();
    }
    WorkflowEngine aWorkflowEngine =
        WorkflowEngine.getFromRepository(aContext.getHome().getRepository(), sessionOrNull);
    List<PublishedProcessKey> aPublishedKeys = aWorkflowEngine.getPublishedKeys();
    List<String> publishedKeysNames = new ArrayList<>();
    // Only the name of each key is kept, in the order getPublishedKeys returns them.
    aPublishedKeys.forEach(aPublishedKey -> publishedKeysNames.add(aPublishedKey.getName()));
    return publishedKeysNames;
  }

  @Override
  public String displayOccurrence(String aValue, ValueContext aContext, Locale aLocale)
      throws InvalidSchemaException {
    return null;
  }

  @Override
  public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext)
      throws InvalidSchemaException {
    final WorkflowRepository workflowRepository = WorkflowRepository.getRepository(
        aValidationContext.getHome().getRepository());
    final List<PublishedProcessKey> publishedActiveKeys = workflowRepository
        .getProcessPublicationHelper()
        .getAllPublishedKeys(true);
    // The value is wrapped with PublishedProcessKey.forName so that contains compares keys rather
    // than strings; a match ends the check without a message.
    if (publishedActiveKeys.contains(PublishedProcessKey.forName(aValue))) {
      return;
    }
    // A missing name produces one error-severity message that quotes the rejected value.
    UserMessage errorMessage = workflowLaunchersMessages
        .get_WorkflowLauncher_Definition_Publication_NotFound(aValue);
    errorMessage.setSeverity(Severity.ERROR);
    aValidationContext.addMessage(errorMessage);
  }

  @Override
  public String toUserDocumentation(Locale userLocale, ValueContext aContext)
      throws InvalidSchemaException {
    return null;
  }

  @Override
  public void setup(ConstraintContext aContext) {

  }

}
