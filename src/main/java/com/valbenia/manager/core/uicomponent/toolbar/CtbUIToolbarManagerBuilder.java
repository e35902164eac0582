/*
 * Builds a manager-perspective toolbar from a tree of configuration beans, keeping only the
 * buttons, menus and items whose services resolve and pass the display context's filters. build
 * walks the definition's top-level children into left-side button groups. Action buttons become
 * button specs, and menu buttons become menus of item groups and sub-menus. The subclass then
 * instruments the toolbar. Service-group menu groups are expanded into generated action items.
 * Actions are built as JavaScript, as service actions in the current or a selected context, or as
 * web component popups. Subclasses supply location, target schema, service lookup, menu-builder
 * groups and allowed workflow launchers.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationBridge;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.CfContent;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.ExceptionUtils;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.TextUtils;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.boot.VM;
import com.onwbp.core.session.AbstractManagerContext;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuItemGroup;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.component.menu.SubMenu;
import com.valbenia.i18n.UserToolbarMessages;
import com.valbenia.instance.Repository;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.workflowLauncher.customToolbar.CtbUIToolbarBuilderHelper;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceInvocationContextImpl;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.UserServiceConfigurationException;
import com.valbenia.ui.HesSelectionSpec;
import com.valbenia.ui.UIButtonFontAwesomeIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.action.DisplayMode;
import com.valbenia.ui.action.DisplayModeBridge;
import com.valbenia.ui.base.Activity;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.perspective.PerspectiveIconType;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.EntitySelectionBridge;
import com.valbenia.ui.selection.EntitySelectionType;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableEntitySelection;
import com.valbenia.ui.service.definition.UsdGroup;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbAction;
import com.valbenia.ui.toolbar.internal.CtbBeanAbstract;
import com.valbenia.ui.toolbar.internal.CtbBeanActionButton;
import com.valbenia.ui.toolbar.internal.CtbBeanActionMenuItem;
import com.valbenia.ui.toolbar.internal.CtbBeanButtonDisplay;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuButton;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuGroup;
import com.valbenia.ui.toolbar.internal.CtbBeanService;
import com.valbenia.ui.toolbar.internal.CtbBeanServiceGroup;
import com.valbenia.ui.toolbar.internal.CtbBeanSubMenuItem;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbarItemButtonIcon;
import com.valbenia.ui.toolbar.internal.CtbMenuGroupType;
import com.valbenia.ui.toolbar.internal.CtbToolbarHelper;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder;
import com.valbenia.workflowLauncher.common.beans.UserServiceBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import javax.json.Json;

/**
 * Ces classe permet de construire une barre d'outils de la perspective Gestion ( {@link AbstractManagerContext}) à partir d'une configuration du moteur de configuration de barres d'outils
 * ( {@link CtbBeanAbstract}).
 *
 */
public abstract class CtbUIToolbarManagerBuilder extends CtbUIToolbarBuilder {
    /**
     * Builder de la barre d'outils.
     */
    private final UIBuilder builder;

    /**
     * Contexte de la perspective cible
     */
    protected final AbstractManagerContext managerContext;

    /**
     * Cible fonctionnelle de la barre d'outils.
     */
    private final FunctionalCategory functionalCategory;

    /**
     * Définition de la barre
     */
    private final CtbBeanAbstract toolbarDefinition;

    /**
     * Services explicitement définis dans des items
     */
    private final List<ServiceKey> servicesDeclaredInActionItem;

    /**
     * Services explicitement définis dans des items
     */
    private final List<CtbBeanService> serviceBeansDeclaredInAction;

    /**
     * Activité de travail
     */
    private final Activity activity;

    /**
     * Constructeur
     *
     * @param toolbar
     * @param functionalCategory
     * @param ui
     */
    protected CtbUIToolbarManagerBuilder(final CtbBeanAbstract toolbar, final FunctionalCategory functionalCategory, final UIBuilder ui) {
        this.builder = ui;
        // The session context is cast to AbstractManagerContext, so the UIBuilder must carry a
        // manager session context; getManagerContext later narrows the same object further to
        // ManagerContext.
        this.managerContext = (AbstractManagerContext) AbstractManagerContext.getSessionContext(ui);
        this.functionalCategory = functionalCategory;
        this.toolbarDefinition = toolbar;
        // Service keys and service beans declared in the definition's action items are gathered
        // once, here. Group expansion and launcher filtering read these lists later instead of
        // walking the definition again, so they reflect the definition as it was at construction.
        this.servicesDeclaredInActionItem = CtbToolbarHelper.getAllServiceKeyDefinedInActions(this.toolbarDefinition);
        this.serviceBeansDeclaredInAction = CtbToolbarHelper.getAllServiceDefinedInActions(this.toolbarDefinition);
        // The activity is read once from the manager context and kept for getActivity.
        this.activity = ManagerContext.getManagerContext(ui).getActivity();
    }

    /**
     * Construit et renvoie une barre d'outils
     *
     * @param toolbarID
     *            Id de la barre
     */
    @Override
    public final CtbUIToolbar build(final String toolbarID) {
        // The toolbar comes from createToolbar, which subclasses may override, and is then filled
        // by build(CtbUIToolbar), so both entry points share the same filling steps.
        final CtbUIToolbar toolbar = createToolbar(toolbarID);
        return build(toolbar);
    }

    /**
     * Returns the list computed at construction as is; callers see the same instance that
     * getGroupServicesIterator filters against.
     */
    protected final List<ServiceKey> getServicesDeclaredInActionItem() {
        return this.servicesDeclaredInActionItem;
    }

    /**
     * By default the manager context creates the toolbar under the given ID; an override can
     * supply another instance before it is filled.
     */
    protected CtbUIToolbar createToolbar(final String toolbarID) {
        return this.managerContext.newUIToolbar(toolbarID);
    }

    /**
     * Left-side items are added first, then the subclass instruments the toolbar. The definition
     * must be a CtbBeanToolbar at this point, or the cast throws ClassCastException.
     */
    @Override
    public CtbUIToolbar build(final CtbUIToolbar toolbar) {
        addDefinitionToLeft(this.toolbarDefinition, toolbar);
        buildInstrumentation((CtbBeanToolbar) this.toolbarDefinition, toolbar);
        return toolbar;
    }

