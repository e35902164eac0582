/*
 * Builds the page header as HTML in a UIBuilder: a logo image, an optional menu, a rescue-mode
 * banner, a user block of buttons, and a knob that collapses the header. doResponse writes the
 * header itself, and doUserPaneContent writes the body of the separate user pane, which the
 * header's toggle button shows and hides through client-side layout script calls. Both methods
 * read the same ManagerDisplayContext flags. The avatar display code and the logout settings
 * decide which controls sit in the header and which in the pane. The addLogoutButton overloads all
 * end in one method that picks a logout or a close button and records the logout URL for client
 * scripts, while getLogoUrl picks the logo through a chain of fallbacks.
 */
package com.valbenia.manager.core.uicomponent.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.base.text.UserMessage;
import com.onwbp.boot.For;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.session.ManagerDisplayContext;
import com.onwbp.core.session.PageEmission;
import com.onwbp.core.session.settings.internal.theme.ThemePaths;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.UIRichComponentAppender;
import com.onwbp.core.ui.component.menu.Menu;
import com.onwbp.core.ui.component.menu.MenuActionJavascriptCommand;
import com.onwbp.core.ui.component.menu.MenuItemWithAction;
import com.valbenia.i18n.LinkToDocumentationBridge;
import com.valbenia.i18n.LinksToDocumentation;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.menubutton.MenuButtonUtils;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.uicomponent.UILayoutConstants;
import com.valbenia.manager.core.uicomponent.main.UIPageComponent;
import com.valbenia.manager.core.utils.ServiceUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.SessionHelper;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandlerBridge;
import com.valbenia.service.directory.UIUserAvatar;
import com.valbenia.ui.ManagerRescue;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecJSActionToggle;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecMenu;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIInternalPopupFactory;
import com.valbenia.ui.perspective.internal.PpvPerspectiveTheme;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;

import java.util.Map;

/**
 * Rendering of the upper bar including company logo, user profile button, visualization
 * preferences, perspective switcher and the hide header button.
 */
public final class UIHeaderDisplay extends UIPageComponent
{
    /**
     * Bundled logo resources, turned into URLs through builder.getURLForImage only when no custom
     * logo key yields a value. This dark set is used unless the header color brightness equals
     * BRIGHTNESS_LIGHT.
     */
    private static final String DEFAULT_LOGO_SVG = "onHeader/ebx_Logo.svg";
    private static final String DEFAULT_LOGO_PNG = "onHeader/ebx_Logo.png";
    private static final String DEFAULT_LOGO_GIF = "onHeader/ebx_Logo.gif";
    /**
     * White variants, used for a light header brightness. The format is picked as for the dark
     * set: SVG first, then PNG, then GIF.
     */
    private static final String DEFAULT_LOGO_WHITE_SVG = "onHeader/ebx_Logo_white.svg";
    private static final String DEFAULT_LOGO_WHITE_PNG = "onHeader/ebx_Logo_white.png";
    private static final String DEFAULT_LOGO_WHITE_GIF = "onHeader/ebx_Logo_white.gif";

