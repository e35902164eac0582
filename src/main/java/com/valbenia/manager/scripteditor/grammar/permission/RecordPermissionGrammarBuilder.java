/*
 * Builds a script-editor grammar for record permission expressions on one table. onTableNode
 * registers an Ajax completion handler, takes its URL, and passes it to build, which wraps it in
 * an anonymous Grammar. Each completion request supplies "script" and "wordPosition". The handler
 * cuts the script at that position, asks RecordPermissionsCompletion for the candidate tokens, and
 * writes them back as a JSON array of {"word": token} objects. Validation goes to
 * RecordPermissionsToProject, and each result is turned into a ScriptValidationItem by a factory
 * bound to the input text and message locale.
 */
package com.valbenia.manager.scripteditor.grammar.permission;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNodeRootForOccurrence;
import com.onwbp.tools.record.permissions.RecordPermissionsModeSpec;
import com.valbenia.dsl.permissions.record.sql.RecordPermissionsCompletion;
import com.valbenia.dsl.permissions.record.sql.RecordPermissionsToProject;
import com.valbenia.manager.core.JSArrayBuilder;
import com.valbenia.manager.core.JSObjectBuilder;
import com.valbenia.manager.scripteditor.grammar.Grammar;
import com.valbenia.manager.scripteditor.grammar.ScriptValidationItem;
import com.valbenia.manager.scripteditor.grammar.ScriptValidationItemFactory;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIResourceLocator;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceAjaxRequest;
import com.valbenia.userservice.UserServiceAjaxResponse;
import com.valbenia.userservice.UserServiceResourceLocator;
import com.valbenia.userservice.UserServiceWriter;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * Builder for a record permission grammar.
 */
public final class RecordPermissionGrammarBuilder extends RecordPermissionsModeSpec
{

  public Grammar onTableNode(final SchemaNode aTableNode,
                             final UserServiceResourceLocator resourceLocator,
                             Locale aMessageLocale)
  {
    // The anonymous handler captures aTableNode, so every completion request served through this
    // URL is answered against the same table.
    final UserServiceAjaxRequest completion = new UserServiceAjaxRequest()
    {
      @Override
      public void processRequest(final UserServiceAjaxContext anAjaxContext,
                                 final UserServiceAjaxResponse anAjaxResponse)
      {
        final String script = anAjaxContext.getParameter("script");
        int position;
        try
        {
          // A missing or non-numeric parameter makes parseInt throw. The position then falls back
          // to 0, so candidates are computed for an empty expression.
          position = Integer.parseInt(anAjaxContext.getParameter("wordPosition"));
        }
        catch (NumberFormatException e)
        {
          // Invalid position: complete from the start of the script
          position = 0;
        }
        final List<String> tokens = RecordPermissionGrammarBuilder.this.getExpectedToken(script,
                                                                                         position,
                                                                                         aTableNode);

        final UserServiceWriter writer = anAjaxResponse.getWriter();
        final JSArrayBuilder results = new JSArrayBuilder();
        // An empty candidate list produces an empty JSON array rather than no output.
        for (String token : tokens)
        {
          final JSObjectBuilder completionItem = new JSObjectBuilder();
          completionItem.add("word", token);
          results.add(completionItem);
        }
        writer.add(results.build());
      }
    };

    // The grammar's getCompletionRestResourceUrl later returns this captured URL and ignores the
    // locator it is given.
    final String completionUrl = resourceLocator.getURLForAjaxRequest(completion);
    return build(aTableNode, completionUrl, aMessageLocale);
  }

  /**
   * Calls the RecordPermissionsCompletion DSL to get the next expected tokens.
   *
   * @param anExpression an incomplete expression
   * @param aPosition
   *          index of a token position
   * @param aTableNode
   *          table node in which to compute the predicates to evaluate
   * @return expected tokens at a specific position of expression, or an empty list
   */
  private List<String> getExpectedToken(final String anExpression,
                                        final int aPosition,
                                        final SchemaNode aTableNode)
  {
    // Guards substring against out-of-range positions. A position equal to the length is allowed
    // and keeps the whole script: for "a = b" (length 5), position 5 is accepted and 6 returns an
    // empty list.
    if (anExpression == null || aPosition < 0 || aPosition > anExpression.length())
    {
      return Collections.emptyList();
    }
    // The cast requires the table occurrence root to be a TNodeRootForOccurrence; any other type
    // throws ClassCastException.
    final TNodeRootForOccurrence tableOccurrenceRootNode = (TNodeRootForOccurrence) aTableNode
            .getTableOccurrenceRootNode();
    // Only the text before the cursor is completed. For "owner = x" at position 5, the candidates
    // are computed for "owner".
    final String expression = anExpression.substring(0, aPosition);
    final List<String> expectedTokens = RecordPermissionsCompletion.getNextCandidates(tableOccurrenceRootNode,
                                                                                      expression);
    return expectedTokens;
  }

  private Grammar build(final SchemaNode tableNode,
                        final String completionUrl,
                        Locale messageLocale)
  {
    return new Grammar()
    {

      @Override
      public String getAceModeName()
      {
        return RecordPermissionGrammarBuilder.this.getAceModeName();
      }

      @Override
      public ModuleName getModeModuleName()
      {
        // The mode script is always resolved in the manager module, whatever module the caller
        // belongs to.
        return ModuleName.MANAGER_NAME;
      }

      @Override
      public String getModeUrl()
      {
        return RecordPermissionGrammarBuilder.this.getModeUrl();
      }

      @Override
      public String getCompletionRestResourceUrl(final UIResourceLocator resourceLocator)
      {
        return completionUrl;
      }

      @Override
      public List<ScriptValidationItem> validate(final String inputValue)
      {
        // A null script yields null rather than an empty list; ScriptEditorWidget treats both as
        // having no annotations.
        if (inputValue == null)
        {
          return null;
        }
        final ScriptValidationItemFactory factory = new ScriptValidationItemFactory(inputValue,
                                                                                    messageLocale);
        return RecordPermissionsToProject.validate(tableNode, inputValue).stream()
                .map(factory::create).collect(Collectors.toList());
      }
    };
  }
}
