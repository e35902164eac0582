/*
 * Renders the advanced-properties page for configuring a multi-table hierarchy view. It writes two
 * hidden inputs, then a breadcrumb of the dimension levels from the first level down to the target
 * level, then a form pane for the current level. In the breadcrumb, clickable labels call the
 * client function ebx_selectHierarchyLevel with the level reference and the id of a hidden submit
 * button. The pane holds either per-locale label expressions or a column configuration tree,
 * simple search filters for the level table (and for a link table when there is one), and a sort
 * strategy widget. All state is read from the ViewsConfigurationContext held by the
 * ManagerContext, and the created filters are registered back into it.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestSortCriteria;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsPredicateSpec;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.adaptation.xpath.XPsSpecContext;
import com.onwbp.base.misc.LocaleComparator;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.DisplayPolicyHelper;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.TreePathHelperOnTNode;
import com.onwbp.core.ui.component.TreePathHelperSpec;
import com.valbenia.hierarchy.DimensionLevel;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateContext;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.core.filters.typedFilter.UISimpleFilterHelper;
import com.valbenia.manager.core.filters.typedFilter.UISimpleSearchFilter;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.tree.YUIAjaxTree;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.core.uicomponent.utils.UIHierarchyUtils;
import com.valbenia.manager.core.uicomponent.utils.UIPathUtils;
import com.valbenia.manager.core.uicomponent.utils.UIRequestSortCriteriaHelper;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.manager.core.widgets.UIWidgetHriLevelSortStrategy;
import com.valbenia.manager.core.widgets.UIWidgetHriLevelSortStrategyFactory;
import com.valbenia.manager.core.widgets.bean.OrderFieldCandidate;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.view.TreePathHelperOnTNodeForViewPredicate;
import com.valbenia.view.hierarchy.dimension.DimensionLevelConfigurationHelper;
import com.valbenia.workflow.WorkflowExecutionsHomeSpec;
import com.valbenia.workflow.WorkflowHistoryHomeSpec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public final class UIViewsConfigurationAdvancedPropertiesMultiTable extends UIViewsConfigurationAdvancedProperties {

    /**
     * Id given to the hidden submit button and also written into every clickable level link's
     * script call, so both must use this same value.
     */
    private static final String ID_LevelTreeSubmitButton = UICSSCatalog.globalPrefix + "LevelTreeSubmitButton";

    public UIViewsConfigurationAdvancedPropertiesMultiTable(ManagerContext aContext){
        super(aContext);
    }

    @Override
    protected void doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder uiBuilder){

        ViewsConfigurationContext viewsConfigurationContext = context.getViewsConfigurationContext();

        DimensionLevel currentLevel = viewsConfigurationContext.getCurrentLevel();

        UIComponentWriter writer = new UIComponentWriterInternal(context, uiBuilder);

        // Carries the current level reference with the form. The sort field written next starts
        // with an empty value, and nothing in this class fills it.
        writer.add("<input type=\"hidden\" id=\"").add(MainParameterNames.hierarchy_levelsConfiguration_levelPath.getName()).add("\" name=\"").add(MainParameterNames.hierarchy_levelsConfiguration_levelPath.getName()).add("\" value=\"").add(viewsConfigurationContext.getCurrentLevel().getReference()).add("\"/>");
        writer.add("<input type=\"hidden\" id=\"").add(MainParameterNames.hierarchy_levelsConfiguration_sortField.getName()).add("\" name=\"").add(MainParameterNames.hierarchy_levelsConfiguration_sortField.getName()).add("\" value=\"").add("\"/>");

        // DISPLAY TREE
        addHriDimensionLevelsTree(currentLevel, viewsConfigurationContext, writer, uiBuilder);

        // DISPLAY CONFIGURATION PANE
        addHriDimensionLevelConfigurationPane(currentLevel, viewsConfigurationContext, writer, context, uiBuilder);
    }

    /**
     * Builds the breadcrumb from the hierarchy dimension returned by getCurrentHierarchyDimension,
     * not from the current level. The current level only decides which label is marked as
     * selected.
     */
    private void addHriDimensionLevelsTree(DimensionLevel currentLevel, ViewsConfigurationContext viewsConfigurationContext, UIComponentWriter writer, UIBuilder uiBuilder){

        writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
        writer.add("<h3>");

        DimensionLevel targetLevel = viewsConfigurationContext.getCurrentHierarchyDimension();

        // Hidden submit button triggered by the level selection links
        UIButtonSpecSubmit uiSubmitButton = UIButtonSpecBridge.newUIButtonSpecSubmit(UserMessage.createInfo("  "), MainEventNames.viewsConfiguration_selectLevel);
        uiSubmitButton.setId(ID_LevelTreeSubmitButton);
        uiSubmitButton.setCssClass("ebx_levelConfHiddenButton");
        uiSubmitButton.setDefaultButton(true);
        uiBuilder.addButton(uiSubmitButton);

        StringBuilder strBuffer = new StringBuilder();

        // The localized separator is padded with one space on each side and goes between
        // consecutive labels.
        String separator = " " + uiBuilder.getMessageLocalized(UiMessages.get_UIViews_Hierarchy_DimensionPath_Separator()) + " ";

        // Go up levels until reaching the first level
        DimensionLevel childLevel = targetLevel;
        ArrayList<DimensionLevel> levelStack = new ArrayList<>();
        // Walks up from the target until the parent is the root, inserting each ancestor at index
        // 0. Example: with target C, parent B, grandparent A and root above A, the list grows [B]
        // then [A, B]. The header then reads "A sep B sep C". The loop relies on every non-root
        // level having a parent.
        while(!(childLevel.getParent().isRoot())){
            childLevel = childLevel.getParent();
            levelStack.add(0, childLevel);
        }
        for (DimensionLevel parentLevel : levelStack) {
            appendLevelLabel(parentLevel, isCurrentLevel(parentLevel, viewsConfigurationContext), strBuffer, uiBuilder);
            strBuffer.append(separator);
        }

        appendLevelLabel(targetLevel, isCurrentLevel(targetLevel, viewsConfigurationContext), strBuffer, uiBuilder);
        // A recursive target gets a second label for the same level, drawn with its child's label.
        // Both labels share the target's selection state and link target.
        if (targetLevel.isTarget() && targetLevel.isRecursive()) {
            strBuffer.append(separator);
            appendLevelLabel(targetLevel, isCurrentLevel(targetLevel, viewsConfigurationContext), strBuffer, uiBuilder, true);
        }
        writer.add(strBuffer.toString());
        writer.add("</h3>");

        writer.add("</div>");
    }

    private void appendLevelLabel(DimensionLevel aLevel, boolean isSelected, StringBuilder headerBuffer, UIBuilder uiBuilder){
        appendLevelLabel(aLevel, isSelected, headerBuffer, uiBuilder, false);
    }

    /**
     * Writes one level as nested spans: an outer span carrying the selection classes, then an icon
     * span holding either the target shape or a Roman numeral, then the label, which may be
     * wrapped in a link.
     */
    private void appendLevelLabel(DimensionLevel aLevel, boolean isSelected, StringBuilder headerBuffer, UIBuilder uiBuilder, boolean isRecurisveTargetLevel){

        headerBuffer.append("<span class=\"").append(UICSSConstants.WORKSPACE.TREE.NODE_LEVEL_LABEL);
        if(isSelected){
            headerBuffer.append(" " + UICSSCatalog.SELECTED);
            // Adds the class from the user's icon brightness settings, so a selected label is
            // styled to match the session's ergonomics.
            String extraCssClass = ManagerContext.getManagerContext(uiBuilder).getSessionSettings().getErgonomicSettings().getIconsBrightnessSettings().getSelectedItemWithMainBackgroundCSS();
            headerBuffer.append(" " + extraCssClass);
        }
        headerBuffer.append("\">");

        headerBuffer.append("<span class=\"").append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON);

        boolean isJoinTableLink = false;

        if (isJoinTableLink) {
            headerBuffer.append(" ").append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.LINKED_TABLE);
        }
        if (aLevel.isTarget()) {
            headerBuffer.append(" ").append(UICSSConstants.WORKSPACE.TREE.COMPUTED_ICON_SHAPE.TARGET);
        }
        headerBuffer.append("\">");

        if (isJoinTableLink || aLevel.isTarget()) {
            headerBuffer.append("&nbsp;");
        }
        else {
            // Non-target levels show their index as a Roman numeral built by UIHierarchyUtils;
            // target levels show a non-breaking space and rely on the target icon shape instead.
            headerBuffer.append(UIHierarchyUtils.buildRomanLevelValue(aLevel.getIndex(), uiBuilder));
        }
        headerBuffer.append("</span>");

        List<TNode> orderingFields = DimensionLevelConfigurationHelper.getOrderingFieldCandidates(aLevel);
        // For a recursive terminal level, the link-table check reads the link of the parent level
        // rather than the level's own link.
        DimensionLevel level = aLevel.isRecursiveTerminal() ? aLevel.getParent() : aLevel;
        boolean isLinkedByLinkTable = level.getLink() != null && level.getLink().isLinkedByLinkTable();

        // A label is clickable only for enumeration-table references, and then only if the level
        // is not recursive terminal, or it has ordering candidates and is linked by a link table.
        // Example: a recursive terminal level with no ordering field stays plain text. The same
        // test closes the anchor below, so both conditions must be changed together.
        if(aLevel.isEnumerationTableRef() && (!aLevel.isRecursiveTerminal() || ((!orderingFields.isEmpty() && isLinkedByLinkTable)))){
            headerBuffer.append("<a href=\"javascript: ").append("ebx_selectHierarchyLevel('").append(aLevel.getReference()).append("', '").append(ID_LevelTreeSubmitButton).append("');\">");
        }
        if(isRecurisveTargetLevel){
            headerBuffer.append(aLevel.getChild().getLabel(uiBuilder.getDisplayPolicy()));
        }
        else {
            headerBuffer.append(aLevel.getLabel(uiBuilder.getDisplayPolicy()));
        }
        if(aLevel.isEnumerationTableRef() && ((!aLevel.isRecursiveTerminal() || ((!orderingFields.isEmpty() && isLinkedByLinkTable))))){
            headerBuffer.append("</a>");
        }
        headerBuffer.append("</span>");

    }

    /**
     * A recursive terminal level that references an enumeration table gets only the sort strategy
     * row. The label, column and filter rows are skipped for it.
     */
    private void addHriDimensionLevelConfigurationPane(DimensionLevel currentLevel, ViewsConfigurationContext viewsConfigurationContext, UIComponentWriter writer, ManagerContext managerContext, UIBuilder builder){

        // Retrieve ordering candidates for this level
        List<TNode> orderFieldCandidates = getOrderingCandidates(currentLevel);
        writer.startTableFormRow();

        UserMessageRef label;
        // In hierarchy configuration the first row edits label expressions per locale; otherwise
        // it shows the column configuration tree.
        if(isHierarchyConfiguration()){
            label = UiMessages.get_UIViewsConfiguration_Labels();
        }
        else {
            label = UiMessages.get_UIViewsConfiguration_Column();
        }

        if(!(currentLevel.isRecursiveTerminal() && currentLevel.isEnumerationTableRef())) {
            writer.startFormRow(new UIFormLabelSpec(label));
            if (isHierarchyConfiguration()) {
                addLabelConfigurationSection(currentLevel, viewsConfigurationContext, writer, builder);
            } else {
                addColumnConfigurationSection(currentLevel, viewsConfigurationContext, writer, builder);
            }
            writer.endFormRow();

            writer.startFormRow(new UIFormLabelSpec(UiMessages.get_UIViewsConfiguration_Filter()));
            addSimpleFilterSection(currentLevel, writer, managerContext, builder, false);
            writer.endFormRow();
            // Join filter (if there is a join table)
            DimensionLevel parentLevel = currentLevel.isRecursive() ? currentLevel : currentLevel.getParent();
            if (!(parentLevel.isRoot()) && parentLevel.getLink().isLinkedByLinkTable()) {
                writer.startFormRow(new UIFormLabelSpec(UiMessages.get_UIViewsConfiguration_Filter_LinkTable()));
                addSimpleFilterSection(parentLevel, writer, managerContext, builder, true);
                writer.endFormRow();
            }
        }

        //
        // Order fields
        //

        Adaptation currentInstance = managerContext.getCurrentInstance();

        // Ordering by a field is offered only when candidates exist, the current instance is not a
        // dedicated workflow-executions instance, and its home key is not the workflow history
        // branch.
        boolean levelCanBeOrdered = orderFieldCandidates.size() > 0 && !WorkflowExecutionsHomeSpec.isDedicatedInstance(currentInstance) && !WorkflowHistoryHomeSpec.BRANCH.equals(currentInstance.getHome().getKey());

        UIRequestSortCriteriaHelper requestSortCriteriaHelper = new UIRequestSortCriteriaHelper(currentLevel.getSortCriteria());
        // The helper is seeded with the level's current sort criteria before it lists the sortable
        // fields of the level's table.
        List<TNode> sortableColumns = requestSortCriteriaHelper.getSortableFieldsForTable(currentLevel.getTable(), null);

        // Sorting by columns is refused for the same recursive terminal enumeration-table case
        // that skips the label and filter rows.
        boolean levelCanBeSorted = sortableColumns.size() > 0 && (!currentLevel.isRecursiveTerminal() || !currentLevel.isEnumerationTableRef());

        // The help text always describes the default and sort-by-columns strategies, and adds the
        // ordering-field strategy only when ordering is allowed.
        UIFormLabelSpec.DocumentationPane docPane = getSortStrategyDocumentationPane(levelCanBeOrdered, builder.getLocale());
        UIFormLabelSpec labelSpec = new UIFormLabelSpec(docPane, UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy());
        writer.startFormRow(labelSpec);

        // A disallowed strategy gets an empty list, not null, so the widget simply receives no
        // choices for it.
        addLevelSortStrategy(viewsConfigurationContext, currentLevel, levelCanBeOrdered ? orderFieldCandidates : new ArrayList<>(), levelCanBeSorted ? sortableColumns : new ArrayList<>(), writer);

        writer.endFormRow();

        writer.endTableFormRow();
    }

    /**
     * Renders the Ajax column tree of the parent context inside a div with a fixed workspace id;
     * the level argument is not consulted.
     */
    private void addColumnConfigurationSection(DimensionLevel currentLevel, ViewsConfigurationContext viewsConfigurationContext, UIComponentWriter writer, UIBuilder builder) {
        writer.add("<div id=\"").add(UILayoutConstants.WORKSPACE.DIV_WORKSPACE_COLUMNCONFIGURATOR).add("\">");
        YUIAjaxTree tableColumnConfigurator = UIViewsConfigurationUtils.getColumnConfigurationTree(viewsConfigurationContext.getParentContext());
        tableColumnConfigurator.doResponse(viewsConfigurationContext.getParentContext(), builder);
        writer.add("</div>");
    }

    private void addLabelConfigurationSection(DimensionLevel currentLevel, ViewsConfigurationContext viewsConfigurationContext, UIComponentWriter writer, UIBuilder builder) {

        // Get available locales for this session and the schema root node
        // and localized names.
        List<Locale> locales = DisplayPolicyHelper.getAllLocalesForModuleAndSession(viewsConfigurationContext.getParentContext().getHead().getSchema().getModule(), new LocaleComparator(builder.getLocale()));
        writer.add("<div style=\"display: inline-block;\">");
        writer.startBorder(false);
        writer.startTableFormRow();
        Iterator<Locale> iter = locales.iterator();
        while (iter.hasNext()) {
            Locale aLocale = iter.next();
            addLabelConfigurationSectionForLocale(aLocale, currentLevel, viewsConfigurationContext, writer, builder);
        }
        writer.endTableFormRow();
        writer.endBorder();
        writer.add("</div>");
    }

    /**
     * Each row holds a text input whose id and name are the locale string, for example "en_US".
     * Its value is the stored label expression for this level and locale, or the default.
     */
    private void addLabelConfigurationSectionForLocale(Locale aLocale, DimensionLevel currentLevel, ViewsConfigurationContext viewsConfigurationContext, UIComponentWriter writer, UIBuilder builder){
        // Begin labels edition for a given locale
        writer.startFormRow(new UIFormLabelSpec(aLocale.getDisplayName(builder.getLocale())));
        // Input text field
        writer.add("<input");
        writer.add(" type=\"text\"");
        writer.add(" id=\"").add(aLocale.toString()).add("\"");
        writer.add(" name=\"").add(aLocale.toString()).add("\"");
        writer.addSafeAttribute(" value", viewsConfigurationContext.getLevelLabelExpressionOrDefault(currentLevel, aLocale));
        writer.add("/>");

        // Add expression helper if table reference
        if (currentLevel.isEnumerationTableRef()) {
            ManagerContext managerContext = ManagerContext.getManagerContext(builder);
            TreePathHelperSpec helperSpec = new TreePathHelperSpec(aLocale.toString(), null);
            helperSpec.setPrefixValue("${");
            helperSpec.setSuffixValue("}");
            PredicateEditorContext predicateEditorContext = managerContext.getPredicateEditorContext();
            PredicateContext predicateContext = predicateEditorContext.getCurrentPredicateContext();
            // The helper scope depends on a join table, then on the current predicate context
            DimensionLevel parentLevel = currentLevel.isRecursive() ? currentLevel : currentLevel.getParent();
            if (!(parentLevel.isRoot()) && parentLevel.getLink().isLinkedByLinkTable()) {
                AdaptationTable joinTable = parentLevel.getLinkTableIfAny();
                UIPathUtils.addTreePathHelperFromTNode(new TreePathHelperOnTNodeForViewPredicate(viewsConfigurationContext.getTargetTable(), joinTable), builder, helperSpec);
            }
            else if(predicateContext != null) {
                UIPathUtils.addTreePathHelperFromTNode(predicateContext.getTreePathHelperOnTNode(), builder, helperSpec);
            }
            else {
                TreePathHelperOnTNode treePathHelperOnTNode = new TreePathHelperOnTNodeForViewPredicate(viewsConfigurationContext.getTargetTable());
                UIPathUtils.addTreePathHelperFromTNode(treePathHelperOnTNode, builder, helperSpec);
            }
        }
        writer.endFormRow();
    }

    /**
     * Maps each candidate node to an entry holding its formatted path, its label (or name when no
     * label is set) under the parent context's display policy, and its path size. Input order is
     * kept.
     */
    private List<OrderFieldCandidate> fillOrderingCandidates(List<TNode> orderFieldCandidates, ViewsConfigurationContext viewsConfigurationContext) {
        return orderFieldCandidates.stream().map(node -> {
            Path aNodePath = node.getPathInAdaptation();
            String label = viewsConfigurationContext.getParentContext().getDisplayPolicy().getSchemaNodeLabelOrName(node);
            return new OrderFieldCandidate(aNodePath.format(), label, aNodePath.getSize());
        }).collect(Collectors.toList());
    }

    /**
     * Builds HTML help text from localized messages in the given locale, one bold strategy name
     * per line followed by its description.
     */
    private UIFormLabelSpec.DocumentationPane getSortStrategyDocumentationPane(boolean levelCanBeOrdered, Locale locale){
        UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<b>").append(UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_Default().formatMessage(locale)).append("</b>: " + UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_Default_Desc().formatMessage(locale) + "<br>");
        stringBuilder.append("<b>").append(UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByColumns().formatMessage(locale)).append("</b>: " + UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByColumns_Desc().formatMessage(locale));
        if(levelCanBeOrdered) {
            stringBuilder.append("<br><b>").append(UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByOrderingField().formatMessage(locale)).append("</b>: " + " " + UiMessages.get_UIViews_Hierarchy_LevelsConfiguration_SortStrategy_SortByOrderingField_Desc().formatMessage(locale));
        }
        docPane.setDescription(stringBuilder.toString());
        return docPane;
    }

    /**
     * Loads the factory with the level's saved ordering node path and sort criteria, the formatted
     * candidates, the level's table and its sortable columns. It then creates the widget bound to
     * the sort-strategy path. The cast requires a UIComponentWriterInternal, which is the writer
     * created in doResponseInWorkspaceFormContent.
     */
    private void addLevelSortStrategy(ViewsConfigurationContext viewsConfigurationContext, DimensionLevel currentLevel, List<TNode> orderFieldCandidates, List<TNode> sortableColumns, UIComponentWriter writer) {

        UIWidgetHriLevelSortStrategyFactory widgetFactory = new UIWidgetHriLevelSortStrategyFactory();

        // Get selected sort strategy and ordering field
        UIHriDimensionLevelConfigurationSpec levelConfiguration = viewsConfigurationContext.getLevelConfiguration(currentLevel);
        Path currentOrderingNodePath = levelConfiguration.getOrderingNodePath();
        RequestSortCriteria sortCriteria = levelConfiguration.getSortCriteria();

        widgetFactory.setOrderingNodePath(currentOrderingNodePath);
        List<OrderFieldCandidate> orderingCandidatesEntries = fillOrderingCandidates(orderFieldCandidates, viewsConfigurationContext);
        widgetFactory.setOrderFieldCandidates(orderingCandidatesEntries);
        widgetFactory.setTable(currentLevel.getTable());
        widgetFactory.setSortableColumns(sortableColumns);
        widgetFactory.setSortCriteria(sortCriteria);

        UIWidgetHriLevelSortStrategy uiWidgetHriLevelSortStrategy = ((UIComponentWriterInternal) writer).newCustomWidget(ViewsConfigurationContext._hierarchyLevelSortStrategy_Path, widgetFactory);
        ((UIComponentWriterInternal) writer).addWidget(uiWidgetHriLevelSortStrategy);
    }

    /**
     * Chooses the filtered table: the link table when isJoinFilter is set and the level has one,
     * otherwise the level's own table. The filter id is derived from that table node together with
     * the level.
     */
    private void addSimpleFilterSection(DimensionLevel aLevel, UIComponentWriter writer, ManagerContext managerContext, UIBuilder builder, boolean isJoinFilter) {
        // Retrieve or create basic filter ... for the given table/level
        ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
        TNode tableNode;
        String filterID;
        UIHriDimensionLevelConfigurationSpec levelConfigSpec;
        // Filter in join table
        if(aLevel.getLinkTableIfAny() != null && isJoinFilter) {
            tableNode = (TNode) aLevel.getLinkTableIfAny().getTableNode();
            filterID = viewsConfigurationContext.getHriViewFilterIDForLevel(tableNode, aLevel);
            // For join filters the caller passes the parent of the configured level, so the
            // child's configuration is read. A recursive level was passed as itself and reads its
            // own configuration.
            levelConfigSpec = viewsConfigurationContext.getLevelConfigurationOrNull(aLevel.isRecursive()? aLevel :aLevel.getChild());
        }
        else {
            tableNode = (TNode) aLevel.getTable().getTableNode();
            filterID = viewsConfigurationContext.getHriViewFilterIDForLevel(tableNode, aLevel);
            levelConfigSpec = viewsConfigurationContext.getLevelConfigurationOrNull(aLevel);
        }
        TNode tableOccurrenceRootNode = (TNode) tableNode.getTableOccurrenceRootNode();
        // This wrapper is written straight to the builder, unlike the other sections, which go
        // through the writer.
        builder.add_cr().add("<div id=\"ebx_SsfInHriContainer\">");
        XPsPredicateSpec levelPredicateSpec = null;
        if(levelConfigSpec != null){
            levelPredicateSpec = levelConfigSpec.getPredicateSpec();
            // For a join filter on a link-table link, the stored joint predicate replaces the
            // level predicate; it may be null, which falls through to the empty case.
            if(isJoinFilter) {
                if(aLevel.getLink().isLinkedByLinkTable()) {
                    levelPredicateSpec = levelConfigSpec.getJointPredicateSpec();
                }
            }
        }
        // No stored predicate yields an empty AND predicate, so the filter always starts from some
        // predicate.
        if(levelPredicateSpec == null){
            levelPredicateSpec = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_AND));
        }
        else {
            // Rebuild the predicate spec in the context of the table occurrence
            XPsSpecContext context = new XPsSpecContext(tableOccurrenceRootNode);
            // A stored predicate is serialized to text and parsed again against the table
            // occurrence root node, so its paths resolve within that occurrence.
            levelPredicateSpec = (XPsPredicateSpec) XPsSpec.deserialize(levelPredicateSpec.toString(), context);
        }
        // Create it
        UISimpleSearchFilter uiSsfForHriCustomView = UISimpleFilterHelper.addSimpleSearchFilterForHriCustomView(levelPredicateSpec, filterID, tableNode, aLevel, managerContext, builder);
        // The created filter is registered under the same table node and level that produced its
        // id.
        viewsConfigurationContext.registerUiSsfForHriDimensionLevel(uiSsfForHriCustomView, tableNode, aLevel);
        builder.add_cr().add("</div>");
    }

    private List<TNode> getOrderingCandidates(DimensionLevel currentLevel){
        // Retrieve ordering candidates for this level
        List<TNode> orderFieldCandidates = DimensionLevelConfigurationHelper.getOrderingFieldCandidates(currentLevel);
        return orderFieldCandidates;
    }

    @Override
    protected LinkToDocumentation getLinkToDocumentation(DocumentationContext documentationContext) {
        if(documentationContext.getFunctionalCategory().isData()){
            // No link when configuring a custom view
            if(documentationContext.isConfiguringCustomView()){
                return null;
            }
            else {
                return LinksToDocumentation.USER_DATA.USERDATA_VIEWING_HIERARCHIES;
            }
        }
        return null;
    }

    /**
     * Levels are matched by reference string, not object identity, so two distinct objects for the
     * same level count as current. A null level or a missing current level gives false.
     */
    private boolean isCurrentLevel(DimensionLevel level, ViewsConfigurationContext viewsConfigurationContext){
        if(level == null){
            return false;
        }
        DimensionLevel currentLevel = viewsConfigurationContext.getCurrentLevel();
        if(currentLevel == null){
            return false;
        }
        return level.getReference().equals(currentLevel.getReference());
    }
}
