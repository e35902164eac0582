// Stand-in for the host's start: creates the module's Installer by name, calls its definitions and the schema extensions on the stand-in facades, and prints what the module handed to them.
package com.onwbp.boot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.onwbp.base.rule.RuleName;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.SchemaExtensionsHolder;
import com.onwbp.base.schema.definition.TypeTreeFacade;
import com.onwbp.base.service.BackEndServicesEnabled;
import com.onwbp.base.service.EmailFromPaneService;
import com.onwbp.base.service.ServiceName;
import com.onwbp.core.fsm.ActionTransition;
import com.onwbp.core.fsm.ConditionalTransition;
import com.onwbp.core.fsm.DynamicTransition;
import com.onwbp.core.fsm.FsmBuildFacade;
import com.onwbp.core.fsm.StatePath;
import com.onwbp.core.fsm.Transition;
import com.onwbp.core.fsm.ValidationGuardSequence;
import com.onwbp.core.process.FSMEnabledService;
import com.onwbp.core.process.PagesBottomBuildFacade;
import com.onwbp.core.process.PagesHeaderBuildFacade;
import com.onwbp.core.process.PanesBuildFacade;
import com.onwbp.core.process.UIConfigurationBuildFacade;
import com.onwbp.core.process.XSTypesInJava;
import com.onwbp.core.service.ServiceInstaller;
import com.onwbp.core.ui.PaneName;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaExtensionsForAdvancedIntegration;
import com.valbenia.userservice.declaration.ActivationContextOnAssociation;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.ActivationContextOnDataspace;
import com.valbenia.userservice.declaration.ActivationContextOnRecord;
import com.valbenia.userservice.declaration.ActivationContextOnTableView;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

/**
 * Runs the installer's definition methods against empty facades, then prints what each facade
 * recorded. It also gathers the class names that those definitions refer to and checks that each
 * one loads. The process exits with status 1 when a class fails to load or a step throws.
 */
public final class ModuleStart
{
	/**
	 * The installer is loaded and built by reflection outside any step. A missing class or a
	 * failing constructor therefore ends start() with an exception, not with a failed step.
	 */
	private static final String INSTALLER = "com.valbenia.manager.core.Installer";

	/**
	 * Each name is built with its no-argument constructor and cast inside a step. A missing class,
	 * a wrong type or a throwing defineExtensions is recorded as a failed step, and the remaining
	 * extensions still run.
	 */
	private static final String[] SCHEMA_EXTENSIONS = {
		"com.valbenia.manager.core.ManagerSchemaExtensions",
		"com.valbenia.manager.core.layout.LayoutSchemaExtensions",
		"com.valbenia.manager.core.permissions.record.RecordPermissionsSchemaExtensions",
		"com.valbenia.manager.core.script.function.ScriptFunctionSchemaExtensions" };

	// The module's built-in user services that no schema extension registers: the host's service registry declares them.
	private static final String[] REGISTRY_USER_SERVICES = {
		"com.valbenia.manager.core.uicomponent.table.GridEditorServiceDeclaration",
		"com.valbenia.manager.core.uicomponent.table.SncGridEditorServiceDeclaration",
		"com.valbenia.manager.workflowLauncher.launcherService.WorkflowLauncherDeclaration",
		"com.valbenia.manager.webcomponent.service.WcgServiceDeclarationOnDataset",
		"com.valbenia.manager.webcomponent.service.WcgServiceDeclarationOnDataspace",
		"com.valbenia.manager.core.uicomponent.myprofile.MyProfileServiceDeclaration",
		"com.valbenia.manager.core.searchtemplates.SearchTemplatesUserServiceDeclaration" };