    // /////////////////////////////////////////////////////////////////////////////
    // BARRE A GAUCHE
    // /////////////////////////////////////////////////////////////////////////////

    /**
     * Ajoute la définition à la gauche
     *
     * @param definition
     * @param toolbar
     */
    protected void addDefinitionToLeft(final CtbBeanAbstract definition, final CtbUIToolbar toolbar) {
        // Children become buttons wrapped in button groups. A group is opened lazily before the
        // first surviving button, closed at each separator and closed once more at the end. For
        // example, children A, separator, separator, B (filtered to null), C give start, A, end,
        // start, C, end; the second separator and B add nothing, so no empty group is emitted. A
        // null iterator adds nothing.
        final Iterator<CtbBeanAbstract> it = definition.getChildItemsIterator();
        if (it != null) {
            boolean isGroupStrated = false; // ya-t-il des boutons dans le
                                            // début de groupe
            while (it.hasNext()) {
                final CtbBeanAbstract anElement = it.next();
                if (anElement.isSeparator()) {
                    if (isGroupStrated) {
                        toolbar.addButtonGroupEndToTheLeft();
                        isGroupStrated = false;
                    }
                } else {
                    // Children that are neither action nor menu buttons leave button null and are
                    // skipped, just like buttons the builders filtered out.
                    UIButtonSpec button = null;
                    if (anElement.isActionButton()) {
                        button = buildActionButton((CtbBeanActionButton) anElement);
                    } else if (anElement.isMenuButton()) {
                        button = buildMenuButton((CtbBeanMenuButton) anElement);
                    }
                    if (button != null) {
                        if (!isGroupStrated) {
                            toolbar.addButtonGroupStartToTheLeft();
                            isGroupStrated = true;
                        }
                        toolbar.addToolToTheLeft(button);
                    }
                }
            }
            // Closes the group left open by the last button when no separator follows it.
            if (isGroupStrated) {
                toolbar.addButtonGroupEndToTheLeft();
            }
        }
    }

    /**
     * Construit un bouton menu.
     *
     * @param aButtonDefinition
     *            bouton menu n'ayant pas d'action.
     */
    protected final UIButtonSpec buildMenuButton(final CtbBeanMenuButton aButtonDefinition) {
        // Returns null when the definition has no children or every child group is dropped, so the
        // caller shows no button rather than an empty menu. Only menu-group children are
        // considered; other child types are ignored.
        final Menu aMenu = new Menu();
        final Iterator<CtbBeanAbstract> it = aButtonDefinition.getChildItemsIterator();
        if ((it != null) && it.hasNext()) {
            // construction
            while (it.hasNext()) {
                final CtbBeanAbstract aChild = it.next();
                List<CtbBeanMenuGroup> groups;
                if (aChild.isMenuGroup()) {
                    final CtbBeanMenuGroup aChildGroup = (CtbBeanMenuGroup) aChild;
                    // Menu-builder groups are replaced by the groups the subclass returns, and
                    // each returned group that is not empty is added. A null list skips the
                    // child entirely.
                    if ((aChildGroup.getMenuGroupType() != null) && aChildGroup.getMenuGroupType().isMenuBuilder()) {
                        // The subclass decides which groups stand in for a menu-builder group;
                        // each returned group goes through the same filtering as a configured
                        // group.
                        groups = getMenuBuilderGroups(aChildGroup);
                        if (groups == null) {
                            continue;
                        }
                        for (final CtbBeanMenuGroup menuItemGroup : groups) {
                            final MenuItemGroup builtGroup = buildMenuGroup(menuItemGroup);
                            if (builtGroup != null) {
                                aMenu.addMenuItem(builtGroup);
                            }
                        }
                    } else {
                        // Local groups go first to overloadGroupItemsIfWorkflowLauncher, a no-op
                        // here that subclasses may override to rewrite the group's items before it
                        // is built.
                        if ((aChildGroup.getMenuGroupType() != null) && aChildGroup.getMenuGroupType().isLocal()) {
                            overloadGroupItemsIfWorkflowLauncher(aChildGroup);
                        }
                        final MenuItemGroup aGroup = buildMenuGroup(aChildGroup);
                        if (aGroup != null) {
                            aMenu.addMenuItem(aGroup);
                        }
                    }
                }
            }
            if (aMenu.isEmpty()) {
                // Pas de groupe ou que des groupes vides
                return null;
            }
            // The label stays null when there is no documentation, or when the preferred localized
            // label for the builder's locale is empty; the menu button is then unlabelled.
            UserMessage buttonLabel = null;
            if (aButtonDefinition.getDocumentation() != null) {
                final String label = aButtonDefinition.getDocumentation().getPreferredLocalizedDocumentation(this.builder.getLocale()).getLabel();
                if (!StringUtils.isEmpty(label)) {
                    buttonLabel = UserMessage.createInfo(label);
                }
            }
            // The button wraps the fully built menu, so the emptiness check above already
            // guarantees at least one group.
            final UIButtonSpecMenu button = new UIButtonSpecMenu(buttonLabel, aMenu);
            final CtbBeanMenuButton menuButton = aButtonDefinition;
            final CtbBeanButtonDisplay menuButtonDisplay = menuButton.getDisplay();
            // Layout and highlighting come from the display bean. The layout set here can still be
            // forced to TEXT_ONLY below when a CSS icon lacks a reference.
            button.setButtonLayout(UIButtonSpecBridge.parseUIButtonLayout(menuButtonDisplay.getLayout()));
            button.setDefaultButton(menuButtonDisplay.isHighlightedButton());
            final CtbBeanToolbarItemButtonIcon icon = menuButtonDisplay.getIcon();
            if (icon != null) {
                // A CSS icon reference beginning with "fa-", such as "fa-user", becomes a Font
                // Awesome icon. Any other non-empty reference, such as "my-icon", is set as the
                // button's CSS class. An empty reference is logged as a front-end error and the
                // button falls back to text only.
                if (icon.getIconType() == PerspectiveIconType.css) {
                    final String reference = icon.getReference();
                    // set css class
                    if (StringUtils.isEmpty(reference)) {
                        VM.log.frontEndError("Menu Button  is configured with an icon but it has no icon reference.", this.builder);
                        button.setButtonLayout(UIButtonLayout.TEXT_ONLY);
                    } else {
                        if (reference.startsWith("fa-")) {
                            button.setButtonIcon(new UIButtonFontAwesomeIcon(reference));
                        } else {
                            button.setCssClass(reference);
                        }
                    }
                } else {
                    // URL icons use the reference directly; any other icon type leaves the button
                    // without an icon.
                    if (icon.getIconType() == PerspectiveIconType.url) {
                        button.setIconURL(icon.getReference());
                    }
                }
            }
            return button;
        }
        return null;
    }

