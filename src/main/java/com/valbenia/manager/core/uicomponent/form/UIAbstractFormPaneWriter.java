package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.SessionPermissionsImpl;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.adaptation.uifacade.CfNodeHolder;
import com.onwbp.adaptation.validation.ValidationHelper;
import com.onwbp.adaptation.validation.ValidationResult;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.repository.Module;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.DisplayPolicy;
import com.onwbp.base.text.DisplayPolicyFactory;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValidationItem;
import com.onwbp.base.validation.ValidationItemsIterator;
import com.onwbp.base.validation.ValidationReportInternal;
import com.onwbp.base.validation.ValidationResultImpl;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.HesLinkFactory;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIActivableComponent;
import com.onwbp.core.ui.component.UIComponent;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UILabel;
import com.valbenia.cce.cache.table.CfOccurrence;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.instance.ValueAccessExceptionHelper;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UIFormNodeDocumentationUtils;
import com.valbenia.manager.core.uicomponent.UINodeFormDisplayUtils;
import com.valbenia.manager.core.uicomponent.basic.UIMultiOccurrencesEditor;
import com.valbenia.manager.core.uicomponent.main.UICommonAdaptationUtils;
import com.valbenia.manager.core.validation.UIValidationUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIBeanEditorComponent;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriterBridge;
import com.valbenia.ui.UIComponentWriterImpl;
import com.valbenia.ui.UIDocumentationPaneUtils;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormLabelSpecBridge;
import com.valbenia.ui.UIJavaScriptWriter;
import com.valbenia.ui.UIJavaScriptWriterHelper;
import com.valbenia.ui.UIRenderingMode;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.ui.dynamictyping.TypedObject;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormGroupImpl;
import com.valbenia.ui.form.UIFormNode;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.UIFormRowBridge;
import com.valbenia.ui.form.UIFormRowImpl;
import com.valbenia.ui.form.UIFormWriterExtended;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwCheckBox;
import com.valbenia.ui.form.internal.MdwCheckBoxGroup;
import com.valbenia.ui.form.internal.MdwColorPicker;
import com.valbenia.ui.form.internal.MdwComboBox;
import com.valbenia.ui.form.internal.MdwDatasetSelector;
import com.valbenia.ui.form.internal.MdwDataspaceSelector;
import com.valbenia.ui.form.internal.MdwDateTime;
import com.valbenia.ui.form.internal.MdwDropDownList;
import com.valbenia.ui.form.internal.MdwListBox;
import com.valbenia.ui.form.internal.MdwPassword;
import com.valbenia.ui.form.internal.MdwRadioButton;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;
import com.valbenia.ui.form.internal.MdwTable;
import com.valbenia.ui.form.internal.MdwTextBox;
import com.valbenia.ui.form.internal.MdwWidget;
import com.valbenia.ui.form.internal.Mdw_Bridge;
import com.valbenia.ui.form.internal.UICustomWidgetComponent;
import com.valbenia.ui.form.internal.WidgetFactoryContextImpl;
import com.valbenia.ui.form.widget.PathNormalizer;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.UICheckBoxGroup;
import com.valbenia.ui.form.widget.UIColorPicker;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UICustomWidget;
import com.valbenia.ui.form.widget.UICustomWidgetBridge;
import com.valbenia.ui.form.widget.UIDatasetSelector;
import com.valbenia.ui.form.widget.UIDataspaceSelector;
import com.valbenia.ui.form.widget.UIDateTime;
import com.valbenia.ui.form.widget.UIDropDownList;
import com.valbenia.ui.form.widget.UIListBox;
import com.valbenia.ui.form.widget.UIListCustomWidget;
import com.valbenia.ui.form.widget.UIPassword;
import com.valbenia.ui.form.widget.UIRadioButton;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UITable;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.form.widget.UIWidgetFactory;

import java.util.Locale;
import java.util.Map;

