/*
 * Exercises several main-page pieces: the fullscreen Ajax handler, the workspace header
 * breadcrumb, the archive export and import transitions, the import wait page's script, and the
 * my-profile service declaration. Pages and handlers are driven through respond, which calls a
 * response method that is not public. It passes a ManagerContext and a PageBuilder stub that
 * serves canned request parameters, fixed links and a session timeout. Transition wiring is read
 * back through the StartDefinitions helpers. The fullscreen and wait-page tests reuse one context
 * across several calls, so state left by earlier calls shapes the later results.
 */
package com.valbenia.manager.core.uicomponent;

import static com.valbenia.manager.StartDefinitions.handler;
import static com.valbenia.manager.StartDefinitions.hasState;
import static com.valbenia.manager.StartDefinitions.rules;
import static com.valbenia.manager.StartDefinitions.targets;
import static com.valbenia.manager.StartDefinitions.transition;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.base.text.DisplayPolicyImpl;
import com.onwbp.core.fsm.EventName;
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainFsmStates;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.rules.actions._archiveExport_saveAdaptationSelection;
import com.valbenia.manager.core.rules.actions._setExportingArchive;
import com.valbenia.manager.core.rules.actions._setImportingArchive;
import com.valbenia.manager.core.selector._refreshSelection;
import com.valbenia.manager.core.uicomponent.archives.UIDataSpaceImportSubmitLocationWait;
import com.valbenia.manager.core.uicomponent.layout.UIAbstractComponentInWorkspace;
import com.valbenia.manager.core.uicomponent.layout.UIChangeFullscreenHandler;
import com.valbenia.manager.core.uicomponent.myprofile.MyProfileService;
import com.valbenia.manager.core.uicomponent.myprofile.MyProfileServiceDeclaration;
import com.valbenia.manager.core.uicomponent.wait.UIAbstractWaitPage;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/**
 * The main page's layout handler, the archive screens and their wait pages, and the my-profile service,
 * as the start joins them.
 */
class MainPageJobsTest
{
	/** A page writer answering request parameters and links, as the host's would for one request. */
	static final class PageBuilder extends UIBuilder
	{
		/**
		 * Request parameters keyed by parameter name. Tests fill this map before each response,
		 * and any name not put here reads as null, as an absent optional parameter would.
		 */
		final Map<String, String> parameters = new HashMap<>();

		PageBuilder()
		{
			// The builder is created with null. The request data the tests need comes only from
			// the overrides below.
			super(null);
		}

		@Override
		public String getOptionalRequestParameterValue(ParameterName aName)
		{
			return this.parameters.get(aName.getName());
		}

		@Override
		public String getRequestLink(EventName anEvent)
		{
			// Each link is "link:" followed by the event string. This lets the wait-page test look
			// for the exact link, for example "link:" plus archive_doImport's string.
			return "link:" + anEvent.getString();
		}

		@Override
		public int getMaxInactiveInterval()
		{
			// A fixed session timeout. The wait-page test expects a keep-alive interval of 300000
			// when this value is in place.
			return 600;
		}

		@Override
		public DisplayPolicyImpl getDisplayPolicy()
		{
			return new DisplayPolicyImpl();
		}
	}

	/**
	 * Looks the method up on declaring rather than on the page's own class, because the method may
	 * be declared on a superclass. The method must take a ManagerContext and a UIBuilder. The
	 * result is the HTML buffer followed by the JavaScript buffer, so one string covers both.
	 */
	static String respond(Object page, Class<?> declaring, String method, ManagerContext context, PageBuilder builder) throws Exception
	{
		Method response = declaring.getDeclaredMethod(method, ManagerContext.class, UIBuilder.class);
		// Required because the response methods are not public from this package; without it,
		// invoke throws IllegalAccessException.
		response.setAccessible(true);
		// An exception thrown by the method arrives wrapped in InvocationTargetException and fails
		// the test.
		response.invoke(page, context, builder);
		return builder.getBufferContent() + builder.getJSBufferContent();
	}

	@Test
	void fullscreenChangesOfTheMainPageKeepOnlyTheNewestRequest() throws Exception
	{
		assertEquals(UIChangeFullscreenHandler.class, handler(MainEventNames.ui_changeFullscreen));
		ManagerContext context = new ManagerContext();
		// Each pair is a request id and a fullscreen flag. The expected end state, fullscreen on
		// with id 5, is what the first pair sets. The later pairs are expected to leave it
		// unchanged: an older id, the same id, a non-numeric id, and id 6 with an upper-case
		// "TRUE".
		String[][] requests = { { "5", "true" }, { "3", "false" }, { "5", "false" }, { "x7", "false" }, { "6", "TRUE" } };
		for (String[] request : requests)
		{
			PageBuilder builder = new PageBuilder();
			builder.parameters.put(MainParameterNames.fullscreenSaveRequestId.getName(), request[0]);
			builder.parameters.put(MainParameterNames.fullscreenOn.getName(), request[1]);
			// Every request is answered "OK", whether applied or not, so only the session settings
			// show which requests took effect.
			assertEquals("OK", respond(new UIChangeFullscreenHandler(), UIChangeFullscreenHandler.class, "doAjaxResponse", context, builder));
		}
		assertTrue(context.getSessionSettings().isFullscreenOn());
		assertEquals(5, context.getSessionSettings().getMostRecentFullscreenChangeId());
	}

