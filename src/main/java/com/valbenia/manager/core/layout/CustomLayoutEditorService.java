/*
 * Edits a custom form layout as Blockly blocks for a selected layouts record, saves it back into
 * the dataset and offers a preview with configurable settings. On the first display only,
 * setupObjectContext reads the layout name and target table from the record, keeps the dataset and
 * registers a bean of preview settings. setupDisplay then sets up the buttons and loads the stored
 * layout into the layout field. The instance, layoutName, targetTable, layout, xml and
 * lastSaveFailed fields are reused on later requests, so the initial setupObjectContext and
 * setupDisplay must run before the writing and validation callbacks read them. writeBlockRoot
 * writes the last submitted XML if there is one, and otherwise builds a root block from the loaded
 * layout, while the form-context and validation hooks take their variables from the target table's
 * schema.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.URLUtils;
import com.onwbp.base.repository.OResourceTypes;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import org.jdom.Element;
import org.jdom.JDOMException;
import com.valbenia.dma.schema.DMADataModel;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.modeling.extensions.DataModelExtensionContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.service.Profile;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.service.Session;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.ProfileListContextBridge;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIHttpManagerComponentBridge;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.form.internal.UIListBoxFactory;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.layout.blockly.BlocklyParser;
import com.valbenia.ui.layout.blockly.BlocklyWriter;
import com.valbenia.ui.layout.builtin.spec.LayoutCall;
import com.valbenia.ui.layout.definition.Expression;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.persist.LayoutDefinitionPaths;
import com.valbenia.ui.layout.persist.LayoutLoadSaveHelper;
import com.valbenia.ui.layout.validation.ExpressionType;
import com.valbenia.ui.layout.validation.ExpressionValidator;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceNext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceProcessEventOutcomeContext;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceValidateContext;
import com.valbenia.userservice.UserServiceWriter;
import com.valbenia.userservice.internal.UserServiceContextBridge;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Custom form layout editor service.
 *
 */