	/**
	 * Holds rule classes named through RuleName. check loads these and also requires a declared
	 * no-argument constructor. The TreeSet sorts the names and drops duplicates.
	 */
	private final Set<String> ruleClasses = new TreeSet<>();
	/**
	 * Holds the classes of rule, action and response objects that already exist, so check only
	 * needs to load them.
	 */
	private final Set<String> instanceClasses = new TreeSet<>();
	/**
	 * Holds class names passed as String arguments to the schema calls that printCalls filters on.
	 */
	private final Set<String> schemaClasses = new TreeSet<>();
	/**
	 * Compares by identity, not equals, so two equal but distinct entries are tracked separately.
	 * Entries still missing after the walk from the top state are reported as unplaced.
	 */
	private final Set<Object> printed = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
	/**
	 * Set at the start of start() before any step runs. printVertex and the totals read it
	 * afterwards.
	 */
	private FsmBuildFacade fsm;
	/**
	 * Incremented only after a declaration has gone through every call in declare without
	 * throwing.
	 */
	private int userServices;
	/**
	 * Each entry holds the step name, the unwrapped cause and a trimmed stack trace. Any entry
	 * makes the process exit with status 1.
	 */
	private final List<String> failedSteps = new ArrayList<>();
	/**
	 * Keeps first-seen order, so targets without a declared state print in the order the
	 * transition walk met them.
	 */
	private final Set<StatePath> targets = new java.util.LinkedHashSet<>();

	public static void main(String[] args) throws Exception
	{
		new ModuleStart().start();
	}

