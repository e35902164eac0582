/*
 * Collects the names of impacted layouts and components in two hash sets, so a name added twice is
 * kept once. The getters return the live sets rather than copies.
 */
package com.valbenia.manager.core.layout;

import java.util.HashSet;
import java.util.Set;

final class ImpactAnalysisResult
{
  private final Set<String> impactedLayouts;
  private final Set<String> impactedComponents;

  ImpactAnalysisResult()
  {
    impactedLayouts = new HashSet<String>();
    impactedComponents = new HashSet<String>();
  }
  
  public final void addImpactedLayout(String aLayoutName)
  {
    impactedLayouts.add(aLayoutName);
  }
  public final void addImpactedComponent(String aComponentName)
  {
    impactedComponents.add(aComponentName);
  }
  
  public final Set<String> getImpactedLayouts()
  {
    return impactedLayouts;
  }
  
  public final Set<String> getImpactedComponents()
  {
    return impactedComponents;
  }

  /**
   * This is true if either set has an entry. For example, one component and no layouts gives true.
   */
  public final boolean hasImpacts()
  {
    return !impactedLayouts.isEmpty() || !impactedComponents.isEmpty();
  }
}
