/*
 * Provides the shared save and validation logic for user services that edit one record-permissions
 * record, registered under RECORD_KEY. doSave first runs validateRecord, which reads the record's
 * table path, script and activation flag from their value contexts and checks them. Only if that
 * passes does it save the record and report a confirmation entry. The script is parsed against the
 * schema node found through the tablePath field, so a subclass must call setTablePath before
 * getTableNodeOrNull can resolve anything. Entries flagged as parser errors are reported as one
 * compile-error message, and every other entry goes to updateForValidationEntry.
 */
package com.valbenia.manager.core.permissions.record;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.UserMessage;
import com.valbenia.dsl.parser.ParserError;
import com.valbenia.dsl.permissions.record.sql.RecordPermissionsToProject;
import com.valbenia.i18n.UserMessages;
import com.valbenia.i18n.dsl.EditorRecordPermissionsErrorMessages;
import com.valbenia.i18n.dsl.EditorRecordPermissionsMessages;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.manager.core.script.ScriptBaseService;
import com.valbenia.manager.core.script.ValidationEntry;
import com.valbenia.permissions.record.RecordPermissionsPaths;
import com.valbenia.schema.DataModel;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ProcedureResult;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@SuppressWarnings("deprecation")
abstract class RecordPermissionsBaseService<S extends EntitySelection> extends ScriptBaseService<S>
    implements RecordPermissionsPaneConstants, RecordPermissionsPaths, UserService<S>, UserServicePane
{
  /**
   * Path used to look up the table's schema node. Subclasses set it, and it is kept apart from the
   * record's own _TablePath value, which getTablePath(aContext) reads.
   */
  private String tablePath;

  final String getTablePath()
  {
    return tablePath;
  }

  final void setTablePath(String aTablePath)
  {
    tablePath = aTablePath;
  }

  @Override
  protected final boolean doSave(UserServiceProcessEventOutcomeContext<S> aContext)
  {
    // When validation fails the save is skipped, so a record that fails its checks is never
    // written.
    if (!validateRecord(aContext))
    {
      return false;
    }

    ProcedureResult procedureResult = aContext.save(RECORD_KEY);
    boolean saved = !procedureResult.hasFailed();
    // The confirmation entry is added only when the save procedure did not fail.
    if (saved)
    {
      ValidationEntry savedEntry = new ValidationEntry(EditorRecordPermissionsMessages.get_Record_Permissions_Confirmation_Saved());
      updateForValidationEntry(aContext, savedEntry);
    }

    return saved;
  }

  private boolean validateRecord(UserServiceProcessEventOutcomeContext<S> aContext)
  {
    // The values come from the record's value contexts, so they reflect unsaved edits on the form.
    final Locale locale = aContext.getSession().getLocale();
    String tablePath = getTablePath(aContext);
    String script = getScript(aContext);
    boolean activated = isActivated(aContext);

    List<ValidationEntry> entries = new ArrayList<>();

    // An inactive permission is still checked, but it also gets a warning that names its table.
    if (!activated)
    {
      String message = EditorRecordPermissionsMessages.get_Record_Permissions_Validation_Warn_Not_Activated(tablePath).formatMessage(locale);
      ValidationEntry notActivatedWarning = new ValidationEntry(UserMessage.createWarning(message));
      entries.add(notActivatedWarning);
    }

    // With an empty script, an active permission fails with a mandatory-field message on the
    // script field. An inactive one returns true at once, without going through the entries loop
    // below.
    if (StringUtils.isEmpty(script))
    {
      if (activated)
      {
        ValueContextForInputValidation valueContext = getScriptContext(aContext);
        String name = valueContext.getNode().getLabel(locale);
        UserMessage message = UserMessages.get_Failure_025_Request_ParameterMandatory(null, name);
        valueContext.addMessage(message);
        return false;
      }
      return true;
    }
    else
    {
      // The node is null when no data model or table path is available. In that case the script
      // cannot be parsed, and an inconsistent-schema entry is recorded instead.
      SchemaNode tableNode = getTableNodeOrNull();
      if (tableNode == null)
      {
        ValidationEntry parsingUnavailableOnInconsistentSchemaError = new ValidationEntry(EditorRecordPermissionsErrorMessages.get_Record_Permissions_Validation_Error_Inconsistent_Schema());
        entries.add(parsingUnavailableOnInconsistentSchemaError);
      }
      else
      {
        // Each parser error becomes its own validation entry.
        List<ParserError> errors = RecordPermissionsToProject.validate(tableNode, script);
        entries.addAll(errors.stream().map(ValidationEntry::new).collect(Collectors.toList()));
      }
    }

    // For example, three parser errors produce a single compile-error message on the context,
    // because the flag is set after the first one. Parser entries are never passed one by one to
    // updateForValidationEntry.
    boolean isParserError = false;
    for (ValidationEntry entry : entries)
    {
      if (entry.isParserError())
      {
        if (!isParserError)
        {
          aContext.addMessage(EditorRecordPermissionsErrorMessages.get_Record_Permissions_Compile_Error());
        }

        isParserError = true;
      }
      else
      {
        updateForValidationEntry(aContext, entry);
      }
    }

    // Only an active permission can be rejected on the collected entries. An inactive one is
    // accepted even with parser errors.
    if (activated)
    {
      return checkValidation(entries);
    }

    return true;
  }

  final String getTablePath(UserServiceProcessEventOutcomeContext<S> aContext)
  {
    // Reads the table path stored on the record being edited; it is null until a table has been
    // chosen.
    return (String)aContext.getValueContext(RECORD_KEY, _Permissions._TablePath).getValue();
  }

  @Override
  protected final ValueContextForInputValidation getScriptContext(UserServiceObjectContextForInputValidation aContext)
  {
    return aContext.getValueContext(RECORD_KEY, _Permissions._Script);
  }

  private boolean isActivated(UserServiceProcessEventOutcomeContext<S> aContext)
  {
    Boolean activatedValue = (Boolean)aContext.getValueContext(RECORD_KEY, _Permissions._Activated).getValue();
    // A missing value counts as not activated.
    return activatedValue != null && activatedValue;
  }

  /** @return the table node for the current table path, or null if no data model or table path is available. */
  final SchemaNode getTableNodeOrNull()
  {
    // Uses the tablePath field, not the record value, so it returns null until setTablePath has
    // been called.
    DataModel dataModel = getDataModel();
    if (dataModel != null && tablePath != null)
    {
      return getTableNode(dataModel.getRootNode(), tablePath);
    }

    return null;
  }

  /**
   * Recursive search of a {@link SchemaNode} under the provided node for the table whose path
   * matches the given table path.
   * 
   * @return the matching table node, or null if no such table exists
   */
  private SchemaNode getTableNode(SchemaNode aNode, String aTablePath)
  {
    if (aNode == null)
    {
      return null;
    }

    // A match needs a table node whose formatted adaptation path equals the given string exactly.
    if (aNode.isTableNode() && (aNode.getPathInAdaptation().format().equals(aTablePath)))
    {
      return aNode;
    }

    // Depth-first search: the first match in child order wins, and no further branches are
    // searched.
    for (SchemaNode child : aNode.getNodeChildren())
    {
      SchemaNode found = getTableNode(child, aTablePath);
      if (found != null)
      {
        return found;
      }
    }

    return null;
  }
}