	/**
	 * Every definition method runs first, each in its own step, and only then are the results
	 * printed. When a method throws partway, its facade is still printed with whatever it recorded
	 * before the throw.
	 */
	private void start() throws Exception
	{
		Object installer = Class.forName(INSTALLER).getDeclaredConstructor().newInstance();
		System.out.println("Installer: " + installer.getClass().getName());

		this.fsm = new FsmBuildFacade();
		// The cast sits inside the lambda. If the installer does not implement the interface, the
		// ClassCastException becomes a failed step instead of ending the run.
		step("defineFsm", () -> ((FSMEnabledService) installer).defineFsm(this.fsm));
		PanesBuildFacade panes = new PanesBuildFacade();
		step("definePanes", () -> ((ServiceInstaller) installer).definePanes(panes));
		com.onwbp.base.service.ServicesDefinitionFacade services = new com.onwbp.base.service.ServicesDefinitionFacade();
		step("defineServices", () -> ((BackEndServicesEnabled) installer).defineServices(services));
		// The type calls are recorded against a schema built on a fresh module. Only what this
		// call adds shows up in the type report.
		TypeTreeFacade types = new TypeTreeFacade(new Schema(new com.onwbp.base.repository.Module()));
		step("defineType_Domain", () -> ((XSTypesInJava) installer).defineType_Domain(types));
		List<Path> aspects = new ArrayList<>();
		step("initializeAspectsToDump", () -> ((ServiceInstaller) installer).initializeAspectsToDump(aspects));
		UIConfigurationBuildFacade uiConfiguration = new UIConfigurationBuildFacade();
		step("initializeUIConfiguration", () -> ((ServiceInstaller) installer).initializeUIConfiguration(uiConfiguration));
		PagesHeaderBuildFacade header = new PagesHeaderBuildFacade();
		// Called through getMethod, which only finds public methods. An exception thrown by the
		// method arrives wrapped in InvocationTargetException, and step unwraps it.
		step("definePagesHeader", () -> installer.getClass().getMethod("definePagesHeader", PagesHeaderBuildFacade.class).invoke(installer, header));
		PagesBottomBuildFacade bottom = new PagesBottomBuildFacade();
		step("definePagesBottom", () -> ((ServiceInstaller) installer).definePagesBottom(bottom));

		System.out.println();
		System.out.println("== States and events (" + this.fsm.getStates().size() + " states, " + this.fsm.getTransitions().size() + " events, "
			+ this.fsm.getUIHttpRequests().size() + " Ajax handlers)");
		// The walk from the top state adds each transition and Ajax entry it prints to printed.
		// The two loops below list whatever the walk never reached.
		printVertex(StatePath.Top, "");
		for (Object entry : this.fsm.getTransitions())
		{
			if (!this.printed.contains(entry))
			{
				System.out.println("  (at a position no state declares) " + entry);
			}
		}
		for (Object entry : this.fsm.getUIHttpRequests())
		{
			if (!this.printed.contains(entry))
			{
				System.out.println("  (at a position no state declares) ajax " + entry);
			}
		}

		// A state's full path is its parent path plus its own key. A constant transition whose
		// target is not among these paths is reported.
		Set<StatePath> declared = new java.util.HashSet<>();
		for (FsmBuildFacade.StateEntry state : this.fsm.getStates())
		{
			declared.add(state.getParent().addKey(state.getKey()));
		}
		for (StatePath target : this.targets)
		{
			if (!declared.contains(target))
			{
				System.out.println("  (target no state declares) " + target);
			}
		}

		System.out.println();
		System.out.println("== Panes (" + panes.getPanes().size() + ")");
		for (PaneName pane : panes.getPanes())
		{
			System.out.println("  " + pane.getFileName());
		}

		System.out.println();
		System.out.println("== Services (" + services.getServices().size() + ")");
		for (Map.Entry<ServiceName, EmailFromPaneService> service : services.getServices())
		{
			System.out.println("  " + service.getKey() + " = " + service.getValue());
		}

		System.out.println();
		// The type lines are buffered because the header must show the node count first, and that
		// count is only known once printCalls has run over every call.
		StringBuilder typeLines = new StringBuilder();
		int nodes = printCalls(types.getCalls(), "  ", typeLines);
		for (com.onwbp.base.schema.definition.TypeFacade typeFacade : types.getSchema().getTypeFacades())
		{
			// The owner is wrapped in a list so that format prints a Class owner by its class
			// name.
			typeLines.append("  type of ").append(format(java.util.Arrays.asList(typeFacade.getOwner()))).append('\n');
			nodes += printCalls(typeFacade.getCalls(), "    ", typeLines);
		}
		// Counts every recorded call, while nodes counts only the calls whose name starts with
		// "create". Three create calls and two set calls give 3 nodes and 5 definitions.
		int definitions = types.getCalls().size();
		for (com.onwbp.base.schema.definition.TypeFacade typeFacade : types.getSchema().getTypeFacades())
		{
			definitions += typeFacade.getCalls().size();
		}
		System.out.println("== Schema types (" + nodes + " nodes, " + definitions + " definitions, " + types.getSchema().getTypeFacades().size() + " types of context classes)");
		System.out.print(typeLines);
		System.out.println("  aspects to dump: " + aspects);

		System.out.println();
		System.out.println("== UI configuration (" + uiConfiguration.getComponents().size() + ")");
		for (Map.Entry<String, Object> component : uiConfiguration.getComponents())
		{
			// describe prints the class name in place of the default identity text, so the output
			// stays the same from run to run.
			System.out.println("  " + component.getKey() + " = " + describe(component.getValue()));
		}

		System.out.println();
		System.out.println("== Page header (" + header.getStyleSheetLinks().size() + " style sheets, " + header.getPanes().size() + " panes)");
		for (String link : header.getStyleSheetLinks())
		{
			System.out.println("  css " + link);
		}
		for (PaneName pane : header.getPanes())
		{
			System.out.println("  pane " + pane.getFileName());
		}
		System.out.println("== Page bottom (" + bottom.getJavaScriptLinks().size() + " scripts, " + bottom.getJavaScriptInclusions().size() + " inclusions)");
		for (String link : bottom.getJavaScriptLinks())
		{
			System.out.println("  js " + link);
		}
		for (String link : bottom.getJavaScriptInclusions())
		{
			System.out.println("  inclusion " + link);
		}

		System.out.println();
		System.out.println("== Schema extensions and user services");
		for (String name : SCHEMA_EXTENSIONS)
		{
			// A fresh holder per extension keeps each user-service count to that one extension.
			SchemaExtensionsHolder context = new SchemaExtensionsHolder();
			step(name, () -> ((SchemaExtensionsForAdvancedIntegration) Class.forName(name).getDeclaredConstructor().newInstance()).defineExtensions(context));
			System.out.println("  " + name + " (" + context.getRegisteredUserServices().size() + " user services)");
			for (UserServiceDeclaration declaration : context.getRegisteredUserServices())
			{
				// Each declaration runs in its own step, so one that throws does not skip the
				// declarations after it.
				step(declaration.getClass().getName(), () -> declare(declaration));
			}
		}
		System.out.println("  host's service registry (" + REGISTRY_USER_SERVICES.length + " user services)");
		for (String name : REGISTRY_USER_SERVICES)
		{
			// Each name is built with its no-argument constructor and must be a
			// UserServiceDeclaration. A failure to load, build or cast is recorded as a failed
			// step.
			step(name, () -> declare((UserServiceDeclaration) Class.forName(name).getDeclaredConstructor().newInstance()));
		}

		System.out.println();
		// Must run after printVertex and printCalls, which are the only places that fill the three
		// name sets. If it ran earlier, it would check nothing.
		List<String> failed = new ArrayList<>();
		failed.addAll(check(this.ruleClasses, true));
		failed.addAll(check(this.instanceClasses, false));
		failed.addAll(check(this.schemaClasses, false));
		System.out.println("== Classes named: " + this.ruleClasses.size() + " rule classes by name, " + this.instanceClasses.size() + " rule and handler instances, "
			+ this.schemaClasses.size() + " schema classes; "
			+ failed.size() + " failed to load");
		for (String failure : failed)
		{
			System.out.println("  FAILED " + failure);
		}
		for (String failure : this.failedSteps)
		{
			System.out.println("  FAILED step " + failure);
		}
		System.out.println("== Totals: " + this.fsm.getStates().size() + " states, " + this.fsm.getTransitions().size() + " events, "
			+ this.fsm.getUIHttpRequests().size() + " Ajax handlers, " + panes.getPanes().size() + " panes, " + services.getServices().size() + " services, "
			+ nodes + " schema nodes, " + uiConfiguration.getComponents().size() + " UI components, " + this.userServices + " user services; "
			+ this.failedSteps.size() + " steps failed");
		// A clean run returns normally. Any class that failed to load or any failed step ends the
		// JVM with status 1.
		if (!failed.isEmpty() || !this.failedSteps.isEmpty())
		{
			System.exit(1);
		}
	}