    /**
     * Writes the header in a fixed order: logo, optional menu, rescue banner, accessibility
     * heading, user block, then the hide knob. Every element it opens is closed before it returns,
     * so later output is not nested inside the header.
     */
    @Override
    public final void doResponse(
        ManagerContext managerContext,
        UIBuilder builder)
    {
        boolean accessibilityEnabled =
            managerContext
                .isAccessibilityModeActive();

        ManagerDisplayContext displayContext =
            managerContext
                .getDisplayContext();

        // True only when the logout button is enabled but not placed in the user pane. The button
        // then goes next to the user pane toggle in the header. For example, enabled true and
        // in-pane false gives true, while in-pane true gives false whatever the enabled flag is.
        boolean displayingLogoutButtonNearTheUserPaneButton =
            !displayContext
                .isDisplayingLogoutButtonInTheUserPane()
                && displayContext
                    .isDisplayingLogoutButton();

        // The avatar display code is compared below with "U", "A" and "UA". Any other value,
        // including null, keeps the toggle button's default layout and does not block the avatar
        // class on the user block.
        String avatarHeader =
            displayContext
                .getAvatarDisplayInHeader();

        // The logo image has a fixed id so that layout code can address it, and its src comes from
        // the fallback chain in getLogoUrl.
        builder.add_cr()
            .add("<img");
        builder.add(" id=\"")
            .add(UILayoutConstants.HEADER.DIV_APPLOGO)
            .add("\"");
        builder.add(" src=\"")
            .add(getLogoUrl(builder, managerContext))
            .add("\"");
        builder.add("/>");

        // The menu is rendered only when the display context asks for it and administration
        // management is available to the session. Both conditions must hold.
        if(displayContext.isDisplayingMenu()
            && SessionHelper.isAdministrationManagementAvailable(managerContext))
        {
            new UIMenuDisplay().doResponse(managerContext, builder);
        }

        // In rescue mode a warning-styled span with the product name is written next to the logo.
        // The same rescue check later removes the perspective switcher here and the profile button
        // in the user pane.
        if (ManagerRescue.isRescue(builder))
        {
            builder.add("<span");
            builder.add(" class=\"")
                .add(UICSSClasses.TEXT.WARNING)
                .add("\"");
            builder.add(" style=\"margin-left: 10px; padding: 5px 10px; background-color: #FFFFFF; line-height: 40px;\"");
            builder.add(">");
            builder.add(UiMessages.get_RescueMode_Title(_ProductInfo.getProductName(For.UI)));
            builder.add("</span>");
        }
        
        // The heading uses the accessibility-only CSS class, so it reaches assistive technology as
        // a section title for the user block without showing on screen.
        if (accessibilityEnabled)
        {
            builder.add_cr()
                .add("<h1 class=\"")
                .add(UICSSCatalog.ACCESSIBILITY_ONLY)
                .add("\">")
                .add(UiMessages.get_UILayout_TitleForAccessibility_User())
                .add("</h1>");
        }
        builder.add_cr();
        // --- User block
        builder.add("<div");
        builder.addSafeAttribute("id", UILayoutConstants.HEADER.DIV_USERBLOC);

        // The avatar class is added only when user info is shown, no logout button follows the
        // toggle, and the avatar code is not "U". For example, with code "A" and the logout placed
        // in the pane, the class is set.
        if (displayContext
            .isDisplayingUserInfo()
            && !displayingLogoutButtonNearTheUserPaneButton
            && !"U".equals(avatarHeader))
        {
            builder.addSafeAttribute("class", UICSSConstants.HEADER.USERBLOC_WITH_LASTCHILD_AVATAR);
        }
        builder.add(">");

        // The perspective switcher is a flat, borderless, icon-only menu button without the
        // dropdown arrow, filled with the perspective menu items. It is left out in rescue mode
        // even when the display context asks for it.
        if (!ManagerRescue.isRescue(builder)
            && displayContext
                .isDisplayingPerspectiveSelector())
        {
            UIButtonSpecMenu perspectiveSwitcher =
                new UIButtonSpecMenu(UiMessages.get_MenuButton_SelectPerspective(),
                    MenuButtonUtils.getPerspectiveSwitcherMenuItem(managerContext, builder));

            perspectiveSwitcher.setRelief(
                UIButtonSpecBridge.FLAT_NO_BORDER);
            perspectiveSwitcher.setButtonLayout(
                UIButtonLayout.ICON_ONLY);
            perspectiveSwitcher.setButtonIcon(
                UIButtonIcon.PERSPECTIVES);
            perspectiveSwitcher.setHideMenuArrow(
                true);

            builder.addButton(
                perspectiveSwitcher);
        }
        // When user info is shown, the header holds only the user pane toggle, plus the logout
        // button when it sits outside the pane. The locale, viewport and tablet controls of the
        // other branch are then written by doUserPaneContent instead.
        if (displayContext
            .isDisplayingUserInfo())
        {
            SessionImpl session =
                managerContext
                    .getSession();
            // The avatar component gives both HTML, which becomes the toggle button's icon
            // content, and JavaScript, which is registered after the button is added.
            UIRichComponentAppender userAvatar =
                UIUserAvatar.getUserAvatarComponent(session.getUserReference(),
                    session.getDirectory(), session.getLocale(), builder.isSecureURLMode());

            String userWithSalutation =
                builder
                    .getDisplayPolicy()
                    .formatUserWithSalutation(managerContext.getUserReference());

            // The label is the user name formatted with its salutation by the builder's display
            // policy. The two scripts are the show and hide actions of the toggle, which open and
            // close the user pane.
            UIButtonSpecJSActionToggle userPaneToggleButton =
                new UIButtonSpecJSActionToggle(UserMessage.createInfo(userWithSalutation),
                    "EBX_LayoutManager.showUserPane()", "EBX_LayoutManager.hideUserPane()");

            userPaneToggleButton.setTooltip(UiMessages.get_MenuButton_UserPane());
            userPaneToggleButton.setId(
                UILayoutConstants.HEADER.BUTTON_USER_PANE);
            userPaneToggleButton.setRelief(
                UIButtonSpecBridge.FLAT_NO_BORDER);

            // "A" makes the toggle icon-only, so only the avatar shows. "UA" places the avatar to
            // the right of the user name.
            if ("A".equals(avatarHeader))
            {
                userPaneToggleButton.setButtonLayout(
                    UIButtonLayout.ICON_ONLY);
                        
            }
            else if ("UA".equals(avatarHeader))
            {
                userPaneToggleButton.setButtonLayout(
                    UIButtonLayout.TEXT_AND_ICON_RIGHT);
            }

            // The avatar HTML is put in place of a standard icon, so the avatar is what the button
            // displays.
            UIButtonSpecBridge.setTextInIcon(
                userPaneToggleButton, userAvatar.getHTML());
            builder.addButton(
                userPaneToggleButton);

            builder.addJS(
                userAvatar.getJS());

            // The logout button here is flat, borderless, icon-only and not a default button, as
            // in the branch without user info.
            if (displayingLogoutButtonNearTheUserPaneButton)
            {
                addLogoutButton(
                    UIButtonSpecBridge.FLAT_NO_BORDER, false, true, managerContext, builder);
            }
        }
        else
        {
            // Without user info no user pane toggle is written, so the locale, viewport and logout
            // controls go straight into the header.
            if (displayContext
                .isDisplayingLangageSelector())
            {
                UIButtonSpecMenu localeSwitcher =
                    new UIButtonSpecMenu(UiMessages.get_MenuButton_SwitchLocale(),
                        MenuButtonUtils.getLocaleSwitcherMenuItem(managerContext, builder));

                // During display of a legacy service component the locale switcher is disabled
                // rather than left out. The same check disables the switchers in the user pane.
                if (ServiceUtils.isDisplayingLegacyServiceComponent(managerContext, builder))
                {
                    localeSwitcher.setDisabled(
                        true);
                }
                localeSwitcher.setRelief(
                    UIButtonSpecBridge.FLAT_NO_BORDER);

                builder.addButton(
                    localeSwitcher);
            }
            // The tablet controls are a toggle that shows or hides all label tooltips, and a menu
            // of three viewport sizes, each item running a layout script command.
            if (displayContext
                .isDisplayingForTabletPlatform())
            {
                UIButtonSpec flyingHelpButton =
                    new UIButtonSpecJSActionToggle(UserMessage.createInfo(""),
                        "EBX_LabelTooltip.displayAll();", "EBX_LabelTooltip.hideAll();");
                flyingHelpButton.setButtonIcon(
                    UIButtonIcon.LABEL_DETAILS);
                flyingHelpButton.setButtonLayout(
                    UIButtonLayout.ICON_ONLY);
                flyingHelpButton.setRelief(
                    UIButtonSpecBridge.FLAT_NO_BORDER);
                builder.addButton(
                    flyingHelpButton);

                // Items are added as normal, big, bigger, and this order is the order the menu
                // shows.
                Menu sizeMenu =
                    new Menu();
                MenuActionJavascriptCommand normalAction =
                    new MenuActionJavascriptCommand("EBX_LayoutManager.setViewportSizeNormal();");
                MenuItemWithAction normal =
                    new MenuItemWithAction(UiMessages.get_ViewportSize_Size_Normal(), normalAction);
                sizeMenu.addMenuItem(
                    normal);
                MenuActionJavascriptCommand bigAction =
                    new MenuActionJavascriptCommand("EBX_LayoutManager.setViewportSizeBig();");
                MenuItemWithAction big =
                    new MenuItemWithAction(UiMessages.get_ViewportSize_Size_Big(), bigAction);
                sizeMenu.addMenuItem(
                    big);
                MenuActionJavascriptCommand biggerAction =
                    new MenuActionJavascriptCommand(
                        "EBX_LayoutManager.setViewportSizeBigger();");
                MenuItemWithAction bigger =
                    new MenuItemWithAction(UiMessages.get_ViewportSize_Size_Bigger(), biggerAction);
                sizeMenu.addMenuItem(
                    bigger);
                UIButtonSpecMenu sizeMenuButton =
                    new UIButtonSpecMenu(UiMessages.get_ViewportSize_Button(), sizeMenu);

                // A fixed id lets client scripts address the size menu button. The user pane
                // version uses the same id.
                sizeMenuButton.setId("ebx_SizeMenuButton");
                sizeMenuButton.setRelief(
                    UIButtonSpecBridge.FLAT_NO_BORDER);
                builder.addButton(
                    sizeMenuButton);
                // Registered after the button so that the layout script applies the viewport size
                // read from its cookie once the page runs.
                builder.addJS(
                    "EBX_LayoutManager.setViewportSizeFromCookie();");
            }
            // In this branch the logout button is added whenever logout is enabled, even when the
            // setting places it in the user pane.
            if (displayContext
                .isDisplayingLogoutButton())
            {
                addLogoutButton(
                    UIButtonSpecBridge.FLAT_NO_BORDER, false, true, managerContext, builder);
            }
        }
        builder.add_cr().add("</div>");
        // --- Hide button
        builder.add_cr().add("<div");
        builder.add(" id=\"").add(UILayoutConstants.HEADER.KNOB_HIDE).add("\"");
        builder.add(" title=\"").add(ComponentsMessages.get_Layout_Header_Hide()).add("\"");
        builder.add(" onclick=\"EBX_LayoutManager.collapseHeaderPane();\"");
        builder.add(">");
        builder.add("<div class=\"").add(UICSSCatalog.BUTTON.SMALL_ICON).add("\"></div>");
        builder.add("</div>");
    }