	@Test
	void workspaceHeaderWritesEveryBreadcrumbLabel() throws Exception
	{
		UIAbstractComponentInWorkspace page = new UIAbstractComponentInWorkspace()
		{
			@Override
			protected List<UIFormLabelSpec> getBreadcrumb(ManagerContext aContext, UIBuilder aBuilder)
			{
				// Four items, so the header is expected to hold exactly four breadcrumb item
				// classes.
				return List.of(new UIFormLabelSpec("a"), new UIFormLabelSpec("b"), new UIFormLabelSpec("c"), new UIFormLabelSpec("d"));
			}

			@Override
			protected UIFormLabelSpec getTitle(ManagerContext aContext, UIBuilder aBuilder, boolean userCanModifyCurrentNode)
			{
				// No title is given; the test checks only the breadcrumb.
				return null;
			}

			@Override
			protected void doResponseInWorkspaceContent(ManagerContext aContext, UIBuilder aBuilder)
			{
			}
		};
		String header = respond(page, UIAbstractComponentInWorkspace.class, "doResponseHeader", new ManagerContext(), new PageBuilder());
		// Splitting on the item class prefix yields one more piece than there are matches, hence
		// the minus one. The trailing space in the pattern matches items whose class list
		// continues after this name. The header is passed as the failure message.
		assertEquals(4, header.split("class=\"ebx_TitleBreadcrumbItem ").length - 1, header);
	}

	@Test
	void archiveExportAndImportOpenTheirLocationScreens() throws Exception
	{
		Transition export = transition(MainFsmStates.sp_sessionIn, MainEventNames.archive_prepareExport);
		// Only the first two rules are pinned, in order: the selection refresh, then the
		// exporting-archive flag. Any rules after them are not checked.
		assertEquals(List.of(_refreshSelection.class, _setExportingArchive.class), rules(export).subList(0, 2));
		assertTrue(targets(export).contains(MainFsmStates.sp_archive_export_selectLocation));
		Transition importing = transition(MainFsmStates.sp_sessionIn, MainEventNames.archive_prepareImport);
		assertEquals(List.of(_refreshSelection.class, _setImportingArchive.class), rules(importing).subList(0, 2));
		assertTrue(targets(importing).contains(MainFsmStates.sp_archive_import_selectLocation));
		// Confirms that the import final step exists as a state; the last assertion below expects
		// a transition to target it.
		assertTrue(hasState(MainFsmStates.sp_archive_import_finalStep));

		Transition submit = transition(MainFsmStates.sp_archive_export_selectLocation, MainEventNames.archive_export_submitLocation_wait);
		assertEquals(List.of(_refreshSelection.class, _archiveExport_saveAdaptationSelection.class), rules(submit).subList(0, 2));
		// The define-change-set screen's submit has exactly one target, the import final step.
		assertEquals(List.of(MainFsmStates.sp_archive_import_finalStep),
			targets(transition(MainFsmStates.sp_archive_import_defineChangeSet, MainEventNames.archive_import_submitFinalStep_wait)));
	}

	@Test
	void importWaitPageFiresTheChangeSetComputationOrTheImport() throws Exception
	{
		ManagerContext context = new ManagerContext();
		// The response method is looked up on UIAbstractWaitPage, where it is declared, not on the
		// subclass. With a fresh context the page is expected to post to archive_doImport.
		String page = respond(new UIDataSpaceImportSubmitLocationWait(), UIAbstractWaitPage.class, "doResponseInWorkspaceContent", context, new PageBuilder());
		assertTrue(page.contains("EBX_WAIT_REQUEST_TO_PROCESS = 'link:" + MainEventNames.archive_doImport.getString() + "';"), page);
		assertTrue(page.contains("EBX_Wait_KeepSessionAliveAjaxInterval = 300000;"), page);

		// The same context is now marked as including a change set. The wait page must then
		// request the change-set computation instead of the import.
		context.getDataSpaceContext().setImportIncludesChangeSet(true);
		page = respond(new UIDataSpaceImportSubmitLocationWait(), UIAbstractWaitPage.class, "doResponseInWorkspaceContent", context, new PageBuilder());
		assertTrue(page.contains("EBX_WAIT_REQUEST_TO_PROCESS = 'link:" + MainEventNames.archive_import_computeChangeSet.getString() + "';"), page);
	}

	@Test
	void myProfileIsAHiddenDataspaceServiceCreatingTheProfileService() throws Exception
	{
		// The start creates it by name among the user services the host's registry declares.
		Object declaration = Class.forName("com.valbenia.manager.core.uicomponent.myprofile.MyProfileServiceDeclaration").getDeclaredConstructor().newInstance();
		// Checked with instanceof before the cast, so a wrong type fails as an assertion rather
		// than as a ClassCastException.
		assertTrue(declaration instanceof UserServiceDeclaration.OnDataspace);
		MyProfileServiceDeclaration myProfile = (MyProfileServiceDeclaration) declaration;
		assertEquals(ServiceKey.MY_PROFILE, myProfile.getServiceKey());
		assertTrue(myProfile.createUserService() instanceof MyProfileService);
	}
}
