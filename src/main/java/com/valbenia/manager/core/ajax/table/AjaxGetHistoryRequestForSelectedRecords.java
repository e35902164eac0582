package com.valbenia.manager.core.ajax.table;

import com.onwbp.adaptation.TableRecordsSelection;
import com.onwbp.adaptation.TableRecordsSelection_InvalidNumberOfSelectedRecords;
import com.onwbp.adaptation.xpath.XPathUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.ajax.AjaxResponseDocumentBuilder;
import com.valbenia.cce.association.SncSpecificParameter;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.main.UIHttpXmlResponseForManager;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.FirstCallDisplay;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

import javax.json.Json;
import javax.json.JsonObjectBuilder;

/**
 * Builds the URL of the history view for the selected records of the current table.
 */
public final class AjaxGetHistoryRequestForSelectedRecords extends UIHttpXmlResponseForManager
{
    @Override
    public void doManagerResponse(ManagerContext context, UIBuilder uiBuilder)
    {
        AjaxResponseDocumentBuilder builder = new AjaxResponseDocumentBuilder();

        // Without the parameter the main table is used; with it, the named sub-table of the
        // current context.
        SncSpecificParameter sncParam = SncSpecificParameter.Helper.getParameter(uiBuilder);
        TableManagerContext currentTable;
        if (sncParam == null)
        {
            currentTable = context.getTableManagerContext();
        }
        else
        {
            currentTable = context.getSubTableManagerContext(sncParam.getTableName());
        }
        
        // Neither the main table nor the named sub-table exists, so an error document is returned
        // and no URL is built.
        if(currentTable == null)
        {
            builder.setErrorDocument("No selected table", uiBuilder.getUserSession());
            uiBuilder.add(builder.getDocumentAsString());
            return;
        }
        
        TableRecordsSelection selection = currentTable.getRecordsSelection();
        
        UIHttpManagerComponent uiComponent = UIHttpManagerComponentBridge.create(context.getSession(), uiBuilder);
        // Refreshes the selection before it is read, so the predicate reflects the records
        // currently selected.
        selection.refreshSelectedRecords();

        ////
        // Identify view history service and set mode
        ////
        uiComponent.setService(ServiceKey.VIEW_HISTORY);
        // Closing the history view also closes the modal it opens in.
        uiComponent.setRedirectionURI(UICSSCatalog.getUniqueModalClose(uiBuilder));
        uiComponent.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
        UIHttpManagerComponentBridge.setHistoryMode(uiComponent, HvmHistoryMode.CURRENT_DATASPACE_ONLY);
        
        ////
        // Set XPath
        ////
        String xPathPredicateString = buildXPathPredicateString(selection, builder, currentTable, uiBuilder);
        // Empty or null when no record predicate could be built, including after an invalid
        // selection count; the history then covers the whole selected node instead of specific
        // records.
        if(StringUtils.isEmpty(xPathPredicateString))
        {
            uiComponent.select(context.getSelectedHomeKey(), 
                    context.getSelectedInstanceReference(),
                    context.getSelectedNodePath());
        }
        else
        {
            uiComponent.select(context.getSelectedHomeKey(),
                    context.getSelectedInstanceReference(),
                    xPathPredicateString);
        }
        
        ////
        // Set first call & Return URL
        ////
        uiComponent.setFirstCallDisplay(FirstCallDisplay.view);
        // The URL is built only after the service, mode, selection and first call display are set,
        // since it encodes all of them.
        String URL = uiComponent.getURIWithParameters();

        // Return the URL as JSON to the front end
        JsonObjectBuilder jsonObject = Json.createObjectBuilder();

        jsonObject.add("URL", URL);

        // Sent in the same document builder that may already carry an error from the predicate
        // step.
        builder.setJSONResponseDocument(jsonObject.build().toString(), null);
        uiBuilder.add(builder.getDocumentAsString());
    }
    
    /**
     * Build an XPath predicate string from selected records.<br/>
     * The XPath will use predicates built from each selected record. 
     * @param selection 
     *      Selection from which we will get selected records and build predicate string
     * @param builder
     *      AjaxResponseDocumentBuilder to generate errors document 
     *      in case of incoherent selection (selection size != number of selected records)
     * @param currentTable
     *      The context of the current table
     * @param uiBuilder
     *      The request and response handler
     * @return The full XPath expressions in the context of Root of the current table
     */
    private String buildXPathPredicateString(TableRecordsSelection selection, AjaxResponseDocumentBuilder builder, TableManagerContext currentTable, UIBuilder uiBuilder)
    {
        // If advanced selection is involved :
        String xpath = uiBuilder.getOptionalRequestParameterValue(UIHttpConstants.PNAME_SELECT_XPATH);
        // An explicit XPath request parameter takes precedence over the individual selected
        // records.
        final StringBuilder predicate = new StringBuilder();
        if(!StringUtils.isEmpty(xpath))
        {
            predicate.append(xpath);
        }
        else
        {
            CfOccurrence[] selectedRecords = null;
            try
            {
                // Throws when the records found do not match the announced count; the error
                // document is set and null is returned, so the caller falls back to the node path.
                selectedRecords = selection.getSelectedRecordsArrayForExpectedSize(selection.getNumberOfSelectedRecords());
            }
            catch (TableRecordsSelection_InvalidNumberOfSelectedRecords e1)
            {
                builder.setErrorDocument("Invalid number of selected records", uiBuilder.getUserSession());
                return null;
            }
            // Predicates are joined with OR, e.g. three records give "p1 or p2 or p3" without a
            // leading separator.
            boolean isFirstLoop = true;
            for (CfOccurrence aRecord : selectedRecords)
            {
                if (isFirstLoop)
                {
                    isFirstLoop = false;
                }
                else
                {
                    predicate.append(XPathUtils.L_OR_WITH_SPACES);
                }
                predicate.append(aRecord.toXPathPredicateString());
            }
        }

        // Wraps the predicate with the table path to form the full XPath expression that selects
        // the records.
        return XPathExpressionUtils.buildXPathExpression(currentTable.getTable().getTablePath().format(), predicate.toString());
    }
}
