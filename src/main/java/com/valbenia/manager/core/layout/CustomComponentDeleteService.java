/*
 * Checks, before deleting components, which layouts and other components depend on each selected
 * component. hasImpacts walks the selected records and queries the stored dependencies of each. It
 * fills a per-component map with only the components that have dependents. getImpactPane then
 * builds the warning pane from that map, so it relies on hasImpacts having run first on the same
 * instance.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.tools.StreamUtils;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths._Root_Components;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths._Root_Metadata_ComponentDependencies;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths._Root_Metadata_LayoutDependencies;
import com.valbenia.ui.layout.persist.LayoutDependencyHelper;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A specialized component delete service that will warn the user about the impacts of deleting
 * the selected components.
 */
public final class CustomComponentDeleteService extends AbstractLayoutDeleteService {

  public static final ServiceKey SERVICE_KEY = ServiceKeyInternal.COMPONENT_DELETE;

  /**
   * Filled by hasImpacts and read by getImpactPane; it is keyed by component name.
   */
  private final Map<String, ImpactAnalysisResult> impactsByComponent = new HashMap<>();

  @Override
  protected boolean hasImpacts(UserServiceSetupObjectContext<TableViewEntitySelection> aContext,
      UserServiceObjectContextBuilder aBuilder) {
    TableViewEntitySelection entitySelection = aContext.getEntitySelection();
    CfContent dataset = (CfContent) entitySelection.getDataset();
    // The try-with-resources block closes the selection result even if a dependency query fails.
    try (RequestResult selectedRecords = entitySelection.getSelectedRecords().execute()) {
      StreamUtils.of(selectedRecords)
          .forEach((component) -> {
            ImpactAnalysisResult componentImpacts = new ImpactAnalysisResult();
            String componentName = component.getString(_Root_Components._Root_Components_Name);
            LayoutDependencyHelper.streamLayoutsDependingOn(dataset, componentName)
                .forEach((impact) -> {
                  componentImpacts.addImpactedLayout(impact.getString(_Root_Metadata_LayoutDependencies._Root_Metadata_LayoutDependencies_Layout));
                });
            LayoutDependencyHelper.streamComponentsDependingOn(dataset, componentName)
                .forEach((impact) -> {
                  componentImpacts.addImpactedComponent(impact.getString(_Root_Metadata_ComponentDependencies._Root_Metadata_ComponentDependencies_Component));
                });
            // Components with no dependents are left out, so the map lists only what needs warning
            // about.
            if (componentImpacts.hasImpacts()) {
              impactsByComponent.put(componentName, componentImpacts);
            }
          });
      // True when at least one selected component has a dependent. For example, selecting X, used
      // by layout L1, and an unused Y stores only X and returns true.
      return !impactsByComponent.isEmpty();
    }
  }

  @Override
  protected UserServicePane getImpactPane(UserServiceSetupDisplayContext<TableViewEntitySelection> aContext, UserServiceDisplayConfigurator aConfigurator) {
    Locale locale = aContext.getSession().getLocale();
    // The warning title is formatted in the session's locale.
    String topTitle = UiMessages.get_CustomLayout_ComponentDeleteService_DependencyWarning().formatMessage(locale);
    return new ImpactAnalysisPane(topTitle, impactsByComponent);
  }

}
