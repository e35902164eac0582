/*
 * Wraps a form field's output in a decorator div, outside table mode, with a CSS class for the
 * field's validation severity, a services menu button and a validation message block. doResponse
 * picks an HTML id and computes the validation message when needed. It then opens the div,
 * registers the node's JavaScript, lets the sub view controller render the field, and closes the
 * div. startDecorator and endDecorator both do nothing in table mode, so every opening div gets
 * its closing div. They must receive the same validation message so that the CSS class and the
 * message block agree. addServiceButton adds a button only when the node is not a table
 * occurrence, has a dataset and has at least one service shown in menus.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.ui.component.UIComponentOnOneAspect;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.onwbp.core.ui.configuration.UIAbstractVC;
import com.onwbp.core.ui.configuration.UIDecoratorVC;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceInvocationContextFactory;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.internal.MdwAtomicWidget;
import com.valbenia.ui.form.widget.UIAtomicWidget;
import com.valbenia.ui.form.widget.UIWidget;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.service.definition.UsdServiceComparatorByOrderAndLabel;
import com.valbenia.ui.service.definition.UsdServiceManager;
import com.valbenia.ui.toolbar.ToolbarLocation;

import java.util.List;

/**
 * Decorator placed around a sub view controller; everything besides delegation is done by the
 * static helpers below.
 */
public final class UIDecoratorOrchestraFieldVC extends UIDecoratorVC  {
    
    /**
     * Constructor.
     * 
     * @param aSubUIViewController
     */
    public UIDecoratorOrchestraFieldVC(
            UIAbstractVC aSubUIViewController) {
        
        super(aSubUIViewController);
        
    }
    
    
    
    /**
     * Executes doResponse of the decorator:
     * wraps the field in a decorator and calls the doResponse of the
     * sub-view controller.
     * 
     * @param component the calling component
     * @param builder the UIBuilder
     * 
     */
    public final void doResponse(
            UIComponentOnOneAspect component, 
            UIBuilder builder) {

        // With the decorator disabled, only the sub controller renders: there is no div, no
        // JavaScript registration and no validation message.
        if (component.isDisableDecorator() == true) {
            this.getSubUIViewController().doResponse(
                    component, 
                    builder);
            return;
        }
        
        // The same id is written on the div by startDecorator and registered as the node's
        // decorator id in JavaScript, so both must use this one value.
        String id;
        
        // we use widget html id if set, otherwise we generate a unique id
        if (component.getWidget() != null && component.getWidget().getHtmlId() != null) {
            
            id = component.getWidget().getHtmlId();
            
        } else {
            
            id = builder.getNewUniqueId();
            
        }
        
        // Stays null when the message is not computed or has no localized text; null means no
        // severity class and no message block.
        UserMessage validationMessage = null;
        

		
		/*
		 * validation message is only computed outside table mode or in grid edit services.
		 */
		ServiceKey service = builder.getSession().getCurrentSelection().getService();
		// The running service comes from the session's current selection; only the two grid edit
		// keys allow computing the message inside table mode.
		if (builder.isTableMode() == false || ServiceKeyInternal.GRID_EDIT.equals(service) || ServiceKeyInternal.SNC_GRID_EDIT.equals(service)) {
	        validationMessage = UIDecoratorOrchestraFieldVC.getValidationMessage(
	        		component.getBasicAspectPath(),
	        		builder); 
		}
		
        
        // Opened before the JavaScript registration and the sub controller's output, so the field
        // markup lands inside the div.
        UIDecoratorOrchestraFieldVC.startDecorator(
                id, 
                validationMessage, 
                builder);
        
        // registers the decorator id and the JS event spec of the node
        if (UIComponentChangingValue.class.isInstance(component)) {
            
            UIComponentChangingValue componentChangingValue = 
                    (UIComponentChangingValue) component;
            // Registration happens only for widgets with JavaScript form nodes enabled; the event
            // spec added second may be an empty string when the widget has no after-value-changed
            // action.
            if (componentChangingValue.getWidget().isJSFormNodeEnabled()) {
               
                builder.addJS(
                        JavaScriptFormNodesRegistery.buildJSDecoratorIdForNode(
                                component.getBasicAspectPath(), 
                                id));
                
                builder.addJS(
                        UIDecoratorOrchestraFieldVC.buildJSEventSpecForNode(
                                component.getBasicAspectPath(), 
                                componentChangingValue.getWidget()));
                
            }
            
        }
        
        // The sub controller writes the field itself, between the opening and the closing of the
        // decorator.
        this.getSubUIViewController().doResponse(
                component, 
                builder);
        
        // Receives the same message as startDecorator, so the message block below matches the
        // severity class chosen on opening.
        UIDecoratorOrchestraFieldVC.endDecorator(
        		component.getBasicAspectPath(), 
                validationMessage, 
                builder);
        
    }

    
    
