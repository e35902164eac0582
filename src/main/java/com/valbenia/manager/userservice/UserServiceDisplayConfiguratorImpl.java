/*
 * Collects the display settings a user service picks for its page (content pane, header,
 * breadcrumbs, title, help URL, toolbar, navigation callbacks and bottom-bar buttons) and exposes
 * them through package-level getters for the code that renders the page. Callbacks passed in are
 * turned into URLs or registered events at the moment of the call, through the locator or the
 * service instance of the request context. Toolbar state is spread over several fields that the
 * setters keep consistent, and getToolbarBuilder combines them into one of three toolbar builders,
 * or into none. The getURLFor and createWebComponent methods forward their arguments unchanged to
 * a locator built from the same request context.
 */
package com.valbenia.manager.userservice;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.uifacade.CfContentHolder;
import com.onwbp.adaptation.uifacade.CfContentHolderForUpdate;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.UserMessage;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarContextlessBuilder;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarRecordServiceTopBuilder;
import com.valbenia.manager.core.uicomponent.toolbar.CtbUIToolbarTableServiceTopBuilder;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.URLQuery;
import com.valbenia.ui.ModuleNotFoundException;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIButtonConfigurableLabel;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonSpec;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIButtonSpecNavigation;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.action.Action;
import com.valbenia.ui.action.JavaScriptAction;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.toolbar.Toolbar;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.ui.toolbar.internal.CtbBeanToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbar;
import com.valbenia.ui.toolbar.internal.CtbUIToolbarBuilder;
import com.valbenia.ui.toolbar.internal.ToolbarBridge;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceAjaxRequest;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEvent;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceEventOutcome;
import com.valbenia.userservice.UserServiceException;
import com.valbenia.userservice.UserServiceGetRequest;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServiceRawPane;
import com.valbenia.userservice.UserServiceResourceLocator;
import com.valbenia.userservice.UserServiceTabbedPane;
import com.valbenia.userservice.internal.ActionButtonSpec;
import com.valbenia.userservice.internal.SubmitButtonSpec;
import com.valbenia.workflow.WorkItemKey;
import com.valbenia.workflow.WorkflowView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
* Class to define and compute the final parameters to build the URL/UI page.
* <p>
* This class is the responsible of registering the java callbacks to the dynamic URLs.
* <p>
* It contains the final URLs that are used to build the final response.
*
*/
final class UserServiceDisplayConfiguratorImpl<S extends EntitySelection> implements UserServiceDisplayConfigurator{

	// contextual stuff to request.
	private final UserServiceRequestInternalContext<S> request;

	// final resolved service for the URLs.
	private final UserServiceResourceLocator locator;

	// final parameters
	private boolean isDetectionOfLostModificationDisabled;
	private boolean isAlwaysConfirmLeaveEnabled;
	private boolean isFileUploadEnabled;
	
	/**
	 * Holds either a UserServicePane or a UserServiceRawPane, which is why it is typed Object; it
	 * stays null until a setContent overload runs, and callers of getContent must tell the two
	 * types apart.
	 */
	private Object contentCallback;
	private boolean isHeaderDisplayed = true;
	private List<UIFormLabelSpec> breadcrumbs;
	private UIFormLabelSpec title;
	private String urlForContextualHelp;
	
	/**
	 * The toolbar comes from toolbarName, which is looked up in a schema, or from toolbar, which
	 * is given directly; each toolbar setter assigns one of the two and nulls the other.
	 */
	private String toolbarName;
	private Toolbar toolbar;
	/**
	 * With toolbarRecord set, toolbarTable is that record's container table; with only
	 * toolbarTable set, the toolbar is for a table; with both null, the toolbar has no data
	 * context.
	 */
	private AdaptationTable toolbarTable;
	private Adaptation toolbarRecord;
	private boolean isToolbarNavigationAlwaysDisplayed;
	private boolean isToolbarNavigationFirstLastButtonDisplayed = true;
	/**
	 * Each navigation URL stays null until its callback setter runs, and any non-null one makes
	 * getToolbarBuilder show the navigation buttons.
	 */
	private String urlForToolbarFirst;
	private String urlForToolbarLast;
	private String urlForToolbarPrevious;
	private String urlForToolbarNext;
	
	/**
	 * Prepended only by the table and contextless builders; the record builder never receives it.
	 */
	private CtbUIToolbar extraToolbarToAddAtTheBeginning;
	
	private boolean isBottomBarDisplayed = true;
	/**
	 * Each list stays null until its setter is called, and a later call replaces the list instead
	 * of appending to it.
	 */
	private List<UIButtonSpec> leftButtons;
	private List<UIButtonSpec> centerButtons;
	private List<UIButtonSpec> rightButtons;

