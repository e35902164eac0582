/*
 * Builds the data-services part of the application's state machine by driving an FsmBuildFacade.
 * It adds a root composite under the session-in state, the root's simple and composite children,
 * the transitions between the step screens of the data, lineage and custom wizards, and the WSDL
 * download flow. The facade works on a current vertex, so every block first calls
 * positionToStateVertex and then adds states or transitions there. Transitions combine validation
 * guards, action rules that run before moving, conditional rules that pick between two targets,
 * and dynamic rules that compute the target. The rule classes are only referenced by RuleName and
 * are never called here.
 */
package com.valbenia.manager.dataservices.fsm;

import com.onwbp.base.repository.ModuleException;
import com.onwbp.base.rule.RuleName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.ConstantTransition;
import com.onwbp.core.fsm.CurrentStateTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.EventParameters;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.PaneTransition;
import com.onwbp.core.fsm.ValidationGuard;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.valbenia.manager.core.fsm.AbstractSubFSM;
import com.valbenia.manager.core.fsm.FSMTransitionsHelper;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.fsm.MainPaneNames;
import com.valbenia.manager.core.selector._getCurrentFunctionalCategoryRootState;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.dataservices.rules.actions._reInitDataServiceContext;
import com.valbenia.manager.dataservices.rules.actions._setDataServicesLineageContext;
import com.valbenia.manager.dataservices.rules.actions._setDataServicesTableList;
import com.valbenia.manager.dataservices.rules.actions._setOperationsByTables;
import com.valbenia.manager.dataservices.rules.conditions._checkOpertationsOnTables;
import com.valbenia.manager.dataservices.rules.conditions._dataServices_data_checkTables;
import com.valbenia.manager.dataservices.rules.conditions._dataServices_isDatasetOperationType;
import com.valbenia.manager.dataservices.rules.conditions._dataServices_lineage_checkTables;
import com.valbenia.manager.dataservices.rules.dynamics._selectDataServicesNode;
import com.valbenia.manager.dataservices.rules.guards._checkDataSpaceAndDataSet;
import com.valbenia.manager.dataservices.uicomponent.wsdl.UIDataServicesWSDLDownloader;
import com.valbenia.manager.dataservices.uicomponent.wsdl.services.AjaxDataServicesWSDLIsDownloading;

/**
 * Implements the three constant interfaces so that state keys, paths, event names and WSDLType can
 * be used unqualified. defineFsm overrides the AbstractSubFSM method.
 */