    /**
     * Supplies the groups that replace a menu-builder group. Returning null drops that child, and
     * every returned group is still built and dropped when empty.
     */
    protected abstract List<CtbBeanMenuGroup> getMenuBuilderGroups(final CtbBeanMenuGroup aMenuGroup);

    /**
     * Construit une action
     *
     * @param aButtonDefinition
     *            bouton d'action.
     */
    protected final UIButtonSpec buildActionButton(CtbBeanActionButton aButtonDefinition) {
        // For a workflow-launcher service, the launcher matching the bean's launcher definition is
        // looked up among the allowed launchers.
        final CtbBeanService beanService = aButtonDefinition.getService();
        if (ServiceKeyInternal.WORKFLOW_LAUNCHER.equals(beanService.getServiceKeyValue())) {
            final Optional<UserServiceBean> workflowLauncherService = CtbUIToolbarBuilderHelper.getAllowedLauncherFromDefinition(
                    getAllowedWorkflowLaunchers(), beanService.getLauncherDefinition());
            if (workflowLauncherService.isPresent()) {
                // The copy, not the configured definition, receives the launcher's service bean
                // and, when needed, its documentation.
                aButtonDefinition = (CtbBeanActionButton) aButtonDefinition.getCopy();
                aButtonDefinition.setService(workflowLauncherService.get().getBean());
                final LabelDescription documentation = aButtonDefinition.getDocumentation();
                String label = null;
                if (documentation != null) {
                    label = aButtonDefinition.getDocumentation().getPreferredLocalizedDocumentation(this.builder.getLocale()).getLabel();
                }
                // The launcher's documentation is used only when the button has no documentation
                // or its localized label for the builder's locale is empty, so a configured label
                // wins.
                if ((documentation == null) || StringUtils.isEmpty(label)) {
                    aButtonDefinition.setDocumentation(workflowLauncherService.get().getDocumentation());
                }
            }
        }
        // The check uses beanService, read from the definition before any launcher substitution; a
        // false result drops the button.
        if (!serviceExistsAndIsAllowed(beanService)) {
            return null;
        }
        // The definition builds its own button spec and receives this builder so the spec can call
        // back into it.
        final UIButtonSpec button = aButtonDefinition.getButtonSpec(this);
        return button;
    }

    /**
     * Returns null for a null or empty definition, for a group whose item iterator is null or
     * exhausted, and for a group whose items were all filtered out.
     */
    private final MenuItemGroup buildMenuGroup(CtbBeanMenuGroup aButtonGroup) {
        if (aButtonGroup == null) {
            return null;
        }
        if (aButtonGroup.isEmpty()) {
            return null;
        }
        Iterator<CtbBeanAbstract> it;
        // A group tied to a service group takes its items from getGroupServicesIterator, which
        // generates them from the available services; otherwise the configured children are used.
        if (aButtonGroup.getServiceGroup() != null) {
            it = getGroupServicesIterator(aButtonGroup);
        } else {
            it = aButtonGroup.getChildItemsIterator();
        }
        // The group's header label comes from its documentation; without documentation the group
        // has no header.
        final LabelDescription documentation = aButtonGroup.getDocumentation();
        final MenuItemGroup group;
        if (documentation == null) {
            group = new MenuItemGroup();
        } else {
            group = new MenuItemGroup(documentation.getLabelAsUserMessage());
        }
        if ((it != null) && it.hasNext()) {
            while (it.hasNext()) {
                final CtbBeanAbstract aGroupItem = it.next();
                MenuItemWithAction item = null;
                // Only action menu items and sub-menu items produce entries; other child types
                // leave item null and are ignored.
                if (aGroupItem.isActionMenuItem()) {
                    item = buildActionMenuItem((CtbBeanActionMenuItem) aGroupItem);
                }
                if (aGroupItem.isSubMenuItem()) {
                    item = buildSubMenuItem((CtbBeanSubMenuItem) aGroupItem);
                }
                if (item != null) {
                    group.addMenuItemWithAction(item);
                }
            }
            // A group can end up empty here when every item was filtered out by the service
            // checks.
            if (group.isEmpty()) {
                // Exclusion d'un groupe vide
                return null;
            }
            return group;
        }
        return null;
    }

    /**
     * Renvoie le service ciblé par l'item de menu
     *
     * @param serviceBean
     *            Le bean définissant le service
     *
     * @return Le service
     */
    public final UsdService getService(final CtbBeanService serviceBean) {
        // A bean with a selection is resolved in the context built from that selection and may
        // give null when no context can be built; the current-context case is left to the
        // subclass.
        if (serviceBean.getSelection() == null) { // Action dans un contexte
            return getServiceInCurrentContext(serviceBean);
        }
        return getServiceInSpecificContext(serviceBean);
    }

    protected abstract UsdService getServiceInCurrentContext(final CtbBeanService serviceBean);

    /**
     * Renvoie le schéma cible du service s'il porte sur un jeu de données.
     *
     * @param serviceBean
     * @return
     */
    protected Schema getSchema(final CtbBeanService serviceBean) {
        // Non-service beans have no schema. Without a selection the subclass's target schema is
        // returned. With one, only a dataset selection yields a schema; dataspace, table or record
        // selections, and selections that fail to resolve, give null.
        if (!serviceBean.isService()) {
            return null;
        }

        final HesSelectionSpec selection = serviceBean.getSelection();
        if (selection == null) {
            return getTargetSchema();
        }

        // A null context means the selection could not be turned into an invocation context; the
        // error was already logged.
        final ServiceInvocationContextImpl<?> invocationContext = this.getServiceInvocationContextForSelection(selection);
        if (invocationContext == null) {
            return null;
        }
        final EntitySelection entitySelection = invocationContext.getEntitySelection();

        if (entitySelection instanceof DatasetEntitySelection) {
            final DatasetEntitySelection datasetEntitySelection = (DatasetEntitySelection) entitySelection;
            final CfContent dataset = AdaptationBridge.toCfContent(datasetEntitySelection.getDataset());
            return dataset.getSchema();
        }

        return null;
    }