public abstract class UIAbstractFormPaneWriter extends UIComponentWriterImpl implements UIFormWriterExtended,
        PathNormalizer
{
    
    // Fields
    // ------------------------------------------------------------------------------------------------------------------------------

    protected final ManagerContext managerContext;
    
    /**
     * The severities ordered by importance.
     */
    private static final Severity[] SEVERITIES = {Severity.FATAL, Severity.ERROR, Severity.WARNING, Severity.INFO};
    
    // Constructor
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Constructor.
     * 
     * @param managerContext Context allowing to manage some aspects of the form display.
     * @param builder Java Bean which will build the HTML.
     */
    public UIAbstractFormPaneWriter(ManagerContext managerContext, UIBuilder builder)
    {
        super(builder);
        this.managerContext = managerContext;
    }
    
    // Custom widget
    // ------------------------------------------------------------------------------------------------------------------------------
    @Override
    public final <T extends UIWidget> T newCustomWidget(
        Path aPath,
        UIWidgetFactory<T> aFactory)
    {
        return aFactory.newInstance(new WidgetFactoryContextImpl(aPath, this, aFactory));
    }
    
    // Best matching widget
    // ------------------------------------------------------------------------------------------------------------------------------

    @Override
    public final UIWidget newBestMatching(Path aPath)
    {
        return MdwBestMatchingWidget.newInstance(this.normalizePath(aPath));
    }

    // Check Box
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Creates a new component whose behavior has been adapted to the given leaf node.
     * 
     * @param aPath path to the leaf.
     * 
     * @return a new check box widget.
     */
    @Override
    public final UICheckBox newCheckBox(Path aPath)
    {
        return MdwCheckBox.newInstance(this.normalizePath(aPath));
    }

    // Check Box Group
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Creates a new group of check boxes which will display as many check boxes as the count of
     * enumerated values within the content of the given aPath.
     * 
     * @param aPath path to the node containing an enumeration constraint.
     * 
     * @return a new group of check boxes widget.
     */
    @Override
    public final UICheckBoxGroup newCheckBoxGroup(Path aPath)
    {
        return MdwCheckBoxGroup.newInstance(this.normalizePath(aPath));
    }
    
    // Data table widget
    // ------------------------------------------------------------
    @Override
    public UITable newTable(Path aPath)
    {
        TNode aNode = this.getTNode(this.normalizePath(aPath));

        // Tables are allowed only on association nodes; any other node throws.
        if (!aNode.isAssociationNode())
        {
            throw new IllegalArgumentException("Target node is not an association");
        }

        return MdwTable.newInstance(this.normalizePath(aPath));
    }
    
    // Color Picker widget
    // ------------------------------------------------------------------------------------------------------------------------------
    @Override
    public UIColorPicker newColorPicker(Path aPath)
    {
        return MdwColorPicker.newInstance(this.normalizePath(aPath));
    }

    // Combo Box
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Creates a new component whose behavior has been adapted to the given leaf node.
     * 
     * @param aPath
     *        path to the leaf.
     * 
     * @return a new combobox widget.
     */
    @Override
    public final UIComboBox newComboBox(Path aPath)
    {
        return MdwComboBox.newInstance(this.normalizePath(aPath));
    }
    
// ------------------------------------------------------------------------------------------------------------------------------
    
    @Override
    public UIDataspaceSelector newDataspaceSelector(Path aPath)
    {
        return MdwDataspaceSelector.newInstance(this.normalizePath(aPath));
    }
    
// ------------------------------------------------------------------------------------------------------------------------------
    
    @Override
    public UIDatasetSelector newDatasetSelector(Path aPath)
    {
        return MdwDatasetSelector.newInstance(this.normalizePath(aPath));
    }
    
// ------------------------------------------------------------------------------------------------------------------------------
    
    @Override
    public UIDateTime newDateTime(Path aPath)
    {
        return MdwDateTime.newInstance(this.normalizePath(aPath));
    }

    // Drop Down List
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Creates a new component whose behavior has been adapted to the given leaf node.
     * 
     * @param aPath
     *        path to the leaf.
     * @return a new drop down list widget.
     */
    @Override
    public final UIDropDownList newDropDownList(Path aPath)
    {
        return MdwDropDownList.newInstance(this.normalizePath(aPath));
    }

    // List Box
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Creates a new component whose behavior has been adapted to the given leaf node.
     * 
     * @param aPath path to the leaf.
     * 
     * @return a new list box widget.
     */
    @Override
    public final UIListBox newListBox(Path aPath)
    {
        return MdwListBox.newInstance(this.normalizePath(aPath));
    }
    
    // Radio Button Group
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Creates a new group of radio buttons which will display as many radio buttons as the count of
     * enumerated values within the content of the given aPath.
     * 
     * @param aPath path to the node containing an enumeration constraint.
     * 
     * @return a new group of radio buttons widget.
     */
    @Override
    public final UIRadioButtonGroup newRadioButtonGroup(Path aPath)
    {
        return MdwRadioButtonGroup.newInstance(this.normalizePath(aPath));
    }

   @Override
    public final UIRadioButton newRadioButton(Path aPath)
    {
        return MdwRadioButton.newInstance(this.normalizePath(aPath));
    }

    // Text Box
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Creates a new text box input component whose behavior has been adapted to the given leaf node.
     * 
     * @param aPath path to the leaf.
     * 
     * @return a new text box input field.
     */
    @Override
    public final UITextBox newTextBox(Path aPath)
    {
        return MdwTextBox.newInstance(this.normalizePath(aPath));
    }

    // Password
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Creates a new password input component whose behavior has been adapted to the given leaf
     * node.
     * 
     * @param aPath
     *        path to the leaf.
     * 
     * @return a new password input field.
     */
    @Override
    public final UIPassword newPassword(Path aPath)
    {
        return MdwPassword.newInstance(this.normalizePath(aPath));
    }
    
    // New Widget
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * Creates a component depending on the type of the node located at the given path.
     * 
     * @param aPath
     *        path to a node.
     */
    @Override
    public final void addWidget(Path aPath)
    {
        this.addWidget(MdwBestMatchingWidget.newInstance(this.normalizePath(aPath)));
    }

    final void addWidget(
        UIWidget aWidget,
        boolean unholyAccess)
    {
        // Resolves the component for the target path.
        final UIComponent component = this.getResolvedComponentOrNull(aWidget, unholyAccess);

        // Adds the widget if not hidden.
        if (component != null)
        {
            // Value-changing components are first declared to the client-side form node registry,
            // under their aspect path and input name, before their HTML is written.
            if (UIComponentChangingValue.class.isInstance(component))
            {
                final UIComponentChangingValue localComp = (UIComponentChangingValue) component;
                this.getBuilder().addJS_cr().addJS(JavaScriptFormNodesRegistery.buildJSFormNodeSubTerminalRaw(
                                                                                                  localComp.getBasicAspectPath(),
                                                                                                  localComp.getInputName()));
            }
            component.doResponse(this.getBuilder());
        }

        // Adds the tip message if available.
        
        if (MdwWidget.class.isInstance(aWidget))
        {
            final UserMessage tip = Mdw_Bridge.getTip((MdwWidget) aWidget);
            if (tip != null)
            {
                this.add("<div class=\"").add(UICSSConstants.WORKSPACE.FORM.INPUT_TIP).add("\">");
                this.add(tip);
                this.add("</div>");
            }
        }
    }

    @Override
    public final void addWidget(UIWidget aWidget)
    {
        this.addWidget(aWidget, false);
    }
    
    // Resolve custom widget to component
    // ------------------------------------------------------------
    protected final UIComponent getResolvedComponentOrNull(UIWidget aWidget)
    {
        return getResolvedComponentOrNull(aWidget, false);
    }
    
    /**
     * Gets a component which gets queried in order to build the HTML page.
     * 
     * @param aWidget What the API user queries.
     * @param unholyAccess if true, the access permission of the node is ignored.
     * 
     * @return A resolved component or null if hidden.
     */
    protected final UIComponent getResolvedComponentOrNull(
        UIWidget aWidget,
        boolean unholyAccess)
    {
        // Finds the relevant query for the target node.
        final Path fullPath = this.getPathFromWidget(aWidget);
        
        final AccessPermission nodePerm;
        // With unholyAccess the node's permission is ignored and it is rendered read-write.
        // Otherwise a hidden node yields null and nothing is rendered.
        if (unholyAccess)
            nodePerm = AccessPermission.getReadWrite(); // always print
        else
            nodePerm = this.getPermissionForComponent(fullPath);            
            
        if (nodePerm.isHidden())
        {
            // Early return if node is hidden.
            return null;
        }
        
        // ---- Component ----
        if (UICustomWidget.class.isInstance(aWidget))
        {
            final TNode tNode = this.getTNode(fullPath);

            UIComponentChangingValue component = null;
            // A list node whose custom widget does not itself handle lists is wrapped in a
            // multi-occurrences editor. The editor is displayed read-only when the permission is
            // read-only.
            if (tNode.isList() && !(UIListCustomWidget.class.isInstance(aWidget)))
            {
                // A list node whose custom widget does not handle lists is edited
                // through a multi-occurrences editor.
                final UIMultiOccurrencesEditor multiValueEditor = new UIMultiOccurrencesEditor(UICustomWidgetBridge.getFactory((UICustomWidget) aWidget));
                component = UIBeanEditorComponent.getUIBeanEditorComponent(fullPath,
                                                                           multiValueEditor,
                                                                           nodePerm.isReadOnly()? UIRenderingMode.DISPLAY : UIRenderingMode.EDIT,
                                                                           this.managerContext.getUIPolicy(),
                                                                           this.getValidationContext());
            }
            else
            {
                component = this.getCustomWidgetComponent((UICustomWidget) aWidget,
                                                          nodePerm);
            }

            if (component != null)
            {
                // force the editing rendering
                component.getWidget().setJSFormNodeEnabled(true);
                
                // Custom widget support cell editor mode allowing pre-validation.
                component.setIsPrevalidating(this.isPrevalidating());
                
                // Cell editor could propagate an "editor disabled" feature.
                if (this.isEditorDisabled())
                {
                    // Disabling is only propagated here, never reset. An editor that is not
                    // disabled keeps the widget's own setting.
                    component.getWidget().setEditorDisabled(this.isEditorDisabled());
                }
                    
                // Register in parent widget if the target node is a terminal value descendant.
                if (tNode.isTerminalValueDescendant())
                {
                    this.registerComponentInParentWidget(component);
                    return component;
                }

                // Gets the component which is actually displayed to the user.
                final UIActivableComponent activable = UICommonAdaptationUtils.getUIActivableValueEditorForComponent(this.managerContext.getUIPolicy()
                                                                                                                  .getParameterName(fullPath),
                                                                                                                  fullPath,
                                                                                                                  this.getBuilder(),
                                                                                                                  component);
                // The activable wrapper gets the same pre-validation flag as the inner component,
                // because it is the component actually displayed and registered.
                activable.setIsPrevalidating(this.isPrevalidating());

                // Registers the component in the parent widget.
                this.registerComponentInParentWidget(activable);
                return activable;
            }
            return component;
        }

        // Any widget that is not a custom widget is assumed to be an MdwWidget. Any other UIWidget
        // type fails this cast.
        final MdwWidget widget = (MdwWidget) aWidget;

        //
        // Build the component of the widget.
        //
        try
        {
            final UIComponent component = this.getComponent(widget, nodePerm);

            if (component != null && UIComponentChangingValue.class.isInstance(component))
            {
                // force the editing rendering
                final UIComponentChangingValue localComp = (UIComponentChangingValue) component;
                localComp.getWidget().setJSFormNodeEnabled(true);
            }

            return component;
        }
        catch (RuntimeException e)
        {
            VM.log.frontEndError(e.getMessage(),
                                 e,
                                 this.getBuilder());
            ValueAccessExceptionHelper.handleExceptionForUserInterfaceField(null,
                                                                            widget.getPath(),
                                                                            e,
                                                                            this.getBuilder());

            return null;
        }
    }
    
    protected void registerComponentInParentWidget(final UIComponentChangingValue aComponent)
    {
        // No registration by default.
    }
    
    /**
     * Regarding this flag {@link UIFormWriter}.
     */
    protected boolean isPrevalidating()
    {
        return true;
    }
    
    /**
     * Regarding this flag {@link UIFormWriter}.
     */
    protected boolean isEditorDisabled()
    {
        return false;
    }
    
    // New Form Row
    // ------------------------------------------------------------------------------------------------------------------------------
    @Override
    public final void addFormRow(Path aPath)
    {
        this.addFormRow(this.newFormRow(aPath));
    }
    
    @Override
    public final void addFormRow(UIWidget aWidget)
    {
        final Path p = this.getPathFromWidget(aWidget);

        // Widgets whose path cannot be derived add no row, with no error.
        if (p == null)
        {
            return;
        }

        this.addFormRow(new UIFormRowImpl(p),
                        aWidget);
    }
    
    protected final Path getPathFromWidget(UIWidget aWidget)
    {
        Path p = null;
        // A widget that is both kinds takes the custom widget's node path, since that check runs
        // last. Any other widget gives null.
        if (MdwWidget.class.isInstance(aWidget))
        {
            final MdwWidget widget = (MdwWidget) aWidget;
            p = widget.getPath();
        }

        if (UICustomWidget.class.isInstance(aWidget))
        {
            p = UICustomWidgetBridge.getNodePath((UICustomWidget) aWidget);
        }
        return p;
    }
    
    @Override
    public final void addFormRow(UIFormRow aFormRow)
    {
        // Gets the subject path of the given form row.
        final Path pathOfSubject = UIFormRowBridge.getPath(aFormRow);

        // Only rows created through newFormRow carry a path; any other row is rejected.
        if (pathOfSubject == null)
        {
            // Form row has not been created using UIFormWriter.newFormRow()
            throw new IllegalArgumentException("The form row object should have been obtained by UIFormPaneWriter.newFormRow.");
        }

        // Add the form row with a best matching widget.
        this.addFormRow(aFormRow,
                        MdwBestMatchingWidget.newInstance(pathOfSubject));
    }

    @Override
    public final Path getPrefixedPath(Path aPath)
    {
        return this.normalizePath(aPath);
    }

    // Rendering
    // ------------------------------------------------------------------------------------------------------------------------------

    
    protected abstract String getFormRowAdditionnalCSSClass(final UIFormRow aFormRow);
    
    @Override
    protected boolean isFormRowIconDisplayed(final UIFormRow aFormRow)
    {
        // Explicit settings has precedence.
        if (!UIFormRowBridge.isIconDisplayUndefined(aFormRow))
            return super.isFormRowIconDisplayed(aFormRow);
        // Default behavior otherwise, by default, in form or group form, display the primary key icon.
        final Path path = UIFormRowBridge.getPath(aFormRow);
        if (path == null)
        {
            return super.isFormRowIconDisplayed(aFormRow);
        }
        final TNode tnode = this.getTNode(path);
        return (tnode.isPrimaryKey());
    }
    
    @Override
    public final void addFormRow(UIFormRow aFormRow,
        UIWidget aWidget)
    {
        // Gets the subject path of the given widget.
        final Path pathOfSubject = this.getPathFromWidget(aWidget);

        if (pathOfSubject == null)
        {
            return;
        }

        // Checks access rights for the row to ensure to add complete rows.
        final Path pinned = UIFormRowBridge.getPath(aFormRow);
        // The row's own path is checked first, so a hidden row is skipped as a whole instead of
        // being written with a missing widget.
        if (pinned != null)
        {
            final AccessPermission fullPermission = this.getPermissionForComponent(pinned);
            if (fullPermission.isHidden())
            {
                return;
            }
        }

        // Checks access rights for the widget and the row's label.
        final AccessPermission widgetPerm = this.getPermissionForComponent(pathOfSubject);
        // The widget path is checked separately, because it may differ from the row path.
        if (widgetPerm.isHidden())
        {
            return;
        }

        // Prepares and adds the form row.
        this.startFormRow(aFormRow);
        this.addWidget(aWidget);

        // Adds the form row closing pointy brackets to the page.
        this.endFormRow();
    }
    
    @Override
    protected void addFormRowLabel(final UIFormRow aFormRow){

        // An explicit label wins. Otherwise the label is built from the row path, and a row
        // without a path gets no label.
        if( aFormRow.getLabel() != null )
        {
	        //if the label is already define we use it
        	super.addFormRowLabel( aFormRow );
        }
        else
        {

	        final Path pathOfSubject = UIFormRowBridge.getPath(aFormRow);
	
	        if (pathOfSubject == null)
	        {
	            return;
	        }
	
	        addLabelFromPath( (UIFormRowImpl)aFormRow );
        }
    }
 
    /**
     * Adds the label of the node at the given path, and returns its documentation pane and mandatory
     * indicator state.
     */
    protected UIComponentWriterImpl.LabelStateProperties addLabelWithoutDocPane(
        Path path,
        Boolean isFormRowMandatoryIndicatorDisplayed,
        String labelId,
        String boundInputId,
        boolean enableLink)
    {
        final UIBuilder builder = getBuilder();

        String subNodeLink = null;
        // When a sub-node link is enabled the label is not bound to an input, since clicking it
        // follows the link instead.
        if (enableLink)
        {
            subNodeLink = buildSubNodeLink(path, this.managerContext, builder);
        }

        // Creates the label and puts it in the form.
        final UILabel uiLabel = new UILabel(path, getValidationContext(), false,
                                            subNodeLink);
        uiLabel.setId(labelId);

        // Link with widget, only if sub node link is not activated
        if (!enableLink)
        {
            if (boundInputId != null)
            { // Bound input label is specified
                uiLabel.setBoundInputId(boundInputId);
            }
            else
            {
                // Use default Page Id label
                uiLabel.setBoundInputId(getPageIdParameterNameForPath(path).getName());
            }
        }

        uiLabel.setMandatoryDisplayedByDecorator(false);      

        boolean displayMandatoryReturn = uiLabel.shouldDisplayMandatoryFlag();
        // A non-null row setting overrides the label's own mandatory flag.
        if (isFormRowMandatoryIndicatorDisplayed != null)
        {
            displayMandatoryReturn = isFormRowMandatoryIndicatorDisplayed;
        }

        builder.addComponent(uiLabel);

        // display node info on ajax panel if activated
        final UIFormLabelSpec.DocumentationPane documentationPaneReturn;
        // With the ajax info panel on, only the path is passed, so documentation is loaded later.
        // The path is the label's basic aspect path, or the schema path when that is null.
        if (isAjaxInfoPanelEnabled())
        {
            final Path labelPath;
            if( uiLabel.getBasicAspectPath() != null)
            {
                labelPath = uiLabel.getBasicAspectPath();
            }
            else
            {
                labelPath = uiLabel.getAssociatedTNode().getPathInSchema();
            }
            documentationPaneReturn = new UIFormLabelSpec.DocumentationPane(labelPath, isAdvancedBlockInInfoPanelEnabled());
        }
        else
        {
            final UserMessage validationMessage = builder.getValueWrapper(uiLabel).computeValidationMessage();
            // build documentation pane
            documentationPaneReturn = UIFormNodeDocumentationUtils.getInstance().buildDocumentationPane(
                uiLabel.getAspectPath(builder), uiLabel.getAssociatedTNode(),
                builder, validationMessage, displayMandatoryReturn, isAdvancedBlockInInfoPanelEnabled());

            // Add developers mode info to the label info pane
            UIDocumentationPaneUtils.addInternalDevelopmentInformation(uiLabel
                .getAssociatedTNode(), documentationPaneReturn);
        }

        // A pane holding only a title, outside ajax, is returned as null so no pane is shown.
        if (UIFormLabelSpecBridge
            .hasOnlyATitleAndIsNotAjax(documentationPaneReturn))
        {
            // we don't display pane with only the title
            return new UIComponentWriterImpl.LabelStateProperties(null, displayMandatoryReturn);
        }
        return new UIComponentWriterImpl.LabelStateProperties(documentationPaneReturn, displayMandatoryReturn);
    }

    protected final ValidationContext getValidationContext()
    {
        return this.getBuilder().getValidationContext();
    }
    
    protected abstract String buildSubNodeLink(
        Path path,
        ManagerContext managerContext,
        UIBuilder builder);
    
    protected abstract UIFormGroup.DisplayMode getDefaultDisplayModeForStartGroup(final Path aPath);
    
    /**
     * Adds a label to the form pane.
     * 
     * @param aPath to the leaf or group or association node.
     */
    public void addLabel(Path aPath)
    {
        addLabelFromPath( new UIFormRowImpl(this.normalizePath(aPath)) );
    }
    
    private void addLabelFromPath(UIFormRowImpl aFormRow)
    {
        // Creates the label and puts it in the form.
        final UILabel uiLabel = new UILabel(UIFormRowBridge.getPath(aFormRow), this.getBuilder()
                .getValidationContext(), true);
        if ( this.isAjaxInfoPanelEnabled() )
        {
            uiLabel.enableAjaxOnInfoPanel();
        }
        uiLabel.setAdvancedBlockInInfoPanelEnabled( isAdvancedBlockInInfoPanelEnabled() );
        uiLabel.setMandatoryIndicatorDisplayed(aFormRow.isMandatoryIndicatorDisplayed());
        this.getBuilder().addComponent(uiLabel);
    }
    
    protected abstract boolean isAjaxInfoPanelEnabled();
    
    protected abstract boolean isAdvancedBlockInInfoPanelEnabled();
    
    // Form row
    // ------------------------------------------------------------------------------------------------------------------------------
    
    @Override
    public final UIFormRow newFormRow(Path aPath)
    {
        return new UIFormRowImpl(this.normalizePath(aPath));
    }

    @Override
    public final void startFormRow(Path aPath)
    {
        this.startFormRow(this.newFormRow(aPath));      
    }
    
    // Group
    // ------------------------------------------------------------------------------------------------------------------------------
    
    @Override
    public final UIFormGroup newFormGroup(Path aPath)
    {
        return new UIFormGroupImpl(this.normalizePath(aPath));
    }
    
    @Override
    public void startFormGroup(final Path aPath)
    {
        this.startFormGroup(this.newFormGroup(aPath));
    }
    
    /**
     * Starts a border labelled with the node at the given path.
     * 
     * @param isColored if true the border is colored
     * @param nodePath the path of the node whose label is displayed with the border.
     */
    public final void startBorder(boolean isColored, Path nodePath)
    {
        final TNode tNode = this.getTNode(this.normalizePath(nodePath));

        DisplayPolicyImpl displayPolicy = getBuilder().getDisplayPolicy();

        UserMessage nodeLabel = UserMessage
            .createInfo(displayPolicy.getSchemaNodeLabelOrName(tNode));
        startBorder(isColored, nodeLabel);
    }

    // JavaScript
    // ------------------------------------------------------------------------------------------------------------------------------

    
    @Override
    public UIJavaScriptWriter addJS_getNodeValue(Path aPath)
    {
        UIJavaScriptWriterHelper.addJS_getNodeValueInternal(this.normalizePath(aPath), this);
        return this;
    }

    
    @Override
    public UIJavaScriptWriter addJS_setNodeValue(String aVarName,
                                                 Path aPath)
    {
        UIJavaScriptWriterHelper.addJS_setNodeValueInternal(this.normalizePath(aPath), aVarName, this);
        return this;
    }
    
    @Override
    public void addJS_setNodeMandatoryIndicator(boolean isDisplayed,
                                                Path aPath)
    {
        UIJavaScriptWriterHelper.addJS_setNodeMandatoryIndicatorInternal(this.normalizePath(aPath), isDisplayed, this);
    }
    
    // Other methods
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * The current module which stores the instance edited or displayed.
     */
    protected Module getCurrentModule()
    {
        return this.managerContext.getCurrentInstance().getModule();
    }

    /**
     * The name of the module in which are stored instances displayed by this form pane.<br/>
     */
    protected String getCurrentModuleAliasOrName()
    {
        return this.getCurrentModule().getModuleName().getStringName();
    }
    
    /**
     * Gets the name of the UI parameter identifying the node at the given path in the page.
     * 
     * @return ParameterName the parameter name computed from the path resolved in the current value wrapper.
     */
    protected final ParameterName getPageIdParameterNameForPath(final Path aBan)
    {
        final ValidationContext context = this.getBuilder().getValidationContext();
        // The path is resolved against the current wrapper, so the parameter name includes the
        // actual occurrence.
        final ValueWrapper wrapper = context.getCurrentWrapper().resolveWith(aBan);
        return UIComponentWriterImpl.getParameterNameForResolvedPath(wrapper);
    }

    @Override
    public final Session getSession()
    {
        return this.getBuilder().getSession();
    }
    
    @Override
    public String getURLForAjaxComponent(final String ajaxComponentName,
                                         final Map<String, String> parameters)
    {
        HesLinkFactory linkFactory = this.getBuilder().getLinkFactory();
        return linkFactory.getLinkToAjaxComponent(ajaxComponentName, parameters);
    }

    /**
     * Validation report of the validation returned by a form submission.
     */
    public void addFormValidationReportHeader()
    {
        this.addFormValidationReportHeader(this.getValidationResultForForm());
    }
    
    /**
     * Adds the header listing the items of the given validation report, by severity.
     */
    public final void addFormValidationReportHeader(ValidationReportInternal aValidationReport)
    {
        // A null report, or one without items, writes nothing at all, not even the surrounding
        // div.
        if (null == aValidationReport || !aValidationReport.hasItems())
        {
            return;
        }
        
        final String formValidationReportHeaderTitle = UIAbstractFormPaneWriter.getFormValidationReportHeaderTitle(aValidationReport, this.getLocale());
        this.add("<div");
        this.addSafeAttribute("class", UICSSClasses.CONTAINER_WITH_TEXT_PADDING + " " + UICSSConstants.WORKSPACE.FORM.HEADER_VALIDATION_MESSAGES);
        this.add(">");
        
        this.startExpandCollapseBlock(UserMessage.createInfo(formValidationReportHeaderTitle), true);
        // Severities are written in the order of SEVERITIES, FATAL first and INFO last. A severity
        // with no items gets no list.
        for (Severity severity : SEVERITIES)
        {
            if (aValidationReport.hasItemsOfSeverity(severity))
            {
                int messageHiddenQty = 0;
                this.add("<ul");
                this.addSafeAttribute("class", UICSSCatalog.getCSSClassForSeverity(severity, false, true));
                this.add(">");
                
                try (final ValidationItemsIterator iterator = aValidationReport.getItemsOfSeverity(severity))
                {
                    while (iterator.hasNext())
                    {
                        final ValidationItem validationItem = iterator.next();
                        // Items the current context may not view are counted instead of shown. One
                        // final entry reports that count, using the singular message when it is 1
                        // and the plural message otherwise.
                        if (!UIValidationUtils.isValidationItemViewAllowed(validationItem, this.managerContext))
                        {
                            messageHiddenQty++;
                            continue;
                        }
                        this.add("<li>");
                        
                        final ValidationReportItemSubjectTNodeAware subjectTNodeAware = validationItem.getSubjectTNodeAware();
                        // A subject label bound to the field is added only when the subject is not
                        // the root path. Root-level items show the message alone.
                        if (subjectTNodeAware != null && !TypedObject.ROOT_PATH.equals(subjectTNodeAware.getTNode().getPathInAdaptation()))
                        {
                            this.add("<label");
                            // The label's "for" attribute uses the same page parameter name as the
                            // field input, so clicking the label focuses that field.
                            this.addSafeAttribute("for", this.getPageIdParameterNameForPath(subjectTNodeAware.getPathInAdaptation()).getName());
                            this.add(">");
                            this.add(this.getBuilder().getDisplayPolicy().getValidationItemSubjectLabelWithParent(subjectTNodeAware));
                            this.add("</label>");
                            this.add(CommonMessages.get__general_ColonSeparator("",""));
                        }
                        
                        this.add("<span");
                        this.addSafeAttribute("class", UICSSConstants.WORKSPACE.FORM.HEADER_VALIDATION_MESSAGE_ITEM);
                        this.add(">");
                        this.addSafeInnerHTML_fullUserMessage(validationItem.getMessage());
                        this.add("</span>");
                        
                        this.add("</li>");
                    }
                }
                
                if (messageHiddenQty > 0)
                {
                    this.add("<li>");
                    this.add("<span");
                    this.addSafeAttribute("class", UICSSConstants.WORKSPACE.FORM.HEADER_VALIDATION_MESSAGE_ITEM);
                    this.add(">");
                    if (messageHiddenQty == 1)
                    {
                        this.addSafeInnerHTML_fullUserMessage(UiMessages.get_Validation_Report_HiddenMessageInList_One());
                    }
                    else
                    {
                        this.addSafeInnerHTML_fullUserMessage(UiMessages.get_Validation_Report_HiddenMessageInList_Many(messageHiddenQty));
                    }
                    this.add("</span>");
                    this.add("</li>");
                    
                }
                
                this.add("</ul>");
            }
        }
        this.endExpandCollapseBlock();
        
        this.add("</div>");
    }
    
    private static final String getFormValidationReportHeaderTitle(final ValidationReport aValidationResult, Locale aLocale)
    {
        final StringBuilder ret = new StringBuilder();
        for (Severity severity : SEVERITIES)
        {
            // Severities with a zero count contribute an empty string. Each present severity ends
            // with a span and a space, and the final trim removes the spaces left around empty
            // entries. For example, 2 errors and 1 warning give the error span, then the warning
            // span.
            ret.append(getSeverityCountTitle(severity, aValidationResult.countItemsOfSeverity(severity), aLocale));
            ret.append(" ");
        }
        return ret.toString().trim();
    }
    
    /**
     * <p>
     * Computes the validation messages to show the end of the form.
     * </p>
     * <p>
     * For table view or node view for existing instances, the {@link ValidationContext#getValidationResult()} is not used as it
     * contains all the messages below and above the current node. Only the messages on the current subtree are kept.
     * </p>
     * <p>
     * For creation node view, on error submit, there is no need to do an intermediate validation.
     * </p>
     */
    private final ValidationReportInternal getValidationResultForForm()
    {
        // --- Get the manager contexts.
        final UIBuilder builder = this.getBuilder();
        final ManagerContext managerContext = (ManagerContext) builder.getManagerContext();
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        
        // --- Outside of a table, only the errors of a submission are reported.
        if (tableManagerContext == null)
        {
            // Outside a table, the instance wrapper is looked up under the actual-value key with
            // id "I". Only its submission errors are reported, and with no errors the report is
            // empty.
            final AspectKey key = _PathServices.getCfKeyWithId(CfNodeHolder._actualValueKey, "I");
            final ValueWrapper instanceWrapper = builder.getValueWrapper(key.toSelfPath());
            boolean isError = instanceWrapper.hasErrors();
            if (isError)
            {
                return this.getValidationResultOnErrorSubmit(instanceWrapper.getValidationContext().getValidationResult());
            }
            
            return ValidationReportInternal.emptyReport();
        }
        
        // --- Nothing to report without a content holder
        CfContentHolder contentHolder = tableManagerContext.getContentHolder();
        if (contentHolder == null)
        {
            return ValidationReportInternal.emptyReport();
        }
        
        return this.getValidationResultForRecord();
        
    }
    
    private ValidationReportInternal getValidationResultForRecord()
    {
        // --- Get the record value wrapper.
        final UIBuilder builder = this.getBuilder();
        // The record wrapper uses the same actual-value key with id "O". If it has submission
        // errors, those are reported in place of the stored record report.
        final AspectKey key = _PathServices.getCfKeyWithId(CfNodeHolder._actualValueKey, "O");
        final ValueWrapper recordValueWrapper = builder.getValueWrapper(key.toSelfPath());
        boolean isError = recordValueWrapper.hasErrors();
        if (isError)
        {
            return this.getValidationResultOnErrorSubmit(recordValueWrapper.getValidationContext().getValidationResult());
        }

        // --- Get the node
        final ManagerContext managerContext = (ManagerContext) builder.getManagerContext();
        final TableManagerContext tableManagerContext = managerContext.getTableManagerContext();
        final ValidationResultImpl impl = new ValidationResultImpl();
        // A record being created has no stored report yet, so an empty result is returned.
        if (tableManagerContext.getContentHolder().isForCreate())
        {
            return impl;
        }
        
        final CfOccurrence row = tableManagerContext.getContentOccurrence();
        final CfNodeHolder startNode = tableManagerContext.getSelectedOrStartingRootNode();
        final Path startNodePath = startNode.getPathInAdaptation();

        // --- get record report
        final ValidationReport recordReport = row.getValidationReport();
        
        // --- Update the tree, as reports in the context might be out of date
        recordValueWrapper.setUptoDateValidationReport(recordReport);
        
        // --- Filter the report on the node
        try (final ValidationItemsIterator iter = ValidationHelper.getValidationItemsIterator(recordReport))
        {
            while (iter.hasNext())
            {
                final ValidationItem item = iter.next();
                // Only items on the adaptation are filtered by path. Other items are always kept.
                // An adaptation item with no subject, or one whose path lies outside the selected
                // or starting node's subtree, is dropped.
                if (item.isItemOnAdaptation())
                {
                    final ValidationReportItemSubjectForAdaptation subject = item.getSubjectForAdaptation();
                    if (subject == null)
                    {
                        continue;
                    }
                    final Path tNodePath = subject.getPathInAdaptation();
                    if (!tNodePath.startsWith(startNodePath))
                    {
                        continue;
                    }
                }
                ((ValidationResult) impl).addItem(item);
            }
        }
        return impl;
    }
    
    private ValidationReportInternal getValidationResultOnErrorSubmit(final ValidationReportInternal aReport)
    {
        final ValidationResultImpl impl = new ValidationResultImpl();
        final DisplayPolicy policy = DisplayPolicyFactory.getPolicyForLocale(this.getLocale());
        try (final ValidationItemsIterator iter = aReport.getValidationItemsIterator())
        {
            while (iter.hasNext())
            {
                final ValidationItem item = iter.next();
                
                ValueWrapper validationNode = item.getValidationNode();
                // Items whose validation node lies on an extension path are dropped.
                if (validationNode != null && TypedExtensionsHelper.isExtensionPath(validationNode.getPathInAdaptation()))
                {
                    continue;
                }
                
                final String messageString = policy.formatUserMessage(item.getMessage(), 
                                                                      ValueToHTMLEscaping.INNER_HTML);
                // Items whose message formats to an empty string are dropped, so the header never
                // shows a blank entry.
                if (StringUtils.isEmpty(messageString))
                {
                    continue;
                }
                
                ((ValidationResult) impl).addItem(item);
            }
        }
        
        return impl;
    }
    
    private static final String getSeverityCountTitle(final Severity aSeverity,
        final int aCount,
        final Locale aLocale)
    {
        // Zero or negative counts produce no markup.
        if (aCount <= 0)
        {
            return "";
        }
        final StringBuilder ret = new StringBuilder();
        ret.append("<span class=\"");
        ret.append(UICSSCatalog.getCSSClassForSeverity(aSeverity, true, false));
        ret.append("\">");
        // A count of exactly 1 uses the singular message. Any larger count uses the plural
        // message, which takes the count.
        if (1 == aCount)
        {
            if (Severity.FATAL == aSeverity)
            {
                ret.append(CommonMessages.get__general_Fatal_One().formatMessage(aLocale));
            }
            else if (Severity.ERROR == aSeverity)
            {
                ret.append(CommonMessages.get__general_Error_One().formatMessage(aLocale));
            }
            else if (Severity.WARNING == aSeverity)
            {
                ret.append(CommonMessages.get__general_Warning_One().formatMessage(aLocale));
            }
            else if (Severity.INFO == aSeverity)
            {
                ret.append(CommonMessages.get__general_Info_One().formatMessage(aLocale));
            }
        }
        else
        {
            if (Severity.FATAL == aSeverity)
            {
                ret.append(CommonMessages.get__general_Fatal_Several(aCount).formatMessage(aLocale));
            }
            else if (Severity.ERROR == aSeverity)
            {
                ret.append(CommonMessages.get__general_Error_Several(aCount).formatMessage(aLocale));
            }
            else if (Severity.WARNING == aSeverity)
            {
                ret.append(CommonMessages.get__general_Warning_Several(aCount).formatMessage(aLocale));
            }
            else if (Severity.INFO == aSeverity)
            {
                ret.append(CommonMessages.get__general_Info_Several(aCount).formatMessage(aLocale));
            }
        }
        ret.append("</span> ");
        
        return ret.toString();
    }
    
    // Default behavior
    // ------------------------------------------------------------------------------------------------------------------------------
    
    /**
     * Gets the display mode of the node at the given path, once normalized.
     */
    @Override
    public UIFormNode.DisplayMode getDisplayMode(Path path)
    {
        // Calculate the normalized path
        path = this.normalizePath(path);
        return this.getDisplayModeNormalizedPath(path);
    }
    
    /**
     * Get the current display mode of the node specified by the path specified.
     * 
     * @param pathToValue normalized path to the value
     * @return the UIFormNode.DisplayMode mode calculated
     */
    public final UIFormNode.DisplayMode getDisplayModeNormalizedPath(Path pathToValue)
    {
        final UIFormNode.DisplayMode mode = UINodeFormDisplayUtils.getDisplayMode(this.getBuilder()
                .getValidationContext(), pathToValue);
        return mode;
    }

    @Override
    public final SchemaNode getNode(Path path)
    {
        final Path normalizedPath = this.normalizePath(path);
        return this.getTNode(normalizedPath);
    }

    // Group widgets
    // ------------------------------------------------------------------------------------------------------------------------------
    @Override
    public final void addFormGroup(final UIFormGroup aFormGroup)
    {
        // get the path from the group object
        final Path path = ((UIFormGroupImpl)aFormGroup).getPath();
        
        if (path != null)
        {
            final TNode tNode = this.getTNode(path);

            // Only non-terminal nodes can be groups. The display mode must be resolved before the
            // group starts, and every started group is closed here.
            if ( !tNode.isTerminalValue() )
            {
                // Must resolve the group display mode before starting the group user interface component.
                final UIFormGroupImpl groupImpl = (UIFormGroupImpl)aFormGroup;                
                UIComponentWriterBridge.resolveGroupDisplayMode(groupImpl, this);            
                UIComponentWriterBridge.startFormGroupInternal(groupImpl, this);
                
                UIGroupWriter.write(path, this);
                this.endFormGroup();
                return;
            }

            throw new PathAccessException("Internal error. The path shall be a group path (" + tNode.getPathInAdaptation() + ").");
        }
        
        throw new PathAccessException("Internal error. A path is required to add a form group.");
    }
    
    @Override
    public void addFormRowOrGroup(Path aPath)
    {
        final SchemaNode node = this.getNode(aPath);
        // Nodes under a terminal value cannot be written as rows or groups.
        if (node.isTerminalValueDescendant())
        {
            throw new PathAccessException("Internal error. The path must not be a terminal value descendant (" + aPath + ").");
        }

        TNode tNode = (TNode) node;

        // A node counts as root when it has no parent and its path in the adaptation is the root
        // path, or when it is itself an instance root node. Root nodes are written through
        // UIGroupWriter directly, never as a single row or group.
        boolean isRoot = tNode.getParent() == null && tNode.getPathInAdaptation().isRoot();
        isRoot = isRoot || tNode.isInstanceRootNode();
        
        // An instance root node is written from its first child.
        if (tNode.isInstanceRootNode())
        {
            // An instance root node is replaced by its first child's path. This assumes at least
            // one child; with none, indexing the children array throws.
            aPath = node.getNodeChildren()[0].getPathInAdaptation();
        }
        // Here tNode is still the original node, not the first child, so this tests the parent of
        // the instance root node. For a parentless node that is not already root, getParent()
        // returns null and this line throws.
        isRoot = isRoot || tNode.getParent().isInstanceRootNode();

        if (!isRoot)
        {
            if (node.isTerminalValue())
            {
                this.addFormRow(aPath);
            }
            else
            {
                this.addFormGroup(this.newFormGroup(aPath));
            }
        }
        else
        {
            UIGroupWriter.write(this.normalizePath(aPath), this);
        }
    }

    // API abstractions
    // ------------------------------------------------------------------------------------------------------------------------------

    /**
     * @param aCustomWidget the custom widget to display.
     * @param nodePerm access rights on the node.
     * @return a component that can represent that node to be displayed.
     */
    private final UICustomWidgetComponent getCustomWidgetComponent(final UICustomWidget aCustomWidget,
                                                                   final AccessPermission nodePerm)
    {
        final Path widgetPath = UICustomWidgetBridge.getNodePath(aCustomWidget);
        final ValidationContext validationContext = this.getValidationContext();

        // This class is used to accommodate the backend with the customizable
        // version of a widget.
        final MdwBestMatchingWidget customWidgetComponentWidget = MdwBestMatchingWidget.newInstance(widgetPath);

        // read-/write attribution is done regarding the user access rights.
        if (nodePerm.isReadOnly())
            aCustomWidget.setEditorDisabled(true);

        // The custom widget is managed by a component.
        final UICustomWidgetComponent widgetComponent = new UICustomWidgetComponent(validationContext,
                                                                                    aCustomWidget,
                                                                                    customWidgetComponentWidget);
        return widgetComponent;
    }

    /**
     * @param aPath Path to a container node.
     * 
     * @return Path to the node value.
     */
    protected abstract Path getPathToNodeValue(final Path aPath);
    
    /**
     * @param aWidget Definition of the widget to create.
     * 
     * @param nodePerm Access rights.
     * 
     * @return UIComponent matching the given widget, or <code>null</code> if hidden.
     */
    protected abstract UIComponent getComponent(final MdwWidget aWidget,
                                                final AccessPermission nodePerm);

   @Override
    public final TNode getTNode(final Path p)
    {
        return this.getBuilder().getValidationContext().getTNode(p);
    }

    /**
     * Resolves identifiers used by the form pane.
     * 
     * @param aPath Path to a node.
     * 
     * @return Normalized path to this node.
     */
    public abstract Path normalizePath(Path aPath);

    /**
     * Normalize the path.
     * 
     * @param aPath to normalize
     * @return the path to the value with indices.
     */
    protected Path getIndexedPath(Path aPath)
    {
        final ValidationContext validationContext = this.getValidationContext();
        final ValueWrapper valueWrapper = validationContext.getValueWrapper(aPath);

        return valueWrapper.getPath();
    }

    protected AccessPermission getPermissionForComponent(final Path aPath)
    {
        // Extension paths are always editable and are never looked up in a content holder.
        if (TypedExtensionsHelper.isExtensionPath(aPath))
        {
            return AccessPermission.getReadWrite();
        }

        // Gets content holder.
        final CfContentHolder contentHolder = this.managerContext.getContentHolderRegistry().getContentHolder(_PathServices.getCfNodeIdFor(aPath));
        // Every non-extension path must map to a content holder; if none is found, this throws.
        if (contentHolder == null)
        {
            throw new PathAccessException(aPath, "Cannot find content holder for this path");
        }

        final SessionPermissionsImpl permissions = (SessionPermissionsImpl) this.getSession().getPermissions();
        final TNode tnode = this.getTNode(aPath);
        final CfNodeHolder nodeHolder = contentHolder.getNodeHolderOrNull(tnode.getPathInAdaptation());
        // When the node has no holder, its permission comes from the adaptation: the dataset's
        // adaptation when creating, the updated record's adaptation otherwise.
        if (nodeHolder == null)
        {
            if (contentHolder.isForCreate())
            {
                return permissions.getNodeAccessPermission(tnode, contentHolder.getDataset().getAdaptation());
            }
            else
            {
                return permissions.getNodeAccessPermission(tnode, ((CfContentHolderForUpdate)contentHolder).getAdaptation());
            }
        }
        
        return permissions.getNodeAccessPermission(nodeHolder);
    }
}
