package com.valbenia.manager.core.views;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.LabelRendererException;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.RequestSortCriteriaBridge;
import com.onwbp.adaptation.RequestSortCriterion;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.perspective.hierarchy.HierarchyException;
import com.onwbp.adaptation.perspective.hierarchy.HierarchyHelper;
import com.onwbp.adaptation.perspective.hierarchy.HriDimensionLevel;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.misc.JavaBeanSpecification;
import com.onwbp.base.misc.LocaleComparator;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.misc.UUID;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.Facet;
import com.onwbp.base.schema.definition.FacetGenericOnEnumeration;
import com.onwbp.base.schema.definition.FacetPattern;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeInteger;
import com.onwbp.base.schema.definition.TypeName;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.Type_boolean;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.text.DisplayPolicyHelper;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.onwbp.base.text.bean.UILabel;
import com.onwbp.base.text.bean.UILabelDescription;
import com.onwbp.core.fsm.ActionContext;
import com.onwbp.core.fsm.ConditionContext;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIEnumerationBasedBridge;
import com.valbenia.cce.cache.dataset.DstDataset;
import com.valbenia.cce.cache.table.TblTable;
import com.valbenia.cce.view.hierarchy.configuration.HSpecifics;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.hierarchy.HierarchyFactory_Internal;
import com.valbenia.i18n.UowPrinterMessages;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.RepositoryConstants;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.ajax.tree.AjaxTreeRegisteredLine;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.context.ViewsContext;
import com.valbenia.manager.core.context.ViewsTypeEnumeration;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.filters.predicateeditor.SSFRootWrapperSerializer;
import com.valbenia.manager.core.filters.predicateeditor.SimpleSearchFilterContext;
import com.valbenia.manager.core.filters.typedFilter.SSFLogicalBlockWrapper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.table.UITableConfigurationComponentBean;
import com.valbenia.manager.core.uicomponent.utils.UIRequestSortCriteriaHelper;
import com.valbenia.manager.core.uicomponent.views.CustomViewGroup;
import com.valbenia.manager.core.uicomponent.views.UIHriDimensionLevelConfigurationSpec;
import com.valbenia.manager.core.widgets.UIWidgetHriLevelSortStrategyFactory;
import com.valbenia.manager.core.widgets.bean.HriLevelSortStrategy;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandlerBridge;
import com.valbenia.service.directory.ProfileListContextBridge;
import com.valbenia.service.preferences.HierarchyDefinition;
import com.valbenia.service.preferences.TableViewDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TableViewPreference;
import com.valbenia.service.preferences.TabularViewOnSingleTable;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.service.preferences.ViewPresentationMode;
import com.valbenia.service.preferences.schema.ViewsProfileConstraintEnumeration;
import com.valbenia.service.preferences.views.ViewsPermissions;
import com.valbenia.service.preferences.views.ViewsPermissionsForSession;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UILabelRendererExpression;
import com.valbenia.ui.UITableFilter;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbToolbarConstraintEnumeration;
import com.valbenia.ui.view.PaginationLimitConstraintEnumeration;
import com.valbenia.view.hierarchy.HierarchyFacade;
import com.valbenia.view.hierarchy.dimension.DimensionLevelConfigurationHelper;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Define custom views
 */
public final class ViewsConfigurationContext implements SpecificAccess {

    /*
     * static
     */
    public static final String PREFIX_CUSTOM_HRI_VIEW_FILTER = "customHriViewFilter_";

    /**
     * Defines the type.
     */
    public static void osdDefineType(Schema aSchema) {
        // Builds the schema of the form bound to this context. Each createSubType opens a field,
        // and the setters, facets and labels that follow apply to that field until the next
        // createSubType, so moving a line moves its effect to another field. The calls before the
        // first sub-type set options on the facade as a whole. Each key passed here has a matching
        // branch in metaGet, and most have one in metaSet, so adding a field means adding those
        // branches and a key constant too.
        TypeFacade facade = aSchema.createTypeFacade(ViewsConfigurationContext.class);
        facade.setDisableMinOccursCheck(true);

        facade.setIsCustomizable(false);
        facade.createSubType(ViewsConfigurationContext._viewKey_Key, new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.createSubType(ViewsConfigurationContext._viewPublication_Key, new TypeString());

        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_PublicationName_Label());
        // The publication name gets two facets: a generic uniqueness constraint class and a
        // pattern built from AdaptationReference.REFERENCE_PATTERN. A value must therefore match
        // the reference pattern as well as pass the uniqueness check.
        facade.addFacetGeneric(ViewsPublicationNameUniquenessConstraint.class.getName());
        facade.addFacet(FacetPattern.createFromStandardRegExp(AdaptationReference.REFERENCE_PATTERN));

        facade.createSubType(ViewsConfigurationContext._viewDocumentation_Key, LabelDescription.class);
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setUIBean(UILabelDescription.class.getName());
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Documentation_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Documentation_Description());

