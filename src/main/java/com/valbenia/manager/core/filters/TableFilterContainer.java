/*
 * Collects the filters shown for one table and merges them into a single AdaptationFilter for
 * querying it. Each UI filter is wrapped in a ManagerFilterWrapper and kept in a concurrent map
 * under a generated "FILTER_n" key, and lookups scan that map for the wrapper of a given kind or
 * key. Pre-filters and customizer filters are set from outside and join every request filter,
 * while wrapped filters join only while applied. When built with initFilters, the constructor
 * registers the built-in search filters before schema and persisted filters, so the default simple
 * search filter gets the first key, FILTER_0.
 */
package com.valbenia.manager.core.filters;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.xpath.XPathPredicateFilter;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.filters.PipeFilter;
import com.onwbp.base.misc.PreconditionFailure;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelDescriptionForLocale;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableDefaultFilter;
import com.valbenia.manager.core.filters.predicateeditor.SSFRootWrapperSerializer;
import com.valbenia.manager.core.filters.predicateeditor.SimpleSearchFilterContext;
import com.valbenia.manager.core.filters.typedFilter.SSFLogicalBlockWrapper;
import com.valbenia.manager.core.filters.typedFilter.UIQSASearchFilter;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.manager.workflow.uicomponent.filter.WfiFilter;
import com.valbenia.service.preferences.AdvancedFilterDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.ui.UITableFilter;
import com.valbenia.view.xpath.MalformedXPathPredicateException;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is used to create a filter request from multiple {@link UITableFilter} filters
 * applied by the user on the UI.<br>
 * It manages a collection of {@link ManagerFilterWrapper} created and maintained by the user
 * activating {@link UITableFilter}s on the UI, or by the user modifying table views.<br>
 * When creating a request filter {@link #createRequestFilter(boolean, boolean)}, this container
 * considers all pre-filters and applied filters and produces an {@link AdaptationFilter} by
 * merging all of them into one.
 */
public final class TableFilterContainer {
    /**
     * Wrappers keyed by filter ID. A ConcurrentHashMap has no defined iteration order, so the
     * scans below and the order of parts handed to PipeFilter do not follow ID order.
     */
    private final Map<String, ManagerFilterWrapper> filters;
    /**
     * Each non-null pre-filter joins every request filter whatever the applied state of the
     * wrappers; passing null to its setter takes it out again.
     */
    private AdaptationFilter preFilter;
    private AdaptationFilter workflowPreFilter;
    private AdaptationFilter associationPreFilter;
    private AdaptationFilter historyPreFilter;
    /**
     * A set, so adding an equal filter twice keeps one copy; every member joins every request
     * filter.
     */
    private final Set<AdaptationFilter>tabularViewCustomizerFilter;
    /**
     * Counter behind getNewFilterID. It only increases, so an ID is not reused after its wrapper
     * is removed.
     */
    private int filterIDGenerator;
    private final String tableFilterIDPrefix;
    /**
     * Key of the simple search filter created at construction; it stays null when initFilters was
     * false.
     */
    private String defaultSimpleSearchFilterID;

    public static TableFilterContainer instanciateNew(AdaptationTable aTable,
            TableDefaultFilter defaultFilter,
            boolean initFilters, ManagerContext managerContext) {
        return new TableFilterContainer(aTable,defaultFilter, initFilters,managerContext);
    }

    private TableFilterContainer(AdaptationTable aTable, TableDefaultFilter defaultFilter,boolean initFilters, ManagerContext managerContext) {

        filters = new ConcurrentHashMap<>();
        tabularViewCustomizerFilter=new HashSet<>();
        filterIDGenerator=0;
        tableFilterIDPrefix="FILTER_";
        // Call order fixes the generated IDs: simple search FILTER_0, text search FILTER_1, QSA
        // FILTER_2, find FILTER_3, then one per schema filter and one per persisted definition.
        // The workflow step draws no ID because it only sets a pre-filter. Without initFilters the
        // map starts empty.
        if (initFilters) {
            createSimpleSearchFilter(aTable, defaultFilter,managerContext);
            createSearchFilter(defaultFilter);
            createQSASearchFilter();
            createFindNextOrPreviousFilter(defaultFilter);
            createSchemaFilters(aTable);
            createPersistedSimpleFilter(aTable, managerContext);
            createWorkflowFilter(aTable, managerContext);
        }
    }

    /**
     * Turns each persisted filter definition of the table into a simple search wrapper that starts
     * closed; a definition whose predicate is malformed is skipped.
     */
    @SuppressWarnings("deprecation")
    private void createPersistedSimpleFilter(AdaptationTable aTable, ManagerContext managerContext) {

        Adaptation dataSet = aTable.getContainerAdaptation();
        TableViewFactory tableViewFactory=managerContext.getTableViewFactory();
        // Definitions are looked up by table path, the schema's canonical unique name, the dataset
        // and the session.
        List<AdvancedFilterDefinition> simpleFilters=tableViewFactory.getAdvancedFilterDefinitionsForTable(aTable.getTablePath(),
                AdaptationBridge.getDataset( dataSet).getSchema().getCanonicalUniqueName(),dataSet,managerContext.getSession());
        Iterator<AdvancedFilterDefinition> iterator = simpleFilters.iterator();

        while (iterator.hasNext()) {
        	// The ID is drawn before the predicate is parsed, so a definition skipped below still
        	// uses up a number and leaves a gap in the sequence.
        	String filterID=this.getNewFilterID();
        	AdvancedFilterDefinition aSimpleFilterDefinition = iterator.next();
            ((TNode) aTable.getTableNode()).getSchema().isHistorySchema();

            SSFLogicalBlockWrapper rootWrapper = null;

            String simpleFilterMode=aSimpleFilterDefinition.getSimpleFilterMode();
            // Only the exact string "Advanced mode" turns advanced mode on; any other value gives
            // simple mode.
            boolean isAdvancedMode=simpleFilterMode.equals("Advanced mode");


            XPsPredicateSpec  predicateSpec;
            try {

                // With an empty filter expression nothing is parsed and the context receives a
                // null root wrapper.
                if(!StringUtils.isEmpty(aSimpleFilterDefinition.getPredicate().getFilterExpression())) {
                    predicateSpec=aSimpleFilterDefinition.getPredicateSpec(aTable.getContainerAdaptation());
                    SSFRootWrapperSerializer instance = SSFRootWrapperSerializer.getInstance();
                    // The serializer turns the XPath predicate into the logical-block tree the
                    // simple search editor works on, tagged with this filter's ID.
                    rootWrapper = instance.read(aTable, predicateSpec, filterID, managerContext);
                }
            } catch (MalformedXPathPredicateException ex) {
                //Predicate is malformed, do not add the view
                continue;
            }

            Label label = aSimpleFilterDefinition.getLabel();
            // The false flag is passed for ordinary simple filters; setTabularView passes true for
            // the view filter's context.
            SimpleSearchFilterContext aSimpleContext = new SimpleSearchFilterContext(aSimpleFilterDefinition.getPerspectiveKey(),aTable,
                   label, filterID, false, managerContext);

            aSimpleContext.setSsfWrapperRoot(rootWrapper);
            // The root block starts as the edited block, so editing begins at the top of the tree.
            aSimpleContext.setSsfCurrentlyEditedBlock(aSimpleContext.getSsfWrapperRoot());
            aSimpleContext.setAdvancedMode(isAdvancedMode);

            UISimpleSearchFilter aSimpleFilter = new UISimpleSearchFilter(aSimpleContext);
            aSimpleFilter.setInOriginalSpecState(aSimpleFilter.getSimpleContext().getPredicate());


            ManagerFilterWrapper persistedSimpleFilterWrapper = new ManagerFilterWrapper(filterID, aSimpleFilter);
            
            // A persisted label wins; without one, the raw filter expression becomes the title as
            // an info message.
            if(label!=null && label.getLabelAsUserMessage() != null) {
                aSimpleFilter.setLabel(label.getLabelAsUserMessage());
            } else {
                aSimpleFilter.setLabelUserMessage(UserMessage.createInfo(
                        aSimpleFilterDefinition.getPredicate().getFilterExpression()));
            }

            filters.put(persistedSimpleFilterWrapper.getFilterID(), persistedSimpleFilterWrapper);

        }
    }

    private void createSchemaFilters(AdaptationTable aTable) {


        // One wrapper per UITableFilter declared on the table node, each under a fresh ID.
        TNode tableNode = (TNode) aTable.getTableNode();
        Iterator<UITableFilter> iterator = tableNode.getUITableFilters().iterator();
        while (iterator.hasNext()) {
            UITableFilter filter = iterator.next();
            ManagerFilterWrapper specificFilterWrapper = new ManagerFilterWrapper(getNewFilterID(), filter);
            filters.put(specificFilterWrapper.getFilterID(), specificFilterWrapper);
        }
    }

    private void createSearchFilter(TableDefaultFilter defaultFilter) {

        UISearchFilter searchF = new UISearchFilter();

        searchF.setLabel(ComponentsMessages.get_Table_Search_Text_Label());
        ManagerFilterWrapper searchFWrapper = new ManagerFilterWrapper(getNewFilterID(), searchF);
				// The text search and find filters start open when the default filter asks for
				// text search, while the simple search filter follows isSimpleSearch instead. A
				// null default leaves all of them closed.
				if (defaultFilter != null && defaultFilter.isTextSearch())
						searchFWrapper.setOpen(true);
        filters.put(searchFWrapper.getFilterID(), searchFWrapper);
    }

    private void createQSASearchFilter() {

        UIQSASearchFilter filter = new UIQSASearchFilter();

        filter.setLabel(ComponentsMessages.get_Table_Search_Text_Label());
        // The QSA filter shares the text search label and is never opened from the default filter.
        ManagerFilterWrapper searchFWrapper = new ManagerFilterWrapper(getNewFilterID(), filter);
        filters.put(searchFWrapper.getFilterID(), searchFWrapper);
    }

		private void createFindNextOrPreviousFilter(TableDefaultFilter defaultFilter)
		{
				// The find filter gets its own label and the same opening rule as the text search
				// filter.
				UIFindNextOrPreviousTableFilter findNextOrPreviousTableFilter = new UIFindNextOrPreviousTableFilter();
				findNextOrPreviousTableFilter.setLabel(ComponentsMessages.get_Hierarchy_Member_Find_Label());
				ManagerFilterWrapper searchFWrapper = new ManagerFilterWrapper(getNewFilterID(), findNextOrPreviousTableFilter);
				if (defaultFilter != null && defaultFilter.isTextSearch())
						searchFWrapper.setOpen(true);
				filters.put(searchFWrapper.getFilterID(), searchFWrapper);
		}

    private void createSimpleSearchFilter(AdaptationTable aTable,
        TableDefaultFilter defaultFilter, ManagerContext managerContext) {

		// The ID is drawn first because the search context needs it. It is also kept in
		// defaultSimpleSearchFilterID so isDefaultSimpleSearchFilter can recognise this filter
		// later.
		String simpleSearchFilterID = getNewFilterID();
        // A null perspective key and an empty label mark this as the ad hoc simple search rather
        // than a persisted filter.
        UISimpleSearchFilter simpleSearchF = new UISimpleSearchFilter(new SimpleSearchFilterContext(null, aTable, new Label(), simpleSearchFilterID, false, managerContext));
        simpleSearchF.setLabel(ComponentsMessages.get_Table_Search_Simple_Label());
        ManagerFilterWrapper simpleSearchFWrapper = new ManagerFilterWrapper(simpleSearchFilterID, simpleSearchF);
		if (defaultFilter != null && defaultFilter.isSimpleSearch())
				simpleSearchFWrapper.setOpen(true);
        filters.put(simpleSearchFWrapper.getFilterID(), simpleSearchFWrapper);
		defaultSimpleSearchFilterID = simpleSearchFilterID;
    }

    /**
     * Create from the various filter part a request filter to be applied to the table view or the
     * table editor
     *
     * @param exceptSearchFilter flag indicating the exclusion of the local search filters, except
     *        the view filter
     * @return an {@link AdaptationFilter} combining all enabled {@link UITableFilter} filters
     */
    public AdaptationFilter createRequestFilter(boolean exceptSearchFilter) {
    	// The find filter is kept here; only the local search filters can be excluded.
    	return createRequestFilter(exceptSearchFilter, false);
    }

    /**
     * Create from the various filter part a request filter to be applied to the table view or the
     * table editor
     *
     * @param exceptSearchFilter flag indicating the exclusion of the local search filters, except
     *        the view filter
     * @param exceptFindFilter flag indicating the exclusion of the 'find' UIFilter
     *        
     * @return an {@link AdaptationFilter} combining all enabled {@link UITableFilter} filters
     */
    public AdaptationFilter createRequestFilter(boolean exceptSearchFilter, boolean exceptFindFilter) {

        // Parts are collected in a fixed order: the four pre-filters, then the customizer filters,
        // then the applied wrappers. PipeFilter.build then merges them into one filter.
        List<AdaptationFilter> allFilters = new ArrayList<AdaptationFilter>();

        if (preFilter != null)
            allFilters.add(preFilter);
       
        if (workflowPreFilter != null)
            allFilters.add(workflowPreFilter);
        
        if (associationPreFilter != null)
            allFilters.add(associationPreFilter);
        
        if(historyPreFilter!=null)
            allFilters.add(historyPreFilter);
        
        if(tabularViewCustomizerFilter!=null)
            allFilters.addAll(tabularViewCustomizerFilter);
        

        for (ManagerFilterWrapper filter : filters.values()) {
            // A wrapper counts only while applied. It is dropped if it is a local search filter
            // while exceptSearchFilter is set, unless it is also the view filter, or if it is the
            // find filter while exceptFindFilter is set. Example: with both flags true, an applied
            // text search and an applied find filter are dropped, while an applied schema filter
            // and the applied view filter remain.
            if (filter.isApplied()
                    && (!exceptSearchFilter || !isLocalSearchFilter(filter) || filter.isViewFilter())
                    && (!exceptFindFilter || !filter.isFindNextOrPreviousTableFilter())) {
                allFilters.add(filter.getFilterPart());
            }
        }

        return PipeFilter.build(allFilters);
    }

    private void createWorkflowFilter(AdaptationTable aTable, ManagerContext managerContext) {
        // Only tables in a dedicated workflow branch get the workflow pre-filter; elsewhere it
        // stays null.
        if (WorkflowExecutionsHomeSpec.isDedicatedBranch(aTable.getContainerAdaptation()
                .getHome())) {
            setWorkflowPreFilter(new WfiFilter(managerContext));
        }
    }

    public String getNewFilterID() {
        // Example: with the counter at 3 this returns "FILTER_3" and leaves the counter at 4.
        String anID = tableFilterIDPrefix + filterIDGenerator;
        filterIDGenerator++;
        return anID;
    }

    public ManagerFilterWrapper getFilterByID(String filterID) {
        return filters.get(filterID);
    }

    public AdaptationFilter getPreFilter() {
        return preFilter;
    }

    public AdaptationFilter getWorkflowPreFilter() {
        return workflowPreFilter;
    }

    public List<ManagerFilterWrapper> getUiFilters(Locale aLocale) {

        // The map values are copied into a new list before sorting, so callers get a
        // locale-ordered snapshot and the map is untouched.
        List<ManagerFilterWrapper> allUIFilters = new ArrayList<>();
        allUIFilters.addAll(filters.values());
        Collections.sort(allUIFilters, new ManagerFilterWrapperComparator(aLocale));
        return allUIFilters;
    }

    public UITableFilter getUIViewFilter() {

        // Null when no view filter is registered, for example after removeUIViewFilterIfExist or
        // before setTabularView has run with a predicate.
        ManagerFilterWrapper viewFilterWrapper = getViewFilterWrapper();
        if (viewFilterWrapper == null) {
            return null;
        }
        return viewFilterWrapper.getUIPart();
    }

    public UITableFilter getUISimpleSearchFilter() {

        ManagerFilterWrapper simpleSearchFilterWrapper = getSimpleSearchFilterWrapper();
        if (simpleSearchFilterWrapper == null) {
            return null;
        }
        return simpleSearchFilterWrapper.getUIPart();
    }
    
    public String getUISimpleSearchFilterId() {

        // Each ID getter mirrors its UI getter and returns null when no wrapper of that kind
        // exists.
        ManagerFilterWrapper simpleSearchFilterWrapper = getSimpleSearchFilterWrapper();
        if (simpleSearchFilterWrapper == null) {
            return null;
        }
        return simpleSearchFilterWrapper.getFilterID();
    }

    public UITableFilter getUISearchFilter() {

        ManagerFilterWrapper searchFilterWrapper = getSearchFilterWrapper();
        if (searchFilterWrapper == null) {
            return null;
        }
        return searchFilterWrapper.getUIPart();
    }
    
    public String getUISearchFilterId() {

        ManagerFilterWrapper searchFilterWrapper = getSearchFilterWrapper();
        if (searchFilterWrapper == null) {
            return null;
        }
        return searchFilterWrapper.getFilterID();
    }

    public UITableFilter getUIQSASearchFilter() {

        ManagerFilterWrapper qsaSearchFilterWrapper = getQSASearchFilterWrapper();
        if (qsaSearchFilterWrapper == null) {
            return null;
        }
        return qsaSearchFilterWrapper.getUIPart();
    }
    
    public String getUIQSASearchFilterId() {

        ManagerFilterWrapper qsaSearchFilterWrapper = getQSASearchFilterWrapper();
        if (qsaSearchFilterWrapper == null) {
            return null;
        }
        return qsaSearchFilterWrapper.getFilterID();
    }
    
    public ManagerFilterWrapper getViewFilterWrapper() {
        // A linear scan that returns the first view wrapper met. setTabularView reuses an existing
        // view wrapper rather than adding a second one.
        for (ManagerFilterWrapper filter : filters.values()) {
            if (filter.isViewFilter()) {
                return filter;
            }
        }
        return null;
    }
    
    public ManagerFilterWrapper getSimpleSearchFilterWrapper() {
        // Only one UISimpleSearchFilter can be stored in this collection
        for (ManagerFilterWrapper filter : filters.values()) {
            if (filter.isSimpleSearchFilter()) {
                return filter;
            }
        }
        return null;
    }

    public ManagerFilterWrapper getSearchFilterWrapper() {
        // Only one SearchFilter can be stored in this collection
        for (ManagerFilterWrapper filter : filters.values()) {
            if (filter.isSearchFilter()) {
                return filter;
            }
        }
        return null;
    }

    public ManagerFilterWrapper getQSASearchFilterWrapper() {
        // Only one QSA search filter can be stored in this collection
        for (ManagerFilterWrapper filter : filters.values()) {
            if (filter.isQSASearchFilter()) {
                return filter;
            }
        }
        return null;
    }

    public ManagerFilterWrapper getAdvancedFilterWrapper(CustomViewKey advancedFilterDefinitionKey) {

        // Matches on the persisted definition key; null when no wrapper carries it.
        for (ManagerFilterWrapper filter : filters.values()) {
            if (filter.isAdvancedFilter(advancedFilterDefinitionKey)) {
                return filter;
            }
        }
        return null;
    }

    public ManagerFilterWrapper getSimpleFilterWrapper(CustomViewKey simpleFilterDefinitionKey) {

        for (ManagerFilterWrapper filter : filters.values()) {
            if (filter.isSimpleFilter(simpleFilterDefinitionKey)) {
                return filter;
            }
        }
        return null;
    }

    public boolean isFiltersApplied(boolean considerPreFilter) {
        // Any applied wrapper makes this true. Pre-filters count only when considerPreFilter is
        // set, and then any non-null pre-filter or a non-empty customizer set is enough, even with
        // no wrapper applied.
        for (ManagerFilterWrapper filter : filters.values()) {
            if (filter.isApplied()) {
                return true;
            }
        }
        if (considerPreFilter) {
            return (preFilter != null || workflowPreFilter != null
                    ||  associationPreFilter!=null||
                    historyPreFilter!=null || !tabularViewCustomizerFilter.isEmpty());            

        }
        return false;
    }

    /**
     * From the various filter part, create a request filter to extract the current selection
     * elements. Only the following applied filters are taken into account, the view filter
     * excluded :
     * <ul>
     * <li>simple search filter</li>
     * <li>search filter</li>
     * <li>QSA search filter</li>
     * </ul>
     * 
     *
     * @return an {@link AdaptationFilter} combining selection request, or <code>null</code> if no
     *         such filter is applied
     */
    public AdaptationFilter getSearchFilterForSelection() {
        List<AdaptationFilter> searchFilters = new ArrayList<AdaptationFilter>();
        for (ManagerFilterWrapper filter : filters.values()) {
            // Keeps only applied local search filters other than the view filter, and adds no
            // pre-filters or customizer filters. Example: an applied text search plus the applied
            // view filter give a filter built from the text search alone; with nothing applied the
            // result is null.
            if (!filter.isApplied() || filter.isViewFilter() || !isLocalSearchFilter(filter)) {
                continue;
            }
            searchFilters.add(filter.getFilterPart());
        }
        if (searchFilters.isEmpty()) {
            return null;
        }
        return PipeFilter.build(searchFilters);
    }
    
    private boolean isLocalSearchFilter(ManagerFilterWrapper filter) { 
    	return filter.isSimpleSearchFilter() || filter.isSearchFilter() || filter.isQSASearchFilter();
    }

    public AdaptationFilter getUnderlyingFilterForSelection() {
        // The counterpart of getSearchFilterForSelection: everything except the non-view local
        // search filters, with pre-filters, customizer filters and the find filter included.
        return createRequestFilter(true);
    }

    public boolean isSearchFilterApplied() {
        // Answers for the first text search wrapper found, and false when there is none.
        for (ManagerFilterWrapper filter : filters.values()) {
            if (filter.isSearchFilter()) {
                return filter.isApplied();
            }
        }
        return false;
    }

    public boolean isFilterApplied(UITableFilter aUIFilter) {
        for (ManagerFilterWrapper filter : filters.values()) {
            // isSameFilter decides the match. An unregistered UI filter yields false here, whereas
            // setSpecificFilter throws for it.
            if (filter.isSameFilter(aUIFilter)) {
                return filter.isApplied();
            }
        }
        return false;
    }

    public void removeUIViewFilterIfExist() {

        ManagerFilterWrapper viewFilterWrapper = getViewFilterWrapper();
        if (viewFilterWrapper != null) {
            // The wrapper leaves the map entirely, so the next setTabularView with a predicate
            // builds a new one under a new ID.
            filters.remove(viewFilterWrapper.getFilterID());
        }
    }

    public void removeViewSimpleFilterIfExist(CustomViewKey simpleFilterKey) {

        ManagerFilterWrapper viewFilterWrapper = getSimpleFilterWrapper(simpleFilterKey);
        if (viewFilterWrapper != null) {
            filters.remove(viewFilterWrapper.getFilterID());
        }
    }

    public void removeStandardFilters() {

        // Every wrapper is unapplied, the view filter included, but all stay in the map and can be
        // applied again.
        Iterator<ManagerFilterWrapper> iterator = filters.values().iterator();
        while (iterator.hasNext()) {
            ManagerFilterWrapper filter = iterator.next();
            filter.removeFilter();
        }
    }

    public void resetStandardFilters() {

        Iterator<ManagerFilterWrapper> iterator = filters.values().iterator();
        while (iterator.hasNext()) {
            ManagerFilterWrapper filter = iterator.next();
            // Unlike removeStandardFilters, this leaves the view filter applied and also resets
            // each other filter's UI through handleReset.
            if (filter.isViewFilter()) {
                continue;
            }
            filter.removeFilter();
            filter.getUIPart().handleReset();
        }
    }

    public void setPreFilter(AdaptationFilter aPreFilter) {
        preFilter = aPreFilter;
    }

    public void setWorkflowPreFilter(AdaptationFilter aWorkflowPreFilter) {
        workflowPreFilter = aWorkflowPreFilter;
    }

    public void setAssociationPreFilter(AdaptationFilter anAssociationPreFilter) {
        associationPreFilter = anAssociationPreFilter;
    }

    public void setHistoryPreFilter(AdaptationFilter anHistoryPreFilter) {
        historyPreFilter = anHistoryPreFilter;
    }

    /**
     * A customizer filter joins every request filter and makes isFiltersApplied(true) return true.
     */
    public void addTabularViewCustomizerFilter(AdaptationFilter anAdaptationFilter) {
        tabularViewCustomizerFilter.add(anAdaptationFilter);
    }
    
    public void addTabularViewCustomizerFilters(Set<AdaptationFilter> adaptationFilters) {
        tabularViewCustomizerFilter.addAll(adaptationFilters);
    }

    public void setSpecificFilter(UITableFilter aUIFilter, AdaptationFilter aFilter) {

        // Only the first matching wrapper is applied. An unregistered UI filter raises a
        // PreconditionFailure, so it must be in the map before this call.
        for (ManagerFilterWrapper filter : filters.values()) {
            if (filter.isSameFilter(aUIFilter)) {
                filter.applyFilter(aFilter);
                return;
            }
        }
        throw new PreconditionFailure("Unknown UIFilter : " + aUIFilter);
    }

    @SuppressWarnings("deprecation")
    public void setTabularView(Adaptation currentInstance,
            TabularViewOnSingleTableDefinition tabularView, TNode tableNode,
            ManagerContext managerContext) {


        // With no instance, no view, or a view without a predicate, any current view filter is
        // dropped and nothing else changes.
        if (currentInstance == null) {
            removeUIViewFilterIfExist();
            return;
        } else {
            if (tabularView == null) {
                removeUIViewFilterIfExist();
                return;
            } else {
                if (!tabularView.hasPredicateDefined()) {
                    removeUIViewFilterIfExist();
                    return;
                }
            }
        }


        XPsPredicateSpec predicateSpec = tabularView.getPredicateSpec(currentInstance);
        AdaptationTable aTable = currentInstance.getTable(tableNode.getPathInAdaptation());
        
        Adaptation dataSet = aTable.getContainerAdaptation();

        TableViewFactory tableViewFactory=managerContext.getTableViewFactory();
        List<AdvancedFilterDefinition> simpleFilters=tableViewFactory.getAdvancedFilterDefinitionsForTable(aTable.getTablePath(),
                AdaptationBridge.getDataset( dataSet).getSchema().getCanonicalUniqueName(), dataSet,
                managerContext.getSession());

        for (AdvancedFilterDefinition aDefinition : simpleFilters){

            if(ViewsConfigurationContext.getViewFilterID().equals(aDefinition.getId())){
                SSFRootWrapperSerializer ssfRootWrapperSerializer = SSFRootWrapperSerializer.getInstance();
                SSFLogicalBlockWrapper rootWrapper = ssfRootWrapperSerializer.read(aTable, aDefinition.getPredicateSpec(dataSet), ViewsConfigurationContext.getViewFilterID(),managerContext);


                String simpleFilterMode=aDefinition.getSimpleFilterMode();
                boolean isAdvancedMode="Advanced mode".equals(simpleFilterMode);

                Label label = aDefinition.getLabel();
                SimpleSearchFilterContext aSimpleContext = new SimpleSearchFilterContext(aDefinition.getPerspectiveKey(),label,
                        aDefinition.getId(), false, managerContext);

                aSimpleContext.setSsfWrapperRoot(rootWrapper);
                aSimpleContext.setSsfCurrentlyEditedBlock(aSimpleContext.getSsfWrapperRoot());
                aSimpleContext.setAdvancedMode(isAdvancedMode);
                UISimpleSearchFilter aSimpleFilter = new UISimpleSearchFilter(aSimpleContext);
                aSimpleFilter.setInOriginalSpecState(aSimpleFilter.getSimpleContext().getPredicate());
            }
        }

        
        // A null spec gives a null predicate filter, which is still applied to the view wrapper at
        // the end.
        XPathPredicateFilter xpathPredicateFilter = predicateSpec == null ? null : predicateSpec
                .buildPredicate(tableNode);
        // get existing view filter
        ManagerFilterWrapper viewFilterWrapper = this.getViewFilterWrapper();
        String filterID;
        // A new wrapper is built only when none exists. An existing one keeps its ID, label and
        // editor state and only receives the new predicate below.
        if (viewFilterWrapper == null) {

            filterID=this.getNewFilterID();
            SSFRootWrapperSerializer instance = SSFRootWrapperSerializer.getInstance();
            SSFLogicalBlockWrapper rootWrapper = instance.read(aTable, predicateSpec, filterID, managerContext);
            Label filterLabel = new Label();

            
            // The label takes one entry per locale from the view's own documentation. Without
            // documentation, the display policy's view label or default is stored under the
            // default locale only.
            if(tabularView.getDocumentation()!=null) {
                List<LabelDescriptionForLocale> labelDescriptions = tabularView.getDocumentation().getLocalizedDocumentations();
                for(LabelDescriptionForLocale labelDescription: labelDescriptions) {
                    Locale locale = labelDescription.getLocale();
                    String label = labelDescription.getLabel();
                    filterLabel.setLocalizedDocumentations(locale, label);
                }
            } else {

                DisplayPolicyImpl displayPolicyImpl = managerContext.getDisplayPolicy();

                String viewLabelOrDefault = displayPolicyImpl.getViewLabelOrDefaultWithPublicationName(currentInstance, tabularView, managerContext.getSession());

                filterLabel.setLocalizedDocumentations(displayPolicyImpl.getDefaultLocale(), viewLabelOrDefault);
            }


            // The view filter's context passes true where the other simple filters here pass
            // false, and it is always in advanced mode.
            SimpleSearchFilterContext aSimpleContext = new SimpleSearchFilterContext(tabularView.getPerspectiveKey(),filterLabel,
                    filterID, true, managerContext);
            aSimpleContext.setAdvancedMode(true);
            aSimpleContext.setSsfWrapperRoot(rootWrapper);
            aSimpleContext.setSsfCurrentlyEditedBlock(aSimpleContext.getSsfWrapperRoot());
            UISimpleSearchFilter uiSSfForCustomView = new UISimpleSearchFilter(aSimpleContext);
            uiSSfForCustomView.setInOriginalSpecState(uiSSfForCustomView.getSimpleContext().getPredicate());
            uiSSfForCustomView.setLabel(filterLabel.getLabelAsUserMessage());
            // The map key is taken from the UI filter itself rather than from the ID generated
            // above.
            filterID = uiSSfForCustomView.getFilterWrapperID();
            viewFilterWrapper = new ManagerFilterWrapper(filterID, uiSSfForCustomView);


        } else {
            filterID=viewFilterWrapper.getFilterID();
        }
        // For an existing wrapper this puts it back under its own key and leaves the map
        // unchanged; a new wrapper is registered before the predicate is applied.
        filters.put(filterID, viewFilterWrapper);
        viewFilterWrapper.applyFilter(xpathPredicateFilter);
    }

    public ManagerFilterWrapper addNewSimpleSearchFilter(AdvancedFilterDefinition simpleSearchFilter, boolean isOpen,
            ManagerContext managerContext) {
        String newFilterID=getNewFilterID();
        SSFRootWrapperSerializer instance = SSFRootWrapperSerializer.getInstance();
        XPsPredicateSpec predicateSpec=simpleSearchFilter.getPredicateSpec(managerContext.getCurrentInstance());
        SSFLogicalBlockWrapper rootWrapper = instance.read(managerContext.getTableManagerContext().getTable(),
        					predicateSpec, newFilterID, managerContext);


        String simpleFilterMode=simpleSearchFilter.getSimpleFilterMode();
        // "Advanced mode".equals tolerates a missing mode, which then means simple mode.
        boolean isAdvancedMode="Advanced mode".equals(simpleFilterMode);

        Label label = simpleSearchFilter.getLabel();
        SimpleSearchFilterContext aSimpleContext = new SimpleSearchFilterContext(simpleSearchFilter.getPerspectiveKey(),label,
                newFilterID, false, managerContext);
        aSimpleContext.setSsfWrapperRoot(rootWrapper);
        // Unlike the filters loaded at construction, this one is built against the context's
        // current instance and table, and its spec is stored as both original and current spec
        // instead of setting the edited block.
        aSimpleContext.setSimpleFilterOriginalSpec(predicateSpec);
        aSimpleContext.setSimpleFilterXPsSpec(predicateSpec);
        aSimpleContext.setAdvancedMode(isAdvancedMode);

        UISimpleSearchFilter aSimpleFilter = new UISimpleSearchFilter(aSimpleContext);
        ManagerFilterWrapper persistedSimpleFilterWrapper = new ManagerFilterWrapper(newFilterID, aSimpleFilter);

        if(label != null && label.getLabelAsUserMessage() != null) {
            aSimpleFilter.setLabel(label.getLabelAsUserMessage());
        } else {
            aSimpleFilter.setLabelUserMessage(UserMessage.createInfo(
                    simpleSearchFilter.getPredicate().getFilterExpression()));
        }

        // The caller decides whether the filter starts open, and the wrapper is returned for
        // immediate use.
        persistedSimpleFilterWrapper.setOpen(isOpen);
        filters.put(persistedSimpleFilterWrapper.getFilterID(), persistedSimpleFilterWrapper);
        return persistedSimpleFilterWrapper;
    }

    public String deleteSimpleFilter(CustomViewKey simpleFilter) {

        // Returns the removed wrapper's ID, or null when no wrapper carries that key.
        ManagerFilterWrapper simpleFilterWrapper = getSimpleFilterWrapper(simpleFilter);
        if (simpleFilterWrapper != null) {
            filters.remove(simpleFilterWrapper.getFilterID());
            return simpleFilterWrapper.getFilterID();
        }
        return null;
    }

    public boolean isSeverityFilterApplied() {
        for (ManagerFilterWrapper filter : filters.values()) {
            // Reports the QSA wrapper's validation-filter state; false when no QSA filter exists.
            if (filter.isQSASearchFilter()) {
                return filter.isQSAValidationFilterApplied();
            }
        }
        return false;
    }

		public boolean isDefaultSimpleSearchFilter(String filterID)  {
			// filterID must not be null because equals is called on it. When the container was
			// built without initFilters the stored ID is null, so every ID gives false.
			return filterID.equals(defaultSimpleSearchFilterID);
		}

		public AdaptationFilter getUIFindNextOrPreviousTableFilter()
		{
        // Returns the find filter's part only while it is applied, otherwise null; this is the
        // same part that createRequestFilter drops when exceptFindFilter is set.
        for(ManagerFilterWrapper filter: filters.values()) {
            if(filter.isApplied()) {
            		if (filter.isFindNextOrPreviousTableFilter())
            				return filter.getFilterPart();
            }
        }

        return null;
		}
}
