/*
 * Holds the state of the data services screens for one session, where a user picks a kind of WSDL
 * and fills a form for it: data space, data set, target namespace, tables, operations, lineage
 * user and per-table lineage operations. osdDefineType declares the form's fields on a schema type
 * facade. The form then reads and writes those fields through metaGet and metaSet, which map each
 * aspect key to a field here and convert between the stored objects and the strings, URIs and
 * lists the form uses. Choice lists are rebuilt on each read from the service registries and from
 * the table list loaded by setTableNodesList. setWSDLType clears every selection before it stores
 * the new kind, and getRootStatePath and the WSDL type tests turn that stored kind into a state
 * path or a flag.
 */
package com.valbenia.manager.dataservices.context;

import static com.valbenia.i18n.manager.UIDataServicesMessages.*;
import static com.valbenia.manager.dataservices.context.DataServicesConstants.*;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.misc.Lock;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TypeAnyURI;
import com.onwbp.base.schema.definition.TypeDataspaceKey;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeName;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.NomenclatureItemValue;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.dataservices.WebService;
import com.valbenia.dataservices.WebServiceContext;
import com.valbenia.dataservices.impl.DscRegistry;
import com.valbenia.dataservices.impl.DscServiceKey;
import com.valbenia.dataservices.impl.DsvRegistry;
import com.valbenia.dataservices.util.ServiceURLSpec;
import com.valbenia.dataservices.util.ServiceURLSpecImpl;
import com.valbenia.dataservices.util.wsdl.DataLineage_1_0;
import com.valbenia.dataservices.util.wsdl.DslContext;
import com.valbenia.dataservices.util.wsdl.DsvWSDLTableGeneratorSpec;
import com.valbenia.instance.DataLineageHomeSpec;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.dataservices.fsm.DataServicesFsmStates;
import com.valbenia.permissions.internal.AcfDatasetPermissions;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.ui.form.internal.UITextBoxFactory;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

public final class DataServicesContext implements SpecificAccess
  {
  /**
   * Owning manager context; it supplies the session, repository, display policy, permissions and
   * current node selection used throughout.
   */
  private final ManagerContext parentContext;
  
  /**
   * Location of this context under the session context path; getRootTNode resolves the form's root
   * node with it.
   */
  static final Path _dataServicesContextPath =
            SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._dataServicesContextKey);
   
  
  /**
   * Kind of WSDL being built, one of "data", "dataSpace", "directory", "administration",
   * "workflow", "lineage" or "custom"; it starts as "data" and returns to "data" on reset.
   */
  private String WSDLType="data";
  
  private UserReference lineageUser; 
  private DscServiceKey webServiceKey;
  private HomeKey dataSpaceKey;  
  private AdaptationName dataSetName; 
  private String targetNamespace;
  /**
   * Table nodes of the selected data set, loaded by setTableNodesList; it stays null until that
   * call, and the tables choice list is then empty.
   */
  private List< TNode > allTablesList;
  
  
  /**
   * Selected table paths, in the same formatted form used as item values by
   * getTablesListNomenclature.
   */
  private List<String> tables;  
  private List<String> operations;
  
  /**
   * Built by setLineageContext from the lineage user, data set and target namespace; reset to null
   * with the rest of the state.
   */
  private DslContext lineageContext; 
  
  /**
   * Each of these seven lists holds the table paths for which one operation is enabled. They start
   * as empty lists, are reset to empty lists, and toList never returns null while the previous
   * list is non-null, so they are never null.
   */
  private List<String> lineageOperationsInsert=java.util.Collections.emptyList();
  private List<String> lineageOperationsSelect=java.util.Collections.emptyList();
  private List<String> lineageOperationsUpdate=java.util.Collections.emptyList();
  private List<String> lineageOperationsDelete=java.util.Collections.emptyList();
  private List<String> lineageOperationsCount=java.util.Collections.emptyList();
  private List<String> lineageOperationsGetChanges=java.util.Collections.emptyList();
  private List<String> lineageOperationsGetCredentials=java.util.Collections.emptyList();
  /**
   * Either "datasetOperation" or "tableOperation", the two values offered by
   * getOperationTypeNomenclature; isTableOperation tests for the second.
   */
  private String dataOperationTypes="tableOperation";
  
  
  /**
   * Download-in-progress flag; every read and write goes through wsdl_download_lock.
   */
  private boolean wsdl_isDownloading=false;
  private final Object wsdl_download_lock;
  
  public DataServicesContext(ManagerContext managerContext)
    { 
    // The lock is created per instance, so the download flag of one context never blocks another.
    this.wsdl_download_lock=new Lock("WSDL download");
    this.parentContext=managerContext;        
    } 