    /**
     * Displays the content of the user pane.
     * 
     * @param managerContext
     *            The context.
     * @param builder
     *            The builder helper.
     */
    public final void doUserPaneContent(
        ManagerContext managerContext,
        UIBuilder builder)
    {
        // Fills the user pane with an avatar container, a body holding an optional name heading
        // and a row of actions, and an optional footer with the logout button. Each div it opens
        // is closed before it returns.
        boolean accessibilityEnabled =
            managerContext
                .isAccessibilityModeActive();

        DisplayPolicyImpl displayPolicy =
            managerContext
                .getDisplayPolicy();

        UserReference userReference =
            managerContext
                .getUserReference();

        ManagerDisplayContext displayContext =
            managerContext
                .getDisplayContext();

        // The avatar container is written only when user info is shown. The body div after it is
        // always written.
        if (displayContext
            .isDisplayingUserInfo())
        {
            SessionImpl session =
                managerContext
                    .getSession();
            UIRichComponentAppender userAvatar =
                UIUserAvatar.getUserAvatarComponent(session.getUserReference(),
                    session.getDirectory(), session.getLocale(), builder.isSecureURLMode());
            builder.add("<div class=\"ebx_UserPaneAvatarContainer\">");
            builder.add(userAvatar);
            builder.add("</div>");
        }

        // The body holds an optional heading and the actions div. Both are closed after the help
        // button, actions first.
        builder.add("<div class=\"ebx_UserPaneBody\">");

        if (displayContext
            .isDisplayingUserInfo())
        {
            if (accessibilityEnabled)
            {
                builder.add("<h1");
                builder.addSafeAttribute("class", UICSSCatalog.ACCESSIBILITY_ONLY);
                builder.add(">");
                builder.add(UiMessages.get_UILayout_TitleForAccessibility_User());
                builder.add("</h1>");
            }

            String userWithSalutation =
                displayPolicy
                    .formatUserWithSalutation(userReference);
            // The name goes in through addSafeInnerHTML rather than plain add. In the header the
            // same formatted name becomes a UserMessage label instead.
            builder.add("<h2>");
            builder.addSafeInnerHTML(userWithSalutation);
            builder.add("</h2>");
        }
        builder.add("<div class=\"ebx_UserPaneActions\">");

        if (displayContext
            .isDisplayingUserInfo())
        {
            String profileLink =
                null;
            // The profile URL is looked up only outside the session-out user-backup state and
            // outside rescue mode. The state path is compared by reference. A null result from the
            // lookup leaves the profile button out.
            if (builder.getNewStateVertex().getStatePath() != MainFsmStates.sp_sessionOutUserBackup
                && !ManagerRescue.isRescue(builder))
            {
                profileLink =
                    DirectoryHandlerBridge.getUserProfileURL(builder);
            }
            if (profileLink != null)
            {
                // One script opens the profile in a large hosted popup and then hides the user
                // pane, in that order.
                UIButtonSpecJSAction profileButton =
                    new UIButtonSpecJSAction(UiMessages.get_UserPanel_Profile(),
                        UIInternalPopupFactory.getSystemLargeSizeHostedClose(profileLink) +
                        "EBX_LayoutManager.hideUserPane();");
                profileButton.setRelief(UIButtonRelief.FLAT);
                builder.addButton(profileButton);
            }
        }

        if (displayContext
            .isDisplayingLangageSelector())
        {
            UIButtonSpecMenu localeSwitcher =
                new UIButtonSpecMenu(UiMessages.get_MenuButton_SwitchLocale(),
                    MenuButtonUtils.getLocaleSwitcherMenuItem(managerContext, builder));
            if (ServiceUtils.isDisplayingLegacyServiceComponent(managerContext, builder))
            {
                localeSwitcher.setDisabled(
                    true);
            }
            localeSwitcher.setRelief(
                UIButtonRelief.FLAT);
            builder.addButton(
                localeSwitcher);
        }

        // Unlike the other pane controls, the density switcher is always added. It is disabled
        // only while a legacy service component is displayed.
        UIButtonSpecMenu densitySwitcher =
            new UIButtonSpecMenu(UiMessages.get_MenuButton_SwitchDensity(),
                MenuButtonUtils.getDensitySwitcherMenu(managerContext, builder));

        if (ServiceUtils.isDisplayingLegacyServiceComponent(managerContext, builder))
        {
            densitySwitcher.setDisabled(
                true);
        }

        densitySwitcher.setRelief(UIButtonRelief.FLAT);
        builder.addButton(
            densitySwitcher);

        if (displayContext
            .isDisplayingForTabletPlatform())
        {
            // Unlike the header version, this toggle has a text label, and both of its actions
            // also hide the user pane after showing or hiding the tooltips.
            UIButtonSpec flyingHelpButton =
                new UIButtonSpecJSActionToggle(UiMessages.get_UserPanel_ShowDocumentationPanels(),
                    "EBX_LabelTooltip.displayAll();EBX_LayoutManager.hideUserPane();",
                    "EBX_LabelTooltip.hideAll();EBX_LayoutManager.hideUserPane();");
            flyingHelpButton.setButtonIcon(
                UIButtonIcon.LABEL_DETAILS);
            flyingHelpButton.setButtonLayout(
                UIButtonLayout.ICON_ONLY);
            flyingHelpButton.setRelief(
                UIButtonRelief.FLAT);
            builder.addButton(
                flyingHelpButton);

            Menu sizeMenu =
                new Menu();
            MenuActionJavascriptCommand normalAction =
                new MenuActionJavascriptCommand("EBX_LayoutManager.setViewportSizeNormal();");
            MenuItemWithAction normal =
                new MenuItemWithAction(UiMessages.get_ViewportSize_Size_Normal(), normalAction);
            sizeMenu.addMenuItem(
                normal);
            MenuActionJavascriptCommand bigAction =
                new MenuActionJavascriptCommand("EBX_LayoutManager.setViewportSizeBig();");
            MenuItemWithAction big =
                new MenuItemWithAction(UiMessages.get_ViewportSize_Size_Big(), bigAction);
            sizeMenu.addMenuItem(
                big);
            MenuActionJavascriptCommand biggerAction =
                new MenuActionJavascriptCommand(
                    "EBX_LayoutManager.setViewportSizeBigger();");
            MenuItemWithAction bigger =
                new MenuItemWithAction(UiMessages.get_ViewportSize_Size_Bigger(), biggerAction);
            sizeMenu.addMenuItem(
                bigger);
            UIButtonSpecMenu sizeMenuButton =
                new UIButtonSpecMenu(UiMessages.get_ViewportSize_Button(), sizeMenu);

            sizeMenuButton.setId("ebx_SizeMenuButton");
            sizeMenuButton.setRelief(
                UIButtonRelief.FLAT);
            builder.addButton(
                sizeMenuButton);
            builder.addJS(
                "EBX_LayoutManager.setViewportSizeFromCookie();");
        }

        if (displayContext
            .isDisplayingHelpButton())
        {
            // The help button opens the documentation index popup through EBX_Doc.launchPopup,
            // with the URL placed between double quotes, and then hides the pane. Its fixed id
            // lets client scripts find it.
            UIButtonSpec helpButton =
                new UIButtonSpecJSAction(UiMessages.get_UICommon_Button_Help(),
                    "EBX_Doc.launchPopup(\""
                        + LinkToDocumentationBridge.getURL(
                            LinksToDocumentation.DOCUMENTATION_INDEX, builder)
                        + "\");EBX_LayoutManager.hideUserPane();");
            helpButton.setId(
                UILayoutConstants.HEADER.BUTTON_HELP);
            helpButton.setRelief(
                UIButtonRelief.FLAT);
            builder.addButton(
                helpButton);
        }
        
        builder.add("</div>");
  
        builder.add("</div>");
        // The footer logout is a flat default button that is not icon-only. It is added only when
        // logout is enabled and set to appear in the user pane.
        if (displayContext
            .isDisplayingLogoutButton()
            && displayContext
                .isDisplayingLogoutButtonInTheUserPane())
        {
            builder.add("<div class=\"ebx_UserPaneFooter\">");
            addLogoutButton(UIButtonRelief.FLAT, true, false, managerContext, builder);
            builder.add("</div>");
        }
    }

