/*
 * Emits client JavaScript for a logged-in user: when the context is hybrid and the page is not a
 * dataset validation report, it turns the current session selection into JSON text and assigns it
 * to window globals. Then, for every logged-in user, it sets the hybrid notification flag and,
 * unless the no-new-UI-iframe request parameter applies, calls the panel-opening hook. The nested
 * ContextBuilder captures the selection, the table context and the builder at construction. Its
 * build() runs a fixed list of setters, each adding at most one key to a shared JsonObjectBuilder,
 * and returns the serialized object.
 */
package com.valbenia.manager.core.uicomponent.main;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.ui.TagParser;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.hierarchy.MemberPath;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.selector.HesSessionSelection;
import com.valbenia.manager.core.validation.UIValidationUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSDeclaration;
import com.valbenia.schema.extensions.JBSPropertyDeclaration;
import com.valbenia.schema.extensions.JBSServiceDeclaration;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.SessionHelper;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.ui.UIDisplayMode;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.base.Activity;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.userservice.internal.UserServiceInstance;
import com.valbenia.userservice.internal.UserServiceSelection;
import com.valbenia.workflow.WorkflowView;
import com.valbenia.workflow.WorkflowViewHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.json.Json;
import javax.json.JsonObjectBuilder;
import javax.servlet.http.HttpServletRequest;

/**
 * The Hybrid JavaScript.
 * <p>
 * Generates client side JavaScript that is loaded when EBX Hybrid mode is enabled. In addition it
 * provides the following global JavaScript objects:
 * <ul>
 * <li><code>window.EBX_HybridModeDisplayedContextInfo</code>: current context</li>
 * <li><code>window.EBX_HybridModeRootContextInfo</code>: root context</li>
 * </ul>
 * 
 */
public final class UIHybridJS extends UIPageComponent
{
  /** The parameters that must be excluded. */
  private static final Set<String> EXCLUDED_PARAMS = Collections.unmodifiableSet(new HashSet<String>( //
      Arrays.asList( //
          UIHttpConstants.PNAME_VERSION, //
          UIHttpConstants.PNAME_BRANCH, //
          UIHttpConstants.PNAME_INSTANCE, //
          UIHttpConstants.PNAME_XPATH, //
          UIHttpConstants.PNAME_SERVICE //
      )));

  /**
   * Creates a <code>UIHybridJS</code> object.
   */
  public UIHybridJS(TagParser parser)
  {
  }

  @Override
  public void doResponse(ManagerContext managerContext, UIBuilder builder)
  {
    // There is no point of showing this component if the user is not logged in (in case where have to show login popup)
    if (!managerContext.isUserLoggedIn())
    {
      // Returning here emits no JavaScript at all, not even the notification flag set further
      // down.
      return;
    }
    // The context globals are skipped while a dataset validation report is displayed, but the
    // notification lines below still run.
    final boolean isDatasetValidationReport = UIValidationUtils.isDisplayingDatasetValidationReport(builder);
    if (!isDatasetValidationReport && managerContext.isHybrid())
    {
      final boolean isHybridRoot = SessionHelper.isHybridMain(managerContext.getSession());
      // A workspace is either the hybrid main session itself or a request whose initial parameters
      // ask for WORKSPACE display mode.
      final boolean isHybridWorkspace = isHybridRoot || UIHttpManagerComponentBridge.getDisplayMode(managerContext.getInitialRequestParameters()) == UIDisplayMode.WORKSPACE;
      if (isHybridWorkspace)
      {
        final String contextValue = getContext(managerContext, builder);
        // The displayed context is set for any hybrid workspace, while the root context is set
        // only for the hybrid main session, and then to the very same string.
        builder.addJS("window.EBX_HybridModeDisplayedContextInfo=").addJS(contextValue).addJS(";");
        if (isHybridRoot)
        {
          builder.addJS("window.EBX_HybridModeRootContextInfo=").addJS(contextValue).addJS(";");
        }
      }
    }
    // Exactly one of the two flag values is written, so the client-side flag is always reassigned
    // on each response that gets this far.
    if(UIHttpManagerComponentBridge.isNoNewUIIFrame(managerContext.getInitialRequestParameters()))
    {      
      builder.addJS("EBX_Utils.isHybridNotificationDisabled = true;");
    }
    else
    {
      builder.addJS("EBX_Utils.isHybridNotificationDisabled = false;");
      builder.addJS("EBX_Utils.onHybridOpenPanel();");
    }
  }