/**
 * Declares every form field this context exposes. Each field is created with createSubType and
 * then given its label, description, optionality and facets by the calls after it, so a setting
 * placed after the wrong createSubType lands on the wrong field. The keys declared here are the
 * same keys metaGet and metaSet dispatch on.
 */
public static void osdDefineType(final Schema aSchema)  
  {   
  TypeFacade facade=aSchema.createTypeFacade(DataServicesContext.class);    
  facade.setIsCustomizable(false);
  
  TypeString enumFacetType=new TypeString ();
  facade.createSubType(_ds_custom_serviceKey, enumFacetType );
  facade.setLabel(get_Ds_Custom_Service_Wsdl_Label());
  facade.setDescription(get_Ds_Custom_Service_Wsdl_Description());  
  facade.setIsOptionalValue(false);
  // Restricts the custom service to the values of the nomenclature found at
  // _ds_custom_serviceNomenclaturePath.
  facade.addFacetEnumOnNomenclaturePath(_ds_custom_serviceNomenclaturePath);
  

  // Nomenclature-typed field holding the list of registered services; metaSet refuses writes to
  // it.
  facade.createSubType(_ds_custom_serviceNomenclatureKey, TypeName.forNomenclature(SchemaTypeName.XS_STRING));
  facade.setIsCustomizable(false); 
  facade.setIsOptionalValue(true);
  
    

  
  // Data space field; metaSet parses the chosen string into a HomeKey, and the mandatory message
  // names the missing data space.
  facade.createSubType(_ds_data_dataSpaceKey, new TypeDataspaceKey());
  facade.setLabel(get_Ds_Data_Form_DataSpaceKey());
  facade.setDescription(get_Ds_Data_Form_DataSpaceKey_Description());
  facade.setMandatoryErrorMessage(get_Ds_Data_Form_DataSetKey_Error_NoSelectedDataSpace());
  facade.setIsCustomizable(true); 
         
  // The data set is mandatory: empty values are never allowed
  facade.createSubType(_ds_data_dataSetKey, new TypeString());    
  facade.setLabel(get_Ds_Data_Form_DataSetKey());
  facade.setDescription(get_Ds_Data_Form_DataSetKey_Description());
  facade.setMandatoryErrorMessage(get_Ds_Data_Form_DataSetKey_Error_NoSelectedDataSet());

  facade.setIsOptionalValue(false);        
  // Null input is checked for the data set, whereas the target namespace below turns that check
  // off and stays optional.
  facade.setCheckNullInput(true);

  facade.createSubType(_ds_common_targetNamespaceKey, new TypeAnyURI() );
  facade.setLabel(get_Ds_Data_Form_TargetNamespace());
  facade.setDescription(get_Ds_Data_Form_TargetNamespace_Description());
  facade.setIsOptionalValue(true);
  facade.setCheckNullInput(false);
  
  
  // Text box without preview button for the target namespace
  JavaBeanSpecification targetNamespaceFactorySpec;
  targetNamespaceFactorySpec = new JavaBeanSpecification (UITextBoxFactory.class.getName(),ModuleName.MANAGER_NAME);
  targetNamespaceFactorySpec.addProperty("previewButtonDisplayable",  "false");
  facade.setWidgetFactory(targetNamespaceFactorySpec);
  // AnyURIConstraint adds its own validation on top of the anyURI type.
  facade.addFacetGeneric( AnyURIConstraint.class.getName());
 
  

// FACETS TO CONSTRAINT VALUES   
  
  facade.createSubType(_ds_data_tablesKey, new TypeString ());     
  // Allowed tables come from the nomenclature built by getTablesListNomenclature, whose values are
  // formatted table paths.
  facade.addFacetEnumOnNomenclaturePath(_ds_data_tablesListPath);  
  facade.setLabel( get_Ds_Data_Form_Tables());
  facade.setIsOptionalValue(false);   
  // Unbounded occurrence makes the field multi-valued, so metaSet receives a List for it.
  facade.setMaxOccursAsUnbounded();
  facade.createSubType(_ds_data_tablesListKey, TypeName.forNomenclature(SchemaTypeName.XS_STRING));
  facade.setIsCustomizable(false);
  
  facade.createSubType(_ds_data_operationTypeKey, new TypeString());       
  // Choice between a data set level and a table level operation, backed by
  // getOperationTypeNomenclature.
  facade.addFacetEnumOnNomenclaturePath(_ds_data_operationTypeListPath);  
  facade.setLabel(get_Ds_Data_Form_OperationsLevel() );
  facade.setDescription(get_Ds_Data_Form_Operations_Description());   
  facade.setIsOptionalValue(false);    
  facade.createSubType(_ds_data_operationTypeListKey, TypeName.forNomenclature(SchemaTypeName.XS_STRING));
  facade.setIsCustomizable(false);
  
  facade.createSubType(_ds_data_operationsKey, new TypeString());       
  // Allowed operations come from getOperationsNomenclature, whose values are the DsvRegistry
  // operation names.
  facade.addFacetEnumOnNomenclaturePath(_ds_data_operationsListPath);  
  facade.setLabel(get_Ds_Data_Form_Operations() );
  facade.setIsOptionalValue(false);  
  facade.setMaxOccursAsUnbounded();
  facade.createSubType(_ds_data_operationsListKey, TypeName.forNomenclature(SchemaTypeName.XS_STRING));
  facade.setIsCustomizable(false);

  
  facade.createSubType(_ds_lineage_userReferenceKey, new TypeString());
  // The allowed lineage users are supplied by LineageSystemsConstraintEnumeration rather than by a
  // nomenclature path.
  facade.addFacetGenericOnEnumeration( LineageSystemsConstraintEnumeration.class.getName());  
  facade.setLabel(get_Ds_Lineage_Profile());
  facade.setIsOptionalValue(false); 
  
  //Facets to store operations

  facade.createSubType(_ds_lineage_operations_insert, new TypeString());
  facade.setLabel( get_Ds_Data_Operations_InsertRecord());
  facade.setMaxOccursAsUnbounded();
  facade.setIsOptionalValue(false); 
  
  facade.createSubType(_ds_lineage_operations_select, new TypeString());
  facade.setLabel( get_Ds_Data_Operations_SelectRecord());
  facade.setMaxOccursAsUnbounded();
  facade.setIsOptionalValue(false); 
  
  facade.createSubType(_ds_lineage_operations_update, new TypeString()); 
  facade.setLabel( get_Ds_Data_Operations_UpdateRecord());
  facade.setMaxOccursAsUnbounded();
  facade.setIsOptionalValue(false);
  
  facade.createSubType(_ds_lineage_operations_delete, new TypeString());
  facade.setLabel( get_Ds_Data_Operations_DeleteRecord());
  facade.setMaxOccursAsUnbounded(); 
  facade.setIsOptionalValue(false); 
  
  facade.createSubType(_ds_lineage_operations_count, new TypeString());    
  facade.setLabel( get_Ds_Data_Operations_CountRecords());
  facade.setMaxOccursAsUnbounded();
  facade.setIsOptionalValue(false);   
  
  facade.createSubType(_ds_lineage_operations_getChanges, new TypeString());    
  facade.setLabel( get_Ds_Data_Operations_GetChanges());
  facade.setMaxOccursAsUnbounded();
  facade.setIsOptionalValue(false);  
  
  facade.createSubType(_ds_lineage_operations_getCredentials, new TypeString());    
  facade.setLabel( get_Ds_Data_Operations_Credentials());
  facade.setMaxOccursAsUnbounded();
  facade.setIsOptionalValue(false);  

  } 
   
  
  /**
   * Resolves the selected data set name inside the selected data space; returns null when the
   * space holds no data set of that name.
   */
  public Adaptation getDataSet()
     {
     AdaptationHome dataSpace=getDataSpace();     
     return dataSpace.findAdaptationOrNull(this.dataSetName);
     }
   
  public AdaptationHome getDataSpace()
    { 
    // Looks the data space up on each call through the session repository, so the result follows
    // the current repository state rather than a cached home.
    return this.getManagerContext().getSession().getRepository().lookupHome(this.dataSpaceKey); 
    }
  
  public HomeKey getDataSpaceKey() 
    {
    return dataSpaceKey;
    }
  
  public String getTargetNamespace()
    {
    return this.targetNamespace;
    }


  public List<String> getSelectedOperations()
    {
    return this.operations;  
    }
  
  public List<String> getSelectedTablesPath()
    {
    return this.tables;
    }
  
  /**
   * Resolves this context's node in the builder's validation context using
   * _dataServicesContextPath.
   */
  public TNode getRootTNode(  UIBuilder builder)
    {
    return builder.getValidationContext().getTNode(_dataServicesContextPath);           
    }
  
  
  /**
   * Builds the table choices with the formatted path in the adaptation as value and the schema
   * label, or the name, as display text. For example a table at /root/Products would give the
   * value "/root/Products". These values are what tables and the lineage operation lists store and
   * what getActionsForTable compares against.
   */
  private Nomenclature<String> getTablesListNomenclature ()
    {
    Nomenclature<String> nom=new Nomenclature(); 
    
    if(allTablesList==null)
      {
      return nom; 
      }  
    
    DisplayPolicy displayPolicy=this.parentContext.getDisplayPolicy();

    for(TNode tableNode:allTablesList)
      {    
      nom.addItemValue(tableNode.getPathInAdaptation().format(), displayPolicy.getSchemaNodeLabelOrName(tableNode));      
      }

    
    return nom;
    }
  
  /**
   * Builds the fixed list of seven operations, keyed by the DsvRegistry names and labelled in the
   * display policy's language; it is rebuilt on every read.
   */
  public Nomenclature<String> getOperationsNomenclature()
    {
    Nomenclature<String> operationsOnTable=new Nomenclature(); 
    
    DisplayPolicy displayPolicy=this.parentContext.getDisplayPolicy();
    
    operationsOnTable.addItemValue(DsvRegistry.INSERT, displayPolicy.formatUserMessage(get_Ds_Data_Operations_InsertRecord()));    
    operationsOnTable.addItemValue(DsvRegistry.SELECT, displayPolicy.formatUserMessage(get_Ds_Data_Operations_SelectRecord()));    
    operationsOnTable.addItemValue(DsvRegistry.UPDATE, displayPolicy.formatUserMessage(get_Ds_Data_Operations_UpdateRecord()));    
    operationsOnTable.addItemValue(DsvRegistry.DELETE, displayPolicy.formatUserMessage(get_Ds_Data_Operations_DeleteRecord()));    
    operationsOnTable.addItemValue(DsvRegistry.COUNT, displayPolicy.formatUserMessage(get_Ds_Data_Operations_CountRecords()));    
    operationsOnTable.addItemValue(DsvRegistry.GET_CHANGES, displayPolicy.formatUserMessage(get_Ds_Data_Operations_GetChanges()));    
    operationsOnTable.addItemValue(DsvRegistry.GET_CREDENTIALS, displayPolicy.formatUserMessage(get_Ds_Data_Operations_Credentials()));
    
    return operationsOnTable;
    }
  
  /**
   * The two keys here must match dataOperationTypes values; isTableOperation compares against
   * "tableOperation".
   */
  private Nomenclature<String> getOperationTypeNomenclature()
    {
    Nomenclature<String> operationTypeNomenclature=new Nomenclature(); 
    
    DisplayPolicy displayPolicy=this.parentContext.getDisplayPolicy();
    
    operationTypeNomenclature.addItemValue("datasetOperation", displayPolicy.formatUserMessage(get_Ds_Data_OperationType_OnDataset()));
    operationTypeNomenclature.addItemValue("tableOperation", displayPolicy.formatUserMessage(get_Ds_Data_OperationType_OnTable()));
    
    return operationTypeNomenclature; 
    }
  
  /**
   * Returns null when no custom service has been chosen; otherwise asks the registry for the
   * context of that key.
   */
  public WebServiceContext getWebServiceContext()
    {
    if(this.webServiceKey==null)
      {
      return null; 
      }
    
    return DscRegistry.getInstance().getWebServiceContext(this.webServiceKey);
    }
   
  public DscServiceKey getWebServiceKey()
    {
    return this.webServiceKey;
    }
  
  /**
   * All seven WSDL type tests follow the same pattern: the stored type must match and the lineage
   * history node must not be the current selection, so while that node is selected every one of
   * them is false.
   */
  public boolean isCustomWSDL ()
    {
    if("custom".equals(WSDLType)&&(!this.isLineageHistoryWSDL()))
      {
      return true;
      }
    return false;
    }
  
  public boolean isDataSpaceWSDL()
    {
    if("dataSpace".equals(WSDLType)&&(!this.isLineageHistoryWSDL()))
      {
      return true;
      }
    return false;
    }
  
  public boolean isDirectoryWSDL()
    {
    if("directory".equals(WSDLType)&&(!this.isLineageHistoryWSDL()))
      {
      return true;
      }
    return false;
    }

  public boolean isDataWSDL()
    {
    if("data".equals(WSDLType)&&(!this.isLineageHistoryWSDL()))
      {
      return true;
      }
    return false;
    }
  
  public boolean isAdministrationWSDL()
    {
    if("administration".equals(WSDLType)&&(!this.isLineageHistoryWSDL()))
      {
      return true;
      }
    return false;
    }
 
  public boolean isWorkflowWSDL()
    {
    if("workflow".equals(WSDLType)&&(!this.isLineageHistoryWSDL()))
      {
      return true;
      }
    return false;
    }
  
  public boolean isLineageWSDL()
    {
    if("lineage".equals(WSDLType)&&(!this.isLineageHistoryWSDL()))
      {
      return true;
      }
    return false;
    }
  
  public boolean isLineageHistoryWSDL()
    { 
    // True when the manager's current node selection is the lineage history node of the lineage
    // schema, compared by schema path.
    return DataLineage_1_0._Lineage_History.getPathInSchema().equals(this.getManagerContext().getHesSessionSelection().getNodePath());
    }
  
  /**
   * True as soon as any of the seven lineage operation lists has an entry; the order of the checks
   * does not change the result.
   */
  public boolean hasSelectedOperationsForTables()
    {
    if(lineageOperationsCount!=null&&lineageOperationsCount.size()>0)
      {
      return true; 
      }
    
    if(lineageOperationsDelete!=null&&lineageOperationsDelete.size()>0)
      {
      return true; 
      }
    
    if(lineageOperationsGetChanges!=null&&lineageOperationsGetChanges.size()>0)
      {
      return true; 
      }
    
    if(lineageOperationsGetCredentials!=null&&lineageOperationsGetCredentials.size()>0)
      {
      return true; 
      }
    
    if(lineageOperationsInsert!=null&&lineageOperationsInsert.size()>0)
      {
      return true; 
      }
    
    if(lineageOperationsSelect!=null&&lineageOperationsSelect.size()>0)
      {
      return true; 
      }
    
    if(lineageOperationsUpdate!=null&&lineageOperationsUpdate.size()>0)
      {
      return true; 
      }
    
    return false;
    } 
 

  /**
   * Clears every selection first and only then stores the new type, so switching from "lineage" to
   * "data" discards the lineage user, tables and operations chosen before.
   */
  public void setWSDLType(String aWSDLType)
    {
    this.resetContext();
    this.WSDLType=aWSDLType;
    
    }

  /**
   * The current type is passed as an argument before resetContext overwrites it with "data", so
   * the type is kept and only the selections are cleared; for example "workflow" stays "workflow".
   */
  public void reInitContext()
    {
    this.setWSDLType(WSDLType);
    }
  
  /**
   * Returns everything to its initial values. The custom web service key and the download flag are
   * not touched here, so they survive a reset.
   */
  public void resetContext()
    {
    this.WSDLType="data"; 
    this.dataSetName=null ;
    this.dataSpaceKey=null ;
    this.targetNamespace=null ; 
    this.lineageUser=null; 
    this.allTablesList=null ; 
    this.tables=null; 
    this.operations=null ; 
    
    this.lineageOperationsInsert=java.util.Collections.emptyList();
    this.lineageOperationsSelect=java.util.Collections.emptyList();
    this.lineageOperationsUpdate=java.util.Collections.emptyList();
    this.lineageOperationsDelete=java.util.Collections.emptyList();
    this.lineageOperationsCount=java.util.Collections.emptyList();
    this.lineageOperationsGetChanges=java.util.Collections.emptyList();
    this.lineageOperationsGetCredentials=java.util.Collections.emptyList();
    
    this.dataOperationTypes="tableOperation";
    
    this.lineageContext=null; 
    }
  
  
  /**
   * Dispatches on the aspect key by reference comparison against the constants declared in
   * osdDefineType. Key-like fields are returned in formatted string form and choice lists are
   * computed fresh, while unknown keys raise propertyNotDefined.
   */
  @Override
  public Object metaGet(AspectKey key) throws BasicAccessException
    { 
    if(_ds_custom_serviceKey==key)
      { 
      if (this.webServiceKey==null)
        {
        return null;
        }
      return this.webServiceKey.format();
      } 
    
    else if(key==_ds_custom_serviceNomenclatureKey)
      {
      return getCustomServiceNomenclature();
      }
    
    else if(_ds_data_dataSpaceKey==key)
      { 
      if(this.dataSpaceKey==null)
        {
        return null; 
        }
      return this.dataSpaceKey.format();      
      }     
    
    else if(_ds_data_dataSetKey==key)
      {      
      if(this.dataSetName==null)
        {
        return null; 
        }     
      return dataSetName.getStringName();
      } 
    
    else if(_ds_common_targetNamespaceKey==key)
      { 
      // An empty or null namespace reads as null; any other string is returned as a URI built from
      // it.
      if(StringUtils.isEmpty(this.targetNamespace))
        {
        return null;
        } 
      return URI.create(targetNamespace);
      }  
   
    else if(_ds_data_tablesKey==key)
      { 
      // Returned as stored, possibly null when nothing has been chosen yet.
      return tables;
      }
    
    else if(_ds_data_tablesListKey==key)
      { 
      return getTablesListNomenclature();
      }
    else if(_ds_data_operationsKey==key)
      { 
      return operations;
      } 
    else if(_ds_data_operationTypeKey==key)
      { 
      return dataOperationTypes;
      }
    
    else if(_ds_data_operationsListKey==key)
      { 
      return getOperationsNomenclature();
      } 
    
    else if(_ds_data_operationTypeListKey==key)
      {
      return getOperationTypeNomenclature();
      }

    else if(_ds_lineage_userReferenceKey==key)
      { 
      if(this.lineageUser==null)
        {
        return null;
        }
      return this.lineageUser.format();
      }
    
    else if(_ds_lineage_operations_insert==key)
      {
      return lineageOperationsInsert;
      }
    else if(_ds_lineage_operations_select==key)
      {
      return lineageOperationsSelect;
      }
    else if(_ds_lineage_operations_update==key)
      {
      return lineageOperationsUpdate;
      }
    else if(_ds_lineage_operations_delete==key)
      {
      return lineageOperationsDelete;
      }
    else if(_ds_lineage_operations_count==key)
      {
      return lineageOperationsCount;
      }
    else if(_ds_lineage_operations_getChanges==key)
      {
      return lineageOperationsGetChanges;
      }
    else if(_ds_lineage_operations_getCredentials==key)
      {
      return lineageOperationsGetCredentials;
      }

    throw BasicAccessException.propertyNotDefined(key, this);
    }

  /**
   * Lists every service in the registry with its key's formatted form as value and its label or
   * name in the session locale as text, then sorts the items by label.
   */
  public Nomenclature<String> getCustomServiceNomenclature()
    {      
    Locale locale = this.parentContext.getSession().getLocale(); 
    Nomenclature<String> nomenclature = new Nomenclature();
    DscRegistry wsFactory= DscRegistry.getInstance(); 
    for(DscServiceKey key:wsFactory.getWebServiceKeys())
      {
      WebService aWebService = wsFactory.getWebServiceContext(key).getWebService();
      nomenclature.addItem(new NomenclatureItemValue(key.format(), aWebService.getLabelOrName(locale)));
      }
    nomenclature.sortByLabel(); 
    return nomenclature; 
    }
  
  /**
   * Mirror of metaGet: parses form values back into typed fields. The nomenclature keys are
   * read-only and throw propertyNotWritable, and unknown keys throw propertyNotDefined.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void metaSet(AspectKey key, Object newValue) throws BasicAccessException
    { 
    if(_ds_custom_serviceKey==key)
      { 
      // The value is cast to String before parsing, so the form must supply the formatted key as
      // produced by metaGet.
      this.webServiceKey=DscServiceKey.parse((String)newValue);
      return;
      }   
    else if(key==_ds_custom_serviceNomenclatureKey)
      {
      throw BasicAccessException.propertyNotWritable(key, this);
      }      
    else if(_ds_data_dataSpaceKey==key)
      { 
      this.dataSpaceKey=HomeKey.parse((String)newValue);         
      return;
      }    
    else if(_ds_data_dataSetKey==key)
      { 
      this.dataSetName=AdaptationName.forName((String)newValue);
      return;
      } 
    else if(_ds_common_targetNamespaceKey==key)
      { 
      // The form supplies a URI here; a null URI clears the namespace, and anything else is stored
      // as its string form.
      URI tnsUri=(URI)newValue; 
      if(tnsUri==null)
        {this.targetNamespace=null;}
      else
        {this.targetNamespace=tnsUri.toString();}
      
      return;
      }
    else if(_ds_data_tablesKey==key)
      { 
      // Only a List replaces the selection; any other value, including null, is ignored and the
      // previous tables stay selected.
      if(List.class.isInstance(newValue))
        {
        List<String> listValue=(List<String>)newValue;
        tables=listValue;     
        }
      return;
      }
    else if(_ds_data_operationsKey==key)
      { 
      if(List.class.isInstance(newValue))
        {
        List<String> listValue=(List<String>)newValue;
        operations=listValue;        
        }
      return;
      }
    
    else if(_ds_data_operationTypeKey==key)
      { 
      dataOperationTypes=(String)newValue;     
      return;
      }
    
    else if(_ds_lineage_userReferenceKey==key)
      { 
      // A null value clears the lineage user; a string is parsed as a profile and cast to
      // UserReference.
      if(newValue==null)
        {
        this.lineageUser=null; 
        }
      else
        {
        this.lineageUser=(UserReference)Profile.parse((String)newValue);
        }
      return;
      }
    else if(_ds_lineage_operations_insert==key)
      {
      // toList receives the current list so that a value of an unexpected type leaves the stored
      // selection unchanged.
      lineageOperationsInsert=toList(newValue,lineageOperationsInsert);
      return;
      }
    else if(_ds_lineage_operations_select==key)
      {
      lineageOperationsSelect=toList(newValue,lineageOperationsSelect);
      return;
      }
    else if(_ds_lineage_operations_update==key)
      {
      lineageOperationsUpdate=toList(newValue,lineageOperationsUpdate);
      return;
      }
    else if(_ds_lineage_operations_delete==key)
      {
      lineageOperationsDelete=toList(newValue,lineageOperationsDelete);
      return;
      }
    else if(_ds_lineage_operations_count==key)
      {
      lineageOperationsCount=toList(newValue,lineageOperationsCount);
      return;
      }
    else if(_ds_lineage_operations_getChanges==key)
      {
      lineageOperationsGetChanges=toList(newValue,lineageOperationsGetChanges);
      return;
      }
    else if(_ds_lineage_operations_getCredentials==key)
      {
      lineageOperationsGetCredentials=toList(newValue,lineageOperationsGetCredentials);
      return;
      }
    
    
    else if(_ds_data_tablesListKey==key)
      { 
      throw BasicAccessException.propertyNotWritable(key, this);
      }
    
    else if(_ds_data_operationsListKey==key)
      { 
      throw BasicAccessException.propertyNotWritable(key, this);
      }
    
    else if(_ds_data_operationTypeListKey==key)
      { 
      throw BasicAccessException.propertyNotWritable(key, this);
      }
    else
      {
      throw BasicAccessException.propertyNotDefined(key, this);
      }              
    }

  /**
   * Normalises a form value into a list of table paths. Null gives an empty list, a List is kept
   * as is, a String[] is wrapped by Arrays.asList, which has a fixed size, and a single String
   * gives a one-element list. Any other type returns oldValue; for example "/root/Products"
   * becomes ["/root/Products"].
   */
  @SuppressWarnings("unchecked")
  private List<String> toList(Object newValue, List<String> oldValue)
    {
    if(newValue==null)
      {
      return Collections.emptyList();
      }
    if(List.class.isInstance(newValue))
      {
      List<String> listValue=(List<String>)newValue;
      return listValue;        
      }
    if(newValue.getClass().isArray())
      {
      return Arrays.asList((String[])newValue);
      }
    if(String.class.isInstance(newValue))
      {
      List< String > ret=new ArrayList< String >(1);   
      ret.add((String)newValue);  
      return ret;
      }
      
    return oldValue;      
    }

  /**
   * Builds the URL spec from the current request and repository, then asks the table generator for
   * every table of the selected data set. The data space and data set must already be set through
   * metaSet, because getDataSet reads them here.
   */
  public void setTableNodesList(UIBuilder builder)
    {          
    ServiceURLSpec urlSpec=new ServiceURLSpecImpl(builder.getRequest(), builder.getRepository());
   
    DsvWSDLTableGeneratorSpec spec= new DsvWSDLTableGeneratorSpec(builder.getSession(), urlSpec, dataSpaceKey, getDataSet(), targetNamespace);
    allTablesList=spec.getAllTables(); 
    }

  /**
   * Reloads the table list before building the lineage context, so both reflect the same data set
   * and target namespace.
   */
  public void setLineageContext(UIBuilder builder)
    {
    setTableNodesList(builder);
    lineageContext=new DslContext(lineageUser,getDataSet(), targetNamespace);
    }
  
  public List<TNode> getTableList()
    {
    return allTablesList;    
    }
  
  public ManagerContext getManagerContext()
    {
    return this.parentContext;
    }
  
  public DslContext getLineageContext()
    {
    return lineageContext;
    }

  public UserReference getLineageUserReference()
    {
    return this.lineageUser;
    }
  
  /**
   * Gathers the operations enabled for one table by testing its formatted path against each
   * lineage list. The TreeSet returns them in natural string order and without duplicates; a table
   * found only in the select and count lists yields just those two names.
   */
  public SortedSet<String> getActionsForTable(TNode aTNode)
    {
    SortedSet<String> actions=new TreeSet<String>();
    String tablePathString=aTNode.getPathInAdaptation().format();
    
    if(lineageOperationsInsert.contains(tablePathString))
      {
      actions.add(DsvRegistry.INSERT);
      }
    if(lineageOperationsSelect.contains(tablePathString))
      {
      actions.add(DsvRegistry.SELECT);
      }
    if(lineageOperationsUpdate.contains(tablePathString))
      {
      actions.add(DsvRegistry.UPDATE);
      }
    if(lineageOperationsDelete.contains(tablePathString))
      {
      actions.add(DsvRegistry.DELETE);
      }
    if(lineageOperationsCount.contains(tablePathString))
      {
      actions.add(DsvRegistry.COUNT);
      }
    if(lineageOperationsGetChanges.contains(tablePathString))
      {
      actions.add(DsvRegistry.GET_CHANGES);
      }
    if(lineageOperationsGetCredentials.contains(tablePathString))
      {
      actions.add(DsvRegistry.GET_CREDENTIALS);
      }
    
    return actions;
    }

  /**
   * Returns false when the lineage data space, its data set or the history node is absent;
   * otherwise the history is displayed only when the user's permission on that node is not hidden.
   */
  public boolean isDisplayingHistory()
    {
    AdaptationHome lineageBranch = getManagerContext().getSession().getRepository().lookupHome(DataLineageHomeSpec.BRANCH);
    if(lineageBranch==null)
      {
      return false; 
      }
    Adaptation lineageDataSet=lineageBranch.findAdaptationOrNull(DataLineageHomeSpec.INSTANCE);
    if(lineageDataSet==null)
      {
      return false; 
      }
    
    
    SchemaNode historyNode=
          lineageDataSet.getSchemaNode().getNode(DataLineage_1_0._Lineage_History.getPathInSchema());
    
    if(historyNode==null)
      {
      return false; 
      }
    
    AcfDatasetPermissions datasetPermissions=getManagerContext().getPermissionManager().getDatasetPermissions(lineageDataSet);   
     
    return !datasetPermissions.getNodePermission(historyNode).isHidden();
    
    } 
  
  /**
   * Obtains the UI builder from the expression context and delegates to the builder variant.
   */
  public SessionImpl getSelectedSession( ExpressionContext context)
    {
    UIBuilder builder = _rulePackageBridge.getUIBuilder( context);
    return getSelectedSession(builder);  
    }   
  
  /**
   * Without a lineage user the current user's session is returned; with one, a new session is
   * created for that user on the same repository.
   */
  public SessionImpl getSelectedSession( UIBuilder builder)
    {
    SessionImpl currentUserSession=builder.getSession();
    Repository repository=currentUserSession.getRepository();
    
    SessionImpl selectedUserSession=currentUserSession; 

    if(this.getLineageUserReference()!=null)
      {
      selectedUserSession=SessionImpl.createSession(this.getLineageUserReference(), repository);  
      }

    return selectedUserSession;
    }

  /**
   * Only the exact value "tableOperation" counts; "datasetOperation" or null gives false.
   */
  public boolean isTableOperation()
    {
    return "tableOperation".equals(dataOperationTypes);
    }

  /**
   * Reads the flag under wsdl_download_lock, the same lock its setter uses.
   */
  public synchronized boolean isWSDLDownloading()
    {
    synchronized(wsdl_download_lock)
      {
      return wsdl_isDownloading;
      }
    }
  public void setWSDL_isDownloading(boolean isDownloading)
    {   
    synchronized(wsdl_download_lock)
      {
      this.wsdl_isDownloading=isDownloading;
      }
    }
  
  /**
   * Maps the stored type to the root state of its screen flow; lineage starts at its
   * user-selection state, and any other value falls back to the main data state.
   */
  public StatePath getRootStatePath()
    {   
    if("data".equals(WSDLType))
      {      
      return DataServicesFsmStates.sp_dataServices_data_main;     
      }
    else if("dataSpace".equals(WSDLType))
      {      
      return DataServicesFsmStates.sp_dataServices_dataSpace;     
      }  
    else if("directory".equals(WSDLType))
      {      
      return DataServicesFsmStates.sp_dataServices_directory;     
      }     
    else if("administration".equals(WSDLType))
      {      
      return DataServicesFsmStates.sp_dataServices_administration;     
      }   
    else if("workflow".equals(WSDLType))
      {      
      return DataServicesFsmStates.sp_dataServices_workflow;     
      }   
    else if("lineage".equals(WSDLType))
      {      
      return DataServicesFsmStates.sp_dataServices_lineage_user;     
      }
    else if("custom".equals(WSDLType))
      {      
      return DataServicesFsmStates.sp_dataServices_custom_main;     
      }       
    return DataServicesFsmStates.sp_dataServices_data_main;
    }

  }
