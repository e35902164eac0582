/*
 * Form page where the user picks the dataspace or snapshot to compare with the selected dataspace,
 * plus a filter. The base class asks for a title that names the selected home, a documentation
 * link, the form body and a bottom bar. The body holds two rows bound to CompareContext paths.
 * Cancel leads back to the data view of the selected home. Next submits the form with
 * selectTargetDataSpaceForComparison, so the chosen target and filter reach the next step.
 */
package com.valbenia.manager.dataSpaces.uicomponent;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.comparator.CompareContext;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractFormComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.dataSpaces.fsm.DataSpacesEventNames;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpConstants;

/**
 * Slave Dataspace - Select a target Dataspace or Snapshot.
 */
public final class UIDataSpaceCompareSelection extends UIAbstractFormComponentInWorkspace
{
    // ABSTRACT METHODS
    
    @Override
    protected UIFormLabelSpec
    getTitle(ManagerContext context, UIBuilder builder, boolean readOnly)
    {
        // The home's label, or its name, is taken from the builder's display policy.
        UIFormLabelSpec compareTitle =
            new UIFormLabelSpec(UiMessages.get_UICompare_DataSpace_SelectTarget(
                builder
                    .getDisplayPolicy()
                    .getAdaptationHomeLabelOrName(context.getSelectedHome())));
        return compareTitle;
    }

    @Override
    protected
    LinkToDocumentation getLinkToDocumentation(DocumentationContext context)
    {
        return LinksToDocumentation.USER_DATASPACE.USERDATASPACE_ACTIONS_COMPARE_DATASPACE;
    }
    
    
    
    
    // CONTENT METHODS
    
    @Override
    protected void
    doResponseInWorkspaceFormContent(ManagerContext context, UIBuilder builder)
    {
        UIComponentWriterInternal writer = new UIComponentWriterInternal(context, builder);
        writer.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
        {
            // Rows go between startTableFormRow and endTableFormRow, and they are shown in the
            // order added: target first, then filter.
            writer.startTableFormRow();
            {
                writer.addFormRow(CompareContext._compareDataSpaceTarget_Path);
                writer.addFormRow(CompareContext._compareFilter_Path);
            }
            writer.endTableFormRow();
        }
        writer.add("</div>");
    }
    
    @Override
    protected UIFormBottomBarSpec
    getFormBottomBarSpec(ManagerContext context, UIBuilder builder)
    {
        // Create footer
        UIFormBottomBarSpec uiFormFooter = new UIFormBottomBarSpec();
        
        // Create a back button
        UIButtonSpec cancelButton =
            new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(), builder
                .getLinkFactory().getLink(UIHttpConstants.EVENT_SELECT_DATAS,
                    context.getSelectedFunctionalCategory(), context.getSelectedHomeKey()));
        // Cancel is a link built from the selected category and home key, so leaving this page
        // does not submit the form fields.
        uiFormFooter.addActionBack(cancelButton);
        
        // Create a forward button
        UIButtonSpec uiForwardButton =
            UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UICommon_Button_Next(),
                DataSpacesEventNames.selectTargetDataSpaceForComparison);
        // The forward button submits the form, so the posted target and filter go with the
        // comparison event.
        uiFormFooter.addActionForward(uiForwardButton, true);
        
        return uiFormFooter;
    }
}