	/**
	 * Works like Runnable but may throw checked exceptions, as the reflective calls in the steps
	 * do.
	 */
	private interface Step
	{
		void run() throws Exception;
	}

	/**
	 * Catches Throwable, so errors such as NoClassDefFoundError become failed steps too. Execution
	 * always continues with the caller's next statement.
	 */
	private void step(String name, Step step)
	{
		try
		{
			step.run();
		}
		catch (Throwable e)
		{
			// Unwraps reflection and static-initializer wrappers down to the first cause that is
			// neither, or to the last one that has no cause. The report then names the real
			// exception.
			Throwable cause = e;
			while ((cause instanceof java.lang.reflect.InvocationTargetException || cause instanceof ExceptionInInitializerError) && cause.getCause() != null)
			{
				cause = cause.getCause();
			}
			StringBuilder where = new StringBuilder();
			for (StackTraceElement element : cause.getStackTrace())
			{
				// A frame is appended only while the text is under 400 characters. The last frame
				// appended can push it past 400, and the frames after it are dropped.
				if (where.length() < 400)
				{
					where.append("\n      at ").append(element);
				}
			}
			this.failedSteps.add(name + ": " + cause + where);
			System.out.println("  ! " + name + " stopped: " + cause);
		}
	}

	/**
	 * Works depth-first. At each state path it prints the transitions and Ajax handlers whose
	 * source is that path. It then recurses into each child state with the extended path and two
	 * more spaces of indent. Every call scans all three lists in full.
	 */
	private void printVertex(StatePath path, String indent)
	{
		for (FsmBuildFacade.TransitionEntry entry : this.fsm.getTransitions())
		{
			if (entry.getSource().equals(path))
			{
				this.printed.add(entry);
				// Rules found in the guard go into ruleClasses but are not printed. The printed
				// set holds only the simple names collected from the transition tree.
				Set<String> rules = new java.util.LinkedHashSet<>();
				if (entry.getGuard() instanceof ValidationGuardSequence)
				{
					for (RuleName rule : ((ValidationGuardSequence) entry.getGuard()).getRules())
					{
						this.ruleClasses.add(rule.getRuleClass().getName());
					}
				}
				collectRules(entry.getTransition(), rules);
				System.out.println(indent + "  event " + entry.getEvent() + " " + entry.getParameters() + " guard " + entry.getGuard() + " rules "
					+ rules + " -> " + entry.getTransition());
			}
		}
		for (FsmBuildFacade.UIHttpRequestEntry entry : this.fsm.getUIHttpRequests())
		{
			if (entry.getSource().equals(path))
			{
				this.printed.add(entry);
				// The action and the response may each be null. A null one adds no class name, and
				// a null response prints as "null".
				if (entry.getAction() != null)
				{
					this.instanceClasses.add(entry.getAction().getClass().getName());
				}
				if (entry.getResponse() != null)
				{
					this.instanceClasses.add(entry.getResponse().getClass().getName());
				}
				System.out.println(indent + "  ajax " + entry.getEvent() + " " + entry.getParameters()
					+ (entry.getAction() == null ? "" : " action " + entry.getAction().getClass().getName()) + " -> "
					+ (entry.getResponse() == null ? null : entry.getResponse().getClass().getName()));
			}
		}
		for (FsmBuildFacade.StateEntry state : this.fsm.getStates())
		{
			if (state.getParent().equals(path))
			{
				// A composite state shows no pane. A leaf state shows its pane's file name, or
				// null when it has none.
				System.out.println(indent + "  " + state.getKey() + (state.isComposite() ? " (composite)" : " [" + (state.getPane() == null ? null : state.getPane().getFileName()) + "]"));
				printVertex(path.addKey(state.getKey()), indent + "  ");
			}
		}
	}

