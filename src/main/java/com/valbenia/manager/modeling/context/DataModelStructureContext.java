/*
 * Holds the input state of the data model structure wizards (types, elements, duplication,
 * conversion, moves, service association and associations) and turns it into model operations. The
 * static key and path pairs name each wizard property, osdDefineType declares their schema, and
 * metaGet/metaSet map those keys onto the private fields. A typical flow runs a prepare method to
 * seed fields from the selected entity, lets the form write user input through metaSet, then calls
 * a handle method. That method builds a spec for the DmpModel or runs a procedure through the
 * ManagerContext, then moves the UI selection to the result. Fields such as parentEntity,
 * selectedElement and documentation are shared across steps, and reset clears them between
 * operations.
 */
package com.valbenia.manager.modeling.context;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.UowCfProcedure;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.schema.definition.AssociationMode;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeInteger;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.TypeXMLName;
import com.onwbp.base.schema.definition.Type_boolean;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.ui.AbstractDataModelStructureContext;
import com.valbenia.dma.DMAConstants;
import com.valbenia.dma.association.OsdAssociationModeEnumerationConstraint;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpService;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.procedure.MoveToPositionProcedure;
import com.valbenia.dma.services.convertAnonymousComplexToType.ConvertAnonymousComplexToTypeSpec;
import com.valbenia.dma.services.createComplexType.ComplexTypeCreationSpec;
import com.valbenia.dma.services.createElement.GroupCreationSpec;
import com.valbenia.dma.services.createElement.GroupTypeCreationSpec;
import com.valbenia.dma.services.createSimpleType.SimpleTypeCreationSpec;
import com.valbenia.dma.services.duplicateEntity.DuplicateEntitySpec;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.dma.service.associateService.AssociateServiceProcedure;
import com.valbenia.manager.dma.service.associateService.AssociateServiceSpec;
import com.valbenia.manager.dma.service.associateService.DataModelServiceNamesEnumerationConstraint;
import com.valbenia.manager.dma.service.createElement.AssociationByFK_FKToCurrentTableUIBean;
import com.valbenia.manager.dma.service.createElement.AssociationByTable_FKToAssociatedTableUIBean;
import com.valbenia.manager.dma.service.createElement.AssociationByTable_FKToCurrentTableUIBean;
import com.valbenia.manager.dma.service.createElement.DataModelTablePathUIBean;
import com.valbenia.manager.dma.service.createElement.DataModelUDACatalogPathUIBean;
import com.valbenia.manager.modeling.constraint.DataModelAssociationByFK_PropertyConstraintOnNull;
import com.valbenia.manager.modeling.constraint.DataModelAssociationByLinkTable_PropertyConstraintOnNull;
import com.valbenia.manager.modeling.constraint.DataModelComplexTypesExternalEnumerationConstraint;
import com.valbenia.manager.modeling.constraint.DataModelComplexTypesInternalEnumerationConstraint;
import com.valbenia.manager.modeling.constraint.DataModelCreateFieldIncludedTypeConstraintOnNull;
import com.valbenia.manager.modeling.constraint.DataModelCreateFieldTypeConstraintOnNull;
import com.valbenia.manager.modeling.constraint.DataModelElementKindEnumerationConstraint;
import com.valbenia.manager.modeling.constraint.DataModelElementNameUniquenessConstraint;
import com.valbenia.manager.modeling.constraint.DataModelForeignKeyTablePathConstraintOnNull;
import com.valbenia.manager.modeling.constraint.DataModelReusableIncludedComplexTypeNameConstraintOnNull;
import com.valbenia.manager.modeling.constraint.DataModelReusableTypeNameConstraintOnNull;
import com.valbenia.manager.modeling.constraint.DataModelSimpleTypesExternalEnumerationConstraint;
import com.valbenia.manager.modeling.constraint.DataModelSimpleTypesInternalEnumerationConstraint;
import com.valbenia.manager.modeling.constraint.DataModelTypeNameUniquenessConstraint;
import com.valbenia.manager.modeling.constraint.DataModelUDACatalogPathConstraintOnNull;
import com.valbenia.manager.modeling.uicomponent.UILabelDescriptionDMAModuleAware;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.focus.FunctionalCategory;

import java.util.List;

/**
 * Allows user to access various structure operations
 */