	/**
	* @param aRequest the associated request context.
	*/
	UserServiceDisplayConfiguratorImpl(UserServiceRequestInternalContext<S> aRequest){
		request = aRequest;
		// The URL methods below delegate to this locator, which is created once per configurator
		// from the same request context.
		locator = new UserServiceWriterCommonImpl<S>(request);
	}
	
	@Override
	public void setDetectionOfLostModificationDisabled(boolean isDisabled) {
		isDetectionOfLostModificationDisabled = isDisabled;
	}
	boolean isDetectionOfLostModificationDisabled() {
		return isDetectionOfLostModificationDisabled;
	}

	@Override
	public void setAlwaysConfirmLeaveEnabled(boolean isEnabled) {
		isAlwaysConfirmLeaveEnabled = isEnabled;
	}
	boolean isAlwaysConfirmLeaveEnabled() {
		return isAlwaysConfirmLeaveEnabled;
	}
	
	public void setFileUploadEnabled(boolean isEnabled) {
		isFileUploadEnabled = isEnabled;
	}
	boolean isFileUploadEnabled() {
		return isFileUploadEnabled;
	}

	@Override
	public void setContent(UserServicePane aCallback) {
		// Must run before the assignment, because it reads the previous content from
		// contentCallback in order to clear that pane's root flag.
		updateTabbedPaneIsRootIfNeeded(aCallback);
		contentCallback = aCallback;
	}

	/**
	 * Demotes the old content pane first and then promotes the new one. Passing the pane that is
	 * already set therefore leaves it marked as root, because the second step sets the flag back
	 * to true.
	 */
	private void updateTabbedPaneIsRootIfNeeded(UserServicePane aCallback) {
		if (contentCallback instanceof UserServiceTabbedPaneImpl) {
			((UserServiceTabbedPaneImpl)contentCallback).setRootTabbedPane(false);
		}
		if (aCallback instanceof UserServiceTabbedPaneImpl) {
			((UserServiceTabbedPaneImpl)aCallback).setRootTabbedPane(true);
		}
	}

	public void setContent(UserServiceRawPane aCallback) {
		// Replaces the content directly, and no root flag of a tabbed pane is changed here.
		contentCallback = aCallback;
	}

	Object getContent() {
		return contentCallback;
	}

	public void setHeaderDisplayed(boolean isHeaderDisplayed) {
		this.isHeaderDisplayed = isHeaderDisplayed;
	}
	boolean isHeaderDisplayed() {
		return isHeaderDisplayed;
	}

	public void setBreadcrumbs(String... labels) {
		// Wraps each string in its own label spec inside a new list, so later writes to the
		// caller's array do not reach it; a call with no arguments yields an empty list, not null.
		ArrayList<UIFormLabelSpec> labelSpecs = new ArrayList<UIFormLabelSpec>();
		for (String label : labels) {
			labelSpecs.add(new UIFormLabelSpec(label));
		}
		breadcrumbs = labelSpecs;
	}
	@Override
	public void setBreadcrumbs(UIFormLabelSpec... labels) {
		// Arrays.asList returns a fixed-size list backed by the caller's array, so, unlike with
		// the String overload, writes to that array show through in getBreadcrumbs.
		breadcrumbs = Arrays.asList(labels);
	}
	List<UIFormLabelSpec> getBreadcrumbs() {
		return breadcrumbs;
	}

	public void setTitle(String aTitle) {
		// A null title clears any previous title instead of wrapping null in a label spec.
		if (aTitle == null) {
			title = null;
		} else {
			title = new UIFormLabelSpec(aTitle);
		}
	}
	@Override
	public void setTitle(UserMessage aTitle) {
		if (aTitle == null) {
			title = null;
		} else {
			title = new UIFormLabelSpec(aTitle);
		}
	}
	@Override
	public void setTitle(UIFormLabelSpec aTitle) {
		// Stored as given, so null also clears the title here.
		title = aTitle;
	}
	UIFormLabelSpec getTitle() {
		return title;
	}

	@Override
	public void setURLForContextualHelp(String aURL) {
		urlForContextualHelp = aURL;
	}
	String getURLForContextualHelp() {
		return urlForContextualHelp;
	}

	public void setCloseCallback(UserServiceEvent aCallback) {
		// The close callback is not kept in this class; it is registered on the service instance
		// at the time of the call.
		request.getUserServiceInstance().registerCloseEvent(aCallback);
	}
	
