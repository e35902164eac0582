package com.valbenia.manager.scripteditor.grammar;

import com.valbenia.manager.scripteditor.grammar.function.ScriptFunctionGrammarBuilder;
import com.valbenia.manager.scripteditor.grammar.permission.RecordPermissionGrammarBuilder;

import java.util.function.Supplier;

/**
 * Represents available languages
 */
public final class EditorLanguage<T> {
  /**
   * The record permission language restricted to record attributes
   */
  public static final EditorLanguage<RecordPermissionGrammarBuilder> RecordPermission =
      new EditorLanguage<>(RecordPermissionGrammarBuilder::new);

  /**
   * The script function language.
   */
  public static final EditorLanguage<ScriptFunctionGrammarBuilder> ScriptFunction =
      new EditorLanguage<>(ScriptFunctionGrammarBuilder::new);

  /**
   * Each buildGrammarFor call invokes this supplier, so every caller gets a new builder instance.
   */
  private final Supplier<T> grammarFactory;

  /**
   * Private so the two constants above are the only languages.
   */
  private EditorLanguage(Supplier<T> aGrammarFactory) {
    this.grammarFactory = aGrammarFactory;
  }

  /**
   * Instantiate the grammar builder of the desired language.
   *
   * @return a new grammar builder
   */
  public static <T> T buildGrammarFor(EditorLanguage<T> aLanguage) {
    return aLanguage.grammarFactory.get();
  }
}
