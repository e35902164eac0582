/*
 * Defines the event names used by the modeling state machines built on com.onwbp.core.fsm, as
 * constants grouped into a WORKFLOW set and a DMA set. Most are built with EventName.forName from
 * a string equal to the field name. Some DMA ones use EventName.forUIHttpRequest instead, and
 * three reuse constants from DMAEventNames, so both interfaces hand out the same object. No
 * mutable state is kept: each field is implicitly public, static and final, and is set once when
 * its nested interface is first initialized.
 */
package com.valbenia.manager.modeling.fsm;

import com.onwbp.core.fsm.EventName;
import com.valbenia.dma.fsm.events.DMAEventNames;

/**
 * Serves only as a namespace holding the two nested interfaces, which are implicitly static, so
 * constants are reached as ModelingEventNames.DMA.name without any instance or import of the
 * nested type.
 */
public interface ModelingEventNames
{
    /**
     * Workflow-definition events; every one here is made with forName, none with forUIHttpRequest.
     */
    public interface WORKFLOW
    {
        /**
         * Creating a workflow definition has a start event, a wait variant of it, a cancel and a
         * final create event, each a distinct string equal to its field name.
         */
        public static final EventName startCreateNewWorkflowDefinition = EventName
                .forName("startCreateNewWorkflowDefinition");
        public static final EventName startCreateNewWorkflowDefinitionWait = EventName
                .forName("startCreateNewWorkflowDefinitionWait");
        public static final EventName cancelWorkflowDefinitionCreation = EventName
                .forName("cancelWorkflowDefinitionCreation");
        public static final EventName createNewWorkflowDefinition = EventName
                .forName("createNewWorkflowDefinition");
        
        /**
         * History viewing pairs a view event with its own cancel, while the snapshot has only a
         * cancel event in this set.
         */
        public static final EventName view_workflowModelHistory = EventName
                .forName("view_workflowModelHistory");
        public static final EventName view_workflowModelHistory_cancel = EventName
                .forName("view_workflowModelHistory_cancel");
        public static final EventName view_workflowModelSnapshot_cancel = EventName
                .forName("view_workflowModelSnapshot_cancel");
    }

    /**
     * Data-model events; unlike WORKFLOW, this set mixes forName and forUIHttpRequest constants
     * and includes three aliases of DMAEventNames fields, so changing those fields changes what
     * these resolve to.
     */
    public interface DMA
    {
        public static final EventName startCreateNewModel = EventName
                .forName("startCreateNewModel");
        /**
         * The registered string is startSelectModelMode, not the field name; anything matching
         * this event by its string must use that spelling, and renaming the field alone leaves the
         * event unchanged.
         */
        public static final EventName startSelectNewModelMode = EventName
                .forName("startSelectModelMode");
        public static final EventName startCreateNewModelWait = EventName
                .forName("startCreateNewModelWait");

        public static final EventName cancelModelCreation = EventName
                .forName("cancelModelCreation");
        public static final EventName createNewModel = EventName
                .forName("createNewModel");
        /**
         * This wait suffix uses an underscore, unlike startCreateNewModelWait above, so the two
         * are separate strings and cannot stand in for each other.
         */
        public static final EventName createNewModel_wait = EventName
                .forName("createNewModel_wait");

        public static final EventName duplicateModel = EventName
                .forName("duplicateModel");

        /**
         * These three tree events use forUIHttpRequest rather than forName, the same factory used
         * below for the switches, service menus, XSD download, download check and module displays.
         */
        public static final EventName navigationTree_servicesForNode = EventName
                .forUIHttpRequest("navigationTree_servicesForNode");
        public static final EventName dmaTree_expand = EventName
                .forUIHttpRequest("dmaTree_expand");
        public static final EventName dmaTree_collapse = EventName
                .forUIHttpRequest("dmaTree_collapse");

        /**
         * Alias: refers to the same object as
         * DMAEventNames.dataModel_Functions_isStringOrSubTypeString, read when DMA is initialized,
         * so its string is whatever that class defines.
         */
        public static final EventName dmaFunctions_isStringOrSubTypeString = 
                DMAEventNames.dataModel_Functions_isStringOrSubTypeString;

        public static final EventName editScriptConstraints = EventName
                .forName("editScriptConstraints");
        
        public static final EventName view_dataModelPublications = EventName
                .forName("view_dataModelPublications");
        public static final EventName view_dataModelVersions = 
                EventName.forName("view_dataModelVersions");
        
        /**
         * The publish entry event is shared with DMAEventNames.dataModel_publish, while every
         * other publish_dataModel_ event below is created here with forName or forUIHttpRequest.
         */
        public static final EventName publish_dataModel = 
                DMAEventNames.dataModel_publish;
        public static final EventName publish_dataModel_prepare = EventName
        		.forName("publish_dataModel_prepare");
        public static final EventName publish_dataModel_execute = EventName
                .forName("publish_dataModel_execute");
        public static final EventName publish_dataModel_success_refreshSelection = 
                EventName.forName("publish_dataModel_success_refreshSelection");
        
