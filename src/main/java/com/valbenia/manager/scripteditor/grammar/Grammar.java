package com.valbenia.manager.scripteditor.grammar;

import com.onwbp.base.repository.ModuleName;
import com.valbenia.manager.core.JSObjectBuilder;
import com.valbenia.ui.UIResourceLocator;

import java.util.List;

/**
 * Bag for information describing a grammar.
 */
public interface Grammar {

  /**
   * Get the script mode corresponding to the grammar
   */
  String getAceModeName();

  /**
   * @return resource module associated to the Ace script mode (which tree contains the Ace JS
   *         resource).
   */
  ModuleName getModeModuleName();

  /**
   * @return url to get the dedicated script mode from {@link #getModeModuleName()} base url
   */
  String getModeUrl();

  /**
   * @return completion rest url
   */
  String getCompletionRestResourceUrl(UIResourceLocator aResourceLocator);

  /**
   * Validate grammar and provide validation items.
   * 
   * @return null if this language is not available for current field, all item otherwise (empty if
   *         the grammar is valid)
   */
  List<ScriptValidationItem> validate(String aScript);

  /**
   * Add additional data to a completion requests.
   */
  default void writeAdditionalDataInCompletionRequests(
      final JSObjectBuilder additionalParameters) {
    // has no additional parameters by default
  }
}
