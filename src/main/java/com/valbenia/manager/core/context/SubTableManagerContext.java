package com.valbenia.manager.core.context;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.RequestSortCriteriaBridge;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForCreateStateful;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.cce.association.SncAssociationAbstractImpl;
import com.valbenia.cce.association.SncAssociationProcedureUtils;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.info.AssociationLink;
import com.valbenia.service.Procedure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Defines a context bound to a table of a foreign key or association, along with all selection information (pages,
 * filters, etc...)
 *
 */
public final class SubTableManagerContext extends TableManagerContext
{

    /**
     * The name returned by getTableName in place of the inherited table name.
     */
    private final String        subTableName;
    private final CfOccurrence  parentRecord;
    private final TNode         associationTNode;
    /**
     * This field is created lazily by getTableSettings and then reused for the lifetime of the
     * context.
     */
    private MssTableSettings    tableSessionSettings;
    /**
     * The value is null until a positive size is set. While null, the page size comes from the
     * parent context.
     */
    private Integer             pageSize;
    private boolean             isForRecordCreation = false;

    /**
     * Default value
     *
     * @see #setSortCriteria(RequestSortCriteria)
     */
    private RequestSortCriteria sortCriteria         = new RequestSortCriteria();

    /**
     * Creates a context for the table of a full path name.
     *
     * @param subTableName The full path name of the table
     * @param aTable The table
     * @param aParentRecord The parent record of the table
     * @param aParentAssociationNode The node of the foreign key or association
     * @param managerContext link to the {@link ManagerContext} to which the query belongs
     */
    protected SubTableManagerContext(String subTableName,
                                     TblTable aTable,
                                     CfOccurrence aParentRecord,
                                     TNode aParentAssociationNode,
                                     ManagerContext managerContext)
    {
        // The parent record and association node are held here and never change, so a context is
        // bound to one parent record.
        super(aTable, managerContext);
        this.subTableName = subTableName;
        this.parentRecord = aParentRecord;
        this.associationTNode = aParentAssociationNode;
    }

    /**
     * Delete a list of records from a table. If the link is defined in the same data space as the records, the
     * association delete procedure is used for all records at once. Otherwise, for each record, the link is detached in
     * the link data space (for a link table) and the record is then deleted in its own data space.
     *
     * @param recordsToDelete The records to be deleted
     * @param anAssociation definition of the Association used for delete.
     * @param aManagerContext the ManagerContext to used
     * @param aBuilder The UIBuilder to.
     */
    public void deleteRecords(CfOccurrence[] recordsToDelete,
                              SncAssociationAbstractImpl anAssociation,
                              ManagerContext aManagerContext,
                              UIBuilder aBuilder)
    {

        final AdaptationHome targetContainerDataSpace = getTable().getContainerAdaptation().getHome();

        // With no data space on the association, the link is taken to live in the parent record's
        // data space.
        HomeKey linkHomeKey = anAssociation.getDataSpaceReference();
        if (linkHomeKey == null)
        {
            linkHomeKey = getParentRecord().getHome().getKey();
        }

        // Deleting in the link table Adaptation container (in the same container as the records)
        if (linkHomeKey.format().equals(targetContainerDataSpace.getKey().format()))
        {
            // When everything is in one data space, the association's own delete procedure handles
            // all records in one execution, so no per-record detach is needed.
            deleteRecordsInSameHome(recordsToDelete,
                                    getParentRecord(),
                                    anAssociation,
                                    targetContainerDataSpace,
                                    aManagerContext,
                                    aBuilder);
            return;
        }

        // In the cross-space case, every record runs as separate executions, so a failure affects
        // only the records still to come.
        final AdaptationHome linkContainerDataSpace = aBuilder.getRepository().lookupHome(linkHomeKey);

        for (int i = 0; i < recordsToDelete.length; i++)
        {
            // Stop before detaching further link records once an earlier detach or delete has failed
            if (anAssociation.isLinkTable() && aBuilder.getValidationContext().hasGlobalErrors())
            {
                break;
            }
            final CfOccurrence aRecordToDelete = recordsToDelete[i];
            if (anAssociation.isLinkTable())
            {
                // Deleting in the link table Adaptation container
                detachRecord(aRecordToDelete,
                             getParentRecord(),
                             anAssociation,
                             linkContainerDataSpace,
                             aManagerContext,
                             aBuilder);

                // Skip the record deletion if the detach failed
                if (aBuilder.getValidationContext().hasGlobalErrors())
                {
                    continue;
                }
            }
            // Deleting in the records Adaptation container
            deleteRecord(aRecordToDelete, targetContainerDataSpace, aManagerContext, aBuilder);
        }
    }

    private void deleteRecordsInSameHome(CfOccurrence[] recordsToDelete,
                                         CfOccurrence anAssociationParentRecord,
                                         AssociationLink anAssociationLink,
                                         AdaptationHome targetContainerDataSpace,
                                         ManagerContext managerContext,
                                         UIBuilder builder)
    {
        // Deleting normal !
        Procedure deleteProcedure = SncAssociationProcedureUtils.getDeleteProcedure(anAssociationLink,
                                                                                    recordsToDelete,
                                                                                    anAssociationParentRecord,
                                                                                    builder.getDisplayPolicy());
        // A null procedure means there is nothing to delete, so nothing is executed.
        if (deleteProcedure == null)
        {
            return;
        }
        managerContext.execute(targetContainerDataSpace, new UowCfProcedure(deleteProcedure), builder);
    }