	public void setToolbar(String aToolbarName, ObjectKey anObjectKey, boolean isForTable) {
		// Resolves the object key to the content holder of a form object. A table toolbar accepts
		// a record that is still being created, because only its table is needed, while a record
		// toolbar requires a persisted record, because that record's adaptation becomes
		// toolbarRecord.
		checkToolbarName(aToolbarName);
		if (isForTable) {
			final CfContentHolder contentHolder =
				getRecordContentHolderForCreateOrUpdate(anObjectKey);
			setToolbarTable(contentHolder);
		} else {
			final CfContentHolderForUpdate contentHolder = getRecordContentHolderForUpdate(anObjectKey);
			setToolbarRecord(contentHolder);
		}
		// Nulling toolbar leaves the name as the only toolbar source.
		this.toolbar = null;
		this.toolbarName = aToolbarName;
	}
	
	public void setToolbar(Toolbar aToolbar, ObjectKey anObjectKey, boolean isForTable) {
		checkToolbar(aToolbar);
		if (isForTable) {
			final CfContentHolder contentHolder =
				getRecordContentHolderForCreateOrUpdate(anObjectKey);
			setToolbarTable(contentHolder);
		} else {
			final CfContentHolderForUpdate contentHolder = getRecordContentHolderForUpdate(anObjectKey);
			setToolbarRecord(contentHolder);
		}
		// The mirror of the name overload: the given toolbar becomes the source and any name is
		// dropped.
		this.toolbar = aToolbar;
		this.toolbarName = null;
	}
	
	@Override
	public void setToolbar(String aToolbarName, Adaptation aRecord) {
		checkToolbarName(aToolbarName);
		checkRecord(aRecord);
		this.toolbar = null;
		this.toolbarName = aToolbarName;
		// The table is derived from the record, so the name lookup in getToolbarBuilder can reach
		// the schema through toolbarTable.
		this.toolbarTable = aRecord.getContainerTable();
		this.toolbarRecord = aRecord;
	}

	@Override
	public void setToolbar(Toolbar aToolbar, Adaptation aRecord) {
		checkToolbar(aToolbar);
		checkRecord(aRecord);
		this.toolbar = aToolbar;
		this.toolbarName = null;
		this.toolbarTable = aRecord.getContainerTable();
		this.toolbarRecord = aRecord;
	}

	public void setToolbar(String aToolbarName, AdaptationTable aTable) {
		checkToolbarName(aToolbarName);
		checkTable(aTable);
		this.toolbar = null;
		this.toolbarName = aToolbarName;
		this.toolbarTable = aTable;
		// Clearing the record selects the table-view location and the table builder.
		this.toolbarRecord = null;
	}
	
	@Override
	public void setToolbar(Toolbar aToolbar, AdaptationTable aTable) {
		checkToolbar(aToolbar);
		checkTable(aTable);
		this.toolbar = aToolbar;
		this.toolbarName = null;
		this.toolbarTable = aTable;
		this.toolbarRecord = null;
	}
	
	@Override
	public void setToolbar(Toolbar aToolbar){
		checkToolbar(aToolbar);
		this.toolbar = aToolbar;
		this.toolbarName = null;
		// With both context fields null, getToolbarBuilder falls through to the contextless
		// builder.
		this.toolbarTable = null;
		this.toolbarRecord = null;	
	}
	
	@Override
	public void setToolbarNavigationAlwaysDisplayed(boolean isAlwaysDisplayed) {
		isToolbarNavigationAlwaysDisplayed = isAlwaysDisplayed;
	}
	boolean isToolbarNavigationAlwaysDisplayed() {
		return isToolbarNavigationAlwaysDisplayed;
	}

	/**
	 * Only the contextless builder reads this flag; the record and table builders do not receive
	 * it.
	 */
	protected void setToolbarNavigationFirstLastButtonDisplayed(boolean isDisplayed) {
		isToolbarNavigationFirstLastButtonDisplayed = isDisplayed;
	}
	protected boolean isToolbarNavigationFirstLastButtonDisplayed() {
		return isToolbarNavigationFirstLastButtonDisplayed;
	}

	@Override
	public void setToolbarFirstCallback(UserServiceEvent aCallback) {
		// The callback is converted to a URL right away, and calling the setter again replaces the
		// earlier URL; the same holds for the last, previous and next setters.
		urlForToolbarFirst = locator.getURLForAction(aCallback);
	}

	@Override
	public void setToolbarLastCallback(UserServiceEvent aCallback) {
		urlForToolbarLast = locator.getURLForAction(aCallback);
	}