public final class FSMDataServices extends AbstractSubFSM implements DataServicesFsmStates, DataServicesEventNames,DataServicesParameterNames {
    
	
	@SuppressWarnings("null")
	@Override
	public final void defineFsm(FsmBuildFacade fsmFacade) throws ModuleException{
    	// The root is added under the vertex set here, which is why sp_dataServices_root is
    	// derived from MainFsmStates.sp_sessionIn.
    	fsmFacade.positionToStateVertex(MainFsmStates.sp_sessionIn);
        
        // The root is composite so it can hold the eight children added below. Positioning into it
        // on the next line makes the following transition and states belong to it.
        fsmFacade.addCompositeState(sk_dataServices_root);
        // The tree-select transition declared next takes the WSDLType parameter and has no guard.
        // It lets the _selectDataServicesNode rule choose the target, with CurrentStateTransition
        // passed as the dynamic transition's second argument.
        fsmFacade.positionToStateVertex(sp_dataServices_root);
        
        //Tree transitions
        //dataServicesTree_select: the node to show is chosen dynamically from the WSDLType parameter
        fsmFacade.addTransition(
        		dataServicesTree_select, 
        		EventParameters.withOneParameter(WSDLType),	
				ValidationGuard.Void, 				
				new DynamicTransition(RuleName.forRuleNameInWebProcess(	_selectDataServicesNode.class),
											CurrentStateTransition.getSingleton()));
        //*****************************************************************************
        //* Description : [Main position]
        //*
        //* State_Vertex : DATA SERVICES               [dataServices_root]
        //*      ^
        //*      |
        //*      --------------------------------------> data   [composite]
        //*      --------------------------------------> dataSpace
        //*      --------------------------------------> workflow
        //*      --------------------------------------> directory
        //*      --------------------------------------> administration
        //*      --------------------------------------> lineage   [composite]
        //*      --------------------------------------> custom   [composite]
        //*      --------------------------------------> WSDL_download
        //*               

        //State states        
        fsmFacade.addCompositeState(sk_dataServices_data); 
        // Five children are simple states shown in Pane_Manager: dataSpace, workflow, directory,
        // administration and WSDL_download. Pane_Manager is the same pane that every step screen
        // in this machine uses.
        fsmFacade.addSimpleState(sk_dataServices_dataSpace, MainPaneNames.Pane_Manager); 
        fsmFacade.addSimpleState(sk_dataServices_workflow, MainPaneNames.Pane_Manager); 
        fsmFacade.addSimpleState(sk_dataServices_directory, MainPaneNames.Pane_Manager); 
        fsmFacade.addSimpleState(sk_dataServices_administration, MainPaneNames.Pane_Manager); 
        // Lineage and custom are composite, like data above, so they take no pane argument. Their
        // step states are added further down, after positioning into each one.
        fsmFacade.addCompositeState(sk_dataServices_lineage); 
        fsmFacade.addCompositeState(sk_dataServices_custom); 
        fsmFacade.addSimpleState(sk_dataServices_WSDL_download, MainPaneNames.Pane_Manager); 

                
        //*****************************************************************************
        //* Description : [List of steps to generate Data services]
        //*
        //* State_Vertex : DATA                 		     [dataServices_data]
        //*      ^
        //*      |
        //*      --------------------------------------> main    
        //*      --------------------------------------> tables                                 
        //*      --------------------------------------> summary            
        

        fsmFacade.positionToStateVertex(sp_dataServices_data);
     
        //State states
        fsmFacade.addSimpleState(sk_dataServices_data_main, MainPaneNames.Pane_Manager);  
        // From main, submitTargetContent first runs the _checkDataSpaceAndDataSet guard. If
        // _dataServices_isDatasetOperationType holds, the flow skips tables and goes straight to
        // summary. Otherwise _setDataServicesTableList runs and the flow enters tables. On tables,
        // back returns to main, and submitTablesNodes reaches summary only when
        // _dataServices_data_checkTables holds; otherwise the user stays on tables.
        fsmFacade.addSimpleState(sk_dataServices_data_tables, MainPaneNames.Pane_Manager);  
        // The summary's back mirrors the main submit by asking
        // _dataServices_isDatasetOperationType again. A dataset-type run goes main to summary and
        // back to main; any other run goes main to tables to summary and back to tables. A
        // repeated submitTablesNodes on the summary declares no parameters and keeps the current
        // state.
        fsmFacade.addSimpleState(sk_dataServices_data_summary, MainPaneNames.Pane_Manager);  
		

        //*****************************************************************************
        //* Description : [List of steps to generate Custom services]
        //*
        //* State_Vertex : CUSTOM                 		     [dataServices_custom]
        //*      ^
        //*      |
        //*      --------------------------------------> main    
        //*      --------------------------------------> summary            
        

        fsmFacade.positionToStateVertex(sp_dataServices_custom);
     
        //State states        
        fsmFacade.addSimpleState(sk_dataServices_custom_main, MainPaneNames.Pane_Manager);  
        // The custom summary offers only a back event, which returns to custom main without
        // running any rule.
        fsmFacade.addSimpleState(sk_dataServices_custom_summary, MainPaneNames.Pane_Manager);  

        
        //*****************************************************************************
        //* Description : [CUSTOM DATA WSDL generation  main Screen]
        //*
        //* State_Vertex : MAIN                   [dataServices_custom_main]
        //*      ^
        //*      |
        //*      --------------------------------------> submit service : go to custom summary
        fsmFacade.positionToStateVertex(sp_dataServices_custom_main);
        
        // Custom submit has no guard and no rule, so it always moves to the summary. Its
        // parameters are taken implicitly from the page.
        fsmFacade.addTransition(dataServices_custom_submitService, 
 				   EventParameters.implicitFromPage(),  
 				   ValidationGuard.Void,  
     			   new ConstantTransition(sp_dataServices_custom_summary));  


       
        //*****************************************************************************
        //* Description : [CUSTOM DATA Summary Screen]
        //*
        //* State_Vertex : SUMMARY                 		     [dataServices_custom_summary]
        //*      ^
        //*      |
        //*      --------------------------------------> back : go to custom main
        //*  

        fsmFacade.positionToStateVertex(sp_dataServices_custom_summary);
 
        //BACK
        fsmFacade.addTransition(dataServices_custom_back,  
                			   EventParameters.voidParameters(),  
                				   ValidationGuard.Void,  
                			   new ConstantTransition(sp_dataServices_custom_main));  

        
        //*****************************************************************************
        //* Description : [DATA DATA WSDL generation  main Screen]
        //*
        //* State_Vertex : MAIN                   [dataServices_data_main]
        //*      ^
        //*      |
        //*      --------------------------------------> data submit : data summary (dataset operation type) or data tables
        fsmFacade.positionToStateVertex(sp_dataServices_data_main);
        
         //data submit
        fsmFacade.addTransition(dataServices_data_submitTargetContent, 
				   EventParameters.implicitFromPage(),  
				   new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkDataSpaceAndDataSet.class)),
					new ConditionalTransition(RuleName.forRuleNameInWebProcess(_dataServices_isDatasetOperationType.class),
				   		new ConstantTransition(sp_dataServices_data_summary), 
						new ActionTransition(											
									RuleName.forRuleNameInWebProcess(	_setDataServicesTableList.class),
									new ConstantTransition(sp_dataServices_data_tables)
									) 										 
					)  
		);  

		//*****************************************************************************
		//* Description : [GB WS WSDL generation Tables management]
		//*
		//* State_Vertex : TABLES                    [dataServices_data_tables]
		//*      ^
		//*      |
		//*      --------------------------------------> tables back : go to data main 
		//*      --------------------------------------> tables submit : go to data summary
		  fsmFacade.positionToStateVertex(sp_dataServices_data_tables);
		  
		  //BACK
		  fsmFacade.addTransition(dataServices_data_back,  
	                			   EventParameters.voidParameters(),  
	                				   ValidationGuard.Void,  
	                			   new ConstantTransition(sp_dataServices_data_main));  
		  //Tables submit
	        fsmFacade.addTransition(dataServices_data_submitTablesNodes, 
	        		   EventParameters.implicitFromPage(),	        						  				
	        				   ValidationGuard.Void, 
	        				   new ConditionalTransition(RuleName.forRuleNameInWebProcess(_dataServices_data_checkTables.class), 
	        				   new ConstantTransition(sp_dataServices_data_summary),
	        				   CurrentStateTransition.getSingleton()
	        				   )
	        		);

		
        //*****************************************************************************
        //* Description : [Data WSDl Summary Screen]
        //*
        //* State_Vertex : SUMMARY                 		     [dataServices_data_summary]
        //*      ^
        //*      |
        //*      --------------------------------------> back to tables or to main (if operation type dataset)
        //*      

        fsmFacade.positionToStateVertex(sp_dataServices_data_summary);
 
        //BACK
        fsmFacade.addTransition(dataServices_data_back,  
                			   EventParameters.voidParameters(),  
                				   ValidationGuard.Void,  
                    new ConditionalTransition(															
    								RuleName.forRuleNameInWebProcess(_dataServices_isDatasetOperationType.class),
    								new ConstantTransition(sp_dataServices_data_main),
    								new ConstantTransition(sp_dataServices_data_tables))	
                    );  
        
        //submit stays on the summary
        fsmFacade.addTransition(dataServices_data_submitTablesNodes,  
				   EventParameters.voidParameters(),  
				   ValidationGuard.Void,
				   CurrentStateTransition.getSingleton()
			);  
 
        //*****************************************************************************
        //* Description : [List of steps to generate Lineage services]
        //*
        //* State_Vertex : LINEAGE                 		     [dataServices_lineage]
        //*      ^
        //*      |
        //*      --------------------------------------> user  
        //*      --------------------------------------> targetContent: data space and dataset target  
        //*      --------------------------------------> tablesOperations  
        //*      --------------------------------------> summary            
        

        fsmFacade.positionToStateVertex(sp_dataServices_lineage);
     
        // Lineage user step: submitUser takes page parameters, has no guard and always moves on to
        // targetContent.
        fsmFacade.addSimpleState(sk_dataServices_lineage_user, MainPaneNames.Pane_Manager);  
        // Target content step: submitTargetContent reuses the _checkDataSpaceAndDataSet guard from
        // the data wizard, then runs _setDataServicesLineageContext before entering
        // tablesOperations. Back returns to user with no rule.
        fsmFacade.addSimpleState(sk_dataServices_lineage_targetContent, MainPaneNames.Pane_Manager);  
        // Tables operations step: both back and submitTableOperations run _setOperationsByTables
        // first, so that rule runs whichever way the user leaves. Submit then passes two nested
        // conditions, _checkOpertationsOnTables and then _dataServices_lineage_checkTables. Only
        // when both hold does it go to summary; a failure of either keeps the current state.
        // Neither event declares parameters, unlike the page-driven submits of the earlier steps.
        fsmFacade.addSimpleState(sk_dataServices_lineage_tablesOperations, MainPaneNames.Pane_Manager);  
        // Lineage summary step: back returns to tablesOperations without rerunning
        // _setOperationsByTables, and a repeated submitTableOperations keeps the current state.
        fsmFacade.addSimpleState(sk_dataServices_lineage_summary, MainPaneNames.Pane_Manager);  

        //*****************************************************************************
        //* Description : [GB WS WSDL lineage  Screen]
        //*
        //* State_Vertex : LINEAGE USER                  [dataServices_lineage_user]
        //*      ^
        //*      |
        //*      --------------------------------------> User submit 
        fsmFacade.positionToStateVertex(sp_dataServices_lineage_user);

        //User submit
        fsmFacade.addTransition(dataServices_lineage_submitUser, 
        		   EventParameters.implicitFromPage(),  
        				   ValidationGuard.Void,  
            			   new ConstantTransition(sp_dataServices_lineage_targetContent));  


        //*****************************************************************************
        //* Description : [GB WS WSDL lineage  Screen]
        //*
        //* State_Vertex : LINEAGE TARGET CONTENT              [dataServices_lineage_targetContent]
        //*      ^
        //*      |
        //*      --------------------------------------> submit: check dataspace/dataset, set lineage context, go to tables operations
        //*      --------------------------------------> back to user
        fsmFacade.positionToStateVertex(sp_dataServices_lineage_targetContent);

     // back
        fsmFacade.addTransition(dataServices_lineage_back,  
             			   EventParameters.voidParameters(),  
             				   ValidationGuard.Void,  
             			   new ConstantTransition(sp_dataServices_lineage_user));  

        
       //submit target content
        fsmFacade.addTransition(dataServices_lineage_submitTargetContent, 
								   EventParameters.implicitFromPage(),
								   new ValidationGuardSequence().add(RuleName.forRuleNameInWebProcess(_checkDataSpaceAndDataSet.class)),
								   new ActionTransition(											
											RuleName.forRuleNameInWebProcess(_setDataServicesLineageContext.class),
											new ConstantTransition(sp_dataServices_lineage_tablesOperations)
											)
										
								);  

      
       
		//*****************************************************************************
		//* Description : [GB WS WSDL variables choice]
		//*
		//* State_Vertex : LINEAGE TABLES OPERATIONS           [dataServices_lineage_tablesOperations]
		//*      ^
		//*      |
		//*      --------------------------------------> get back to target content
		//*      --------------------------------------> validate operations and tables results check between them and after to summary         
        fsmFacade.positionToStateVertex(sp_dataServices_lineage_tablesOperations);
        
        // BACK
        fsmFacade.addTransition(dataServices_lineage_back,  
             			   EventParameters.voidParameters(),  
             				   ValidationGuard.Void,
             				   new ActionTransition(											
										RuleName.forRuleNameInWebProcess(_setOperationsByTables.class),
										new ConstantTransition(sp_dataServices_lineage_targetContent)
										)
             				   
             		);  
        
        //submit
        fsmFacade.addTransition(dataServices_lineage_submitTableOperations,  
      			   EventParameters.voidParameters(),  
      				   ValidationGuard.Void, 
      				new ActionTransition(											
  							RuleName.forRuleNameInWebProcess(_setOperationsByTables.class),
      				   new ConditionalTransition(RuleName.forRuleNameInWebProcess(_checkOpertationsOnTables.class),
		      				   new ConditionalTransition(RuleName.forRuleNameInWebProcess(_dataServices_lineage_checkTables.class),
		      						   new ConstantTransition(sp_dataServices_lineage_summary),		
		      	        				   CurrentStateTransition.getSingleton()	
		      	        				   ),
		      				   CurrentStateTransition.getSingleton()  	)
			)
		); 
        

        //*****************************************************************************
        //* Description : [Lineage Summary Screen]
        //*
        //* State_Vertex : SUMMARY                    [dataServices_lineage_summary]
        //*      ^
        //*      |
        //*      --------------------------------------> back to operations tables
        //*  

        fsmFacade.positionToStateVertex(sp_dataServices_lineage_summary);
 
        //BACK
        fsmFacade.addTransition(dataServices_lineage_back,  
 			   EventParameters.voidParameters(),  
 				   ValidationGuard.Void,   				   
 			   new ConstantTransition(sp_dataServices_lineage_tablesOperations)
 			);  
        
        //submit stays on the summary
        fsmFacade.addTransition(dataServices_lineage_submitTableOperations,  
				   EventParameters.voidParameters(),  
				   ValidationGuard.Void,
				   CurrentStateTransition.getSingleton()
			);  
  
        // The WSDL download transitions are defined last. The helper repositions to the root
        // before adding them, so the vertex left by the lineage block does not matter.
        defineFsmDownload(fsmFacade);

	}

	/**
	 * Wires the WSDL download flow. An event on the root enters the download state, and that state
	 * then gets a pane event, two HTTP request handlers and a download-end transition.
	 */
	private void defineFsmDownload(FsmBuildFacade fsmFacade) {
		//*****************************************************************************
        //* Description : [Download WSDL]
        //*
        //* State_Vertex : DATA SERVICES                  [dataServices_root]
        //*     ^
        //*     |
        //*     ---------------------------------------> WSDL : go to WSDL download  
        //*
        fsmFacade.positionToStateVertex(sp_dataServices_root);
        // Declared on the root vertex, dataServices_WSDL always lands on WSDL_download. It takes
        // page parameters and has no guard.
        fsmFacade.addTransition(dataServices_WSDL,  
			   				   EventParameters.implicitFromPage(),
							   ValidationGuard.Void,							   							  
						  new ConstantTransition(sp_dataServices_WSDL_download));  


		//*****************************************************************************
        //* Description : [Download WSDL]
        //*
        //* State_Vertex : DOWNLOAD WSDL                  [dataServices_WSDL_download]
        //*     ^
        //*     |
        //*     ---------------------------------------> result in pane 

        fsmFacade.positionToStateVertex(sp_dataServices_WSDL_download);        
        
        // resultInPane changes no state. A PaneTransition shows its output in
        // SubPane_componentInPane instead.
        fsmFacade.addTransition(
        		
        		dataServices_WSDL_resultInPane,  
				   EventParameters.voidParameters(),  
				   ValidationGuard.Void,
				   new PaneTransition(SubPane_componentInPane)
				   			
         );            

         // The download request is not a transition: acceptUIHttpRequest hands it to a
         // UIDataServicesWSDLDownloader, which is why the event was built with forUIHttpRequest.
         // The download_end transition that follows first runs _reInitDataServiceContext. If
         // _refreshSelection then holds, _getCurrentFunctionalCategoryRootState picks the target,
         // with FSMTransitionsHelper's position-safe transition as the second argument. If
         // _refreshSelection does not hold, the position-safe transition is used directly.
         fsmFacade.acceptUIHttpRequest(dataServices_WSDL_download, EventParameters.voidParameters(), new UIDataServicesWSDLDownloader()); 


        //*****************************************************************************
        //* Description : [Download end]
        //*
        //* Event : DOWNLOAD END                  [dataServices_WSDL_download_end]
        //*     ^
        //*     |
        //*     ---------------------------------------> reinit the data service context and refresh the selection  
        //*
 
        fsmFacade.addTransition(dataServices_WSDL_download_end,  
				   EventParameters.voidParameters(),  
				   ValidationGuard.Void, 
				   new ActionTransition(	
						RuleName.forRuleNameInWebProcess(_reInitDataServiceContext.class),

							new ConditionalTransition(RuleName.forRuleNameInWebProcess(_refreshSelection.class),
														new DynamicTransition(											
																RuleName.forRuleNameInWebProcess(_getCurrentFunctionalCategoryRootState.class),
																	FSMTransitionsHelper.getTransition_PositionSafe()),
																	FSMTransitionsHelper.getTransition_PositionSafe()
											)
        		)
        
        		);      


        // The isDownloading request is also handled outside the transition table, by an
        // AjaxDataServicesWSDLIsDownloading instance. It takes no parameters.
        fsmFacade.acceptUIHttpRequest(dataServices_WSDL_isDownloading, EventParameters.voidParameters(), new AjaxDataServicesWSDLIsDownloading()); 

		
	}
    
}
