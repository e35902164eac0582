/*
 * Snc views configuration screen that reuses the mono-table advanced-properties views
 * configuration and changes only its bottom bar and documentation link. Cancel fires the generic
 * views-configuration close event, while Save and Save-and-quit use Snc-specific events, placed in
 * the back, in-place and forward slots.
 */
package com.valbenia.manager.core.association;

import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.LinkToDocumentation;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.DocumentationContext;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.uicomponent.views.UIViewsConfigurationAdvancedPropertiesMonoTable;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormBottomBarSpec;

public final class UISNCViewsConfiguration extends UIViewsConfigurationAdvancedPropertiesMonoTable
{
	
	public UISNCViewsConfiguration(ManagerContext aContext)
	{
		super(aContext);
	}
	
	@Override
	protected final UIFormBottomBarSpec getFormBottomBarSpec(ManagerContext aContext, UIBuilder aBuilder)
	{
		// Cancel is built as a link spec, not a submit spec like the other two buttons.
		UIButtonSpecLink cancel = new UIButtonSpecLink(UiMessages.get_UICommon_Button_Cancel(),MainEventNames.viewsConfiguration_close);
		UIButtonSpecSubmit save = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_Save(),FSMSNC.EVENTS.snc_viewsConfiguration_save);
		UIButtonSpecSubmit saveAndQuit = UIButtonSpecBridge.newUIButtonSpecSubmit(UiMessages.get_UIViews_Button_SaveAndQuit(),FSMSNC.EVENTS.snc_viewsConfiguration_saveAndQuit);
		UIFormBottomBarSpec footer = new UIFormBottomBarSpec();
		footer.addActionBack(cancel);
		footer.addActionInplace(save);
		footer.addActionForward(saveAndQuit);
		return footer;
	}

	@Override
	protected LinkToDocumentation getLinkToDocumentation(DocumentationContext aContext)
	{
		// Always the advanced-properties documentation page, whatever the context.
		return LinksToDocumentation.USER_DATAMODEL.USERDATAMODEL_ELEMENTPROPERTIES_ADVANCED_PROPS;
	}
}
