/*
 * Hosts a Blockly-based layout editor as a user-service pane and answers the Ajax requests the
 * editor makes. On the initial display setupObjectContext stores the selected table and registers
 * a bean with one string field for the layout XML. writePane then emits a hidden text box bound to
 * that field, the editor container, the script dependencies and an init call whose JSON config
 * holds three Ajax URLs routed back to getWorkspaceContent, getToolboxContent and validate.
 * Subclasses supply XML parsing, the expected type, validation variables, the workspace root, the
 * instance that holds persisted components and the map of component uses. The static visitor
 * behind getCustomComponentUses gathers which non-variable callees are called with which argument
 * names, so getCustomBlocks can flag unknown components and undeclared parameters.
 */
package com.valbenia.manager.core.layout;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import com.valbenia.i18n.LinkToDocumentationBridge;
import com.valbenia.i18n.LinksToDocumentationAdvanced;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.ProfileListContextBridge;
import com.valbenia.ui.UIExtensionWebComponent;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.layout.LayoutFeatures;
import com.valbenia.ui.layout.blockly.BlocklyWriter;
import com.valbenia.ui.layout.builtin.actionbar.ActionBarDefaultCall;
import com.valbenia.ui.layout.builtin.component.FormRowCall;
import com.valbenia.ui.layout.builtin.component.GridElementCall;
import com.valbenia.ui.layout.builtin.component.HtmlCall;
import com.valbenia.ui.layout.builtin.component.TabCall;
import com.valbenia.ui.layout.builtin.context.LocalizedCall;
import com.valbenia.ui.layout.builtin.function.ArithmeticBinaryOperatorCall;
import com.valbenia.ui.layout.builtin.function.ChooseCall;
import com.valbenia.ui.layout.builtin.function.ForEachCall;
import com.valbenia.ui.layout.builtin.function.GetCall;
import com.valbenia.ui.layout.builtin.function.ResourceURLCall;
import com.valbenia.ui.layout.builtin.function.WithCall;
import com.valbenia.ui.layout.builtin.spec.ToolbarDefaultCall;
import com.valbenia.ui.layout.definition.Argument;
import com.valbenia.ui.layout.definition.Expression;
import com.valbenia.ui.layout.definition.Expression.ArrayExpression;
import com.valbenia.ui.layout.definition.Expression.CallExpression;
import com.valbenia.ui.layout.definition.Expression.FunctionExpression;
import com.valbenia.ui.layout.definition.Expression.IdentifierExpression;
import com.valbenia.ui.layout.definition.Expression.LiteralExpression;
import com.valbenia.ui.layout.definition.Expression.ObjectExpression;
import com.valbenia.ui.layout.definition.LayoutDefinition;
import com.valbenia.ui.layout.definition.ParameterDeclaration;
import com.valbenia.ui.layout.definition.Property;
import com.valbenia.ui.layout.definition.PropertyDeclaration;
import com.valbenia.ui.layout.definition.Type.ArrayType;
import com.valbenia.ui.layout.definition.Type.BooleanType;
import com.valbenia.ui.layout.definition.Type.ComponentType;
import com.valbenia.ui.layout.definition.Type.NodeType;
import com.valbenia.ui.layout.definition.Type.NumberType;
import com.valbenia.ui.layout.definition.Type.ObjectType;
import com.valbenia.ui.layout.definition.Type.StringType;
import com.valbenia.ui.layout.persist.ComponentLoadSaveHelper;
import com.valbenia.ui.layout.validation.ExpressionType;
import com.valbenia.ui.layout.validation.ExpressionValidator;
import com.valbenia.ui.layout.visitor.ExpressionVisitor;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceAjaxContext;
import com.valbenia.userservice.UserServiceAjaxResponse;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServicePane;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupObjectContext;
import com.valbenia.userservice.UserServiceWriter;
import com.valbenia.userservice.internal.UserServiceContextBridge;
import com.valbenia.userservice.internal.UserServiceRequestInternal;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonObjectBuilder;

/**
 * Abstract so each concrete editor decides how its XML is parsed, validated and seeded; the final
 * writePane and isPaddingEnabled keep the same page shell for every subclass.
 */
public abstract class AbstractLayoutEditorService implements UserServicePane {

	/**
	 * Sent to the client unchanged as isTypeEditionEnabled, so with false the editor script is
	 * told that type editing is off.
	 */
	protected static final boolean IS_TYPE_EDITION_ENABLED = false;

	/**
	 * Key of the bean registered in setupObjectContext; writePane makes it the current object and
	 * validate reads the XML back through it.
	 */
	protected static final ObjectKey OBJECT_KEY_FORM = ObjectKey.forName("form");
	/**
	 * Single xs:string field inside the form bean that holds the whole layout as Blockly XML text.
	 */
	protected static final Path PATH_FORM_XML = Path.parse("xml");

	/**
	 * Assigned only during the initial display in setupObjectContext; writePane uses it for the
	 * read-only permission check, so it relies on that setup having run first.
	 */
	private AdaptationTable table;

	/**
	 * Registers the one-field bean the hidden text box edits and captures the table of the
	 * selected records for the permission check in writePane.
	 */
	public void setupObjectContext(
			UserServiceSetupObjectContext<RecordEntitySelection> aContext,
			UserServiceObjectContextBuilder aBuilder) {

		// Only the initial display sets the table and registers the bean; any later setup call
		// returns at once and leaves both as they were.
		if (!aContext.isInitialDisplay()) {
			return;
		}

		this.table = aContext.getEntitySelection().getTable();

		// Declares a single string element at path xml and registers the bean under key form,
		// which is what OBJECT_KEY_FORM and PATH_FORM_XML later address.
		BeanDefinition def = aBuilder.createBeanDefinition();
		def.createElement(PATH_FORM_XML, SchemaTypeName.XS_STRING);
		aBuilder.registerBean(OBJECT_KEY_FORM, def);
	}

