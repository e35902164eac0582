package com.valbenia.manager.core.uicomponent.services;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.session.AbstractManagerConstants;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

/**
 * Rejects a CSV list separator equal, ignoring case, to the field separator, since the two could
 * not be told apart in the file.
 */
public final class ExportCsvSeparatorConstraints
implements Constraint<String> {

  public void setup(ConstraintContext aContext) {
    // Nothing to do
  }

  public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
    // No documentation displayed by default
    return null;
  }

  @Override
  public void checkOccurrence(String aValue, ValueContextForValidation aValidationContext)
  throws InvalidSchemaException {
    // Assumes the separator value is a non-null String; a null would throw here.
    String dependantNodeValue = (String) getDependantNodeValue(aValidationContext);
    if (dependantNodeValue.equalsIgnoreCase(aValue)) {
      UserMessageRef cstrtMsg = ManagerSchemaMessages.get_ManagerConfiguration_OptionsDefault_ImportExport_CsvListSeparator_Error_Constraint();
      cstrtMsg.setSeverity(Severity.ERROR);
      aValidationContext.addMessage(cstrtMsg);
    }
  }

  /**
   * Returns the dependant node value either from the current context (when editing from the Table manager) or from the value
   * of the node in the service configuration layer (When configuring the manager module defaults)
   */
  private Object getDependantNodeValue(ValueContextForValidation aValidationContext) {
    // The cast to Object avoids a typed equals; the table-level list separator is compared with
    // the table-level field separator, any other node with the module default.
    if (((Object) aValidationContext.getNode().getPathInAdaptation()).equals(TableManagerContext._tableImportExport_csvListSeparator_Path)) {
      return aValidationContext.getValue(TableManagerContext._tableImportExport_csvSeparator_Path);
    } else {
      return aValidationContext.getValue(AbstractManagerConstants._optionsDefaultCSVSeparatorPath);
    }
  }

}