    /**
     * Renvoie le schéma cible du service dans le contexte courant.
     *
     * @return le schéma cible.
     */
    protected abstract Schema getTargetSchema();

    protected final CtbUIActionBuilder getActionBuilderForSelection(final HesSelectionSpec selection) {
        // Builds an action builder for the kind of entity the selection designates. Each anonymous
        // subclass forwards location, UI builder and, except the dataspace one, functional
        // category back to this toolbar builder. It returns the captured invocation context and
        // the selected entity.
        final ServiceInvocationContextImpl<?> invocationContext = getServiceInvocationContextForSelection(selection);
        if (invocationContext == null) {
            return null;
        }
        final EntitySelection entitySelection = invocationContext.getEntitySelection();
        // A selection type outside the four handled cases leaves actionBuilder null.
        final EntitySelectionType selectionType = EntitySelectionBridge.getSelectionType(entitySelection);
        CtbUIActionBuilder actionBuilder = null;
        switch (selectionType) {
            // The dataspace builder gets no functional category, unlike the dataset, table view
            // and record builders below.
            case DATASPACE:
                final DataspaceEntitySelection dataspaceEntitySelection = (DataspaceEntitySelection) entitySelection;
                actionBuilder = new CtbUIActionDataspaceBuilder() {
                    @Override
                    protected ToolbarLocation getToolbarLocation() {
                        return CtbUIToolbarManagerBuilder.this.getLocation();
                    }

                    @Override
                    protected UIBuilder getBuilder() {
                        return CtbUIToolbarManagerBuilder.this.getBuilder();
                    }

                    @Override
                    protected AdaptationHome getTargetDataspace() {
                        return dataspaceEntitySelection.getDataspace();
                    }

                    @Override
                    protected ServiceInvocationContextImpl<?> getServiceInvocationContext() {
                        return invocationContext;
                    }
                };
                break;
            case DATASET:
                final DatasetEntitySelection datasetEntitySelection = (DatasetEntitySelection) entitySelection;
                actionBuilder = new CtbUIActionDatasetBuilder() {
                    @Override
                    protected ToolbarLocation getToolbarLocation() {
                        return CtbUIToolbarManagerBuilder.this.getLocation();
                    }

                    @Override
                    protected FunctionalCategory getTargetFunctionalCategory() {
                        return CtbUIToolbarManagerBuilder.this.getTargetFunctionalCategory();
                    }

                    @Override
                    protected UIBuilder getBuilder() {
                        return CtbUIToolbarManagerBuilder.this.getBuilder();
                    }

                    @Override
                    protected CfContent getTargetDataset() {
                        // The dataset is cast to CfContent so getDatasetNode can read its TNode
                        // from the same object.
                        return (CfContent) datasetEntitySelection.getDataset();
                    }

                    @Override
                    protected TNode getDatasetNode() {
                        return getTargetDataset().getTNode();
                    }

                    @Override
                    protected ServiceInvocationContextImpl<?> getServiceInvocationContext() {
                        return invocationContext;
                    }
                };
                break;
            case TABLE_VIEW:
                final TableEntitySelection tableEntitySelection = (TableEntitySelection) entitySelection;
                actionBuilder = new CtbUIActionTableViewBuilder() {
                    @Override
                    protected ToolbarLocation getToolbarLocation() {
                        return CtbUIToolbarManagerBuilder.this.getLocation();
                    }

                    @Override
                    protected FunctionalCategory getTargetFunctionalCategory() {
                        return CtbUIToolbarManagerBuilder.this.getTargetFunctionalCategory();
                    }

                    @Override
                    protected UIBuilder getBuilder() {
                        return CtbUIToolbarManagerBuilder.this.getBuilder();
                    }

                    @Override
                    protected AdaptationTable getTargetTable() {
                        return tableEntitySelection.getTable();
                    }

                    @Override
                    protected ServiceInvocationContextImpl<?> getServiceInvocationContext() {
                        return invocationContext;
                    }
                };
                break;
            case RECORD:
                final RecordEntitySelection recordEntitySelection = (RecordEntitySelection) entitySelection;
                actionBuilder = new CtbUIActionRecordBuilder() {
                    @Override
                    protected ToolbarLocation getToolbarLocation() {
                        return CtbUIToolbarManagerBuilder.this.getLocation();
                    }

                    @Override
                    protected FunctionalCategory getTargetFunctionalCategory() {
                        return CtbUIToolbarManagerBuilder.this.getTargetFunctionalCategory();
                    }

                    @Override
                    protected UIBuilder getBuilder() {
                        return CtbUIToolbarManagerBuilder.this.getBuilder();
                    }

                    @Override
                    protected Adaptation getTargetRecord() {
                        return recordEntitySelection.getRecord();
                    }

                    @Override
                    protected ServiceInvocationContextImpl<?> getServiceInvocationContext() {
                        return invocationContext;
                    }
                };
                break;
            default:
                actionBuilder = null;
        }
        return actionBuilder;
    }

    /**
     * Resolves through the action builder for the bean's selection. An unresolvable selection
     * gives null, which serviceExistsAndIsAllowed treats as a missing service.
     */
    protected final UsdService getServiceInSpecificContext(final CtbBeanService serviceBean) {
        final HesSelectionSpec selection = serviceBean.getSelection();
        final CtbUIActionBuilder actionBuilder = getActionBuilderForSelection(selection);
        if (actionBuilder == null) {
            return null;
        }
        // The service is looked up by the bean's key within the selected entity's context.
        return actionBuilder.getService(serviceBean.getServiceKeyValue());
    }

    /**
     * A null or empty result makes getGroupServicesIterator return null, so buildMenuGroup drops
     * the whole group.
     */
    protected abstract Collection<UsdService> getServicesInGroup(final ServiceGroupKey groupKey);