    /**
     * Utility method to open the decorator of the specified field
     * 
     * @param id
     *          the html id of the decorator
     * 
     * @param builder
     *          the UIBuilder
     * 
     */
    public static void startDecorator(String id, 
            UserMessage validationMessage, 
            UIBuilder builder) {
        
        // In table mode nothing is written; endDecorator checks the same condition, which keeps
        // the div balanced.
        if (builder.isTableMode() == false) {
            
            builder.add("<div");
            builder.add(" id=\"").add(id).add("\"");
            
            // For example, an error message gives the class value FIELD_DECORATOR followed by "
            // ebx_FieldInError"; a severity that is none of error, warning or info adds nothing.
            String cssClass = UICSSCatalog.FORM.FIELD_DECORATOR;
            
            if (validationMessage != null) {
                
                Severity severity = validationMessage.getSeverity();
                
                if (severity.isError()) {
                    cssClass = cssClass + " ebx_FieldInError";
                } else if (severity.isWarning()) {
                    cssClass = cssClass + " ebx_FieldInWarning";
                } else if (severity.isInfo()) {
                    cssClass = cssClass + " ebx_FieldInInfo";
                }
                
            }
            
            builder.add(" class=\"").add(cssClass).add("\"");
            
            builder.add(">");
            
        }
        
    }
    
    
    /**
     * Utility method to close the decorator of the specified field
     * 
     * @param aBasicAspectPath
     *          the schema node associated to the current component
     * 
     * @param builder
     *          the UIBuilder
     * 
     */
    public static void endDecorator(
            Path aBasicAspectPath, 
            UserMessage validationMessage, 
            UIBuilder builder) {
        
        // Inside the div the order is the service button, then the message block, then the closing
        // tag.
        if (builder.isTableMode() == false) {
            
                    	
			// add the node services menu button
			
			UIDecoratorOrchestraFieldVC.addServiceButton(
        		aBasicAspectPath, 
                builder);
        
            if (validationMessage != null) {
                
                UIDecoratorOrchestraFieldVC.addValidationMessages(
                        validationMessage, 
                        builder);
                
            }
            
            builder.add("</div>");
            
        }
        
    }
    
    
    /**
     * Computes the eventual validation message.
     * 
     * @param aBasicAspectPath has to be the schema node used to compute
     * validation message.
     * 
     * @param builder the UIBuilder.
     * 
     * @return a non-null {@link UserMessage} if the computed message is
     * not empty, null otherwise.
     */
    public static UserMessage getValidationMessage(
            Path aBasicAspectPath, 
            UIBuilder builder) {
        
        ValueWrapper vw = builder.getValueWrapper(aBasicAspectPath);        
        // The message comes from the value wrapper of the node at the given path.
        UserMessage validationMessage = vw.computeValidationMessage();
                
        if (validationMessage != null) {
            
            String mess = builder.getMessageLocalized(validationMessage);
            // A message whose localized text is empty counts as no message: it returns null, so it
            // gets neither a severity class nor a message block.
            if (StringUtils.isEmpty(mess) == true) {
                validationMessage = null;
            }
            
        }
        
        return validationMessage;
        
    }


    /**
     * Writes a container div holding an icon div, with the text div nested inside the icon div,
     * because all three closing tags come after the message.
     */
    private static void addValidationMessages(
            UserMessage message, 
            UIBuilder builder) {
        
        Severity severity = message.getSeverity();
            
        builder.add("<div");
        builder.add(" class=\"").add(UICSSCatalog.FORM.MESSAGE_CONTAINER).add("\"");
        builder.add(">");
        
        builder.add("<div"); // Icon
        builder.add(" class=\"");
        addSeverityIconCssClass(
                builder, 
                severity);
        builder.add("\"");
        builder.add(">");
        
        builder.add("<div"); // Text Container
        builder.add(" class=\"");
        addSeverityCssClass(
                builder, 
                severity);
        builder.add("\"");
        builder.add(">");

        // The full user message is written through the builder's safe inner HTML method rather
        // than raw add.
        builder.addSafeInnerHTML_fullUserMessage(message);
        
        builder.add("</div>");
        
        builder.add("</div>");
        
        builder.add("</div>");
        
    }
    
    
    /**
     * Unlike startDecorator, every severity that is neither error nor warning falls back to the
     * info icon class.
     */
    private static void addSeverityIconCssClass(
            UIBuilder builder, 
            Severity severity) {
        
        if (severity.isError()) {
            builder.add(UICSSClasses.ICONS.ERROR);
        } else if (severity.isWarning()) {
            builder.add(UICSSClasses.ICONS.WARNING);
        } else {
            builder.add(UICSSClasses.ICONS.INFO);
        }
        
    }
    
    
    /**
     * Picks the text CSS class with the same fallback rule as the icon: error, then warning, and
     * info for anything else.
     */
    private static void addSeverityCssClass(
            UIBuilder builder, 
            Severity severity) {
        
        if (severity.isError()) {
            builder.add(UICSSClasses.TEXT.ERROR);
        } else if (severity.isWarning()) {
            builder.add(UICSSClasses.TEXT.WARNING);
        } else {
            builder.add(UICSSClasses.TEXT.INFO);
        }
        
    }
    
    