	/**
	 * Final so subclasses can only add content through writePreviewSettings. The three scripts are
	 * added as Blockly core, its English messages, then the editor script, all before the init
	 * call that uses ebx_layoutEditor.
	 */
	@Override
	public final void writePane(UserServicePaneContext aPaneContext, UserServicePaneWriter aWriter) {

		aWriter.addJavaScriptDependency(
				aWriter.getURLForResource(
						ModuleName.MANAGER_NAME.getStringName(),
						"/www/common/jscripts/layoutEditor/blockly_compressed.js"));
		aWriter.addJavaScriptDependency(
				aWriter.getURLForResource(
						ModuleName.MANAGER_NAME.getStringName(),
						"/www/common/jscripts/layoutEditor/msg/en.js"));
		aWriter.addJavaScriptDependency(
				aWriter.getURLForResource(
						ModuleName.MANAGER_NAME.getStringName(),
						"/www/common/jscripts/layoutEditor/layoutEditor.js"));

		// Makes the form bean the current object, so the text box created for PATH_FORM_XML below
		// binds to the bean field.
		aWriter.setCurrentObject(OBJECT_KEY_FORM);

		// Sends the script both the plain path and the writer's prefixed form of it, which is the
		// name the text box gets in the page.
		registerPath(aWriter, PATH_FORM_XML);

		// The XML text box sits inside a hidden div, so its value stays part of the page while
		// only the editor container is visible.
		aWriter.add("<div").addSafeAttribute("style", "display: none;").add(">");
		UITextBox widget = aWriter.newTextBox(PATH_FORM_XML);
		// Each change of the stored XML triggers ebx_layoutEditor.validate in the browser, which
		// in turn can call the validate endpoint below.
		widget.setActionOnAfterValueChanged(JsFunctionCall.on("ebx_layoutEditor.validate"));
		aWriter.addWidget(widget);
		aWriter.add("</div>");

		// The id must match the containerDiv entry of the config built below; the absolute
		// position lets the resize listener size the workspace.
		aWriter.add("<div id=\"blocklyDiv\" style=\"position: absolute;\"></div>");

		// Subclass hook placed after the editor container and before the init script, so any
		// preview controls it writes are already in the page when init runs.
		writePreviewSettings(aPaneContext, aWriter);

		// Each method reference becomes an Ajax endpoint URL for this pane; the browser calls them
		// to load the workspace, to load the toolbox and to validate.
		String workspaceURL = aWriter.getURLForAjaxRequest(this::getWorkspaceContent);
		String toolboxURL = aWriter.getURLForAjaxRequest(this::getToolboxContent);
		String validateURL = aWriter.getURLForAjaxRequest(this::validate);

		JsonObjectBuilder configObjectBuilder = Json.createObjectBuilder();
		configObjectBuilder.add("containerDiv", "blocklyDiv");
		// Role list and locale list are computed per display from the directory and the session,
		// so they follow the current user's locale.
		configObjectBuilder.add("userRoles", getUserRoles(aPaneContext));
		configObjectBuilder.add("locales", getLocales(aPaneContext));
		configObjectBuilder.add("workspaceUrl", workspaceURL);
		configObjectBuilder.add("toolboxUrl", toolboxURL);
		configObjectBuilder.add("validateUrl", validateURL);
		configObjectBuilder.add("helpUrlBase", getHelpUrlBase(aPaneContext));
		// Custom blocks combine persisted components with the uses found in the edited layout; see
		// getCustomBlocks for how errors are flagged.
		configObjectBuilder.add("custom", getCustomBlocks(aPaneContext));
		configObjectBuilder.add("isTypeEditionEnabled", IS_TYPE_EDITION_ENABLED);
		// readonly follows the access permission on the table captured in setupObjectContext, so
		// the editor opens read-only for users who may not change it.
		configObjectBuilder.add("readonly", UIExtensionWebComponent.getAccessPermission(aWriter, table).isReadOnly());
		// The XML is read from the bean on every pane write; validateAfterInit is true only when
		// StringUtils reports it non-empty, so a layout that already has XML is checked once the
		// editor starts.
		String xml = (String) aPaneContext.getValueContext(OBJECT_KEY_FORM, PATH_FORM_XML).getValue();
		configObjectBuilder.add("validateAfterInit", StringUtils.isNotEmpty(xml));

		// Produces ebx_layoutEditor.init(<config JSON>); and then registers resizeBlockly as the
		// workspace resize listener.
		aWriter.addJS("ebx_layoutEditor.init(");
		aWriter.addJS(configObjectBuilder.build().toString());
		aWriter.addJS(");");
		aWriter.addJS_addResizeWorkspaceListener("resizeBlockly");
	}

	/**
	 * Casts the pane context to the internal request type to reach its UI builder, which the
	 * documentation link lookup needs; the cast holds only when the runtime passes that
	 * implementation.
	 */
	private static String getHelpUrlBase(UserServicePaneContext aPaneContext) {
		UIBuilder builder = ((UserServiceRequestInternal) aPaneContext).getUIBuilder();
		return LinkToDocumentationBridge.getURL(LinksToDocumentationAdvanced.MODELS.CUSTOM_FORMS, builder);
	}

	/**
	 * Subclass hook for any settings the editor preview needs; it writes straight into the pane
	 * between the editor container and the init script.
	 */
	protected abstract void writePreviewSettings(UserServicePaneContext aPaneContext, UserServicePaneWriter aWriter);

	/**
	 * Builds a JSON array of two-element arrays, one per profile the directory offers for defining
	 * views, in the order the directory returns them; the labels use the session locale.
	 */
	private JsonArray getUserRoles(UserServicePaneContext aPaneContext) {
		DirectoryHandler directoryHandler = DirectoryHandler.getInstance(aPaneContext.getRepository());

		Locale locale = aPaneContext.getSession().getLocale();

		JsonArrayBuilder urb = Json.createArrayBuilder();

		List<Profile> profiles = directoryHandler.getProfiles(ProfileListContextBridge.getForDefiningViews());
		for (Profile profile : profiles) {
			// Skip users and built-in profiles other than the administrator
			if (profile.isUserReference() || (profile.isBuiltIn() && !profile.isBuiltInAdministrator())) {
				continue;
			}
			urb.add(getRole(profile, directoryHandler, locale));
		}

		return urb.build();
	}

	/**
	 * Lists every configured locale as an object with key and label. Example: for an English
	 * session, French (France) gives key fr-FR and label French (France); a null locale list
	 * yields an empty array.
	 */
	private JsonArray getLocales(UserServicePaneContext aPaneContext) {
		List<Locale> locales = VM.getLocalization().getLocales();
		Locale userLocale = aPaneContext.getSession().getLocale();

		JsonArrayBuilder localesBuilder = Json.createArrayBuilder();
		if (locales != null) {
			for (Locale locale : locales) {
				JsonObjectBuilder localeBuilder = Json.createObjectBuilder();
				localeBuilder.add("key", locale.toLanguageTag());
				localeBuilder.add("label", locale.getDisplayName(userLocale));
				localesBuilder.add(localeBuilder);
			}
		}

		return localesBuilder.build();
	}

