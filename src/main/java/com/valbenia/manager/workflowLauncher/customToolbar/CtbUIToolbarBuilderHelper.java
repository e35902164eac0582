package com.valbenia.manager.workflowLauncher.customToolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.XPathFilter;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceGroupKeyInternal;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.Session;
import com.valbenia.service.ValidationReport;
import com.valbenia.tools.StreamUtils;
import com.valbenia.ui.toolbar.internal.CtbBeanAbstract;
import com.valbenia.ui.toolbar.internal.CtbBeanActionMenuItem;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuGroup;
import com.valbenia.ui.toolbar.internal.CtbBeanPublicationUtils;
import com.valbenia.ui.toolbar.internal.CtbBeanService;
import com.valbenia.workflowLauncher.activation.enumerations.TableEnumeration;
import com.valbenia.workflowLauncher.common.beans.UserServiceBean;
import com.valbenia.workflowLauncher.common.beans.ValueDefaultBean;
import com.valbenia.workflowLauncher.definition.dataContext.widget.DataContextType;
import com.valbenia.workflowLauncher.instance.WorkflowLaunchersHomeSpec;
import com.valbenia.workflowLauncher.instance.constants.WorkflowLaunchers_0_0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public final class CtbUIToolbarBuilderHelper {

  /**
   * XPath filter selecting the launcher activations of a data model for a given table or for all tables.
   */
  private static final XPathFilter SELECT_WORKFLOW_LAUNCHERS = XPathFilter.newFilter(
      "./data_model=$model and (./table=$table or ./table="
          + TableEnumeration.ALL_TABLES + ")");

  /**
   * Gives all the workflow launcher items to display in menu for the given data model and table,
   * sorted by label, or null if no workflow launcher dataset is available.
   */
  public static List<UserServiceBean> getWorkflowLaunchers(
      final UIBuilder aBuilder,
      final boolean isRecordForm,
      final String aModel,
      final String aTable,
      final Session aSession) {
    // -------------------------------------------------------------------------------------------
    // --- Initialization
    // -------------------------------------------------------------------------------------------
    final List<UserServiceBean> workflowLauncherServices = new ArrayList<>();
    // Null, not an empty list, signals that no launcher dataset exists, so callers must check for
    // null.
    final AdaptationHome workflowLaunchersHome = aBuilder.getRepository().lookupHome(WorkflowLaunchersHomeSpec.HOME_KEY);
    if (workflowLaunchersHome == null) {
      //no workflow launchers
      return null;
    }
    final Adaptation workflowLaunchersInstance = workflowLaunchersHome.findAdaptationOrNull(WorkflowLaunchersHomeSpec.ADAPTATION_NAME);
    if(workflowLaunchersInstance  == null) {
      //noworkflow launchers
      return null;
    }
    // Retrieve the activations linking the tables to the workflows to launch
    final AdaptationTable activations = workflowLaunchersInstance.getTable(WorkflowLaunchers_0_0._Workflow_launchers_Association.getPathInSchema());
    if(activations == null) {
      return null;
    }
    Request activationsRequest = activations.createRequest();
    activationsRequest.setXPathFilter(SELECT_WORKFLOW_LAUNCHERS);
    activationsRequest.setXPathParameter("model", aModel);
    activationsRequest.setXPathParameter("table", aTable);
    // This looks up the same dataset as above; the null check there covers this dereference.
    final AdaptationTable definitions =
        workflowLaunchersHome.findAdaptationOrNull(WorkflowLaunchersHomeSpec.ADAPTATION_NAME)
            .getTable(WorkflowLaunchers_0_0._Workflow_launchers_Definition.getPathInSchema());
    // In each of them, retrieve the workflow to launch
    StreamUtils.of(activationsRequest.execute()).forEach(activation -> {
      ValidationReport validationReport = activation.getValidationReport();
      // Activations with warnings are skipped, a stricter threshold than the error-only check on
      // definitions below.
      if(validationReport.hasItemsOfSeverityOrMore(Severity.WARNING)) {
        return;
      }
      // Retrieve profle names 
      final List<String> profilesNames = activation
          .getList(WorkflowLaunchers_0_0._Workflow_launchers_Association._Profiles);
      final List<Profile> profiles = new ArrayList<>();
      profilesNames
          .forEach(profileName -> profiles.add(Profile.parse(profileName)));
      // Skip if current session has none of this profiles
      if (!aSession.isUserInRoles(profiles)) {
        return;
      }
      // Retrieve the definition 
      final String workflowToLaunchFk = (String) activation
          .get(WorkflowLaunchers_0_0._Workflow_launchers_Association._Definition);
      final Adaptation workflowToLaunchAdaptation =
          definitions
              .lookupAdaptationByPrimaryKey(PrimaryKey.parseString(workflowToLaunchFk));
      // A definition key with no matching record drops the activation silently.
      if(workflowToLaunchAdaptation == null) {
        return;
      }
      if(workflowToLaunchAdaptation.getValidationReport().hasItemsOfSeverityOrMore(Severity.ERROR)) {
        return;
      }
      // Retrive the pulctaion name
      final String publicationName =
          workflowToLaunchAdaptation.getString(
              WorkflowLaunchers_0_0._Workflow_launchers_Definition._Workflow_publication_name);
      // Stop here if current user's profiles are not allowed to launch this publication
      // (=workflow definition)
      if (!aBuilder.getManagerContext().isProfileAllowedToLaunchProcess(publicationName)) {
        return;
      }
      // Retrieve the default parameter to pass to the target workflow when it is instantiated.
      final Map<String, String> serviceBeanParameters = new HashMap<>();
      // The publication name goes in first, so a data context parameter with the same name
      // replaces it below.
      serviceBeanParameters.put(CtbBeanPublicationUtils.PUBLICATION_NAME_PARAMETER, publicationName);
      // Retrieve data_context in source workflow model
      final List<ValueDefaultBean> dataContext =
          workflowToLaunchAdaptation.getList(WorkflowLaunchers_0_0._Workflow_launchers_Definition._Data_context_parameter);
      // If the custom toolbar is used on a record and whether no data context is RECORD in activation, 
      // we stop here
      if (isRecordForm && dataContext.stream()
          .noneMatch(parameter -> DataContextType.RECORD.format().equals(parameter.getValue()))) {
        return;
      }
      // Add each data context parameter, using its default value when flagged as default
      dataContext.forEach(item -> {
          // Later parameters with a duplicate name replace earlier ones; the returned previous
          // value is not used.
          String s = serviceBeanParameters.put(item.getName(),
            (item.getIsDefault() ? item.getDefaultValue() : item.getValue()));
      });
      // -------------------------------------------------------------------------------------------
      // --- Save the menu item to display
      // -------------------------------------------------------------------------------------------
      // Create the ServiceBean to return for custom menu item.
      // This bean corresponds to WorkflowLauncher
      final CtbBeanService service = new CtbBeanService();
      service.setServiceKey(ServiceKeyInternal.WORKFLOW_LAUNCHER);
      service.setServiceParameters(serviceBeanParameters);
      // Any value other than a case-insensitive "true", including null, leaves confirmation
      // disabled.
      service.enableConfirmationMessage(Boolean
          .parseBoolean(activation.getString(WorkflowLaunchers_0_0._Workflow_launchers_Association._EnableConfirmation)));
      service.setConfirmationMessage(UiMessages.get_WorkflowLauncher_UserService_Confirmation("workflow"));
      service.setLauncherDefinition(workflowToLaunchAdaptation.getAdaptationName().getStringName());
      // Retrieve the label
      final LabelDescription documentation =
          (LabelDescription) activation
              .get(WorkflowLaunchers_0_0._Workflow_launchers_Association._Documentation);
      // Create the custom item to return
      workflowLauncherServices.add(new UserServiceBean(service, documentation));
    });
    // -------------------------------------------------------------------------------------------
    // --- Sort the items by labels
    // -------------------------------------------------------------------------------------------
    workflowLauncherServices.sort(new UserServiceBeanLabelComparator(aBuilder.getDisplayPolicy()));
    return workflowLauncherServices;
  }

  /**
   * Overloads the workflow launcher menu items of a local menu group.
   * Does nothing if the menu group is null, empty, without type or not local.
   * For each workflow launcher action menu item whose launcher definition is allowed,
   * the service is replaced by the allowed launcher service.
   */
  public static void overloadGroupItemsIfWorkflowLauncher(final CtbBeanMenuGroup aMenuGroup,
      final List<UserServiceBean> allowedWorkflowLauncherServices, final Locale aLocale) {

    // Only local menu groups are rewritten; other groups keep their configured services.
    if (aMenuGroup == null || aMenuGroup.isEmpty() || aMenuGroup.getMenuGroupType() == null
        || !aMenuGroup.getMenuGroupType().isLocal()) {
      return;
    }
    ServiceKey serviceKey;
    Iterator<CtbBeanAbstract> iterator = aMenuGroup.getChildItemsIterator();
    while (iterator.hasNext()) {
      // Items are replaced in place; the iterator is never used to remove anything.
      final CtbBeanAbstract aGroupItem = iterator.next();
      if (!aGroupItem.isActionMenuItem()) {
        continue;
      }
      serviceKey = ((CtbBeanActionMenuItem) aGroupItem).getService().getServiceKeyValue();
      if (!ServiceKeyInternal.WORKFLOW_LAUNCHER.equals(serviceKey)) {
        continue;
      }
      String launcherDefinition =
          ((CtbBeanActionMenuItem) aGroupItem).getService().getLauncherDefinition();
      Optional<UserServiceBean> workflowLauncherService = getAllowedLauncherFromDefinition(
          allowedWorkflowLauncherServices, launcherDefinition);
      // Launcher items whose definition is not in the allowed list keep their existing service
      // unchanged.
      if (!workflowLauncherService.isPresent()) {
        continue;
      }

      //workflow launcher menu item where we replace the service by the allowed launcher service
      ((CtbBeanActionMenuItem) aGroupItem)
          .setService(workflowLauncherService.get().getBean());

      //update the documentation only if there is no label yet
      LabelDescription actionDocumentation = aGroupItem.getDocumentation();
      String label = null;
      if (actionDocumentation != null) {
        label = aGroupItem.getDocumentation().getPreferredLocalizedDocumentation(aLocale)
            .getLabel();
      }
      // A label configured on the menu item takes precedence; the launcher documentation only
      // fills a missing or empty label.
      if (actionDocumentation == null || StringUtils.isEmpty(label)) {
        aGroupItem.setDocumentation(workflowLauncherService.get().getDocumentation());
      }
    }
  }

  /**
   * Check if the given launchers allow to find a UserServiceBean corresponding to given launcher
   * definition
   *
   * @param aLauncherDefinition
   *          put into the service bean
   * @return the Optional of UserServiceBean matching with the launcher definition if exists, empty
   *         optional if nothing matches the given launcher definition
   */
  public static Optional<UserServiceBean> getAllowedLauncherFromDefinition(
      List<UserServiceBean> allowedLaunchers, String aLauncherDefinition) {
    // Definitions are compared by exact string; with several matches any of them may be returned.
    // A null definition on an allowed bean throws here.
    return allowedLaunchers.stream()
        .filter(allowedLauncher -> allowedLauncher.getBean().getLauncherDefinition()
            .equals(aLauncherDefinition))
        .findAny();
  }

  /**
   * Builds the additional services bean groups, mapping the workflow launchers group key
   * to the given workflow launcher beans.
   */
  public static Map<ServiceGroupKey, Collection<UserServiceBean>> getAdditionalServicesBeanByGroupsKey(
      Collection<UserServiceBean> aGroupWorkflowLauncher) {
    Map<ServiceGroupKey, Collection<UserServiceBean>> additionalServicesBeanByGroupKeys =
        new HashMap<>();
    additionalServicesBeanByGroupKeys.put(ServiceGroupKeyInternal.EBX_WORKFLOW_LAUNCHERS,
        aGroupWorkflowLauncher);
    return additionalServicesBeanByGroupKeys;
  }

}
