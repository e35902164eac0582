/*
 * Builds the URL strings the UI uses to launch a service, either from a data space or from a
 * record or dataset. Each public method first checks whether the key is built in. Built-in keys go
 * to a private dispatcher that maps each known key to its own event and link shape. Other keys go
 * through the link factory, with a call mode worked out from the target and node. A null result
 * means a built-in key has no link for a data-space-only call, and invalid combinations of target,
 * node and key raise IllegalArgumentException. The class keeps no state, and every value comes
 * from the arguments and the builder's session and context.
 */
package com.valbenia.manager.core.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.CfContentType;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.instance.HomeKey;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.data.fsm.DataEventNames;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.builtin.UslAbstractImportExport;
import com.valbenia.ui.service.definition.builtin.UslCreate;
import com.valbenia.ui.service.definition.builtin.UslDuplicate;
import com.valbenia.ui.service.definition.builtin.UslMerge;
import com.valbenia.ui.service.definition.builtin.UslValidation;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowMode;

import java.util.HashMap;
import java.util.Map;

public final class ServiceURLHelper
{
    /**
     * A {@link ServiceKey} can be associated to several nodes of the data hierarchy (instance, table, dataset, record). This
     * method will instantiate contextual links for services that are called from the given data space.
     *
     * @param aHome
     *         A data space
     * @param aServiceKey
     *         The key of the service to get a link for
     * @param aBuilder
     *         The builder to compute a view on
     * @return null if the given service cannot be called from the data space, the contextual URL otherwise.
     */
    public static String getURLForServiceSelection(AdaptationHome aHome, ServiceKey aServiceKey, UIBuilder aBuilder)
    {
        // Built-in keys are resolved here with no record and no node, so only MERGE,
        // SELECT_DATASPACE, WORKFLOW and VALIDATION can yield a link; any other built-in key gives
        // null.
        if (aServiceKey.isBuiltInService())
        {
            // The home passed here takes precedence over the builder's current home when the
            // dispatcher picks the target data space.
            return getURLForServiceSelectionBuiltIn(aHome, null, null, aServiceKey, aBuilder);
        }
        // Non-built-in services reached from a data space are launched in DATA_SPACE mode under
        // the data-spaces category, whatever category the session currently shows.
        return aBuilder.getLinkFactory().getLinkForModuleService(MainEventNames.serviceStartWithSelection,
                                                                 FunctionalCategory.getDataSpaces(),
                                                                 aHome.getKey(),
                                                                 aServiceKey,
                                                                 UsdServiceCallMode.DATA_SPACE);
    }

    /**
     * A {@link ServiceKey} can be associated to several nodes of the data hierarchy (instance, table, dataset, record). This
     * method will instantiate contextual links for services that are associated to the given record or dataset.
     *
     * @param aRecordOrInstance
     *         A record or dataset
     * @param aNode
     *         The node to get the URL for, or null
     * @param aServiceKey
     *         The key of the service to get a link for
     * @param aBuilder
     *         The builder to compute a view on
     * @return null if the given service cannot be called this way, the contextual URL otherwise.
     * @see #getURLForServiceSelection(AdaptationHome, Adaptation, SchemaNode, ServiceKey, UIBuilder)
     */
    public static String getURLForServiceSelection(Adaptation aRecordOrInstance,
                                                   SchemaNode aNode,
                                                   ServiceKey aServiceKey,
                                                   UIBuilder aBuilder)
    {
        // A null home only matters for built-in keys, where the dispatcher then takes the home
        // from the record or dataset itself.
        return getURLForServiceSelection(null, aRecordOrInstance, aNode, aServiceKey, aBuilder);
    }

