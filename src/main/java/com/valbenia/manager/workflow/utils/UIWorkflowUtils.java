package com.valbenia.manager.workflow.utils;

import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssDataSetSettings;
import com.valbenia.manager.core.context.MssManagerSessionSettings;
import com.valbenia.manager.core.context.MssTableSettings;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.workflow.context.WorkflowContext;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiPaths;
import com.valbenia.workflow.impl.execution.WfiWorkItems;
import com.valbenia.workflow.impl.execution.ui.WfiCSSConstants;

public final class UIWorkflowUtils {

    /**
     * How to diplay Number of work item and deadline flag on menu item label
     * 
     * <li>{@link #NONE}
     * <li>{@link #ALL}
     * <li>{@link #DEADLINE_INFO}
     */
    public static enum WorkflowInfoDisplay {
        NONE,
        ALL,
        DEADLINE_INFO;
    }

    /**
     * Builds the menu label indicator from the current user's work items, read with the session
     * pre-filter of the work item table.
     */
    public static String getWorkflowIndicator(
            UIBuilder builder,
            WorkflowInfoDisplay workflowInfoDisplay) {
        WfiWorkItems workItemsForUser = collectWfiWorkItemsWithMssSettings(builder);

        int numberWorkItemForUser = workItemsForUser.getSize();
        Boolean hasReachedDeadlineBool = workItemsForUser.isReachedDeadline();
        // A null deadline state counts as not reached, so only an explicit true shows the deadline
        // flag.
        boolean hasReachedDeadline =
                (hasReachedDeadlineBool != null && hasReachedDeadlineBool.booleanValue() == true);

        return getWorkflowIndicator(numberWorkItemForUser, hasReachedDeadline, workflowInfoDisplay);
    }

    /**
     * Collect all workflow items for current user with the pre-filter set in the session settings of the work item table.
     */
    public static WfiWorkItems collectWfiWorkItemsWithMssSettings(UIBuilder builder) {
        ManagerContext managerContext = ManagerContext.getManagerContext(builder);

        WorkflowContext workflowContext = managerContext.getWorkflowContext();
        // The repository must be initialized before it is read on the next line.
        workflowContext.initWorkflowRepository();
        WorkflowRepository workflowRepository = workflowContext.getWorkflowRepository();

        AdaptationTable workflowTable = workflowRepository
                .getWorkflowExecutionsAdaptation()
                .getTable(
                        WfiPaths._Execution_WorkItem.getPathInSchema());

        MssManagerSessionSettings sessionSettings = managerContext.getSessionSettings();
        MssDataSetSettings dataSetSettings = sessionSettings
                .getDataSetSettings(AdaptationBridge
                        .toCfContent(workflowTable.getContainerAdaptation()));

        // Without stored table settings no pre-filter applies and every work item of the user is
        // collected.
        MssTableSettings tableSettings = null;
        if (dataSetSettings.hasTableSettings(workflowTable)) {
            tableSettings = sessionSettings.getTableSettings(workflowTable, managerContext);
        }

        AdaptationFilter filter = null;
        if (tableSettings != null) {
            filter = tableSettings.getPreFilter();
        }

        WfiWorkItems workItemsForUser = WfiWorkItems.collectWfiWorkItems(
                workflowContext.getCurrentSession(),
                true,
                workflowRepository,
                builder.getRequest(),
                filter);

        return workItemsForUser;
    }

    /**
     * Returns HTML built in a fixed order: badge opening, deadline flag, non-breaking space,
     * count, badge closing. For example ALL with 3 items and a reached deadline gives the badge
     * span holding the flag followed by 3; NONE gives an empty string.
     */
    public static String getWorkflowIndicator(
            int numberWorkItemForUser,
            boolean hasReachedDeadline,
            WorkflowInfoDisplay workflowInfoDisplay) {
        StringBuilder additionnalHTML =
                new StringBuilder();

        // The count is shown only in ALL mode and only when positive, so zero items never render
        // an empty badge.
        boolean displayNumber =
                WorkflowInfoDisplay.ALL.equals(workflowInfoDisplay) && numberWorkItemForUser > 0;

        if (displayNumber == true) {
            additionnalHTML
                    .append("<span class=\"").append(UICSSConstants.WIDGETS.BADGE).append("\">");
        }

        // The deadline flag is shown in every mode but NONE.
        if (hasReachedDeadline == true && !WorkflowInfoDisplay.NONE.equals(workflowInfoDisplay)) {
            additionnalHTML.append(WfiCSSConstants.HTML_DEADLINE_FLAG);
        }

        // In DEADLINE_INFO mode the space is appended whether or not the flag was written.
        if (WorkflowInfoDisplay.DEADLINE_INFO.equals(workflowInfoDisplay)) {
            additionnalHTML.append("&nbsp;");
        }

        // Closes the span opened above; both blocks test the same flag so the markup stays
        // balanced.
        if (displayNumber == true) {
            additionnalHTML.append(numberWorkItemForUser);
            additionnalHTML.append("</span>");
        }

        return additionnalHTML.toString();
    }

}