        /**
         * Evolution events come as compute and accept; the wait variant of the execute event is
         * declared with them rather than beside publish_dataModel_execute.
         */
        public static final EventName publish_dataModel_evolutions_compute = EventName
        		.forName("publish_dataModel_evolutions_compute");
        public static final EventName publish_dataModel_evolutions_accept = EventName
        		.forName("publish_dataModel_evolutions_accept");
        public static final EventName publish_dataModel_execute_wait = EventName
                .forName("publish_dataModel_execute_wait");
        
        public static final EventName publish_dataModel_information_submit = EventName
        		.forName("publish_dataModel_information_submit");
        
        public static final EventName publish_dataModel_version_back = EventName
        		.forName("publish_dataModel_version_back");
        
        public static final EventName publish_dataModel_terminate = EventName
        		.forName("publish_dataModel_terminate");
        
        /**
         * Creating a data set during publication has its own back, wait and execute events
         * alongside the start event.
         */
        public static final EventName publish_dataModel_create_dataSet = EventName
				.forName("publish_dataModel_create_dataSet");
		public static final EventName publish_dataModel_create_dataSet_backTo = EventName
                .forName("publish_dataModel_create_dataSet_backTo");
        public static final EventName publish_dataModel_create_dataSet_wait = EventName
        		.forName("publish_dataModel_create_dataSet_wait");
        public static final EventName publish_dataModel_create_dataSet_execute = EventName
        		.forName("publish_dataModel_create_dataSet_execute");
		
		/**
		 * Publishing a schema in a module has a wait event and the event itself, both forName.
		 */
		public static final EventName publish_schemaInModule_wait = EventName
        		.forName("publish_schemaInModule_wait");
        public static final EventName publish_schemaInModule = EventName
        		.forName("publish_schemaInModule");
        
        /**
         * Both switch events use forUIHttpRequest, one for the source publication of a data-set
         * copy and one for the publication to update.
         */
        public static final EventName publish_dataModel_switch_sourcePublicationForDataSetCopy = EventName
				.forUIHttpRequest("publish_dataModel_switch_sourcePublicationForDataSetCopy");
        public static final EventName publish_dataModel_switch_publicationToUpdate = EventName
				.forUIHttpRequest("publish_dataModel_switch_publicationToUpdate");
        
        public static final EventName publication_create_cancel = EventName
				.forName("publication_create_cancel");
        public static final EventName publication_create_execute = EventName
				.forName("publication_create_execute");
        public static final EventName publication_modifyDescription = EventName
				.forName("publication_modifyDescription");
        
        /**
         * Its string, publications_services_editDescription, differs from
         * publication_modifyDescription above, so the two are separate events even though both
         * concern the description.
         */
        public static final EventName publications_services_editDescription = EventName
                .forName("publications_services_editDescription");
        
        /**
         * Publication creation has a start event and a separate prepare event with its own string.
         */
        public static final EventName startPublicationCreation = EventName
                .forName("startPublicationCreation");
        public static final EventName startPublicationCreation_prepare = EventName
                .forName("startPublicationCreation_prepare");
        
        /**
         * The evolutions service menu and its four options all use forUIHttpRequest: two are named
         * for showing all entries or only updates, two for displaying identifiers or labels.
         */
        public static final EventName publish_dataModel_evolutions_service_menu = EventName
                .forUIHttpRequest("publish_dataModel_evolutions_service_menu");
        
        public static final EventName publish_dataModel_evolutions_service_menu_showAll = EventName
                .forUIHttpRequest("publish_dataModel_evolutions_service_menu_showAll");
        public static final EventName publish_dataModel_evolutions_service_menu_showOnlyUpdates = EventName
                .forUIHttpRequest("publish_dataModel_evolutions_service_menu_showOnlyUpdates");
        public static final EventName publish_dataModel_evolutions_service_menu_display_Ids = EventName
                .forUIHttpRequest("publish_dataModel_evolutions_service_menu_display_Ids");
        public static final EventName publish_dataModel_evolutions_service_menu_display_Labels = EventName
                .forUIHttpRequest("publish_dataModel_evolutions_service_menu_display_Labels");


        /**
         * Version service: only the menu uses forUIHttpRequest, while compare, view content,
         * create, define current, delete and the creation cancel and submit all use forName.
         */
        public static final EventName dataModel_version_service_menu = 
				EventName.forUIHttpRequest("dataModel_version_service_menu");
		public static final EventName dataModel_version_service_compare = 
				EventName.forName("dataModel_version_service_compare");
		public static final EventName dataModel_version_service_viewContent = 
				EventName.forName("dataModel_version_service_viewContent");
		