    /**
     * Returns a JavaScript statement that attaches the widget's after-value-changed call to the
     * node's form index entry; the result is empty unless the widget is an MdwAtomicWidget with an
     * action. Example: path "/a/b", function "f" and argument "x" give
     * nodes["/a/b"].eventAfterValueChanged = {fn:"f",arg:"x"}; after the index object name.
     */
    private static String buildJSEventSpecForNode(
            Path path, 
            UIWidget componentSpec) {
        
        // The path is converted to its form node path before it is formatted as the index key.
        path = _PathServices.getFormNodePath(path);
        
        StringBuilder ret = new StringBuilder();
        
        JsFunctionCall afterValueChanged = null;
        
        if (componentSpec instanceof MdwAtomicWidget) {
            
            afterValueChanged = ((UIAtomicWidget) componentSpec).getActionOnAfterValueChanged();
            
        }
        
        if (afterValueChanged != null) {
            
            ret
                .append("EBX_FormNodeIndex.nodes[\"")
                .append(path.format())
                .append("\"].eventAfterValueChanged = {");
            
            ret
                .append("fn:\"")
                    .append(afterValueChanged.getFunctionName())
                    .append("\",");
            ret
                .append("arg:\"")
                    .append(afterValueChanged.getArgument())
                    .append("\"");
            
            ret.append("};");
            
        }

        return ret.toString();
        
    }
    
    
    /**
     * Validation passes straight to the sub controller; the decorator adds no checks.
     */
    @Override
    public final void preValidate(
            UIComponentOnOneAspect component, 
            UIBuilder builder, 
            ValidationContext context) {
        
        this.getSubUIViewController().preValidate(component, builder, context);
        
    }



	public final void doResponse(UIComponentOnOneAspect component,
			UIBuilder builder, UIRichComponentAppender richComponentAppender) {
		// This overload writes no markup; it only logs at front-end debug level.
		VM.log.frontEndDebug("UIDecoratorOrchestraFieldVC has not implemented doResponse(UIComponentOnOneAspect component, UIBuilder builder, UIRichComponentAppender richComponentAppender).");

	}

	/**
	 * Adds a wrench icon menu button that lists the node's services; it returns early without
	 * writing anything in each case where there is nothing to show.
	 */
	public static void addServiceButton(Path aBasicAspectPath,
			UIBuilder builder) {
        ValueWrapper vw = builder.getValueWrapper(aBasicAspectPath);  
        
        TNode node = vw.getTNode();
        
        // Table occurrence nodes get no service button.
        if (node.isTableOccurrenceNode()) {
        	return;
        }
        
        Adaptation dataSet = vw.getValidationContext().getAdaptationInstance();
        
        // Without a dataset instance in the validation context there is no context for building
        // services, so no button is added.
        if (dataSet == null) {
        	return;
        }
		
		// Get the service manager
		UsdServiceManager usdServiceManager = UsdServiceManager.get(builder.getRepository());
		
		// order by usd:order and i18n label
		List<UsdService> nodeServices = usdServiceManager.getAllServicesForUIContext(
				// context
				ServiceInvocationContextFactory.createContextForDatasetNode(
						dataSet, 
						node, 
						builder.getManagerContext().getSession(), 
						ToolbarLocation.DATASET_NODE).cloneForDefaultMenu(),						
					// comparator
					new UsdServiceComparatorByOrderAndLabel(builder.getDisplayPolicy()));
		
        // The list comes back sorted by the comparator that uses order and label, so menu items
        // follow that order.
        if (nodeServices.isEmpty()) { // no service to display
        	return;
        }
        
    	Menu nodeServicesMenu = new Menu();

        // Fill the menu with services
        for (UsdService spec : nodeServices) {	
            // Filter usd:displayInMenu services
            if (spec.isDisplayInMenu() == false) {
                // Services not marked for display in menus are left out of the menu but are still
                // counted in the emptiness check above.
                continue;
            }
            // Each item targets the node's path in the adaptation.
            MenuItemWithAction serviceItem = MenuButtonUtils.buildMenuButtonItemImpl(spec, node.getPathInAdaptation(), builder);
            nodeServicesMenu.addMenuItem(serviceItem);
        }
        
        // The menu can be empty even when the list was not, if every service was filtered out.
        if (nodeServicesMenu.isEmpty()) { // There is no remaining service to display
        	return;
        }
        
        // then build the Menu as a button spec to be added to the UIBuilder
        // Important : UIButtonSpecMenu is the toolbar representation of the Menu.
        UIButtonSpecMenu serviceMenu = new UIButtonSpecMenu(UiMessages.get_Services_Menu_Category_Common(), nodeServicesMenu);
        // The button shows only an icon, so the category label is reused as the tooltip.
        serviceMenu.setButtonLayout(UIButtonLayout.ICON_ONLY);
        serviceMenu.setTooltip(UiMessages.get_Services_Menu_Category_Common());
        serviceMenu.setButtonIcon(UIButtonIcon.WRENCH);
        
        // Add the service menu button to the builder
        builder.addButton(serviceMenu);
		
	}
	
}