    private void deleteRecord(CfOccurrence aRecordToDelete,
                              AdaptationHome targetContainerDataSpace,
                              ManagerContext managerContext,
                              UIBuilder builder)
    {
        // Deleting normal !
        final DeleteOccurrenceProcedure deleteProcedure = new DeleteOccurrenceProcedure(aRecordToDelete);
        managerContext.execute(targetContainerDataSpace, new UowCfProcedure(deleteProcedure), builder);
    }

    private void detachRecord(CfOccurrence aRecordToDelete,
                              CfOccurrence anAssociationParentRecord,
                              AssociationLink anAssociation,
                              AdaptationHome linkContainerDataSpace,
                              ManagerContext managerContext,
                              UIBuilder builder)
    {
        // Deleting a link (detach)
        final Procedure detachRecord = SncAssociationProcedureUtils.getDetachProcedure(
                                                                                       anAssociation,
                                                                                       new CfOccurrence[] { aRecordToDelete },
                                                                                       anAssociationParentRecord,
                                                                                       builder.getDisplayPolicy());
        // The detach runs in the link's data space, not in the data space of the record being
        // deleted.
        managerContext.execute(linkContainerDataSpace, new UowCfProcedure(detachRecord), builder);
    }

    @Override
    public int getTablePageSize()
    {
        if (pageSize == null)
        {
            return super.getTablePageSize();
        }
        return pageSize;
    }

    @Override
    public void setTablePageSize(Integer pageSize)
    {
        // Null, zero and negative sizes are ignored silently, which keeps any previous size in
        // force.
        if ((pageSize == null) || (pageSize <= 0))
        {
            return;
        }
        this.pageSize = pageSize;
        // The size is also pushed to the cursor so that paging changes immediately.
        this.getCursor().setPageMaxSize(this.pageSize);
    }

    /**
     * @return The {@link MssTableSettings} attached to the table.
     */
    @Override
    public final MssTableSettings getTableSettings()
    {
        // Cancel actual table interaction if any errors occured
        if (AdaptationTableBridge.getContainer(this.getTable()).hasSevereError())
        {
            return null;
        }

        if (this.tableSessionSettings == null)
        {
            this.tableSessionSettings = new MssTableSettings(this.getTable(),
                                                             this.getMainCfContext()
                                                                 .getSessionSettings()
                                                                 .getDataSetSettings(this.getTable()
                                                                                         .getContainerAdaptation()),
                                                             false,
                                                             this.getMainCfContext());
        }
        return this.tableSessionSettings;
    }

    /**
     * @return the {@link CfContentHolder} for Sub-Table contents.
     */
    @Override
    public final CfContentHolder getContentHolder()
    {
        // A fresh holder is built on every call, in creation mode, with an unmanaged-instance id.
        final CfContentHolderForCreateStateful.CfContentHolderBuilder contentHolderBuilder = new CfContentHolderForCreateStateful.CfContentHolderBuilder(this.getTable(),
                                                                                                                                                       this.getSession());
        return contentHolderBuilder.buildContentHolderForCreate(_PathServices.CF_ID_NOT_MANAGED_INSTANCE);
    }

    @Override
    public boolean isSubTableContext()
    {
        return true;
    }

    @Override
    public String getTableName()
    {
        return this.subTableName;
    }

    /**
     * Retrieve the Association for this SubTable Table
     */
    public AssociationLink getAssociation()
    {
        return this.associationTNode.getAssociationLink();
    }

    /**
     * Returns the {@link CfOccurrence} of the parent record.
     */
    public CfOccurrence getParentRecord()
    {
        return parentRecord;
    }

    public TNode getAssociationNode()
    {
        return associationTNode;
    }

    @Override
    protected Collection<Integer> getAdditionalPages()
    {
        // An override page size is offered as an extra page choice only when one has been set.
        final List<Integer> result = new ArrayList<Integer>(1);
        if (this.pageSize != null)
        {
            result.add(this.pageSize);
        }
        return result;
    }

    public void setForRecordCreation(boolean isForRecordCreation)
    {
        this.isForRecordCreation = isForRecordCreation;
    }

    public boolean isForRecordCreation()
    {
        return this.isForRecordCreation;
    }

    @Override
    public void setSortCriteria(RequestSortCriteria criteria)
    {
        // The criteria are stored as a copy, so later changes made by the caller do not affect
        // this context.
        RequestSortCriteria copy = RequestSortCriteriaBridge.copyRequestSortCriteria(criteria);
        this.sortCriteria = copy;
    }

    @Override
    protected RequestSortCriteria basicGetSortCriteria()
    {
        return this.sortCriteria;
    }

    @Override
    public void init()
    {
        this.setCurrentFilterToRequest();
    }

}
