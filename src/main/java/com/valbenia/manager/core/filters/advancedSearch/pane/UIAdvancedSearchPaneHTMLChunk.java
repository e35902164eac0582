/*
 * Wraps a fixed HTML string and a script as a reusable callback: each accept call writes the HTML
 * to the builder, then adds the script.
 */
package com.valbenia.manager.core.filters.advancedSearch.pane;

import com.onwbp.core.ui.UIBuilder;

import java.util.function.Consumer;

final class UIAdvancedSearchPaneHTMLChunk implements Consumer<UIBuilder> {

  private final String plainHTML;
  private final String js;

  public UIAdvancedSearchPaneHTMLChunk(final String plainHTML, final String js) {
    this.plainHTML = plainHTML;
    this.js = js;
  }

  public UIAdvancedSearchPaneHTMLChunk(final String plainHTML) {
    this(plainHTML, null);
  }

  @Override
  public void accept(final UIBuilder builder) {
    builder.add(plainHTML);
    builder.addJS(js);
  }

}
