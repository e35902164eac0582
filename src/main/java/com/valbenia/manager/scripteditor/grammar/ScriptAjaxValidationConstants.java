package com.valbenia.manager.scripteditor.grammar;

/**
 * Wrapper to names used in AJAX transactions.
 */
public class ScriptAjaxValidationConstants {

  /**
   * Parameter containing the script to validate.
   */
  public static final String SCRIPT_PARAMETER = "script";

  /**
   * Parameter indicating the position of the word to complete in the script.
   */
  public static final String WORD_POSITION_PARAMETER = "wordPosition";

  /**
   * Parameter indicating the position of the cursor in the script.
   */
  public static final String CURSOR_POSITION_PARAMETER = "cursorPosition";

  /**
   * name use to indicate a potential word in JSON example : { "word": "startsWith" }
   */
  public static final String WORD_ATTRIBUTE_JSON = "word";

  /**
   * Private because the class only holds constant names and is never instantiated.
   */
  private ScriptAjaxValidationConstants() {}
}