	/**
	 * Emits one entry per persisted component with its declared parameters first, then argument
	 * names used in calls but not declared, each flagged with error. Names matched to a component
	 * are removed from the working map, so whatever remains afterwards was called without any
	 * persisted component and is emitted with error on the entry and on each input.
	 */
	private JsonArray getCustomBlocks(UserServicePaneContext aPaneContext) {
		// Copied into a fresh HashMap because matched entries are removed below; the map returned
		// by the subclass is never changed here.
		Map<String, Set<String>> customComponentUses = new HashMap<>(getCustomComponentUses());
		JsonArrayBuilder cbb = Json.createArrayBuilder();

		List<LayoutDefinition> allComponents = ComponentLoadSaveHelper.streamComponents(getInstance(), aPaneContext.getSession()).collect(Collectors.toList());
		for (LayoutDefinition component : allComponents) {
			String name = component.getName();
			// remove both fetches the uses and marks the component as known. The set is copied
			// because parameters are removed from it below and the incoming set may be shared or
			// immutable, such as an empty set from a bare reference.
			Set<String> params = customComponentUses.remove(name);
			if (params == null) {
				params = new HashSet<>();
			} else {
				params = new HashSet<>(params);
			}

			JsonObjectBuilder componentObjectBuilder = Json.createObjectBuilder();
			componentObjectBuilder.add("name", name);
			JsonArrayBuilder inputObjectBuilder = Json.createArrayBuilder();
			// Example: a component card declaring title and body, called with title and footer,
			// yields inputs title, body, then footer with error.
			for (ParameterDeclaration param : component.getParameters()) {
				JsonObjectBuilder paramObjectBuilder = Json.createObjectBuilder();
				String paramName = param.getName();
				paramObjectBuilder.add("name", paramName);

				inputObjectBuilder.add(paramObjectBuilder.build());
				// Removing each declared name leaves only the names passed in calls that the
				// declaration lacks, which the next loop flags.
				params.remove(paramName);
			}
			// Parameters used in calls but not declared by the component
			for (String remainingParam : params) {
				JsonObjectBuilder paramObjectBuilder = Json.createObjectBuilder();
				paramObjectBuilder.add("name", remainingParam);
				paramObjectBuilder.add("error", true);
				inputObjectBuilder.add(paramObjectBuilder.build());
			}
			componentObjectBuilder.add("inputs", inputObjectBuilder);

			cbb.add(componentObjectBuilder);
		}
		// Unknown components
		for (Map.Entry<String, Set<String>> entry : customComponentUses.entrySet()) {
			String name = entry.getKey();
			Set<String> params = entry.getValue();

			JsonObjectBuilder componentObjectBuilder = Json.createObjectBuilder();
			componentObjectBuilder.add("name", name);
			// The error flag on the entry marks a name that is called in the layout but has no
			// persisted component; since no declaration exists, every argument name is flagged
			// too.
			componentObjectBuilder.add("error", true);

			JsonArrayBuilder inputObjectBuilder = Json.createArrayBuilder();
			for (String param : params) {
				JsonObjectBuilder paramObjectBuilder = Json.createObjectBuilder();
				paramObjectBuilder.add("name", param);
				paramObjectBuilder.add("error", true);
				inputObjectBuilder.add(paramObjectBuilder);
			}
			componentObjectBuilder.add("inputs", inputObjectBuilder);

			cbb.add(componentObjectBuilder);
		}

		return cbb.build();
	}

	/**
	 * Two-element array for the client: the label the directory shows for the profile in the given
	 * locale, then the profile's formatted form.
	 */
	private JsonArray getRole(Profile role, DirectoryHandler directoryHandler, Locale locale) {
		JsonArrayBuilder roleBuilder = Json.createArrayBuilder();
		roleBuilder.add(directoryHandler.displayProfile(role, locale));
		roleBuilder.add(role.format());
		return roleBuilder.build();
	}

	/**
	 * Default toolbox options; a subclass may return its own subclass from getToolboxSpec and
	 * override displayFormContext to add the Context category.
	 */
	protected static class ToolboxSpec {

		/**
		 * With false the Context category and its writeFormContextPaths call are skipped in
		 * getToolboxContent.
		 */
		public boolean displayFormContext() {
			return false;
		}
	}

	/**
	 * Ajax handler for workspaceUrl; the subclass writes the workspace root straight into this
	 * response.
	 */
	private void getWorkspaceContent(UserServiceAjaxContext aContext, UserServiceAjaxResponse aResponse) {
		UserServiceWriter writer = aResponse.getWriter();

		writeBlockRoot(aContext, writer);
	}

	/**
	 * Ajax handler for toolboxUrl. Builds the whole toolbox as one JDOM element named xml with id
	 * toolbox, then serializes it into the response. Categories are appended in the order written
	 * here, with separators between the built-in groups, the custom components and the template
	 * groups.
	 */
	private void getToolboxContent(UserServiceAjaxContext aContext, UserServiceAjaxResponse aResponse) {
		ToolboxSpec toolboxSpec = getToolboxSpec();

		// Each writeCategory call below hands its category element to the lambda, and every block
		// written with that element lands inside that category.
		BlocklyWriter writer = new BlocklyWriter(
				false,
				UserServiceContextBridge.getUIBuilder(aContext));
		Element root = new Element("xml");
		root.setAttribute("id", "toolbox");
		root.setAttribute("style", "display: none;");

		writer.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_Declaration(), spec -> {

			writer.writeLabel(spec, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Layout());
			// Bare layout declaration with every slot null; the Declaration templates category
			// further down writes the same call prefilled with the default toolbar and action bar.
			writer.writeCallLayout(spec, true, false, null, null, null, null, null, null);

			writer.writeLabel(spec, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Toolbar());
			writer.writeCallToolbarDefault(spec, true, false, null, null);
			writer.writeCallToolbarNamed(spec, true, false, null, null, null);

			writer.writeLabel(spec, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_ActionBar());
			writer.writeCallActionBarDefault(spec, true, false, null, null);
			writer.writeCallActionBarCustom(spec, true, false, null, null, null, null, null);

			writer.writeLabel(spec, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Button());
			// Every button block carries a literal false preset in the same argument slot, unlike
			// the bare blocks around it.
			writer.writeCallActionButtonSave(spec, true, true, null, new LiteralExpression("false"), null, null);
			writer.writeCallActionButtonClose(spec, true, true, null, new LiteralExpression("false"), null, null);
			writer.writeCallActionButtonSaveAndClose(spec, true, true, null, new LiteralExpression("false"), null, null);
			writer.writeCallActionButtonRevert(spec, true, true, null, new LiteralExpression("false"), null, null);
			writer.writeCallActionButtonPrevious(spec, true, true, null, new LiteralExpression("false"), null, null);
			writer.writeCallActionButtonNext(spec, true, true, null, new LiteralExpression("false"), null, null);
		});

