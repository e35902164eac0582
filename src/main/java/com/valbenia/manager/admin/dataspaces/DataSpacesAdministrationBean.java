/*
 * Keeps a map from data space (home) name to whether the action on it succeeded, stored as a
 * display bean under one fixed key of a UIBuilder. A step registers the instance through either
 * registerInstance overload, and getInstance later fetches it by the same key.
 */
package com.valbenia.manager.admin.dataspaces;

import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.core.ui.UIBuilder;

import java.util.HashMap;
import java.util.Map;

public final class DataSpacesAdministrationBean
{
  private static final String BEAN_KEY =
    "ActionsOnDataSpaces";

  private final Map<String, Boolean> actionSummary =
    new HashMap<String, Boolean>();

  public static final DataSpacesAdministrationBean getInstance(
    UIBuilder aUIBuilder)
  {
    // A bean of another type stored under this key makes the cast throw ClassCastException.
    return (DataSpacesAdministrationBean) aUIBuilder
    .getBeanForDisplay(BEAN_KEY);
  }

  public static final void registerInstance(
    DataSpacesAdministrationBean aBean,
    ExpressionContext aExpressionContext)
  {
    // Resolves the builder from the expression context and delegates to the builder overload.
    registerInstance(aBean, _rulePackageBridge
      .getUIBuilder(aExpressionContext));
  }

  public static final void registerInstance(
    DataSpacesAdministrationBean aBean, UIBuilder aBuilder)
  {
    aBuilder.addBeanForDisplay(BEAN_KEY, aBean);
  }

  public Map<String, Boolean> getActionSummary()
  {
    return this.actionSummary;
  }

  public void addHomeActionSummary(String aHomeName, boolean success)
  {
    // put replaces any earlier entry, so a home recorded twice keeps only its last result.
    this.actionSummary.put(aHomeName, success);
  }
}
