/*
 * Builds the editor grammar for script functions on one schema field. It creates an AJAX
 * completion handler and gets its URL from the resource locator, then wraps that URL in an
 * anonymous Grammar. When called, the handler cuts the script at the word position and returns
 * ScriptFunction's next candidates as a JSON array. Validation on that Grammar runs
 * ScriptFunction.validate and converts each parser error through ScriptValidationItemFactory. A
 * null field node gives no completions, and validation then returns null, meaning the language is
 * not available.
 */
package com.valbenia.manager.scripteditor.grammar.function;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.valbenia.dsl.script.function.ScriptFunction;
import com.valbenia.manager.core.JSArrayBuilder;
import com.valbenia.manager.core.JSObjectBuilder;
import com.valbenia.manager.scripteditor.grammar.Grammar;
import com.valbenia.manager.scripteditor.grammar.ScriptAjaxValidationConstants;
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
 * Grammar builder for the {@link ScriptFunction} syntax.
 */
public final class ScriptFunctionGrammarBuilder {

  /**
   * Function grammar builder constructor
   */
  public ScriptFunctionGrammarBuilder() {
    super();
  }

  /**
   * Gets the grammar for a given field node, with its completion and validation.
   *
   * @param aFieldNode the field node, may be null
   *
   * @return a grammar to add into an editor language map
   */
  public Grammar onFieldNode(
      final SchemaNode aFieldNode,
      final UserServiceResourceLocator aResourceLocator,
      final Locale messageLocale) {
    // Provide completion URL from an AJAX transaction to manage words
    UserServiceAjaxRequest completion = new UserServiceAjaxRequest() {
      @Override
      public void processRequest(
          UserServiceAjaxContext anAjaxContext,
          UserServiceAjaxResponse anAjaxResponse) {

        // A missing script parameter arrives as null, and getExpectedToken answers it with an
        // empty list.
        String script = anAjaxContext.getParameter(ScriptAjaxValidationConstants.SCRIPT_PARAMETER);
        int position;
        try {
          // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
          // text, so a missing position also falls back to 0. Position 0 asks for candidates after
          // an empty prefix.
          position = Integer.parseInt(anAjaxContext.getParameter(
              ScriptAjaxValidationConstants.WORD_POSITION_PARAMETER));
        } catch (NumberFormatException e) {
          position = 0;
        }
        // The field node is captured from the outer call. When it is null, completion always
        // returns an empty array.
        List<String> tokens =
            aFieldNode != null
                ? ScriptFunctionGrammarBuilder.this.getExpectedToken(
                    script,
                    position,
                    aFieldNode)
                : Collections.emptyList();
        UserServiceWriter writer = anAjaxResponse.getWriter();
        JSArrayBuilder results = new JSArrayBuilder();
        for (String token : tokens) {
          JSObjectBuilder completionItem = new JSObjectBuilder();
          completionItem.add(ScriptAjaxValidationConstants.WORD_ATTRIBUTE_JSON, token);
          results.add(completionItem);
        }

        // Each candidate becomes an object with a single word attribute, and the array keeps the
        // order that getNextCandidates returned.
        writer.add(results.build());
      }
    };

    // The handler runs later, on each AJAX call to this URL, using the field node captured here.
    String completionUrl = aResourceLocator.getURLForAjaxRequest(completion);
    return build(aFieldNode, completionUrl, messageLocale);
  }

  private List<String> getExpectedToken(
      String anExpression,
      int aPosition,
      SchemaNode aFieldNode) {

    // A position equal to the script length is allowed and uses the whole script: for "abc",
    // position 3 gives the prefix "abc", while position 4 gives no candidates.
    if (anExpression == null || aPosition < 0 || aPosition > anExpression.length()) {
      return Collections.emptyList();
    } else {
      String expression = anExpression.substring(0, aPosition);
      List<String> expectedTokens = ScriptFunction.getNextCandidates((TNode) aFieldNode, expression);
      return expectedTokens;
    }
  }

  private Grammar build(
      SchemaNode schemaNode,
      String completionUrl,
      Locale messageLocale) {
    // The Ace mode name, module and mode script path are fixed for this language; only the
    // completion URL and the validated node differ from one field to another.
    return new Grammar() {

      @Override
      public String getAceModeName() {
        return "ace/mode/ebx-script";
      }

      @Override
      public ModuleName getModeModuleName() {
        return ModuleName.MANAGER_NAME;
      }

      @Override
      public String getModeUrl() {
        return "grammar/ebxScript/mode-ebx-script.js";
      }

      @Override
      public String getCompletionRestResourceUrl(UIResourceLocator resourceLocator) {
        // The locator argument is not used; the URL computed once in onFieldNode is returned
        // instead.
        return completionUrl;
      }

      @Override
      public List<ScriptValidationItem> validate(String inputValue) {
        // Null tells the editor the language does not apply here, whereas an empty list means the
        // script is valid.
        if ((inputValue == null) || (schemaNode == null)) {
          return null;
        }

        // A new factory is built on each call because it holds the lines of the script being
        // validated.
        ScriptValidationItemFactory factory =
            new ScriptValidationItemFactory(inputValue, messageLocale);
        return ScriptFunction.validate((TNode) schemaNode, inputValue).stream().map(factory::create)
            .collect(Collectors.toList());
      }
    };

  }
}