		// Layout
		writer.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_Layout(), comp -> {

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Tab());
			// Structural blocks here start empty; the Layout templates category later writes the
			// same calls prefilled with items.
			writer.writeCallTabPane(comp, true, true, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallTab(comp, true, true, null, null, null, null, null, null);

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Grid());
			writer.writeCallGrid(comp, true, true, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallGridElement(comp, true, true, null, null, null, null, null, null, null, null, null);

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Flow());
			writer.writeCallFlow(comp, true, true, null, null, null, null, null);

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_ExpandCollapse());
			writer.writeCallExpandCollapse(comp, true, true, null, null, null, null, null);

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Form());
			writer.writeCallForm(comp, true, true, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallFormRow(comp, true, true, null, null, null, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallFormGroup(comp, true, true, null, null, null, null, null, null, null);
		});

		// Component
		writer.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_Component(), comp -> {

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Text());
			writer.writeCallContentTitle(comp, true, true, null, null, null, null);
			writer.writeCallParagraphTitle(comp, true, true, null, null, null, null);

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Widget());
			writer.writeCallLabel(comp, true, true, null, null, null);
			writer.writeCallWidget(comp, true, true, null, null, null, null);
			writer.writeBlockGroup(comp);
			// Most widget calls are written twice with only the second boolean changed, false
			// after true, so both variants of each widget are offered.
			writer.writeCallWidget(comp, true, false, null, null, null, null);
			writer.writeCallTextInput(comp, true, true, null, null, null, null, null, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallTextInput(comp, true, false, null, null, null, null, null, null, null, null, null);
			writer.writeCallDateTimeInput(comp, true, true, null, null, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallDateTimeInput(comp, true, false, null, null, null, null, null, null);
			writer.writeCallCheckBox(comp, true, true, null, null, null, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallCheckBox(comp, true, false, null, null, null, null, null, null, null);
			writer.writeCallCheckBoxGroup(comp, true, true, null, null, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallCheckBoxGroup(comp, true, false, null, null, null, null, null, null);
			writer.writeCallRadioButton(comp, true, true, null, null, null, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallRadioButton(comp, true, false, null, null, null, null, null, null, null);
			writer.writeCallRadioButtonGroup(comp, true, true, null, null, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallRadioButtonGroup(comp, true, false, null, null, null, null, null, null);
			writer.writeCallComboBox(comp, true, true, null, null, null, null, null, null, null, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallComboBox(comp, true, false, null, null, null, null, null, null, null, null, null, null, null);
			writer.writeCallNomenclatureItem(comp, true, true, null, null, null, null);
			writer.writeCallColorInput(comp, true, true, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallColorInput(comp, true, false, null, null, null, null);
			writer.writeCallPasswordInput(comp, true, true, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallPasswordInput(comp, true, false, null, null, null, null);

			if (LayoutFeatures.isHtmlTagEnabled()) {
				writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Html());
				// Written with tag div, and followed by an attributes block holding one attribute
				// named attribute as a starting point; both appear only when the HTML tag feature
				// is on.
				writer.writeCallHtml(comp, true, true, "div", null, null, null, null);
				writer.writeCallHtmlAttributes(comp, HtmlCall.getAttributesExpression(
						Collections.singletonList(HtmlCall.getAttributeExpression("attribute", null))));
			}
		});

		writer.writeSeparator(root);

		// Context
		if (toolboxSpec.displayFormContext()) {
			// The base ToolboxSpec returns false, so this category appears only when a subclass
			// enables it.
			writer.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_Context(), context -> {

				writer.writeLabel(context, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_Context());
				// Offers the @record variable, an input parameter named name and a role check
				// preset with the administrator profile's formatted name.
				writer.writeExpressionIdentifier(context, true, false, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "@record"), null);
				writer.writeCallInputParameter(context, true, false, new LiteralExpression("name"), null, null);
				writer.writeCallIsUserInRole(context, true, false, new LiteralExpression(Profile.ADMINISTRATOR.format()), null, null);
				writer.writeCallIsCreatingRecord(context, true, false, null, null);
				writer.writeCallIsDuplicatingRecord(context, true, false, null, null);
				if (LayoutFeatures.isDeviceEnabled()) {
					writer.writeCallGetDevice(context, true, false, null, null);
				}
				writer.writeLabel(context, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Node());
				// The subclass fills in blocks for the paths available in its form context, listed
				// under the node label just written.
				writeFormContextPaths(writer, context);
			});
		}

		// Operators
		writer.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_Operators(), operators -> {

			writer.writeLabel(operators, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Common());
			writer.writeCallIf(operators, true, false, null, null, null, null, null);
			writer.writeBlockGroup(operators);
			writer.writeCallIf(operators, true, true, null, null, null, null, null);
			writer.writeCallChoose(operators, true, false, null, null, null);
			writer.writeBlockGroup(operators);
			// Two choose-content blocks, one whose single item has kind KIND_WHEN and one with
			// KIND_OTHERWISE; the statement variants right after repeat the same pair.
			writer.writeCallChooseContent(operators, new ArrayExpression(Collections.singletonList(
					new ObjectExpression(Collections.singletonList(new Property(ChooseCall.ITEM_PROPERTY_KIND, new LiteralExpression(ChooseCall.KIND_WHEN)))))));
			writer.writeBlockGroup(operators);
			writer.writeCallChooseContent(operators, new ArrayExpression(Collections.singletonList(
					new ObjectExpression(Collections.singletonList(new Property(ChooseCall.ITEM_PROPERTY_KIND, new LiteralExpression(ChooseCall.KIND_OTHERWISE)))))));
			writer.writeCallChoose(operators, true, true, null, null, null);
			writer.writeBlockGroup(operators);
			writer.writeCallChooseStatementContent(operators, new ArrayExpression(Collections.singletonList(
					new ObjectExpression(Collections.singletonList(new Property(ChooseCall.ITEM_PROPERTY_KIND, new LiteralExpression(ChooseCall.KIND_WHEN)))))));
			writer.writeBlockGroup(operators);
			writer.writeCallChooseStatementContent(operators, new ArrayExpression(Collections.singletonList(
					new ObjectExpression(Collections.singletonList(new Property(ChooseCall.ITEM_PROPERTY_KIND, new LiteralExpression(ChooseCall.KIND_OTHERWISE)))))));
			// Localized blocks start from an object expression with null properties, in both the
			// false and true variants.
			writer.writeCallLocalized(operators, true, false, new ObjectExpression(null), null, null);
			writer.writeBlockGroup(operators);
			writer.writeCallLocalized(operators, true, true, new ObjectExpression(null), null, null);
			// Preset for a with-variables block: one entry of type var named name, with no value.
			ArrayExpression withVariables = new ArrayExpression(Collections.singletonList(
					new ObjectExpression(Arrays.asList(
							new Property(WithCall.PARAM_VARIABLE_TYPE, new LiteralExpression(WithCall.PARAM_VARIABLE_TYPE_VAR)),
							new Property(WithCall.PARAM_VARIABLE_NAME, new LiteralExpression("name")))
					)));
			writer.writeCallWith(operators, true, false, null, null, null, null);
			writer.writeBlockGroup(operators);
			writer.writeCallWith(operators, true, true, null, null, null, null);
			writer.writeBlockGroup(operators);
			writer.writeCallWithVariables(operators, withVariables);
			// A script-typed variable entry is offered only when the with-script feature is
			// enabled.
			if (LayoutFeatures.isWithScriptEnabled()) {
				writer.writeBlockGroup(operators);
				writer.writeCallWithVariables(operators, new ArrayExpression(Collections.singletonList(
						new ObjectExpression(Collections.singletonList(new Property(WithCall.PARAM_VARIABLE_TYPE, new LiteralExpression(WithCall.PARAM_VARIABLE_TYPE_SCRIPT)))))));
			}
			writer.writeLabel(operators, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Node());
			writer.writeCallGet(operators, true, false, null, null, null, null);
			writer.writeCallNode(operators, true, false, null, null, null, null, null, null, null);
			writer.writeCallNodeChildren(operators, true, false, null, null, null);

			writer.writeLabel(operators, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Boolean());
			writer.writeCallNot(operators, true, false, null, null, null);
			writer.writeCallAnd(operators, true, false, null, null, null, null);
			writer.writeCallEquals(operators, true, false, null, null, null, null);

			writer.writeLabel(operators, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Number());
			// Operator blocks start with + and < as their operator literal, so the user changes
			// the operator rather than adding it.
			writer.writeCallArithmeticBinaryOperator(operators, true, false, null, new LiteralExpression("+"), null, null, null);
			writer.writeCallArithmeticComparator(operators, true, false, null, new LiteralExpression("<"), null, null, null);

			writer.writeLabel(operators, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_String());
			writer.writeCallMessageFormat(operators, true, false, null, null, null, null);
			if (LayoutFeatures.isResourceBlockEnabled()) {
				// The resource URL block appears only with the resource block feature enabled and
				// starts with the JavaScript type preset.
				writer.writeCallResourceURL(operators, true, false, ResourceURLCall.PARAM_TYPE_JSCRIPT, null, null, null, null);
			}

			writer.writeLabel(operators, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Array());
			writer.writeCallConcat(operators, true, false, null, null, null);
			// Both forEach variants name their loop variable item.
			writer.writeCallForEach(operators, true, false, null, "item", null, null, null);
			writer.writeBlockGroup(operators);
			writer.writeCallForEach(operators, true, true, null, "item", null, null, null);

			writer.writeLabel(operators, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Function());
			writer.writeExpressionFunction(operators, true, false, new FunctionExpression(null, null), null);
			writer.writeBlockGroup(operators);
			// Parameter declaration block preset with one parameter named name and no default
			// value.
			writer.writeParameterDeclarations(operators, Collections.singletonList(new ParameterDeclaration("name", null, true, null)));
			writer.writeCallGeneric(operators, true, false, new CallExpression(null, null), null);
			writer.writeBlockGroup(operators);
			writer.writeCallGeneric(operators, true, true, new CallExpression(null, null), null);
			writer.writeBlockGroup(operators);
			// Argument block preset with one argument named name and no value.
			writer.writeCallArgument(operators, Collections.singletonList(new Argument("name", null)));
		});

		// Data
		writer.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_Data(), data -> {

			writer.writeLabel(data, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Common());
			// Data blocks: a literal value, and the variable identifier name in two variants.
			writer.writeExpressionLiteral(data, true, false, new LiteralExpression("value"), null);
			writer.writeExpressionIdentifier(data, true, false, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "name"), null);
			writer.writeBlockGroup(data);
			writer.writeExpressionIdentifier(data, true, true, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "name"), null);

			writer.writeLabel(data, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Boolean());
			writer.writeExpressionLiteral(data, true, false, new LiteralExpression("true"), null);
			writer.writeExpressionLiteral(data, true, false, new LiteralExpression("false"), null);

			writer.writeLabel(data, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Array());
			writer.writeExpressionArray(data, true, false, new ArrayExpression(null), null);
			writer.writeBlockGroup(data);
			// The single null item gives the array-items block one empty slot.
			writer.writeExpressionArrayItems(data, Collections.singletonList(null));

			writer.writeLabel(data, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Object());
			writer.writeExpressionObject(data, true, false, new ObjectExpression(null), null);
			writer.writeBlockGroup(data);
			writer.writeObjectProperties(data, Collections.singletonList(new Property("property", null)));
		});

		writer.writeSeparator(root);

		// Custom
		writer
				.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Custom(), custom -> {

					writer.writeLabel(custom, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Custom());

					// The component list is read again for this request's session, separately from
					// the list getCustomBlocks read when the pane was written; a component named
					// card yields a block of type custom_card.
					ComponentLoadSaveHelper.streamComponents(getInstance(), aContext.getSession()).forEach(component -> writer.writeBlock(custom, "custom_" + component.getName(), false,
							false, false, null, null));
				});

		writer.writeSeparator(root);

		// Declaration templates
		writer
				.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_DeclarationTemplates(), spec -> {
					writer.writeLabel(spec, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Layout());
					// Template that differs from the bare layout block only by having the default
					// toolbar and action bar filled in.
					writer.writeCallLayout(spec, true, false,
							ToolbarDefaultCall.getInstance(), null,
							ActionBarDefaultCall.getInstance(), null, null, null);
				});

		// Layout templates
		writer.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_LayoutTemplates(), comp -> {

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Tab());
			// Tab pane templates: one with three empty tabs, one whose tabs come from a forEach
			// over item, then single tabs bound to the variables node and content.
			writer.writeCallTabPane(comp, true, true,
					new ArrayExpression(Arrays.asList(
							TabCall.getInstance(null, null, null, null),
							TabCall.getInstance(null, null, null, null),
							TabCall.getInstance(null, null, null, null)
					)), null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallTabPane(comp, true, true,
					ForEachCall.getInstance(null, "item", TabCall.getInstance(null, null, null, null)), null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallTab(comp, true, true, null, null, null, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "node"), null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallTab(comp, true, true, new LiteralExpression("Title"), new LiteralExpression("Description"),
					new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "content"), null, null, null);

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Grid());
			// Grid template with 10 as its first argument and five elements; their first literals
			// run 1, 2, 2, 2, 3, their second 1, 1, 2, 3, 1, and the third is 3 for the outer two
			// and 1 for the middle three.
			writer.writeCallGrid(comp, true, true, new LiteralExpression("10"),
					new ArrayExpression(Arrays.asList(
							GridElementCall.getInstance(new LiteralExpression("1"), new LiteralExpression("1"), new LiteralExpression("3"), new LiteralExpression("1"), null, null, null),
							GridElementCall.getInstance(new LiteralExpression("2"), new LiteralExpression("1"), new LiteralExpression("1"), new LiteralExpression("1"), null, null, null),
							GridElementCall.getInstance(new LiteralExpression("2"), new LiteralExpression("2"), new LiteralExpression("1"), new LiteralExpression("1"), null, null, null),
							GridElementCall.getInstance(new LiteralExpression("2"), new LiteralExpression("3"), new LiteralExpression("1"), new LiteralExpression("1"), null, null, null),
							GridElementCall.getInstance(new LiteralExpression("3"), new LiteralExpression("1"), new LiteralExpression("3"), new LiteralExpression("1"), null, null, null)
					)), null, null);

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Flow());
			// Flow template with 10 in its second slot and three empty items, then a variant whose
			// items come from a forEach over item.
			writer.writeCallFlow(comp, true, true, null, new LiteralExpression("10"),
					new ArrayExpression(Arrays.asList(
							null, null, null
					)), null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallFlow(comp, true, true, null, new LiteralExpression("10"),
					ForEachCall.getInstance(null, "item", null), null, null);

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_ExpandCollapse());
			// Expand-collapse template with title Block, the literal false and one empty content
			// slot.
			writer.writeCallExpandCollapse(comp, true, true, new LiteralExpression("Block"), new LiteralExpression("false"),
					new ArrayExpression(Collections.singletonList(null)), null, null);

			writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Form());
			// Form templates: three empty rows, rows from a forEach over item, then rows and
			// groups bound to the variable node, with and without label and description.
			writer.writeCallForm(comp, true, true,
					new ArrayExpression(Arrays.asList(
							FormRowCall.getInstance(null, null, null, null, null),
							FormRowCall.getInstance(null, null, null, null, null),
							FormRowCall.getInstance(null, null, null, null, null)
					)), null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallForm(comp, true, true, ForEachCall.getInstance(null, "item", FormRowCall.getInstance(null, null, null, null, null)), null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallFormRow(comp, true, true, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "node"), null, null, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallFormRow(comp, true, true, null, null, new LiteralExpression("Label"), new LiteralExpression("Description"),
					new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "node"), null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallFormGroup(comp, true, true, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "node"), null, null, null, null, null, null);
			writer.writeBlockGroup(comp);
			writer.writeCallFormGroup(comp, true, true, null, new LiteralExpression("Label"), new LiteralExpression("Description"), new LiteralExpression("false"),
					new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "node"), null, null);
		});

		// Component templates
		writer
				.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_ComponentTemplates(), comp -> {

					writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Widget());
					// Nomenclature item template whose second argument is a localized call on an
					// empty object.
					writer
							.writeCallNomenclatureItem(comp, true, true, null, LocalizedCall.getInstance(new ObjectExpression(null)), null,
									null);

					if (LayoutFeatures.isHtmlTagEnabled()) {
						writer.writeLabel(comp, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Html());
						// HTML div template with id and class attributes left empty and two empty
						// children; written only when the HTML tag feature is on.
						writer.writeCallHtml(comp, true, true, "div",
								HtmlCall.getAttributesExpression(Arrays.asList(
										HtmlCall.getAttributeExpression("id", null),
										HtmlCall.getAttributeExpression("class", null)
								)),
								new ArrayExpression(Arrays.asList(
										null,
										null
								)), null, null);
					}
				});

		// Operators templates
		writer.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_OperatorsTemplates(), operators -> {

			writer.writeLabel(operators, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Common());
			// Choose template: when isPage1 gives page1, when isPage2 gives page2, otherwise
			// page3; the same array feeds both choose variants below.
			ArrayExpression chooseContent = new ArrayExpression(Arrays.asList(
					new ObjectExpression(Arrays.asList(
							new Property(ChooseCall.ITEM_PROPERTY_KIND, new LiteralExpression(ChooseCall.KIND_WHEN)),
							new Property(ChooseCall.ITEM_PROPERTY_TEST, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "isPage1")),
							new Property(ChooseCall.ITEM_PROPERTY_CONTENT, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "page1"))
					)),
					new ObjectExpression(Arrays.asList(
							new Property(ChooseCall.ITEM_PROPERTY_KIND, new LiteralExpression(ChooseCall.KIND_WHEN)),
							new Property(ChooseCall.ITEM_PROPERTY_TEST, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "isPage2")),
							new Property(ChooseCall.ITEM_PROPERTY_CONTENT, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "page2"))
					)),
					new ObjectExpression(Arrays.asList(
							new Property(ChooseCall.ITEM_PROPERTY_KIND, new LiteralExpression(ChooseCall.KIND_OTHERWISE)),
							new Property(ChooseCall.ITEM_PROPERTY_CONTENT, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "page3"))
					))));
			writer.writeCallChoose(operators, true, false, chooseContent, null, null);
			writer.writeBlockGroup(operators);
			writer.writeCallChoose(operators, true, true, chooseContent, null, null);
			// Two variables where var2 is var1 plus 1 through an imported arithmetic call, so var1
			// is 1 and var2 is 2; the first with block returns var2, the second returns the array
			// of var1 and var2.
			ArrayExpression withVariables = new ArrayExpression(Arrays.asList(
					new ObjectExpression(Arrays.asList(
							new Property(WithCall.PARAM_VARIABLE_TYPE, new LiteralExpression(WithCall.PARAM_VARIABLE_TYPE_VAR)),
							new Property(WithCall.PARAM_VARIABLE_NAME, new LiteralExpression("var1")),
							new Property(WithCall.PARAM_VARIABLE_VALUE, new LiteralExpression("1"))
					)),
					new ObjectExpression(Arrays.asList(
							new Property(WithCall.PARAM_VARIABLE_TYPE, new LiteralExpression(WithCall.PARAM_VARIABLE_TYPE_VAR)),
							new Property(WithCall.PARAM_VARIABLE_NAME, new LiteralExpression("var2")),
							new Property(WithCall.PARAM_VARIABLE_VALUE, new CallExpression(
									new IdentifierExpression(IdentifierExpression.Kind.IMPORT, ArithmeticBinaryOperatorCall.NAME),
									Arrays.asList(
											new Argument(ArithmeticBinaryOperatorCall.PARAM_OPERATOR.getName(), new LiteralExpression("+")),
											new Argument(ArithmeticBinaryOperatorCall.PARAM_LEFT.getName(), new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "var1")),
											new Argument(ArithmeticBinaryOperatorCall.PARAM_RIGHT.getName(), new LiteralExpression("1"))))
							)))));
			writer.writeCallWith(operators, true, false, withVariables,
					new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "var2"), null, null);
			writer.writeBlockGroup(operators);
			writer.writeCallWith(operators, true, true, withVariables,
					new ArrayExpression(Arrays.asList(new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "var1"),
							new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "var2"))), null, null);
			writer.writeBlockGroup(operators);
			// Single-variable template named name whose value is an empty array.
			writer.writeCallWithVariables(operators, new ArrayExpression(Collections.singletonList(new ObjectExpression(Arrays.asList(
					new Property(WithCall.PARAM_VARIABLE_TYPE, new LiteralExpression(WithCall.PARAM_VARIABLE_TYPE_VAR)),
					new Property(WithCall.PARAM_VARIABLE_NAME, new LiteralExpression("name")),
					new Property(WithCall.PARAM_VARIABLE_VALUE, new ArrayExpression(Collections.emptyList()))
			)))));
			if (LayoutFeatures.isWithScriptEnabled()) {
				writer.writeBlockGroup(operators);
				writer.writeCallWithVariables(operators, new ArrayExpression(Collections.singletonList(
						new ObjectExpression(Collections.singletonList(new Property(WithCall.PARAM_VARIABLE_TYPE, new LiteralExpression(WithCall.PARAM_VARIABLE_TYPE_SCRIPT)))))));
			}
			writer.writeLabel(operators, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_String());
			// Message format template with placeholders {0} and {1} bound, in that order, to the
			// paths item/firstName and item/lastName.
			writer.writeCallMessageFormat(operators, true, false, new LiteralExpression("Hello {0} {1}!"),
					new ArrayExpression(Arrays.asList(
							new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "item/firstName"),
							new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "item/lastName"))), null, null);

			writer.writeLabel(operators, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Array());
			// Concat template joining the variable otherArray with the arrays 1, 2 and 3, 4.
			writer.writeCallConcat(operators, true, false,
					new ArrayExpression(Arrays.asList(
							new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "otherArray"),
							new ArrayExpression(Arrays.asList(new LiteralExpression("1"), new LiteralExpression("2"))),
							new ArrayExpression(Arrays.asList(new LiteralExpression("3"), new LiteralExpression("4"))))), null, null);
			// forEach template over the variable people that maps each item to a get call reading
			// its firstName path.
			writer.writeCallForEach(operators, true, false, new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "people"), "item",
					new CallExpression(
							new IdentifierExpression(IdentifierExpression.Kind.IMPORT, GetCall.NAME),
							Arrays.asList(
									new Argument(GetCall.PARAM_OBJECT.getName(), new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "item")),
									new Argument(GetCall.PARAM_PATH.getName(), new LiteralExpression("firstName"))
							)), null, null);

			writer.writeLabel(operators, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Function());
			// Function template with parameters left and right whose body is an imported + call on
			// them; the generic call blocks below call it as mySum with left 1 and right
			// otherValue.
			writer.writeExpressionFunction(operators, true, false,
					new FunctionExpression(
							Arrays.asList(new ParameterDeclaration("left", null, true, null), new ParameterDeclaration("right", null, true, null)),
							new CallExpression(
									new IdentifierExpression(IdentifierExpression.Kind.IMPORT, ArithmeticBinaryOperatorCall.NAME),
									Arrays.asList(
											new Argument(ArithmeticBinaryOperatorCall.PARAM_OPERATOR.getName(), new LiteralExpression("+")),
											new Argument(ArithmeticBinaryOperatorCall.PARAM_LEFT.getName(), new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "left")),
											new Argument(ArithmeticBinaryOperatorCall.PARAM_RIGHT.getName(), new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "right")))
							)), null);
			List<Argument> arguments = Arrays.asList(new Argument("left", new LiteralExpression("1")), new Argument("right", new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "otherValue")));
			// mySum is a variable identifier, so isCustomComponent would not count a call like
			// this as a custom component use.
			writer.writeCallGeneric(operators, true, false, new CallExpression(new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "mySum"),
					arguments), null);
			writer.writeBlockGroup(operators);
			writer.writeCallGeneric(operators, true, true, new CallExpression(new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "mySum"),
					arguments), null);

			writer.writeBlockGroup(operators);
			writer.writeCallArgument(operators, Collections.singletonList(new Argument("name", new ArrayExpression(Collections.emptyList()))));
		});

		// Data templates
		writer.writeCategory(root, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Category_DataTemplates(), data -> {

			writer.writeLabel(data, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Array());
			writer
					.writeExpressionArray(data, true, false, new ArrayExpression(Arrays.asList(new LiteralExpression("1"), new LiteralExpression("2"), new LiteralExpression("3"))), null);

			writer.writeLabel(data, UiMessages.get_CustomLayout_LayoutEditorService_Toolbox_Component_Object());
			writer.writeExpressionObject(data, true, false,
					new ObjectExpression(Arrays.asList(
							new Property("firstName", new LiteralExpression("John")),
							new Property("lastName", new LiteralExpression("Doe")),
							new Property("age", new LiteralExpression("21")),
							new Property("children", new ArrayExpression(Arrays.asList(new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "child1"),
									new IdentifierExpression(IdentifierExpression.Kind.VARIABLE, "child2")))))),
					null);
			writer.writeBlockGroup(data);
			// Property block preset with one property named property whose value is an empty
			// array.
			writer.writeObjectProperties(data, Collections.singletonList(new Property("property", new ArrayExpression(Collections.emptyList()))));
		});

		// Serialized through writeElement in raw format, with no indentation added.
		writeElement(aResponse.getWriter(), root);
	}

	/**
	 * Ajax handler for validateUrl. Reads the current XML from the bean, lets the subclass parse
	 * it, and validates the tree against getExpectedType with a context holding subclass variables
	 * and the component types persisted under getInstance(). Answers a JSON array of objects with
	 * path, severity and message, texts formatted in the session locale; an empty array means no
	 * messages.
	 */
	private void validate(UserServiceAjaxContext aContext, UserServiceAjaxResponse aResponse) {
		try {
			String xml = (String) aContext.getValueContext(OBJECT_KEY_FORM, PATH_FORM_XML).getValue();
			Expression layoutDefinition = parseXml(xml);

			ExpressionValidator validator = new ExpressionValidator();
			ExpressionValidator.Context context = new ExpressionValidator.Context();
			// The context is filled with variables and persisted component types before validate
			// is called, since the validator reads both while checking.
			setValidationContextVariables(context);
			context.loadPersistedComponentTypes(getInstance());
			ExpressionValidator.Result validationResult = validator.validate(layoutDefinition, context, getExpectedType());

			JsonArrayBuilder jsonResultBuilder = Json.createArrayBuilder();
			for (ExpressionValidator.Message message : validationResult.getMessages()) {
				JsonObjectBuilder jsonMessageBuilder = Json.createObjectBuilder();
				jsonMessageBuilder.add("path", message.getPath().format());
				jsonMessageBuilder.add("severity", message.getSeverity().toParsableString());
				jsonMessageBuilder.add("message", message.getMessage().formatMessage(aContext.getSession().getLocale()));
				jsonResultBuilder.add(jsonMessageBuilder);
			}
			aResponse.getWriter().add(jsonResultBuilder.build().toString());

		} catch (JDOMException | IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the editor XML into the expression tree; its JDOMException or IOException ends in the
	 * catch of validate.
	 */
	protected abstract Expression parseXml(String xml) throws JDOMException, IOException;

	/**
	 * Type that the whole layout expression is checked against.
	 */
	protected abstract ExpressionType getExpectedType();

	/**
	 * Adds to the context the variables the layout may reference, before the persisted component
	 * types are loaded.
	 */
	protected abstract void setValidationContextVariables(ExpressionValidator.Context context);

	/**
	 * Writes blocks for the form context's paths into the given category element; reached only
	 * when displayFormContext returns true.
	 */
	protected abstract void writeFormContextPaths(BlocklyWriter writer, Element component);

	/**
	 * Serializes the element with JDOM's raw format into a byte buffer and appends the text to the
	 * writer, decoding the bytes as UTF-8, the default encoding of that format; an IOException
	 * leaves the writer without output.
	 */
	protected static void writeElement(UserServiceWriter writer, Element element) {
		XMLOutputter outputter = new XMLOutputter(Format.getRawFormat());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (OutputStream out = new BufferedOutputStream(bytes)) {
			outputter.output(element, out);
			writer.add(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
		} catch (IOException e) {
		}
	}

	/**
	 * Called on every toolbox request; its displayFormContext decides whether the Context category
	 * is written.
	 */
	protected abstract ToolboxSpec getToolboxSpec();

	/**
	 * Writes the initial workspace content answered to workspaceUrl.
	 */
	protected abstract void writeBlockRoot(UserServiceAjaxContext aContext, UserServiceWriter writer);

	/**
	 * Passed to ComponentLoadSaveHelper and to the validator context as the holder of the
	 * persisted components.
	 */
	protected abstract Adaptation getInstance();

	@Override
	public final boolean isPaddingEnabled() {
		return false;
	}

	/**
	 * Component name to the argument names used in calls to it within the edited layout;
	 * getCustomBlocks copies it before changing it.
	 */
	protected abstract Map<String, Set<String>> getCustomComponentUses();

	/**
	 * Walks an expression tree and returns, for each callee that isCustomComponent accepts, the
	 * union of argument names passed to it. Example: an array holding a call to card with title
	 * and body next to a bare reference to card yields card mapped to title and body. A null
	 * expression, including a null default or argument value, yields an empty map.
	 */
	protected static Map<String, Set<String>> getCustomComponentUses(Expression expression) {
		if (expression == null) {
			return Collections.emptyMap();
		}
		return expression.accept(new ExpressionVisitor<Void, Map<String, Set<String>>>() {
			@Override
			public Map<String, Set<String>> visit(ArrayExpression expression, Void param) {
				return getCustomComponentUses(expression.getItems());
			}

			@Override
			public Map<String, Set<String>> visit(CallExpression expression, Void param) {
				Expression callee = expression.getCallee();
				if (callee instanceof IdentifierExpression) {
					IdentifierExpression calleeIdentifier = (IdentifierExpression) callee;
					// Only an identifier callee can name a custom component; any other callee
					// falls through to the generic walk below.
					if (isCustomComponent(calleeIdentifier)) {
						List<Expression> paramExpressions = new ArrayList<>();

						Set<String> thisCallParameters = new HashSet<>();
						Map<String, Set<String>> thisCallUses = new HashMap<>();
						thisCallUses.put(calleeIdentifier.getName(), thisCallParameters);

						for (Argument argument : expression.getArguments()) {
							thisCallParameters.add(argument.getName());
							paramExpressions.add(argument.getValue());
						}

						// The call's own entry is merged with the uses found in its argument
						// values, so nested custom calls in arguments are counted; the callee
						// identifier itself is not walked again.
						return mergeCustomComponentUses(Arrays.asList(
								thisCallUses,
								getCustomComponentUses(paramExpressions)));
					}
				}

				// For other callees the callee and every argument value are walked alike, so a
				// callee that is itself a call, or a variable call with custom calls in its
				// arguments, still contributes.
				List<Expression> expressions = new ArrayList<>();
				expressions.add(callee);
				for (Argument argument : expression.getArguments()) {
					expressions.add(argument.getValue());
				}

				return getCustomComponentUses(expressions);
			}

			@Override
			public Map<String, Set<String>> visit(FunctionExpression expression, Void param) {
				List<Expression> expressions = new ArrayList<>();
				expressions.add(expression.getBody());
				// Parameter default values may hold calls too; a null default passes through the
				// null check at the top of getCustomComponentUses.
				for (ParameterDeclaration parameter : expression.getParameters()) {
					expressions.add(parameter.getDefaultValue());
				}

				return getCustomComponentUses(expressions);
			}

			@Override
			public Map<String, Set<String>> visit(IdentifierExpression expression, Void param) {
				// A bare reference outside a call records the name with an empty set, so
				// getCustomBlocks still lists or flags that component even when it is never
				// called.
				if (!isCustomComponent(expression)) {
					return Collections.emptyMap();
				}
				Map<String, Set<String>> result = new HashMap<>();
				result.put(expression.getName(), Collections.emptySet());
				return result;
			}

			@Override
			public Map<String, Set<String>> visit(ObjectExpression expression, Void param) {
				List<Property> properties = expression.getProperties();
				// Only property values are walked; property names are plain strings and cannot
				// hold calls.
				List<Map<String, Set<String>>> results = new ArrayList<Map<String, Set<String>>>(properties.size());
				for (Property property : properties) {
					results.add(getCustomComponentUses(property.getValue()));
				}
				return mergeCustomComponentUses(results);
			}

			@Override
			public Map<String, Set<String>> visit(LiteralExpression expression, Void param) {
				return Collections.emptyMap();
			}

		}, null);
	}

	/**
	 * Walks each expression and merges the results; an empty collection gives an empty map.
	 */
	private static Map<String, Set<String>> getCustomComponentUses(Collection<Expression> expressions) {
		List<Map<String, Set<String>>> results = new ArrayList<Map<String, Set<String>>>(expressions.size());
		for (Expression expression : expressions) {
			results.add(getCustomComponentUses(expression));
		}
		return mergeCustomComponentUses(results);
	}

	/**
	 * Unions the sets of equal keys into a new HashSet rather than adding to an existing one, so
	 * sets from the inputs, such as an immutable empty set, are never modified. Example: card to
	 * title, then card to body plus tab to an empty set, merge into card to title and body, and
	 * tab to an empty set.
	 */
	private static Map<String, Set<String>> mergeCustomComponentUses(Collection<Map<String, Set<String>>> uses) {
		Map<String, Set<String>> result = new HashMap<>();
		for (Map<String, Set<String>> use : uses) {
			use.forEach((key, values) -> {
				result.merge(key, values, (oldValues, newValues) -> {
					Set<String> newResult = new HashSet<>(oldValues);
					newResult.addAll(newValues);
					return newResult;
				});
			});
		}
		return result;
	}

	/**
	 * A name counts as a custom component unless the identifier is a VARIABLE or the name starts
	 * with @ or $. Example: an import named card is custom, the variable mySum is not. The name
	 * must be non-empty for non-variables, as charAt(0) is read.
	 */
	private static boolean isCustomComponent(IdentifierExpression expression) {
		if (expression.getKind() == IdentifierExpression.Kind.VARIABLE) {
			return false;
		}
		String name = expression.getName();
		char firstChar = name.charAt(0);
		if (firstChar == '@' || firstChar == '$') {
			return false;
		}
		return true;
	}

	/**
	 * Emits ebx_layoutEditor.registerPath with the plain path and the writer's prefixed path, each
	 * inside single quotes, as one script statement.
	 */
	protected final void registerPath(UserServicePaneWriter aWriter, Path path) {
		aWriter.addJS("ebx_layoutEditor.registerPath('" + path.format() + "', '" + aWriter.getPrefixedPath(path).format() + "');");
	}

	/**
	 * Writes one template block per layout type: an object with one property named property plus
	 * its properties block, an array with no item type, then node, string, number, boolean and
	 * component.
	 */
	private static void writeToolboxTypeTemplates(BlocklyWriter writer, Element type) {
		List<PropertyDeclaration> objectProperties = Collections.singletonList(new PropertyDeclaration("property", null));
		writer.writeTypeObject(type, true, new ObjectType(objectProperties));
		writer.writeTypeObjectProperties(type, objectProperties);

		writer.writeTypeArray(type, true, new ArrayType(null));

		writer.writeTypeNode(type, true, NodeType.getInstance());
		writer.writeTypeString(type, true, StringType.getInstance());
		writer.writeTypeNumber(type, true, NumberType.getInstance());
		writer.writeTypeBoolean(type, true, BooleanType.getInstance());
		writer.writeTypeComponent(type, true, ComponentType.getInstance());
	}
}