    private final Iterator<CtbBeanAbstract> getGroupServicesIterator(CtbBeanMenuGroup aButtonGroup) {
        // Generates menu beans from the group's services instead of reading configured children.
        // The service group bean is changed in place to exclude the workflow launcher service
        // before any filtering.
        final UsdServiceManager serviceManager = getServiceManager();
        final CtbBeanServiceGroup serviceGroup = aButtonGroup.getServiceGroup();
        serviceGroup.excludeService(ServiceKeyInternal.WORKFLOW_LAUNCHER);
        final ServiceGroupKey parentGroupKey = aButtonGroup.getKey();
        final Collection<UsdService> servicesInGroup = getServicesInGroup(parentGroupKey);
        if ((servicesInGroup != null) && !servicesInGroup.isEmpty()) {
            // Services are sorted into service groups under the builder's display policy; groups
            // the bean excludes are skipped entirely.
            final Map<UsdGroup, Collection<UsdService>> servicesByGroups =
                    serviceManager.sortServicesByGroup(servicesInGroup, this.builder.getDisplayPolicy());
            final List<CtbBeanAbstract> groupServices = new ArrayList<>();
            final Map<ModuleName, CtbBeanMenuGroup> addonGroup = new HashMap<>();
            for (final Map.Entry<UsdGroup, Collection<UsdService>> entry : servicesByGroups.entrySet()) {
                final UsdGroup aServiceGroup = entry.getKey();
                if (serviceGroup.isServiceGroupExcluded(aServiceGroup)) {
                    continue;
                }
                final Collection<UsdService> services = entry.getValue();
                CtbBeanMenuGroup serviceGroupSubMenuItem = null;
                // Each named service group becomes a sub-menu labelled with the group's
                // documentation, holding one SERVICE_GROUP menu group; the two without-group keys
                // get no sub-menu. For example, group G with services s1 and s2 gives sub-menu G
                // containing actions s1 and s2.
                if (!ServiceGroupKey.CUSTOM_SERVICES_WITHOUT_GROUP.equals(aServiceGroup.getKey())
                        && !ServiceGroupKey.EBX_SERVICES_WITHOUT_GROUP.equals(aServiceGroup.getKey())) {
                    final CtbBeanSubMenuItem groupSubMenu = new CtbBeanSubMenuItem();
                    groupSubMenu.setDocumentation(aServiceGroup.getDocumentation(this.builder));
                    serviceGroupSubMenuItem = new CtbBeanMenuGroup();
                    serviceGroupSubMenuItem.setType(CtbMenuGroupType.SERVICE_GROUP.name());
                    groupSubMenu.addChildNode(serviceGroupSubMenuItem);
                    groupServices.add(groupSubMenu);
                }
                for (final Iterator<UsdService> serviceIterator = services.iterator(); serviceIterator.hasNext();) {
                    final UsdService aService = serviceIterator.next();
                    // When the group is filtered, services whose key already appears in an
                    // explicit action item of this toolbar are skipped, so they are not listed
                    // twice; services the group bean excludes are skipped too.
                    if ((serviceGroup.isGroupFiltered() && this.servicesDeclaredInActionItem.contains(aService.getServiceKey()))
                            || (serviceGroup.isServiceExcluded(aService))) {
                        continue;
                    }
                    final ModuleName moduleName = aService.getModuleName();
                    CtbBeanMenuGroup subMenuAddonGroup = null;
                    // Ungrouped custom services from an add-on module are gathered under one
                    // sub-menu per module, labelled with the module's label or name. addonGroup
                    // keeps the menu group per module, so a second service from the same module
                    // lands in the sub-menu created for the first.
                    if (ServiceGroupKey.CUSTOM_SERVICES_WITHOUT_GROUP.equals(aServiceGroup.getKey()) && (moduleName != null)
                            && moduleName.isAddonModule()) {
                        subMenuAddonGroup = addonGroup.get(moduleName);
                        if (subMenuAddonGroup == null) {
                            final CtbBeanSubMenuItem groupSubMenu = new CtbBeanSubMenuItem();
                            final LabelDescription groupLabel = new LabelDescription();
                            groupLabel.setLocalizedDocumentationsForEBXLocales(moduleName.getLabelOrName(), null);
                            groupSubMenu.setDocumentation(groupLabel);
                            subMenuAddonGroup = new CtbBeanMenuGroup();
                            subMenuAddonGroup.setType(CtbMenuGroupType.SERVICE_GROUP.name());
                            groupSubMenu.addChildNode(subMenuAddonGroup);
                            groupServices.add(groupSubMenu);
                            addonGroup.put(moduleName, subMenuAddonGroup);
                        }
                    }

                    // Each generated action carries the parent group's name and a new service bean
                    // holding only the formatted service key. It therefore has no selection and is
                    // resolved later in the current context.
                    final CtbBeanActionMenuItem action = new CtbBeanActionMenuItem();
                    action.setDocumentation(aService.getDocumentation(this.builder));
                    action.setName(aButtonGroup.getName());
                    final CtbBeanService ctbBeanService = new CtbBeanService();
                    ctbBeanService.setServiceKey(aService.getServiceKey().format());
                    action.setService(ctbBeanService);
                    // A service goes into its named group's sub-menu, else into its add-on
                    // module's sub-menu, else directly into the list as a top-level item of the
                    // group.
                    if (serviceGroupSubMenuItem != null) {
                        serviceGroupSubMenuItem.addChildNode(action);
                    } else if (subMenuAddonGroup != null) {
                        subMenuAddonGroup.addChildNode(action);
                    } else {
                        groupServices.add(action);
                    }
                }
            }
            // The list is built fresh on each call, so every build regenerates the items from the
            // current services.
            return groupServices.iterator();
        }
        return null;
    }

    /**
     * Construit un item d'action de menu.
     *
     * @param aButtonItem
     *            bouton d'action.
     */
    private final MenuItemWithAction buildActionMenuItem(final CtbBeanActionMenuItem aButtonItem) {
        // Null beans and beans that are not action menu items yield null, as do beans whose
        // service fails serviceExistsAndIsAllowed.
        if ((aButtonItem == null) || !aButtonItem.isActionMenuItem()) {
            return null;
        }

        final CtbBeanService beanService = aButtonItem.getService();

        if (!serviceExistsAndIsAllowed(beanService)) {
            return null;
        }

        // The item builds its own menu item with this builder and may still return null.
        final MenuItemWithAction actionMenuItem = aButtonItem.getMenuItem(aButtonItem, this);
        if (actionMenuItem == null) {
            return null;
        }

        return actionMenuItem;
    }

