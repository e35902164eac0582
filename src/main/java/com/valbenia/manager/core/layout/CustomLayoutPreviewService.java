/*
 * Previews a custom layout definition against a virtual record shaped like one table's record. On
 * the first display, setupObjectContext builds a bean definition that mirrors the table node tree
 * named by the "path" parameter, registers it under RECORD_KEY, and parses the Blockly XML from
 * the "xml" parameter. It also keeps the roles, locale, creation flags and JSON input parameters
 * in fields. setupDisplay then resolves that layout with "@record" and "@page" parameters and
 * turns its toolbar, body and action bar into UI. In that UI the toolbar buttons only show an
 * alert, save and revert are disabled, close-type buttons end the service, and previous/next move
 * the shared page counter. Every display pass reads the fields set during that first setup, so the
 * initial-display branch must run before setupDisplay.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeChild;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.manager.core.uicomponent.UINodeFormDisplayUtils;
import com.valbenia.manager.userservice.UserServiceDisplayConfiguratorBridge;
import com.valbenia.modeling.extensions.DataModelExtensionContext;
import com.valbenia.schema.DataModel;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.Session;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.tools.Lazy;
import com.valbenia.ui.UIButtonConfigurableLabel;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.action.JavaScriptAction;
import com.valbenia.ui.form.UIFormNode;
import com.valbenia.ui.layout.LayoutResolverImpl;
import com.valbenia.ui.layout.LayoutUtils;
import com.valbenia.ui.layout.ResolutionException;
import com.valbenia.ui.layout.ResolutionResult;
import com.valbenia.ui.layout.ResolverContextImpl;
import com.valbenia.ui.layout.blockly.BlocklyParser;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.definition.Node;
import com.valbenia.ui.layout.definition.ParameterDeclaration;
import com.valbenia.ui.layout.definition.Type;
import com.valbenia.ui.layout.resolved.ResolvedActionBar;
import com.valbenia.ui.layout.resolved.ResolvedButton;
import com.valbenia.ui.layout.resolved.ResolvedLayout;
import com.valbenia.ui.layout.resolved.ResolvedToolbar;
import com.valbenia.ui.layout.visitor.ResolvedButtonVisitor;
import com.valbenia.ui.layout.visitor.ResolvedToolbarVisitor;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.toolbar.Toolbar;
import com.valbenia.ui.toolbar.ToolbarActionButton;
import com.valbenia.ui.toolbar.ToolbarFactory;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.internal.UserServiceContextBridge;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.stream.JsonParser;

public final class CustomLayoutPreviewService implements UserService<DatasetEntitySelection> {
    public static final ServiceKey SERVICE_KEY = ServiceKeyInternal.LAYOUT_EDITOR_PREVIEW;

    /**
     * Key under which the virtual record bean is registered, and which newNode later hands to the
     * display context to read record values.
     */
    private static final ObjectKey RECORD_KEY = ObjectKey.forName("virtualRecord");

    /**
     * Both toolbar kinds produce a record-view-top toolbar with a single help-icon button. The
     * default toolbar takes its label from a fixed message, and a named toolbar takes the
     * toolbar's name. The visitor can be static because it reads no instance state.
     */
    private static final ResolvedToolbarVisitor<Locale, Toolbar> TOOLBAR_BUILDER =
            new ResolvedToolbarVisitor<Locale, Toolbar>() {
                @Override
                public Toolbar visit(ResolvedToolbar.DefaultToolbar aDefaultToolbar, Locale aLocale) {
                    Toolbar toolbar = ToolbarFactory.newToolbar(ToolbarLocation.RECORD_VIEW_TOP);
                    ToolbarActionButton button = toolbar.addActionButton(
                            UiMessages.get_CustomLayout_PreviewService_DefaultToolbar_Label());
                    button.setAction(getAction(aLocale));
                    button.setIcon(UIButtonIcon.HELP);
                    button.setLayout(UIButtonLayout.TEXT_AND_ICON_LEFT);
                    return toolbar;
                }

                @Override
                public Toolbar visit(ResolvedToolbar.NamedToolbar aNamedToolbar, Locale aLocale) {
                    Toolbar toolbar = ToolbarFactory.newToolbar(ToolbarLocation.RECORD_VIEW_TOP);
                    ToolbarActionButton button = toolbar.addActionButton(aNamedToolbar.getName());
                    button.setAction(getAction(aLocale));
                    button.setIcon(UIButtonIcon.HELP);
                    button.setLayout(UIButtonLayout.TEXT_AND_ICON_LEFT);
                    return toolbar;
                }

                // Builds an ebx_alert call from the localized message. Single quotes are escaped
                // so that a message such as can't becomes can\'t and does not end the JavaScript
                // string literal early.
                private JavaScriptAction getAction(Locale aLocale) {
                    String message =
                            UiMessages
                                    .get_CustomLayout_PreviewService_DefaultToolbar_Alert()
                                    .formatMessage(aLocale);
                    String escapedMessage = message.replace("'", "\\'");
                    String js = "ebx_alert('" + escapedMessage + "')";
                    JavaScriptAction action = new JavaScriptAction(js);
                    return action;
                }
            };


    /**
     * Maps each resolved action-bar button to a UI button spec. It is an instance field rather
     * than static because the previous and next handlers change this service's page counter.
     */
    private final ResolvedButtonVisitor<UserServiceDisplayConfigurator, UIButtonSpec>
            resolvedButtonToUiButtonSpec =
                    new ResolvedButtonVisitor<UserServiceDisplayConfigurator, UIButtonSpec>() {
                        // The button keeps its label and its default flag but has an empty script
                        // and is disabled, so the preview shows it and clicking does nothing. The
                        // layout's own label wins over the configured default.
                        private UIButtonSpec createDummyButton(ResolvedButton aButton,
                                UserMessage aDefaultLabel) {
                            final String buttonLabel = aButton.getLabel();
                            final UserMessage label =
                                    (buttonLabel != null) ? UserMessage.createInfo(buttonLabel)
                                            : aDefaultLabel;
                            final UIButtonSpecJSAction spec = new UIButtonSpecJSAction(label, "");
                            spec.setRelief(UIButtonRelief.EMBOSSED);
                            spec.setDefaultButton(aButton.isDefault());
                            spec.setDisabled(true);
                            return spec;
                        }

                        // Creates a real navigation button whose handler returns nextClose, which
                        // ends the preview service.
                        private UIButtonSpec createCloseButton(UserServiceDisplayConfigurator aCtx,
                                ResolvedButton aButton, UserMessage aDefaultLabel) {
                            final String buttonLabel = aButton.getLabel();
                            final UserMessage label =
                                    (buttonLabel != null) ? UserMessage.createInfo(buttonLabel)
                                            : aDefaultLabel;
                            final UIButtonSpecNavigation spec =
                                    aCtx.newActionButton(label, anEventContext -> {
                                        return UserServiceNext.nextClose();
                                    });
                            spec.setRelief(UIButtonRelief.EMBOSSED);
                            spec.setDefaultButton(aButton.isDefault());
                            return spec;
                        }

                        @Override
                        public UIButtonSpec visit(ResolvedButton.CloseButton aButton,
                                UserServiceDisplayConfigurator aParam) {
                            return createCloseButton(aParam, aButton,
                                    UIButtonConfigurableLabel.CLOSE);
                        }

                        @Override
                        public UIButtonSpec visit(ResolvedButton.RevertButton aButton,
                                UserServiceDisplayConfigurator aParam) {
                            return createDummyButton(aButton, UIButtonConfigurableLabel.REVERT);
                        }

                        @Override
                        public UIButtonSpec visit(ResolvedButton.SaveAndCloseButton aButton,
                                UserServiceDisplayConfigurator aParam) {
                            return createCloseButton(aParam, aButton,
                                    UIButtonConfigurableLabel.SAVE_AND_CLOSE);
                        }

                        @Override
                        public UIButtonSpec visit(ResolvedButton.SaveButton aButton,
                                UserServiceDisplayConfigurator aParam) {
                            return createDummyButton(aButton,
                                    UIButtonConfigurableLabel.SAVE_AND_STAY);
                        }

                        // The handler only lowers page. The next display pass builds a fresh
                        // "@page" value from the field, so the layout resolves with the new page.
                        @Override
                        public UIButtonSpec visit(final ResolvedButton.PreviousButton aButton,
                                final UserServiceDisplayConfigurator aParam) {
                            final String buttonLabel = aButton.getLabel();
                            final UIButtonSpecNavigation spec = aParam.newBackButton(e -> {
                                page--;
                                return null;
                            });
                            // The back button keeps its own default label unless the layout
                            // supplies one.
                            if (buttonLabel != null) {
                                spec.setLabel(UserMessage.createInfo(buttonLabel));
                            }
                            spec.setRelief(UIButtonRelief.EMBOSSED);
                            spec.setDefaultButton(aButton.isDefault());
                            return spec;
                        }

                        @Override
                        public UIButtonSpec visit(final ResolvedButton.NextButton aButton,
                                final UserServiceDisplayConfigurator aParam) {
                            final String buttonLabel = aButton.getLabel();
                            final UIButtonSpecNavigation spec = aParam.newNextButton(e -> {
                                page++;
                                return null;
                            });
                            if (buttonLabel != null) {
                                spec.setLabel(UserMessage.createInfo(buttonLabel));
                            }
                            spec.setRelief(UIButtonRelief.EMBOSSED);
                            spec.setDefaultButton(aButton.isDefault());
                            return spec;
                        }
                    };

    /**
     * Occurrence root of the previewed table. setupObjectContext sets it, and newNode uses it to
     * turn record paths into schema nodes. It stays null when there is no container data model.
     */
    private TNode tableRootNode;
    private LayoutDefinition previewDefinition;
    private String[] userRoles;
    private Locale locale;
    private boolean isCreatingRecord;
    private boolean isDuplicatingRecord;
    private int page = 1;

    /**
     * Filled from the JSON "inputParameters" request parameter and served to the layout through
     * the resolver's getInputParameter.
     */
    private final Map<String, String> inputParameters = new HashMap<>();

    /**
     * Value context rooted at one node of the virtual record. Relative paths are prefixed with
     * that node's path before they reach the delegate, so getValue on "city" from a context at the
     * address node reads address/city of the record.
     */
    public final static class PreviewValueContext implements ValueContext {
        private final ValueContext delegate;
        private final TNode actualNode;
        private final Path localPath;

        public PreviewValueContext(ValueContext delegate, TNode actualNode) {
            this.delegate = delegate;
            this.actualNode = actualNode;
            this.localPath = Path.SELF.add(this.actualNode.getPathInAdaptation());
        }

        @Override
        public AdaptationHome getHome() {
            return delegate.getHome();
        }

        @Override
        public SchemaNode getNode() {
            return actualNode;
        }

        @Override
        public SchemaNode getNode(Path aPath) throws PathAccessException {
            return actualNode.getNode(aPath);
        }

        /**
         * Only the last step of the given node's path is used, appended to actualNode's path. A
         * node at /a/b/c queried on a context at /x therefore reads /x/c.
         */
        @Override
        public Object getValue(SchemaNode aNode) {
            return delegate.getValue(
                    actualNode.getPathInAdaptation().add(aNode.getPathInAdaptation().getLastStep()));
        }

        @Override
        public Object getValue(Path aPath) throws PathAccessException {
            return delegate.getValue(localPath.add(aPath));
        }

        @Override
        public Object getValue() throws PathAccessException {
            return delegate.getValue(localPath);
        }

        @Override
        public Adaptation getAdaptationInstance() {
            return delegate.getAdaptationInstance();
        }

        @Override
        public AdaptationTable getAdaptationTable() {
            return delegate.getAdaptationTable();
        }
    }

    @Override
    public void setupObjectContext(UserServiceSetupObjectContext<DatasetEntitySelection> aContext,
            UserServiceObjectContextBuilder aBuilder) {
        // Building the bean and parsing the layout happen only on the first display. Later calls
        // keep the fields from that first pass.
        if (!aContext.isInitialDisplay()) {
            return;
        }

        BeanDefinition recordDef = aBuilder.createBeanDefinition();
        // Without a container data model no elements are defined: an empty bean is still
        // registered and tableRootNode stays null.
        DataModel dataModel = DataModelExtensionContext.getContainerDataModelOrNull();
        if (dataModel != null) {
            final TNode rootNode = (TNode) dataModel.getRootNode();
            final TNode tableNode = (TNode) rootNode.getNode(Path.parse(aContext.getParameter("path")));
            // Moves to the occurrence root so that the children iterated below are the record's
            // own fields.
            tableRootNode = tableNode.getOccurrenceRootNode();
            final TNodeChild[] children = tableRootNode.getChildren();

            // Primary-key paths are kept as formatted strings so that isExpanded can check whether
            // a group holds key fields.
            List<String> primaryKeyPaths = Arrays.stream(tableRootNode.getTableFunction()
                    .getPrimaryKeyNodes())
                    .map(node -> node.getPathInAdaptation().format())
                    .collect(Collectors.toList());
            for (TNodeChild child : children) {
                setupNode(aContext, recordDef, child, primaryKeyPaths);
            }
        }
        aBuilder.registerBean(RECORD_KEY, recordDef);

        try {
            // Declaring "@record" and "@page" lets the layout refer to them. getResolvedLayout
            // supplies their values under the same names.
            previewDefinition =
                    BlocklyParser.parseLayout(aContext.getParameter("xml"));
            previewDefinition.addParameter(new ParameterDeclaration("@record",
                    Type.ComponentType.getInstance(), true, null));
            previewDefinition.addParameter(new ParameterDeclaration("@page",
                    Type.NumberType.getInstance(), true, null));
            userRoles = aContext.getParameterValues("userRoles");
            // A missing locale parameter makes forLanguageTag throw, and the catch below rethrows
            // it.
            locale = Locale.forLanguageTag(aContext.getParameter("locale"));

            this.isCreatingRecord = Boolean.valueOf(aContext.getParameter("isCreatingRecord"));
            // Duplicating can only be true while a record is being created.
            this.isDuplicatingRecord =
                    isCreatingRecord && Boolean.valueOf(aContext.getParameter("isDuplicatingRecord"));

            final String inputParameters = aContext.getParameter("inputParameters");
            if (StringUtils.isNotEmpty(inputParameters)) {
                // next() moves onto the opening of the object, so the input must be a JSON object.
                // getString throws ClassCastException for any non-string value, and that is
                // wrapped below like any other parse failure.
                final JsonParser jsonParser = Json.createParser(new StringReader(inputParameters));
                jsonParser.next();
                final JsonObject json = jsonParser.getObject();
                final Set<String> keys = json.keySet();
                keys.forEach(key -> this.inputParameters.put(key, json.getString(key)));
            }
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Adds one bean element per schema node, depth first. Complex nodes become complex elements
     * and are recursed into. Association nodes become a complex element holding one string
     * placeholder child. Every other node becomes a simple typed element. All elements get the
     * node's label, description and occurrence bounds.
     */
    private void setupNode(UserServiceSetupObjectContext<DatasetEntitySelection> aContext,
            BeanDefinition aDef, TNode aNode, List<String> primaryKeyPaths) {
        final Path path = Path.SELF.add(aNode.getPathInAdaptation());
        final BeanElement element;
        if (aNode.isComplex()) {
            element = aDef.createComplexElement(path);
            final UIBuilder uiBuilder = UserServiceContextBridge.getUIBuilder(aContext);
            boolean isExpanded = isExpanded(uiBuilder, aNode, primaryKeyPaths);
            // The collapse state follows the manager's update-form display mode, so groups in the
            // preview open or stay closed as they would on the real record form.
            element.setDefaultCollapseMode(!isExpanded);

            for (TNodeChild child : aNode.getChildren()) {
                setupNode(aContext, aDef, child, primaryKeyPaths);
            }
        } else if (aNode.isAssociationNode()) {
            // The association itself is not modeled. Its placeholder child at "association" is
            // drawn by AssociationPlaceholderWidgetFactory.
            element = aDef.createComplexElement(path);
            final BeanElement child =
                    aDef.createElement(path.add("association"), SchemaTypeName.XS_STRING);
            // A non-breaking space keeps the placeholder's label visually empty.
            child.setLabel("&nbsp;");
            child.setDescription("");
            child.setWidget(AssociationPlaceholderWidgetFactory.class);
        } else {
            SchemaTypeName typeName = aNode.getXsTypeName();
            // Resource-typed fields are typed as plain strings in the bean.
            if (SchemaTypeName.OSD_RESOURCE.equals(typeName)) {
                typeName = SchemaTypeName.XS_STRING;
            }
            element = aDef.createElement(path, typeName);

            final SchemaFacetEnumeration facetEnumeration = aNode.getFacetEnumeration();
            // Only static enumerations are copied, as a fixed nomenclature. Dynamic ones are left
            // out of the bean.
            if (facetEnumeration != null && facetEnumeration.isEnumerationStatic()) {
                element.addFacetEnumeration(facetEnumeration.getNomenclature());
            }
            if (aNode.getDefaultViewProperties().getWidgetFactory() != null) {
                // Only the widget factory's class is copied onto the element, not the configured
                // instance.
                element.setWidget(aNode.getDefaultViewProperties().getWidgetFactory().getClass());
            }
        }
        element.setLabel(aNode.getLabel());
        element.setDescription(aNode.getDescription());
        // Integer.MAX_VALUE stands for unbounded, so it maps to setMaxOccursAsUnbounded instead of
        // a numeric limit.
        if (aNode.getMaxOccurs() != Integer.MAX_VALUE) {
            element.setMaxOccurs(aNode.getMaxOccurs());
        } else {
            element.setMaxOccursAsUnbounded();
        }
        element.setMinOccurs(aNode.getMinOccurs());
    }

    /**
     * True only when the manager would display this group expanded on an update form. Groups
     * containing a primary key are flagged so the display rules can treat them differently.
     */
    private static boolean isExpanded(UIBuilder builder, TNode node,
            List<String> primaryKeyPaths) {
        ManagerContext managerContext = ManagerContext.getManagerContext(builder);
        boolean isPrimaryKey = UINodeFormDisplayUtils.isNodeContainsAPrimaryKey(node, primaryKeyPaths);
        UIFormNode.DisplayMode displayMode =
                UINodeFormDisplayUtils.getNodeDisplayModeForUpdate(managerContext, node, false, isPrimaryKey);
        return displayMode == UIFormNode.DisplayMode.EXPANDED;
    }

    @Override
    public void setupDisplay(
            final UserServiceSetupDisplayContext<DatasetEntitySelection> aContext,
            final UserServiceDisplayConfigurator aConfigurator) {
        aConfigurator.setDetectionOfLostModificationDisabled(true);

        final ResolutionResult<ResolvedLayout> resolvedLayoutResult =
                getResolvedLayout(aContext, aConfigurator);
        final ResolvedLayout resolvedLayout = resolvedLayoutResult.getValue();

        // Scripts that the resolved layout depends on are added as JavaScript dependencies of the
        // page.
        for (final String script : resolvedLayoutResult.getScripts()) {
            UserServiceDisplayConfiguratorBridge.addJSDependency(aConfigurator, script);
        }

        if (resolvedLayout.getContextualHelpUrl() != null) {
            aConfigurator.setURLForContextualHelp(resolvedLayout.getContextualHelpUrl());
        }

        final ResolvedToolbar toolbarSpec = resolvedLayout.getToolbar();
        if (toolbarSpec != null) {
            // The toolbar is localized with the session locale, while the body below uses the
            // locale passed as a parameter at setup.
            final Toolbar toolbar =
                    toolbarSpec.accept(TOOLBAR_BUILDER, aContext.getSession().getLocale());
            if (toolbar != null) {
                aConfigurator.setToolbar(toolbar);
            }
        }

        aConfigurator.setContent(
                LayoutUtils.getUserServicePane(resolvedLayout.getBody(), aConfigurator, locale));
        final ResolvedActionBar actionBar = resolvedLayout.getActionBar();
        // Each action-bar button goes through resolvedButtonToUiButtonSpec, which binds it to this
        // configurator.
        LayoutUtils.setActionBar(aConfigurator, actionBar, button -> {
            return button.accept(resolvedButtonToUiButtonSpec, aConfigurator);
        });
    }

    private ResolutionResult<ResolvedLayout> getResolvedLayout(
            UserServiceSetupDisplayContext<DatasetEntitySelection> aContext,
            UserServiceDisplayConfigurator aConfigurator) {
        final Session session = aContext.getSession();
        ManagerContext managerContext =
                ManagerContext.getManagerContext((SessionImpl) session);
        MssErgonomicSettings settings = managerContext.getManagerContextInRootSession()
                .getSessionSettings().getErgonomicSettings();

        final Map<String, Lazy<ResolutionResult<?>>> params = new HashMap<>();
        // Lazy, so the record node is only built if the layout uses "@record". The map is rebuilt
        // on every display pass, so "@page" reflects the page current at that pass.
        params.put("@record", Lazy.of(() -> {
            return ResolutionResult.getInstance(newNode(aContext, RECORD_KEY, "."));
        }));

        params.put("@page", Lazy.of(() -> {
            return ResolutionResult.getInstance(page);
        }));

        final ResolverContextImpl resolverContext = new ResolverContextImpl() {
            @Override
            public boolean isUserInRole(Profile aProfile) {
                final DirectoryHandler directoryHandler =
                        DirectoryHandler.getInstance(aContext.getRepository());
                if (userRoles == null) {
                    return false;
                }
                for (final String roleName : userRoles) {
                    final Profile role = Profile.parse(roleName);
                    if (directoryHandler.isProfileIncluded(role, aProfile)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public Locale getLocale() {
                return locale;
            }

            @Override
            public String getInputParameter(String name) {
                return inputParameters.get(name);
            }

            @Override
            public List<String> getMessagesForException(ResolutionException e) {
                List<String> messages = new LinkedList<>();
                for (Throwable throwable = e; throwable != null; throwable = throwable.getCause()) {
                    messages.add(0, throwable.getMessage());
                }
                return messages;
            }
        };
        resolverContext.setSession(session);
        // Revert is offered only when editing an existing record. Save, close and save-and-close
        // are always offered.
        resolverContext.setCanRevert(!isCreatingRecord);
        resolverContext.setCanSave(true);
        resolverContext.setCanClose(true);
        resolverContext.setCanSaveAndClose(true);
        resolverContext.setResourceLocator(aConfigurator);
        resolverContext.setCreatingRecord(isCreatingRecord);
        resolverContext.setDuplicatingRecord(isDuplicatingRecord);
        resolverContext.setButtonDefaultLabelSave(settings.getSaveAndStayButtonUserMessage());
        resolverContext.setButtonDefaultLabelClose(settings.getCloseButtonUserMessage());
        resolverContext.setButtonDefaultLabelSaveAndClose(settings.getSaveAndCloseButtonUserMessage());
        resolverContext.setButtonDefaultLabelRevert(settings.getRevertButtonUserMessage());
        resolverContext.setButtonDefaultLabelPrevious(UiMessages.get_UICommon_Button_Back());
        resolverContext.setButtonDefaultLabelNext(UiMessages.get_UICommon_Button_Next());
        final LayoutResolverImpl layoutResolver = LayoutResolverImpl.forCustomLayoutDataset(
                aContext.getEntitySelection().getDataset());
        return layoutResolver.resolveLayout(previewDefinition, params,
                resolverContext);
    }

    /**
     * Nothing to validate: the virtual record is never saved.
     */
    @Override
    public void validate(UserServiceValidateContext<DatasetEntitySelection> aContext) {
    }

    @Override
    public UserServiceEventOutcome processEventOutcome(
            UserServiceProcessEventOutcomeContext<DatasetEntitySelection> aContext,
            UserServiceEventOutcome anEventOutcome) {
        // Event outcomes pass through unchanged.
        return anEventOutcome;
    }

    /**
     * Creates a layout Node whose value contexts are built when needed. For an object key and
     * path, it wraps the display context's value context for that key in a PreviewValueContext
     * rooted at the table node for that path. The path "." stands for the record root.
     */
    private Node newNode(UserServiceSetupDisplayContext<?> aContext,
            ObjectKey objectKey, String path) {
        return new Node((anObjectKey, aPath) -> {
            return new PreviewValueContext(aContext.getValueContext(anObjectKey),
                    tableRootNode.getTNode(aPath));
        }, objectKey, Path.parse(path));
    }
}
