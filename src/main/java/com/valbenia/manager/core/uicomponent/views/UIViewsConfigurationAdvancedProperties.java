/*
 * Builds the footer button bar for the advanced-properties step of the views configuration form
 * and leaves the form content to subclasses. getFormBottomBarSpec reads the
 * ViewsConfigurationContext from the manager context. It picks the Back target from hasDimension
 * and gets the save buttons from two private helpers. Those helpers switch label and event on
 * isForModify, so a new configuration gets Create/Create-and-apply and an existing one gets
 * Save/Save-and-quit.
 */
package com.valbenia.manager.core.uicomponent.views;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.views.ViewsConfigurationContext;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;

/**
 * Subclasses render the form body; the footer they inherit depends only on the
 * ViewsConfigurationContext held by the manager context.
 */
public abstract class UIViewsConfigurationAdvancedProperties extends UIAbstractViewsConfiguration
{
    
    public UIViewsConfigurationAdvancedProperties(ManagerContext managerContext)
    {
        super(managerContext);
    }
    
    @Override
    protected UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext managerContext, UIBuilder builder)
    {
        ViewsConfigurationContext viewsConfigurationContext = managerContext.getViewsConfigurationContext();
        

        UIButtonSpecSubmit back = null;
        // With a dimension set, Back fires viewsConfiguration_backToDimensions; without one it
        // fires viewsConfiguration_backToDocumentation. Both branches use the same label.
        if(viewsConfigurationContext.hasDimension())
        {
            back = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Back(),MainEventNames.viewsConfiguration_backToDimensions);
        }
        else
        {
            back = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Back(),MainEventNames.viewsConfiguration_backToDocumentation);
        }
    
        UIButtonSpecLink cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),MainEventNames.viewsConfiguration_close);
        UIButtonSpecSubmit save = getSaveButton(viewsConfigurationContext,builder);
        UIButtonSpecSubmit saveAndQuit = getSaveAndQuitButton(viewsConfigurationContext,builder);
        // The save-and-quit or create-and-apply button is the form's default button, not plain
        // Save.
        saveAndQuit.setDefaultButton(true);
        
        UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
        // Back and Cancel go in the back group, Save stays in place and the quitting save goes
        // forward; only Back is added with the extra true flag.
        footer.addActionBack(back, true);
        footer.addActionBack(cancel);
        footer.addActionInplace(save);
        footer.addActionForward(saveAndQuit);
        return footer;
    }
    
    /**
     * Returns a Save button bound to viewsConfiguration_save when modifying, otherwise a Create
     * button bound to viewsConfiguration_create. A new button is built on each call.
     */
    private final UIButtonSpecSubmit getSaveButton(ViewsConfigurationContext viewsConfigurationContext,UIBuilder builder)
    {
        //Le libllé lié à l'event click
        if (viewsConfigurationContext.isForModify())
        {   
            return (UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_Save(), MainEventNames.viewsConfiguration_save));
        }
        else
        {
           return (UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Create(), MainEventNames.viewsConfiguration_create));
        }
        
    }
    
    /**
     * Same switch as getSaveButton, but with the quitting events: viewsConfiguration_saveAndQuit
     * when modifying, viewsConfiguration_createAndApply when creating.
     */
    private final UIButtonSpecSubmit getSaveAndQuitButton(ViewsConfigurationContext viewsConfigurationContext,UIBuilder builder)
    {
        //Le libllé lié à l'event click
        if (viewsConfigurationContext.isForModify())
        {   
            return (UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_SaveAndQuit(), MainEventNames.viewsConfiguration_saveAndQuit));
        }
        else
        {
            return (UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_CreateAndApply(), MainEventNames.viewsConfiguration_createAndApply));
        }
    }
    
}