    private boolean serviceExistsAndIsAllowed(final CtbBeanService aBeanService) {
        // Decides whether a bean may be shown, from the display context flags and service
        // resolution.
        final ManagerDisplayContext displayContext = this.managerContext.getDisplayContext();
        final boolean isDisplayingServices = displayContext.isDisplayingServices();
        if (aBeanService.isService()) {
            final ServiceKey serviceKey = aBeanService.getServiceKeyValue();
            // The create service depends only on the create-record flag. Every other service, and
            // every non-service bean such as a JavaScript or web component action, needs the
            // services flag.
            if (ServiceKey.CREATE.equals(serviceKey)) {
                if (!displayContext.isDisplayingCreateRecord()) {
                    return false;
                }
            } else if (!isDisplayingServices) {
                return false;
            }
            // A service bean must then resolve to a service, in the current or selected context.
            final UsdService service = getService(aBeanService);
            if (service == null) {
                return false;
            } else if (ServiceKeyInternal.WORKFLOW_LAUNCHER.equals(aBeanService.getServiceKeyValue())) {
                // A launcher must also match an allowed launcher definition. With the default
                // getAllowedWorkflowLaunchers, an empty list, this is always false, so launchers
                // appear only when a subclass supplies allowed launchers.
                return isAllowedWorkflowLauncher(aBeanService.getLauncherDefinition());
            }
        } else {
            if (!isDisplayingServices) {
                return false;
            }
        }
        return true;
    }

    /**
     * No workflow launcher is allowed by default; subclasses override this to enable launcher
     * buttons and items.
     */
    public List<UserServiceBean> getAllowedWorkflowLaunchers() {
        return Collections.emptyList();
    }

    /**
     * Returns a new empty map by default; subclasses may override it to supply service beans per
     * group key.
     */
    protected Map<ServiceGroupKey, Collection<UserServiceBean>> getAdditionalServicesBeanByGroupsKey(final boolean isGroupFiltered) {
        return new HashMap<>();
    }

    protected final Collection<UserServiceBean> getFilteredWorkflowLaunchers(final boolean isGroupFiltered) {
        // Without group filtering, all allowed launchers are returned. With filtering, a launcher
        // is dropped when any explicit action in the toolbar has the same launcher definition; for
        // example, allowed L1 and L2 with an action declaring L2 give [L1]. The return inside the
        // lambda only ends the current launcher's step.
        if (!isGroupFiltered) {
            return getAllowedWorkflowLaunchers();
        } else {
            final List<CtbBeanService> servicesInAction = getServiceBeansDeclaredInAction();
            final List<UserServiceBean> filteredAllowedWorkflowLaunchers = new ArrayList<>();
            getAllowedWorkflowLaunchers().forEach(launcher -> {
                final boolean isDefinedInAction = servicesInAction.stream()
                        .anyMatch(service -> launcher.getBean().getLauncherDefinition().equals(service.getLauncherDefinition()));
                if (isDefinedInAction) {
                    return;
                } else {
                    filteredAllowedWorkflowLaunchers.add(launcher);
                }
            });
            return filteredAllowedWorkflowLaunchers;
        }
    }

    /**
     * Returns the service beans gathered from the definition's action items at construction.
     */
    protected final List<CtbBeanService> getServiceBeansDeclaredInAction() {
        return this.serviceBeansDeclaredInAction;
    }

    /**
     * True when any allowed launcher's bean has a launcher definition equal to the given one; an
     * empty allowed list gives false.
     */
    private boolean isAllowedWorkflowLauncher(final String aLauncherDefinitionFK) {
        return getAllowedWorkflowLaunchers().stream()
                .anyMatch(activatedLauncher -> activatedLauncher.getBean().getLauncherDefinition().equals(aLauncherDefinitionFK));
    }

    /**
     * Hook called on local menu groups before they are built; it does nothing here.
     */
    protected void overloadGroupItemsIfWorkflowLauncher(final CtbBeanMenuGroup aGroupItem) {
    }

    /**
     * Construit un item de sous-menu.
     *
     * @param aButtonItem
     *            bouton de sous-menu.
     */
    private MenuItemWithAction buildSubMenuItem(final CtbBeanSubMenuItem aButtonItem) {
        // Builds a sub-menu entry the same way buildMenuButton builds a menu. Menu-builder groups
        // are replaced by the subclass's groups, local groups go through the launcher hook, and
        // empty groups are dropped. Null, empty or fully filtered definitions yield null.
        if (aButtonItem == null) {
            return null;
        }
        if (aButtonItem.isEmpty()) {
            return null;
        }
        final SubMenu subMenu = new SubMenu();
        final Iterator<CtbBeanAbstract> it = aButtonItem.getChildItemsIterator();
        if ((it != null) && it.hasNext()) {
            // construction
            while (it.hasNext()) {
                final CtbBeanAbstract aGroupItem = it.next();
                List<CtbBeanMenuGroup> groups;
                if (aGroupItem.isMenuGroup()) {
                    final CtbBeanMenuGroup menuGroup = (CtbBeanMenuGroup) aGroupItem;
                    // Built groups that end up empty are skipped, as in buildMenuButton.
                    if ((menuGroup.getMenuGroupType() != null) && menuGroup.getMenuGroupType().isMenuBuilder()) {
                        groups = getMenuBuilderGroups(menuGroup);
                        if (groups == null) {
                            continue;
                        }
                        // Built groups that end up empty are skipped, just as in buildMenuButton.
                        for (final Iterator<CtbBeanMenuGroup> it2 = groups.iterator(); it2.hasNext();) {
                            final CtbBeanMenuGroup menuItemGroup = it2.next();
                            final MenuItemGroup builtGroup = buildMenuGroup(menuItemGroup);
                            if (builtGroup != null) {
                                subMenu.addMenuItem(builtGroup);
                            }
                        }
                    } else {
                        if ((menuGroup.getMenuGroupType() != null) && menuGroup.getMenuGroupType().isLocal()) {
                            overloadGroupItemsIfWorkflowLauncher(menuGroup);
                        }
                        final MenuItemGroup aGroup = buildMenuGroup((CtbBeanMenuGroup) aGroupItem);
                        if (aGroup != null) {
                            subMenu.addMenuItem(aGroup);
                        }
                    }
                }
            }
            if (subMenu.isEmpty()) {
                return null;
            }
            // The label comes from the documentation; when that gives no label, the default
            // sub-menu item label is used.
            UserMessage labelAsUserMessage = aButtonItem.getDocumentation().getLabelAsUserMessage();
            if (labelAsUserMessage == null) {
                labelAsUserMessage = UserToolbarMessages.get_Toolbar_Node_ItemType_SubMenuItem();
            }
            final MenuItemWithAction subMenuItem = new MenuItemWithAction(labelAsUserMessage);
            subMenuItem.setSubMenu(subMenu);
            return subMenuItem;
        }
        return null;
    }

