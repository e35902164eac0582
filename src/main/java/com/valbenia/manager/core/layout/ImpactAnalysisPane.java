/*
 * Writes an HTML summary of what depends on the items being changed. An optional h2 title comes
 * first, then each map entry gives an h3 section with up to two lists under h4 headings, one for
 * impacted layouts and one for impacted components. Sections follow the map's iteration order and
 * list items follow each set's iteration order.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.base.misc.StringUtils;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;

import java.util.Map;
import java.util.Set;

public final class ImpactAnalysisPane
  implements UserServicePane
{
  private final String topTitle;
  private final Map<String, ImpactAnalysisResult> impactSections;

  public ImpactAnalysisPane(String aTopTitle, Map<String, ImpactAnalysisResult> aImpactSections)
  {
    super();
    this.topTitle = aTopTitle;
    this.impactSections = aImpactSections;
  }

  /* (non-Javadoc)
   * @see com.valbenia.userservice.UserServicePane#writePane(com.valbenia.userservice.UserServicePaneContext, com.valbenia.userservice.UserServicePaneWriter)
   */
  @Override
  public void writePane(UserServicePaneContext aPaneContext, UserServicePaneWriter aWriter)
  {
    // A null or empty title skips the h2 heading entirely.
    if (StringUtils.isNotEmpty(this.topTitle))
    {
      aWriter.add("<h2>").add(this.topTitle).add("</h2>");
    }
    for (Map.Entry<String, ImpactAnalysisResult> entry : this.impactSections.entrySet())
    {
      String sectionTitle = entry.getKey();
      ImpactAnalysisResult impacts = entry.getValue();
      aWriter.add("<h3>").addSafeInnerHTML(sectionTitle).add("</h3>");
      Set<String> impactedLayouts = impacts.getImpactedLayouts();
      // An empty set omits both its h4 heading and its list, so a section with no impacts shows
      // only its h3 title.
      if (!impactedLayouts.isEmpty())
      {
        aWriter.add("<h4>").add(UiMessages.get_CustomLayout_ComponentEditorService_DependencyWarning_Layout()).add("</h4>");
        aWriter.add("<ul>");
        for (String impactedLayout : impactedLayouts)
        {
          aWriter.add("<li>");
          aWriter.addSafeInnerHTML(impactedLayout);
          aWriter.add("</li>");
        }
        aWriter.add("</ul>");
      }
      Set<String> impactedComponents = impacts.getImpactedComponents();
      if (!impactedComponents.isEmpty())
      {
        aWriter.add("<h4>").add(UiMessages.get_CustomLayout_ComponentEditorService_DependencyWarning_Component()).add("</h4>");
        aWriter.add("<ul>");
        for (String impactedComponent : impactedComponents)
        {
          aWriter.add("<li>");
          aWriter.addSafeInnerHTML(impactedComponent);
          aWriter.add("</li>");
        }
        aWriter.add("</ul>");
      }
    }
  }
}