  /**
   * A new ContextBuilder is made on every call, so no JSON state carries over between responses.
   */
  private String getContext(ManagerContext input, UIBuilder builder)
  {
    final ContextBuilder contextBuilder = new ContextBuilder(input, builder);
    return contextBuilder.build();
  }

  /**
   * Gathers the context into one JSON object; a builder is meant for a single build() call,
   * because the setters keep adding to the same json field.
   */
  private static final class ContextBuilder
  {
    private final JsonObjectBuilder json = Json.createObjectBuilder();
    private final UIBuilder builder;
    private final ManagerContext ctx;
    private final HesSessionSelection selection;
    private final TableManagerContext tableManagerContext;

    ContextBuilder(ManagerContext input, UIBuilder uiBuilder)
    {
      builder = uiBuilder;
      ctx = input;
      selection = input.getHesSessionSelection();
      // May be null; setViewPublication checks for this before using it.
      tableManagerContext = input.getTableManagerContext();
    }

    public final String build()
    {
      final StatePath currentState = builder.getNewStateVertex().getStatePath();
      // On the access-denied state the result is the JavaScript literal undefined rather than
      // JSON, so the assigned globals read as undefined on the client.
      if (currentState == MainFsmStates.sp_accessDenied)
      {
        return "undefined";
      }

      // Each setter writes its own key. Null strings are left out, so the client must treat a
      // missing key as no value, while isRecordSelected and isCreatingRecord are always present.
      setFunctionalCategory();
      setServiceMode();
      setDataspace();
      setDataset();
      setNodePath();
      setIsRecordSelected();
      setIsCreatingRecord();
      setRecordPredicate();
      setRecordPk();
      setService();
      setContentType();
      setNodeCategory();
      setServiceParams();
      setPerspectiveName();
      setPerspectiveActionId();
      setFirstCallDisplay();
      setFirstCallDisplayPredicate();
      setHriNodePath();
      setWorkflowView();
      setWorkItem();
      setActivity();
      setViewPublication();
      
      return json.build().toString();
    }

    private void setFunctionalCategory()
    {
      // Any null along the Optional chain ends as null, and add(String, String) then drops the
      // key.
      add("functionalCategory", Optional //
          .ofNullable(selection.getFunctionalCategory()) //
          .map(FunctionalCategory::format) //
          .orElse(null));
    }

    private void setServiceMode()
    {
      add("serviceMode", Optional //
          .ofNullable(selection.getSelectedServiceMode()) //
          .map(e -> e.name()) //
          .orElse(null));
    }

    private void setDataspace()
    {
      add("dataspace", Optional //
          .ofNullable(selection.getDataSpaceKey()) //
          .map(HomeKey::format) //
          .orElse(null));
    }

    private void setDataset()
    {
      add("dataset", Optional //
          .ofNullable(selection.getDataSetReference()) //
          .map(AdaptationReference::getStringName) //
          .orElse(null));
    }

    private void setNodePath()
    {
      add("nodePath", Optional //
          .ofNullable(selection.getNodePath()) //
          .map(Path::format) //
          .orElse(null));
    }

    private void setIsRecordSelected()
    {
      // Booleans go through the boolean overload, so this key is written even when false.
      add("isRecordSelected", selection.isRecordSelected());
    }

    private void setIsCreatingRecord()
    {
      add("isCreatingRecord", selection.isCreatingRecord());
    }

    private void setRecordPredicate()
    {
      add("recordPredicate", selection.getRecordPredicate());
    }

    private void setRecordPk()
    {
      // Both the selected record and its primary key must be non-null for recordPk to be written.
      add("recordPk", Optional //
          .ofNullable(selection.getSelectedRecord()) //
          .map(CfOccurrence::getPrimaryKey) //
          .map(PrimaryKey::format) //
          .orElse(null));
    }

    private void setService()
    {
      add("service", Optional //
          .ofNullable(selection.getSelectedService()) //
          .map(ServiceKey::format) //
          .orElse(null));
    }

    private void setContentType()
    {
      add("contentType", Optional //
          .ofNullable(selection.getDataSetContentType()) //
          .map(CfContentType::format) //
          .orElse(null));
    }

    private void setNodeCategory()
    {
      add("nodeCategory", Optional //
          .ofNullable(selection.getNodeCategory()) //
          .orElse(null));
    }