	@Override
	public void setToolbarPreviousCallback(UserServiceEvent aCallback) {
		// In a record context only the previous and next URLs reach the builder, while first and
		// last are used by the table and contextless toolbars.
		urlForToolbarPrevious = locator.getURLForAction(aCallback);
	}

	@Override
	public void setToolbarNextCallback(UserServiceEvent aCallback) {
		urlForToolbarNext = locator.getURLForAction(aCallback);
	}

	/**
	 * Builds a JavaScript action that navigates to the callback URL, so the URL has to be escaped
	 * for a double-quoted JavaScript string literal.
	 */
	public Action newToolbarAction(UserServiceEvent aCallback) {
		String url = locator.getURLForAction(aCallback);
		// Backslashes must be doubled before quotes are escaped. For the URL a"b this order yields
		// a\"b, whereas the reverse order would yield a\\"b, where the doubled backslash lets the
		// quote close the string.
		url = url.replace("\\", "\\\\");
		url = url.replace("\"", "\\\"");
		return new JavaScriptAction("window.location.href=\""+url+"\"");
	}

	boolean isToolbarInCorner() {
		// True only when the toolbar targets a record, which is the same condition that selects
		// the record builder in getToolbarBuilder.
		return toolbarRecord != null;
	}

	CtbUIToolbarBuilder getToolbarBuilder() {
		// Navigation is forced by the flag or shown when any of the four URLs was set; for
		// example, a call to setToolbarNextCallback alone makes this true.
		boolean isNavigationButtonsDisplayed =
			isToolbarNavigationAlwaysDisplayed ||
			(urlForToolbarFirst != null) ||
			(urlForToolbarPrevious != null) ||
			(urlForToolbarNext != null) ||
			(urlForToolbarLast != null);
		CtbBeanToolbar beanToolbar;
		// A named toolbar is looked up in the schema of toolbarTable, which every name setter
		// fills. Otherwise the given Toolbar is converted through ToolbarBridge, otherwise an
		// empty bean only carries the navigation buttons, and otherwise null is returned.
		if (toolbarName != null) {
			// The location follows the context (table view without a record, record view with
			// one), so the same name can resolve to different toolbars.
			final ToolbarLocation toolbarLocation =
				(toolbarRecord == null) ? ToolbarLocation.TABLE_VIEW_TOP : ToolbarLocation.RECORD_VIEW_TOP;
			final TNode node = (TNode)toolbarTable.getTableNode();
			beanToolbar = getToolbar(node.getSchema(), toolbarName, toolbarLocation);
			if (beanToolbar == null) {
				throw new UserServiceException("Cannot find toolbar '" + toolbarName +
					"' for location '" + toolbarLocation.name() +
					"' in schema '" + node.getSchema().getCanonicalUniqueName() + "'");
			}
		} else
		if (toolbar != null) {
			beanToolbar = ToolbarBridge.getToolbar(toolbar);
		} else
		if (isNavigationButtonsDisplayed) {
			beanToolbar = new CtbBeanToolbar();
		} else {
			// Null means there is nothing to build: no toolbar was set and no navigation is shown.
			return null;
		}

		// The record check comes first, because toolbarTable is also non-null whenever
		// toolbarRecord is set.
		if (toolbarRecord != null) {
			return new CtbUIToolbarRecordServiceTopBuilder(
				beanToolbar,
				isNavigationButtonsDisplayed,
				urlForToolbarPrevious,
				urlForToolbarNext,
				toolbarRecord,
				ManagerContext.getManagerContext(request.getBuilder()).getSelectedFunctionalCategory(),
				request.getBuilder());
		}
		if (toolbarTable != null) {
			// The table builder gets all four navigation URLs and the extra leading toolbar, but
			// not the first/last flag.
			return new CtbUIToolbarTableServiceTopBuilder(
				extraToolbarToAddAtTheBeginning,
				beanToolbar,
				isNavigationButtonsDisplayed,
				urlForToolbarFirst,
				urlForToolbarPrevious,
				urlForToolbarNext,
				urlForToolbarLast,
				toolbarTable,
				ManagerContext.getManagerContext(request.getBuilder()).getSelectedFunctionalCategory(),
				request.getBuilder());
		}

		// With setToolbar(Toolbar) and no callbacks, navigation is false, so this is false
		// whatever the flag says; with a next callback and the flag left at its default of true,
		// both values are true.
		final boolean isNavigationFirstLastButtonsDisplayed =
			(isNavigationButtonsDisplayed && isToolbarNavigationFirstLastButtonDisplayed);

		// Reached only when neither a record nor a table is set, so the toolbarTable passed here
		// is null.
		return new CtbUIToolbarContextlessBuilder(
			extraToolbarToAddAtTheBeginning,
			beanToolbar,
			isNavigationButtonsDisplayed,
			isNavigationFirstLastButtonsDisplayed,
			urlForToolbarFirst,
			urlForToolbarPrevious,
			urlForToolbarNext,
			urlForToolbarLast,
			toolbarTable,
			ManagerContext.getManagerContext(request.getBuilder()).getSelectedFunctionalCategory(),
			request.getBuilder());
	}

