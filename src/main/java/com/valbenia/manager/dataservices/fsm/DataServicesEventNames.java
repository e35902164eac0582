/*
 * Defines the named events that the data-services state machine reacts to, grouped by step:
 * custom, tree, data, lineage and WSDL download. FSMDataServices binds each one to a transition or
 * to a request handler. Each name string equals its constant's name. The same event can be bound
 * in several states, as dataServices_data_back is on both the tables and summary steps.
 */
package com.valbenia.manager.dataservices.fsm;

import com.onwbp.core.fsm.EventName;

public interface DataServicesEventNames {

    public static final EventName dataServices_custom_back = EventName.forName("dataServices_custom_back");
    public static final EventName dataServices_custom_submitService = EventName.forName("dataServices_custom_submitService");  
 
    public static final EventName dataServicesTree_select = EventName.forName("dataServicesTree_select");
 
    public static final EventName dataServices_data_back = EventName.forName("dataServices_data_back");
    public static final EventName dataServices_data_submitTargetContent = EventName.forName("dataServices_data_submitTargetContent");
    public static final EventName dataServices_data_submitTablesNodes = EventName.forName("dataServices_data_submitTablesNodes");
    
    public static final EventName dataServices_lineage_back = EventName.forName("dataServices_lineage_back");
    public static final EventName dataServices_lineage_submitUser = EventName.forName("dataServices_lineage_submitUser");  
    public static final EventName dataServices_lineage_submitTargetContent = EventName.forName("dataServices_lineage_submitTargetContent");  
    public static final EventName dataServices_lineage_submitTableOperations = EventName.forName("dataServices_lineage_submitTableOperations");  
    
    public static final EventName dataServices_WSDL = EventName.forName("dataServices_WSDL");
    public static final EventName dataServices_WSDL_resultInPane = EventName.forName("dataServices_WSDL_resultInPane");
    /**
     * Unlike the others, this event and dataServices_WSDL_isDownloading are built with
     * forUIHttpRequest, because FSMDataServices registers them through acceptUIHttpRequest with a
     * handler object rather than through addTransition.
     */
    public static final EventName dataServices_WSDL_download = EventName.forUIHttpRequest("dataServices_WSDL_download");
    public static final EventName dataServices_WSDL_download_end = EventName.forName("dataServices_WSDL_download_end");
    public static final EventName dataServices_WSDL_isDownloading = EventName.forUIHttpRequest("dataServices_WSDL_isDownloading");

}
