/*
 * Writes a lang attribute from the builder locale's language code, leading space included, so it
 * can follow the html tag name; a locale of en_US gives lang="en".
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIConfigurator;
import com.onwbp.core.ui.component.UIComponent;

/**
 * The lang attribute (e.g. " lang=\"en\"") of the &lt;html&gt; element.
 */
public final class UILangAttribute extends UIComponent
{
  /**
   * Constructor.
   */
  public UILangAttribute(TagParser parser)
  {
  }

  @Override
  public void doResponse(UIBuilder builder, UIConfigurator uiConfigurator)
  {
    builder.add(" lang=\"").add(builder.getLocale().getLanguage()).add("\"");
  }
  
}
