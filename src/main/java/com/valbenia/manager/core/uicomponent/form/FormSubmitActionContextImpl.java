/*
 * Records what should happen after a form is submitted: whether the form closes, and optionally
 * which service to redirect to. The redirect overloads always set the form to close and store the
 * service key. They also choose a call mode (record, table view, dataset or data space) and set a
 * selection spec on the builder's request context. The bridge class then reads the mode and node
 * path back through the protected getters.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.core.session.RequestContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.Session;
import com.valbenia.service.SessionSelection;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.form.FormSubmitActionContext;
import com.valbenia.ui.service.definition.dataModel.UsdServiceCallMode;

import java.util.Locale;

@SuppressWarnings("deprecation")
public final class FormSubmitActionContextImpl implements FormSubmitActionContext {

    private final UIBuilder      builder;
    private final ManagerContext managerContext;
    /**
     * A non-null key is what marks the context as redirecting.
     */
    private ServiceKey           serviceKey      = null;
    private boolean              isClosingForm;
    /**
     * These defaults remain when only the key-only overload is used.
     */
    private UsdServiceCallMode   serviceMode     = UsdServiceCallMode.RECORD;
    private Path                 serviceNodePath = Path.ROOT;

    protected FormSubmitActionContextImpl(UIBuilder aBuilder, ManagerContext aManagerContext, boolean isClosingByDefault) {
        this.isClosingForm = isClosingByDefault;
        this.managerContext = aManagerContext;
        this.builder = aBuilder;
    }

    public void setFormToClose(boolean isClosing) {
        this.isClosingForm = isClosing;
    }

    public void setRedirectToService(ServiceKey aServiceKey) {
        setFormToClose(true);
        this.serviceKey = aServiceKey;
    }

    /**
     * To redirect on a datasapce
     * 
     * @param aDataSpace
     * @param aServiceKey
     */
    public void setRedirectToService(AdaptationHome aDataSpace, ServiceKey aServiceKey) {
        // The form is set to close and the key is stored before the null check. A null data space
        // then falls through to the key-only overload, which leaves the mode and node path
        // unchanged.
        setFormToClose(true);
        this.serviceKey = aServiceKey;
        if(aDataSpace == null){
            setRedirectToService(aServiceKey);
            return;
        }
        // For a data space target, the selection spec uses the data spaces functional category and
        // the data space's key, and is put on the request context.
        this.serviceMode = UsdServiceCallMode.DATA_SPACE;
        HesSelectionSpec hesSelectionSpec = new HesSelectionSpec();
        hesSelectionSpec.setFunctionalCategory(FunctionalCategory.getDataSpaces());
        hesSelectionSpec.setHomeKey(aDataSpace.getKey());
        RequestContext aRequestContext = builder.getRequestContext();
        aRequestContext.setSelectionSpec(hesSelectionSpec);
    }

    /**
     * To redirect on a record, a table, a dataset with a node path
     * 
     * @param aDataSetOrRecord the target adapted contained (usually a record or a table).
     * @param aNode the target node (usually a field, a record node or a table view).
     * @param aServiceKey
     */
    public void setRedirectToService(Adaptation aDataSetOrRecord, SchemaNode aNode, ServiceKey aServiceKey) {
        setFormToClose(true);
        this.serviceKey = aServiceKey;

        // If either target is null, only the key is kept, as in the one-argument overload.
        if(aDataSetOrRecord == null || aNode == null){
            setRedirectToService(aServiceKey);
            return;
        }

        // The session must be a SessionImpl. The current selection's functional category is copied
        // into the new selection spec.
        SessionImpl sessionImpl = (SessionImpl) getSession();
        SessionSelection currentSelection = sessionImpl.getCurrentSelection();

        HesSelectionSpec hesSelectionSpec = new HesSelectionSpec();
        hesSelectionSpec.setFunctionalCategory(currentSelection.getFunctionalCategory());
        hesSelectionSpec.setHomeKey(aDataSetOrRecord.getHome().getKey());

        // A record target needs a table occurrence node. The selection spec then points at the
        // record's containing dataset and at the record's XPath, and the mode becomes RECORD.
        if(aDataSetOrRecord.isTableOccurrence()){
            if(aNode.isTableOccurrenceNode()){
                Adaptation dataSet = aDataSetOrRecord.getContainer();

                hesSelectionSpec.setInstanceRef(AdaptationBridge.toCfContent(dataSet).getDatasetReference());
                hesSelectionSpec.setXPath(aDataSetOrRecord.toXPathExpression());
            }
            else{
                // When this is thrown, the form is already marked to close and the service key is
                // already stored.
                throw new IllegalArgumentException("The target adaptation is a record but the given node is not a table occurrence node.");
            }
            this.serviceMode = UsdServiceCallMode.RECORD;
        }
        else {
            // A dataset target needs a node that is not a table occurrence node. A table node
            // gives TABLE_VIEW and any other node gives DATA_SET, and the selection spec receives
            // the node path.
            if(!aNode.isTableOccurrenceNode()){
                if(aNode.isTableNode()){
                    this.serviceMode = UsdServiceCallMode.TABLE_VIEW;
                }
                else{
                    this.serviceMode = UsdServiceCallMode.DATA_SET;
                }
                hesSelectionSpec.setInstanceRef(AdaptationBridge.toCfContent(aDataSetOrRecord).getDatasetReference());
                hesSelectionSpec.setNodePath(aNode.getPathInAdaptation());
            }
            else{
                throw new IllegalArgumentException("The target adaptation is a dataset but the given node is a table occurrence node.");
            }
        }
        // This is the path that getServiceToRedirectNodePath returns through the bridge.
        this.serviceNodePath = aNode.getPathInAdaptation();

        RequestContext aRequestContext = builder.getRequestContext();
        aRequestContext.setSelectionSpec(hesSelectionSpec);
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.form.FormSubmitActionContext#isClosingForm()
     */
    @Override
    public boolean isClosingForm() {
        return this.isClosingForm;
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.form.FormSubmitActionContext#isRedirectingToAService()
     */
    @Override
    public boolean isRedirectingToAService() {
        // Redirection depends only on the key. For example, setRedirectToService(null) closes the
        // form but reports no redirection.
        return this.serviceKey != null;
    }

    public Locale getLocale() {
        return this.builder.getLocale();
    }

    public Session getSession() {
        return this.builder.getSession();
    }

    public Adaptation getRecord() {
        // Returns the record currently selected in the manager context, not any redirect target.
        return this.managerContext.getSelectedRecordAdaptation();
    }

    /* (non-Javadoc)
     * @see com.valbenia.ui.form.FormSubmitActionContext#getServiceKeyToRedirect()
     */
    @Override
    public ServiceKey getServiceKeyToRedirect() {
        return serviceKey;
    }

    protected UsdServiceCallMode getServiceModeToRedirect() {
        return serviceMode;
    }

    protected Path getServiceNodePathToRedirect() {
        return serviceNodePath;
    }
}