		public static final EventName dataModel_version_service_createVersion = 
				EventName.forName("dataModel_version_service_createVersion");
		public static final EventName dataModel_version_service_defineCurrentVersion = 
				EventName.forName("dataModel_version_service_defineCurrentVersion");
		/**
		 * delete and delete_selection are distinct strings; nothing declared here ties one to the
		 * other.
		 */
		public static final EventName dataModel_version_service_delete = 
                EventName.forName("dataModel_version_service_delete");
        public static final EventName dataModel_version_service_delete_selection = 
                EventName.forName("dataModel_version_service_delete_selection");	
		
		public static final EventName dataModel_version_service_cancelVersionCreation = 
				EventName.forName("dataModel_version_service_cancelVersionCreation");
		public static final EventName dataModel_version_service_submitVersionCreation = 
				EventName.forName("dataModel_version_service_submitVersionCreation");
		
		public static final EventName dataModel_version_service_compare_cancel = 
				EventName.forName("dataModel_version_service_compare_cancel");
		
		/**
		 * Version export and import mirror each other: a prepare, a cancel, a submitLocation_wait
		 * step and a run event, doExport or doImport.
		 */
		public static final EventName dataModel_version_service_prepareExport = EventName
        		.forName("dataModel_version_service_prepareExport");
        public static final EventName dataModel_version_service_cancelExport = EventName
				.forName("dataModel_version_service_cancelExport");
		
		public static final EventName dataModel_version_service_export_submitLocation_wait = 
				EventName.forName("dataModel_version_service_export_submitLocation_wait");
		public static final EventName dataModel_version_service_export_doExport = EventName
        		.forName("dataModel_version_service_export_doExport");
        
        public static final EventName dataModel_version_service_prepareImport = EventName
        		.forName("dataModel_version_service_prepareImport");
		public static final EventName dataModel_version_service_cancelImport = EventName
				.forName("dataModel_version_service_cancelImport");
		
		public static final EventName dataModel_version_service_import_submitLocation_wait = 
				EventName.forName("dataModel_version_service_import_submitLocation_wait");
		public static final EventName dataModel_version_service_import_doImport = EventName
        		.forName("dataModel_version_service_import_doImport");
		
		
        /**
         * Model export group: all forName except the XSD download and the isDownloading check,
         * which use forUIHttpRequest.
         */
        public static final EventName dataModel_export = EventName
                .forName("dataModel_export");
        public static final EventName dataModel_export_prepare = EventName
        		.forName("dataModel_export_prepare");
        public static final EventName dataModel_export_run = EventName
                .forName("dataModel_export_run");
        public static final EventName dataModel_export_run_wait = EventName
                .forName("dataModel_export_run_wait");
        public static final EventName dataModel_export_resultInPane = EventName
                .forName("dataModel_export_resultInPane");
        public static final EventName dataModel_export_xsd_download = EventName
                .forUIHttpRequest("dataModel_export_xsd_download");
        public static final EventName dataModel_export_end = EventName
                .forName("dataModel_export_end");
        public static final EventName dataModel_export_isDownloading = EventName
                .forUIHttpRequest("dataModel_export_isDownloading");
        
        /**
         * Local import starts from DMAEventNames.dataModel_importXSD, so its string comes from
         * that class; the run, wait and result-in-pane events that follow are defined here.
         */
        public static final EventName dataModel_import_local =
                DMAEventNames.dataModel_importXSD;
        public static final EventName dataModel_import_local_run = EventName
                .forName("dataModel_import_local_run");
        public static final EventName dataModel_import_local_run_wait = EventName
                .forName("dataModel_import_local_run_wait");
        public static final EventName dataModel_import_local_resultInPane = EventName
                .forName("dataModel_import_local_resultInPane");
        
        /**
         * Module and repository imports each have a start event and a _run event, and every import
         * source shares the single dataModel_import_cancel event.
         */
        public static final EventName dataModel_import_fromModule = EventName
                .forName("dataModel_import_fromModule");
        public static final EventName dataModel_import_fromModule_run = EventName
                .forName("dataModel_import_fromModule_run");
        
        public static final EventName dataModel_import_fromRepository = EventName
                .forName("dataModel_import_fromRepository");
        public static final EventName dataModel_import_fromRepository_run = EventName
                .forName("dataModel_import_fromRepository_run");
        
        public static final EventName dataModel_import_cancel = EventName
                .forName("dataModel_import_cancel");
        
        /**
         * Two forUIHttpRequest events for module import: one named for the schemas list and one
         * for the module path.
         */
        public static final EventName dataModel_import_fromModule_displaySchemasList = EventName
                .forUIHttpRequest("dataModel_import_fromModule_displaySchemasList");
        public static final EventName dataModel_import_fromModule_displayModulePath = EventName
                .forUIHttpRequest("dataModel_import_fromModule_displayModulePath");
    }
}
