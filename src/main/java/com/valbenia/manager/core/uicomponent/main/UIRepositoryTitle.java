/*
 * Renders the repository title by appending to the builder the title that the parent class builds
 * from the current manager context and builder.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;

public final class UIRepositoryTitle extends AbstractRepositoryTitle
{
  /** Class constructor
    @param args_for_the_Tag_EBXUI_RepositoryTitle_ Attributes for the Tag &lt;EBXUI_RepositoryTitle /&gt; */
  public UIRepositoryTitle(TagParser args_for_the_Tag_EBXUI_RepositoryTitle_)
  {
    super();
  }

  @Override
  public void doResponse( ManagerContext context, UIBuilder uiBuilder)
  {
    uiBuilder.add(getRepositoryTitle(context, uiBuilder));
  }
}
