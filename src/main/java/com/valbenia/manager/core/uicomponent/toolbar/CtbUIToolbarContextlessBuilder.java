/*
 * Builds a manager toolbar with no table or service context: each service hook returns null or an
 * empty collection. Its instrumentation optionally prepends the tools of an extra toolbar on both
 * sides and adds icon-only paging buttons to the right whose targets are URLs supplied at
 * construction.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.service.ServiceGroupKey;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecDisabled;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbAction;
import com.valbenia.ui.toolbar.internal.CtbBeanAbstract;
import com.valbenia.ui.toolbar.internal.CtbBeanMenuGroup;
import com.valbenia.ui.toolbar.internal.CtbBeanService;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CtbUIToolbarContextlessBuilder extends CtbUIToolbarManagerBuilder
{

    /**
     * Flags and URLs are fixed at construction; the first/last flag matters only when navigation
     * buttons are displayed at all.
     */
    private final boolean isNavigationButtonsDisplayed;
    private final boolean isNavigationFirstLastButtonsDisplayed;
    private final String firstURL;
    private final String previousURL;
    private final String nextURL;
    private final String lastURL;
    /**
     * Optional toolbar whose left and right tools are placed before this toolbar's own; null means
     * nothing is prepended.
     */
    private final CtbUIToolbar extraToolbarToAddAtTheBeginning;

    public CtbUIToolbarContextlessBuilder(
            CtbUIToolbar extraToolbarToAddAtTheBeginning,
            CtbBeanAbstract toolbar,
            boolean isNavigationButtonsDisplayed,
            boolean isNavigationFirstLastButtonsDisplayed,
            String firstURL,
            String previousURL,
            String nextURL,
            String lastURL,
            AdaptationTable table,
            FunctionalCategory functionalCategory,
            UIBuilder builder)
    {
        super(toolbar, functionalCategory, builder);
        this.isNavigationButtonsDisplayed = isNavigationButtonsDisplayed;
        this.isNavigationFirstLastButtonsDisplayed = isNavigationFirstLastButtonsDisplayed;
        this.firstURL = firstURL;
        this.previousURL = previousURL;
        this.nextURL = nextURL;
        this.lastURL = lastURL;
        this.extraToolbarToAddAtTheBeginning = extraToolbarToAddAtTheBeginning;
    }

    /**
     * With no context there is nothing to build menus from, so menu groups and group services are
     * empty and service lookups give null.
     */
    @Override
    protected List<CtbBeanMenuGroup> getMenuBuilderGroups(CtbBeanMenuGroup aChildGroup)
    {
        return Collections.emptyList();
    }

    @Override
    protected UsdService getServiceInCurrentContext(CtbBeanService serviceBean)
    {
        return null;
    }

    @Override
    protected Schema getTargetSchema()
    {
        return null;
    }

    @Override
    protected Collection<UsdService> getServicesInGroup(ServiceGroupKey parentGroupKey)
    {
        return Collections.emptyList();
    }

    @Override
    protected ToolbarLocation getLocation()
    {
        return ToolbarLocation.DATASPACE_VIEW_WORKSPACE;
    }

    @Override
    protected CtbAction buildServiceActionInCurrentContext(
            CtbBeanService aBeanService,
            String serviceLabel)
    {
        return null;
    }

    @Override
    protected void buildInstrumentation(CtbBeanToolbar toolbarDefinition, CtbUIToolbar aToolbar)
    {
        // The extra toolbar is merged before anything else is added, so its tools come first on
        // both sides.
        if (this.extraToolbarToAddAtTheBeginning != null)
        {
            aToolbar.addLeftToolsAtTheBeginning(this.extraToolbarToAddAtTheBeginning);
            aToolbar.addRightToolsAtTheBeginning(this.extraToolbarToAddAtTheBeginning);
        }
        // With both flags true the right side reads first, grouped previous and next, last; with
        // only navigation on, just the grouped previous and next appear.
        if (this.isNavigationButtonsDisplayed)
        {
            if (this.isNavigationFirstLastButtonsDisplayed)
                aToolbar.addToolToTheRight(newButton(
                        CommonMessages.get__general_Page_First(),
                        UIButtonIcon.PAGING_FIRST,
                        this.firstURL));
            aToolbar.addButtonGroupStartToTheRight();
            aToolbar.addToolToTheRight(newButton(
                    CommonMessages.get__general_Page_Previous(),
                    UIButtonIcon.PAGING_PREVIOUS,
                    this.previousURL));
            aToolbar.addToolToTheRight(newButton(
                    CommonMessages.get__general_Page_Next(),
                    UIButtonIcon.PAGING_NEXT,
                    this.nextURL));
            aToolbar.addButtonGroupEndToTheRight();
            if (this.isNavigationFirstLastButtonsDisplayed)
                aToolbar.addToolToTheRight(newButton(
                        CommonMessages.get__general_Page_Last(),
                        UIButtonIcon.PAGING_LAST,
                        this.lastURL));
        }
    }

    /**
     * A null URL yields a disabled button with the same label and icon instead of a link; for
     * example newButton(label, PAGING_NEXT, null) gives a disabled icon-only next button.
     */
    private static UIButtonSpec newButton(UserMessage label, UIButtonIcon buttonIcon, String url)
    {
        UIButtonSpec button;
        if (url != null)
            button = new UIButtonSpecLink(label, url);
        else
            button = new UIButtonSpecDisabled(label);
        button.setButtonLayout(UIButtonLayout.ICON_ONLY);
        button.setButtonIcon(buttonIcon);
        return button;
    }

    /**
     * No default redirect URL exists in this context.
     */
    @Override
    protected String getDefaultWebComponentRedirectUrl()
    {
        return null;
    }
}