public final class CustomLayoutEditorService extends AbstractLayoutEditorService
implements UserService<RecordEntitySelection>
{
    /**
     * The declaration class returns this same key, which ties the declared service to this
     * implementation.
     */
    public static final ServiceKey SERVICE_KEY = ServiceKeyInternal.LAYOUT_EDITOR;

    /**
     * Relative paths of the preview-settings bean fields: each is defined by a setup method below,
     * shown as a form row in writePreviewSettings and then passed to registerPath.
     */
    public static final Path PATH_TARGET = Path.parse("target");

    public static final Path PATH_IS_CREATING_RECORD = Path.parse("isCreatingRecord");

    public static final Path PATH_IS_DUPLICATING_RECORD = Path.parse("isDuplicatingRecord");

    public static final Path PATH_LOCALE = Path.parse("locale");

    public static final Path PATH_USER_ROLES = Path.parse("userRoles");

    /**
     * Free text with one key=value pair per line, as its description says; the text is not parsed
     * here.
     */
    public static final Path PATH_INPUT_PARAMETERS = Path.parse("inputParameters");

    /**
     * Key under which setupObjectContext registers the preview-settings bean, and which
     * writePreviewSettings makes the writer's current object so that the form rows bind to that
     * bean.
     */
    private static final ObjectKey OBJECT_KEY = ObjectKey.forName("previewConfig");

    /**
     * DOM id of the settings toggle button; the overlay and the panel's close button both click
     * the element with this id to hide the panel, so all these uses must share the value.
     */
    private static final String PREVIEW_SETTINGS_BUTTON_ID = "ebx_preview-settings-button";

    /**
     * Dataset that holds the layouts table; it is set only on the initial display and returned by
     * getInstance.
     */
    private Adaptation instance = null;

    /**
     * Blockly XML from the last save attempt; once it is non-null, writeBlockRoot writes it as it
     * is instead of rebuilding from layout, so the workspace keeps what the user submitted even
     * when the save failed.
     */
    private String xml = null;

    /**
     * Read from the record on the initial display and used to load the stored layout in
     * setupDisplay.
     */
    private String layoutName = null;

    /**
     * Schema path string of the table the layout targets; it is stamped onto saved layouts and
     * parsed with Path.parse to find the table node.
     */
    private String targetTable = null;

    /**
     * Set at the end of setupDisplay; writeBlockRoot and getCustomComponentUses dereference it, so
     * they depend on setupDisplay having run.
     */
    private LayoutDefinition layout;

    /**
     * Written by the save callback so that the save-and-close handler, which runs that callback
     * first, can tell whether to stay open.
     */
    private boolean lastSaveFailed = false;

    @Override
    public void setupObjectContext(final UserServiceSetupObjectContext<RecordEntitySelection> aContext, final UserServiceObjectContextBuilder aBuilder)
    {
        // targetTable doit etre recupere en cas d'enregistrement
        super.setupObjectContext(aContext, aBuilder);
        // On later requests the fields set during the initial display are kept and the bean is not
        // defined again.
        if (!aContext.isInitialDisplay())
        {
            return;
        }
        // Both values are strings stored in the selected layouts record, read through the layout
        // definition paths.
        this.layoutName =
            (String)aContext.getEntitySelection().getRecord()
            .get(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_Name);
        this.targetTable =
            (String)aContext.getEntitySelection().getRecord()
            .get(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_TargetTable);
        this.instance = aContext.getEntitySelection().getDataset();
        // All six elements are added to the definition before it is registered under OBJECT_KEY.
        final BeanDefinition def = aBuilder.createBeanDefinition();
        this.setupTarget(def);
        this.setupIsCreatingRecord(def);
        this.setupIsDuplicatingRecord(def);
        this.setupLocale(aContext, def);
        this.setupUserRoles(aContext, def);
        this.setupInputParameters(aContext, def);
        aBuilder.registerBean(OBJECT_KEY, def);
    }

    /**
     * Required single-choice field with the codes w (Workspace) and p (Pop-up); it defaults to p
     * and writePreviewSettings shows it as a radio group.
     */
    private void setupTarget(final BeanDefinition def)
    {
        final BeanElement targetElement = def.createElement(CustomLayoutEditorService.PATH_TARGET, SchemaTypeName.XS_STRING);
        targetElement.setLabel("Display in");
        targetElement.setMinOccurs(1);

        final Nomenclature<String> nomenclature = new Nomenclature<>();
        nomenclature.addItemValue("w", "Workspace");
        nomenclature.addItemValue("p", "Pop-up");
        targetElement.addFacetEnumeration(nomenclature);
        targetElement.setDefaultValue("p");
    }

    /**
     * Required boolean that defaults to false; shown as a plain form row in the settings panel.
     */
    private void setupIsCreatingRecord(final BeanDefinition def)
    {
        final BeanElement isCreatingRecordElement = def.createElement(CustomLayoutEditorService.PATH_IS_CREATING_RECORD, SchemaTypeName.XS_BOOLEAN);
        isCreatingRecordElement.setLabel("Is creating record");
        isCreatingRecordElement.setMinOccurs(1);
        isCreatingRecordElement.setDefaultValue(false);
    }

    /**
     * Required boolean that defaults to false, set up in the same way as the creating-record flag.
     */
    private void setupIsDuplicatingRecord(final BeanDefinition def)
    {
        final BeanElement isDuplicatingRecordElement =
            def.createElement(CustomLayoutEditorService.PATH_IS_DUPLICATING_RECORD, SchemaTypeName.XS_BOOLEAN);
        isDuplicatingRecordElement.setLabel("Is duplicating record");
        isDuplicatingRecordElement.setMinOccurs(1);
        isDuplicatingRecordElement.setDefaultValue(false);
    }

    /**
     * Required field whose codes are language tags of every locale from VM localization, labelled
     * in the session locale. Its default is the session locale's tag, for example "en-US",
     * labelled "English (United States)" for an English user.
     */
    private void setupLocale(final UserServiceSetupObjectContext<RecordEntitySelection> aContext, final BeanDefinition def)
    {
        final BeanElement localeElement = def.createElement(CustomLayoutEditorService.PATH_LOCALE, SchemaTypeName.XS_STRING);
        localeElement.setLabel("User locale");
        localeElement.setMinOccurs(1);

        final Locale userLocale = aContext.getSession().getLocale();
        localeElement.setDefaultValue(userLocale.toLanguageTag());

        final Nomenclature<String> localeNomenclature = new Nomenclature<>();
        for (final Locale locale : VM.getLocalization().getLocales())
        {
            localeNomenclature.addItemValue(locale.toLanguageTag(), locale.getDisplayName(userLocale));
        }
        localeElement.addFacetEnumeration(localeNomenclature);
    }

    /**
     * Multi-valued choice of profile codes taken from the profiles listed for defining views; the
     * stored value is profile.format() and the label is the profile's localized display name.
     */
    private void setupUserRoles(final UserServiceSetupObjectContext<RecordEntitySelection> aContext, final BeanDefinition def)
    {
        final BeanElement userRolesElement = def.createElement(CustomLayoutEditorService.PATH_USER_ROLES, SchemaTypeName.XS_STRING);
        userRolesElement.setLabel("User roles");
        final Nomenclature<String> userRolesNomenclature = new Nomenclature<>();

        final DirectoryHandler directoryHandler = DirectoryHandler.getInstance(aContext.getRepository());
        final Session session = aContext.getSession();
        final Locale locale = session.getLocale();
        for (final Profile profile : directoryHandler.getProfiles(ProfileListContextBridge
                .getForDefiningViews()))
        {
            // User references are left out, so only roles can be chosen.
            if (profile.isUserReference())
            {
                continue;
            }
            // Built-in profiles are left out, except the built-in administrator.
            if (profile.isBuiltIn() && !profile.isBuiltInAdministrator())
            {
                continue;
            }
            userRolesNomenclature.addItemValue(profile.format(), directoryHandler.displayProfile(profile, locale));
        }
        userRolesElement.addFacetEnumeration(userRolesNomenclature);
        // Unbounded occurrences with a list box widget let several roles be selected.
        userRolesElement.setMaxOccursAsUnbounded();
        userRolesElement.setWidget(UIListBoxFactory.class);
    }

    /**
     * Text field that writePreviewSettings shows as a multi-line box 75 pixels high.
     */
    private void setupInputParameters(final UserServiceSetupObjectContext<RecordEntitySelection> aContext, final BeanDefinition def)
    {
        final BeanElement inputParametersElement =
            def.createElement(CustomLayoutEditorService.PATH_INPUT_PARAMETERS, SchemaTypeName.OSD_TEXT);
        inputParametersElement.setLabel("Input parameters");
        inputParametersElement.setDescription("Each line must be formed like 'key=value'");
    }

    @Override
    public void setupDisplay(final UserServiceSetupDisplayContext<RecordEntitySelection> aContext, final UserServiceDisplayConfigurator aConfigurator)
    {

        aConfigurator.setURLForContextualHelp(LinksToDocumentationAdvanced.MODELS.CUSTOM_FORMS.getURL(aConfigurator, aContext));

        // The toolbar is tied to the selected record.
        aConfigurator.setToolbar("ComponentForm", aContext.getEntitySelection().getRecord());

        aConfigurator.setContent(this);

        // SAVE BUTTON
        final UserServiceEvent saveCallback = e ->
        {
            // The submitted XML is stored before parsing, so writeBlockRoot shows the user's own
            // blocks again even if parsing or saving throws.
            this.xml = (String)e.getValueContext(OBJECT_KEY_FORM, AbstractLayoutEditorService.PATH_FORM_XML).getValue();
            // Reset on each attempt so that an earlier failure does not stop a later
            // save-and-close from closing.
            this.lastSaveFailed = false;
            try
            {
                // The XML is parsed into a layout definition, stamped with the target table read
                // on the initial display, and then saved over the existing stored layout in the
                // record's dataset.
                final LayoutDefinition layoutDefinition = BlocklyParser.parseLayout(CustomLayoutEditorService.this.xml);
                layoutDefinition.setTargetTable(CustomLayoutEditorService.this.targetTable);
                LayoutLoadSaveHelper.saveAndOverwriteExistingLayout(
                        layoutDefinition,
                        aContext.getEntitySelection().getDataset(),
                        aContext.getSession());
            }
            catch (final Exception ex)
            {
                // Errors are printed and shown to the user. Save-and-close then stays open.
                ex.printStackTrace();
                // Any exception marks the save as failed and its message is added as a form error.
                this.lastSaveFailed = true;
                e.addError(ex.getMessage());
            }
            // Returning null keeps the user inside the service after saving.
            return null;
        };
        // When the default-layouts table is read-only for this user, only a close button is
        // offered, without the unsaved-changes prompt.
        if (UIExtensionWebComponent.getAccessPermission(
                    aContext,
                    this.getInstance().getTable(LayoutDefinitionPaths._Root_DefaultLayouts.getPathInSchema())).isReadOnly())
        {
            final UIButtonSpecNavigation closeButton = aConfigurator.newCloseButton();
            closeButton.setRelief(UIButtonRelief.EMBOSSED);
            closeButton.setAskBeforeLeavingModifiedForm(false);
            aConfigurator.setLeftButtons(closeButton);
        }
        else
        {
            // A single save callback backs the default buttons, the save button and the first step
            // of save-and-close.
            aConfigurator.setDefaultButtons(saveCallback);
            final UIButtonSpecSubmit saveButton = aConfigurator.newSaveButton(saveCallback);
            saveButton.setDefaultButton(true);
            aConfigurator.setLeftButtons(saveButton,
                aConfigurator.newSaveCloseButton(e ->
                {
                    // Runs the same save and then closes, unless the save failed.
                    saveCallback.processEvent(e);
                    // After a failed save the service stays open with the error shown; otherwise
                    // it closes.
                    if (this.lastSaveFailed)
                    {
                        return null;
                    }
                    return UserServiceNext.nextClose();
                }),
                    aConfigurator.newCloseButton());
        }

        // Preview
        final UIBuilder builder = UserServiceContextBridge.getUIBuilder(aContext);
        // The preview runs the preview service on the same dataset in a sub-session web component,
        // given the current data model extension container and the workspace card style.
        final UIHttpManagerComponent httpComponent = aConfigurator.createWebComponentForSubSession();
        httpComponent.selectInstanceOrOccurrence(aContext.getEntitySelection().getDataset());
        httpComponent.setService(ServiceKeyInternal.LAYOUT_EDITOR_PREVIEW);
        final DMADataModel dataModel = (DMADataModel)DataModelExtensionContext.getContainerDataModelOrNull();
        UIHttpManagerComponentBridge.setDataModelExtensionContainer(dataModel.getDmaModelReference(), httpComponent);
        UIHttpManagerComponentBridge.setWorkspaceCardStyle(httpComponent, true);
        // Read again from the record, not from the targetTable field.
        final String targetTable =
            (String)aContext.getEntitySelection().getRecord().get(LayoutDefinitionPaths._Root_Layouts._Root_Layouts_TargetTable);
        final ParameterName pNameRedirect = ParameterName.forName(UIHttpConstants.PNAME_REDIRECT);
        // MessageFormat turns doubled single quotes into literal quotes, so ''{0}'' becomes the
        // quoted component URI. Parameters 2 and 3 are two redirect query fragments named
        // PNAME_REDIRECT: one to a modal-close resource and one to on_autoClose.html. Parameter 4
        // is the target table, escaped for a JavaScript string.
        final UIButtonSpecJSAction previewButton =
            new UIButtonSpecJSAction(
                    UserMessage.createInfo("Preview"),
                    MessageFormat.format(
                            "ebx_layoutEditor.preview(''{0}'', ''&{1}={2}'', ''&{1}={3}'', ''{4}'');",
                            httpComponent.getURIWithParameters(),
                            UIHttpConstants.PNAME_REDIRECT,
                            URLUtils.encodeAsExpected(pNameRedirect, UICSSCatalog.getUniqueModalClose(builder)),
                            URLUtils.encodeAsExpected(pNameRedirect, builder.getURLForResource(ManagerHomeSpec.MODULE_NAME.resolve(), OResourceTypes.Html,
                                    "on_autoClose.html")),
                            CustomLayoutEditorService.toJavaScriptStringContent(targetTable)));
        previewButton.setButtonIcon(UIButtonIcon.PREVIEW);
        previewButton.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);

        // Both toggle states run the same script, which shows or hides the panel written by
        // writePreviewSettings.
        final UIButtonSpec toggleConfigButton = new UIButtonSpecJSActionToggle(
                UiMessages.get_CustomLayout_PreviewConfiguration_Label(),
                "ebx_layoutEditor.toggleConfig();",
                "ebx_layoutEditor.toggleConfig();");
        toggleConfigButton.setId(PREVIEW_SETTINGS_BUTTON_ID);
        toggleConfigButton.setButtonIcon(UIButtonIcon.SETTINGS);
        toggleConfigButton.setButtonLayout(UIButtonLayout.ICON_ONLY);

        aConfigurator.setRightButtons(previewButton, toggleConfigButton);

        // Loaded after the buttons are configured; writeBlockRoot and getCustomComponentUses read
        // the result.
        this.layout = LayoutLoadSaveHelper.loadLayout(this.instance, this.layoutName);
    }

    /**
     * Adds no checks of its own.
     */
    @Override
    public void validate(final UserServiceValidateContext<RecordEntitySelection> aContext)
    {
    }

    /**
     * Passes the outcome through unchanged.
     */
    @Override
    public UserServiceEventOutcome processEventOutcome(
            final UserServiceProcessEventOutcomeContext<RecordEntitySelection> aContext,
            final UserServiceEventOutcome anEventOutcome)
    {
        return anEventOutcome;
    }

    @Override
    protected ToolboxSpec getToolboxSpec()
    {
        // The form context is enabled; its entries come from writeFormContextPaths.
        return new ToolboxSpec()
        {
            @Override
            public boolean displayFormContext()
            {
                return true;
            }
        };
    }

    @Override
    protected void writePreviewSettings(final UserServicePaneContext aPaneContext, final UserServicePaneWriter aWriter)
    {
        // The current object key is saved here and restored in the finally block, so the rows
        // below bind to the preview bean without affecting output written after this method.
        final ObjectKey previousObjectKey = aWriter.getCurrentObjectKey();

        // Clicking the toggle button instead of hiding the panel directly keeps the toggle's state
        // in step with the panel.
        final String closeSettingsScript = "document.getElementById('" + PREVIEW_SETTINGS_BUTTON_ID + "').click();";

        try
        {
            aWriter.setCurrentObject(CustomLayoutEditorService.OBJECT_KEY);
            aWriter.add("<div");
            aWriter.addSafeAttribute("id", "ebx_preview-settings-overlay");
            aWriter.addSafeAttribute("class", "ebx_preview-settings_is-hidden");
            // A click on the overlay outside the panel closes the settings.
            aWriter.addSafeAttribute("onclick", closeSettingsScript);
            aWriter.add(">");
            aWriter.add("<div");
            aWriter.addSafeAttribute("id", "ebx_preview-settings");
            // Stops clicks inside the panel from reaching the overlay and closing it.
            aWriter.addSafeAttribute("onclick", "event.stopPropagation();");
            aWriter.add(">");
            aWriter.add("<h3>");
            aWriter.addSafeInnerHTML(UiMessages.get_CustomLayout_PreviewConfiguration_Label());

            final UIButtonSpecJSAction closeButton = new UIButtonSpecJSAction(
                    UiMessages.get_UICommon_Button_Close(),
                    closeSettingsScript);
            closeButton.setButtonIcon(UIButtonIcon.CLOSE);
            closeButton.setButtonLayout(UIButtonLayout.ICON_ONLY);
            aWriter.addButtonJavaScript(closeButton);

            aWriter.add("</h3>");
            aWriter.addPane((paneContext, writer) ->
            {
                writer.startTableFormRow();

                writer.addFormRow(writer.newRadioButtonGroup(CustomLayoutEditorService.PATH_TARGET));
                writer.addFormRow(CustomLayoutEditorService.PATH_IS_CREATING_RECORD);
                writer.addFormRow(CustomLayoutEditorService.PATH_IS_DUPLICATING_RECORD);
                writer.addFormRow(CustomLayoutEditorService.PATH_LOCALE);
                writer.addFormRow(CustomLayoutEditorService.PATH_USER_ROLES);

                final UITextBox inputParametersWidget = writer.newTextBox(CustomLayoutEditorService.PATH_INPUT_PARAMETERS);
                inputParametersWidget.setMultiLine(true);

                inputParametersWidget.setHeight(new Size(75, Size.Unit.PIXEL));

                // The row label comes from the outer writer, and the widget is the configured
                // multi-line box.
                writer.addFormRow(aWriter.newFormRow(CustomLayoutEditorService.PATH_INPUT_PARAMETERS), inputParametersWidget);

                writer.endTableFormRow();
            });
            aWriter.add("</div>");
            aWriter.add("</div>");

            // All six bean paths are passed to the inherited registerPath after the panel markup
            // is closed.
            this.registerPath(aWriter, CustomLayoutEditorService.PATH_TARGET);
            this.registerPath(aWriter, CustomLayoutEditorService.PATH_IS_CREATING_RECORD);
            this.registerPath(aWriter, CustomLayoutEditorService.PATH_IS_DUPLICATING_RECORD);
            this.registerPath(aWriter, CustomLayoutEditorService.PATH_LOCALE);
            this.registerPath(aWriter, CustomLayoutEditorService.PATH_USER_ROLES);
            this.registerPath(aWriter, CustomLayoutEditorService.PATH_INPUT_PARAMETERS);
        }
        finally
        {
            aWriter.setCurrentObject(previousObjectKey);
        }
    }

    @Override
    protected void writeBlockRoot(final UserServiceAjaxContext aContext, final UserServiceWriter aWriter)
    {
        // After a save attempt the submitted XML is written verbatim and no root block is built.
        if (this.xml != null)
        {
            aWriter.add(this.xml);
            return;
        }
        // Otherwise a hidden xml element with id workspaceBlocks is written, holding one
        // non-deletable block of type definition_layout with id root, which carries the layout
        // name and its body as the def value.
        final BlocklyWriter writer = new BlocklyWriter(true, UserServiceContextBridge.getUIBuilder(aContext));
        final Element root = new Element("xml");
        root.setAttribute("id", "workspaceBlocks");
        root.setAttribute("style", "display:none;");
        final Element block = new Element("block");
        block.setAttribute("type", "definition_layout");
        block.setAttribute("id", "root");
        block.setAttribute("deletable", "false");
        writer.writeField(block, "name", this.layout.getName());
        writer.writeValueExpression(block, "def", this.layout.getBody(), LayoutCall.getInstance(null, null, null, null));
        root.getChildren().add(block);
        this.writeElement(aWriter, root);
    }

    private static String toJavaScriptStringContent(final String value)
    {
        if (value == null)
        {
            return null;
        }
        final StringBuilder result = new StringBuilder(value.length());
        for (final char c : value.toCharArray())
        {
            switch (c)
            {
            case '\\':
                result.append("\\\\");
                break;
            case '\'':
                result.append("\\'");
                break;
            case '"':
                result.append("\\\"");
                break;
            case '\n':
                result.append("\\n");
                break;
            case '\r':
                result.append("\\r");
                break;
            case '<':
            case '>':
            case '&':
            case '\u2028':
            case '\u2029':
                result.append(String.format("\\u%04X", (int)c));
                break;
            default:
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Builds a variable identifier by dropping the first character of the node's formatted path
     * and adding the prefix record/; for example /address/city gives record/address/city.
     */
    private static Expression.IdentifierExpression getNodeIdentifier(final SchemaNode node)
    {
        return new Expression.IdentifierExpression(Expression.IdentifierExpression.Kind.VARIABLE, "record/" + node.getPathInAdaptation().format().substring(1));
    }

    @Override
    protected Adaptation getInstance()
    {
        return this.instance;
    }

    @Override
    protected Map<String, Set<String>> getCustomComponentUses()
    {
        // Collects the custom components used in the body of the loaded layout.
        return getCustomComponentUses(this.layout.getBody());
    }

    /**
     * Looks up the target table under the data model root and writes form-context entries for
     * every child of its record root; nothing is written if the root or the table cannot be found.
     */
    @Override
    protected void writeFormContextPaths(final BlocklyWriter writer, final Element parent)
    {
        final DMADataModel dataModel = (DMADataModel)DataModelExtensionContext.getContainerDataModelOrNull();
        final SchemaNode rootNode = dataModel.getRootNode();
        if (rootNode == null)
        {
            return;
        }
        final SchemaNode tableNode = rootNode.getNode(Path.parse(this.targetTable));
        if (tableNode == null)
        {
            return;
        }
        for (final SchemaNode child : tableNode.getTableOccurrenceRootNode().getNodeChildren())
        {
            this.writeFormContextPaths(writer, parent, child);
        }
    }

    /**
     * Writes two identifier blocks for the node with a block group between them, then recurses
     * into its children depth-first, so every nested field of the record gets entries.
     */
    private void writeFormContextPaths(final BlocklyWriter writer, final Element formContext, final SchemaNode node)
    {
        final Expression.IdentifierExpression nodeIdentifier = CustomLayoutEditorService.getNodeIdentifier(node);
        writer.writeExpressionIdentifier(formContext, true, false, nodeIdentifier, null);
        writer.writeBlockGroup(formContext);
        writer.writeExpressionIdentifier(formContext, true, true, nodeIdentifier, null);
        for (final SchemaNode child : node.getNodeChildren())
        {
            this.writeFormContextPaths(writer, formContext, child);
        }
    }

    @Override
    protected void setValidationContextVariables(final ExpressionValidator.Context context)
    {
        final DMADataModel dataModel = (DMADataModel)DataModelExtensionContext.getContainerDataModelOrNull();
        final SchemaNode rootNode = dataModel.getRootNode();
        TNode tableNode = null;
        if (rootNode != null)
        {
            tableNode = (TNode)rootNode.getNode(Path.parse(this.targetTable));
        }
        if (tableNode != null)
        {
            context.addVariable("@record", ExpressionType.SpecificNode((TNode)tableNode.getTableOccurrenceRootNode()));
        }
        else
        {
            context.addVariable("@record", ExpressionType.AnyNode());
        }
        context.addVariable("@page", ExpressionType.AnyNumber());
    }

    @Override
    protected Expression parseXml(final String xml) throws JDOMException, IOException
    {
        // Only the body of the parsed layout is returned; getExpectedType requires it to be a
        // layout expression.
        return BlocklyParser.parseLayout(xml).getBody();
    }

    @Override
    protected ExpressionType getExpectedType()
    {
        return ExpressionType.Layout();
    }

}
