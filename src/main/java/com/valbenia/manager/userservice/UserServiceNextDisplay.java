/*
 * Turns a user service event outcome into the next display for the request. It installs a fresh
 * selection spec on the request context, then acts on the outcome's mode: it stores a closing
 * JavaScript command, points the spec at a checked UserService API service, or sets a redirect
 * URL. Each redirect mode has a private helper that gets the target of the outcome's entity and
 * service key from the UI builder's link factory or a URL helper. A null outcome means the current
 * service keeps running, so isContinue must be false before initRequestContext is called.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.core.session.RequestContext;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.ServiceURLHelper;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceAPI;
import com.valbenia.userservice.UserServiceException;
import com.valbenia.userservice.internal.UserServiceEventOutcomeInternal;
import com.valbenia.userservice.internal.UserServiceRequestContext;
import com.valbenia.userservice.internal.UserServiceSelection;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkItemKeyBridge;
import com.valbenia.workflow.WorkflowView;
import com.valbenia.workflow.WorkflowViewHelper;

public final class UserServiceNextDisplay {

    /**
     * Null when the event asks to stay on the current service; otherwise it carries the mode and
     * the target that the helpers below read.
     */
    private final UserServiceEventOutcomeInternal outcome;
    /**
     * Supplies the node path and call mode that are reused when the outcome keeps the default
     * display on a service.
     */
    private final UserServiceSelection currentSelection;

    UserServiceNextDisplay(
            UserServiceEventOutcomeInternal anOutcome,
            UserServiceSelection aCurrentSelection) {
        outcome = anOutcome;
        currentSelection = aCurrentSelection;
    }

    /**
     * True when no outcome was given, meaning no next display has to be set up.
     */
    public boolean isContinue() {
        return outcome == null;
    }

    /**
     * The switch dereferences the outcome, so call this only when isContinue() is false. The new
     * spec is set on the request before the switch, so every mode replaces any earlier spec. Only
     * SERVICE_DEFAULT fills it; the other modes leave it empty and act through the user service
     * context.
     */
    public void initRequestContext(ExpressionContext aContext) {
        RequestContext requestContext = aContext.getRequestContext();
        UserServiceRequestContext userServiceContext = requestContext.getOrCreateUserServiceContext();
        HesSelectionSpec spec = new HesSelectionSpec();
        requestContext.setSelectionSpec(spec);

        switch (outcome.getMode()) {

        case CLOSE:
            // A NotModal display type stores the command in the non-modal slot; any other display
            // type stores it in the modal one.
            if (outcome.getJsEnabledDisplayType() == UserServiceEventOutcomeInternal.JavaScriptEnabledDisplayType.NotModal) {
                userServiceContext.setJavaScriptCommandIfNotModal(outcome.getJavaScriptCommand());
            } else {
                userServiceContext.setJavaScriptCommandIfModal(outcome.getJavaScriptCommand());
            }
            break;

        case SERVICE_DEFAULT:
            // Runs before the spec is filled, so a key naming a missing or non-API service throws
            // with the spec still empty.
            checkServiceAPI(aContext, outcome.getServiceKey());
            spec.setService(outcome.getServiceKey());
            // The target service opens on the same node and call mode as the current selection.
            spec.setServiceNode(this.currentSelection.getSelectedNodePathInAdaptation());
            spec.setServiceMode(this.currentSelection.getCallMode());

            break;

        case SERVICE_DATA_SPACE_OR_SNAPSHOT:
            userServiceContext.setRedirectURL(getDataSpaceOrSnapshotRedirectURL(aContext));
            break;

        case SERVICE_DATA_SET:
            userServiceContext.setRedirectURL(getDataSetRedirectURL(aContext));
            break;

        case SERVICE_TABLE:
            userServiceContext.setRedirectURL(getTableRedirectURL(aContext));
            break;

        case SERVICE_RECORD:
            userServiceContext.setRedirectURL(getRecordRedirectURL(aContext));
            break;

        case TABLE_VIEW:
            userServiceContext.setRedirectURL(getTableViewRedirectURL(aContext));
            break;

        case WORK_ITEM:
            userServiceContext.setRedirectURL(getWorkItemRedirectURL(aContext));
            break;

        case WORKFLOW_VIEW:
            userServiceContext.setRedirectURL(getWorkflowViewRedirectURL(aContext));
            break;

        // The outcome's URL is used as given, without the link factory.
        case URL:
            userServiceContext.setRedirectURL(outcome.getURL());
            break;
        // Reached for a mode with no case above and reported as a UserServiceException.
        default:
            throw new UserServiceException("Unexpected error");
        }
    }

    /**
     * The default service key links to the data space or snapshot itself; any other key gives a
     * URL that runs that service on it.
     */
    private String getDataSpaceOrSnapshotRedirectURL(ExpressionContext aContext) {
        ServiceKey serviceKey = outcome.getServiceKey();
        AdaptationHome home = outcome.getDataSpaceOrSnapshot();
        if (ServiceKey.DEFAULT_SERVICE.equals(serviceKey)) {
            return _rulePackageBridge.getUIBuilder(aContext).getLinkFactory().getLink(home);
        }
        return ServiceURLHelper.getURLForServiceSelection(
            home,
            outcome.getServiceKey(),
            _rulePackageBridge.getUIBuilder(aContext));
    }

    /**
     * Same split as for data spaces. The default key links to the data set, and another key builds
     * a service URL, passing null where the table variant passes a table node.
     */
    private String getDataSetRedirectURL(ExpressionContext aContext) {
        ServiceKey serviceKey = outcome.getServiceKey();
        CfContent dataSet = outcome.getDataSet();

        if (ServiceKey.DEFAULT_SERVICE.equals(serviceKey)) {
            return _rulePackageBridge.getUIBuilder(aContext).getLinkFactory().getLink(dataSet, null);
        }
        return ServiceURLHelper.getURLForServiceSelection(
            dataSet,
            null,
            serviceKey,
            _rulePackageBridge.getUIBuilder(aContext));
    }

    /**
     * The default key links through the container data set plus the table node's path in the
     * schema. Another key passes the container and the table node itself to the service URL
     * helper.
     */
    private String getTableRedirectURL(ExpressionContext aContext) {
        ServiceKey serviceKey = outcome.getServiceKey();
        AdaptationTable table = outcome.getTable();
        if (ServiceKey.DEFAULT_SERVICE.equals(outcome.getServiceKey())) {
            return _rulePackageBridge.getUIBuilder(aContext)
                    .getLinkFactory()
                    .getLink(
                        table.getContainerAdaptation(),
                        table.getTableNode().getPathInSchema());
        }
        return ServiceURLHelper.getURLForServiceSelection(
            table.getContainerAdaptation(),
            table.getTableNode(),
            serviceKey,
            _rulePackageBridge.getUIBuilder(aContext));
    }

    /**
     * Records follow the data set pattern, with null as the second argument in both branches.
     */
    private String getRecordRedirectURL(ExpressionContext aContext) {
        ServiceKey serviceKey = outcome.getServiceKey();
        CfOccurrence record = outcome.getRecord();

        if (ServiceKey.DEFAULT_SERVICE.equals(outcome.getServiceKey())) {
            return _rulePackageBridge.getUIBuilder(aContext).getLinkFactory().getLink(record, null);
        }
        return ServiceURLHelper.getURLForServiceSelection(
            record,
            null,
            serviceKey,
            _rulePackageBridge.getUIBuilder(aContext));
    }

    @SuppressWarnings("deprecation")
    private String getTableViewRedirectURL(ExpressionContext aContext) {
        CfContent dataSet = outcome.getDataSet();
        String tableViewPublicationId = outcome.getTableViewPublicationId();

        return _rulePackageBridge.getUIBuilder(aContext)
                .getLinkFactory()
                .getLink(dataSet.getHome(), dataSet, tableViewPublicationId);
    }

    /**
     * Delegates to WorkItemKeyBridge, passing the outcome's start flag unchanged along with the
     * work item key.
     */
    private String getWorkItemRedirectURL(ExpressionContext aContext) {
        WorkItemKey workItemKey = outcome.getWorkItemKey();
        boolean isStartWorkItem = outcome.isStartWorkItem();
        return WorkItemKeyBridge.getURLForSelection(
            workItemKey,
            isStartWorkItem,
            _rulePackageBridge.getUIBuilder(aContext));
    }

    /**
     * Only the workflow mode derived from the outcome's view reaches the link factory.
     */
    private String getWorkflowViewRedirectURL(ExpressionContext aContext) {
        WorkflowView workItemView = outcome.getWorkflowView();
        return _rulePackageBridge.getUIBuilder(aContext)
                .getLinkFactory()
                .getLinkToWorkflow(WorkflowViewHelper.getWorkflowMode(workItemView));
    }

    /**
     * Looks the service up against the schema of the data set selected in the session, or a null
     * schema when none is selected. It throws a UserServiceException if no service matches or if
     * the match is not a UsdServiceAPI. The session context is cast to ManagerContext without a
     * check.
     */
    private void checkServiceAPI(ExpressionContext aContext, ServiceKey aServiceKey) {
        ManagerContext managerContext =
            (ManagerContext) aContext.getUserSession().getSessionContext();
        CfContent dataSet = managerContext.getHesSessionSelection().getSelectedDataSet();
        Schema schema = dataSet == null ? null : dataSet.getSchema();

        UsdService service =
            aContext.getUserSession()
                    .getSessionContext()
                    .getServiceManager()
                    .findService(schema, aServiceKey);
        if (service == null) {
            throw new UserServiceException("Cannot find service '" + aServiceKey.format() + "'");
        }
        if (!(service instanceof UsdServiceAPI)) {
            throw new UserServiceException(
                "Service '"
                        + aServiceKey.format()
                        + "' is not iplemented using UserService API");
        }
    }
}