    /**
     * Will display a logout or close button. A close button is displayed when the initial request
     * defines a close button that is not a logout.
     * 
     * @param isDefaultButton
     *            If <code>true</code> the logout button will be the default one.
     * @param isIconOnly
     *            If <code>true</code> the logout button will only display the icon.
     * @param managerContext
     *            The Context.
     * @param builder
     *            The Builder.
     */
    public static void addLogoutButton(
        UIButtonRelief buttonRelief,
        boolean isDefaultButton,
        boolean isIconOnly,
        ManagerContext managerContext,
        UIBuilder builder)
    {
        // Passes a null toolbar, so the button is added straight to the builder.
        addLogoutButton(buttonRelief, isDefaultButton, isIconOnly, null, managerContext, builder);
    }

    /**
     * Will display a logout or close button in a CtbUIToolbar. A close button is displayed when the
     * initial request defines a close button that is not a logout.
     * 
     * @param isDefaultButton
     *            If <code>true</code> the logout button will be the default one.
     * @param isIconOnly
     *            If <code>true</code> the logout button will only display the icon.
     * @param cornerToolbar
     *            The CtbUIToolbar to add the button.
     * @param managerContext
     *            The Context.
     * @param builder
     *            The Builder.
     */
    public static void addLogoutButton(
        UIButtonRelief buttonRelief,
        boolean isDefaultButton,
        boolean isIconOnly,
        CtbUIToolbar cornerToolbar,
        ManagerContext managerContext,
        UIBuilder builder)
    {
        // Uses the standard log-out event with no request parameters.
        addLogoutButton(
            buttonRelief,
            isDefaultButton,
            isIconOnly,
            cornerToolbar,
            managerContext,
            builder,
            MainEventNames.EventName_logOut,
            null);
    }

