package com.valbenia.manager.core.filters.advancedSearch.pane;

import com.onwbp.core.ui.UIBuilder;

import java.util.function.Consumer;

/**
 * The criterion line is split into a left and a right pane; these methods append to them in call
 * order.
 */
interface UIAdvancedSearchPane {

  // ========== Add ==========

  /**
   * Adds the given chunk of HTML to the criterion line's "left" pane.
   *
   * @param htmlChunk
   *          A callback function which write the HTML output.
   */
  public void addHTMLChunkToTheCriterionLineLeft(final Consumer<UIBuilder> htmlChunk);

  /**
   * Adds the given chunk of HTML to the criterion line's "right" pane.
   *
   * @param htmlChunk
   *          A callback function which write the HTML output.
   */
  public void addHTMLChunkToTheCriterionLineRight(final Consumer<UIBuilder> htmlChunk);

  /**
   * Adds the given chunk of plain HTML to the criterion line's "right" pane.
   *
   * @param html
   *          The raw chunk of HTML string.
   */
  public void addPlainHTMLToTheCriterionLineRight(final String html);
}