public final class DataModelStructureContext extends AbstractDataModelStructureContext
        implements SpecificAccess
{
    /**
     * Root path of this context, built from the parent data model context path plus this context's
     * key. Each property path below is this root plus one key; for example _typeNamePath is this
     * root followed by the typeName key.
     */
    public static final Path                 _dataModelStructureContextPath                        = DataModelContext._dataModelPath
            .add(DataModelContext._dataModelStructureContextKey);
    /**
     * metaGet and metaSet compare keys with ==, so a property is only found when the caller passes
     * one of these static key objects.
     */
    public static final AspectKey            _typeNameKey                                          = AspectKey
                                                                                                           .forName("typeName");
    public static final Path                 _typeNamePath                                         = _dataModelStructureContextPath
            .add(_typeNameKey);
    public static final AspectKey            _baseTypeKey                                          = AspectKey
                                                                                                           .forName("baseType");
    public static final Path                 _baseTypePath                                         = _dataModelStructureContextPath
            .add(_baseTypeKey);
    public static final AspectKey            _elementNameKey                                       = AspectKey
                                                                                                           .forName("elementName");
    public static final Path                 _elementNamePath                                      = _dataModelStructureContextPath
            .add(_elementNameKey);
    public static final AspectKey            _elementTypeKey                                       = AspectKey
                                                                                                           .forName("elementType");
    public static final Path                 _elementTypePath                                      = _dataModelStructureContextPath
            .add(_elementTypeKey);
    public static final AspectKey            _elementKindKey                                       = AspectKey
                                                                                                           .forName("elementKind");
    public static final Path                 _elementKindPath                                      = _dataModelStructureContextPath
            .add(_elementKindKey);
    public static final AspectKey            _primaryKeyKey                                        = AspectKey
                                                                                                           .forName("primaryKey");
    public static final Path                 _primaryKeyPath                                       = _dataModelStructureContextPath
            .add(_primaryKeyKey);
    /**
     * Flag key for creating the new element as a foreign key; metaGet/metaSet map it to
     * isForeignKeyCreation, with null read as false.
     */
    public static final AspectKey            _foreignKeyKey                                        = AspectKey
                                                                                                           .forName("foreignKey");

    public static final Path                 _foreignKeyPath                                       = _dataModelStructureContextPath
            .add(_foreignKeyKey);

    public static final AspectKey            _mandatoryElementKey                                  = AspectKey
                                                                                                           .forName("mandatoryElement");
    public static final Path                 _mandatoryElementPath                                 = _dataModelStructureContextPath
            .add(_mandatoryElementKey);

    /**
     * Chooses between the internal simple type picked by baseTypeId and the external type named by
     * includedSimpleType in handleCreateSimpleType.
     */
    public static final AspectKey            _isUsingInternalSimpleTypeKey                         = AspectKey
                                                                                                           .forName("isUsingInternalSimpleType");
    public static final Path                 _isUsingInternalSimpleTypePath                        = _dataModelStructureContextPath
            .add(_isUsingInternalSimpleTypeKey);

    public static final AspectKey            _includedSimpleTypeKey                                = AspectKey
                                                                                                           .forName("includedSimpleType");
    public static final Path                 _includedSimpleTypePath                               = _dataModelStructureContextPath
            .add(_includedSimpleTypeKey);

    /**
     * Same choice for complex types in handleCreateComplex: internal uses reusedTypedId, external
     * uses includedComplexType.
     */
    public static final AspectKey            _isUsingInternalComplexTypeKey                        = AspectKey
                                                                                                           .forName("isUsingInternalComplexType");
    public static final Path                 _isUsingInternalComplexTypePath                       = _dataModelStructureContextPath
            .add(_isUsingInternalComplexTypeKey);

    public static final AspectKey            _includedComplexTypeKey                               = AspectKey
                                                                                                           .forName("includedComplexType");
    public static final Path                 _includedComplexTypePath                              = _dataModelStructureContextPath
            .add(_includedComplexTypeKey);

    public static final AspectKey            _documentationKey                                     = AspectKey
                                                                                                           .forName("documentation");
    public static final Path                 _documentationPath                                    = _dataModelStructureContextPath
            .add(_documentationKey);

    public static final AspectKey            _copyPropertiesFromAnonymousComplexKey                = AspectKey
                                                                                                           .forName("copyPropertiesFromAnonymousComplex");
    public static final Path                 _copyPropertiesFromAnonymousComplexPath               = _dataModelStructureContextPath
            .add(_copyPropertiesFromAnonymousComplexKey);

    public static final AspectKey            _fkTablePathKey                                       = AspectKey
                                                                                                           .forName("fkTablePath");
    public static final Path                 _fkTablePathPath                                      = _dataModelStructureContextPath
            .add(_fkTablePathKey);

    public static final AspectKey            _udaCatalogKey                                        = AspectKey
                                                                                                           .forName("udaCatalog");
    public static final Path                 _udaCatalogPath                                       = _dataModelStructureContextPath
            .add(_udaCatalogKey);
    /**
     * Turns on the reuse branch of handleCreateComplex, which looks up an existing type instead of
     * building a GroupTypeCreationSpec.
     */
    public static final AspectKey            _reuseExistingComplexTypeKey                          = AspectKey
                                                                                                           .forName("reuseExistingComplexType");
    public static final Path                 _reuseExistingComplexTypePath                         = _dataModelStructureContextPath
            .add(_reuseExistingComplexTypeKey);

    /**
     * metaGet and metaSet map this key to the reusedTypedId field, which handleCreateComplex
     * treats as a type id.
     */
    public static final AspectKey            _reusedComplexTypeNameKey                             = AspectKey
                                                                                                           .forName("reusedComplexTypeName");
    /**
     * Paired with _reusedComplexTypeNameKey even though its name drops the word Name.
     */
    public static final Path                 _reusedComplexTypePath                                = _dataModelStructureContextPath
            .add(_reusedComplexTypeNameKey);
    public static final AspectKey            _newReusableComplexTypeNameKey                        = AspectKey
                                                                                                           .forName("newReusableComplexTypeName");
    public static final Path                 _newReusableComplexTypeNamePath                       = _dataModelStructureContextPath
            .add(_newReusableComplexTypeNameKey);

    /**
     * The three associateService keys feed the AssociateServiceSpec built in
     * handleAssociateService.
     */
    public static final AspectKey            _associateService_serviceNameKey                      = AspectKey
                                                                                                           .forName("associateService_serviceName");
    public static final Path                 _associateService_serviceNamePath                     = _dataModelStructureContextPath
            .add(_associateService_serviceNameKey);
    public static final AspectKey            _associateService_selectAtLeastOneRecordKey           = AspectKey
                                                                                                           .forName("associateService_selectAtLeastOneRecord");
    public static final Path                 _associateService_selectAtLeastOneRecordPath          = _dataModelStructureContextPath
            .add(_associateService_selectAtLeastOneRecordKey);
    public static final AspectKey            _associateService_numberOfRecordsKey                  = AspectKey
                                                                                                           .forName("associateService_numberOfRecords");
    public static final Path                 _associateService_numberOfRecordsPath                 = _dataModelStructureContextPath
            .add(_associateService_numberOfRecordsKey);

    /**
     * The association keys hold the association mode and the foreign key and link table choices
     * for the two association styles, by foreign key or by link table.
     */
    public static final AspectKey            _associationMode                                      = AspectKey
                                                                                                           .forName("associationMode");
    public static final Path                 _associationModePath                                  = _dataModelStructureContextPath
            .add(_associationMode);

    public static final AspectKey            _association_byForeignKey_FKtoCurrentTable            = AspectKey
                                                                                                           .forName("association_byForeignKey_FKtoCurrentTable");
    public static final Path                 _association_byForeignKey_FKtoCurrentTablePath        = _dataModelStructureContextPath
            .add(_association_byForeignKey_FKtoCurrentTable);
    public static final AspectKey            _association_byLinkTable_table                        = AspectKey
                                                                                                           .forName("association_byLinkTable_table");
    public static final Path                 _association_byLinkTable_tablePath                    = _dataModelStructureContextPath
            .add(_association_byLinkTable_table);
    public static final AspectKey            _association_byLinkTable_FKtoCurrentTable             = AspectKey
                                                                                                           .forName("association_byLinkTable_FKtoCurrentTable");
    public static final Path                 _association_byLinkTable_FKtoCurrentTablePath         = _dataModelStructureContextPath
            .add(_association_byLinkTable_FKtoCurrentTable);
    public static final AspectKey            _association_byLinkTable_FKtoTargetTable              = AspectKey
                                                                                                           .forName("association_byLinkTable_FKtoTargetTable");
    public static final Path                 _association_byLinkTable_FKtoTargetTablePath          = _dataModelStructureContextPath
            .add(_association_byLinkTable_FKtoTargetTable);

    // Parent context
    private final DataModelContext parentContext;

    // operation fields
    private String                 typeNameToCreate;
    /**
     * Id of the internal simple type used as parent in handleCreateSimpleType when
     * isUsingInternalSimpleType is true.
     */
    private String                 baseTypeId;
    /**
     * Documentation shared by type, element and duplication wizards; metaSet stores null when no
     * localized text is defined, and prepare methods may pre-fill it.
     */
    private LabelDescription       documentation;

    /**
     * Name of the element being created or duplicated; handleDuplicateField uses it as the copy's
     * name.
     */
    private String                 elementNameToCreate;
    private boolean                isMandatoryElement;
    /**
     * Type UUID for a new element; prepareEntityCreationOfType sets it to the xs:string type's
     * UUID when that type exists.
     */
    private String                 elementTypeId;
    /**
     * Name of an external simple type, read only when isUsingInternalSimpleType is false.
     */
    private String                 includedSimpleType;
    /**
     * Name of an external complex type, read only when reuse is on and isUsingInternalComplexType
     * is false.
     */
    private String                 includedComplexType;
    /**
     * These two flags start true, and metaSet and reset also return them to true, which matches
     * the "true" default declared in osdDefineType.
     */
    private boolean                isUsingInternalSimpleType     = true;
    private boolean                isUsingInternalComplexType    = true;

    /**
     * Kind of element to create; starts as "Field" and reset restores "Field".
     */
    private String                 elementKind                   = "Field";
    /** Type selected for duplication */
    private DmpType                typeToDuplicate;
    /** Element selected for duplication */
    private DmpElement             selectedElement;

    /** Anonymous Complex to be converted */
    private DmpElement             anonymousComplexToConvert;
    /**
     * Passed into ConvertAnonymousComplexToTypeSpec; metaSet reads null as false.
     */
    private boolean                copyPropertiesFromAnonymousComplex;

    // Element specifics
    private boolean                isPrimaryKeyCreation          = false;
    private boolean                isForeignKeyCreation          = false;
    /**
     * Container for the next creation or the focus target after a delete; set by the prepare
     * methods and by handleDeleteElement, read by handleCreateComplex and redirectToParent.
     */
    private DmpEntity              parentEntity;
    /**
     * Table path for a foreign key element, edited through DataModelTablePathUIBean.
     */
    private String                 fkTablePath;
    private String                 udaCatalog;
    /**
     * When true, handleCreateComplex reuses an existing complex type; when false it builds a
     * GroupTypeCreationSpec.
     */
    private boolean                reuseExistingComplexType      = false;
    /**
     * Passed as the reusable flag of GroupTypeCreationSpec; reset sets it false and metaSet has no
     * key for it.
     */
    private boolean                createComplexReusableType     = false;
    /**
     * Type id looked up by handleCreateComplex when reusing an internal complex type.
     */
    private String                 reusedTypedId;
    private String                 newReusableComplexTypeName;

    /**
     * Chooses the side of selectedElement where insertElementToPosition places a new element; only
     * prepareElementInsertion sets it.
     */
    private boolean                insertAfter                   = false;
    /**
     * True after prepareElementInsertion, which makes performPostCreationOperations move the new
     * element next to selectedElement.
     */
    private boolean                isInsertingElement            = false;
    /**
     * Set by prepareMoveElement to mark a move in progress; the target is later supplied to
     * handleMoveElement.
     */
    private boolean                isMovingElement;
    private String                 associateService_serviceName;
    private boolean                associateService_selectAtLeastOneRecord;
    /**
     * Boxed so it can be null; declared optional in the schema and passed as is to
     * AssociateServiceSpec.
     */
    private Integer                associateService_numberOfRecords;

    /**
     * Null until reset runs, and reset then sets it to AssociationMode.TOKEN_TABLEREF_INVERSE.
     */
    private String                 association_mode;
    private String                 association_byForeignKey_FKtoCurrentTable;
    private String                 association_byLinkTable_linkTable;
    private String                 association_byLinkTable_FKtoCurrentTable;
    private String                 association_byLinkTable_FKtoTargetTable;

    /**
     * Keeps the owning DataModelContext, which supplies the data model, the manager context and
     * the documentation copy helper.
     */
    public DataModelStructureContext(final DataModelContext dataModelContext)
    {
        parentContext = dataModelContext;
    }

    /**
     * Reads a property by key through a chain of reference comparisons. Boolean fields come back
     * boxed, so callers always get a Boolean and never null for them. A key not in the chain
     * raises propertyNotDefined.
     */
    @Override
    public Object metaGet(final AspectKey key) throws BasicAccessException
    {
        if (key == _typeNameKey)
        {
            return typeNameToCreate;
        }
        else if (key == _baseTypeKey)
        {
            return baseTypeId;
        }
        else if (key == _documentationKey)
        {
            return documentation;
        }
        else if (key == _copyPropertiesFromAnonymousComplexKey)
        {
            return copyPropertiesFromAnonymousComplex;
        }
        else if (key == _mandatoryElementKey)
        {
            return isMandatoryElement;
        }
        else if (key == _isUsingInternalSimpleTypeKey)
        {
            return isUsingInternalSimpleType;
        }
        else if (key == _isUsingInternalComplexTypeKey)
        {
            return isUsingInternalComplexType;
        }
        else if (key == _elementNameKey)
        {
            return elementNameToCreate;
        }
        else if (key == _elementTypeKey)
        {
            return elementTypeId;
        }
        else if (key == _elementKindKey)
        {
            return elementKind;
        }
        else if (key == _includedSimpleTypeKey)
        {
            return includedSimpleType;
        }
        else if (key == _includedComplexTypeKey)
        {
            return includedComplexType;
        }
        else if (key == _fkTablePathKey)
        {
            return fkTablePath;
        }
        else if (key == _udaCatalogKey)
        {
            return udaCatalog;
        }
        else if (key == _reuseExistingComplexTypeKey)
        {
            return reuseExistingComplexType;
        }
        else if (key == _primaryKeyKey)
        {
            return isPrimaryKeyCreation;
        }
        else if (key == _foreignKeyKey)
        {
            return isForeignKeyCreation;
        }
        else if (key == _reusedComplexTypeNameKey)
        {
            return reusedTypedId;
        }
        else if (key == _newReusableComplexTypeNameKey)
        {
            return newReusableComplexTypeName;
        }
        else if (key == _associateService_serviceNameKey)
        {
            return associateService_serviceName;
        }
        else if (key == _associateService_selectAtLeastOneRecordKey)
        {
            return associateService_selectAtLeastOneRecord;
        }
        else if (key == _associateService_numberOfRecordsKey)
        {
            return associateService_numberOfRecords;
        }
        else if (key == _associationMode)
        {
            return association_mode;
        }
        else if (key == _association_byForeignKey_FKtoCurrentTable)
        {
            return association_byForeignKey_FKtoCurrentTable;
        }
        else if (key == _association_byLinkTable_table)
        {
            return association_byLinkTable_linkTable;
        }
        else if (key == _association_byLinkTable_FKtoCurrentTable)
        {
            return association_byLinkTable_FKtoCurrentTable;
        }
        else if (key == _association_byLinkTable_FKtoTargetTable)
        {
            return association_byLinkTable_FKtoTargetTable;
        }
        else
        {
            // Any key not declared in this context ends here, including an equal key that is not
            // one of the static instances.
            throw BasicAccessException.propertyNotDefined(key, this);
        }
    }

    /**
     * Writes a property by key. String and Integer values are cast directly, so a value of another
     * type throws ClassCastException. Boolean properties treat null as their default: false for
     * most, true for the two isUsingInternal flags.
     */
    @Override
    public void metaSet(final AspectKey key, final Object newValue) throws BasicAccessException
    {
        if (key == _typeNameKey)
        {
            typeNameToCreate = (String) newValue;
        }
        else if (key == _baseTypeKey)
        {
            baseTypeId = (String) newValue;
        }
        else if (key == _documentationKey)
        {
            // Only LabelDescription values are stored; a null or other value leaves the current
            // documentation untouched.
            if (LabelDescription.class.isInstance(newValue))
            {
                documentation = (LabelDescription) newValue;
                if (documentation != null)
                {
                    // A description with no localized text is stored as null, so create specs
                    // receive null rather than an empty description.
                    if (!documentation.hasLocalizedDocumentationDefined())
                    {
                        documentation = null;
                    }
                }
            }
        }
        else if (key == _copyPropertiesFromAnonymousComplexKey)
        {
            if (newValue == null)
            {
                copyPropertiesFromAnonymousComplex = false;
            }
            else
            {
                // Casting an Object to boolean unboxes through Boolean, so a non-Boolean value
                // throws ClassCastException.
                copyPropertiesFromAnonymousComplex = (boolean) newValue;
            }
        }
        else if (key == _mandatoryElementKey)
        {
            if (newValue == null)
            {
                isMandatoryElement = false;
            }
            else
            {
                isMandatoryElement = (boolean) newValue;
            }
        }
        else if (key == _isUsingInternalSimpleTypeKey)
        {
            if (newValue == null)
            {
                // Null selects the internal type, matching the field initializer and the schema
                // default of "true".
                isUsingInternalSimpleType = true;
            }
            else
            {
                isUsingInternalSimpleType = (boolean) newValue;
            }
        }
        else if (key == _isUsingInternalComplexTypeKey)
        {
            if (newValue == null)
            {
                isUsingInternalComplexType = true;
            }
            else
            {
                isUsingInternalComplexType = (boolean) newValue;
            }
        }
        else if (key == _elementNameKey)
        {
            elementNameToCreate = (String) newValue;
        }
        else if (key == _elementTypeKey)
        {
            elementTypeId = (String) newValue;
        }
        else if (key == _elementKindKey)
        {
            elementKind = (String) newValue;
        }
        else if (key == _includedSimpleTypeKey)
        {
            includedSimpleType = (String) newValue;
        }
        else if (key == _includedComplexTypeKey)
        {
            includedComplexType = (String) newValue;
        }
        else if (key == _primaryKeyKey)
        {
            if (newValue == null)
            {
                isPrimaryKeyCreation = false;
            }
            else
            {
                isPrimaryKeyCreation = (boolean) newValue;
            }
        }
        else if (key == _foreignKeyKey)
        {
            if (newValue == null)
            {
                isForeignKeyCreation = false;
            }
            else
            {
                isForeignKeyCreation = (boolean) newValue;
            }
        }
        else if (key == _fkTablePathKey)
        {
            fkTablePath = (String) newValue;
        }
        else if (key == _udaCatalogKey)
        {
            udaCatalog = (String) newValue;
        }
        else if (key == _reuseExistingComplexTypeKey)
        {
            if (newValue == null)
            {
                reuseExistingComplexType = false;
            }
            else
            {
                reuseExistingComplexType = (boolean) newValue;
            }
        }
        else if (key == _reusedComplexTypeNameKey)
        {
            reusedTypedId = (String) newValue;
        }
        else if (key == _newReusableComplexTypeNameKey)
        {
            newReusableComplexTypeName = (String) newValue;
        }
        else if (key == _associateService_serviceNameKey)
        {
            associateService_serviceName = (String) newValue;
        }
        else if (key == _associateService_selectAtLeastOneRecordKey)
        {
            if (newValue == null)
            {
                associateService_selectAtLeastOneRecord = false;
            }
            else
            {
                associateService_selectAtLeastOneRecord = (boolean) newValue;
            }
        }
        else if (key == _associateService_numberOfRecordsKey)
        {
            // Null is kept as null; the schema declares the number of records optional.
            associateService_numberOfRecords = (Integer) newValue;
        }
        else if (key == _associationMode)
        {
            association_mode = (String) newValue;
        }
        else if (key == _association_byForeignKey_FKtoCurrentTable)
        {
            association_byForeignKey_FKtoCurrentTable = (String) newValue;
        }
        else if (key == _association_byLinkTable_table)
        {
            association_byLinkTable_linkTable = (String) newValue;
        }
        else if (key == _association_byLinkTable_FKtoCurrentTable)
        {
            association_byLinkTable_FKtoCurrentTable = (String) newValue;
        }
        else if (key == _association_byLinkTable_FKtoTargetTable)
        {
            association_byLinkTable_FKtoTargetTable = (String) newValue;
        }
        else
        {
            // Same failure as metaGet for keys this context does not declare.
            throw BasicAccessException.propertyNotDefined(key, this);
        }
    }

    /**
     * Reset internal state of context
     */
    public void reset()
    {
        // Clears every wizard field so one operation cannot leak input into the next; defaults go
        // back to their declared values, for example elementKind becomes "Field" and both
        // isUsingInternal flags become true.
        typeNameToCreate = null;
        baseTypeId = null;
        documentation = null;
        typeToDuplicate = null;
        anonymousComplexToConvert = null;
        copyPropertiesFromAnonymousComplex = false;
        elementNameToCreate = null;
        elementTypeId = null;
        isMandatoryElement = false;
        isPrimaryKeyCreation = false;
        isForeignKeyCreation = false;
        parentEntity = null;
        fkTablePath = null;
        udaCatalog = null;
        reuseExistingComplexType = false;
        createComplexReusableType = false;
        reusedTypedId = null;
        newReusableComplexTypeName = null;
        isUsingInternalSimpleType = true;
        includedSimpleType = null;
        isUsingInternalComplexType = true;
        includedComplexType = null;
        selectedElement = null;
        elementKind = "Field";
        // Clearing both flags makes the next creation skip the move step and ends any move in
        // progress.
        isInsertingElement = false;
        isMovingElement = false;
        associateService_serviceName = null;
        associateService_selectAtLeastOneRecord = false;
        associateService_numberOfRecords = null;
        // Unlike the other fields, the association mode is set to a real token here rather than
        // null, so a form opened after reset starts on that mode.
        association_mode = AssociationMode.TOKEN_TABLEREF_INVERSE;
        association_byForeignKey_FKtoCurrentTable = null;
        association_byLinkTable_linkTable = null;
        association_byLinkTable_FKtoCurrentTable = null;
        association_byLinkTable_FKtoTargetTable = null;
    }

    /**
     * Defines the schema type of this context
     */
    public static void osdDefineType(final Schema aSchema)
    {
        // Builds the schema type for this context class. The calls are grouped per property: each
        // createSubType is followed by that property's label, description, optionality, occurrence
        // limit and constraints.
        final TypeFacade facade = aSchema.createTypeFacade(DataModelStructureContext.class);

        // Data model
        facade.setIsCustomizable(false);
        // Type name must be a valid XML name, is required, and is checked for uniqueness by
        // DataModelTypeNameUniquenessConstraint.
        facade.createSubType(_typeNameKey, new TypeXMLName());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateType_TypeName_Label());
        facade.setDescription(DMAMessages.get_Dma_Service_CreateType_TypeName_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setMaxOccurs(1);
        facade.addFacetGeneric(DataModelTypeNameUniquenessConstraint.class.getName());

        // Optional in the schema, but the enumeration limits it to internal simple types and
        // DataModelCreateFieldTypeConstraintOnNull guards the empty case.
        facade.createSubType(_baseTypeKey, new TypeString());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateType_BaseType_Label());
        facade.setDescription(DMAMessages.get_Dma_Service_CreateType_BaseType_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);
        facade.addFacetGenericOnEnumeration(
                DataModelSimpleTypesInternalEnumerationConstraint.class.getName());
        facade.addFacetGeneric(DataModelCreateFieldTypeConstraintOnNull.class.getName());

        // Stored as a LabelDescription and edited through a DMA-aware label and description UI
        // bean.
        facade.createSubType(_documentationKey, LabelDescription.class);
        facade.setLabel(DMAMessages.get_Dma_Service_CreateType_Documentation_Label());
        facade.setDescription(DMAMessages.get_Dma_Service_CreateType_Documentation_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setUIBean(UILabelDescriptionDMAModuleAware.class.getName());

        // Required boolean for the anonymous complex conversion wizard.
        facade.createSubType(_copyPropertiesFromAnonymousComplexKey,
                new Type_boolean());
        facade.setLabel(DMAMessages.get_Dma_Service_ConvertAnonymousComplex_CopyProperties_Label());
        facade.setDescription(
                DMAMessages.get_Dma_Service_ConvertAnonymousComplex_CopyProperties_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setMaxOccurs(1);

        // Create field
        facade.createSubType(_elementNameKey, new TypeXMLName());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateElement_Name_Label());
        facade.setDescription(DMAMessages.get_Dma_Service_CreateElement_Name_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setMaxOccurs(1);
        // Element names must be valid XML names and are checked for uniqueness by
        // DataModelElementNameUniquenessConstraint.
        facade.addFacetGeneric(DataModelElementNameUniquenessConstraint.class.getName());

        // Two-valued choice rendered with labels for true and false instead of a checkbox; the
        // schema default "true" matches the field initializer.
        facade.createSubType(_isUsingInternalSimpleTypeKey, new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setDefaultValueFromString("true");
        facade.addFacetOnNomenclature(new Object[]
        { Boolean.TRUE, Boolean.FALSE }, new UserMessage[]
        { DMAMessages.get_Dma_Service_CreateElement_Type_Internal_True_Label(),
                DMAMessages.get_Dma_Service_CreateElement_Type_Internal_False_Label() });
        facade.setMaxOccurs(1);

        // Same internal or external choice for complex types, with the same labels and default.
        facade.createSubType(_isUsingInternalComplexTypeKey,
                new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setDefaultValueFromString("true");
        facade.addFacetOnNomenclature(new Object[]
        { Boolean.TRUE, Boolean.FALSE }, new UserMessage[]
        { DMAMessages.get_Dma_Service_CreateElement_Type_Internal_True_Label(),
                DMAMessages.get_Dma_Service_CreateElement_Type_Internal_False_Label() });
        facade.setMaxOccurs(1);

        // Shares its enumeration and null constraint with baseType, so both lists offer the same
        // internal simple types.
        facade.createSubType(_elementTypeKey, new TypeString());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateElement_Type_Label());
        facade.setDescription(DMAMessages.get_Dma_Service_CreateElement_Type_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);
        facade.addFacetGenericOnEnumeration(
                DataModelSimpleTypesInternalEnumerationConstraint.class.getName());
        facade.addFacetGeneric(DataModelCreateFieldTypeConstraintOnNull.class.getName());

        // Required, with allowed values given by DataModelElementKindEnumerationConstraint; the
        // field starts as "Field".
        facade.createSubType(_elementKindKey, new TypeString());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateElement_Kind_Label());
        facade.setDescription(DMAMessages.get_Dma_Service_CreateElement_Kind_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setMaxOccurs(1);
        facade.addFacetGenericOnEnumeration(
                DataModelElementKindEnumerationConstraint.class.getName());

        // External simple type choice, used when isUsingInternalSimpleType is false.
        facade.createSubType(_includedSimpleTypeKey, new TypeString());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateElement_Type_Included_Label());
        facade.setDescription(DMAMessages.get_Dma_Service_CreateElement_Type_Included_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);
        facade.addFacetGenericOnEnumeration(
                DataModelSimpleTypesExternalEnumerationConstraint.class.getName());
        facade.addFacetGeneric(DataModelCreateFieldIncludedTypeConstraintOnNull.class.getName());

        // External complex type choice, checked by the reusable included complex type null
        // constraint.
        facade.createSubType(_includedComplexTypeKey, new TypeString());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateElement_Type_Included_Label());
        facade.setDescription(DMAMessages.get_Dma_Service_CreateElement_Type_Included_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);
        facade.addFacetGenericOnEnumeration(
                DataModelComplexTypesExternalEnumerationConstraint.class.getName());
        facade.addFacetGeneric(
                DataModelReusableIncludedComplexTypeNameConstraintOnNull.class.getName());

        // The mandatory, primary key and foreign key flags are optional booleans; metaSet stores a
        // null value as false.
        facade.createSubType(_mandatoryElementKey, new Type_boolean());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateTableAttribute_Mandatory_Label());
        facade.setDescription(
                DMAMessages.get_Dma_Service_CreateTableAttribute_Mandatory_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);

        facade.createSubType(_primaryKeyKey, new Type_boolean());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateElement_Kind_PrimaryKey_Label());
        facade.setDescription(
                DMAMessages.get_Dma_Service_CreateElement_Kind_PrimaryKey_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);

        facade.createSubType(_foreignKeyKey, new Type_boolean());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateElement_Kind_ForeignKey_Label());
        facade.setDescription(
                DMAMessages.get_Dma_Service_CreateElement_Kind_ForeignKey_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);

        // Edited through DataModelTablePathUIBean and checked by
        // DataModelForeignKeyTablePathConstraintOnNull.
        facade.createSubType(_fkTablePathKey, new TypeString());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateTableAttribute_TableRef_Label());
        facade.setDescription(
                DMAMessages.get_Dma_Service_CreateTableAttribute_TableRef_Description());
        facade.setUIBean(DataModelTablePathUIBean.class.getName());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);
        facade.addFacetGeneric(DataModelForeignKeyTablePathConstraintOnNull.class.getName());

        // Catalog path edited through its own UI bean and checked by
        // DataModelUDACatalogPathConstraintOnNull.
        facade.createSubType(_udaCatalogKey, new TypeString());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateUDA_CatalogPath_Label());
        facade.setDescription(DMAMessages.get_Dma_Service_CreateUDA_CatalogPath_Description());
        facade.setUIBean(DataModelUDACatalogPathUIBean.class.getName());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);
        facade.addFacetGeneric(DataModelUDACatalogPathConstraintOnNull.class.getName());

        // Declared default FALSE, which matches the field initializer and reset.
        facade.createSubType(_reuseExistingComplexTypeKey, new Type_boolean());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateComplexType_Reuse_Label());
        facade.setDescription(DMAMessages.get_Dma_Service_CreateComplexType_Reuse_Description());
        facade.setDefaultValue(Boolean.FALSE);
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);

        // Lists internal complex types; DataModelReusableTypeNameConstraintOnNull guards the empty
        // case when reuse is chosen.
        facade.createSubType(_reusedComplexTypeNameKey, new TypeString());
        facade.setLabel(DMAMessages.get_Dma_Service_CreateElement_Type_Label());
        facade.setDescription(DMAMessages.get_Dma_Service_CreateElement_Type_Description());
        facade.addFacetGenericOnEnumeration(
                DataModelComplexTypesInternalEnumerationConstraint.class.getName());
        facade.addFacetGeneric(DataModelReusableTypeNameConstraintOnNull.class.getName());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);

        // Required service name chosen from DataModelServiceNamesEnumerationConstraint;
        // prepareAssociateService pre-fills it.
        facade.createSubType(_associateService_serviceNameKey, new TypeString());
        facade.setLabel(DMAMessages.get_Dma_Service_AssociateService_ServiceName());
        facade.addFacetGenericOnEnumeration(DataModelServiceNamesEnumerationConstraint.class.getName());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setMaxOccurs(1);

        facade.createSubType(_associateService_selectAtLeastOneRecordKey,
                new Type_boolean());
        facade.setLabel(DMAMessages.get_Dma_Service_AssociateService_OneOrMore());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setMaxOccurs(1);

        // Optional integer, so an empty field reaches metaSet as null and stays null.
        facade.createSubType(_associateService_numberOfRecordsKey, new TypeInteger());
        facade.setLabel(DMAMessages.get_Dma_Service_AssociateService_Records());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setMaxOccurs(1);

        // Association
        facade.createSubType(_associationMode, new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setMaxOccurs(1);
        // Mode values come from OsdAssociationModeEnumerationConstraint, and a null input is
        // checked as well.
        facade.addFacetGenericOnEnumeration(OsdAssociationModeEnumerationConstraint.class.getName());
        facade.setCheckNullInput(true);

        // Foreign key field on the current table for the by-foreign-key style, picked through its
        // own UI bean.
        facade.createSubType(_association_byForeignKey_FKtoCurrentTable,
                new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setUIBean(AssociationByFK_FKToCurrentTableUIBean.class.getName());
        facade.setLabel(UserMessages.get_OsdAssociation_ForeignKeyToCurrentTable_Label());
        facade.setMaxOccurs(1);
        facade.addFacetGeneric(DataModelAssociationByFK_PropertyConstraintOnNull.class.getName());

        // The link table property and its two foreign key properties share
        // DataModelAssociationByLinkTable_PropertyConstraintOnNull.
        facade.createSubType(_association_byLinkTable_table,
                new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setLabel(UserMessages.get_OsdAssociation_LinkTable_Label());
        facade.setUIBean(DataModelTablePathUIBean.class.getName());
        facade.setMaxOccurs(1);
        facade.addFacetGeneric(
                DataModelAssociationByLinkTable_PropertyConstraintOnNull.class.getName());

        facade.createSubType(_association_byLinkTable_FKtoCurrentTable,
                new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setLabel(UserMessages.get_OsdAssociation_ForeignKeyToCurrentTable_Label());
        facade.setUIBean(AssociationByTable_FKToCurrentTableUIBean.class.getName());
        facade.setMaxOccurs(1);
        facade.addFacetGeneric(
                DataModelAssociationByLinkTable_PropertyConstraintOnNull.class.getName());

        facade.createSubType(_association_byLinkTable_FKtoTargetTable,
                new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setLabel(UserMessages.get_OsdAssociation_ForeignKeyToAssociatedTable_Label());
        facade.setUIBean(AssociationByTable_FKToAssociatedTableUIBean.class.getName());
        facade.setMaxOccurs(1);
        facade.addFacetGeneric(
                DataModelAssociationByLinkTable_PropertyConstraintOnNull.class.getName());
    }

    /**
     * Handle associate service
     *
     * @param context
     */
    public boolean handleAssociateService(final ConditionContext context)
    {
        // Bundles the selected element with the service name, record count and at-least-one flag,
        // as prepared by prepareAssociateService and edited in the form.
        final AssociateServiceSpec specs = new AssociateServiceSpec(selectedElement,
                associateService_serviceName, associateService_numberOfRecords,
                associateService_selectAtLeastOneRecord);

        // Runs the procedure inside a unit-of-work wrapper executed by the manager context, then
        // reads the outcome from exec_hasFailed.
        final UowCfProcedure uowCfProcedure = new UowCfProcedure(
                new AssociateServiceProcedure(specs));

        final ManagerContext managerContext = getParentContext().getManagerContext();
        managerContext.execute(uowCfProcedure, context);

        // Returns false when the procedure failed and true otherwise.
        if (uowCfProcedure.exec_hasFailed())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Handle simple type creation from a wizard
     *
     * @param context
     */
    public boolean handleCreateSimpleType(final ConditionContext context, final boolean editAfterCreate)
            throws Exception
    {
        // Resolves the parent type first; for example with isUsingInternalSimpleType true and
        // baseTypeId set, the type is found by id, otherwise by its external name in
        // includedSimpleType.
        Object o;
        if (isUsingInternalSimpleType)
        {
            o = getDataModel().lookupTypeFromId(baseTypeId);
        }
        else
        {
            o = getDataModel().lookupExternalType(includedSimpleType);
        }
        // A null lookup means the chosen parent type is gone; an error message is added and
        // nothing is created.
        if (o == null)
        {
            context.addErrorMessage(
                    DMAErrorMessages.get_Dma_Service_CreateSimpleType_Execute_Error_TypeDeleted(
                            getElementNameToCreate()));
            return false;
        }
        // The cast requires the lookup result to be a DataModelType, else ClassCastException.
        final DataModelType parentType = (DataModelType) o;
        final SimpleTypeCreationSpec spec = new SimpleTypeCreationSpec(typeNameToCreate, parentType,
                documentation);
        final DmpModel dataModel = getDataModel();
        // Creation runs in the request's session; a null result is reported as failure.
        final DmpType newType = dataModel.createSimpleType(spec, context.getSession());
        if (newType == null)
        {
            return false;
        }
        else if (!editAfterCreate)
        {
            return true;
        }
        // Only when editAfterCreate is true does the UI selection move to the new type.
        redirectToType(newType, context, dataModel);
        return true;
    }

    /**
     * Handle complex type creation from a wizard
     *
     * @param context
     */
    public boolean handleCreateComplexType(final ConditionContext context, final boolean editAfterCreate)
            throws Exception
    {
        // Complex types need only the name and documentation; creation, null check and redirect
        // follow the same pattern as simple types.
        final ComplexTypeCreationSpec spec = new ComplexTypeCreationSpec(typeNameToCreate,
                documentation);
        final DmpModel dataModel = getDataModel();
        final DmpType newType = dataModel.createComplexType(spec, context.getSession());
        if (newType == null)
        {
            return false;
        }
        else if (!editAfterCreate)
        {
            return true;
        }
        redirectToType(newType, context, dataModel);
        return true;
    }

    /**
     * Handle anonymous complex conversion from a wizard
     *
     * @param context
     */
    public boolean handleAnonymousComplexConversion(final ConditionContext context,
            final boolean editAfterCreate) throws Exception
    {
        // Uses the element stored by prepareAnonymousComplexConversion and the type name it
        // proposed, which the user may have edited.
        final ConvertAnonymousComplexToTypeSpec spec = new ConvertAnonymousComplexToTypeSpec(
                typeNameToCreate, documentation, anonymousComplexToConvert,
                copyPropertiesFromAnonymousComplex);
        final DmpModel dataModel = getDataModel();
        final DmpType newType = dataModel.convertAnonymousComplexToType(spec, context.getSession());
        if (newType == null)
        {
            return false;
        }
        else if (!editAfterCreate)
        {
            return true;
        }
        redirectToType(newType, context, dataModel);
        return true;
    }

    /**
     * Redirect focus to the parent entity
     *
     * @param context
     */
    public void redirectToParent(ConditionContext context)
    {
        // Requires parentEntity to be non-null; handleDeleteElement checks this first. A type
        // parent is shown as a type node and anything else as an element node.
        if (parentEntity.isType())
        {
            redirectToType(parentEntity.toType(), context, getDataModel());
        }
        else
        {
            redirectToElement(parentEntity.toElement(), context);
        }
    }

    /**
     * Redirect focus to a type
     *
     * @param createdType
     * @param context
     * @param dataModel
     */
    public void redirectToType(final DmpType createdType, final ConditionContext context,
            final DmpModel dataModel)
    {
        // Builds a selection in the modeling category on the model's home and instance, pointing
        // at the type's record by UUID; setting it on the request moves the UI focus.
        final HesSelectionSpec selectionSpec = new HesSelectionSpec();
        selectionSpec.setFunctionalCategory(FunctionalCategory.getModelingDMA());
        selectionSpec.setHomeKey(dataModel.getAdaptation().getHome().getKey());
        selectionSpec.setInstanceRef(dataModel.getAdaptation().getTreeReference());
        // Types are selected under the _Root_Node path, while elements use _Root_NodeRef.
        selectionSpec.setNodePath(MetaModel_All._Root_Node.getPathInSchema());
        selectionSpec.setRecordFormattedPK(createdType.getUUID());
        context.getRequestContext().setSelectionSpec(selectionSpec);
    }

    /**
     * Redirect focus to an element
     *
     * @param anElement
     * @param context
     */
    public void redirectToElement(final DmpElement anElement, final ConditionContext context)
    {
        // Uses the element's own data model, not this context's, to fill the selection's home and
        // instance.
        final DmpModel dataModel = anElement.getDataModel();
        final HesSelectionSpec selectionSpec = new HesSelectionSpec();
        selectionSpec.setFunctionalCategory(FunctionalCategory.getModelingDMA());
        selectionSpec.setHomeKey(dataModel.getAdaptation().getHome().getKey());
        selectionSpec.setInstanceRef(dataModel.getAdaptation().getTreeReference());
        selectionSpec.setNodePath(MetaModel_All._Root_NodeRef.getPathInSchema());
        selectionSpec.setRecordFormattedPK(anElement.getUUID());
        context.getRequestContext().setSelectionSpec(selectionSpec);
    }

    /**
     * Handle type deletion
     *
     * @param context
     */
    public boolean handleDeleteType(final DmpType type, final ConditionContext context)
            throws Exception
    {
        // Deletes in the request's session and returns the model's result directly, with no
        // redirect.
        final DmpModel dataModel = getDataModel();
        return dataModel.deleteType(type, context.getSession());
    }

    /**
     * Handle element deletion
     *
     * @param context
     */
    public boolean handleDeleteElement(final DmpElement element, final ConditionContext context)
    {

        // save a reference on the container before delete
        final DmpType container = element.getContainer();
        // If there is no container, parentEntity is not changed here and keeps any earlier value.
        if (container != null)
        {
            // A named, non-root type can be shown itself, for example the container type of a
            // deleted field.
            if (container.isNamedType() && !container.isRoot())
            {
                parentEntity = container;
            }
            else
            {
                // For an anonymous or root container, the first element referencing that type
                // becomes the focus target; with no referencing elements parentEntity is left
                // unchanged.
                final List<DmpElement> elementsReferencingType = container
                        .getElementsReferencingType();
                if (!elementsReferencingType.isEmpty())
                {
                    parentEntity = elementsReferencingType.get(0);
                }
            }
        }

        boolean success;
        final DmpModel dataModel = getDataModel();
        try
        {
            // Any exception during delete is logged and turned into a false result, so callers
            // only see a boolean.
            success = dataModel.deleteElement(element, context.getSession());
        }
        catch (Exception ex)
        {
            context.logError("Unexpected error deleting element.", ex);
            return false;
        }

        // On failure the selection is left as is.
        if (!success)
        {
            return false;
        }

        // Select the parent after the delete operation
        if (parentEntity != null)
        {
            // With a saved parent, focus goes to it; otherwise the fallback below selects the
            // model itself by home and instance, with no node path or record.
            redirectToParent(context);
        }
        else
        {
            // Select the model
            final HesSelectionSpec selectionSpec = new HesSelectionSpec();
            selectionSpec.setFunctionalCategory(FunctionalCategory.getModelingDMA());
            selectionSpec.setHomeKey(dataModel.getAdaptation().getHome().getKey());
            selectionSpec.setInstanceRef(dataModel.getAdaptation().getTreeReference());
            context.getRequestContext().setSelectionSpec(selectionSpec);
        }
        // success is always true at this point.
        return success;
    }

    /**
     * Handle type duplication
     *
     * @param context
     */
    public boolean handleDuplicateType(final ConditionContext context, final boolean editAfterDuplicate)
            throws Exception
    {
        // Duplicates typeToDuplicate under typeNameToCreate with the current documentation, then
        // follows the same null check and optional redirect as creation.
        final DuplicateEntitySpec spec = new DuplicateEntitySpec(typeNameToCreate, documentation,
                typeToDuplicate);
        final DmpModel dataModel = getDataModel();
        final DmpType newType = dataModel.duplicateType(spec, context.getSession());
        if (newType == null)
        {
            return false;
        }
        else if (!editAfterDuplicate)
        {
            return true;
        }
        redirectToType(newType, context, dataModel);
        return true;
    }

    /**
     * Prepare input variables for a type duplication
     *
     * @param type
     * @param context
     */
    public void prepareTypeDuplication(final DmpType type, final ConditionContext context,
            final ManagerContext managerContext)
    {
        // Remembers the source type and seeds documentation with a copy prepared by the parent
        // context from the source's documentation.
        typeToDuplicate = type;
        documentation = parentContext.prepareDocumentationToCopy(type.getDocumentation());
    }

    /**
     * Prepare input variables for a element duplication
     *
     * @param elementToDuplicate
     * @param context
     */
    public void prepareElementDuplication(final DmpElement elementToDuplicate,
            final ConditionContext context, final ManagerContext managerContext)
    {
        // The copy's container is set to the source element's container, and its documentation is
        // seeded from the source.
        selectedElement = elementToDuplicate;
        parentEntity = elementToDuplicate.getContainer();
        documentation = parentContext
                .prepareDocumentationToCopy(elementToDuplicate.getDocumentation());
    }

    /**
     * Prepare input variables for a associate service
     *
     * @param anElement
     * @param context
     */
    public void prepareAssociateService(final DmpElement anElement,
            final ConditionContext context, final ManagerContext managerContext)
    {
        selectedElement = anElement;
        // Pre-selects the first service of the model; with no services the name field keeps its
        // current value.
        final List<DmpService> services = getDataModel().getServices();
        if (services.isEmpty())
        {
            return;
        }
        final DmpService service = services.get(0);
        associateService_serviceName = service.getName();
    }

    /**
     * Prepare input variables for a anonymous complex conversion
     *
     * @param anonymousGroup
     * @param context
     */
    public void prepareAnonymousComplexConversion(final DmpElement anonymousGroup,
            final ConditionContext context, final ManagerContext managerContext)
    {
        // Proposes a type name by adding "Type" to the element name, so an element "address" gives
        // "addressType".
        anonymousComplexToConvert = anonymousGroup;
        final String groupeName = anonymousComplexToConvert.getElementName();
        typeNameToCreate = groupeName + "Type";
        final LabelDescription groupDocumentation = anonymousComplexToConvert.getDocumentation();
        // Documentation is copied only when the element has some; otherwise the current value is
        // kept.
        if (groupDocumentation != null)
        {
            documentation = groupDocumentation;
        }
    }

    /**
     * Prepare input variables for a move element
     *
     * @param elementToMove
     * @param context
     */
    public void prepareMoveElement(final DmpElement elementToMove, final ActionContext context,
            final ManagerContext managerContext)
    {
        // Only marks the move and remembers the source; the target is given later to
        // handleMoveElement.
        isMovingElement = true;
        selectedElement = elementToMove;
    }

    /**
     * Get data model for current context
     */
    public DmpModel getDataModel()
    {
        // All model access in this class goes through the parent context.
        return parentContext.getDataModel();
    }

    public String getTypeNameToCreate()
    {
        return typeNameToCreate;
    }

    // Element specific getters
    public String getElementNameToCreate()
    {
        return elementNameToCreate;
    }

    public LabelDescription getDocumentation()
    {
        return documentation;
    }

    public DmpType getTypeToDuplicate()
    {
        return typeToDuplicate;
    }

    public boolean isInsertAfter()
    {
        return insertAfter;
    }

    /**
     * @return anonymous complex to convert into type
     */
    public DmpElement getAnonymousComplexToConvert()
    {
        return anonymousComplexToConvert;
    }

    /**
     * Handle root creation from a wizard
     *
     * @param context
     */
    public boolean handleCreateRoot(final ConditionContext context, final boolean editAfterCreate)
            throws Exception
    {
        // Refuses to create a second root when the model already has one; this check runs before
        // handleCreateComplex.
        if (!getDataModel().getRoots().isEmpty())
        {
            context.addErrorMessage(
                    DMAErrorMessages.get_Dma_Service_CreateRoot_Execute_ConcurrentCreation());
            return false;
        }
        // Root creation is a complex creation with isTableCreation false and isRootCreation true.
        return handleCreateComplex(context, editAfterCreate, false, true);
    }

    /**
     * Runs after a successful creation: first the optional move next to selectedElement, then the
     * optional redirect, so the redirect happens after the element is in place.
     */
    private void performPostCreationOperations(final ConditionContext context,
            final boolean editAfterCreate, final DmpElement newField)
    {
        if (isInsertingElement)
        {
            insertElementToPosition(newField, context);
        }
        if (editAfterCreate)
        {
            redirectToElement(newField, context);
        }
    }

    /**
     * Moves a newly created element next to the selected element
     *
     * @param newElement
     * @param context
     */
    public void insertElementToPosition(final DmpElement newElement, final ConditionContext context)
    {

        // Places newElement next to selectedElement on the side given by insertAfter, as one unit
        // of work run by the manager context.
        final MoveToPositionProcedure moveProcedure = new MoveToPositionProcedure(newElement,
                selectedElement, insertAfter);
        final UowCfProcedure uowCfProcedure = new UowCfProcedure(moveProcedure);
        final ManagerContext managerContext = getParentContext().getManagerContext();
        managerContext.execute(uowCfProcedure, context);
    }

    /**
     * Common code for handling complex element creation from a wizard
     *
     * @param context
     */
    private boolean handleCreateComplex(final ConditionContext context,
            final boolean editAfterCreate, final boolean isTableCreation,
            final boolean isRootCreation) throws Exception
    {
        // o ends as the type to reuse, or null when a new group type must be built from
        // complexTypeCreationSpec.
        Object o = null;
        GroupTypeCreationSpec complexTypeCreationSpec = null;
        // Get type
        if (reuseExistingComplexType)
        {
            // Reuse case: an internal type is found by reusedTypedId, an external one by
            // includedComplexType.
            if (isUsingInternalComplexType)
            {
                o = getDataModel().lookupTypeFromId(reusedTypedId);
            }
            else
            {
                o = getDataModel().lookupExternalType(includedComplexType);
            }
            // A missing reused type stops creation with an error naming the element.
            if (o == null)
            {
                context.addErrorMessage(DMAErrorMessages
                        .get_Dma_Service_CreateElement_Execute_Error(getElementNameToCreate()));
                return false;
            }
        }
        // When a root is created, the built-in root type is used if it exists
        else
        {
            // For a root, the type named DMAConstants.ROOT_NAME_NODE is reused only if it exists
            // and is flagged as root.
            if (isRootCreation)
            {
                final DmpType builtInRootType = getDataModel()
                        .lookupTypeFromName(DMAConstants.ROOT_NAME_NODE);
                if (builtInRootType != null && builtInRootType.isRoot())
                {
                    o = builtInRootType;
                }
            }
            // No reusable type was found, so a new group type spec is built from the reusable
            // flag, the new reusable type name, and the table and root flags.
            if (o == null)
            {
                complexTypeCreationSpec = new GroupTypeCreationSpec(false,
                        createComplexReusableType, null, newReusableComplexTypeName, isTableCreation, isRootCreation);
            }
        }

        // The builder receives parentEntity, the element name and the resolved type, which may be
        // null; documentation and the root and table markers are added next.
        final GroupCreationSpec.GroupCreationSpecBuilder builder = new GroupCreationSpec.GroupCreationSpecBuilder(
                parentEntity, elementNameToCreate, (DataModelType) o);
        builder.setLabelDescription(documentation);
        if (isRootCreation)
        {
            builder.setAsRoot();
        }
        if (isTableCreation)
        {
            builder.setAsTable();
        }
        // Null when an existing type is reused; in that case the group uses the type passed to the
        // builder.
        builder.setComplexTypeSpec(complexTypeCreationSpec);

        final GroupCreationSpec spec = builder.build();
        // Creates the group in the request's session.
        final DmpElement newComplex = getDataModel().createGroup(spec, context.getSession());

        // A null result from createGroup is treated as failure and skips the post-creation steps.
        if (newComplex == null)
        {
            return false;
        }
        performPostCreationOperations(context, editAfterCreate, newComplex);
        return true;
    }

    public boolean handleDuplicateField(final ConditionContext context) throws Exception
    {
        // Duplicates selectedElement, set by prepareElementDuplication, under elementNameToCreate
        // with the current documentation.
        final DuplicateEntitySpec spec = new DuplicateEntitySpec(elementNameToCreate, documentation,
                selectedElement);
        final DmpElement newElement = getDataModel().duplicateElement(spec, context.getSession());
        if (newElement == null)
        {
            return false;
        }
        // After a successful duplicate the focus always moves to the copy; there is no edit flag
        // here.
        redirectToElement(newElement, context);
        return true;
    }

    /**
     * Handle target position selection for a previous move operation
     *
     * @param context
     * @throws Exception
     */
    public boolean handleMoveElement(final ConditionContext context,
            final DmpElement aTargetElement) throws Exception
    {
        // Moves the element saved by prepareMoveElement relative to aTargetElement with the
        // insert-after flag false, in a unit of work.
        final MoveToPositionProcedure moveProcedure = new MoveToPositionProcedure(selectedElement,
                aTargetElement, false);
        final UowCfProcedure uowCfProcedure = new UowCfProcedure(moveProcedure);
        final ManagerContext managerContext = getParentContext().getManagerContext();
        managerContext.execute(uowCfProcedure, context);

        // Returns false when the procedure failed and true otherwise.
        if (uowCfProcedure.exec_hasFailed())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * @param aParent
     * @param context
     * @param managerContext
     */
    public void prepareElementCreation(final DmpEntity aParent, final ConditionContext context,
            final ManagerContext managerContext)
    {
        // New elements default to the xs:string type of the model.
        prepareEntityCreationOfType(aParent, SchemaTypeName.XS_STRING, context);
    }

    /**
     * Prepare an insertion before or after an element
     *
     * @param aSelectedElement
     * @param aParentEntity
     * @param insertAfter
     * @param aContext
     * @param aManagerContext
     */
    public void prepareElementInsertion(final DmpElement aSelectedElement,
            final DmpEntity aParentEntity, final boolean insertAfter,
            final ConditionContext aContext, final ManagerContext aManagerContext)
    {
        // Records the anchor element, the container and the side for the later move step.
        selectedElement = aSelectedElement;
        parentEntity = aParentEntity;
        this.insertAfter = insertAfter;
        isInsertingElement = true;
        // Continues as a normal element creation under the same parent.
        prepareElementCreation(parentEntity, aContext, aManagerContext);
    }

    private void prepareEntityCreationOfType(final DmpEntity aParent,
            final SchemaTypeName aTypeName, final ExpressionContext aContext)
    {
        // parentEntity is set even when the type lookup then fails.
        parentEntity = aParent;
        // The type is looked up by its name without prefix, so xs:string is looked up under the
        // name string.
        final DmpType type = getDataModel().lookupTypeFromName(aTypeName.getNameWithoutPrefix());
        if (type == null)
        {
            // If the type is missing an error is added and elementTypeId keeps its previous value.
            aContext.addErrorMessage(
                    DMAErrorMessages.get_Dma_Type_NotExist(aTypeName.getNameWithoutPrefix()));
        }
        else
        {
            elementTypeId = type.getUUID();
        }
    }

    /**
     * @return parent entity
     */
    public DmpEntity getParentEntity()
    {
        return parentEntity;
    }

    /**
     * @return parent record of created element
     */
    public Adaptation getParentRecord()
    {
        // Returns null when no parent has been set instead of failing.
        if (parentEntity == null)
        {
            return null;
        }
        return parentEntity.getRecord();
    }

    /**
     * @return the parent context
     */
    public DataModelContext getParentContext()
    {
        return parentContext;
    }

    /**
     * @return true if it is move element operation
     */
    public boolean isMovingElement()
    {
        return isMovingElement;
    }

    /**
     * @return true if it is a element insertion in the model
     */
    public boolean isInsertingElement()
    {
        return isInsertingElement;
    }

    /**
     * @return the selected element
     */
    public DmpElement getSelectedElement()
    {
        return selectedElement;
    }

    /**
     * Reads the schema of the module from the current instance.
     *
     * @return the schema at type level, or null when there is no current instance
     */
    public Schema getSchemaForMinimalUse()
    {
        final ManagerContext managerContext = getParentContext().getManagerContext();
        final Adaptation currentInstance = managerContext.getCurrentInstance();
        // Without a current instance there is nothing to read, so null is returned.
        if (currentInstance == null)
        {
            return null;
        }
        final SessionImpl session = managerContext.getSession();

        // Builds a read model over the current instance and asks it for the schema in the manager
        // context's session.
        final DmpModel model = DmpFactory.newModelForRead(currentInstance);
        return model.getSchema(true, session);
    }
}