	/**
	 * Returns the number of calls whose method name starts with "create". Every other call is
	 * indented four more spaces, so it appears under the node created before it.
	 */
	private int printCalls(List<Map.Entry<String, List<Object>>> calls, String indent, StringBuilder lines)
	{
		int nodes = 0;
		for (Map.Entry<String, List<Object>> call : calls)
		{
			String method = call.getKey();
			boolean node = method.startsWith("create");
			if (node)
			{
				nodes++;
			}
			lines.append(indent).append(node ? "" : "    ").append(method).append(' ').append(format(call.getValue())).append('\n');
			for (Object argument : call.getValue())
			{
				// Only String arguments of these methods are taken as class names. A Class
				// argument is printed but not collected.
				if (argument instanceof String && (method.equals("addTrigger") || method.startsWith("addFacetGeneric") || method.equals("setUIBean")
					|| method.equals("setWidgetFactory") || method.equals("setSchemaExtensionsClassName")))
				{
					this.schemaClasses.add((String) argument);
				}
			}
		}
		return nodes;
	}

	/**
	 * Walks the transition tree recursively. An action transition continues to its next
	 * transition, a conditional one to both branches, and a dynamic one to its fallback. A null
	 * branch matches no case and ends its path. A constant target is tested separately, so it is
	 * recorded whatever else the transition is.
	 */
	private void collectRules(Transition transition, Set<String> rules)
	{
		Object rule = null;
		List<Transition> next = new ArrayList<>();
		if (transition instanceof ActionTransition)
		{
			rule = ((ActionTransition) transition).getRule();
			next.add(((ActionTransition) transition).getNext());
		}
		else if (transition instanceof ConditionalTransition)
		{
			rule = ((ConditionalTransition) transition).getRule();
			next.add(((ConditionalTransition) transition).getIfTrue());
			next.add(((ConditionalTransition) transition).getIfFalse());
		}
		else if (transition instanceof DynamicTransition)
		{
			rule = ((DynamicTransition) transition).getRule();
			next.add(((DynamicTransition) transition).getOtherwise());
		}
		if (transition instanceof com.onwbp.core.fsm.ConstantTransition)
		{
			this.targets.add(((com.onwbp.core.fsm.ConstantTransition) transition).getTarget());
		}
		if (rule != null)
		{
			// A RuleName contributes its declared rule class, which goes to ruleClasses and is
			// later checked for a no-argument constructor. Any other rule object contributes its
			// own class, which goes to instanceClasses.
			Class<?> ruleClass = rule instanceof RuleName ? ((RuleName) rule).getRuleClass() : rule.getClass();
			(rule instanceof RuleName ? this.ruleClasses : this.instanceClasses).add(ruleClass.getName());
			rules.add(ruleClass.getSimpleName());
		}
		for (Transition each : next)
		{
			collectRules(each, rules);
		}
	}