    /**
     * The chain from the selected service instance to its property declarations stops at the first
     * null link, and then no serviceParams key is written.
     */
    private void setServiceParams()
    {
      HttpServletRequest request = builder.getRequest();
      List<JBSPropertyDeclaration> propertyList = Optional //
          .ofNullable(selection.getSelectedServiceInstance()) //
          .map(UserServiceInstance::getSelection) //
          .map(UserServiceSelection::getDefinition) //
          .map(UsdService::getServiceDeclaration) //
          .map(JBSServiceDeclaration::getDeclaration) //
          .map(JBSDeclaration::getListBeanPropertyDeclaration) //
          .orElse(null);
      if (propertyList == null)
      {
        return;
      }

      Map<String, String> serviceParameters = new HashMap<>();
      for (JBSPropertyDeclaration property : propertyList)
      {
        // getInput can be null and is treated as false, so such a property is never sent.
        boolean isInput = property.getInput() == null ? false : property.getInput();
        // Properties named like the version, branch, instance, xpath or service parameters are
        // excluded, since those are carried by other keys or the URL.
        if (isInput && !EXCLUDED_PARAMS.contains(property.getName()))
        {
          String propertyValue = property.getValue();
          String requestValue = request.getParameter(property.getName());

          // A non-empty request parameter overrides the declared value. For example, a declared
          // value "a" with request "b" gives "b"; with request "" or no parameter it gives "a";
          // with neither, the property is left out.
          if (StringUtils.isNotEmpty(requestValue))
          {
            serviceParameters.put(property.getName(), requestValue);
          }
          else if (propertyValue != null)
          {
            serviceParameters.put(property.getName(), propertyValue);
          }
        }
      }

      // The serviceParams object is added only when at least one value was found; since it comes
      // from a HashMap, its key order is not fixed.
      if (!serviceParameters.isEmpty())
      {
        JsonObjectBuilder spb = Json.createObjectBuilder();
        for (Map.Entry<String, String> entry : serviceParameters.entrySet())
        {
          spb.add(entry.getKey(), entry.getValue());
        }
        json.add("serviceParams", spb);
      }
    }

    private void setPerspectiveName()
    {
      add("perspectiveName", selection.getPerspectiveName());
    }

    private void setPerspectiveActionId()
    {
      add("perspectiveActionId", selection.getPerspectiveActionID());
    }

    private void setFirstCallDisplay()
    {
      add("firstCallDisplay", Optional //
          .ofNullable(selection.getFirstCallDisplay()) //
          .map(Enum::name) //
          .orElse(null));
    }

    private void setFirstCallDisplayPredicate()
    {
      add("firstCallDisplayPredicate", selection.getFirstCallDisplayPredicate());
    }

    private void setHriNodePath()
    {
      add("hriNodePath", Optional //
          .ofNullable(selection.getHriNodePath()) //
          .map(MemberPath::format) //
          .orElse(null));
    }

    private void setWorkflowView()
    {
      // getWorkflowView can return null for the current workflow mode, and then the key is
      // omitted.
      add("workflowView", Optional //
          .ofNullable(WorkflowViewHelper.getWorkflowView(selection.getDataWorkflowMode())) //
          .map(WorkflowView::format) //
          .orElse(null));
    }

    private void setWorkItem()
    {
      // The workflow context is used directly; only a missing current work item leads to the key
      // being omitted.
      add("workItem", Optional //
          .ofNullable(ctx.getWorkflowContext().getCurrentWorkItemOrNull()) //
          .map(wi -> wi.getWorkItemInfos().getWorkItemKey().getXPathPredicate()) //
          .orElse(null));
    }

    private void setActivity()
    {
      add("activity", Optional //
          .ofNullable(selection.getActivity()) //
          .map(Activity::format) //
          .orElse(null));
    }
    
    private void setViewPublication()
    {
      final TableManagerContext tableManagerContext = this.tableManagerContext;
      // Without a table context, such as off a table view, viewPublication is omitted.
      if(tableManagerContext == null)
      {
        return;
      }
      
      add("viewPublication", Optional //
          .ofNullable(tableManagerContext.getViewsContext().getCustomViewDefinition()) //
          .map(TableViewDefinition::getPublicationName) //
          .orElse(null));
    }

    private void add(final String key, final boolean value)
    {
      json.add(key, value);
    }

    private void add(final String key, final String value)
    {
      // JsonObjectBuilder.add rejects a null value with a NullPointerException, so null strings
      // are skipped here instead.
      if (value == null)
      {
        return;
      }

      json.add(key, value);
    }

  }

}