    /**
     * Every addLogoutButton overload ends here. Nothing is written for a sub-page. Otherwise it
     * picks a logout or close button from the initial request's close spec, places the button in
     * the builder or the given toolbar, and publishes the logout URL to the client loader script.
     */
    public static void addLogoutButton(
        UIButtonRelief buttonRelief,
        boolean isDefaultButton,
        boolean isIconOnly,
        CtbUIToolbar cornerToolbar,
        ManagerContext context,
        UIBuilder aBuilder,
        EventName eventName,
        Map<ParameterName, String> param)
    {
        // The page emission for the new page index decides whether the page is a sub-page. If it
        // is, the method returns before any button or script is written, so a sub-page gets
        // neither.
        PageEmission pageFromHistory =
            aBuilder
                .getFSM()
                .getPageFromHistory(
                    aBuilder
                        .getNewPageIndex());
        if (pageFromHistory
            .isSubPage())
        {
            return;
        }

        UIHttpManagerComponent.CloseButtonSpec closeButtonSpec =
            context
                .getInitialRequestCloseButtonSpec();

        UIButtonSpecLink logoutButton = null;
        // A null close spec, or one marked as logout, gives the logout button. Any other spec
        // gives a close button with its own label, id and icon, and also sets isCloseButtonPresent
        // in the client layout script. Both kinds use the same event and parameters.
        if (closeButtonSpec == null || closeButtonSpec.isLogout())
        { // logout button.
            logoutButton =
                new UIButtonSpecLink(UiMessages.get_UICommon_Button_Logout(), eventName, param);
            logoutButton.setId(
                UILayoutConstants.HEADER.BUTTON_LOGOUT);
            logoutButton.setButtonIcon(
                UIButtonIcon.LOGOUT);
        }
        else
        { // close button.
            logoutButton =
                new UIButtonSpecLink(UiMessages.get_UICommon_Button_Close(), eventName, param);
            logoutButton.setId(
                UILayoutConstants.HEADER.BUTTON_CLOSE);
            logoutButton.setButtonIcon(
                UIButtonIcon.CLOSE);
            aBuilder
                .addJS("EBX_LayoutManager.isCloseButtonPresent = true;");
        }
        // Icon-only applies only when asked for. Otherwise the button keeps its default layout
        // with text.
        if (isIconOnly)
        {
            logoutButton.setButtonLayout(
                UIButtonLayout.ICON_ONLY);
        }
        if (isDefaultButton)
        {
            logoutButton.setDefaultButton(
                true);
        }
        logoutButton.setRelief(
            buttonRelief);
        // A non-null toolbar takes the button on its left side, and the builder then gets only the
        // script below.
        if (cornerToolbar == null)
        {
            aBuilder.addButton(
                logoutButton);
        }
        else
        {
            cornerToolbar.addToolToTheLeft(
                logoutButton);
        }
        
        // For every page that is not a sub-page, EBX_Loader.urlLogout is set to the request link
        // built from the same event and parameters as the button, whether the button is logout or
        // close.
        aBuilder.addJS(
            "EBX_Loader.urlLogout = \"").addJS(
            aBuilder.getRequestLink(
                eventName, param)).addJS(
            "\";");
    }