	/**
	 * Only the first interface that matches, in this order, gets its activation context. Any throw
	 * from these calls reaches the caller's step before the counter is incremented.
	 */
	private void declare(UserServiceDeclaration declaration)
	{
		String kind;
		if (declaration instanceof UserServiceDeclaration.OnTableView)
		{
			((UserServiceDeclaration.OnTableView) declaration).defineActivation(new ActivationContextOnTableView());
			kind = "table view";
		}
		else if (declaration instanceof UserServiceDeclaration.OnRecord)
		{
			((UserServiceDeclaration.OnRecord) declaration).defineActivation(new ActivationContextOnRecord());
			kind = "record";
		}
		else if (declaration instanceof UserServiceDeclaration.OnDataset)
		{
			((UserServiceDeclaration.OnDataset) declaration).defineActivation(new ActivationContextOnDataset());
			kind = "dataset";
		}
		else if (declaration instanceof UserServiceDeclaration.OnDataspace)
		{
			((UserServiceDeclaration.OnDataspace) declaration).defineActivation(new ActivationContextOnDataspace());
			kind = "dataspace";
		}
		else if (declaration instanceof UserServiceDeclaration.OnAssociation)
		{
			((UserServiceDeclaration.OnAssociation) declaration).defineActivation(new ActivationContextOnAssociation());
			kind = "association";
		}
		else
		{
			kind = "unknown kind";
		}
		declaration.defineProperties(new UserServicePropertiesDefinitionContext());
		declaration.declareWebComponent(new WebComponentDeclarationContext());
		Object key = declaration.getServiceKey();
		Object service = declaration.createUserService();
		this.userServices++;
		// A ServiceKey prints through format(). Any other key prints through string concatenation.
		System.out.println("    user service on " + kind + " " + (key instanceof com.valbenia.service.ServiceKey ? ((com.valbenia.service.ServiceKey) key).format() : key)
			+ ": " + declaration.getClass().getName() + " -> " + (service == null ? null : service.getClass().getName()));
	}

	/**
	 * Loads with initialization on, so static initializers run here, and any throwable they cause
	 * counts as a failure. With createdByName set, a declared no-argument constructor of any
	 * visibility is also required. Each failure reads "name: exception".
	 */
	private static List<String> check(Set<String> classNames, boolean createdByName)
	{
		List<String> failed = new ArrayList<>();
		for (String name : classNames)
		{
			try
			{
				Class<?> loaded = Class.forName(name, true, ModuleStart.class.getClassLoader());
				if (createdByName)
				{
					loaded.getDeclaredConstructor();
				}
			}
			catch (Throwable e)
			{
				failed.add(name + ": " + e);
			}
		}
		return failed;
	}

	private static String describe(Object value)
	{
		if (value == null)
		{
			return "null";
		}
		String text = value.toString();
		// Only text that begins with the runtime class name followed by "@" is replaced, which is
		// the form of the default Object.toString.
		return text.startsWith(value.getClass().getName() + "@") ? value.getClass().getName() : text;
	}

	/**
	 * Joins the texts with single spaces and recurses into nested lists. A String class, a nested
	 * list of "a" and null, and the number 2 give "java.lang.String a null 2".
	 */
	private static String format(List<Object> arguments)
	{
		List<String> texts = new ArrayList<>();
		for (Object argument : arguments)
		{
			if (argument instanceof Class)
			{
				texts.add(((Class<?>) argument).getName());
			}
			else if (argument instanceof List)
			{
				texts.add(format(new ArrayList<>((List<?>) argument)));
			}
			else
			{
				texts.add(describe(argument));
			}
		}
		return String.join(" ", texts);
	}
}