	public void setBottomBarDisplayed(boolean isBottomBarDisplayed) {
		this.isBottomBarDisplayed = isBottomBarDisplayed;
	}
	@Override
	public void setDefaultButtons(final UserServiceEvent aSaveCallback) {
		// Wraps the save callback for the plain save button only.
		UserServiceEvent saveOnlyCallback = new UserServiceEvent() {
			@Override
			public UserServiceEventOutcome processEvent(UserServiceEventContext aContext) {
				// The outcome of the wrapped callback is dropped and null is returned, while the
				// save-and-close button below receives the original callback with its outcome
				// intact.
				aSaveCallback.processEvent(aContext);
				return null;
			}
		};
		UIButtonSpecSubmit saveButton = newSaveButton(saveOnlyCallback);
		// The save button is the default button, and the four buttons replace any earlier left
		// buttons in the order save, save-and-close, revert, close.
		saveButton.setDefaultButton(true);
		setLeftButtons(
				saveButton,
				newSaveCloseButton(aSaveCallback),
				newRevertButton(),
				newCloseButton());
	}
	boolean isBottomBarDisplayed() {
		return isBottomBarDisplayed;
	}

	@Override
	public void setLeftButtons(UIButtonSpec... buttons) {
		// Fixed-size list backed by the varargs array; the center and right setters work the same
		// way.
		leftButtons = Arrays.asList(buttons);
	}
	List<UIButtonSpec> getLeftButtons() {
		return leftButtons;
	}
	public void setCenterButtons(UIButtonSpec... buttons) {
		centerButtons = Arrays.asList(buttons);
	}
	List<UIButtonSpec> getCenterButtons() {
		return centerButtons;
	}
	@Override
	public void setRightButtons(UIButtonSpec... buttons) {
		rightButtons = Arrays.asList(buttons);
	}
	List<UIButtonSpec> getRightButtons() {
		return rightButtons;
	}
	@Override
	public UIButtonSpecNavigation newCloseButton() {
		return new UserServiceCloseActionButtonSpec(UIButtonConfigurableLabel.CLOSE);
	}
	public UIButtonSpecNavigation newCancelButton() {
		return new UserServiceCloseActionButtonSpec(UiMessages.get_UICommon_Button_Cancel());
	}
	@Override
	public UIButtonSpecSubmit newSaveButton(UserServiceEvent aCallback) {
		return newSubmitButton(
			UIButtonConfigurableLabel.SAVE_AND_STAY,
			aCallback);
	}
	@Override
	public UIButtonSpecSubmit newSaveCloseButton(UserServiceEvent aCallback) {
		// The callback is registered as an event when the button is created, so each call
		// registers it again, even for a button that is never placed in a bar.
		return new UserServiceSaveCloseSubmitButtonSpec(UIButtonConfigurableLabel.SAVE_AND_CLOSE,
				request.getUserServiceInstance().registerEvent(aCallback));
	}
	@Override
	public UIButtonSpecNavigation newRevertButton() {
		final UIButtonSpecLink button =
			new UIButtonSpecLink(
				UIButtonConfigurableLabel.REVERT,
				UIHttpConstants.EVENT_SERVICE_REVERT);
		// The revert link does not ask for confirmation before leaving a modified form.
		button.setAskBeforeLeavingModifiedForm(false);
		return button;
	}
	@Override
	public UIButtonSpecNavigation newBackButton(UserServiceEvent aCallback) {
		// An action button, not a submit button, carrying the registered event with a back icon on
		// the left.
		final ActionButtonSpec button =
			new ActionButtonSpec(
				UiMessages.get_UICommon_Button_Back(),
				request.getUserServiceInstance().registerEvent(aCallback));
		button.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_LEFT);
		button.setButtonIcon(UIButtonIcon.PREVIOUS_STEP);
		// Like revert, going back does not ask for confirmation before leaving a modified form.
		button.setAskBeforeLeavingModifiedForm(false);
		return button;
	}
	@Override
	public UIButtonSpecSubmit newNextButton(UserServiceEvent aCallback) {
		// Built as a submit button through newSubmitButton and then given a next-step icon to the
		// right of the text.
		final UIButtonSpecSubmit button =
			newSubmitButton(
				UiMessages.get_UICommon_Button_Next(),
				aCallback);
		button.setButtonLayout(UIButtonLayout.TEXT_AND_ICON_RIGHT);
		button.setButtonIcon(UIButtonIcon.NEXT_STEP);
		return button;
	}
	public UIButtonSpecSubmit newFinishButton(UserServiceEvent aCallback) {
		return newSubmitButton(
			UiMessages.get_UICommon_Button_Finish(),
			aCallback);
	}
	/**
	* @see UserServiceDisplayConfigurator#newActionButton(UserMessage, UserServiceEvent)
	*/
	public UIButtonSpecNavigation newActionButton(String aLabel, UserServiceEvent aCallback) {
		// A plain string becomes an info message, and the UserMessage overload does the rest.
		return newActionButton(UserMessage.createInfo(aLabel), aCallback);
	}
	@Override
	public UIButtonSpecNavigation newActionButton(UserMessage aLabel, UserServiceEvent aCallback) {
		// Registers the callback at creation time and binds the resulting event to an action
		// button.
		return new ActionButtonSpec(aLabel, request.getUserServiceInstance().registerEvent(aCallback));
	}
	/**
	* @see #newSubmitButton(UserMessage, UserServiceEvent)
	*/
	public UIButtonSpecSubmit newSubmitButton(String aLabel, UserServiceEvent aCallback) {
		return newSubmitButton(UserMessage.createInfo(aLabel), aCallback);
	}
	public UIButtonSpecSubmit newSubmitButton(UserMessage aLabel, UserServiceEvent aCallback) {
		// Same registration as newActionButton, but the event goes to a SubmitButtonSpec, which
		// the save, next and finish buttons are all built on.
		return new SubmitButtonSpec(aLabel, request.getUserServiceInstance().registerEvent(aCallback));
	}

	public UserServiceTabbedPane newTabbedPane() {
		// Creates a pane with a null id.
		return newTabbedPane(null);
	}
	public UserServiceTabbedPane newTabbedPane(String anId) {
		// The pane shares this request's service instance and builder, and
		// setContent(UserServicePane) marks it as root once it becomes the content.
		return new UserServiceTabbedPaneImpl(anId, request.getUserServiceInstance(), request.getBuilder());
	}

	/**
	* Returns the URL that triggers the given callback.
	*/
	@Override
	public String getURLForAction(UserServiceEvent aCallback) {
		// This and each following URL or web-component method only forwards its arguments to the
		// locator.
		return locator.getURLForAction(aCallback);
	}
	@Override
	public String getURLForAction(UserServiceEvent aCallback, URLQuery aQuery) {
		return locator.getURLForAction(aCallback, aQuery);
	}
	@Override
	public String getURLForAjaxRequest(UserServiceAjaxRequest aCallback) {
		return locator.getURLForAjaxRequest(aCallback);
	}
	@Override
	public String getURLForAjaxRequest(UserServiceAjaxRequest aCallback, URLQuery aQuery) {
		return locator.getURLForAjaxRequest(aCallback, aQuery);
	}
	@Override
	public UIHttpManagerComponent createWebComponentForRootSession() {
		return locator.createWebComponentForRootSession();
	}

	@Override
	public String getURLForGetRequest(UserServiceGetRequest aCallback) {
		return locator.getURLForGetRequest(aCallback);
	}
	@Override
	public String getURLForGetRequest(UserServiceGetRequest aCallback, URLQuery aQuery) {
		return locator.getURLForGetRequest(aCallback, aQuery);
	}

	@Override
	public String getURLForEndingService() {
		return locator.getURLForEndingService();
	}
	@Override
	public String getURLForServiceSelection(ServiceKey aServiceKey) {
		return locator.getURLForServiceSelection(aServiceKey);
	}
	@Override
	public String getURLForServiceSelection(ServiceKey aServiceKey, URLQuery aQuery) {
		return locator.getURLForServiceSelection(aServiceKey, aQuery);
	}
	@Override
	public UIHttpManagerComponent createWebComponentForSubSession() {
		return locator.createWebComponentForSubSession();
	}
	@Override
	public String getURLForServiceSelection(ServiceKey aServiceKey, AdaptationHome aDataSpaceOrSnapshot) {
		return locator.getURLForServiceSelection(aServiceKey, aDataSpaceOrSnapshot);
	}

	@Override
	public String getURLForServiceSelection(ServiceKey aServiceKey, AdaptationHome aDataSpaceOrSnapshot, URLQuery aQuery) {
		return locator.getURLForServiceSelection(aServiceKey, aDataSpaceOrSnapshot, aQuery);
	}
	@Override
	public String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrDataSet) {
		return locator.getURLForServiceSelection(aServiceKey, aRecordOrDataSet);
	}
	@Override
	public String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrDataSet, URLQuery aQuery) {
		return locator.getURLForServiceSelection(aServiceKey, aRecordOrDataSet, aQuery);
	}
	@Override
	public String getURLForSelection(Adaptation aDataSetOrRecord) {
		return locator.getURLForSelection(aDataSetOrRecord);
	}
	@Override
	public String getURLForServiceSelection(Adaptation aRecordOrInstance, SchemaNode aNode, ServiceKey aServiceKey) {
		return locator.getURLForServiceSelection(aRecordOrInstance, aNode, aServiceKey);
	}
	@Override
	public String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrInstance, SchemaNode aNode) {
		return locator.getURLForServiceSelection(aServiceKey, aRecordOrInstance, aNode);
	}
	@Override
	public String getURLForServiceSelection(ServiceKey aServiceKey, Adaptation aRecordOrInstance, SchemaNode aNode, URLQuery aQuery) {
		return locator.getURLForServiceSelection(aServiceKey, aRecordOrInstance, aNode, aQuery);
	}
	@Override
	public String getURLForViewSelection(Adaptation instance, String viewPublication) {
		return locator.getURLForViewSelection(instance, viewPublication);
	}
	@Override
	public String getURLForPerspectiveSelection(String aPerspectiveName) {
		return locator.getURLForPerspectiveSelection(aPerspectiveName);
	}
	@Override
	public String getURLForPerspectiveSelection(String aPerspectiveName, String aPerspectiveActionName) {
		return locator.getURLForPerspectiveSelection(aPerspectiveName, aPerspectiveActionName);
	}
	@Override
	public String getURLForResource(String aModuleName, String aResourcePath) {
		return locator.getURLForResource(aModuleName, aResourcePath);
	}
	@Override
	public String getURLForResource(String aModuleName, String aResourcePath, URLQuery aQuery) {
		return locator.getURLForResource(aModuleName, aResourcePath, aQuery);
	}
	@Override
	public String getURLForSelection(Adaptation aDataSetOrRecord, Path aPath) {
		return locator.getURLForSelection(aDataSetOrRecord, aPath);
	}
	@Override
	public String getURLForSelection(AdaptationHome aDataSpaceOrSnapshot) {
		return locator.getURLForSelection(aDataSpaceOrSnapshot);
	}
	@Override
	public String getURLForSelection(WorkItemKey aWorkItemKey) {
		return locator.getURLForSelection(aWorkItemKey);
	}
	@Override
	public String getURLForSelection(WorkItemKey aWorkItemKey, boolean shouldAllocateAndStart) {
		return locator.getURLForSelection(aWorkItemKey, shouldAllocateAndStart);
	}
	@Override
	public String getURLForSelection(WorkflowView aWorkflowView) {
		return locator.getURLForSelection(aWorkflowView);
	}
	@Override
	public String getURLForAjaxComponent(String ajaxComponentName) {
		return locator.getURLForAjaxComponent(ajaxComponentName);
	}
	@Override
	public String getURLForAjaxComponent(String ajaxComponentName, Map<String, String> parameters) {
		return locator.getURLForAjaxComponent(ajaxComponentName, parameters);
	}
	@Override
	public String getURLForResource(String aResourcePath) {
		return locator.getURLForResource(aResourcePath);
	}
	@Override
	public String getURLForResource(ResourceType aResourceType, String aResourceName) {
		return locator.getURLForResource(aResourceType, aResourceName);
	}
	@Override
	public String getURLForResource(ResourceType aResourceType, String aResourceName, Locale aLocale) {
		return locator.getURLForResource(aResourceType, aResourceName, aLocale);
	}
	@Override
	public String getURLForResource(String aModuleName, ResourceType aResourceType, String aResourceName, Locale aLocale) throws ModuleNotFoundException {
		return locator.getURLForResource(aModuleName, aResourceType, aResourceName, aLocale);
	}
	@Override
	public String getURLForResource(SchemaNode aSchemaNode, Object aValue) throws IllegalArgumentException {
		return locator.getURLForResource(aSchemaNode, aValue);
	}
	@Override
	public String getURLForRest(String aPath, URLQuery aURLQuery) throws IllegalArgumentException {
		return locator.getURLForRest(aPath, aURLQuery);
	}

	/**
	 * Looks up the form object's path by key and then its content holder by the node id derived
	 * from that path. It throws when the key has no path, when there is no holder, or when the
	 * holder is for a dataset (isInstance) rather than a record.
	 */
	private CfContentHolder getRecordContentHolderForCreateOrUpdate(ObjectKey anObjectKey) {
		final Path path = request.getUserServiceInstance().getObjectPath(anObjectKey);
		if (path == null) {
			throw new UserServiceException("Cannot find object '"+anObjectKey.getName()+"'");
		}
		final CfContentHolder contentHolder =
			request.getBuilder().getManagerContext().getContentHolderRegistry().getContentHolder(
				_PathServices.getCfNodeIdFor(path));
		if (contentHolder != null && !contentHolder.isInstance()) {
			return contentHolder;
		}
		throw new UserServiceException("Object '"+anObjectKey.getName()+"' is not on a record");
	}

	private CfContentHolderForUpdate getRecordContentHolderForUpdate(ObjectKey anObjectKey) {
		final CfContentHolder contentHolder =
			getRecordContentHolderForCreateOrUpdate(anObjectKey);
		// A record that is still being created is refused before the cast, because the record
		// toolbar needs a persisted record.
		if (contentHolder.isForCreate()) {
			throw new UserServiceException("Object '"+anObjectKey.getName()+"' cannot be a new record not yet persisted");
		}
		return (CfContentHolderForUpdate)contentHolder;
	}

	private void setToolbarTable(CfContentHolder aRecordContentHolder) {
		// A table toolbar clears any record left by an earlier setter, so the table builder is
		// chosen.
		this.toolbarRecord = null;
		this.toolbarTable = aRecordContentHolder.getAdaptationTable();
	}

	private void setToolbarRecord(CfContentHolderForUpdate aRecordContentHolder) {
		this.toolbarRecord = aRecordContentHolder.getAdaptation();
		// The table is always taken from the record, which keeps the rule that a set record
		// implies its container table.
		this.toolbarTable = toolbarRecord.getContainerTable();
	}

	/**
	 * Scans the toolbars registered for the location and returns the first one whose name matches
	 * by equals, so the match is case-sensitive; it never returns null, because no match throws.
	 */
	private static CtbBeanToolbar getToolbar(Schema aSchema, String aToolbarName,
		ToolbarLocation aToolbarLocation)
	{
		Iterator<CtbBeanToolbar> iterator = aSchema.getToolbarHolder().getToolbars(aToolbarLocation);
		while (iterator.hasNext()) {
			CtbBeanToolbar toolbar = iterator.next();
			// aToolbarName is non-empty here, because toolbarName is only ever assigned after
			// checkToolbarName.
			if (aToolbarName.equals(toolbar.getName())) {
				return toolbar;
			}
		}
		throw new UserServiceException("Cannot find toolbar '" + aToolbarName +
			"' for location '" + aToolbarLocation.name() +
			"'in schema '" + aSchema.getCanonicalUniqueName() + "'");
	}

	private static void checkTable(AdaptationTable aTable) {
		if (aTable == null) {
			throw new IllegalArgumentException("Table cannot be null");
		}
	}

	private static void checkRecord(Adaptation aRecord) {
		if (aRecord == null) {
			throw new IllegalArgumentException("Record cannot be null");
		}
		// Only a table occurrence counts as a record, and a dataset adaptation is refused because
		// the toolbar needs a container table.
		if (!aRecord.isTableOccurrence()) {
			throw new IllegalArgumentException("Adaptation must be a record not a dataset");
		}
	}

	private static void checkToolbar(Toolbar aToolbar) {
		if (aToolbar == null) {
			throw new IllegalArgumentException("Toolbar cannot be null");
		}
	}

	private static void checkToolbarName(String aToolbarName) {
		// Rejects both a null name and an empty one.
		if (StringUtils.isEmpty(aToolbarName)) {
			throw new IllegalArgumentException("Toolbar name cannot be null or empty");
		}
	}
	
	/**
	 * Internal method to configure an extra toolbar to add at the beginning of the toolbar
	 * @param extraToolbarToAddAtTheBeginning
	 */
	void setExtraToolbarToAddAtTheBeginning(
			CtbUIToolbar extraToolbarToAddAtTheBeginning) {
		// Read only by the table and contextless builders in getToolbarBuilder.
		this.extraToolbarToAddAtTheBeginning = extraToolbarToAddAtTheBeginning;
	}
	void addJSDependency(String jsURL) {
		// Passed straight to the page builder of the request, and nothing is stored in this class.
		request.getBuilder().addJavaScriptDependency(jsURL);
	}
}