    /**
     * A {@link ServiceKey} can be associated to several nodes of the data hierarchy (instance, table, dataset, record). This
     * method will instantiate contextual links for services that are associated to the given record or dataset.
     *
     * @param aHome
     *         A data space
     * @param aRecordOrInstance
     *         A record or dataset
     * @param aNode
     *         The node to get the URL for, or null
     * @param aServiceKey
     *         The key of the service to get a link for
     * @param aBuilder
     *         The builder to compute a view on
     * @return null if the given service cannot be called this way, the contextual URL otherwise.
     * @see #getURLForServiceSelection(Adaptation, SchemaNode, ServiceKey, UIBuilder)
     */
    public static String getURLForServiceSelection(AdaptationHome aHome,
                                                   Adaptation aRecordOrInstance,
                                                   SchemaNode aNode,
                                                   ServiceKey aServiceKey,
                                                   UIBuilder aBuilder)
    {

        // For built-in keys the node checks below are skipped; the dispatcher applies its own rule
        // that a given node must be a table node.
        if (aServiceKey.isBuiltInService())
        {
            return getURLForServiceSelectionBuiltIn(aHome, aRecordOrInstance, aNode, aServiceKey, aBuilder);
        }

        // On this path aHome is not used and aRecordOrInstance must be non-null, since it is
        // dereferenced at once. The link always targets a dataset: a record is replaced by its
        // container, so home, dataset reference and content type all come from that dataset.
        final CfContent dataSet;
        if (aRecordOrInstance.isTableOccurrence())
        {
            dataSet = AdaptationBridge.toCfContent(aRecordOrInstance.getContainer());
        }
        else
        {
            dataSet = AdaptationBridge.toCfContent(aRecordOrInstance);
        }

        final HesLinkFactory linkFactory = aBuilder.getLinkFactory();
        // Unlike the data-space overload, the category comes from the session's current selection,
        // so the link keeps the user in the area they are working in.
        final FunctionalCategory functionalCategory = aBuilder.getSession()
                                                              .getCurrentSelection()
                                                              .getFunctionalCategory();
        final HomeKey homeKey = dataSet.getHome().getKey();
        final AdaptationReference dataSetRef = dataSet.getDatasetReference();
        final CfContentType dataSetContentType = dataSet.getContentType();
        // These defaults survive only for a dataset with no node, giving a null xPath, DATA_SET
        // mode and the ROOT node path.
        String xPath = null;
        UsdServiceCallMode serviceMode = null;
        Path nodePath = Path.ROOT;

        if (aRecordOrInstance.isTableOccurrence())
        {
            // A record only accepts a node inside its own table occurrence. This is checked before
            // any xPath is built, so a bad node fails fast.
            if ((aNode != null) && (aNode.isTableOccurrenceNode() == false))
            {
                throw new IllegalArgumentException(
                                                   "The target adaptation is a record but the given node is not a table occurrence node.");
            }
            xPath = aRecordOrInstance.toXPathExpression();
            if (aNode != null)
            {
                nodePath = aNode.getPathInAdaptation();
                // The node's formatted path is appended directly to the record's XPath expression,
                // with no separator added here, so xPath names a field of that record while
                // nodePath keeps the node's path alone.
                xPath += nodePath.format();
            }
            serviceMode = UsdServiceCallMode.RECORD;
        }
        else
        {
            // A table occurrence node only makes sense relative to a record, so a dataset target
            // rejects it.
            if ((aNode != null) && aNode.isTableOccurrenceNode())
            {
                throw new IllegalArgumentException(
                                                   "The target adaptation is a dataset but the given node is a table occurrence node.");
            }

            // DATA_SET is the default. Example: a dataset with a table node gives xPath equal to
            // the table path, TABLE_VIEW mode and nodePath equal to that path. A non-table node
            // keeps DATA_SET but still passes its path.
            serviceMode = UsdServiceCallMode.DATA_SET;
            if (aNode != null)
            {
                xPath = aNode.getPathInAdaptation().format();
                if (aNode.isTableNode())
                {
                    serviceMode = UsdServiceCallMode.TABLE_VIEW;
                }
                nodePath = aNode.getPathInAdaptation();
            }
        }

        // Both xPath and nodePath are passed. For a record they differ, because xPath also carries
        // the record expression; for a dataset they describe the same node.
        return linkFactory.getLinkForService(MainEventNames.serviceStartWithSelection,
                                             functionalCategory,
                                             homeKey,
                                             dataSetRef,
                                             dataSetContentType,
                                             xPath,
                                             aServiceKey,
                                             serviceMode,
                                             nodePath);
    }

