/*
 * Builds toolbar actions for a table view. Every target is derived from the abstract
 * getTargetTable: the dataset is the table's container adaptation, and the schema, reference,
 * content type and dataspace key come from that dataset. getActionForBuiltInService maps a few
 * built-in keys to specific actions. Optimize becomes a link to the optimize-and-refactor event,
 * validation becomes a link on the table, and compare becomes a JavaScript menu action. Grid edit
 * and the workflow launcher go through the custom-service path. createActionForUrl wraps a service
 * URL in a JavaScript menu action that carries the selection modes the service allows for this
 * table.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.core.ui.HesLinkFactory;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.data.fsm.DataEventNames;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.internal.CtbAction;
import com.valbenia.ui.toolbar.internal.ToolbarUtils;

import java.util.List;
import java.util.Map;

public abstract class CtbUIActionTableViewBuilder extends CtbUIActionBuilder
{
    public CtbUIActionTableViewBuilder()
    {
    }

    @SuppressWarnings("unused")
    @Override
    protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters, String serviceLabel)
    {
        ServiceKey serviceKey = service.getServiceKey();
        // Only the optimize branch uses the link factory.
        HesLinkFactory linkFactory = getBuilder().getLinkFactory();

        if (ServiceKey.OPTIMIZE.equals(serviceKey))
        {
            // The optimize link carries the functional category, dataspace key and dataset
            // reference. All three are recomputed from the table on each call.
            return CtbAction.getLinkAction(linkFactory.getLink(DataEventNames.instanceOptimizeAndRefactor,
                    getTargetFunctionalCategory(), getTargetHomeKey(), getTargetAdaptationReference()));
        }
        else if (ServiceKey.VALIDATION.equals(serviceKey))
        {
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, getTargetTable(), getBuilder());
        }
        else if (ServiceKey.COMPARE.equals(serviceKey))
        {
            // The compare action points at the request link for the table-records-compare event,
            // labelled with serviceLabel.
            return CtbAction.getJSAction(ToolbarUtils.buildJSMenuActionForTable(serviceLabel,
                    getBuilder().getRequestLink(MainEventNames.table_records_compare), 2));
        }
        else if (ServiceKeyInternal.GRID_EDIT.equals(serviceKey) || ServiceKeyInternal.WORKFLOW_LAUNCHER.equals(serviceKey))
        {
            // Grid edit and the workflow launcher share the custom-service path, as in the record
            // builder.
            return getActionForCustomService(service, parameters, serviceLabel);
        }
        return super.getActionForBuiltInService(service, parameters, serviceLabel);

    }

    @Override
    protected final UsdService getService(ServiceKey serviceKey)
    {
        // Services are resolved against the dataset schema in a table context, so what is
        // available depends on this table view.
        return getBuilder().getServiceManager().getServiceForContext(getTargetSchema(), serviceKey, getServiceInvocationContext());
    }

    protected ServiceInvocationContextImpl<?> getServiceInvocationContext()
    {
        // A new table context is created on each call, using the session and toolbar location.
        return ServiceInvocationContextFactory.createContextForTable(getTargetTable(), getBuilder().getSession(), getToolbarLocation(),
                true);
    }

    @Override
    protected CtbAction createActionForUrl(UsdService aService, String url, String serviceLabel)
    {
        // The selection modes are read from the table node. The JavaScript menu action can then
        // apply them to the rows selected by the user.
        List<Integer> allSelecModselectionModes = aService
                .getAllSelectionModeForTableView((TNode) getTargetTable().getTableNode());
        String jsAction = ToolbarUtils.buildJSMenuActionForTable(serviceLabel, url, null, allSelecModselectionModes);
        return CtbAction.getJSAction(jsAction);
    }

    @Override
    protected UsdServiceCallMode getServiceMode(UsdService aService)
    {
        // Returning null means no call mode is reported for services activated for table
        // occurrences. All other services report TABLE_VIEW.
        if(aService.isActivatedForOccurrences((TNode)getTargetTable().getTableOccurrenceRootNode())){
            return null;
        }
        return UsdServiceCallMode.TABLE_VIEW;
    }

    @Override
    protected final Path getNodePath()
    {
        // The node path is rebuilt by parsing the string form produced by getXpath, which is the
        // formatted table path.
        return Path.parse(getXpath());
    }

    protected final Schema getTargetSchema()
    {
        CfContent targetDataset = getTargetDataset();
        Schema targetSchema = targetDataset.getSchema();
        return targetSchema;
    }

    protected final CfContent getTargetDataset()
    {
        AdaptationTable targetTable = getTargetTable();
        // The table's container is assumed to be a CfContent; any other type causes a
        // ClassCastException.
        CfContent targetDataset = (CfContent) targetTable.getContainerAdaptation();
        return targetDataset;
    }

    @Override
    protected final CfContentType getDatasetContentType()
    {
        CfContent targetDataset = getTargetDataset();
        return targetDataset.getContentType();
    }

    @Override
    protected final AdaptationReference getTargetAdaptationReference()
    {
        return getTargetDataset().getDatasetReference();
    }

    @Override
    protected final HomeKey getTargetHomeKey()
    {
        return getTargetDataset().getHome().getKey();
    }

    @Override
    protected final String getXpath()
    {
        return getTargetTable().getTablePath().format();
    }

    protected abstract AdaptationTable getTargetTable();
}