    /**
     * Indique si la barre d'outils est à l'état de prévisualisation
     *
     * @return
     */
    protected final boolean isPreview() {
        return false; // Pas de mode preview dans ces perspectives
    }

    /**
     * retourne la locale du builder
     *
     * @return
     */
    public final Locale getLocale() {
        return this.builder.getLocale();
    }

    /**
     * Renvoie le builder de la barre d'outils
     *
     * @return
     */
    protected final UIBuilder getBuilder() {
        return this.builder;
    }

    /**
     * Renvoie la cible fonctionnelle de la barre d'outils
     *
     * @return
     */
    protected final FunctionalCategory getTargetFunctionalCategory() {
        return this.functionalCategory;
    }

    /**
     * Renvoie la position de la barre d'outils
     *
     * @return
     */
    protected abstract ToolbarLocation getLocation();

    /**
     * Renvoie le contexte d'affichage qui contient les conditions de filtre
     *
     * @return
     */
    protected final ManagerDisplayContext getDisplayContext() {
        return this.managerContext.getDisplayContext();
    }

    /**
     * Renvoie le gestionnaire de services du référentiel de la session
     *
     * @return
     */
    protected final UsdServiceManager getServiceManager() {
        // Null when the session has no repository, otherwise the service manager for that
        // repository.
        final Repository rep = getSession().getRepository();
        if (rep == null) {
            return null;
        }
        return UsdServiceManager.get(rep);
    }

    /**
     * Renvoie la session utilsée par la perspective cible
     *
     * @return
     */
    protected final SessionImpl getSession() {
        return this.builder.getSession();
    }

    /**
     * Renvoie la définition de la barre d'outils
     *
     * @return
     */
    protected final CtbBeanAbstract getToolbarDefinition() {
        return this.toolbarDefinition;
    }

    /**
     * Construit l'action pour ce bean
     *
     * @param aBeanService
     *            Le bean
     * @return L'action
     */
    public final CtbAction buildAction(final CtbBeanService aBeanService, final String serviceLabel) {
        // A JavaScript command takes precedence, even when the bean also names a service. Service
        // beans are then built in the current context or in the context their selection
        // designates. Anything else is treated as a web component action.
        if (StringUtils.isNotEmpty(aBeanService.getJavaScriptCommand())) {
            return buildJsAction(aBeanService);
        } else if (aBeanService.isService()) { // Service
            if (aBeanService.getSelection() == null) { // Action dans un
                                                       // contexte
                return buildServiceActionInCurrentContext(aBeanService, serviceLabel);
            }
            return buildServiceActionInSpecificContext(aBeanService, serviceLabel);
        }
        return buildWebComponentAction(aBeanService);
    }

    /**
     * Construit une action de service dans un contexte spécifique
     *
     * @param aBeanService
     * @param serviceLabel
     * @return
     */
    protected final CtbAction buildServiceActionInSpecificContext(final CtbBeanService aBeanService, final String serviceLabel) {
        // Returns null when the selection cannot be turned into an action builder; otherwise the
        // service action carries the bean's service key, parameters and label.
        final CtbUIActionBuilder actionBuilder = getActionBuilderForSelection(aBeanService.getSelection());
        if (actionBuilder == null) {
            return null;
        }
        return actionBuilder.buildServiceAction(aBeanService.getServiceKeyValue(), aBeanService.getServiceParameterMap(), serviceLabel);
    }

    /**
     * Builds the service action for a bean without a selection, in the perspective's current
     * context.
     */
    protected abstract CtbAction buildServiceActionInCurrentContext(final CtbBeanService aBeanService, final String serviceLabel);