    /**
     * Keys are tested in a fixed order that matters. Data-space keys are matched before the
     * null-record return, and dataset-level keys before the table node is resolved, so those keys
     * need no table.
     */
    private static String getURLForServiceSelectionBuiltIn(final AdaptationHome aHome,
                                                           final Adaptation aRecordOrInstance,
                                                           SchemaNode aNode,
                                                           final ServiceKey serviceKey,
                                                           final UIBuilder aBuilder)
    {
        final HesLinkFactory linkFactory = aBuilder.getLinkFactory();
        // The target home is chosen in this order: the explicit home, then the home of the record
        // or dataset, then the manager context's current home. Example: the four-argument overload
        // with a record passes a null home, so the record's home is used.
        AdaptationHome targetHome      = aHome;
        if (targetHome == null) {
            if (aRecordOrInstance != null) {
                targetHome = aRecordOrInstance.getHome();
            } else {
                targetHome = aBuilder.getManagerContext().getCurrentHome();
            }
        }

        // data spaces (+ data set)
        if (ServiceKey.MERGE.equals(serviceKey))
        {
            // The merge link carries only the home key and always uses the data-spaces category,
            // even when a record is given.
            return linkFactory.getLink(UslMerge.start_home_merge, FunctionalCategory.getDataSpaces(), targetHome.getKey());
        }
        if (ServiceKey.SELECT_DATASPACE.equals(serviceKey))
        {
            return linkFactory.getLink(UIHttpConstants.EVENT_SELECT_DATAS,
                                       FunctionalCategory.getDataSpaces(),
                                       targetHome.getKey());
        }
        if (ServiceKey.WORKFLOW.equals(serviceKey))
        {
            // The builder's manager context must be a ManagerContext here, or the cast throws
            // ClassCastException. A workflow context with no mode falls back to the default mode.
            WorkflowMode mode = ((ManagerContext)aBuilder.getManagerContext()).getWorkflowContext().getWorkflowMode();
            if (mode == null)
            {
                mode = WorkflowMode.getDefault();
            }
            // The selection parameters are built by hand rather than through the link factory.
            // They switch to the workflow category and point branch and instance at the workflow
            // executions spec, with the XPath and mode taken from the chosen workflow mode.
            final Map<ParameterName, String> params = new HashMap<ParameterName, String>();
            params.put(UIHttpConstants.PNAME_SELECT_FUNCTIONAL_CATEGORY,
                       FunctionalCategory.getWorkflow().format());
            params.put(UIHttpConstants.PNAME_SELECT_BRANCH, WorkflowExecutionsHomeSpec.BRANCH.getName());
            params.put(UIHttpConstants.PNAME_SELECT_INSTANCE, WorkflowExecutionsHomeSpec.INSTANCE.getStringName());
            params.put(UIHttpConstants.PNAME_SELECT_XPATH, mode.getXpath());
            params.put(UIHttpConstants.PNAME_SELECT_WORKFLOW_MODE, mode.format());

            return aBuilder.getRequestLink(UIHttpConstants.EVENT_SELECT_DATAS,
                                           params);
        }

        // record null => only data spaces can be returned
        if (aRecordOrInstance == null)
        {
            // With no record or dataset, VALIDATION validates the whole data space. Any other key
            // reaching this point returns null, which the public methods document as "cannot be
            // called this way".
            if (ServiceKey.VALIDATION.equals(serviceKey))
            {
                return linkFactory.getLink(UslValidation.validateHome_wait,
                                           FunctionalCategory.getDataSpaces(),
                                           targetHome.getKey());
            }

            return null;
        }

        // data set containing the record
        final CfContent dataSet;
        // A record is mapped to its containing dataset, exactly as in the public method.
        if (aRecordOrInstance.isTableOccurrence())
        {
            dataSet = AdaptationBridge.toCfContent(aRecordOrInstance.getContainer());
        }
        else
        {
            dataSet = AdaptationBridge.toCfContent(aRecordOrInstance);
        }
        // Dataset-level links take their category from the session's current selection.
        final FunctionalCategory functionalCategory = aBuilder.getSession()
                                                              .getCurrentSelection()
                                                              .getFunctionalCategory();

        // optimize
        if (ServiceKey.OPTIMIZE.equals(serviceKey))
        {
            // Optimize, validation and validation report identify only the home and the dataset
            // reference. They therefore work for a dataset given without any node.
            return linkFactory.getLink(DataEventNames.instanceOptimizeAndRefactor,
                                       functionalCategory,
                                       targetHome.getKey(),
                                       dataSet.getDatasetReference());
        }

        // instance validation
        if (ServiceKey.VALIDATION.equals(serviceKey))
        {
            // This is the dataset-level validation event, which differs from the data-space event
            // used when no record is given.
            return linkFactory.getLink(UslValidation.validateOrRevalidateInstance_Wait,
                                       functionalCategory,
                                       targetHome.getKey(),
                                       dataSet.getDatasetReference());
        }
        if (ServiceKeyInternal.VALIDATION_REPORT.equals(serviceKey))
        {
            return linkFactory.getLink(UslValidation.validateOrRevalidateInstance_viewReport,
                                       functionalCategory,
                                       targetHome.getKey(),
                                       dataSet.getDatasetReference());
        }

        // Every key tested after this point needs a table node, resolved either from the given
        // node or from the record's container table.
        final TNode tableNode;
        if (aNode == null)
        {
            // A dataset with no node cannot name a table, so this throws even for keys such as
            // CREATE that would otherwise accept a dataset.
            if (aRecordOrInstance.isTableOccurrence() == false)
            {
                throw new IllegalArgumentException(
                                                   "Cannot compute table node from the given Adaptation since it is not a record");
            }
            tableNode = (TNode)aRecordOrInstance.getContainerTable().getTableNode();
        }
        else
        {
            // A field or table occurrence node is rejected here; only a table node identifies the
            // table to act on.
            if (aNode.isTableNode() == false)
            {
                throw new IllegalArgumentException("Given node should be a table node");
            }
            tableNode = (TNode)aNode;
        }

        // Record creation and duplication
        if (ServiceKey.CREATE.equals(serviceKey))
        {
            // Record creation identifies the table by its formatted path inside the dataset.
            return linkFactory.getLink(UslCreate.startRecordCreation,
                                       functionalCategory,
                                       targetHome.getKey(),
                                       dataSet.getDatasetReference(),
                                       dataSet.getContentType(),
                                       tableNode.getPathInAdaptation().format());
        }
        else if (ServiceKey.DUPLICATE.equals(serviceKey))
        {
            // Duplication needs a record and identifies it by the record's XPath rather than the
            // table path. The table node must still resolve above, so a dataset given with a table
            // node reaches this check and throws.
            if (aRecordOrInstance.isTableOccurrence() == false)
            {
                throw new IllegalArgumentException("Given Adaptation is not a record");
            }
            return linkFactory.getLink(UslDuplicate.startRecordDuplicate,
                                       functionalCategory,
                                       targetHome.getKey(),
                                       dataSet.getDatasetReference(),
                                       dataSet.getContentType(),
                                       aRecordOrInstance.toXPathExpression());
        }

        // Table import/export
        if (ServiceKey.EXPORT_TO_CSV.equals(serviceKey))
        {
            // The four import and export branches differ only in the event (table_export or
            // table_import) and the file type. Each appends "&", the IMPORTEXPORT_TYPE parameter
            // name, "=" and the type after the factory link.
            return linkFactory.getLink(UslAbstractImportExport.table_export,
                                       functionalCategory,
                                       targetHome.getKey(),
                                       dataSet.getDatasetReference(),
                                       dataSet.getContentType(),
                                       tableNode.getPathInAdaptation().format())
                   + "&"
                   + UslAbstractImportExport.IMPORTEXPORT_TYPE.getName()
                   + "="
                   + UslAbstractImportExport.FILE_TYPE_CSV;
        }

        if (ServiceKey.EXPORT_TO_XML.equals(serviceKey))
        {
            return linkFactory.getLink(UslAbstractImportExport.table_export,
                                       functionalCategory,
                                       targetHome.getKey(),
                                       dataSet.getDatasetReference(),
                                       dataSet.getContentType(),
                                       tableNode.getPathInAdaptation().format())
                   + "&"
                   + UslAbstractImportExport.IMPORTEXPORT_TYPE.getName()
                   + "="
                   + UslAbstractImportExport.FILE_TYPE_XML;
        }

        if (ServiceKey.IMPORT_FROM_CSV.equals(serviceKey))
        {
            return linkFactory.getLink(UslAbstractImportExport.table_import,
                                       functionalCategory,
                                       targetHome.getKey(),
                                       dataSet.getDatasetReference(),
                                       dataSet.getContentType(),
                                       tableNode.getPathInAdaptation().format())
                   + "&"
                   + UslAbstractImportExport.IMPORTEXPORT_TYPE.getName()
                   + "="
                   + UslAbstractImportExport.FILE_TYPE_CSV;
        }
        if (ServiceKey.IMPORT_FROM_XML.equals(serviceKey))
        {
            return linkFactory.getLink(UslAbstractImportExport.table_import,
                                       functionalCategory,
                                       targetHome.getKey(),
                                       dataSet.getDatasetReference(),
                                       dataSet.getContentType(),
                                       tableNode.getPathInAdaptation().format())
                   + "&"
                   + UslAbstractImportExport.IMPORTEXPORT_TYPE.getName()
                   + "="
                   + UslAbstractImportExport.FILE_TYPE_XML;
        }

        // An unknown built-in key with a record or dataset target throws, unlike the data-space
        // case, which returns null.
        throw new IllegalArgumentException("The service " + serviceKey.format() + " cannot be called this way.");
    }
}
