/*
 * Builds toolbar actions for one record. Every other target comes from the abstract
 * getTargetRecord: the dataset is the record's container, and the dataspace key, schema, dataset
 * reference and content type come from that dataset. A subclass therefore only has to supply the
 * record, along with the builder and toolbar location used by the parent class.
 * getActionForBuiltInService checks the service key and links most built-in services directly to
 * the record. getService resolves services against the dataset's schema within a single-record
 * invocation context, so the services offered match this one record.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.path.ParameterName;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyBridge;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.builtin.UsdAbstractBuiltInService;
import com.valbenia.ui.service.definition.builtin.UslAbstractImportExport;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.ui.toolbar.internal.CtbAction;

import java.util.HashMap;
import java.util.Map;

public abstract class CtbUIActionRecordBuilder extends CtbUIActionBuilder
{

    public CtbUIActionRecordBuilder()
    {
    }

    /**
     * The key checks do not overlap, so the first match decides the action. Each matched built-in
     * service gets a link bound to getTargetRecord(). Only the export keys add extra parameters,
     * and the workflow launcher is sent down the custom-service path.
     */
    @Override
    protected CtbAction getActionForBuiltInService(UsdService service, Map<String, String> parameters, String serviceLabel)
    {
        ServiceKey serviceKey = service.getServiceKey();

        if (ServiceKeyBridge.ACCESS_DATA.equals(serviceKey))
        {
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, getTargetRecord(), getBuilder());
        }

        if (ServiceKey.VIEW_HISTORY.equals(serviceKey))
        {
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, getTargetRecord(), getBuilder());
        }

        if (ServiceKey.INHERIT.equals(serviceKey) || ServiceKey.OVERWRITE.equals(serviceKey))
        {
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, getTargetRecord(), getBuilder());
        }

        // Both export formats share this branch. The call-mode parameter tells the import/export
        // service to run on the single record rather than on a table.
        if (ServiceKey.EXPORT_TO_XML.equals(serviceKey) || ServiceKey.EXPORT_TO_CSV.equals(serviceKey))
        {
            // A fresh map is built on each call, so the parameter never leaks into links built for
            // other services.
            Map<ParameterName, String> params = new HashMap<>();
            params.put(UslAbstractImportExport.IMPORTEXPORT_CALL_MODE, UsdServiceCallMode.RECORD.name());
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, getTargetRecord(), params, getBuilder());
        }

        if (ServiceKey.VALIDATION.equals(serviceKey))
        {
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, getTargetRecord(), getBuilder());
        }

        if (ServiceKey.MASSDELETE.equals(serviceKey))
        {
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, getTargetRecord(), getBuilder());
        }

        if (ServiceKey.DUPLICATE.equals(serviceKey))
        {
            return ((UsdAbstractBuiltInService<?>) service).getLink(serviceLabel, getTargetRecord(), getBuilder());
        }
        // The workflow launcher is handled as a custom service, even though its key reaches this
        // built-in method.
        if(ServiceKeyInternal.WORKFLOW_LAUNCHER.equals(serviceKey)){
        	return getActionForCustomService(service, parameters, serviceLabel);
        }

        // Any key not matched above keeps the parent builder's behaviour.
        return super.getActionForBuiltInService(service, parameters, serviceLabel);
    }

    @Override
    protected final UsdService getService(ServiceKey serviceKey)
    {

        // The service lookup uses both the record's schema and a record context, so the returned
        // service (possibly none) depends on where this record sits.
        return getBuilder().getServiceManager().getServiceForContext(getTargetSchema(), serviceKey, getServiceInvocationContext());
    }

    protected ServiceInvocationContextImpl<?> getServiceInvocationContext()
    {
        // A new single-record context is created on every call and tagged with this toolbar's
        // location. No context is cached between lookups.
        return ServiceInvocationContextFactory.createContextForSingleRecord(getTargetRecord(), getBuilder().getSession(),
                getToolbarLocation());
    }

    protected final Schema getTargetSchema()
    {
        return getTargetDataset().getSchema();
    }

    @Override
    protected final HomeKey getTargetHomeKey()
    {
        CfContent dataset = getTargetDataset();
        AdaptationHome dataspace = dataset.getHome();
        return dataspace.getKey();
    }

    protected final CfContent getTargetDataset()
    {

        // The record must not be null, because the container is read from it without a check.
        Adaptation record = getTargetRecord();
        Adaptation dataset = record.getContainer();
        // The container is assumed to be a CfContent; any other Adaptation type causes a
        // ClassCastException.
        return (CfContent) dataset;
    }

    @Override
    protected final AdaptationReference getTargetAdaptationReference()
    {
        return getTargetDataset().getDatasetReference();
    }

    protected abstract Adaptation getTargetRecord();

    @Override
    protected CfContentType getDatasetContentType()
    {
        return getTargetDataset().getContentType();
    }

    @Override
    protected String getXpath()
    {
        return getTargetRecord().toXPathExpression();
    }

    @Override
    protected UsdServiceCallMode getServiceMode(UsdService aService)
    {
        // Every service is called in RECORD mode here. CtbUIActionTableViewRowBuilder overrides
        // this to report TABLE_VIEW_ROW instead.
        return UsdServiceCallMode.RECORD;
    }

    @Override
    protected Path getNodePath()
    {
        // The record is itself the target node, so the path is relative to it.
        return Path.SELF;
    }
}