    protected final CtbAction buildWebComponentAction(final CtbBeanService aBeanService) {
        // The selection comes from the bean's own web component when it has one, otherwise from
        // the bean's selection. A missing selection, or one that yields no invocation context,
        // leaves the configured component, possibly null, as is.
        UIHttpManagerComponent managerComponentTmp = aBeanService.getManagerComponent();
        HesSelectionSpec selection;
        if (managerComponentTmp != null) {
            selection = UIHttpManagerComponentBridge.getSelectionSpec(managerComponentTmp);
        } else {
            selection = aBeanService.getSelection();
        }
        if (selection != null) {
            final ServiceInvocationContextImpl<?> invocationContext = getServiceInvocationContextForSelection(selection);
            if (invocationContext != null) {
                ServiceKey serviceKey = selection.getService();
                // A selection naming no service opens the default service.
                if (serviceKey == null) {
                    serviceKey = ServiceKey.DEFAULT_SERVICE;
                }
                // Only dataset selections supply a schema for the service lookup; other selections
                // pass null.
                Schema schema = null;
                final EntitySelection entitySelection = invocationContext.getEntitySelection();
                if (entitySelection instanceof DatasetEntitySelection) {
                    final CfContent dataset = (CfContent) ((DatasetEntitySelection) entitySelection).getDataset();
                    schema = dataset.getSchema();
                }
                // An unresolved service discards even a configured component, so no action is
                // built.
                final UsdService service = getBuilder().getServiceManager().getServiceForContext(schema, serviceKey, invocationContext);
                if (service != null) {
                    try {
                        // A component is only created when none was configured. Depending on how
                        // deep the selection goes, it selects a node with its predicate and view
                        // publication, an instance, or only a home.
                        if (managerComponentTmp == null) {
                            // Création du composant
                            managerComponentTmp = UIHttpManagerComponentBridge.createWebComponentForSubSession(getBuilder());
                            if (selection.isNodeSelected()) {
                                managerComponentTmp.select(selection.getHomeKey(), selection.getInstanceReference(), selection.getNodePath());
                                managerComponentTmp.setPredicate(selection.getRecordPredicate());
                                managerComponentTmp.setViewPublication(selection.getViewPublicationName());
                            } else if (selection.isInstanceSelected()) {
                                managerComponentTmp.selectInstance(selection.getHomeKey(), selection.getInstanceReference());
                            } else {
                                managerComponentTmp.selectHome(selection.getHomeKey());
                            }
                            managerComponentTmp.setService(serviceKey);
                            final Map<String, String> additionalParameters = new HashMap<>();
                            // Ajout des paramètres
                            for (final Map.Entry<String, String> entry : aBeanService.getServiceParameterMap().entrySet()) {
                                final String key = entry.getKey();
                                final String value = entry.getValue();
                                if (StringUtils.isEmpty(value) || CtbBeanService.SELECTION_PARAMETERS.contains(key)) {
                                    continue;
                                }
                                if (UIHttpConstants.PNAME_SCOPE.equals(key)) {
                                    try {
                                        managerComponentTmp.setScope(UIHttpManagerComponent.Scope.parse(value));
                                    } catch (final Exception e) {
                                        VM.log.frontEndError("Error when parsing action scope", e, this.builder);
                                    }
                                } else if (UIHttpConstants.PNAME_REDIRECT.equals(key)) {
                                    managerComponentTmp.setRedirectionURI(value);
                                } else {
                                    additionalParameters.put(key, value);
                                }
                            }
                            UIHttpManagerComponentBridge.addLocalParameterValues(managerComponentTmp, additionalParameters);
                        }
                    } catch (final Exception e) {
                        // Any failure while creating the component is logged with the service key
                        // and discards the component, so no action is produced.
                        VM.log.frontEndError("Error when building the web component action for service '" + serviceKey.format() + "'.", e,
                                this.builder);
                        managerComponentTmp = null;
                    }
                } else {
                    managerComponentTmp = null;
                }
            }
        }
        // Returns null when no component was configured, created or kept.
        if (managerComponentTmp == null) {
            return null;
        }
        final UIHttpManagerComponent managerComponent = managerComponentTmp;

        // Add JS popup
        DisplayMode displayMode = aBeanService.getDisplayMode();
        // Defaults fill only what the configuration left unset: workspace display, NODE scope, a
        // cross close button, and a redirection to the subclass's URL or, if it gives none, the
        // unique modal-close URL.
        if (displayMode == null) {
            displayMode = DisplayMode.workspace();
        }
        if (managerComponent.getScope() == null) {
            managerComponent.setScope(UIHttpManagerComponent.Scope.NODE);
        }
        if (managerComponent.getCloseButtonSpec() == null) {
            managerComponent.setCloseButtonSpec(UIHttpManagerComponent.CloseButtonSpec.CROSS);
        }
        if (managerComponent.getRedirectionURI() == null) {
            String redirectUrl = getDefaultWebComponentRedirectUrl();
            if (redirectUrl == null) {
                redirectUrl = UICSSCatalog.getUniqueModalClose(this.getBuilder());
            }
            managerComponent.setRedirectionURI(redirectUrl);
        }
        // Single quotes in the URL are escaped because the URL is embedded in a JavaScript command
        // string.
        final String url = TextUtils.escapeSingleQuote(managerComponent.getURIWithParameters());
        // The display mode picks the popup. The workspace case opens a large hosted popup, the
        // second handler a medium hosted popup carrying the resizable option, and the third a
        // popup of the mode's width and height with its close button hidden.
        final String jsCmd = DisplayModeBridge.match(displayMode,
                    workspace -> UIInternalPopupFactory.getLargeSizeHostedClose(url),
                    modal -> UIInternalPopupFactory.getMediumSizeHostedClose(url,
                            Json.createObjectBuilder()
                                    .add(UIInternalPopupFactory.Option.IS_RESIZABLE, modal.isResizable())
                                    .build()),
                    modal -> UIInternalPopupFactory.get(url, modal.getWidth(), modal.getHeight(),
                            Json.createObjectBuilder()
                                    .add(UIInternalPopupFactory.Option.IS_CLOSE_BUTTON_DISPLAYED, false)
                                    .add(UIInternalPopupFactory.Option.IS_RESIZABLE, modal.isResizable())
                                    .build())
                );
        return CtbAction.getJSAction(jsCmd);
    }

    /**
     * Redirection URL for web components that have none; returning null falls back to the unique
     * modal-close URL.
     */
    protected abstract String getDefaultWebComponentRedirectUrl();

    /**
     * Renvoie une action js.
     *
     * @param aBeanService
     */
    protected final CtbAction buildJsAction(final CtbBeanService aBeanService) {
        // A bean without a command yields an action with an empty script rather than null.
        String jsCmd;
        jsCmd = aBeanService.getJavaScriptCommand();
        if (jsCmd == null) {
            jsCmd = "";
        }

        return CtbAction.getJSAction(jsCmd);
    }

    /**
     * Subclasses add their own toolbar content; build calls this last, after the left-side items.
     */
    protected abstract void buildInstrumentation(final CtbBeanToolbar toolbarDefinition, final CtbUIToolbar toolbar);

    /**
     * Casts to ManagerContext, so it throws ClassCastException if the session's manager context is
     * not one.
     */
    protected final ManagerContext getManagerContext() {
        return (ManagerContext) this.managerContext;
    }

    protected final Activity getActivity() {
        return this.activity;
    }

    /**
     * Builds the invocation context for a selection in this toolbar's repository, session and
     * location. A configuration error is logged with the toolbar name and the last cause message
     * and gives null, which callers treat as having no context.
     */
    protected final ServiceInvocationContextImpl<?> getServiceInvocationContextForSelection(final HesSelectionSpec selection) {
        final Repository repository = this.getBuilder().getRepository();
        try {
            return ServiceInvocationContextFactory.createContextFromParameters(repository, this.getSession(), this.getLocation(), selection);
        } catch (final UserServiceConfigurationException e) {
            VM.log.frontEndError("Could not create an invocation context from selection in toolbar '" + this.toolbarDefinition.getName()
                    + "': " + ExceptionUtils.getLastCauseMessage(e), this.getBuilder().getUserSession());
            return null;
        }
    }
}
