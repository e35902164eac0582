/*
 * Builds the top toolbar of a table view shown inside a service. It reuses the parent table-top
 * builder for requests, services and menus, but replaces its instrumentation. An optional extra
 * toolbar is merged at the start of both sides, and optional first, previous, next and last paging
 * buttons are built from URLs given to the constructor. A service is kept only when its selection
 * modes for the target table contain the value held in SELECTION_DISABLED. No default web
 * component redirect URL is supplied.
 */
package com.valbenia.manager.core.uicomponent.toolbar;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecDisabled;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.service.definition.UsdService;
import com.valbenia.ui.toolbar.internal.CtbBeanAbstract;
import com.valbenia.ui.toolbar.internal.CtbBeanService;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;

/**
 * Custom toolbar builder that can also display the table pagination buttons.
 */
public final class CtbUIToolbarTableServiceTopBuilder extends CtbUIToolbarTableTopBuilder
{
  /**
   * Selection-mode value looked up in getServiceInCurrentContext; a service whose modes for the
   * table view lack it is dropped from this toolbar.
   */
  private static final Integer SELECTION_DISABLED                 = Integer.valueOf(0);

  /**
   * Read only in buildInstrumentation; when false, none of the four paging URLs are used.
   */
  private final boolean        isNavigationButtonsDisplayed;
  /**
   * Each paging URL may be null, in which case newButton makes a disabled button instead of a
   * link.
   */
  private final String         firstURL;
  private final String         previousURL;
  private final String         nextURL;
  private final String         lastURL;

  /**
   * May be null, in which case buildInstrumentation adds nothing from it.
   */
  private final CtbUIToolbar   extraToolbarToAddAtTheBeginning;


  /**
   * Passes false as isDisplayingInUserService, so the parent still takes the records selection
   * from the table manager context when that context holds the same table.
   */
  public CtbUIToolbarTableServiceTopBuilder(final CtbUIToolbar extraToolbarToAddAtTheBeginning,
                                            final CtbBeanAbstract toolbar,
                                            final boolean isNavigationButtonsDisplayed,
                                            final String firstURL,
                                            final String previousURL,
                                            final String nextURL,
                                            final String lastURL,
                                            final AdaptationTable table,
                                            final FunctionalCategory functionalCategory,
                                            final UIBuilder builder)
  {
    super(toolbar,
          table,
          functionalCategory,
          false,
          builder);
    this.isNavigationButtonsDisplayed = isNavigationButtonsDisplayed;
    this.firstURL = firstURL;
    this.previousURL = previousURL;
    this.nextURL = nextURL;
    this.lastURL = lastURL;
    this.extraToolbarToAddAtTheBeginning = extraToolbarToAddAtTheBeginning;
  }

  /**
   * Does not call the parent version, so the search controls, selection count, page report, views
   * menu, grid edit button and AJAX paging buttons of the parent are all left out here.
   */
  @Override
  protected void buildInstrumentation(final CtbBeanToolbar toolbarDefinition,
                                      final CtbUIToolbar aToolbar)
  {
    if (this.extraToolbarToAddAtTheBeginning != null)
    {
      // The same extra toolbar is given to both the left and right insertion calls, so its tools
      // on each side go ahead of this toolbar's own tools.
      aToolbar.addLeftToolsAtTheBeginning(this.extraToolbarToAddAtTheBeginning);
      aToolbar.addRightToolsAtTheBeginning(this.extraToolbarToAddAtTheBeginning);
    }
    // Right-side order is First, then Previous and Next wrapped in one button group, then Last,
    // matching the layout of the parent's AJAX paging buttons.
    if (this.isNavigationButtonsDisplayed)
    {
      aToolbar.addToolToTheRight(newButton(CommonMessages.get__general_Page_First(),
                                           UIButtonIcon.PAGING_FIRST,
                                           this.firstURL));
      aToolbar.addButtonGroupStartToTheRight();
      aToolbar.addToolToTheRight(newButton(CommonMessages.get__general_Page_Previous(),
                                           UIButtonIcon.PAGING_PREVIOUS,
                                           this.previousURL));
      aToolbar.addToolToTheRight(newButton(CommonMessages.get__general_Page_Next(),
                                           UIButtonIcon.PAGING_NEXT,
                                           this.nextURL));
      aToolbar.addButtonGroupEndToTheRight();
      aToolbar.addToolToTheRight(newButton(CommonMessages.get__general_Page_Last(),
                                           UIButtonIcon.PAGING_LAST,
                                           this.lastURL));
    }

  }

  @Override
  protected UsdService getServiceInCurrentContext(final CtbBeanService serviceBean)
  {
    // The parent resolves the service through its action builder from the bean's service key; this
    // override only narrows that result.
    final UsdService service = super.getServiceInCurrentContext(serviceBean);
    final TNode targetNode = (TNode) getTargetTable().getTableNode();
    // The null check comes first, so a key with no service returns null without querying selection
    // modes.
    if (service != null && service.getAllSelectionModeForTableView(targetNode)
                                  .contains(SELECTION_DISABLED))
    {
      return service;
    }
    return null;
  }

  /**
   * Builds one icon-only paging button: a link to the URL when it is set, otherwise a disabled
   * button with the same label and icon. For example, a null previousURL gives a greyed Previous
   * button that still sits inside the button group.
   */
  private static UIButtonSpec newButton(final UserMessage label,
                                        final UIButtonIcon buttonIcon,
                                        final String url)
  {
    final UIButtonSpec button;
    if (url != null)
    {
      button = new UIButtonSpecLink(label,
                                    url);
    }
    else
    {
      button = new UIButtonSpecDisabled(label);
    }
    // The label is still passed to both button types even though only the icon is laid out.
    button.setButtonLayout(UIButtonLayout.ICON_ONLY);
    button.setButtonIcon(buttonIcon);
    return button;
  }

  /**
   * Returns null where the parent returns a close-modal-and-refresh URL for the workspace table.
   */
  @Override
  protected String getDefaultWebComponentRedirectUrl()
  {
    return null;
  }
}