        // The owner is the only single-profile field and is mandatory. Its values come from
        // ViewsProfileConstraintEnumeration, the same source that the readers and default-view
        // profiles fields use.
        facade.createSubType(ViewsConfigurationContext._viewOwner_Key, new TypeString());
        facade.addFacetGenericOnEnumeration(ViewsProfileConstraintEnumeration.class.getName());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Owner_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Owner_Description());

        // Readers are a list with no upper bound. metaGet returns them as formatted profile
        // strings, and metaSet parses them back into Profile objects.
        facade.createSubType(ViewsConfigurationContext._viewReaders_Key, new TypeString());
        facade.addFacetGenericOnEnumeration(ViewsProfileConstraintEnumeration.class.getName());
        facade.setMaxOccursAsUnbounded();
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Reader_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Reader_Description());

        // The view type is mandatory and checked for null input. Its allowed codes come from
        // ViewsTypeEnumeration, and the rest of this class assigns or compares the codes
        // "tabularSimple", "tabularMultitable" and "hierarchy".
        facade.createSubType(ViewsConfigurationContext._viewType_Key, new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setCheckNullInput(true);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Type_Label());
        facade.addFacetGenericOnEnumeration(ViewsTypeEnumeration.class.getName());

        facade.createSubType(ViewsConfigurationContext._viewGroup_Key, new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        // The allowed groups are not fixed here. They are read from the nomenclature at
        // _viewGroupEnumeration_Path, which metaGet answers by building getViewsGroupEnumeration
        // on each read.
        facade.addFacetEnumOnNomenclaturePath(ViewsConfigurationContext._viewGroupEnumeration_Path);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Group_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Group_Description());

        // This sub-type only carries the group nomenclature used by the field above. metaSet
        // throws propertyNotWritable for its key.
        facade.createSubType(ViewsConfigurationContext._viewGroupEnumeration_Key, TypeName.forNomenclature(SchemaTypeName.XS_STRING));
        facade.setIsCustomizable(false);

        facade.createSubType(ViewsConfigurationContext._sortCriteria_Key, new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setLabel(UiMessages.get_UIViewsConfiguration_Sort());

        // The column lists are declared as unbounded string fields. The members behind them,
        // tableFieldsPath and fixedColumns, are filled from request parameters in
        // extractViewConfigurationFromContext rather than through metaSet.
        facade.createSubType(ViewsConfigurationContext._tableFields_Key, new TypeString());
        facade.setMaxOccursAsUnbounded();
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);

        facade.createSubType(ViewsConfigurationContext._fixedColumnsPaths_Key, new TypeString());
        facade.setMaxOccursAsUnbounded();
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);

        // The initial query flag is mandatory with a default of TRUE, which matches the
        // isInitialQueryEnabled initializer and the value restored by
        // resetViewsConfigurationContext. The nomenclature gives TRUE and FALSE their enabled and
        // disabled labels, in that order.
        facade.createSubType(ViewsConfigurationContext._initialQueryEnabled_Key, new Type_boolean());
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_InitialQuery_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_InitialQuery_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setDefaultValue(Boolean.TRUE);
        facade.addFacetOnNomenclature(new Object[] { Boolean.TRUE, Boolean.FALSE }, new UserMessage[] {
                ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_InitialQuery_Enabled_Label(),
                ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_InitialQuery_Disabled_Label() });

        // The allowed pagination limits come from PaginationLimitConstraintEnumeration. It is
        // wrapped in a JavaBeanSpecification bound to this schema's module name, so the
        // enumeration bean is loaded for that module.
        JavaBeanSpecification paginationLimitConstraint =
            new JavaBeanSpecification(PaginationLimitConstraintEnumeration.class.getName(), facade.getSchema().getModuleName());
        Facet paginationLimitFacet = new FacetGenericOnEnumeration(paginationLimitConstraint);
        facade.createSubType(ViewsConfigurationContext._paginationLimit_Key, new TypeInteger());
        facade.addFacet(paginationLimitFacet);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_PaginationLimit_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_PaginationLimit_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);

        // The three toolbar fields all use CtbToolbarConstraintEnumeration. Each builds its own
        // bean specification with a different LOCATION_PROPERTY_NAME value: TABLE_VIEW_TOP here,
        // then TABLE_VIEW_ROW, then HIERARCHICAL_VIEW_TOP. Sharing one specification would give
        // all three the same location.
        JavaBeanSpecification toolbarConstraintTableTop =
            new JavaBeanSpecification(CtbToolbarConstraintEnumeration.class.getName(), facade.getSchema().getModuleName());
        toolbarConstraintTableTop.addProperty(
                                              CtbToolbarConstraintEnumeration.LOCATION_PROPERTY_NAME,
                                              ToolbarLocation.TABLE_VIEW_TOP.name());
        Facet facetToolbarTableTop = new FacetGenericOnEnumeration(toolbarConstraintTableTop);
        facade.createSubType(ViewsConfigurationContext._toolbarTableTop_Key, new TypeString());
        facade.addFacet(facetToolbarTableTop);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_ToolbarTableTop_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_ToolbarTableTop_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);

        JavaBeanSpecification toolbarConstraintTableRow =
            new JavaBeanSpecification(CtbToolbarConstraintEnumeration.class.getName(), facade.getSchema().getModuleName());
        toolbarConstraintTableRow.addProperty(
                                              CtbToolbarConstraintEnumeration.LOCATION_PROPERTY_NAME,
                                              ToolbarLocation.TABLE_VIEW_ROW.name());
        Facet facetToolbarTableRow = new FacetGenericOnEnumeration(toolbarConstraintTableRow);
        facade.createSubType(ViewsConfigurationContext._toolbarTableRow_Key, new TypeString());
        facade.addFacet(facetToolbarTableRow);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_ToolbarTableRow_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_ToolbarTableRow_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);

        // Grid editing is a mandatory boolean with enabled and disabled labels, listed in the same
        // TRUE then FALSE order as the initial query field.
        facade.createSubType(ViewsConfigurationContext._allowGridEditing_Key, new Type_boolean());
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_AllowGridEdit_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_AllowGridEdit_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.addFacetOnNomenclature(new Object[] { Boolean.TRUE, Boolean.FALSE }, new UserMessage[] {
                ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_AllowGridEdit_Enabled_Label(),
                ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_AllowGridEdit_Disabled_Label() });

        // This flag is a mandatory boolean like grid editing, but it gets no nomenclature facet.
        // Its member starts as false and resetViewsConfigurationContext sets it back to false.
        facade.createSubType(ViewsConfigurationContext._disableCreateAndDuplicateInGridEditing_Key, new Type_boolean());
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_DisableCreateAndDuplicateInGridEdit_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_DisableCreateAndDuplicateInGridEdit_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);

        JavaBeanSpecification toolbarConstraintHierarchyTop =
            new JavaBeanSpecification(CtbToolbarConstraintEnumeration.class.getName(), facade.getSchema().getModuleName());
        toolbarConstraintHierarchyTop.addProperty(
                                                  CtbToolbarConstraintEnumeration.LOCATION_PROPERTY_NAME,
                                                  ToolbarLocation.HIERARCHICAL_VIEW_TOP.name());
        Facet facetToolbarHierarchyTop = new FacetGenericOnEnumeration(toolbarConstraintHierarchyTop);
        facade.createSubType(ViewsConfigurationContext._toolbarHierarchyTop_Key, new TypeString());
        facade.addFacet(facetToolbarHierarchyTop);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_ToolbarHierarchyTop_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_ToolbarHierarchyTop_Description());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);

        facade.createSubType(ViewsConfigurationContext._usingDataModelOrdering_Key, new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_UsingDataModelOrdering_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Tabular_UsingDataModelOrdering_Description());

        // The dimension reference is mandatory and checked for null. Writing it through metaSet
        // goes to setDimensionReference, which rebuilds every level configuration whenever the
        // value really changes.
        facade.createSubType(ViewsConfigurationContext._hierarchyDimensionReference_Key, new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setCheckNullInput(true);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_Dimension_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_Dimension_Description());

        facade.createSubType(ViewsConfigurationContext._hierarchyIsPopupMode_Key, new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsPopup_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsPopup_Description());

        facade.createSubType(ViewsConfigurationContext._hierarchyIsPruned_Key, new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsPruned_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsPruned_Description());

        facade.createSubType(ViewsConfigurationContext._hierarchyIsDisplayingOrphans_Key, new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsDisplayingOrphans_Description());

        facade.createSubType(ViewsConfigurationContext._hierarchyIsDisplayingRootNode_Key, new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_IsDisplayingRootNode_Description());

        // The root node label uses the Label class with the UILabel bean. handleCreateHierarchy
        // and handleModifyHierarchy only store it when the root node is displayed and the label
        // has a message.
        facade.createSubType(ViewsConfigurationContext._hierarchyRootNodeLabel_Key, Label.class);
        facade.setUIBean(UILabel.class.getName());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_RootNodeConfiguration_RootNodeLabel_Description());

        // The view picked for a default-view assignment is mandatory. Its choices come from the
        // nomenclature at _defaultViewPreferenceIdEnumeration_Path, which metaGet builds with
        // getDefaultViewPreferenceIdEnumeration.
        facade.createSubType(ViewsConfigurationContext._defaultViewPreferenceId_Key, new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.addFacetEnumOnNomenclaturePath(ViewsConfigurationContext._defaultViewPreferenceIdEnumeration_Path);
        facade.setLabel(UiMessages.get_UIViews_Favorite_ManageRecommendedViews_View());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_ManageDefaultViews_ViewInput());

        facade.createSubType(ViewsConfigurationContext._defaultViewPreferenceIdEnumeration_Key, TypeName
            .forNomenclature(SchemaTypeName.XS_STRING));
        facade.setIsCustomizable(false);

        // The profiles of a default-view assignment form a mandatory list with no upper bound.
        // metaSet keeps duplicates, and handleSetAsDefaultView removes them before saving.
        facade.createSubType(ViewsConfigurationContext._defaultViewProfiles_Key, new TypeString());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setMaxOccursAsUnbounded();
        facade.addFacetGenericOnEnumeration(ViewsProfileConstraintEnumeration.class.getName());
        facade.setLabel(UiMessages.get_UIViews_Favorite_ManageRecommendedViews_Profiles());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_ManageDefaultViews_ProfilesInput());

        // Unlike its neighbours, this field is not marked non-customizable and gets an explicit
        // access specification string. A null written through metaSet becomes false.
        facade.createSubType(ViewsConfigurationContext._hierarchyAllowIncompleteTernaryJointLink_key, new Type_boolean());
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_AllowIncompleteTernaryJointLinkDimension_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_AllowIncompleteTernaryJointLinkDimension_Description());
        facade.setValueAccessSpecString("RW:CC:RW");
        facade.setIsOptionalValue(true);

        facade.createSubType(ViewsConfigurationContext._hierarchyIsDetectingCycle_Key, new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsDetectingCycle_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsDetectingCycle_Description());

        // Leaf detection and children-count detection both declare a default of false in the
        // schema.
        facade.createSubType(ViewsConfigurationContext._hierarchyIsLeafDetection_Key, new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setDefaultValue(false);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsLeafDetection_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsLeafDetection_Description());

        facade.createSubType(ViewsConfigurationContext._hierarchyIsChildrenCountDetection_Key, new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setDefaultValue(false);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsChildrenCountDetection_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsChildrenCountDetection_Description());

        facade.createSubType(ViewsConfigurationContext._hierarchyIsDisplayingChildrenOfFilteredNodes_Key, new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsDisplayingChildrenOfFilteredNodes_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsDisplayingChildrenOfFilteredNodes_Description());

        facade.createSubType(ViewsConfigurationContext._hierarchyIsPruningRecursiveOrphanLeaves_Key, new Type_boolean());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(false);
        facade.setLabel(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsPruningRecursiveOrphanLeaves_Label());
        facade.setDescription(ManagerSchemaMessages.get_ViewsConfigurationContext_Hierarchy_IsPruningRecursiveOrphanLeaves_Description());

        // A complex sub-type instantiated as HriLevelSortStrategy and edited through
        // UIWidgetHriLevelSortStrategyFactory. metaGet returns the final levelSortStrategy member,
        // whose ordering path and sort criteria initDimensionConfiguration fills from the
        // dimension levels.
        facade.createComplexSubType(ViewsConfigurationContext._hierarchyLevelSortStrategy_Key);
        facade.setClassToInstantiate(HriLevelSortStrategy.class);
        facade.setWidgetFactory(UIWidgetHriLevelSortStrategyFactory.class.getName());
        facade.setLabel(UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy());
        facade.setDescription(UiMessages.get_UIViewsConfiguration_Sort());
        facade.setIsCustomizable(false);
        facade.setIsOptionalValue(true);
    }

    /*
     * metaSet / metaGet
     */

    @Override
    public final Object metaGet(AspectKey key) throws BasicAccessException {
        // Keys are matched by reference equality against the static AspectKey constants declared
        // below, so only those exact instances resolve. Any other key falls through to
        // propertyNotDefined. The view key is returned as formatted text, or null while no view is
        // loaded, and metaSet parses that text back with CustomViewKey.parse.
        if (key == ViewsConfigurationContext._viewKey_Key) {
            if (getViewKey() == null) {
                return null;
            }
            return getViewKey().format();
        } else if (key == ViewsConfigurationContext._viewPublication_Key) {
            return viewPublication;
        } else if (key == ViewsConfigurationContext._viewDocumentation_Key) {
            return documentation;
        } else if (key == ViewsConfigurationContext._initialQueryEnabled_Key) {
            return isInitialQueryEnabled();
        } else if (key == ViewsConfigurationContext._paginationLimit_Key) {
            return getPaginationLimit();
        } else if (key == ViewsConfigurationContext._toolbarTableTop_Key) {
            return getToolbarTableTop();
        } else if (key == ViewsConfigurationContext._toolbarTableRow_Key) {
            return getToolbarTableRow();
        } else if (key == ViewsConfigurationContext._allowGridEditing_Key) {
            return isAllowGridEditing();
        } else if (key == ViewsConfigurationContext._disableCreateAndDuplicateInGridEditing_Key) {
            return isDisableCreateAndDuplicateInGridEditing();
        } else if (key == ViewsConfigurationContext._toolbarHierarchyTop_Key) {
            return toolbarHierarchyTop;
        } else if (key == ViewsConfigurationContext._viewOwner_Key) {
            // The owner goes through getOwner, so reading the field also resolves and caches a
            // default owner when none has been set.
            return getOwner().format();
        } else if (key == ViewsConfigurationContext._viewReaders_Key) {
            // A null list and an empty list both read back as null, so the form never sees an
            // empty list. Each Profile is formatted to a string, which is the reverse of the
            // parsing done in metaSet.
            if (readers == null) {
                return null;
            }
            if (readers.isEmpty()) {
                return null;
            }
            List<String> readersList = new ArrayList<>(readers.size());
            for (Profile profile : readers) {
                readersList.add(profile.format());
            }
            return readersList;
        } else if (key == ViewsConfigurationContext._viewType_Key) {
            return viewType;
        } else if (key == ViewsConfigurationContext._viewGroup_Key) {
            return viewGroup;
        } else if (key == ViewsConfigurationContext._viewGroupEnumeration_Key) {
            // The group enumeration is rebuilt from the dataset's views on every read and is never
            // cached.
            return getViewsGroupEnumeration();
        } else if (key == ViewsConfigurationContext._sortCriteria_Key) {
            // The form reads the formatted string, not the RequestSortCriteria object. metaSet and
            // extractViewConfigurationFromContext always update both, so they describe the same
            // criteria.
            return sortCriteriaFormated;
        } else if (key == ViewsConfigurationContext._usingDataModelOrdering_Key) {
            return usingDataModelOrdering;
        } else if (key == ViewsConfigurationContext._hierarchyDimensionReference_Key) {
            return hierarchyDimensionReference;
        } else if (key == ViewsConfigurationContext._hierarchyIsPopupMode_Key) {
            return isPopupMode;
        } else if (key == ViewsConfigurationContext._hierarchyIsPruned_Key) {
            return isPruned;
        } else if (key == ViewsConfigurationContext._hierarchyIsDisplayingOrphans_Key) {
            return isDisplayingOrphans;
        } else if (key == ViewsConfigurationContext._hierarchyIsDisplayingRootNode_Key) {
            return isDisplayingRootNode;
        } else if (key == ViewsConfigurationContext._hierarchyRootNodeLabel_Key) {
            return rootNodeLabel;
        } else if (key == ViewsConfigurationContext._hierarchyAllowIncompleteTernaryJointLink_key) {
            return isIncompleteTernaryJointLink;
        } else if (key == ViewsConfigurationContext._hierarchyIsDetectingCycle_Key) {
            return isDetectingCycle;
        } else if (key == ViewsConfigurationContext._hierarchyIsLeafDetection_Key) {
            return isLeafDetection;
        } else if (key == ViewsConfigurationContext._hierarchyIsChildrenCountDetection_Key) {
            return isChildrenCountDetection;
        } else if (key == ViewsConfigurationContext._hierarchyIsDisplayingChildrenOfFilteredNodes_Key) {
            return isDisplayingChildrenOfFilteredNodes;
        } else if (key == ViewsConfigurationContext._hierarchyIsPruningRecursiveOrphanLeaves_Key) {
            return isPruningRecursiveOrphanLeaves;
        } else if (key == ViewsConfigurationContext._defaultViewProfiles_Key) {
            return defaultViewProfiles;
        } else if (key == ViewsConfigurationContext._defaultViewPreferenceId_Key) {
            return defaultViewPreferenceId;
        } else if (key == ViewsConfigurationContext._defaultViewPreferenceIdEnumeration_Key) {
            return getDefaultViewPreferenceIdEnumeration();
        } else if (key == ViewsConfigurationContext._hierarchyLevelSortStrategy_Key) {
            return levelSortStrategy;
        }
        throw BasicAccessException.propertyNotDefined(key, this);
    }

    /**
     * Resolves the owner lazily. On first use with no owner set, it asks DirectoryHandlerBridge
     * for the session's default owner, using the owning-adaptation profile list context. It keeps
     * the result so later reads return the same profile.
     */
    private Profile getOwner() {
        if (owner == null) {

            owner = DirectoryHandlerBridge.getDefaultOwner(parentContext.getSession(),
                ProfileListContextBridge.getForOwningAdaptation());
        }
        return owner;
    }

    /**
     * Counterpart of metaGet, again matching keys by reference equality. Some branches ignore null
     * or unusable input and keep the current value: view key, documentation, owner and data-model
     * ordering. Others clear the value. The two enumeration keys are rejected as not writable, and
     * any other key fails as not defined.
     */
    @Override
    public final void metaSet(AspectKey key, Object newValue) {

        if (key == ViewsConfigurationContext._viewKey_Key) {
            if (newValue != null) {
                // A null view key is ignored so that a loaded view keeps its identity. A non-null
                // string is parsed into a CustomViewKey.
                viewKey = CustomViewKey.parse((String) newValue);
            }
            return;
        } else if (key == ViewsConfigurationContext._viewPublication_Key) {
            viewPublication = (String) newValue;
            return;
        } else if (key == ViewsConfigurationContext._viewDocumentation_Key) {
            // Only LabelDescription instances are accepted. Null or any other type leaves the
            // current documentation unchanged, so this path cannot clear it.
            if (LabelDescription.class.isInstance(newValue)) {
                documentation = (LabelDescription) newValue;
            }
            return;
        } else if (key == ViewsConfigurationContext._initialQueryEnabled_Key) {
            // The Boolean is unboxed into the primitive setter, so a null value would fail here.
            // The schema declares this field mandatory with a default of TRUE.
            setInitialQueryEnabled((Boolean) newValue);
            return;
        } else if (key == ViewsConfigurationContext._paginationLimit_Key) {
            setPaginationLimit((Integer) newValue);
            return;
        } else if (key == ViewsConfigurationContext._toolbarTableTop_Key) {
            setToolbarTableTop((String) newValue);
            return;
        } else if (key == ViewsConfigurationContext._toolbarTableRow_Key) {
            setToolbarTableRow((String) newValue);
            return;
        } else if (key == ViewsConfigurationContext._allowGridEditing_Key) {
            setAllowGridEditing((Boolean) newValue);
            return;
        } else if (key == ViewsConfigurationContext._disableCreateAndDuplicateInGridEditing_Key) {
            setDisableCreateAndDuplicateInGridEditing((Boolean) newValue);
            return;
        } else if (key == ViewsConfigurationContext._toolbarHierarchyTop_Key) {
            toolbarHierarchyTop = (String) newValue;
            return;
        } else if (key == ViewsConfigurationContext._viewOwner_Key) {
            // A null, empty or whitespace-only owner is ignored, and the previous or lazily
            // resolved owner stays.
            if (newValue != null && newValue.toString().trim().length() > 0) {
                this.owner = Profile.parse((String) newValue);
            }
            return;
        } else if (key == ViewsConfigurationContext._viewReaders_Key) {
            // Null or empty input clears readers to null. Each string is parsed on its own, and
            // one that Profile.parse rejects with IllegalArgumentException is dropped silently.
            // For example, a list of one valid and one malformed profile keeps a single reader.
            if (newValue == null) {
                readers = null;
                return;
            }
            @SuppressWarnings("unchecked")
            List<String> newValueList = (List<String>) newValue;
            if (newValueList.isEmpty()) {
                readers = null;
            } else {
                readers = new ArrayList<>(newValueList.size());
                for (String profile : newValueList) {
                    try {
                        Profile newProfile = Profile.parse(profile);
                        readers.add(newProfile);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }
            return;
        } else if (key == ViewsConfigurationContext._viewType_Key) {
            viewType = (String) newValue;
            return;
        } else if (key == ViewsConfigurationContext._viewGroup_Key) {
            viewGroup = (String) newValue;
            return;
        } else if (key == ViewsConfigurationContext._sortCriteria_Key) {
            sortCriteriaFormated = (String) newValue;
            // The raw string and the parsed criteria are updated together so that metaGet and the
            // save handlers agree.
            sortCriteria = UIRequestSortCriteriaHelper.parseSortCriteria(sortCriteriaFormated);
            return;
        } else if (key == ViewsConfigurationContext._usingDataModelOrdering_Key) {
            // A null is ignored, so data-model ordering keeps its last value instead of being
            // cleared.
            if (newValue != null) {
                usingDataModelOrdering = (Boolean) newValue;
            }
            return;
        } else if (key == ViewsConfigurationContext._hierarchyDimensionReference_Key) {
            // Goes through setDimensionReference, which ignores empty or case-insensitively equal
            // references and otherwise rebuilds all level configurations.
            setDimensionReference((String) newValue);
            return;
        } else if (key == ViewsConfigurationContext._hierarchyIsPopupMode_Key) {
            isPopupMode = (Boolean) newValue;
            return;
        } else if (key == ViewsConfigurationContext._hierarchyIsPruned_Key) {
            isPruned = (Boolean) newValue;
            return;
        } else if (key == ViewsConfigurationContext._hierarchyIsDisplayingOrphans_Key) {
            isDisplayingOrphans = (Boolean) newValue;
            return;
        } else if (key == ViewsConfigurationContext._hierarchyIsDisplayingRootNode_Key) {
            isDisplayingRootNode = (Boolean) newValue;
            return;
        } else if (key == ViewsConfigurationContext._hierarchyAllowIncompleteTernaryJointLink_key) {
            // The field is optional, so null maps to false instead of failing at unboxing.
            if (newValue == null) {
                isIncompleteTernaryJointLink = false;
                return;
            }
            isIncompleteTernaryJointLink = (Boolean) newValue;
            return;
        } else if (key == ViewsConfigurationContext._hierarchyIsDetectingCycle_Key) {
            isDetectingCycle = (Boolean) newValue;
            return;
        } else if (key == ViewsConfigurationContext._hierarchyIsLeafDetection_Key) {
            isLeafDetection = (Boolean) newValue;
            return;
        } else if (key == ViewsConfigurationContext._hierarchyIsChildrenCountDetection_Key) {
            isChildrenCountDetection = (Boolean) newValue;
            return;
        } else if (key == ViewsConfigurationContext._hierarchyIsDisplayingChildrenOfFilteredNodes_Key) {
            isDisplayingChildrenOfFilteredNodes = (Boolean) newValue;
            return;
        } else if (key == ViewsConfigurationContext._hierarchyIsPruningRecursiveOrphanLeaves_Key) {
            isPruningRecursiveOrphanLeaves = (Boolean) newValue;
            return;
        } else if (key == ViewsConfigurationContext._hierarchyRootNodeLabel_Key) {
            rootNodeLabel = (Label) newValue;
            return;
        } else if (key == ViewsConfigurationContext._defaultViewPreferenceId_Key) {
            defaultViewPreferenceId = (String) newValue;
            return;
        } else if (key == ViewsConfigurationContext._viewGroupEnumeration_Key) {
            // Both enumeration keys are computed in metaGet from current data, so writing to them
            // is refused.
            throw BasicAccessException.propertyNotWritable(key, this);
        } else if (key == ViewsConfigurationContext._defaultViewPreferenceIdEnumeration_Key) {
            throw BasicAccessException.propertyNotWritable(key, this);
        } else if (key == ViewsConfigurationContext._defaultViewProfiles_Key) {
            // Null or an empty list stores null. Otherwise the list is copied, duplicates
            // included, and is not parsed into Profile objects.
            if (newValue == null) {
                defaultViewProfiles = null;
                return;
            }
            @SuppressWarnings("unchecked")
            List<String> newValueList = (List<String>) newValue;
            if (newValueList.isEmpty()) {
                defaultViewProfiles = null;
            } else {
                defaultViewProfiles = new ArrayList<>(newValueList);
            }
            return;
        }
        throw BasicAccessException.propertyNotDefined(key, this);
    }

    /**
     * Has no hierarchy facade, so the new dimension is resolved from the table at the selected
     * node path through getCurrentHierarchyDimension.
     */
    private void setDimensionReference(String newValue) {
        setDimensionReference(newValue, null);
    }

    /**
     * Ignores empty references and references equal to the current one apart from case. For
     * example, "Dim" over a stored "dim" changes nothing and keeps the level configurations. A
     * real change resets the selected level and rebuilds hierarchyLevelsConf from the new
     * dimension.
     */
    private void setDimensionReference(String newDimension, HierarchyFacade h) {

        if (StringUtils.isEmpty(newDimension)) {
            return;
        }
        if (newDimension.equalsIgnoreCase(hierarchyDimensionReference)) {
            return;
        }
        // The reference is stored before the rebuild because getCurrentHierarchyDimension reads
        // it. Clearing currentLevelReference makes getCurrentLevel start again from the
        // dimension's target level.
        hierarchyDimensionReference = newDimension;
        currentLevelReference = null;

        if (h == null) {
            initDimensionConfiguration(getCurrentHierarchyDimension());
        } else {
            initDimensionConfiguration(h.getConfiguration().getDimension().getTargetLevel());
        }
    }

    /**
     * Runs two checks in order: the target table must be reachable, then the session must hold the
     * create-views permission. Each failure adds an error message to aContext and returns false.
     */
    public final boolean checkCreateViewIsAllowed(ExpressionContext aContext) {
        if (!checkTableExists(aContext)) {
            return false;
        }
        if (!getViewsPermissions().getPermissionToCreateViews().isEnabled()) {
            aContext.addErrorMessage(UowPrinterMessages.get_AddErrorOperationNotAllowed());
            return false;
        }
        return true;
    }

    private boolean checkTableExists(ExpressionContext aContext) {

        AdaptationTable targetTable = getTargetTable();
        if (targetTable == null) {
            aContext.addErrorMessage(UiMessages.get_UIViews_Error_TableUnreachable(""));
            return false;
        }
        return true;
    }

    /**
     * Dispatches on hasDimension, which is true only for the "hierarchy" view type.
     * "tabularSimple" and "tabularMultitable" both go through the tabular creation path.
     */
    public final boolean handleCreateView(ExpressionContext aContext) {

        if (!checkCreateViewIsAllowed(aContext)) {
            return false;
        }
        if (hasDimension()) {
            return handleCreateHierarchy(aContext);
        } else {
            return handleCreateTabularView(aContext);
        }
    }

    /**
     * Builds the permission object on each call from the current target table and session, so it
     * follows any change of table in the parent context.
     */
    private ViewsPermissionsForSession getViewsPermissions() {
        return ViewsPermissions.forSession(getTargetTable(), getParentContext().getSession());
    }

    /**
     * Builds a new tabular view definition from this context's fields and saves it. Publication,
     * filter predicate and column checks come before the save, and each one can stop the method
     * with an error message and false.
     */
    private boolean handleCreateTabularView(ExpressionContext aContext) {

        // Note: We already checked ViewsPermissions in handleCreateView
        boolean filterNeedsPrevalidate = extractViewConfigurationFromContext(aContext);
        TableViewFactory tableViewFactory = getParentContext().getTableViewFactory();

        TabularViewOnSingleTableDefinition aView =
            tableViewFactory.getTabularViewOnSingleTableDefinitionForCreate(aContext.getSession());
        // The publish permission is only needed when a publication name is given. An empty name
        // skips both the check and the setter.
        if (!StringUtils.isEmpty(viewPublication)) {
            if (!isPublishViewsAllowed(aContext)) {
                return false;
            }
            aView.setPublicationName(viewPublication);
        }
        aView.setSchemaKey(getParentContext().getCurrentSchemaOrNull().getCanonicalUniqueName());
        aView.setOwner(owner);
        aView.setTablePath(getTargetTable().getTablePath());
        aView.setActivity(getParentContext().getActivity());
        aView.setViewGroup(viewGroup);
        aView.setReaders(readers);
        XPsSpec rootPredicate = null;

        PredicateEditorContext predicateEditorContext = getParentContext().getPredicateEditorContext();

        // Without the column component no predicate is taken here; a custom view filter UI
        // supplies its prevalidated predicate below.
        if (filterNeedsPrevalidate) {
            // get filter from advanced mode
            rootPredicate = predicateEditorContext.getCurrentPredicate();
        }
        // When a custom view filter UI exists, its prevalidated predicate is assigned last, so it
        // overrides the predicate taken from the advanced editor.
        if (uiSsfForCustomView != null) {
            rootPredicate = uiSsfForCustomView.prevalidateFilter(_rulePackageBridge.getUIBuilder(aContext));
        }
        // A malformed XPath predicate reports its own user message, and any other failure reports
        // the generic prefilter message. Both stop before the view is saved.
        try {
            aView.setPredicateSpec(rootPredicate);
        } catch (MalformedXPathPredicateException e) {
            aContext.addErrorMessage(e.getUserMessage());
            return false;
        } catch (Exception e) {
            aContext.addErrorMessage(RulesMessages.get_Table_Prefilter_Malformed());
            return false;
        }

        aView.setDocumentation(documentation);

        // At least one column is required. The check comes after the predicate, so a bad filter is
        // reported before an empty column list.
        if (tableFieldsPath == null || tableFieldsPath.isEmpty()) {
            aContext.addErrorMessage(RulesMessages.get_UIViews_Error_TableColumsToDisplayAtLeastOne());
            return false;
        }
        aView.setTableFieldsPath(tableFieldsPath);
        aView.setUsingDataModelOrdering(usingDataModelOrdering);
        aView.setFixedColumns(fixedColumns);
        aView.setRequestSortCriteria(sortCriteria);
        aView.setInitialQueryEnabled(isInitialQueryEnabled());
        aView.setPaginationLimit(getPaginationLimit());
        aView.setToolbarTableRow(getToolbarTableRow());
        aView.setToolbarTableTop(getToolbarTableTop());
        aView.setAllowGridEditing(isAllowGridEditing());
        aView.setDisableCreateAndDuplicateInGridEditing(isDisableCreateAndDuplicateInGridEditing());
        // The save reports its problems into aContext. viewKey takes the saved definition's
        // perspective key whatever the outcome, and the result is whether any error was recorded.
        tableViewFactory.saveTableView(aView, aContext);
        viewKey = aView.getPerspectiveKey();

        return !aContext.hasErrors();
    }

    /**
     * Builds and saves a new hierarchy definition. Publication is checked as for tabular views,
     * the display flags and HSpecifics come from the fields, and the hierarchy expression is taken
     * from the current dimension.
     */
    private boolean handleCreateHierarchy(ExpressionContext aContext) {

        // Note: We already checked ViewsPermissions in handleCreateView
        AdaptationTable targetTable = getTargetTable();
        HierarchyDefinition aHierarchyDefinition =
            getParentContext().getTableViewFactory().getHierarchyDefinitionForCreate(aContext.getSession());
        if (!StringUtils.isEmpty(viewPublication)) {
            if (!isPublishViewsAllowed(aContext)) {
                return false;
            }
            aHierarchyDefinition.setPublicationName(viewPublication);
        }
        aHierarchyDefinition.setSchemaKey(getParentContext().getCurrentSchemaOrNull().getCanonicalUniqueName());
        aHierarchyDefinition.setOwner(owner);
        aHierarchyDefinition.setTablePath(targetTable.getTablePath());
        aHierarchyDefinition.setViewGroup(viewGroup);
        aHierarchyDefinition.setActivity(getParentContext().getActivity());
        aHierarchyDefinition.setReaders(readers);
        aHierarchyDefinition.setPopupMode(isPopupMode);
        aHierarchyDefinition.setPruned(isPruned);
        aHierarchyDefinition.setDisplayingOrphans(isDisplayingOrphans);
        aHierarchyDefinition.setSpecifics(
                                          new HSpecifics(isDisplayingChildrenOfFilteredNodes, isPruningRecursiveOrphanLeaves,
                                                  isDetectingCycle, isIncompleteTernaryJointLink, isLeafDetection,
                                                  isChildrenCountDetection));
        aHierarchyDefinition.setDisplayRootNode(isDisplayingRootNode);
        // The root node label is kept only when the root node is displayed and the label has a
        // message. In every other case the stored label is cleared to null.
        if (isDisplayingRootNode && rootNodeLabel != null && rootNodeLabel.getLabelAsUserMessage() != null) {
            aHierarchyDefinition.setRootNodeLabel(rootNodeLabel);
        } else {
            aHierarchyDefinition.setRootNodeLabel(null);
        }
        aHierarchyDefinition.setPresentationMode(ViewsTypeEnumeration.getPresentationModeForType(viewType));
        DimensionLevel dimension = getCurrentHierarchyDimension();
        DimensionLevel aLevel = dimension;
        // The level labels, sort settings and filters are pushed onto the dimension levels before
        // getDimensionLevelXMLExpression is read, so the saved expression is taken after they are
        // applied. aLevel and dimension refer to the same object.
        setHierarchyLevelFilter(aLevel, aContext);

        String dimensionExpression = dimension.getDimensionLevelXMLExpression();
        aHierarchyDefinition.setHierarchyExpression(dimensionExpression);

        aHierarchyDefinition.setDocumentation(documentation);
        aHierarchyDefinition.setToolbarHierarchyTop(toolbarHierarchyTop);

        // Unlike the tabular path, viewKey is only updated when the save records no errors.
        parentContext.getTableViewFactory().saveTableView(aHierarchyDefinition, aContext);
        if (aContext.hasErrors()) {
            return false;
        }
        viewKey = aHierarchyDefinition.getPerspectiveKey();
        return true;
    }

    /**
     * Creates an assignment from defaultViewPreferenceId. A string that CustomViewKey.parse cannot
     * read is used as the view id. The default key saves a null perspective id. Any other parsable
     * key saves nothing. The form state is cleared only when no error was added.
     */
    public final void handleAddNewAssignment(ActionContext aContext, ManagerContext managerContext) {
        if (StringUtils.isEmpty(defaultViewPreferenceId)) {
            return;
        }
        CustomViewKey perspectiveKey = CustomViewKey.parse(defaultViewPreferenceId);
        if (perspectiveKey == null) {
            handleSetAsDefaultView(defaultViewPreferenceId, null, defaultViewProfiles, false, aContext);
        } else if (perspectiveKey.isDefault()) {
            handleSetAsDefaultView(null, null, defaultViewProfiles, false, aContext);
        }
        if (aContext.hasErrors()) {
            return;
        }
        resetManageDefaultViewsContext();
    }

    /**
     * The view id to delete comes from an optional request parameter and not from the form state.
     * A missing or empty id does nothing.
     */
    public final void handleDeleteAssignment(ActionContext aContext, ManagerContext managerContext) {
        String defaultViewIdToDelete =
            aContext.getOptionalRequestParameterValue(MainParameterNames.ajaxDefaultViewManager_Order_viewId);
        if (StringUtils.isEmpty(defaultViewIdToDelete)) {
            return;
        }
        ViewsContext viewsContext = managerContext.getTableManagerContext().getViewsContext();
        viewsContext.handleDeleteDefaultView(defaultViewIdToDelete, aContext);
    }

    /**
     * Needs defaultViewId, which prepareDefaultViewForm sets, and an existing preference with that
     * id. Otherwise it returns quietly. The choice between a view id, the default key and no save
     * follows handleAddNewAssignment, but with the update flag set.
     */
    public void handleEditAssignment(ActionContext aContext, ManagerContext managerContext) {
        if (StringUtils.isEmpty(defaultViewId)) {
            return;
        }
        TableViewPreference pref =
            managerContext.getTableViewPreferenceFactory().getTableViewPreferenceForRead(defaultViewId);
        if (pref == null) {
            return;
        }
        CustomViewKey perspectiveKey = CustomViewKey.parse(defaultViewPreferenceId);
        if (perspectiveKey == null) {
            handleSetAsDefaultView(defaultViewPreferenceId, pref, defaultViewProfiles, true, aContext);
        } else if (perspectiveKey.isDefault()) {
            handleSetAsDefaultView(null, pref, defaultViewProfiles, true, aContext);
        }
        if (aContext.hasErrors()) {
            return;
        }
        resetManageDefaultViewsContext();
    }

    /**
     * Saves a default-view preference. Profiles are de-duplicated in first-seen order, so [a, b,
     * a] becomes [a, b]. An update switches the given preference to update mode and changes only
     * its view and profiles. A creation builds a new record with a random id and the current
     * schema, dataset, table and activity. In both cases a success message is added only when the
     * save leaves no error.
     */
    private void handleSetAsDefaultView(String viewPK, TableViewPreference defaultView, List<String> profiles,
        boolean isForUpdate, ExpressionContext context) {

        ManagerContext managerContext = getParentContext();
        TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        TableViewPreference pref = defaultView;
        List<String> cleanedProfiles = new ArrayList<>();
        if (profiles != null) {
            for (String profile : profiles) {
                if (!cleanedProfiles.contains(profile)) {
                    cleanedProfiles.add(profile);
                }
            }
        }
        if (isForUpdate) {
            defaultView.mdpAdapter().switchToUpdate(context.getSession());
            defaultView.setPerspectiveId(viewPK);
            defaultView.setProfilesList(cleanedProfiles);
        } else {
            DstDataset adaptationTree = managerContext.getAdaptationTree();
            pref = managerContext.getTableViewPreferenceFactory().getTableViewPreferenceForCreate(managerContext.getSession());
            pref.setId(UUID.createWithRandomRepositoryId().format());
            pref.setPerspectiveId(viewPK);
            pref.setSchemaKey(managerContext.getCurrentSchemaOrNull().getCanonicalUniqueName());
            pref.setDataSetReference(adaptationTree.getAdaptation().getAdaptationName().getStringName());
            pref.setTablePath(tableManagerContext.getTableNode().getPathInAdaptation().format());
            pref.setActivity(managerContext.getActivity());
            // The new preference is placed after the last known one: a maximum order of 3 gives 4.
            // resetManageDefaultViewsContext sets the maximum back to 0, so the first assignment
            // gets 1 unless setDefaultViewsMaxOrder was called.
            Integer maxOrder = managerContext.getViewsConfigurationContext().getDefaultViewsMaxOrder();
            pref.setOrder(maxOrder.intValue() + 1);
            pref.setProfilesList(cleanedProfiles);
        }
        managerContext.getTableViewPreferenceFactory().saveTableViewPreference(pref, context);
        if (!context.hasErrors()) {
            context.addInfoMessage(UiMessages.get_UITableEditor_View_SetAsDefaultView_Success());
        }
    }

    /**
     * Applies the form state to an existing tabular view in update mode. The caller has already
     * checked the view's edit permission.
     */
    private boolean handleModifyTabularView(ConditionContext aContext, TabularViewOnSingleTableDefinition existingView) {

        // Note: We already checked ViewsPermissions in handleModifyCustomViews
        boolean filterNeedsPrevalidation = extractViewConfigurationFromContext(aContext);
        existingView.mdpAdapter().switchToUpdate(aContext.getSession());
        String existingPublicationName = existingView.getPublicationName();
        // The publish permission is checked only when the publication name changes, and clearing
        // an existing name counts as a change.
        if (!Objects.equals(existingPublicationName, viewPublication)) {
            if (!isPublishViewsAllowed(aContext)) {
                return false;
            }
            existingView.setPublicationName(viewPublication);
        }
        existingView.setViewGroup(viewGroup);
        existingView.setActivity(getParentContext().getActivity());
        existingView.setReaders(readers);
        existingView.setOwner(owner);
        existingView.setUsingDataModelOrdering(usingDataModelOrdering);
        existingView.setFixedColumns(fixedColumns);
        // The schema key is filled only when the stored view has none, so an existing key is never
        // replaced.
        if (existingView.getSchemaKey() == null) {
            existingView.setSchemaKey(getParentContext().getCurrentSchemaOrNull().getCanonicalUniqueName());
        }

        existingView.setDocumentation(documentation);
        XPsSpec rootPredicate;
        // When request parameters were read, the filter UI is prevalidated against the submitted
        // input. Otherwise the predicate already held by its simple context is used.
        if (filterNeedsPrevalidation) {
            rootPredicate = uiSsfForCustomView.prevalidateFilter(_rulePackageBridge.getUIBuilder(aContext));
        } else {
            rootPredicate = uiSsfForCustomView.getSimpleContext().getPredicate();
        }

        try {
            existingView.setPredicateSpec(rootPredicate);
        } catch (MalformedXPathPredicateException e) {
            aContext.addErrorMessage(e.getUserMessage());
            return false;
        } catch (Exception e) {
            aContext.addErrorMessage(RulesMessages.get_Table_Prefilter_Malformed());
            return false;
        }

        // Columns are replaced only when some were extracted. An empty list is an error only when
        // the request came from the table configuration component. Without that component the
        // stored columns stay.
        if (tableFieldsPath != null && !tableFieldsPath.isEmpty()) {
            existingView.setTableFieldsPath(tableFieldsPath);
        } else {
            String tableConfigurationComponentId =
                aContext.getOptionalRequestParameterValue(MainParameterNames.tableConfigurationBeanId.getName());

            if (tableConfigurationComponentId != null) {
                aContext.addErrorMessage(RulesMessages.get_UIViews_Error_TableColumsToDisplayAtLeastOne());
                return false;
            }
        }
        // A null sort criteria leaves the stored sort unchanged.
        if (sortCriteria != null) {
            existingView.setRequestSortCriteria(sortCriteria);
        }
        existingView.setInitialQueryEnabled(isInitialQueryEnabled());
        existingView.setPaginationLimit(getPaginationLimit());
        existingView.setToolbarTableRow(getToolbarTableRow());
        existingView.setToolbarTableTop(getToolbarTableTop());
        existingView.setAllowGridEditing(isAllowGridEditing());
        existingView.setDisableCreateAndDuplicateInGridEditing(isDisableCreateAndDuplicateInGridEditing());
        parentContext.getTableViewFactory().saveTableView(existingView, aContext);
        if (aContext.hasErrors()) {
            return false;
        }
        // Marks the view as modified so that refreshViewIfNeeded reloads it in the views context.
        hasBeenModified = true;
        return true;
    }

    /**
     * @return true if the view filter needs to be prevalidated
     */
    public boolean extractViewConfigurationFromContext(ExpressionContext aContext) {
        // Reads the table configuration component's parameters. Their names are the component's
        // CSS constants followed by "_" and the bean id, so a bean id of "7" turns
        // CSS_DUAL_LIST_ODF_COLUMNS into that constant plus "_7". With no bean id it returns false
        // and changes nothing. Otherwise it returns true.
        String beanId = aContext.getOptionalRequestParameterValue(MainParameterNames.tableConfigurationBeanId.getName());

        if (StringUtils.isEmpty(beanId)) {
            return false;
        }
        String componentIdSuffix = "_" + beanId;
        String odfColumnsParamName = UITableConfigurationComponentBean.CSS_DUAL_LIST_ODF_COLUMNS + componentIdSuffix;
        String fixedColumnsParamName = UITableConfigurationComponentBean.CSS_HIDDEN_FIXED_COLUMNS + componentIdSuffix;
        String sortColumnsParamName = UITableConfigurationComponentBean.CSS_DUAL_LIST_SORT_COLUMNS + componentIdSuffix;
        String usingDataModelOrderingParamName =
            UITableConfigurationComponentBean.CSS_USING_DATAMODEL_ORDERING + componentIdSuffix;
        String usingDataModelOrderingString = aContext.getOptionalRequestParameterValue(usingDataModelOrderingParamName);
        // The ordering option is treated as a checkbox: any value, even an empty one, means true,
        // and only an absent parameter means false.
        boolean booleanValue = usingDataModelOrderingString != null;
        usingDataModelOrdering = booleanValue;
        String[] fixedColumns = aContext.getOptionalRequestParameterValues(fixedColumnsParamName);
        String[] odfColumns = aContext.getOptionalRequestParameterValues(odfColumnsParamName);
        String[] sortedColumns = aContext.getOptionalRequestParameterValues(sortColumnsParamName);
        // The submitted sort columns are first formatted into one criteria string and then parsed,
        // so the string form and the object form always match.
        sortCriteriaFormated = UIRequestSortCriteriaHelper.formatSortCriterionStringsArrayToSortCriteriaString(sortedColumns);
        sortCriteria = UIRequestSortCriteriaHelper.parseSortCriteria(sortCriteriaFormated);

        // Both lists are cleared before refilling, so a request without columns leaves the view
        // with no columns and no fixed columns.
        tableFieldsPath.clear();
        if (this.fixedColumns == null) {
            this.fixedColumns = new ArrayList<>();
        } else {
            this.fixedColumns.clear();
        }
        if (odfColumns != null && odfColumns.length > 0) {

            for (int i = 0; i < odfColumns.length; i++) {
                tableFieldsPath.add(odfColumns[i]);
            }
            // The local fixedColumns array hides the field, hence "this." on the list. Fixed
            // columns are kept only when data-model ordering is off and at least one column was
            // submitted.
            if (fixedColumns != null && !usingDataModelOrdering) {

                for (int i = 0; i < fixedColumns.length; i++) {
                    this.fixedColumns.add(fixedColumns[i]);
                }
            }
        }
        return true;
    }

    /**
     * Saves the edited settings of the current hierarchy level: labels per locale, sort strategy,
     * the level filter and the filter on the parent's link table. It does nothing unless the view
     * type is "hierarchy".
     */
    public final void handleSaveLevelConfiguration(ExpressionContext context) {
        if (!isHierarchy()) {
            return;
        }
        // The locales are ordered by a LocaleComparator built from the request's current locale.
        List<Locale> locales =
            DisplayPolicyHelper.getAllLocalesForModuleAndSession(getParentContext().getHead().getSchema().getModule(),
                new LocaleComparator(context.getCurrentLocale()));
        DimensionLevel currentLevel = getCurrentLevel();
        UIHriDimensionLevelConfigurationSpec levelConfiguration = getLevelConfiguration(currentLevel);

        // In hierarchy presentation each label comes from a request parameter named after the
        // locale's string form. Hidden nodes are stripped from it. If rendering fails, the error
        // is reported and the raw expression is stored anyway. Other presentations build one label
        // from the selected columns and store it for every locale.
        if (getViewPresentationMode().isHierarchy()) {
            Iterator<Locale> iterator = locales.iterator();
            while (iterator.hasNext()) {
                Locale aLocale = iterator.next();
                String labelExpressionForLocale = context.getOptionalRequestParameterValue(aLocale.toString());
                if (!StringUtils.isEmpty(labelExpressionForLocale)) {
                    String anExpression = labelExpressionForLocale;
                    try {
                        UILabelRendererExpression renderer = new UILabelRendererExpression(false, labelExpressionForLocale);
                        anExpression = renderer.removeHiddenNodeInViewsFromExpressionIfAny(currentLevel);
                    } catch (LabelRendererException e) {
                        context.addErrorMessage(e.getUserMessage());
                    }
                    levelConfiguration.setLevelLabelExpressionForLocale(anExpression, aLocale);
                }
            }
        } else {
            String labelConfForSelectedColumns = getLevelLabelConfFromSelectedColumns();
            Iterator<Locale> iterator = locales.iterator();
            while (iterator.hasNext()) {
                Locale aLocale = iterator.next();
                levelConfiguration.setLevelLabelExpressionForLocale(labelConfForSelectedColumns, aLocale);
            }
        }

        String sortStrategy = context.getOptionalRequestParameterValue(MainParameterNames.hierarchy_levelsConfiguration_sortStrategy);
        String orderingField =
            context.getOptionalRequestParameterValue(MainParameterNames.hierarchy_levelsConfiguration_orderingField.getName());
        String formatedCriteria =
            context.getOptionalRequestParameterValue(MainParameterNames.hierarchy_levelsConfiguration_sortField.getName());
        // Both sort settings are cleared first, so only the strategy chosen in this request
        // survives.
        levelConfiguration.setOrderingNodePath(null);
        levelConfiguration.setSortCriteria(null);
        // The ordering strategy needs a non-empty field that is not the enumeration's null code
        // and that DimensionLevelConfigurationHelper accepts for this level. An invalid path
        // leaves ordering unset.
        if (HRI_SORT_STRATEGY_ORDERING.equals(sortStrategy)
                && StringUtils.isNotEmpty(orderingField) && !UIEnumerationBasedBridge.getCodeForNull().equals(orderingField)) {
            Path orderingFieldPath = Path.parse(orderingField);
            if (DimensionLevelConfigurationHelper.isOrderingFieldPathValid(orderingFieldPath, currentLevel)) {
                levelConfiguration.setOrderingNodePath(orderingFieldPath);
            }
        }
        if (HRI_SORT_STRATEGY_SORT.equals(sortStrategy) && StringUtils.isNotEmpty(formatedCriteria)) {
            RequestSortCriteria levelSortCriteria = UIRequestSortCriteriaHelper.parseSortCriteria(formatedCriteria);
            levelConfiguration.setSortCriteria(levelSortCriteria);
        }

        UITableFilter currentUi = getUiSsfForHierarchyLevel((TNode) currentLevel.getTable().getTableNode(), currentLevel);
        XPsSpec rootPredicate = ((UISimpleSearchFilter) currentUi).prevalidateFilter(_rulePackageBridge.getUIBuilder(context));
        if (rootPredicate != null) {
            // An atomic predicate, or a logical block with children, is stored. An empty logical
            // block counts as no filter and stores null.
            if (rootPredicate.isAtomic() || !rootPredicate.getChildren().isEmpty()) {
                levelConfiguration.setPredicateSpec((XPsPredicateSpec) rootPredicate);
            } else {
                levelConfiguration.setPredicateSpec(null);
            }
        } else {
            levelConfiguration.setPredicateSpec(null);
        }

        // The parent level's link table carries a separate joint filter. It is handled only when
        // the parent is not the root and has a link table.
        DimensionLevel level = currentLevel.getParent();
        if (!level.isRoot() && level.getLinkTableIfAny() != null) {
            TNode tableNode = (TNode) level.getLinkTableIfAny().getTableNode();
            UISimpleSearchFilter currentUiSSForJointTableLink = getUiSsfForHierarchyLevel(tableNode, level);
            if (currentUiSSForJointTableLink == null) {
                // When no filter UI is registered for the link table, a new one is created. It is
                // registered right after prevalidation so the next call finds it.
                currentUiSSForJointTableLink = getNewUiSsfForHierarchyLevel();
            }
            XPsSpec rootJointPredicate =
                currentUiSSForJointTableLink.prevalidateFilter(_rulePackageBridge.getUIBuilder(context));
            if (rootJointPredicate != null) {
                if (rootJointPredicate.isAtomic() || !rootJointPredicate.getChildren().isEmpty()) {
                    levelConfiguration.setJointPredicateSpec((XPsPredicateSpec) rootJointPredicate);
                } else {
                    levelConfiguration.setJointPredicateSpec(null);
                }
            } else {
                levelConfiguration.setJointPredicateSpec(null);
            }
            registerUiSsfForHriDimensionLevel(currentUiSSForJointTableLink, tableNode, level);
            hierarchyLevelsConf.put(currentLevel.getReference(), levelConfiguration);
            registerUiSsfForHriDimensionLevel((UISimpleSearchFilter) currentUi, currentLevel.getTableSchemaNode(), currentLevel);
        }
    }

    /**
     * Builds a label expression from the selected columns, one token per column.
     */
    private String getLevelLabelConfFromSelectedColumns() {
        return this.getLevelLabelConfFromSelectedColumns(tableFieldsPath);
    }

    /**
     * Each path is made relative to SELF when it is absolute and wrapped in "${" and "}", and
     * tokens are joined by single spaces. An empty list gives an empty string.
     * initSelectedColumnForMTV reads this format back by splitting on spaces.
     */
    private String getLevelLabelConfFromSelectedColumns(List<String> columnsList) {
        StringBuilder strBuf = new StringBuilder();
        for (Iterator<String> iterator = columnsList.iterator(); iterator.hasNext();) {
            Path nodePath = Path.parse(iterator.next());

            if (!nodePath.isRelative()) {
                nodePath = Path.SELF.add(nodePath);
            }
            // ${./column1} ${./column2}
            strBuf.append("${").append(nodePath.format()).append("}");
            if (iterator.hasNext()) {
                strBuf.append(" ");
            }
        }
        return strBuf.toString();
    }

    /**
     * Looks up the stored view for the key and runs the same checks the modify handler uses.
     * Errors go to aContext and the boolean result is dropped.
     */
    public void checkModifyCustomViewsIsAllowed(ExpressionContext aContext, CustomViewKey aViewKey) {
        checkModifyCustomViewsIsAllowed(aContext, aViewKey, findExistingView(aViewKey));
    }

    /**
     * Runs three checks in order: the table is reachable, the view exists, and the session may
     * edit it. The not-found message depends on whether the key is a hierarchy key.
     */
    private boolean checkModifyCustomViewsIsAllowed(ExpressionContext aContext, CustomViewKey aViewKey,
        TableViewDefinition existingView) {
        if (!checkTableExists(aContext)) {
            return false;
        }
        boolean isHierarchy = aViewKey.isHierarchy();
        if (existingView == null) {
            UserMessage errorMessage =
                isHierarchy
                    ? UiMessages.get_UIViews_Hierarchy_Error_HierarchyNotExist(aViewKey)
                    : UiMessages.get_UIViews_TabularView_Error_ViewNotExist(aViewKey);
            aContext.addErrorMessage(errorMessage);
            return false;
        }
        if (!getViewsPermissions().forView(existingView).isEditionAllowed()) {
            aContext.addErrorMessage(UowPrinterMessages.get_AddErrorOperationNotAllowed());
            return false;
        }
        return true;
    }

    /*
     * Modify Views
     */

    public final boolean handleModifyCustomViews(ConditionContext aContext) {
        // viewKey must already be set by setViewToModify. The stored definition is cast to a
        // hierarchy or tabular definition according to the key's own kind.
        boolean isHierarchy = viewKey.isHierarchy();
        TableViewDefinition existingView = findExistingView();
        if (!checkModifyCustomViewsIsAllowed(aContext, viewKey, existingView)) {
            return false;
        }

        if (isHierarchy) {
            return handleModifyHierarchy(aContext, (HierarchyDefinition) existingView);
        } else {
            return handleModifyTabularView(aContext, (TabularViewOnSingleTableDefinition) existingView);
        }
    }

    /**
     * Applies the form state to an existing hierarchy definition. The definition must still be
     * valid for the current instance before it is switched to update mode.
     */
    private boolean handleModifyHierarchy(ConditionContext aContext, HierarchyDefinition currentHierarchyDefinition) {

        // Note: We already checked ViewsPermissions in handleModifyCustomViews

        if (!currentHierarchyDefinition
            .isValid(getParentContext().getCurrentInstance())) {
            aContext.addErrorMessage(UiMessages.get_UIViews_Hierarchy_Modify_Error_UnknownDimension());
            return false;
        }
        currentHierarchyDefinition.mdpAdapter().switchToUpdate(aContext.getSession());
        String existingPublicationName = currentHierarchyDefinition.getPublicationName();
        // As with tabular views, the publish permission is only needed when the publication name
        // differs from the stored one.
        if (!Objects.equals(existingPublicationName, viewPublication)) {
            if (!isPublishViewsAllowed(aContext)) {
                return false;
            }
            currentHierarchyDefinition.setPublicationName(viewPublication);
        }
        currentHierarchyDefinition.setViewGroup(viewGroup);
        currentHierarchyDefinition.setActivity(getParentContext().getActivity());
        currentHierarchyDefinition.setReaders(readers);

        currentHierarchyDefinition.setOwner(owner);
        currentHierarchyDefinition.setPopupMode(isPopupMode);
        currentHierarchyDefinition.setPruned(isPruned);
        currentHierarchyDefinition.setDisplayingOrphans(isDisplayingOrphans);
        currentHierarchyDefinition.setSpecifics(
                                                new HSpecifics(isDisplayingChildrenOfFilteredNodes, isPruningRecursiveOrphanLeaves,
                                                        isDetectingCycle, isIncompleteTernaryJointLink, isLeafDetection,
                                                        isChildrenCountDetection));
        currentHierarchyDefinition.setDisplayRootNode(isDisplayingRootNode);
        if (isDisplayingRootNode && rootNodeLabel != null && rootNodeLabel.getLabelAsUserMessage() != null) {
            currentHierarchyDefinition.setRootNodeLabel(rootNodeLabel);
        } else {
            currentHierarchyDefinition.setRootNodeLabel(null);
        }
        currentHierarchyDefinition.setPresentationMode(getViewPresentationMode());
        if (currentHierarchyDefinition.getSchemaKey() == null) {
            currentHierarchyDefinition.setSchemaKey(getParentContext().getCurrentSchemaOrNull().getCanonicalUniqueName());
        }
        currentHierarchyDefinition.setDocumentation(documentation);

        // The dimension is resolved from the stored reference against the target table's container
        // adaptation, not from the table at the selected node path. Level settings are then pushed
        // onto it before its expression is saved.
        DimensionLevel dimensionLevel =
            HierarchyFactory_Internal.convertExpression(hierarchyDimensionReference, getTargetTable().getContainerAdaptation(),
                getParentContext().getSession()).getTargetLevel();

        setHierarchyLevelFilter(dimensionLevel, aContext);
        currentHierarchyDefinition.setHierarchyExpression(dimensionLevel.getDimensionLevelXMLExpression());
        currentHierarchyDefinition.setToolbarHierarchyTop(toolbarHierarchyTop);

        parentContext.getTableViewFactory().saveTableView(currentHierarchyDefinition, aContext);
        if (aContext.hasErrors()) {
            return false;
        }
        hasBeenModified = true;
        return true;
    }

    /**
     * Refreshes the column settings from the request and then lets the DMA context save the
     * association view.
     */
    public final boolean handleModifyDMAassociationNode(ConditionContext aContext) {
        extractViewConfigurationFromContext(aContext);
        return dmaViewContext.handleModifyAssociation(aContext);
    }

    /**
     * Without a dataset tree the whole context is reset as well as reporting the error. The order
     * of checks is dataset, table, view existence, then deletion permission. The tabular not-found
     * message is used for both kinds of view.
     */
    public boolean checkDeleteViewsIsAllowed(ExpressionContext aContext, CustomViewKey viewToDeleteId) {

        if (getParentContext().getAdaptationTree() == null) {
            aContext.addErrorMessage(UiMessages.get_UIViews_Error_NoAdaptation());
            resetViewsConfigurationContext();
            return false;
        }

        if (!checkTableExists(aContext)) {
            return false;
        }

        TableViewDefinition viewDefinition = findExistingView(viewToDeleteId);
        if (viewDefinition == null) {
            aContext.addErrorMessage(UiMessages.get_UIViews_TabularView_Error_ViewNotExist(viewToDeleteId));
            return false;
        }
        ViewsPermissions.ViewPermissions permissions = getViewsPermissions().forView(viewDefinition);
        if (!permissions.isDeletionAllowed()) {
            aContext.addErrorMessage(UowPrinterMessages.get_AddErrorOperationNotAllowed());
            return false;
        }
        return true;
    }

    /**
     * Deletes only after every check passes, and then resets the context so no state of the
     * deleted view remains.
     */
    public final void handleDeleteViews(CustomViewKey viewToDeleteId, ExpressionContext aContext) {
        if (!checkDeleteViewsIsAllowed(aContext, viewToDeleteId)) {
            return;
        }
        parentContext.getTableViewFactory().deleteViews(viewToDeleteId);
        resetViewsConfigurationContext();
    }

    /**
     * Adds the generic not-allowed message when the session lacks the publish permission.
     */
    private boolean isPublishViewsAllowed(ExpressionContext aContext) {
        ViewsPermissionsForSession permissions = getViewsPermissions();
        if (!permissions.getPermissionToPublishViews().isEnabled()) {
            aContext.addErrorMessage(UowPrinterMessages.get_AddErrorOperationNotAllowed());
            return false;
        }
        return true;
    }

    /**
     * Refreshes only after a successful modification, using the current viewKey.
     */
    public final void refreshViewIfNeeded(ExpressionContext context) {
        if (hasBeenModified) {
            parentContext.getTableManagerContext().getViewsContext().refreshViewIfNeeded(viewKey, context);
        }
    }

    /*
     * Object getters
     */

    public final Adaptation getTargetAdaptation() {
        // For hierarchy views the adaptation is the container of the current level's table, which
        // may differ from the current instance. Tabular views use the current instance.
        Adaptation targetAdaptation;
        if (isHierarchy()) {
            targetAdaptation = getTargetOrCurrentLevelTable().getContainerAdaptation();
        } else {
            targetAdaptation = getParentContext().getCurrentInstance();
        }
        return targetAdaptation;
    }

    public final TblTable getTargetTable() {
        return parentContext.getTableManagerContext().getTable();
    }

    public final TNode getAssociationTargetTableNode() {
        return dmaViewContext.getAssociationTargetTableNode();
    }

    public final TabularViewOnSingleTable getAssociationTabularView() {
        return dmaViewContext.getAssociationTabularView();
    }

    /**
     * In hierarchy mode the table is the current level's, and in all other modes it is the
     * manager's target table.
     */
    public final AdaptationTable getTargetOrCurrentLevelTable() {
        if (hasDimension()) {
            return getCurrentLevel().getTable();
        } else {
            return getTargetTable();
        }
    }

    /**
     * Returns null when the parent context has no dataset tree. Otherwise it returns the level's
     * own table.
     */
    public final AdaptationTable getTargetTableFromDimensionLevel(HriDimensionLevel level) {
        if (getParentContext().getAdaptationTree() == null) {
            return null;
        }
        return level.getTable();
    }

    public final CustomViewKey getViewKey() {
        return viewKey;
    }

    public final DimensionLevel getCurrentHierarchyDimension() {
        return getDimension(getHierarchyDimensionReference());
    }

    /**
     * Both methods resolve the expression against the container of the table at the selected node
     * path of the current instance, with the parent's session.
     */
    public final boolean isDimensionLevelExpressionValid(String dimensionLevelReference) {
        AdaptationTable table = getCurrentInstance().getTable(getParentContext().getSelectedNodePath());
        return HierarchyFactory_Internal.isDimensionLevelExpressionValid(dimensionLevelReference,
            table.getContainerAdaptation(), parentContext.getSession());
    }

    public final DimensionLevel getDimension(String dimensionReference) {
        AdaptationTable table = getCurrentInstance().getTable(getParentContext().getSelectedNodePath());
        return HierarchyFactory_Internal.convertExpression(dimensionReference, table.getContainerAdaptation(),
            parentContext.getSession()).getTargetLevel();
    }

    /*
     * getters
     */
    public final String getHierarchyDimensionReference() {
        return hierarchyDimensionReference;
    }

    public final ManagerContext getParentContext() {
        return parentContext;
    }

    /**
     * Mode values for the form. The mode starts as creation, and resetViewsConfigurationContext
     * returns it to creation.
     */
    private static final String MODE_DUPLICATION = "DUPLICATION";
    private static final String MODE_CREATION = "CREATION";
    private static final String MODE_MODIFICATION = "MODIFICATION";

    /**
     * Request values of the level sort strategy compared in handleSaveLevelConfiguration.
     */
    private static final String HRI_SORT_STRATEGY_ORDERING = "ordering";
    private static final String HRI_SORT_STRATEGY_SORT = "sort";

    private String mode = MODE_CREATION;

    public final boolean isForDuplicate() {
        return MODE_DUPLICATION.equals(mode);
    }

    public final boolean isForCreate() {
        return MODE_CREATION.equals(mode);
    }

    public final boolean isForCreateOrDuplicate() {
        return this.isForCreate() || this.isForDuplicate();
    }

    public final boolean isForModify() {
        return MODE_MODIFICATION.equals(mode);
    }

    public final LabelDescription getDocumentation() {
        return documentation;
    }

    /**
     * Prefers the label from the documentation copied off the view being duplicated. If that copy
     * is missing or has an empty label, it uses the stored view's label.
     */
    public final String getViewToDuplicateLabelOrId() {
        String documentationLabel = null;
        if (pToDuplicateDoc != null) {
            documentationLabel =
                getParentContext().getDisplayPolicy()
                    .getDocumentationLabel(
                                           getParentContext().getCurrentInstance().getSchemaNode(),
                                           pToDuplicateDoc);
        }
        if (!StringUtils.isEmpty(documentationLabel)) {
            return documentationLabel;
        } else {
            return getLabelForViewToModifyOrDuplicate();
        }
    }

    /**
     * Tabular and hierarchy keys look up the stored view and pass its display label through
     * TextUtils.formatToSafeHTML. Any other key returns its name unchanged.
     */
    private String getLabelForViewToModifyOrDuplicate() {
        ViewsHelper viewsHelper = new ViewsHelper(getParentContext());
        SessionImpl session = getParentContext().getSession();
        if (viewKey.isTabularView()) {
            TabularViewOnSingleTableDefinition tabularView = viewsHelper.findTabularView(viewKey);
            return TextUtils.formatToSafeHTML(getParentContext().getDisplayPolicy().getViewLabelOrDefault(getCurrentInstance(),
                tabularView, session));
        } else if (viewKey.isHierarchy()) {
            HierarchyDefinition Hierarchy = viewsHelper.findHierarchy(viewKey);
            return TextUtils.formatToSafeHTML(getParentContext().getDisplayPolicy().getViewLabelOrDefault(getCurrentInstance(),
                Hierarchy, session));
        } else {
            return viewKey.getName();
        }
    }

    /**
     * Uses the builder's locale and requires documentation to be set. An empty localized label
     * falls back to the stored view's label.
     */
    public final String getViewToModifyLabelOrId(UIBuilder builder) {
        LabelDescriptionForLocale localizedDocumentation = getDocumentation().getLocalizedDocumentation(builder.getLocale());
        String localizedLabel = localizedDocumentation.getLabel();
        if (!StringUtils.isEmpty(localizedLabel)) {
            return localizedLabel;
        } else {
            return getLabelForViewToModifyOrDuplicate();
        }
    }

    public final ViewPresentationMode getViewPresentationMode() {
        return ViewsTypeEnumeration.getPresentationModeForType(viewType);
    }

    public List<String> getAssociationDefaultColumnsToDisplay() {
        return dmaViewContext.getAssociationDefaultColumnsToDisplay();
    }

    /*
     * Object Setters
     */
    public final void setViewToDuplicate(TableViewDefinition view, ExpressionContext aContext, ManagerContext managerContext) {
        // Loads the view as for modification with the duplicate flag, then sets the mode. The
        // order matters because setViewToModify ends by setting modification mode, which this call
        // overrides.
        setViewToModify(view, true, aContext, managerContext);
        setForDuplicate();
    }

    public final void setViewToModify(TableViewDefinition view, boolean isForDuplicate, ExpressionContext aContext,
        ManagerContext managerContext) {
        // Clears publication, documentation, owner, readers, type and group first, so nothing from
        // a previous view stays behind.
        resetContextFields();
        this.viewKey = view.getPerspectiveKey();
        if (isForDuplicate) {
            viewPublication = null;
        } else {
            viewPublication = view.getPublicationName();
        }
        // Hierarchy keys become "tabularMultitable" when the view is shown as tabular and
        // "hierarchy" otherwise. All other keys become "tabularSimple".
        if (viewKey.isHierarchy()) {
            if (view.getPresentationMode().isTabular()) {
                this.viewType = "tabularMultitable";
            } else {
                this.viewType = "hierarchy";
            }
        } else {
            this.viewType = "tabularSimple";
        }
        // The group is copied only when the dataset defines groups, otherwise it stays null.
        if (isGroupsDefined()) {
            viewGroup = view.getViewGroup();
        }
        // A duplicate belongs to the current user and starts with no readers and no publication
        // name. A modification keeps the stored owner and readers.
        if (isForDuplicate) {
            owner = managerContext.getUserReference();
        } else {
            owner = view.getOwnerProfile();
        }
        if (isForDuplicate) {
            readers = null;
        } else {
            readers = view.getReaders();
        }
        documentation = view.getDocumentation();
        if (viewKey.isTabularView()) {
            // An existing filter UI keeps the user's edits: its prevalidated predicate is pushed
            // to the predicate editor. Without one, a new filter UI is built from the stored
            // predicate.
            if (uiSsfForCustomView != null) {
                XPsSpec viewPredicateSpec =
                    uiSsfForCustomView.prevalidateFilter(_rulePackageBridge.getUIBuilder(aContext));
                managerContext.getPredicateEditorContext().getCurrentPredicateContext().setPredicate(viewPredicateSpec);
            } else {
                TabularViewOnSingleTableDefinition viewDefinition = (TabularViewOnSingleTableDefinition) view;
                setViewToModify(viewDefinition, isForDuplicate);

                Adaptation currentInstance = managerContext.getCurrentInstance();
                String filterWrapperID = getViewFilterID();
                XPsPredicateSpec viewPredicate = viewDefinition.getPredicateSpec(currentInstance);
                // A view without a predicate gets an empty AND block so that the serializer always
                // has a root to read.
                if (viewPredicate == null) {
                    viewPredicate = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_AND));
                }
                SSFRootWrapperSerializer instance = SSFRootWrapperSerializer.getInstance();
                SSFLogicalBlockWrapper rootWrapper =
                    instance.read(getTargetOrCurrentLevelTable(), viewPredicate, filterWrapperID, managerContext);

                SimpleSearchFilterContext ssfForCustomViewContext =
                    new SimpleSearchFilterContext(viewKey, new Label(), filterWrapperID, true, managerContext);
                ssfForCustomViewContext.setSsfWrapperRoot(rootWrapper);
                uiSsfForCustomView = new UISimpleSearchFilter(ssfForCustomViewContext);
                // The stored predicate is kept as the original state, and the filter opens in
                // advanced mode.
                uiSsfForCustomView.setInOriginalSpecState(viewPredicate);
                uiSsfForCustomView.getSimpleContext().setAdvancedMode(true);
            }
        }
        // Customized hierarchy keys also load the hierarchy settings.
        if (view.getPerspectiveKey().isCustomizedHierarchy()) {
            setViewToModify((HierarchyDefinition) view, aContext, managerContext);
        }
        setForModify();
    }

    /**
     * Keeps only stored columns that still resolve under the table occurrence root node, so a
     * column removed from the data model is dropped without an error.
     */
    private void setViewToModify(TabularViewOnSingleTableDefinition viewDefinition, boolean isForDuplicate) {
        List<String> fieldsPath = viewDefinition.getFieldPaths();
        AdaptationTable targetOrCurrentLevelTable = getTargetOrCurrentLevelTable();
        tableFieldsPath = new ArrayList<>(fieldsPath.size());
        for (int i = 0; i < fieldsPath.size(); i++) {
            Path path = Path.parse(fieldsPath.get(i));

            SchemaNode recordNode =
                targetOrCurrentLevelTable.getTableOccurrenceRootNode().getNode(path, true, true);
            if (recordNode != null) {
                tableFieldsPath.add(path.format());
            }
        }
        if (isForDuplicate()) {
            pToDuplicateDoc = viewDefinition.getDocumentation().copyDocumentation();
        }
        sortCriteria = viewDefinition.getRequestSortCriteria();
        // A missing sort is replaced by an empty RequestSortCriteria, so the formatter and later
        // reset calls always have an object.
        if (sortCriteria == null) {
            sortCriteria = new RequestSortCriteria();
        }
        UIRequestSortCriteriaHelper helper = new UIRequestSortCriteriaHelper(sortCriteria);
        this.sortCriteriaFormated = helper.formatSortCriteria();
        usingDataModelOrdering = viewDefinition.getUsingDataModelOrdering();
        this.fixedColumns = viewDefinition.getFixedColumns();
        setInitialQueryEnabled(viewDefinition.isInitialQueryEnabled());
        setPaginationLimit(viewDefinition.getPaginationLimit());
        setToolbarTableTop(viewDefinition.getToolbarTableTop());
        setToolbarTableRow(viewDefinition.getToolbarTableRow());
        setAllowGridEditing(viewDefinition.isAllowGridEditing());
        setDisableCreateAndDuplicateInGridEditing(viewDefinition.isDisableCreateAndDuplicateInGridEditing());
    }

    private void setViewToModify(
        HierarchyDefinition hierarchyDefinition, ExpressionContext context, ManagerContext managerContext) {

        // The reference is cleared first so that setDimensionReference at the end never sees an
        // equal value and always rebuilds the level configurations.
        HierarchyFacade h = null;
        hierarchyDimensionReference = null;
        // The hierarchy is only built when the definition is valid for the current instance. A
        // HierarchyException reports its own message, and any other failure is logged and reported
        // with a generic one.
        if (hierarchyDefinition.isValid(getCurrentInstance())) {
            try {
                hierarchyDefinition.mdpAdapter().switchToUpdate(context.getSession());
                h =
                    hierarchyDefinition
                        .getHierarchy(getCurrentInstance(), getParentContext().getSession(),
                            getParentContext().getTableManagerMaxDisplay());
            } catch (HierarchyException hriEx) {
                context.addErrorMessage(hriEx.getUserMessage());
                return;
            } catch (Exception ex) {
                context.logError("Can not modify hierarchy because : " + ex.getMessage());
                context.addErrorMessage(UiMessages.get_UIViews_Hierarchy_Error_GlobalError());
                return;
            }
        }

        // Reached with no hierarchy when the definition was invalid or getHierarchy returned
        // nothing. Both cases report an unknown dimension and load no hierarchy settings.
        if (h == null) {

            context.addErrorMessage(UiMessages.get_UIViews_Hierarchy_Modify_Error_UnknownDimension());
            return;
        }

        if (isForDuplicate()) {
            pToDuplicateDoc = hierarchyDefinition.getDocumentation().copyDocumentation();
        }

        this.isPopupMode = hierarchyDefinition.isPopupMode();
        this.isPruned = hierarchyDefinition.isPruned();
        this.isDisplayingOrphans = hierarchyDefinition.isDisplayingOrphans();
        this.isDisplayingRootNode = hierarchyDefinition.isDisplayingRootNode();
        this.rootNodeLabel = hierarchyDefinition.getRootNodeLabel();
        HSpecifics specifics = hierarchyDefinition.getSpecifics(managerContext.getCurrentInstance());
        this.isDetectingCycle = specifics.isDetectingCycle();
        this.isLeafDetection = specifics.isLeafDetection();
        this.isDisplayingChildrenOfFilteredNodes = specifics.isDisplayingChildrenOfFilteredNodes();
        this.isPruningRecursiveOrphanLeaves = specifics.isPruningRecursiveOrphanLeaves();
        this.isIncompleteTernaryJointLink = specifics.isIncompleteTernaryJointLink();
        this.toolbarHierarchyTop = hierarchyDefinition.getToolbarHierarchyTop();
        // Passing the facade makes the dimension come from the loaded hierarchy rather than from
        // the table at the selected node path.
        setDimensionReference(hierarchyDefinition.getDimensionReference(), h);
        setHierarchyLevelFilter(hierarchyDefinition.getHierarchy().getConfiguration().getDimension()
            .getTargetLevel(), context);
    }

    /**
     * Walks from the given level up through its parents and pushes the stored settings onto each
     * one: labels for every locale, ordering path or sort, level filter and joint link filter. The
     * do-while handles the starting level before the first root test.
     */
    private void setHierarchyLevelFilter(DimensionLevel aLevel, ExpressionContext aContext) {
        List<Locale> locales =
            DisplayPolicyHelper.getAllLocalesForModuleAndSession(parentContext.getHead().getSchema().getModule(),
                new LocaleComparator(parentContext.getSession().getLocale()));

        // The selected level reference is saved here and put back after the loop, so the walk
        // leaves the selected level as it found it.
        String levelReferenceToRestore = currentLevelReference;
        do {
            UIHriDimensionLevelConfigurationSpec levelConfiguration = getLevelConfiguration(aLevel);
            // Restore labels
            for (Locale aLocale : locales) {
                String levelLabelExpression = levelConfiguration.getLevelLabelExpressionForLocale(aLocale);

                // A stored expression wins. Without one, the level's default label expression is
                // applied when one exists, and otherwise the locale is left untouched.
                if (levelLabelExpression != null) {
                    try {
                        DimensionLevelConfigurationHelper.setLocalizedExpressionForLabel(levelLabelExpression, aLocale, aLevel);
                    } catch (LabelRendererException e) {
                        aContext.addErrorMessage(e.getUserMessage());
                    }
                } else if (DimensionLevelConfigurationHelper.getDefaultLabelExpression(aLevel) != null) {
                    DimensionLevelConfigurationHelper.setLocalizedExpressionForLabel(
                        DimensionLevelConfigurationHelper.getDefaultLabelExpression(aLevel).getExpression(), aLocale, aLevel);
                }
            }
            // Restore sort criterion
            Path orderingNodePath = levelConfiguration.getOrderingNodePath();
            // An ordering path takes precedence over sort criteria. Without one, ordering is
            // cleared and the stored criteria, if any, are applied.
            if (orderingNodePath != null) {
                DimensionLevelConfigurationHelper.setOrderingFieldPath(orderingNodePath, aLevel);
            } else {
                DimensionLevelConfigurationHelper.setOrderingFieldPath(null, aLevel);
                RequestSortCriteria levelSortCriteria = levelConfiguration.getSortCriteria();
                if (levelSortCriteria != null) {
                    DimensionLevelConfigurationHelper.setSortCriteria(levelSortCriteria, aLevel);
                }
            }

            // Restore level filter
            XPsPredicateSpec predicateSpec = null;
            UISimpleSearchFilter currentUISSF = getUiSsfForHierarchyLevel(aLevel);

            if (currentUISSF != null) {
                // Submitted input is prevalidated only for a filter that has been displayed and
                // belongs to the level being edited, or to every level when none is selected.
                // Other levels keep the predicate already in their simple context. The edited
                // block is then reset.
                if (currentUISSF.hasBeenDisplayed()
                        && (aLevel.getReference().equals(levelReferenceToRestore) || levelReferenceToRestore == null)) {
                    predicateSpec =
                        (XPsPredicateSpec) currentUISSF
                            .prevalidateFilter(_rulePackageBridge.getUIBuilder(aContext));
                } else {
                    predicateSpec =
                        (XPsPredicateSpec) currentUISSF.getSimpleContext()
                            .getSimpleFilterXPsSpec();
                }
                currentUISSF.getSimpleContext().resetCurrentlyEditedBlock();
            }
            DimensionLevelConfigurationHelper.setPredicateSpec(predicateSpec, aLevel);
            // Restore joint table link filter
            XPsPredicateSpec jointPredicateSpec = null;
            // A recursive level uses its own link table, while other levels use their parent's.
            // The joint filter is applied only when that level is not the root and has a link
            // table.
            DimensionLevel level = aLevel.isRecursive() ? aLevel : aLevel.getParent();
            if (!level.isRoot() && level.getLinkTableIfAny() != null) {
                TNode tableNode = (TNode) level.getLinkTableIfAny().getTableNode();
                UISimpleSearchFilter currentUISSFForJointTableLink = getUiSsfForHierarchyLevel(tableNode, level);

                if (currentUISSFForJointTableLink != null) {
                    if (currentUISSFForJointTableLink.hasBeenDisplayed()
                            && (aLevel.getReference().equals(levelReferenceToRestore) || levelReferenceToRestore == null)) {
                        jointPredicateSpec =
                            (XPsPredicateSpec) currentUISSFForJointTableLink
                                .prevalidateFilter(_rulePackageBridge.getUIBuilder(aContext));
                    } else {
                        jointPredicateSpec =
                            (XPsPredicateSpec) currentUISSFForJointTableLink.getSimpleContext()
                                .getSimpleFilterXPsSpec();
                    }
                    currentUISSFForJointTableLink.getSimpleContext().resetCurrentlyEditedBlock();
                }
                DimensionLevelConfigurationHelper.setJoinPredicateSpec(jointPredicateSpec, aLevel);
            }
            aLevel = aLevel.getParent();
        } while (!aLevel.isRoot());
        currentLevelReference = levelReferenceToRestore;
    }

    /**
     * Switches the mode to creation without touching any field.
     */
    public final void initViewForCreate(ExpressionContext context) {
        this.setForCreate();
    }

    /**
     * Marks the context as editing an association node view and lets the DMA context prepare for
     * it.
     */
    protected void initForDMAAssociationNode() {
        isConfiguringAssociationNodeView = true;
        dmaViewContext.initForAssociationNode();
    }

    private void setForDuplicate() {
        this.mode = MODE_DUPLICATION;
    }

    public final void setForCreate() {
        this.mode = MODE_CREATION;
    }

    public final void setForModify() {
        mode = MODE_MODIFICATION;
    }

    public final void setDocumentation(LabelDescription documentation) {
        this.documentation = documentation;
    }

    /**
     * Returns every field to its starting value. Tabular, hierarchy and default values are
     * restored, along with the predicate editor, the DMA context and all filter UIs.
     * resetHierarchy reads the current instance, so the parent context must have one.
     */
    public final void resetViewsConfigurationContext() {

        viewKey = null;
        mode = MODE_CREATION;
        resetContextFields();
        resetTabularView();
        resetHierarchy();
        parentContext.getPredicateEditorContext().reset();
        // These defaults match the field initializers: root node and orphans shown, initial query
        // on, grid editing off, toolbars and pagination unset.
        isDisplayingRootNode = true;
        isDisplayingOrphans = true;
        rootNodeLabel = null;

        isConfiguringAssociationNodeView = false;
        dmaViewContext.reset();

        uiSsfForCustomView = null;
        uiSsfForHriCustomView.clear();
        isInitialQueryEnabled = true;
        paginationLimit = null;
        toolbarHierarchyTop = null;
        toolbarTableRow = null;
        toolbarTableTop = null;
        allowGridEditing = false;
        disableCreateAndDuplicateInGridEditing = false;
    }

    /**
     * Clears only the fields shared by every kind of view, and sets the type back to
     * "tabularSimple".
     */
    private void resetContextFields() {
        viewPublication = null;
        documentation = null;
        pToDuplicateDoc = null;
        owner = null;
        readers = null;
        viewType = "tabularSimple";
        viewGroup = null;
    }

    /**
     * The sort criteria are emptied in place rather than replaced, so an object obtained earlier
     * from getSortCriteria is emptied as well.
     */
    private void resetTabularView() {
        sortCriteria.reset();
        sortCriteriaFormated = null;
        if (tableFieldsPath != null) {
            tableFieldsPath.clear();
        }
        if (fixedColumns != null) {
            fixedColumns.clear();
        }
        usingDataModelOrdering = null;
    }

    /**
     * The advanced defaults come from HSpecifics. Cycle detection also depends on whether the
     * current dataset's schema is a workflow definition schema, which is read by casting the
     * current instance to CfContent.
     */
    private void resetHierarchy() {

        currentLevelReference = null;
        hierarchyDimensionReference = null;
        hierarchyLevelsConf.clear();
        isPopupMode = false;
        isPruned = false;

        // Advanced parameters
        boolean isWorkflow =
            RepositoryConstants.isWorkflowDefinitionSchema(((CfContent) getCurrentInstance())
                .getDataset().getSchemaName());
        isIncompleteTernaryJointLink = HSpecifics.isUseOfIncompleteTernaryJoinLinkInADimensionAllowed();
        isDetectingCycle = HSpecifics.isCycleDetectionActivated(isWorkflow);
        isDisplayingChildrenOfFilteredNodes = HSpecifics.isRecursiveDisplayChildrenOfFilteredLeavesActivated();
        isPruningRecursiveOrphanLeaves = HSpecifics.isPruneRecursiveOrphanLeavesActivated();
    }

    /*
     * Internal methods
     */
    private Adaptation getCurrentInstance() {
        // Returns the parent context's current instance, or null when it has none.
        if (parentContext.getCurrentInstance() == null) {
            return null;
        }
        return parentContext.getCurrentInstance();
    }

    /**
     * Selecting a level also rebuilds the selected columns from that level's label expression.
     */
    public final void setCurrentLevelReference(String currentLevelReference) {
        this.currentLevelReference = currentLevelReference;
        initSelectedColumnForMTV();
    }

    /**
     * Starts at the dimension's target level. A recursive terminal level steps to its parent
     * unless it is the selected one. With no selection that level is returned. Otherwise the walk
     * goes up to the root looking for the reference. For example, a reference that matches no
     * level below the root gives null.
     */
    public final DimensionLevel getCurrentLevel() {
        DimensionLevel aLevel = getCurrentHierarchyDimension();
        if (aLevel.isRecursiveTerminal()) {
            if (currentLevelReference == null || currentLevelReference != null
                    && !currentLevelReference.equals(aLevel.getReference())) {
                aLevel = aLevel.getParent();
            }
        }
        if (currentLevelReference == null) {
            return aLevel;
        }
        while (!aLevel.isRoot()) {
            if (currentLevelReference.equals(aLevel.getReference())) {
                return aLevel;
            }
            aLevel = aLevel.getParent();
        }
        return null;
    }

    /**
     * Never returns null. A level without stored configuration gets a fresh spec that is not put
     * into the map, so changes to it are kept only if the caller stores it in hierarchyLevelsConf.
     */
    public final UIHriDimensionLevelConfigurationSpec getLevelConfiguration(DimensionLevel level) {
        UIHriDimensionLevelConfigurationSpec conf = getLevelConfigurationOrNull(level);
        if (conf == null) {
            return new UIHriDimensionLevelConfigurationSpec();
        }
        return conf;
    }

    public final UIHriDimensionLevelConfigurationSpec getLevelConfigurationOrNull(DimensionLevel level) {
        return hierarchyLevelsConf.get(level.getReference());
    }

    /**
     * Tries the stored expression for the locale, then the level's localized expression, then the
     * level's default expression.
     */
    public final String getLevelLabelExpressionOrDefault(DimensionLevel aLevel, Locale aLocale) {
        UIHriDimensionLevelConfigurationSpec levelConfiguration = getLevelConfiguration(aLevel);

        String anExpression = levelConfiguration.getLevelLabelExpressionForLocale(aLocale);
        if (anExpression == null) {
            UILabelRendererExpression localizedLabelExpression =
                DimensionLevelConfigurationHelper.getLocalizedLabelExpression(aLocale, aLevel);
            if (localizedLabelExpression == null) {
                anExpression = DimensionLevelConfigurationHelper.getDefaultLabelExpression(aLevel).getExpression();
            } else {
                anExpression = localizedLabelExpression.getExpression();
            }
        }
        return anExpression;
    }

    /**
     * Tabular keys use the tabular finder, and every other key is looked up as a hierarchy.
     */
    private TableViewDefinition findExistingView(CustomViewKey aViewKey) {

        if (aViewKey.isTabularView()) {
            return parentContext.getTableViewFactory().findTabularViewOnSingleTableDefinition(aViewKey);
        } else {
            return parentContext.getTableViewFactory().findHierarchy(aViewKey);
        }
    }

    private TableViewDefinition findExistingView() {
        return findExistingView(getViewKey());
    }

    /**
     * Ajax Tree register
     */
    public final AjaxTreeLineRegister getTableColumnConfigurationTreeLineRegister() {

        // The column configuration tree always uses this fixed register name.
        return getParentContext().getAjaxTreeRegister().getTreeLineRegister(
                                                                            "onAjax_tabularView_ColumnConfigurator_Tree");
    }

    /**
     * A line index that resolves to no node counts as not sorted.
     */
    public final boolean isTableFieldSorted(String treeLineIndex) {

        TNode retrievedNode = retrieveRegisteredTableFieldNode(treeLineIndex);
        if (retrievedNode == null) {
            return false;
        }
        return isTableFieldSorted(retrievedNode);
    }

    /**
     * A node is sorted when the criteria hold a criterion for it.
     */
    private boolean isTableFieldSorted(TNode retrievedNode) {
        UIRequestSortCriteriaHelper helper = new UIRequestSortCriteriaHelper(sortCriteria);
        RequestSortCriterion criterionForNode = helper.getCriterionForNode(retrievedNode);
        return (criterionForNode != null);
    }

    /**
     * Defaults to ascending when the node is unknown or not sorted, so a new sort starts
     * ascending.
     */
    public final boolean isTableFieldSortedAscending(String treeLineIndex) {

        TNode retrievedNode = retrieveRegisteredTableFieldNode(treeLineIndex);
        if (retrievedNode == null) {
            return true;
        }
        UIRequestSortCriteriaHelper helper = new UIRequestSortCriteriaHelper(sortCriteria);
        RequestSortCriterion criterionForNode = helper.getCriterionForNode(retrievedNode);
        if (criterionForNode == null) {
            return true;
        }
        return criterionForNode.isAscendant();
    }

    /**
     * The root is always shown. With no selected columns nothing else is shown. A listed path is
     * shown, and a complex non-terminal group is shown when any descendant is. For example, a
     * group whose only listed child is one of its fields counts as displayed.
     */
    public final boolean isViewNodeDisplayed(TNode node) {
        if (node.isRoot()) {
            return true;
        } else if (tableFieldsPath == null || tableFieldsPath.isEmpty()) {
            return false;
        } else if (tableFieldsPath.contains(node.getPathInAdaptation().format())) {
            return true;
        } else if (node.isComplex() && !node.isTerminalValue()) {
            // Check if a son is displayed
            TNodeChild[] children = node.getChildren();
            for (int i = 0; i < children.length; i++) {
                if (isViewNodeDisplayed(children[i])) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public boolean isIncompleteTernaryJointLink() {
        return isIncompleteTernaryJointLink;
    }

    public boolean isDetectingCycle() {
        return isDetectingCycle;
    }

    public boolean isDisplayingChildrenOfFilteredNodes() {
        return isDisplayingChildrenOfFilteredNodes;
    }

    public boolean isPruningRecursiveOrphanLeaves() {
        return isPruningRecursiveOrphanLeaves;
    }

    /**
     * Removes the column and any sort criterion on it, so the sort never refers to a hidden
     * column.
     */
    public final void hideTableColumnForView(TNode node) {

        Path nodePath = node.getPathInAdaptation();
        tableFieldsPath.remove(nodePath.format());

        if (this.isTableFieldSorted(node)) {
            removeSortCriteriaForNode(node);

        }
    }

    public final void resetTabularViewSortCriteria() {
        sortCriteria.reset();
    }

    private AjaxTreeRegisteredLine retrieveRegisteredObject(String treeLineIndex, AjaxTreeLineRegister register) {

        return register.getRegisteredLineAtIndex(treeLineIndex);
    }

    /**
     * Reads the Path registered at the line index and resolves it in the target or current level
     * table. The index must be registered, because the registered line is used without a null
     * check.
     */
    public final TNode retrieveRegisteredTableFieldNode(String lineIndex) {

        AjaxTreeRegisteredLine registeredNode = retrieveRegisteredObject(lineIndex, getTableColumnConfigurationTreeLineRegister());
        Path registeredPath = (Path) registeredNode.getObject();

        AdaptationTable targetTable = getTargetOrCurrentLevelTable();
        TNode tNode = (TNode) targetTable.getTableOccurrenceRootNode().getNode(registeredPath, true, true);

        return tNode;
    }

    public final String retrieveRegisteredTableFieldNodeIndex(TNode node, String parentIndex) {

        return getTableColumnConfigurationTreeLineRegister()
            .retrieveRegisteredLineIndex(node.getPathInAdaptation(), parentIndex);

    }

    public final boolean retrieveRegisteredTableFieldNodeIsOpen(String lineIndex) {
        AjaxTreeRegisteredLine registeredNode = retrieveRegisteredObject(lineIndex, getTableColumnConfigurationTreeLineRegister());
        return registeredNode.isOpen();
    }

    /**
     * Removes the node's criterion directly from the criteria's element list through
     * RequestSortCriteriaBridge.
     */
    private void removeSortCriteriaForNode(TNode node) {
        UIRequestSortCriteriaHelper helper = new UIRequestSortCriteriaHelper(sortCriteria);
        RequestSortCriteriaBridge.getElements(sortCriteria).remove(helper.getCriterionForNode(node));
    }

    /**
     * Adds the column once. A path already present is not added again.
     */
    public final void showTableColumnForView(TNode node) {
        Path nodePath = node.getPathInAdaptation();
        if (tableFieldsPath.contains(nodePath.format())) {
            return; // already set
        }
        tableFieldsPath.add(nodePath.format());
    }

    /**
     * Clears both column lists, fills the columns with the default displayable fields of the
     * table, then switches to creation mode.
     */
    public final void initForCreate(ExpressionContext context) {
        tableFieldsPath.clear();
        if (fixedColumns == null) {
            fixedColumns = new ArrayList<>();
        } else {
            fixedColumns.clear();
        }
        initSelectedColumnDefault();
        initViewForCreate(context);
    }

    public final RequestSortCriteria getSortCriteria() {
        return sortCriteria;
    }

    protected void setSortCriteriaFormated(String aSortCriteriaFormated) {
        sortCriteriaFormated = aSortCriteriaFormated;
    }

    public List<String> getTableFieldsPath() {
        return tableFieldsPath;
    }

    protected void setTableFieldsPath(List<String> aList) {
        tableFieldsPath = aList;
    }

    public List<String> getFixedColumns() {
        return fixedColumns;
    }

    public void setFixedColumns(List<String> fixedColumns) {
        this.fixedColumns = fixedColumns;
    }

    public final void setRegisteredTableFieldNodeOpen(String treeLineIndex, boolean isOpen) {
        retrieveRegisteredObject(treeLineIndex, getTableColumnConfigurationTreeLineRegister()).setIsOpen(isOpen);
    }

    public final void setSortCriteria(RequestSortCriteria sortCriteria) {
        this.sortCriteria = sortCriteria;
    }

    /**
     * Same test as isHierarchy: true only when the view type is "hierarchy".
     */
    public final boolean hasDimension() {
        return isHierarchy();
    }

    public final boolean isHierarchy() {
        return "hierarchy".equals(viewType);
    }

    /**
     * Rebuilds hierarchyLevelsConf from the dimension by walking up from the given level and
     * skipping levels that are not enumeration table references. Each kept level gets labels for
     * every locale, its ordering and sort, its filters and a registered filter UI. The selected
     * columns are then rebuilt.
     */
    private void initDimensionConfiguration(DimensionLevel aLevel) {

        hierarchyLevelsConf.clear();
        List<Locale> locales =
            DisplayPolicyHelper.getAllLocalesForModuleAndSession(parentContext.getHead().getSchema().getModule(),
                new LocaleComparator(parentContext.getSession().getLocale()));
        do {
            if (!aLevel.isEnumerationTableRef()) {
                aLevel = aLevel.getParent();
            } else {
                UIHriDimensionLevelConfigurationSpec config = new UIHriDimensionLevelConfigurationSpec();
                Iterator<Locale> iter = locales.iterator();
                while (iter.hasNext()) {
                    Locale aLocale = iter.next();
                    UILabelRendererExpression localizedLabelExpression =
                        DimensionLevelConfigurationHelper.getLocalizedLabelExpression(aLocale, aLevel);
                    String labelExpression = null;
                    if (localizedLabelExpression != null) {
                        String expression = localizedLabelExpression.getExpression();
                        if (!StringUtils.isEmpty(expression)) {
                            labelExpression = expression;
                        }
                    }
                    // The default label expression is used only in hierarchy mode. In other modes
                    // an empty localized label stays empty.
                    if (StringUtils.isEmpty(labelExpression) && isHierarchy()) {
                        labelExpression = DimensionLevelConfigurationHelper.getDefaultLabelExpression(aLevel).getExpression();
                    }
                    // Hidden nodes are removed from the label. If rendering fails, the exception
                    // is ignored and the expression is kept as it was.
                    try {
                        UILabelRendererExpression renderer = new UILabelRendererExpression(false, labelExpression);
                        labelExpression = renderer.removeHiddenNodeInViewsFromExpressionIfAny(aLevel);
                    } catch (LabelRendererException e) {
                    }
                    config.setLevelLabelExpressionForLocale(labelExpression, aLocale);
                }
                Path orderPath = aLevel.getOrderingFieldPath();
                if (orderPath != null && DimensionLevelConfigurationHelper.isOrderingFieldPathValid(orderPath, aLevel)) {
                    config.setOrderingNodePath(orderPath);
                    // levelSortStrategy is shared by all levels and written by each level that has
                    // a value. Because the walk goes upward, the level nearest the root that has
                    // one sets the final value.
                    levelSortStrategy.setOrderingNodePath(orderPath.format());
                }
                RequestSortCriteria sortCriteria = aLevel.getSortCriteria();
                if (sortCriteria != null) {
                    config.setSortCriteria(sortCriteria);
                    levelSortStrategy.setSortCriteria(sortCriteria);
                }
                XPsPredicateSpec predicateSpec = DimensionLevelConfigurationHelper.getPredicateSpec(aLevel);
                config.setPredicateSpec(predicateSpec);

                XPsPredicateSpec jointPredicateSpec = DimensionLevelConfigurationHelper.getJoinPredicateSpec(aLevel);
                config.setJointPredicateSpec(jointPredicateSpec);

                // Reuses the level's existing filter UI or creates one. Its original state is set
                // to the level's predicate and it is registered again under the same key.
                UISimpleSearchFilter uiSSF = getUiSsfForHierarchyLevel((TNode) aLevel.getTableSchemaNode(), aLevel);
                if (uiSSF == null) {
                    uiSSF = getNewUiSsfForHierarchyLevel();
                }
                uiSSF.setInOriginalSpecState(predicateSpec);
                registerUiSsfForHriDimensionLevel(uiSSF, aLevel.getTableSchemaNode(), aLevel);
                hierarchyLevelsConf.put(aLevel.getReference(), config);
                aLevel = aLevel.getParent();
            }
        } while (!aLevel.isRoot());
        initSelectedColumnForMTV();
    }

    /**
     * Rebuilds the selected columns from the current level's label in the session locale. Each
     * space-separated token containing "$" is cut between "${." and "}", so "${./name} ${./code}"
     * gives "/name" and "/code". With no configuration or an empty label, the default columns are
     * used.
     */
    private void initSelectedColumnForMTV() {
        tableFieldsPath.clear();
        UIHriDimensionLevelConfigurationSpec levelConfiguration =
            hierarchyLevelsConf.get(getCurrentLevel().getReference());
        if (levelConfiguration == null) {
            initSelectedColumnDefault();
            return;
        }
        String levelLabelExpressionForLocale =
            levelConfiguration.getLevelLabelExpressionForLocale(getParentContext().getSession().getLocale());
        if (StringUtils.isEmpty(levelLabelExpressionForLocale)) {
            initSelectedColumnDefault();
            return;
        }

        // Parse Expression
        String[] split = levelLabelExpressionForLocale.split(" ");
        String prefix = "${.";
        String suffix = "}";

        for (int i = 0; i < split.length; i++) {
            String part = split[i];
            if (part.indexOf("$") != -1) {
                tableFieldsPath.add(part.substring(part.indexOf("${.") + prefix.length(), part.indexOf("}")));
            }
        }
    }

    /**
     * Uses the association target's table when an association node view is being configured and
     * does nothing if it has none. Otherwise it uses the target or current level table.
     */
    private void initSelectedColumnDefault() {
        TNode tableNode;
        if (isConfiguringAssociationNodeView()) {
            TNode associationTableNode = this.dmaViewContext.getAssociationTargetTableNode();
            if (associationTableNode == null) {
                return;
            }
            tableNode = (TNode) associationTableNode.getTableOccurrenceRootNode();
        } else {
            tableNode = (TNode) getTargetOrCurrentLevelTable().getTableOccurrenceRootNode();
        }

        getSelectedColumnDefault(tableFieldsPath, tableNode);
    }

    /**
     * Gets the default view of columns
     */
    private void getSelectedColumnDefault(List<String> selectedColumnList, TNode tableNode) {

        // Starts from each child of the table node, so the table node itself is never added.
        TNodeChild[] children = tableNode.getChildren();
        for (int i = 0; i < children.length; i++) {
            recurseAddAllDisplayableAndSortableFields(children[i], selectedColumnList);
        }
    }

    /**
     * Adds all displayable and sortable fields
     */
    public final void recurseAddAllDisplayableAndSortableFields(TNode node, List<String> selectedColumnList) {
        // Skips select nodes, association nodes and hidden nodes along with their whole subtree.
        // It adds groups as well as their children, so a group "/address" with a field
        // "/address/city" adds both paths.
        if (node.isSelectNode()) {
            return;
        }
        if (node.isAssociationNode()) {
            return;
        }
        if (node.isOfCategory(Type.HIDDEN_CATEGORY)) {
            return;
        }
        selectedColumnList.add(node.getPathInAdaptation().format());
        if (node.isTerminalValue()) {
            return;
        }
        TNodeChild[] children = node.getChildren();
        for (int i = 0; i < children.length; i++) {
            TNode child = children[i];
            recurseAddAllDisplayableAndSortableFields(child, selectedColumnList);
        }
    }

    /**
     * @return the viewPublication
     */
    public final String getViewPublication() {
        return viewPublication;
    }

    protected final void setViewPublication(String viewPublication) {
        this.viewPublication = viewPublication;
    }

    /**
     * Delegates to HierarchyHelper with the target table and session.
     */
    public final boolean isHierarchisableCheckingAccessPermissionOnfirstLevels() {
        return HierarchyHelper.isHierarchisableCheckingAccessPermissionOnfirstLevels(getTargetTable(),
            parentContext.getSession());
    }

    /**
     * Owner stays null until getOwner, metaSet or a loaded view sets it. Null readers mean no
     * readers.
     */
    private String viewPublication;
    private Profile owner;
    private List<Profile> readers;
    private LabelDescription documentation;
    /**
     * Holds one of "tabularSimple", "tabularMultitable" or "hierarchy", and decides the branch
     * taken by hasDimension and the create handler.
     */
    private String viewType = "tabularSimple";
    private final ViewsConfigurationDMAContext dmaViewContext = new ViewsConfigurationDMAContext(this);
    private final ManagerContext parentContext;
    /**
     * Selected column paths in formatted form. The list is mutated in place by many methods, and
     * getTableFieldsPath returns it directly.
     */
    private List<String> tableFieldsPath = new ArrayList<>();
    private RequestSortCriteria sortCriteria = new RequestSortCriteria();
    private String sortCriteriaFormated;
    /**
     * Fixed columns are kept only when data-model ordering is off.
     */
    private List<String> fixedColumns = new ArrayList<>();
    /**
     * Null until ordering is extracted or loaded.
     */
    private Boolean usingDataModelOrdering;
    /**
     * Documentation copied from the view being duplicated. It is preferred for the duplicate's
     * label.
     */
    private LabelDescription pToDuplicateDoc;
    private boolean isConfiguringAssociationNodeView;
    private String hierarchyDimensionReference;
    /**
     * Highest order among existing default-view assignments. A new assignment takes this value
     * plus one.
     */
    private Integer defaultViewsMaxOrder = Integer.valueOf(0);
    private boolean defaultViewEditionMode;
    /**
     * Set by a successful modification and read by refreshViewIfNeeded.
     */
    private boolean hasBeenModified;
    private String defaultViewId;
    private String toolbarTableTop;
    private String toolbarTableRow;
    private String toolbarHierarchyTop;

    private UISimpleSearchFilter uiSsfForCustomView;
    /**
     * Filter UIs of hierarchy views, keyed by level reference, a comma, and the formatted table
     * path.
     */
    private final Map<String, UISimpleSearchFilter> uiSsfForHriCustomView = new HashMap<>();

    /**
     * Counter behind new filter ids. Each call to getNewUiSsfForHierarchyLevel uses the current
     * value and then increments it, giving "customHriViewFilter_0", then "_1", and so on.
     */
    public int hriCustomFilterID;

    private boolean isPopupMode;
    private boolean isPruned;
    private boolean isDisplayingOrphans = true;
    private boolean isIncompleteTernaryJointLink = false;
    private boolean isDetectingCycle = false;
    private boolean isLeafDetection = true;
    private boolean isChildrenCountDetection = false;
    private boolean isDisplayingChildrenOfFilteredNodes = false;
    private boolean isPruningRecursiveOrphanLeaves = false;
    private boolean isDisplayingRootNode = true;
    private Label rootNodeLabel;
    private String currentLevelReference;

    public ViewsConfigurationContext(ManagerContext aContainer) {
        this.parentContext = aContainer;
    }

    /**
     * Case-insensitive ordering used to sort a preference's profiles.
     */
    public final class SortIgnoreCase implements Comparator<String> {
        @Override
        public final int compare(String s1, String s2) {
            return s1.compareToIgnoreCase(s2);
        }
    }

    private CustomViewKey viewKey;

    /**
     * Every field path is built under the session context path plus this context's key, so form
     * paths match the keys metaGet expects.
     */
    public final static Path _viewsConfigurationContextPath =
        SessionContext.SESSION_CONTEXT_PATH.add(ManagerContext._viewsConfigurationContextKey);

    private final static AspectKey _viewGroup_Key = AspectKey.forName("viewGroup");
    public final static Path _viewGroup_Path = _viewsConfigurationContextPath.add(_viewGroup_Key);
    private String viewGroup;
    private final static AspectKey _viewGroupEnumeration_Key = AspectKey.forName("viewGroupEnumeration");
    public final static Path _viewGroupEnumeration_Path =
        _viewsConfigurationContextPath.add(_viewGroupEnumeration_Key);
    private final static AspectKey _defaultViewPreferenceId_Key = AspectKey.forName("defaultViewPreferenceId");
    public final static Path _defaultViewPreferenceId_Path =
        _viewsConfigurationContextPath.add(_defaultViewPreferenceId_Key);
    private String defaultViewPreferenceId;
    private final static AspectKey _defaultViewPreferenceIdEnumeration_Key =
        AspectKey.forName("defaultViewIdPreferenceEnumeration");
    public final static Path _defaultViewPreferenceIdEnumeration_Path =
        _viewsConfigurationContextPath.add(_defaultViewPreferenceIdEnumeration_Key);
    private final static AspectKey _defaultViewProfiles_Key = AspectKey.forName("defaultViewProfiles");
    public final static Path _defaultViewProfiles_Path =
        _viewsConfigurationContextPath.add(_defaultViewProfiles_Key);
    private List<String> defaultViewProfiles = new ArrayList<>();

    public final static AspectKey _viewKey_Key = AspectKey.forName("viewKey");
    public final static Path _viewKey_Path = _viewsConfigurationContextPath.add(_viewKey_Key);

    private final static AspectKey _viewPublication_Key = AspectKey.forName("viewPublication");
    public final static Path _viewPublication_Path = _viewsConfigurationContextPath.add(_viewPublication_Key);

    private final static AspectKey _viewOwner_Key = AspectKey.forName("viewOwner");
    public final static Path _viewOwner_Path = _viewsConfigurationContextPath.add(_viewOwner_Key);

    private final static AspectKey _viewReaders_Key = AspectKey.forName("viewReaders_Key");
    public final static Path _viewReaders_Path = _viewsConfigurationContextPath.add(_viewReaders_Key);

    private final static AspectKey _viewDocumentation_Key = AspectKey.forName("viewDocumentation_Key");
    public final static Path _viewDocumentation_Path = _viewsConfigurationContextPath.add(_viewDocumentation_Key);

    private final static AspectKey _viewType_Key = AspectKey.forName("viewType_Key");
    public final static Path _viewType_Path = _viewsConfigurationContextPath.add(_viewType_Key);

    private final static AspectKey _sortCriteria_Key = AspectKey.forName("sortCriteria_Key");
    public final static Path _sortCriteria_Path = _viewsConfigurationContextPath.add(_sortCriteria_Key);

    private final static AspectKey _tableFields_Key = AspectKey.forName("tableFields_Key");
    public final static Path _tableFields_Path = _viewsConfigurationContextPath.add(_tableFields_Key);

    private final static AspectKey _fixedColumnsPaths_Key = AspectKey.forName("fixedColumnsPaths_Key");
    public final static Path _fixedColumnsPaths_Path = _viewsConfigurationContextPath.add(_fixedColumnsPaths_Key);

    private final static AspectKey _usingDataModelOrdering_Key = AspectKey.forName("usingDataModelOrdering_Key");
    public final static Path _usingDataModelOrdering_Path =
        _viewsConfigurationContextPath.add(_usingDataModelOrdering_Key);

    private final static AspectKey _initialQueryEnabled_Key = AspectKey.forName("initialQueryEnabled_Key");
    public final static Path _initialQueryEnabled_Path = _viewsConfigurationContextPath.add(_initialQueryEnabled_Key);
    private boolean isInitialQueryEnabled = true;

    private final static AspectKey _paginationLimit_Key = AspectKey.forName("paginationLimit_Key");
    public final static Path _paginationLimit_Path = _viewsConfigurationContextPath.add(_paginationLimit_Key);
    private Integer paginationLimit;
    
    private final static AspectKey _toolbarTableTop_Key = AspectKey.forName("toolbarTableTop_Key");
    public final static Path _toolbarTableTop_Path = _viewsConfigurationContextPath.add(_toolbarTableTop_Key);
    
    private final static AspectKey _toolbarTableRow_Key = AspectKey.forName("toolbarTableRow_Key");
    public final static Path _toolbarTableRow_Path = _viewsConfigurationContextPath.add(_toolbarTableRow_Key);
    
    private final static AspectKey _allowGridEditing_Key = AspectKey.forName("allowGridEditing_Key");
    public final static Path _allowGridEditing_Path = _viewsConfigurationContextPath.add(_allowGridEditing_Key);
    private boolean allowGridEditing = false;
    
    private final static AspectKey _disableCreateAndDuplicateInGridEditing_Key = AspectKey.forName("disableCreateAndDuplicateInGridEditing_Key");
    public final static Path _disableCreateAndDuplicateInGridEditing_Path = _viewsConfigurationContextPath.add(_disableCreateAndDuplicateInGridEditing_Key);
    private boolean disableCreateAndDuplicateInGridEditing = false;

    private final static AspectKey _hierarchyDimensionReference_Key = AspectKey.forName("hierarchyDimensionReference_Key");
    public final static Path _hierarchyDimensionReference_Path =
        _viewsConfigurationContextPath.add(_hierarchyDimensionReference_Key);

    private final static AspectKey _hierarchyIsPopupMode_Key = AspectKey.forName("hierarchyIsPopupMode_Key");
    public final static Path _hierarchyIsPopupMode_Path =
        _viewsConfigurationContextPath.add(_hierarchyIsPopupMode_Key);

    private final static AspectKey _hierarchyIsPruned_Key = AspectKey.forName("hierarchyIsPruned_Key");
    public final static Path _hierarchyIsPruned_Path = _viewsConfigurationContextPath.add(_hierarchyIsPruned_Key);

    private final static AspectKey _hierarchyIsDisplayingOrphans_Key = AspectKey.forName("hierarchyIsDisplayingOrphans_Key");
    public final static Path _hierarchyIsDisplayingOrphans_Path =
        _viewsConfigurationContextPath.add(_hierarchyIsDisplayingOrphans_Key);

    private final static AspectKey _hierarchyIsDisplayingRootNode_Key =
        AspectKey.forName("hierarchyIsDisplayingRootNode_Key");
    public final static Path _hierarchyIsDisplayingRootNode_Path =
        _viewsConfigurationContextPath.add(_hierarchyIsDisplayingRootNode_Key);

    private final static AspectKey _hierarchyRootNodeLabel_Key =
            AspectKey.forName("hierarchyRootNodeLabel_Key");
    public final static Path _hierarchyRootNodeLabel_Path =
            _viewsConfigurationContextPath.add(_hierarchyRootNodeLabel_Key);
    
    private final static AspectKey _toolbarHierarchyTop_Key = AspectKey.forName("toolbarHierarchyTop_Key");
    public final static Path _toolbarHierarchyTop_Path = _viewsConfigurationContextPath.add(_toolbarHierarchyTop_Key);

    private final static AspectKey _hierarchyAllowIncompleteTernaryJointLink_key = AspectKey
        .forName("hierarchyAllowIncompleteTernaryJointLink_key");
    public final static Path _hierarchyAllowIncompleteTernaryJointLink_Path =
        _viewsConfigurationContextPath.add(_hierarchyAllowIncompleteTernaryJointLink_key);

    private final static AspectKey _hierarchyIsDetectingCycle_Key = AspectKey.forName("hierarchyIsDetectingCycle_Key");
    public final static Path _hierarchyIsDetectingCycle_Path =
        _viewsConfigurationContextPath.add(_hierarchyIsDetectingCycle_Key);

    private final static AspectKey _hierarchyIsLeafDetection_Key = AspectKey.forName("hierarchyIsLeafDetection_Key");
    public final static Path _hierarchyIsLeafDetection_Path =
        _viewsConfigurationContextPath.add(_hierarchyIsLeafDetection_Key);

    private final static AspectKey _hierarchyIsChildrenCountDetection_Key = AspectKey.forName("hierarchyIsChildrenCountDetection_Key");
    public final static Path _hierarchyIsChildrenCountDetection_Path =
        _viewsConfigurationContextPath.add(_hierarchyIsChildrenCountDetection_Key);

    private final static AspectKey _hierarchyIsDisplayingChildrenOfFilteredNodes_Key = AspectKey.forName(
                                                                                                       "hierarchyIsDisplayingChildrenOfFilteredNodes_Key");
    public final static Path _hierarchyIsDisplayingChildrenOfFilteredNodes_Path =
        _viewsConfigurationContextPath.add(_hierarchyIsDisplayingChildrenOfFilteredNodes_Key);

    private final static AspectKey _hierarchyIsPruningRecursiveOrphanLeaves_Key = AspectKey.forName(
                                                                                                   "hierarchyIsPruningRecursiveOrphanLeaves_Key");
    public final static Path _hierarchyIsPruningRecursiveOrphanLeaves_Path =
        _viewsConfigurationContextPath.add(_hierarchyIsPruningRecursiveOrphanLeaves_Key);

    private final static AspectKey _hierarchyLevelSortStrategy_Key = AspectKey.forName("hierarchyLevelSortStrategy_Key");
    public final static Path _hierarchyLevelSortStrategy_Path =
        _viewsConfigurationContextPath.add(_hierarchyLevelSortStrategy_Key);
    private final HriLevelSortStrategy levelSortStrategy = new HriLevelSortStrategy();

    /**
     * Per-level configuration keyed by level reference. initDimensionConfiguration clears and
     * refills it.
     */
    private final Map<String, UIHriDimensionLevelConfigurationSpec> hierarchyLevelsConf= new HashMap<>();

    public final boolean isConfiguringAssociationNodeView() {
        return isConfiguringAssociationNodeView;
    }

    protected final void setConfiguringAssociationNodeView(boolean isConfiguringAssociationNodeView) {
        this.isConfiguringAssociationNodeView = isConfiguringAssociationNodeView;
    }

    public final Boolean isUsingDataModelOrdering() {
        return usingDataModelOrdering;
    }

    protected final void useDataModelOrdering(Boolean useDataModelOrdering) {
        this.usingDataModelOrdering = useDataModelOrdering;
    }

    public UISimpleSearchFilter getUiSsfForCustomView() {
        return uiSsfForCustomView;
    }

    public void setUiSsfForCustomView(UISimpleSearchFilter uiSsfForCustomView) {
        this.uiSsfForCustomView = uiSsfForCustomView;
    }

    /**
     * Returns null when the level has no table schema node. Otherwise it looks up the filter
     * registered under the level reference and that node's path.
     */
    public UISimpleSearchFilter getUiSsfForHierarchyLevel(DimensionLevel aLevel) {
        TNode tableNode = (TNode) aLevel.getTableSchemaNode();
        if (tableNode == null) {
            return null;
        }
        String filterID = aLevel.getReference() + "," + tableNode.getPathInAdaptation().format();
        if (uiSsfForHriCustomView.containsKey(filterID)) {
            return uiSsfForHriCustomView.get(filterID);
        }
        return null;
    }

    /**
     * Same lookup as above with an explicit table node, used for link tables.
     */
    public UISimpleSearchFilter getUiSsfForHierarchyLevel(TNode tableNode, DimensionLevel level) {

        String filterID = level.getReference() + "," + tableNode.getPathInAdaptation().format();
        if (uiSsfForHriCustomView.containsKey(filterID)) {
            return uiSsfForHriCustomView.get(filterID);
        }
        return null;
    }

    public UISimpleSearchFilter getUiSsfForCurrentHierarchyLevel() {

        // getCurrentLevel is called twice and must resolve to a level that has a table schema
        // node.
        TNode tableNode = (TNode) getCurrentLevel().getTableSchemaNode();
        String filterId = getCurrentLevel().getReference() + "," + tableNode.getPathInAdaptation().format();
        if (uiSsfForHriCustomView.containsKey(filterId)) {
            return uiSsfForHriCustomView.get(filterId);
        }
        return null;
    }

    public Map<String, UISimpleSearchFilter> getUiSsfForHriCustomView() {
        return uiSsfForHriCustomView;
    }

    /**
     * Registering again under the same level and table replaces the previous filter UI.
     */
    public void registerUiSsfForHriDimensionLevel(UISimpleSearchFilter uiSSF, SchemaNode tableNode, DimensionLevel level) {
        String filterId = level.getReference() + "," + tableNode.getPathInAdaptation().format();
        this.uiSsfForHriCustomView.put(filterId, uiSSF);
    }

    public static String getViewFilterID() {
        return "customViewFilter";
    }

    /**
     * Returns the registered filter's wrapper id, or "0" when none is registered. An id that
     * already has the prefix is returned unchanged, so "customHriViewFilter_3" stays as it is and
     * "0" becomes "customHriViewFilter_0".
     */
    public String getHriViewFilterIDForLevel(DimensionLevel aLevel) {

        TNode tableNode = (TNode) aLevel.getTableSchemaNode();
        String filterId = aLevel.getReference() + "," + tableNode.getPathInAdaptation().format();
        UISimpleSearchFilter uiSsfForLevel = uiSsfForHriCustomView.get(filterId);
        String levelID = "0";
        if (uiSsfForLevel != null) {
            levelID = uiSsfForLevel.getFilterWrapperID();
        }
        if (levelID.startsWith(PREFIX_CUSTOM_HRI_VIEW_FILTER)) {
            return levelID;
        }
        return PREFIX_CUSTOM_HRI_VIEW_FILTER + levelID;
    }

    public String getHriViewFilterIDForLevel(TNode aTableNode, DimensionLevel aLevel) {

        String filterId = aLevel.getReference() + "," + aTableNode.getPathInAdaptation().format();
        UISimpleSearchFilter uiSsfForLevel = uiSsfForHriCustomView.get(filterId);
        String levelID = "0";
        if (uiSsfForLevel != null) {
            levelID = uiSsfForLevel.getFilterWrapperID();
        }
        if (levelID.startsWith(PREFIX_CUSTOM_HRI_VIEW_FILTER)) {
            return levelID;
        }
        return PREFIX_CUSTOM_HRI_VIEW_FILTER + levelID;
    }

    /**
     * Builds a filter UI in advanced mode with a counter-based id for the current view key. It
     * does not register it, so the caller has to.
     */
    public UISimpleSearchFilter getNewUiSsfForHierarchyLevel() {
        String simpleSearchFilterID = PREFIX_CUSTOM_HRI_VIEW_FILTER + hriCustomFilterID;
        hriCustomFilterID++;
        SimpleSearchFilterContext ssfContext =
            new SimpleSearchFilterContext(getViewKey(), new Label(), simpleSearchFilterID, true, getParentContext());
        ssfContext.setAdvancedMode(true);
        return new UISimpleSearchFilter(ssfContext);

    }

    /**
     * Prevalidates every registered hierarchy filter UI with the given builder and skips null
     * entries.
     */
    public void prevalidateHriFilters(UIBuilder builder) {
        for (UISimpleSearchFilter uiSsfForCurrentLevel : this.getUiSsfForHriCustomView().values()) {
            if (uiSsfForCurrentLevel != null) {
                uiSsfForCurrentLevel.prevalidateFilter(builder);
            }
        }
    }

    /**
     * @return the defaultViewsMaxOrder
     */
    public Integer getDefaultViewsMaxOrder() {
        return defaultViewsMaxOrder;
    }

    /**
     * @param maxOrder the defaultViewsMaxOrder to set
     */
    public void setDefaultViewsMaxOrder(Integer maxOrder) {
        this.defaultViewsMaxOrder = maxOrder;
    }

    /**
     * Clears the default-view form: no selected assignment, creation mode, no view, no profiles,
     * and a maximum order of 0.
     */
    public void resetManageDefaultViewsContext() {
        defaultViewId = null;
        defaultViewEditionMode = false;
        defaultViewPreferenceId = null;
        defaultViewProfiles = new ArrayList<>();
        defaultViewsMaxOrder = Integer.valueOf(0);
    }

    /**
     * @return the defaultViewEditionMode
     */
    public boolean isDefaultViewFormEditionMode() {
        return defaultViewEditionMode;
    }

    /**
     * Prepares the form for an existing assignment. The id and edit flag are stored even when the
     * preference is missing. A missing perspective id becomes the default view key. The profiles
     * are sorted case-insensitively in place and copied into the form.
     */
    public void prepareDefaultViewForm(String aDefaultViewId, boolean forEdit) {
        if (aDefaultViewId == null) {
            return;
        }
        this.defaultViewId = aDefaultViewId;
        this.defaultViewEditionMode = forEdit;

        TableViewPreference pref =
            parentContext.getTableViewPreferenceFactory().getTableViewPreferenceForRead(defaultViewId);
        if (pref == null) {
            return;
        }
        if (defaultViewProfiles == null) {
            defaultViewProfiles = new ArrayList<>();
        } else {
            defaultViewProfiles.clear();
        }
        defaultViewPreferenceId = pref.getPerspectiveId();
        if (defaultViewPreferenceId == null) {
            defaultViewPreferenceId = CustomViewKey.forDefault().format();
        }
        List<String> gotProfiles = pref.getProfilesList();
        Collections.sort(gotProfiles, new SortIgnoreCase());
        for (String profile : gotProfiles) {
            defaultViewProfiles.add(profile);
        }
    }

    private Nomenclature<String> getViewsGroupEnumeration() {

        // Builds a nomenclature of the dataset's view groups, each labelled in the session locale,
        // in the order of the returned map.
        Nomenclature<String> groupsNomenclature = new Nomenclature<>();
        Adaptation aDataSet = parentContext.getInstanceValues();
        LinkedHashMap<String, CustomViewGroup> viewGroupsMap =
            ViewsHelper.getGroupsForDataSet(aDataSet, parentContext.getSession(), parentContext
                .getTableViewFactory());
        for (Map.Entry<String, CustomViewGroup> group : viewGroupsMap.entrySet()) {
            String groupLabel = group.getValue().getActualLabel(parentContext.getSession().getLocale());
            groupsNomenclature.addItemValue(group.getKey(), groupLabel);
        }

        return groupsNomenclature;
    }

    private Nomenclature<String> getDefaultViewPreferenceIdEnumeration() {

        // Returns an empty nomenclature when no table is selected. Otherwise the default view
        // comes first, followed by each custom view of the table labelled by the display policy.
        Nomenclature<String> viewIdNomenclature = new Nomenclature<>();
        Adaptation aDataSet = parentContext.getInstanceValues();

        TableManagerContext tableContext = parentContext.getTableManagerContext();
        if (tableContext == null) {
            return viewIdNomenclature;
        }
        AdaptationTable currentTable = tableContext.getTable();

        ViewsHelper viewsHelper = new ViewsHelper(parentContext);
        List<TableViewDefinition> viewIds =
            viewsHelper.findCustomViewsForTable(currentTable.getTablePath(), parentContext.getSession(), true);

        viewIdNomenclature.addItemValue(CustomViewKey.forDefault().format(), UiMessages
            .get_UIViews_Main_DefaultView().formatMessage(parentContext.getSession().getLocale()));

        for (TableViewDefinition tableViewDefinition : viewIds) {
            DisplayPolicyImpl displayPolicy = parentContext.getDisplayPolicy();
            String viewLabel =
                displayPolicy.getViewLabelOrDefault(aDataSet, tableViewDefinition, parentContext.getSession());
            viewIdNomenclature.addItemValue(tableViewDefinition.getId(), viewLabel);
        }

        return viewIdNomenclature;

    }

    public boolean isGroupsDefined() {
        // Builds the whole group enumeration only to test whether it has any entries.
        return this.getViewsGroupEnumeration().getSize() > 0;
    }

    public boolean isInitialQueryEnabled() {
        return isInitialQueryEnabled;
    }

    public void setInitialQueryEnabled(boolean enabled) {
        this.isInitialQueryEnabled = enabled;
    }

    public Integer getPaginationLimit() {
        return paginationLimit;
    }

    public void setPaginationLimit(Integer paginationLimit) {
        this.paginationLimit = paginationLimit;
    }
    
    /**
     * Toolbar ids for the table top and table rows. They are written through metaSet and copied
     * into tabular definitions when they are saved.
     */
    protected final String getToolbarTableTop() {
        return this.toolbarTableTop;
    }
    
    protected final String getToolbarTableRow() {
        return this.toolbarTableRow;
    }

    protected final void setToolbarTableTop(String aToolbarID) {
        this.toolbarTableTop = aToolbarID;
    }

    protected final void setToolbarTableRow(String aToolbarID) {
        this.toolbarTableRow = aToolbarID;
    }

    public boolean isAllowGridEditing() {
        return allowGridEditing;
    }

    public void setAllowGridEditing(boolean allowGridEditing) {
        this.allowGridEditing = allowGridEditing;
    }

    public boolean isDisableCreateAndDuplicateInGridEditing() {
        return disableCreateAndDuplicateInGridEditing;
    }

    public void setDisableCreateAndDuplicateInGridEditing(boolean disableCreateAndDuplicateInGridEditing) {
        this.disableCreateAndDuplicateInGridEditing = disableCreateAndDuplicateInGridEditing;
    }
}
