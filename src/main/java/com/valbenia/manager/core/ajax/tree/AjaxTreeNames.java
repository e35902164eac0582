package com.valbenia.manager.core.ajax.tree;

import com.valbenia.ui.UICSSCatalog;

/**
 * This class define all the tree names used by the Manager in order to have
 * unique element names across the pages (e.g gui elements ids).
 *
 * <p>
 * <b>WARNING: </b> This tree names must remain unique.
 * </p>
 */
public interface AjaxTreeNames {
    // WARNING: This list of available names must not be modified without testing
    // that all the trees are working fine at the after modification.

    String NAVIGATION_TREE_NAME = UICSSCatalog.globalPrefix + "navigationAjaxTree";
    /**
     * Some names carry the global CSS prefix and others a literal "onAjax_" prefix; each value
     * must still differ from all the others.
     */
    String HIERARCHY_TREE_NAME = "onAjax_hierarchyTree";
    String PREDICATE_EDITOR_TREE_NAME = "onAjax_predicateEditorTree";
    String ADVANCED_FILTER_TREE_NAME = "onAjax_advancedFilterTree";
    String TABULARVIEW_COLUMNCONFIGURATOR_TREE_NAME = "onAjax_tabularView_ColumnConfigurator_Tree";
    String HIERARCHY_DIMENSION_TREE_NAME = "onAjax_hierarchy_dimension_Tree";

    String ADMIN_TREE_NAME = UICSSCatalog.globalPrefix + "adminAjaxTree";

    String DATASERVICES_TREE_NAME = UICSSCatalog.globalPrefix + "dataServicesAjaxTree";

    String DATASPACE_TREE_NAME = UICSSCatalog.globalPrefix + "dataSpaceAjaxTree";

    // Rules and data model
    String RULES_TREE_NAME = "onAjax_RulesTree";
    String DATAMODEL_TREE_NAME = UICSSCatalog.globalPrefix + "DataModelAjaxTree";

}