    /**
     * Get the visibility of the userBlock
     */
    public boolean isUserBlockDisplayed(
        ManagerContext context,
        UIBuilder aBuilder)
    {
        // Returns true as soon as any one of five flags is set: user info, locale selector, tablet
        // platform, help button or logout button. The perspective selector and menu flags are not
        // checked, so a block holding only the perspective switcher reports false.
        ManagerDisplayContext displayContext =
            context
                .getDisplayContext();
        
        if (displayContext
            .isDisplayingUserInfo())
        {
            return true;
        }
        if (displayContext
            .isDisplayingLangageSelector())
        {
            return true;
        }
        if (displayContext
            .isDisplayingForTabletPlatform())
        {
            return true;
        }
        if (displayContext
            .isDisplayingHelpButton())
        {
            return true;
        }
        if (displayContext
            .isDisplayingLogoutButton())
        {
            return true;
        }
        return false;
    }

    /**
     * Resolution order: the configured SVG key if SVG works in img tags, then the PNG key if PNG
     * works, then the compatibility key, and finally a bundled logo picked by header brightness
     * and format support. For example, with SVG supported, an empty SVG key and a set PNG key, the
     * PNG URL is returned. StringUtils.isEmpty treats null and an empty string the same, so either
     * one falls through to the next step.
     */
    private static String getLogoUrl(
        UIBuilder builder,
        ManagerContext managerContext)
    {
        String customLogoUrl = null;

        // Lecture des cles
        Path svgPath =
            ThemePaths._customCSS_logoUrlSVG;
        Path pngPath =
            ManagerConstants._customCSS_logoUrlPNGPath;
        Path compatibilityPath =
            ThemePaths._customCSS_logoUrlCompatibility;

        // Both support flags come from the builder's end-user technical settings and decide both
        // the custom keys that are read and the bundled file format.
        boolean isSvgCompatibleInImgTag =
            builder
                .getEndUserTechnicalSettings()
                .isSVGCompatibleInImgTag();
        boolean isPngCompatibleInImgTag =
            builder
                .getEndUserTechnicalSettings()
                .isPNGCompatibleInImgTag();

        // On recupere la configuration UI
        Adaptation uiConfiguration =
            managerContext
                .getSessionSettings()
                .getErgonomicSettings()
                .resolveUiConfiguration();

        if (isSvgCompatibleInImgTag)
        {
            // On cherche a recuperer svg, si on ne le trouve pas on prend png.
            customLogoUrl =
                getLogoUrl(svgPath, uiConfiguration);
            // If the SVG key is empty and PNG is unsupported, the value stays empty and the
            // compatibility key is tried next.
            if (StringUtils.isEmpty(customLogoUrl))
            {
                if (isPngCompatibleInImgTag)
                {
                    customLogoUrl =
                        getLogoUrl(pngPath, uiConfiguration);
                }
            }
        }
        else if (isPngCompatibleInImgTag)
        {
            // Svg non supporte, on prend directement png
            customLogoUrl =
                getLogoUrl(pngPath, uiConfiguration);
        }

        // Le logo n'a pas encore ete recupere, on le prend depuis le logo de compatibilite
        if (StringUtils.isEmpty(customLogoUrl))
        {
            // The compatibility key is read whatever the format support is, as the last configured
            // source.
            customLogoUrl =
                getLogoUrl(compatibilityPath, uiConfiguration);
        }

        // le logo n'a pas encore ete recupere
        if (StringUtils.isEmpty(customLogoUrl))
        {
            // On regarde la couleur
            Integer headerTextIconBrightness = PpvPerspectiveTheme.getAssociatedBrightnessValueOrNull(
                ThemePaths._customCSS_headerColor,
                builder
                    .getUserSession()
                    .getHead()
                    .getAdaptation());

            // Couleur claire, on prend logo blanc
            if (ManagerConstants.BRIGHTNESS_LIGHT.equals(headerTextIconBrightness))
            {
                // Format choice: SVG if supported, otherwise PNG if supported, otherwise GIF,
                // which needs no support flag.
                if (isSvgCompatibleInImgTag)
                {
                    customLogoUrl =
                        builder
                            .getURLForImage(
                                com.valbenia.manager.core.uicomponent.layout.UIHeaderDisplay.DEFAULT_LOGO_WHITE_SVG);
                }
                else
                {
                    if (isPngCompatibleInImgTag)
                    {
                        customLogoUrl =
                            builder
                                .getURLForImage(
                                    com.valbenia.manager.core.uicomponent.layout.UIHeaderDisplay.DEFAULT_LOGO_WHITE_PNG);
                    }
                    else
                    {
                        customLogoUrl =
                            builder
                                .getURLForImage(
                                    com.valbenia.manager.core.uicomponent.layout.UIHeaderDisplay.DEFAULT_LOGO_WHITE_GIF);
                    }
                }
            }
            // Couleur foncee, on prend logo noir
            else
            {
                // Every brightness other than BRIGHTNESS_LIGHT, including null, ends here. The
                // format is chosen the same way as for the white set.
                if (isSvgCompatibleInImgTag)
                {
                    customLogoUrl =
                        builder
                            .getURLForImage(
                                com.valbenia.manager.core.uicomponent.layout.UIHeaderDisplay.DEFAULT_LOGO_SVG);
                }
                else
                {
                    if (isPngCompatibleInImgTag)
                    {
                        customLogoUrl =
                            builder
                                .getURLForImage(
                                    com.valbenia.manager.core.uicomponent.layout.UIHeaderDisplay.DEFAULT_LOGO_PNG);
                    }
                    else
                    {
                        customLogoUrl =
                            builder
                                .getURLForImage(
                                    com.valbenia.manager.core.uicomponent.layout.UIHeaderDisplay.DEFAULT_LOGO_GIF);
                    }
                }
            }
        }
        return customLogoUrl;
    }

    /**
     * Reads the raw value stored at the given path in the UI configuration. Null stays null, and
     * any other value is turned into its toString form for the empty checks in the caller.
     */
    private static String getLogoUrl(
        Path managerConstantPath,
        Adaptation uiConfiguration)
    {
        Object url =
            uiConfiguration.get(
                managerConstantPath);
        return url == null ? null : url.toString();
    }
}
