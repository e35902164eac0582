/*
 * Holds the state of a predicate editor. That state is a registry of PredicateContext objects
 * keyed by id, the id of the current one, and the fields of the criterion being edited: selected
 * path, operator, one typed value per schema type, formula text, extra options, header data and
 * filter labels. metaGet and metaSet expose these fields by AspectKey, so a schema-driven form
 * declared in osdDefineType can read and write them. The handle* methods turn the fields into
 * XPsSpec nodes and add, replace, move, duplicate or remove them in the current context's
 * predicate tree; most then call resetPredicateCriterionContext so the next edit starts empty.
 * Save methods first run checkPredicate, then delegate to the context or store a simple search
 * filter through the table view factory.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.xpath.XPathEnhancedParameters;
import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.adaptation.xpath.XPsAtomicPredicateSpec;
import com.onwbp.adaptation.xpath.XPsConditionalExpressionSpec;
import com.onwbp.adaptation.xpath.XPsConditionalSpecBuilder;
import com.onwbp.adaptation.xpath.XPsExpressionSpec;
import com.onwbp.adaptation.xpath.XPsFormulaSpec;
import com.onwbp.adaptation.xpath.XPsLiteralSpec;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsPathSpec;
import com.onwbp.adaptation.xpath.XPsPredicateSpecBuilder;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.adaptation.xpath.XPsSpecContext;
import com.onwbp.adaptation.xpath.jaxen.parser.XPathJaxenAdapter;
import com.onwbp.adaptation.xpath.jaxen.parser.XPsSyntacticAnalysisResult;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.rule.ExpressionContext;
import com.onwbp.base.rule._rulePackageBridge;
import com.onwbp.base.schema.definition.MessageWithSeverity;
import com.onwbp.base.schema.definition.Schema;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.TypeAnyURI;
import com.onwbp.base.schema.definition.TypeBigDecimal;
import com.onwbp.base.schema.definition.TypeColor;
import com.onwbp.base.schema.definition.TypeDate;
import com.onwbp.base.schema.definition.TypeDateTime;
import com.onwbp.base.schema.definition.TypeFacade;
import com.onwbp.base.schema.definition.TypeHTML;
import com.onwbp.base.schema.definition.TypeInteger;
import com.onwbp.base.schema.definition.TypeLocale;
import com.onwbp.base.schema.definition.TypePassword;
import com.onwbp.base.schema.definition.TypeString;
import com.onwbp.base.schema.definition.TypeText;
import com.onwbp.base.schema.definition.TypeTime;
import com.onwbp.base.schema.definition.TypeXMLName;
import com.onwbp.base.schema.definition.Type_boolean;
import com.onwbp.base.schema.definition.Type_int;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.schema.instance.SpecificAccess;
import com.onwbp.base.schema.path.AspectKey;
import com.onwbp.base.schema.path.BasicAccessException;
import com.onwbp.base.schema.scripting.ValidationRuleBlocksCommitEnumeration;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.bean.Label;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.base.text.bean.UILabel;
import com.onwbp.base.text.bean.UILabelDescription;
import com.onwbp.base.text.bean.UILabelNotEmpty;
import com.onwbp.base.validation.ValueWrapper;
import com.onwbp.core.session.SessionContext;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.manager.ManagerSchemaMessages;
import com.valbenia.i18n.manager.ModelingMessages;
import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ajax.tree.AjaxTreeActions;
import com.valbenia.manager.core.ajax.tree.AjaxTreeLineRegister;
import com.valbenia.manager.core.ajax.tree.AjaxTreeRegisteredLine;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssTableSettings;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.manager.core.filters.ManagerFilterWrapper;
import com.valbenia.manager.core.filters.typedFilter.QSAObject;
import com.valbenia.manager.core.uicomponent.UIMessageWithSeverity;
import com.valbenia.manager.core.uicomponent.bean.CriteriaFieldTypeBeanEditor;
import com.valbenia.manager.modeling.constraint.XPathCheckerConstraint;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.OperationException;
import com.valbenia.service.preferences.AdvancedFilterDefinition;
import com.valbenia.service.preferences.TableViewFactory;
import com.valbenia.ui.CustomViewKey;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <b>PredicateEditorContext: class for de/serialization</b>
 */
public final class PredicateEditorContext implements SpecificAccess
{

	// the predicate editor has a reference to its creator context
	private final ManagerContext parentContext;

	// summary of predicate for each context rule
	private final Map<String, PredicateContext> predicateContextRegister = new HashMap<String, PredicateContext>();

	// Current editable predicate context id

	private String currentPredicateContextId;

	/**
	 * One key per criterion value type. Each of the fifteen keys is seeded in criterionValue by
	 * initCriterionValueMap and gets a typed sub-type in defineCriteriaTypes. getKeyForType and
	 * getCriterionValueForType map schema type names onto them, so a new value type needs all four
	 * places.
	 */
	public static final AspectKey _criterion_boolean_key = AspectKey.forName("criterion_boolean");

	public static final AspectKey _criterion_date_key = AspectKey.forName("criterion_date");

	public static final AspectKey _criterion_dateTime_key = AspectKey.forName("criterion_dateTime");

	public static final AspectKey _criterion_decimal_key = AspectKey.forName("criterion_decimal");

	public static final AspectKey _criterion_int_key = AspectKey.forName("criterion_int");

	public static final AspectKey _criterion_integer_key = AspectKey.forName("criterion_integer");

	public static final AspectKey _criterion_string_key = AspectKey.forName("criterion_string");

	public static final AspectKey _criterion_password_key = AspectKey.forName("criterion_password");

	public static final AspectKey _criterion_text_key = AspectKey.forName("criterion_text");

	public static final AspectKey _criterion_time_key = AspectKey.forName("criterion_time");

	public static final AspectKey _criterion_name_key = AspectKey.forName("criterion_name");

	public static final AspectKey _criterion_html_key = AspectKey.forName("criterion_html");

	public static final AspectKey _criterion_uri_key = AspectKey.forName("criterion_uri");

	public static final AspectKey _criterion_locale_key = AspectKey.forName("criterion_locale");

	public static final AspectKey _criterion_color_key = AspectKey.forName("criterion_color");

	/**
	 * Root path of this editor under the session context. The path constants below append one key
	 * to it, and getTNodeType prefixes each value-type key with it to find that key's schema node.
	 */
	public static final Path _predicateContextPath = SessionContext.SESSION_CONTEXT_PATH
			.add(ManagerContext._predicateContextKey);

	// Key : criterion table node selected by the user
	public static final AspectKey _criterion_tableNode_key = AspectKey.forName("criterion_tableNode");

	/**
	 * getSelectedElementType reads this path from the UI builder to get the node the user typed,
	 * even when the form failed validation.
	 */
	public static final Path _criterion_tableNode_Path = _predicateContextPath.add(_criterion_tableNode_key);

	// Key : criterion operator
	public static final AspectKey _criterion_operator_key = AspectKey.forName("criterion_operator");

	public static final Path _criterion_operator_Path = _predicateContextPath.add(_criterion_operator_key);

	// Key : value is a list with additional operator options
	public static final AspectKey _criterion_options_numeric_Key = AspectKey
			.forName("criterion_options_numeric");

	/**
	 * The four option keys are not fields of this class. metaGet and metaSet pass them to
	 * optionsHandler, and osdDefineType declares each as an optional, unbounded list of strings.
	 */
	public static final Path _criterion_options_numeric_Path = _predicateContextPath
			.add(_criterion_options_numeric_Key);

	public static final AspectKey _criterion_options_date_Key = AspectKey.forName("criterion_options_date");

	public static final Path _criterion_options_date_Path = _predicateContextPath.add(_criterion_options_date_Key);

	public static final AspectKey _criterion_options_boolean_Key = AspectKey.forName("criterion_options_boolean");

	public static final Path _criterion_options_boolean_Path = _predicateContextPath
			.add(_criterion_options_boolean_Key);

	public static final AspectKey _criterion_options_string_Key = AspectKey.forName("criterion_options_string");

	public static final Path _criterion_options_string_Path = _predicateContextPath.add(_criterion_options_string_Key);

	/**
	 * Unlike the simple filter label, this key has no Path constant. Its field is filled by
	 * setCurrentPredicateContext for advanced filter contexts.
	 */
	public static final AspectKey _advancedFilter_label_Key = AspectKey.forName("advancedFilter_label");

	public static final AspectKey _simpleFilter_label_Key = AspectKey.forName("simpleFilter_label");

	public static final Path _simpleFilter_label_Path = _predicateContextPath
			.add(_simpleFilter_label_Key);

	public static final AspectKey _advancedSearch_save_label_Key = AspectKey.forName("_advancedSearch_save_label");

	public static final Path _advancedSearch_save_label_Path = _predicateContextPath.add(_advancedSearch_save_label_Key);

	/**
	 * osdDefineType creates no sub-type for this key or for the remove-filter key. Their values
	 * live only in the fields that metaGet and metaSet read and write.
	 */
	public static final AspectKey _advancedSearch_save_filterSpec = AspectKey.forName("_advancedSearch_save_filter");

	public static final AspectKey _advancedSearch_remove_filter_Key = AspectKey.forName("_advancedSearch_remove_filter");

	// Criterion value if formula : content of the formula
	public static final AspectKey _criterion_formula_key = AspectKey.forName("criterion_formula");

	public static final Path _criterion_formula_Path = _predicateContextPath.add(_criterion_formula_key);

	// Criterion value if formula : indicates that its a formula

	public static final AspectKey _criterion_isFormula_key = AspectKey.forName("criterion_isFormula");

	/**
	 * Writing true through metaSet clears every typed criterion value, and writing false clears
	 * the formula text. The two forms of right part therefore never hold stale data at once.
	 */
	public static final Path _criterion_isFormula_Path = _predicateContextPath.add(_criterion_isFormula_key);

	public static final AspectKey _predicate_message_Key = AspectKey.forName("predicate_message");

	public static final Path _predicate_message_Path = _predicateContextPath.add(_predicate_message_Key);

	/**
	 * Sub-paths for the severity and the localized text of the predicate message, built from the
	 * keys that MessageWithSeverity itself declares.
	 */
	public static final Path _predicate_message_severity_Path = _predicate_message_Path
			.add(MessageWithSeverity._severityKey);

	public static final Path _predicate_message_localized_Path = _predicate_message_Path
			.add(MessageWithSeverity._messageKey);

	/**
	 * Stored as a plain string. Its allowed values come from the enumeration facet that
	 * osdDefineType attaches to this sub-type.
	 */
	public static final AspectKey _predicate_validation__blocksCommit_Key = AspectKey.forName("predicate_validation_blocksCommit");

	public static final Path _predicate_validation__blocksCommit_Path = _predicateContextPath.add(_predicate_validation__blocksCommit_Key);

	public static final AspectKey _predicate_documentation_Key = AspectKey.forName("predicate_documentation");

	public static final Path _predicate_documentation_Path = _predicateContextPath
			.add(_predicate_documentation_Key);

	public static final AspectKey _predicate_computationRules_defaultComputedValue_Key = AspectKey
			.forName("predicate_computationRules_defaultComputedValue");

	public static final Path _predicate_computationRules_defaultComputedValue_Path = _predicateContextPath
			.add(_predicate_computationRules_defaultComputedValue_Key);

	public static final AspectKey _predicate_computationRules_conditionalComputedValue_Key = AspectKey
			.forName("predicate_computationRules_conditionalComputedValue");

	public static final Path _predicate_computationRules_conditionalComputedValue_Path = _predicateContextPath
			.add(_predicate_computationRules_conditionalComputedValue_Key);

	public static final AspectKey _predicate_constraintOnNull_Key = AspectKey.forName("predicate_constraintOnNull");

	public static final Path _predicate_constraintOnNull_Path = _predicateContextPath
			.add(_predicate_constraintOnNull_Key);

	// to have a reference to the current date
	public static final AspectKey _helper_function_dateTime_key = AspectKey.forName("helper_function_dateTime");

	/**
	 * metaGet answers this key with a new Date for the current instant on every read. metaSet
	 * accepts and ignores writes, so the form can show the time without storing it.
	 */
	public static final Path _helper_function_dateTime_Path = _predicateContextPath
			.add(_helper_function_dateTime_key);

	// PredicateEditor illustrate actions:
	// creation. Addition, formula management...
	// modification. Edit a filter,
	// selection. Select a filter
	private AjaxTreeActions predicateEditorAction;

	// criterion for the current filter
	// define the predicate to add
	// == Criterion builder ==
	// due to the variety of type to manage
	// an object map key_AspectKey/value_Object map is needed
	private final Map<AspectKey, Object> criterionValue = new HashMap<AspectKey, Object>();

	/**
	 * Field path chosen as the left part of the criterion, null until chosen. metaGet fills it
	 * lazily with the current context's first field, and buildAtomicPredicateSpec and getTNodeType
	 * derive the value type from it.
	 */
	private Path criterionPath;

	/**
	 * XML token of the chosen operator. buildAtomicPredicateSpec returns null while it is null,
	 * which makes the create and modify handlers report a creation failure.
	 */
	private String criterionOperator;

	// Formula management for criterion
	// define formula content
	// IsFormula is true when the formula checkbox is enabled
	private String criterionFormula;

	/**
	 * Starts as FALSE and is reset to FALSE; metaSet never stores null in it, so
	 * isFormulaCriterion can unbox it. Being true is not enough to build a formula right part:
	 * buildAtomicPredicateSpec also needs the context to allow formulas.
	 */
	private Boolean isFormula;

	// == Additionnal operators values ==
	private final CriterionOptionsHandler optionsHandler = new CriterionOptionsHandler();

	// == Current predicate header
	private MessageWithSeverity predicateMessage = null;

	/**
	 * Header fields (documentation, constraint-on-null, message, blocksCommit) are copied from a
	 * context in setPredicateContext and cleared only in resetCurrentPredicateContext. Tree edits
	 * that call resetPredicateCriterionContext keep them.
	 */
	private LabelDescription predicateDocumentation = null;

	private Boolean isConstraintOnNull = null;

	private Label advancedFilterLabel;

	/**
	 * Filter labels are loaded by setCurrentPredicateContext when the new current context is of
	 * the matching kind, and cleared by resetPredicateCriterionContext after each tree edit.
	 */
	private Label simpleFilterLabel;

	private QSAObject advancedSearchSaveFilterSpec;

	private Label advancedSearchSaveLabel;

	private Adaptation advancedSearchRemoveAdaptation;

	private String blocksCommit;

	/**
	 * currentPredicateContextId stays null until a context is registered or selected. Until then
	 * most delegating getters return null or false, and the handlers return without changes.
	 */
	public PredicateEditorContext(ManagerContext aParentContext)
	{

		predicateEditorAction = AjaxTreeActions.NONE;
		isFormula = Boolean.FALSE;
		parentContext = aParentContext;

		initCriterionValueMap();
	}

	// ========== Global initialisation ==========

	private void initCriterionValueMap()
	{

		// The map's keys matter more than its values. metaGet and metaSet use containsKey to route
		// a value key here, and getSimpleTypesListIterator lists these keys. Without the null
		// puts, metaSet would throw propertyNotDefined for every value key.
		criterionValue.clear();
		criterionValue.put(_criterion_boolean_key, null);
		criterionValue.put(_criterion_date_key, null);
		criterionValue.put(_criterion_dateTime_key, null);
		criterionValue.put(_criterion_decimal_key, null);
		criterionValue.put(_criterion_int_key, null);
		criterionValue.put(_criterion_integer_key, null);
		criterionValue.put(_criterion_name_key, null);
		criterionValue.put(_criterion_string_key, null);
		criterionValue.put(_criterion_password_key, null);
		criterionValue.put(_criterion_text_key, null);
		criterionValue.put(_criterion_time_key, null);
		criterionValue.put(_criterion_html_key, null);
		criterionValue.put(_criterion_locale_key, null);
		criterionValue.put(_criterion_uri_key, null);
		criterionValue.put(_criterion_color_key, null);
	}

	/**
	 * Keys are matched with ==, so callers must pass the same AspectKey instances held in the
	 * constants. The explicit keys are checked first, then the value map, then the options
	 * handler, then the header and label fields. Any other key throws.
	 */
	@Override
	public Object metaGet(AspectKey key) throws BasicAccessException
	{
		// a path is not serializable. Translated to the formatted string
		if (key == _criterion_tableNode_key)
		{
			// Lazy default. When no path has been chosen and a current context exists, its first
			// listed field becomes criterionPath and is stored. Later reads and
			// buildAtomicPredicateSpec then use that same field; with no context or no fields,
			// null is returned.
			if (criterionPath == null)
			{
				// Default value for the selected criterion node
				if (this.getCurrentPredicateContext() == null)
				{
					return null;
				}

				Path firstFieldPathInList = this.getCurrentPredicateContext().getFirstFieldPathInList();
				if (firstFieldPathInList == null)
					return null;
				
				criterionPath = firstFieldPathInList;
			}
			// The path is handed to the form as its formatted string, matching the TypeString
			// sub-type declared for this key, and metaSet parses it back.
			return criterionPath.format();
		}
		if (key == _criterion_operator_key)
			return criterionOperator;
		if (key == _criterion_formula_key)
			return criterionFormula;
		if (key == _criterion_isFormula_key)
			return isFormula;

		// Answers null for any value type the user has not entered since the last
		// initCriterionValueMap.
		if (criterionValue.containsKey(key))
			return criterionValue.get(key);

		// critere options: types and values behavior
		List<String> options = optionsHandler.getOptionsForKey(key);
		// A non-null list means the options handler recognised the key as one of its option keys.
		if (options != null)
			return options;

		if (key == _predicate_message_Key)
			return this.predicateMessage;

		if (key == _predicate_documentation_Key)
			return this.predicateDocumentation;

		if (key == _predicate_constraintOnNull_Key)
			return this.isConstraintOnNull;

		if (key == _predicate_validation__blocksCommit_Key)
			return this.blocksCommit;
		
		if (key == _advancedFilter_label_Key)
			return this.advancedFilterLabel;

		if (key == _simpleFilter_label_Key)
			return this.simpleFilterLabel;

		if (key == _advancedSearch_save_filterSpec)
			return this.advancedSearchSaveFilterSpec;

		if (key == _advancedSearch_save_label_Key)
			return this.advancedSearchSaveLabel;

		if (key == _advancedSearch_remove_filter_Key)
			return this.advancedSearchRemoveAdaptation;
		
		if (key == _helper_function_dateTime_key)
			// give the current time instant
			return new Date(System.currentTimeMillis());

		// Reached for unknown keys, including keys declared elsewhere that no branch here handles.
		throw BasicAccessException.propertyNotDefined(key, this);
	}

	@Override
	public void metaSet(AspectKey key, Object newValue) throws BasicAccessException
	{
		// a path is not serializable. Translated to the formatted string
		if (key == _criterion_tableNode_key)
		{
			// The form supplies the path as a string, so it is parsed back into a Path. A value
			// that is not a String fails on the cast.
			criterionPath = Path.parse((String) newValue);
			return;
		}
		if (key == _criterion_operator_key)
		{
			criterionOperator = (String) newValue;
			return;
		}
		if (key == _criterion_isFormula_key)
		{
			// A null flag clears only the formula text; the flag keeps its previous Boolean value.
			if (newValue == null)
			{
				criterionFormula = null;
				return;
			}

			this.isFormula = (Boolean) newValue;
			// Turning the formula checkbox on discards all typed literal values, and turning it
			// off discards the formula text. This keeps one kind of right part in the fields.
			if (this.isFormula)
			{
				initCriterionValueMap();
			} else
			{
				this.criterionFormula = null;
			}
			return;
		}
		if (key == _criterion_formula_key)
		{
			criterionFormula = (String) newValue;
			return;
		}
		if (criterionValue.containsKey(key))
		{
			// Writes go only to keys the map already holds, so the typed values stay limited to
			// the fifteen seeded keys.
			criterionValue.put(key, newValue);
			return;
		}

		// critere options: types and values behavior
		if (optionsHandler.setOptionsForKey(key, newValue))
			return;

		if (key == _predicate_message_Key)
		{
			this.predicateMessage = (MessageWithSeverity) newValue;
			return;
		}

		if (key == _predicate_documentation_Key)
		{
			this.predicateDocumentation = (LabelDescription) newValue;
			return;
		}

		if (key == _predicate_constraintOnNull_Key)
		{
			this.isConstraintOnNull = (Boolean) newValue;
			return;
		}

		if (key == _predicate_validation__blocksCommit_Key)
		{
			this.blocksCommit = (String)newValue;
			return;
		}
		
		if (key == _advancedFilter_label_Key)
		{
			this.advancedFilterLabel = (Label)newValue;
			return;
		}

		if (key == _simpleFilter_label_Key)
		{
			this.simpleFilterLabel = (Label)newValue;
			return;
		}

		if (key == _advancedSearch_save_filterSpec)
		{
			this.advancedSearchSaveFilterSpec = (QSAObject) newValue;
			return;
		}

		if (key == _advancedSearch_save_label_Key)
		{
			advancedSearchSaveLabel = (Label) newValue;
			return;
		}
		
		if (key == _advancedSearch_remove_filter_Key)
		{
			this.advancedSearchRemoveAdaptation = (Adaptation) newValue;
			return;
		}
		
		if (key == _helper_function_dateTime_key)
			// nothing to do. helper function dateTime
			return;
		
		throw BasicAccessException.propertyNotDefined(key, this);

	}

	/**
	 * Unregisters all predicate trees and clears the registered contexts.
	 */
	public void reset()
	{

		// Each registered context id also names a tree in the parent's Ajax tree register, so
		// every tree is unregistered before the registry is cleared.
		for (String predicateContextId : predicateContextRegister.keySet())
		{
			this.getParentContext().getAjaxTreeRegister().unregisterTree(predicateContextId);
		}
		
		// Must run while currentPredicateContextId is still set, because it resets the predicate
		// of the context found through that id.
		resetCurrentPredicateContext();
		this.currentPredicateContextId = null;
		predicateContextRegister.clear();

	}

	/**
	 * Full reset of the current predicate: header fields, the context's predicate tree, then all
	 * criterion fields. resetPredicateCriterionContext alone keeps the tree and the header.
	 */
	public void resetCurrentPredicateContext()
	{

		this.predicateMessage = null;
		this.predicateDocumentation = null;
		this.isConstraintOnNull = null;
		this.blocksCommit = null;
		if (this.getCurrentPredicateContext() != null)
			this.getCurrentPredicateContext().resetPredicate();
		resetPredicateCriterionContext();

	}

	/**
	 * Called after each successful tree edit so that the next create or modify starts from empty
	 * fields and action NONE.
	 */
	private void resetPredicateCriterionContext()
	{

		// all the parameters that are related to an open filter are reset
		predicateEditorAction = AjaxTreeActions.NONE;
		criterionPath = null;
		criterionOperator = null;
		initCriterionValueMap();
		optionsHandler.reset();
		// clear formula
		criterionFormula = null;
		isFormula = Boolean.FALSE;
		this.advancedFilterLabel = null;
		this.simpleFilterLabel = null;
		this.advancedSearchSaveFilterSpec = null;
		this.advancedSearchSaveLabel = null;
		this.advancedSearchRemoveAdaptation = null;

		// Also clears the context's selected section. A logical block created next therefore takes
		// the root path in handleCreateLogicalBlock and wraps the whole predicate.
		if (this.getCurrentPredicateContext() != null)
			this.getCurrentPredicateContext().resetSelectedPredicateSection();
	}

	/**
	 * Makes the given context current and copies its header data into this editor's fields so the
	 * form shows them. Unlike setCurrentPredicateContext, it does not load filter labels. The
	 * context then replaces any registration under the same id.
	 */
	public void setPredicateContext(String predicateId, PredicateContext context)
	{
		this.currentPredicateContextId = predicateId;
		this.predicateMessage = context.retrievePredicateMessage();
		this.isConstraintOnNull = context.isConstraintOnNull();
		this.blocksCommit = context.getBlocksCommit();
		this.predicateDocumentation = context.retrieveDocumentation();

		overwritePredicateContext(predicateId, context);
	}

	public void overwritePredicateContext(String predicateId, PredicateContext context)
	{

		// Replaces any context already registered under the id and leaves the current id
		// unchanged.
		predicateContextRegister.put(predicateId, context);
	}

	public void addPredicateContextIfNeeded(String predicateId, PredicateContext context)
	{

		// A duplicate id keeps its first registration, and the new context is dropped. The first
		// context ever registered becomes current only if none is current yet.
		if (!predicateContextRegister.containsKey(predicateId))
		{
			predicateContextRegister.put(predicateId, context);

			// set the first declared predicate as the current
			if (currentPredicateContextId == null)
				currentPredicateContextId = predicateId;
		}
	}

	/**
	 * Returns the registered predicate context.
	 * 
	 * @param predicateContextID
	 * @return PredicateContext or null
	 */
	public PredicateContext getPredicateContext(String predicateContextID)
	{

		// A null or empty id, or one that is not registered, yields null. Callers of
		// getCurrentPredicateContext rely on this to detect that no context is current.
		if (StringUtils.isEmpty(predicateContextID))
			return null;
		if (!predicateContextRegister.containsKey(predicateContextID))
			return null;

		return predicateContextRegister.get(predicateContextID);
	}

	public PredicateContext getCurrentPredicateContext()
	{

		return this.getPredicateContext(currentPredicateContextId);
	}

	public ManagerContext getParentContext()
	{

		return parentContext;
	}

	// ========== Predicate definition for serialization ==========
	
	// == Type definitions ==

	public static void osdDefineType(Schema aSchema)
	{
		// need to create node for each predefined criteria value type

		TypeFacade facade;
		// One facade describes the whole editor. The calls after each createSubType configure that
		// sub-type, and the first setters here apply to the facade itself.
		facade = aSchema.createTypeFacade(PredicateEditorContext.class);
		facade.setDisableMinOccursCheck(true);
		facade.setIsCustomizable(false);

		// Key : formula checkbox
		facade.createSubType(_criterion_isFormula_key, new Type_boolean());
		facade.setLabel(UiMessages.get_UIPredicateEditor_Criterion_Formula());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		// Key : criterion path selected by the user
		facade.createSubType(_criterion_tableNode_key, new TypeString());
		facade.setLabel(UiMessages.get_UIPredicateEditor_Criterion_Node());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);

		// Key : criterion operator selected by the user
		facade.createSubType(_criterion_operator_key, new TypeString());
		facade.setLabel(UiMessages.get_UIPredicateEditor_Criterion_Operator());
		facade.setIsOptionalValue(false);
		facade.setIsCustomizable(false);
		// The operator is mandatory and carries its own error message, so an empty operator is
		// reported by form validation rather than by the handlers.
		facade.setMandatoryErrorMessage(UiMessages.get_Field_Mandatory_Error_Message());

		// Key : options for boolean criteria
		facade.createSubType(_criterion_options_boolean_Key, new TypeString());
		facade.setLabel(UiMessages.get_UIPredicateEditor_Criterion_Value());
		// The option keys allow many string values and may be left empty.
		facade.setMaxOccursAsUnbounded();
		facade.setIsOptionalValue(true);
		facade.setIsCustomizable(false);

		// Key : options for date criteria
		facade.createSubType(_criterion_options_date_Key, new TypeString());
		facade.setLabel(UiMessages.get_UIPredicateEditor_Criterion_Value());
		facade.setMaxOccursAsUnbounded();
		facade.setIsOptionalValue(true);
		facade.setIsCustomizable(false);

		// Key : options for numeric criteria
		facade.createSubType(_criterion_options_numeric_Key, new TypeString());
		facade.setLabel(UiMessages.get_UIPredicateEditor_Criterion_Value());
		facade.setMaxOccursAsUnbounded();
		facade.setIsOptionalValue(true);
		facade.setIsCustomizable(false);

		// Key : options for string criteria
		facade.createSubType(_criterion_options_string_Key, new TypeString());
		facade.setLabel(UiMessages.get_UIPredicateEditor_Criterion_Value());
		facade.setMaxOccursAsUnbounded();
		facade.setIsOptionalValue(true);
		facade.setIsCustomizable(false);

		// The typed value sub-types are declared between the option keys and the formula key.
		defineCriteriaTypes(facade);
		
		// Key : formula content
		facade.createSubType(_criterion_formula_key, new TypeString());
		facade.setIsOptionalValue(true);
		facade.setIsCustomizable(false);
		// The formula may be left empty, but null input is still checked, and the XPath checker
		// facet validates its content.
		facade.setCheckNullInput(true);
		facade.addFacetGeneric(XPathCheckerConstraint.class.getName());

		facade.createSubType(_predicate_message_Key, MessageWithSeverity.class);
		facade.setIsOptionalValue(true);
		facade.setIsCustomizable(false);
		// The message is edited through its own UI bean and is optional, unlike the documentation
		// that follows.
		facade.setUIBean(UIMessageWithSeverity.class.getName());

		facade.createSubType(_predicate_documentation_Key, LabelDescription.class);
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(false);
		facade.setUIBean(UILabelDescription.class.getName());

		facade.createSubType(_predicate_constraintOnNull_Key, new Type_boolean());
		facade.setLabel(ModelingMessages.get_ValidationRule_IsConstraintOnNull_Label());
		facade.setDescription(ModelingMessages.get_ValidationRule_IsConstraintOnNull_Description());
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(false);

		facade.createSubType(_predicate_validation__blocksCommit_Key, new TypeString());
		facade.setLabel(ModelingMessages.get_ValidationRule_BlocksCommit_Label());
		facade.setDescription(ModelingMessages.get_ValidationRule_BlocksCommit_Description());
		// blocksCommit takes its allowed values from the enumeration facet attached here.
		facade.addFacetGenericOnEnumeration(ValidationRuleBlocksCommitEnumeration.class.getName());
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(true);

		facade.createSubType(_advancedFilter_label_Key, Label.class);
		// The advanced filter label only gets a label. The simple filter label that follows is
		// also made mandatory and edited with the UILabel bean.
		facade.setLabel(ManagerSchemaMessages.get_PredicateEditorContext_AdvancedFilter_Label());
		
		facade.createSubType(_simpleFilter_label_Key, Label.class);
		facade.setLabel(ManagerSchemaMessages.get_PredicateEditorContext_SimpleFilter_Label());
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(false);
		facade.setUIBean(UILabel.class.getName());
		
		// Declared with a dateTime type so the form can read the current instant that metaGet
		// returns for this key.
		facade.createSubType(_helper_function_dateTime_key, new TypeDateTime());
		facade.setIsOptionalValue(true);
		facade.setIsCustomizable(false);

		facade.createSubType(_advancedSearch_save_label_Key, Label.class);
		facade.setLabel(UiMessages.get_AdvancedQuickSearch_FilterName());
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(false);
		// The save label must not be empty, as enforced by the UILabelNotEmpty bean.
		facade.setUIBean(UILabelNotEmpty.class.getName());
	}

	/**
	 * Each key here has its schema type, and getTNodeType compares these types' xs names with the
	 * criterion field's type. The key-to-type pairs must match getKeyForType, or the value would
	 * be read from a node of another type.
	 */
	private static void defineCriteriaTypes(TypeFacade facade)
	{

		createTypeFacadeForType(_criterion_boolean_key, new Type_boolean(), facade);
		createTypeFacadeForType(_criterion_date_key, new TypeDate(), facade);
		createTypeFacadeForType(_criterion_dateTime_key, new TypeDateTime(), facade);
		createTypeFacadeForType(_criterion_decimal_key, new TypeBigDecimal(), facade);
		createTypeFacadeForType(_criterion_int_key, new Type_int(), facade);
		createTypeFacadeForType(_criterion_integer_key, new TypeInteger(), facade);
		createTypeFacadeForType(_criterion_name_key, new TypeXMLName(), facade);
		createTypeFacadeForType(_criterion_string_key, new TypeString(), facade);
		createTypeFacadeForType(_criterion_password_key, new TypePassword(), facade);
		createTypeFacadeForType(_criterion_text_key, new TypeText(), facade);
		createTypeFacadeForType(_criterion_time_key, new TypeTime(), facade);
		createTypeFacadeForType(_criterion_html_key, new TypeHTML(), facade);
		createTypeFacadeForType(_criterion_uri_key, new TypeAnyURI(), facade);
		createTypeFacadeForType(_criterion_locale_key, new TypeLocale(), facade);
		createTypeFacadeForType(_criterion_color_key, new TypeColor(), facade);
	}

	private static void createTypeFacadeForType(AspectKey aKey, Type aType, TypeFacade facade)
	{
		// Each value sub-type is mandatory, shares the "criterion value" label and is edited with
		// CriteriaFieldTypeBeanEditor.
		facade.createSubType(aKey, aType);
		facade.setLabel(UiMessages.get_UIPredicateEditor_Criterion_Value());
		facade.setUIBean(CriteriaFieldTypeBeanEditor.class.getName());
		facade.setIsCustomizable(false);
		facade.setIsOptionalValue(false);
		facade.setMandatoryErrorMessage(UiMessages.get_Field_Mandatory_Error_Message());
	}
	
	// =========== Predicate edition ===========

	/**
	 * Returns the predicate of the given predicate context.
	 * 
	 * @param predicateContextID
	 * @return XPsSpec or null
	 */
	public XPsSpec getPredicate(String predicateContextID)
	{

		// Unknown or empty ids give null instead of failing.
		if(getPredicateContext(predicateContextID) == null)
			return null;
			
		return getPredicateContext(predicateContextID).getPredicate();
	}

	// ===========
	// hints for display widget
	// ===========

	public String getCurrentPredicateContextId() {
		return this.currentPredicateContextId;
	}

	public XPsSpec getCurrentPredicate()
	{

		if(this.getCurrentPredicateContext() == null)
			return null;
		
		return this.getCurrentPredicateContext().getPredicate();
	}

	/**
	 * When validation has global errors, criterionPath may not match what the form shows. The
	 * tolerant context value is read from the form and parsed instead. Otherwise the chosen path
	 * is used, and if none is chosen yet, the context's first field, as metaGet does.
	 */
	public SchemaTypeName getSelectedElementType(UIBuilder aBuilder)
	{
		if (this.getCurrentPredicateContext() == null)
			return null;
		
		if (aBuilder.getValidationContext().hasGlobalErrors())
		{
			ValueWrapper aValueWrapper = aBuilder.getValueWrapper(_criterion_tableNode_Path);

			// if the criterion table node is not valid, take the node from the
			// previously valid values
			if (aValueWrapper != null)
			{
				Object contextValueTolerant = aValueWrapper.getContextValueTolerant();
				if (contextValueTolerant != null)
					return getElementType(Path.parse((String) contextValueTolerant));
			}
		}
		if (criterionPath != null)
			return getElementType(criterionPath);

		return getElementType(getCurrentPredicateContext().getFirstFieldPathInList());
	}

	/**
	 * Dataset name and dataspace key fields are reported as XS_STRING. They get string operators
	 * and the string value editor, and getCriterionValueForType reads their value from the string
	 * key.
	 */
	public SchemaTypeName getElementType(Path aPath)
	{

		if (this.getCurrentPredicateContext() == null)
			return null;
		
		if (aPath == null)
			return null;

		SchemaTypeName nodeType = this.getCurrentPredicateContext().getElementType(aPath);

		// return XS_STRING for DATASPACE and DATASET
		if (SchemaTypeName.OSD_DATASET_NAME.equals(nodeType)
				|| SchemaTypeName.OSD_DATASPACE_KEY.equals(nodeType))
		{
			return SchemaTypeName.XS_STRING;
		}

		return nodeType;
	}

	/**
	 * 
	 * @param typeName
	 * @param aBuilder
	 * @return the possible operators for the type, or null
	 */
	public Nomenclature<String> getPossibleOperatorForType(SchemaTypeName typeName, UIBuilder aBuilder)
	{
		// return the nomenclature of possible operators for the type
		if (this.getCurrentPredicateContext() == null)
			return null;
		
		return this.getCurrentPredicateContext().getPossibleOperatorForType(typeName, aBuilder);
	}

	/**
	 * Unlike its siblings, this uses the current context without a null check and expects a
	 * current context. Operators are computed for criterionPath and its type in the session
	 * locale.
	 */
	public Nomenclature<String> getPossibleOperatorForCurrentCriterion()
	{
		// return the nomenclature of possible operators for the type
		// of the current criterion path
		PredicateContext currentContext = this.getCurrentPredicateContext();
		return currentContext.getPossibleOperatorForType(criterionPath,
				currentContext.getElementType(criterionPath), parentContext.getSession().getLocale());
	}

	public Nomenclature<String> getAdditionalOptsForNode(Path optionsNodePath)
	{

		if (this.getCurrentPredicateContext() == null)
			return null;
		
		return this.getCurrentPredicateContext().getAdditionalOptsForNode(optionsNodePath);
	}

	public Nomenclature<String> getTableFieldsAsNomenclature()
	{

		if (this.getCurrentPredicateContext() == null)
			return new Nomenclature<String>();
		
		return this.getCurrentPredicateContext().getTableFieldsAsNomenclature();
	}

	/**
	 * Copies the keys into a new list, so callers iterate a snapshot of the key set. The order is
	 * the HashMap's order and is unspecified; getTNodeType takes the first match in it.
	 */
	public Iterator<AspectKey> getSimpleTypesListIterator()
	{

		List<AspectKey> aList = new ArrayList<AspectKey>();
		aList.addAll(criterionValue.keySet());
		return aList.iterator();
	}

	/**
	 * @see PredicateContext.getYUIRootPredicateLabel()
	 */
	public String getRootLabel(UIBuilder aBuilder)
	{

		if (this.getCurrentPredicateContext() == null)
			return null;
		
		return this.getCurrentPredicateContext().getYUIRootPredicateLabel(aBuilder);
	}

	/**
	 * Resolves a tree line index in two steps: line index to registered filter index, then filter
	 * index to the predicate section. A missing line or empty filter index gives null.
	 */
	public XPsSpec retrieveRegisteredFilter(String lineIndex, boolean isTolerant)
	{

		String aFilterID = retrieveRegisteredFilterIndex(lineIndex);
		if (StringUtils.isEmpty(aFilterID))
			return null;

		return retrieveFilter(aFilterID, isTolerant);
	}

	private AjaxTreeLineRegister getPredicateEditorTreeLineRegister()
	{
		// The tree line register is looked up under the current context id, which is the same id
		// reset uses to unregister trees.
		return this.getParentContext().getAjaxTreeRegister().getTreeLineRegister(currentPredicateContextId);
	}
	
	public String getPredicateEditorTreeName()
	{
		return getPredicateEditorTreeLineRegister().getTreeName();
	}

	private AjaxTreeRegisteredLine retrieveRegisteredObject(String lineIndex,
			AjaxTreeLineRegister treeLineRegister)
	{
		return treeLineRegister.getRegisteredLineAtIndex(lineIndex);
	}

	public String retrieveRegisteredFilterIndex(String lineIndex)
	{
		AjaxTreeRegisteredLine registeredNode = retrieveRegisteredObject(lineIndex, getPredicateEditorTreeLineRegister());
		
		if (registeredNode == null)
			return null;

		// The object registered for each line of this tree is the filter index string of its
		// section.
		return (String) registeredNode.getObject();
	}

	/**
	 * @see PredicateContext.retrievePredicateSection()
	 */
	public XPsSpec retrieveFilter(String filterIndex, boolean isTolerant)
	{

		if (this.getCurrentPredicateContext() == null)
			return null;
		
		return this.getCurrentPredicateContext().retrievePredicateSection(filterIndex, isTolerant);
	}

	/**
	 * The id must be registered. Otherwise getCurrentPredicateContext returns null and the type
	 * checks below dereference it. A label is loaded only for a context of the matching kind, and
	 * any other label keeps its previous value.
	 */
	public void setCurrentPredicateContext(String predicateContextID)
	{
		this.currentPredicateContextId = predicateContextID;
		
		PredicateContext selectedCtx = this.getCurrentPredicateContext();
		
		if(selectedCtx.isAdvancedFilterContext())
		{
			AdvancedSearchFilterContext advancedFilterCtx = (AdvancedSearchFilterContext)selectedCtx;
			this.advancedFilterLabel = advancedFilterCtx.getFilterLabel();
		}

		if(selectedCtx.isSimpleFilterContext())
		{
			SimpleSearchFilterContext simpleFilterCtx = (SimpleSearchFilterContext)selectedCtx;
			this.simpleFilterLabel  = simpleFilterCtx.getFilterLabel();
		}
	}
	
	/**
	 * @see PredicateContext.selectPredicateSection()
	 */
	public void setCurrentFilterComponent(String filterIndex, XPsSpec filter)
	{

		// Selecting a section decides where the next created criterion, formula, block or
		// condition is attached.
		if (this.getCurrentPredicateContext() == null)
			return;
		
		this.getCurrentPredicateContext().selectPredicateSection(filterIndex, filter);
	}

	public void setCriterionCreation()
	{

		predicateEditorAction = AjaxTreeActions.CREATE;
	}

	public boolean isFormulaEnabled()
	{

		if (this.getCurrentPredicateContext() == null)
			return false;
		
		return this.getCurrentPredicateContext().isFormulaEnabled();
	}

	public boolean isFormulaCriterion()
	{

		return this.isFormula;
	}

	public boolean isMovingFilter()
	{

		// True while the action set by setMovingFilter is in force. handleMoveFilter and the
		// criterion resets set it back to NONE.
		return predicateEditorAction.isMoving();
	}

	/**
	 * @see PredicateContext.isAdvancedFilterContext()
	 */
	public boolean isAdvancedFilterContext()
	{

		if (this.getCurrentPredicateContext() == null)
			return false;
		
		return this.getCurrentPredicateContext().isAdvancedFilterContext();
	}

	/**
	 * @see PredicateContext.isSimpleFilterContext()
	 */
	public boolean isSimpleFilterContext()
	{

		if (this.getCurrentPredicateContext() == null)
			return false;
		
		return this.getCurrentPredicateContext().isSimpleFilterContext();
	}

	/**
	 * @see PredicateContext.isComputedRuleContext()
	 */
	public boolean isComputedRuleContext()
	{

		if (this.getCurrentPredicateContext() == null)
			return false;
		
		return this.getCurrentPredicateContext().isComputedRuleContext();
	}

	/**
	 * @see PredicateContext.isValidationRuleContext()
	 */
	public boolean isValidationRuleContext()
	{
		if (this.getCurrentPredicateContext() == null)
			return false;
		
		return this.getCurrentPredicateContext().isValidationRuleContext();
	}

	public boolean hasAdvancedFilterBeenModified(String filterID)
	{
		PredicateContext predicateContext = this.getPredicateContext(filterID);
		if (predicateContext == null)
			return false;
		// Tabular view contexts are also cast to AdvancedSearchFilterContext here and answer
		// through the same modification check.
		if (predicateContext.isAdvancedFilterContext() || predicateContext.isTabularViewPredicateContext())
		{
			AdvancedSearchFilterContext aSearch = (AdvancedSearchFilterContext) predicateContext;
			return aSearch.hasBeenModifiedSinceLastApplication();
		}
		return false;
	}

	// ========= UI predicate manipulation =========

	public void setMovingFilter()
	{
		predicateEditorAction = AjaxTreeActions.MOVE;
	}

	/**
	 * @see PredicateContext.getSelectedPredicateSection()
	 */
	public XPsSpec getSelectedPredicateSection()
	{

		if (this.getCurrentPredicateContext() == null)
			return null;
		
		return this.getCurrentPredicateContext().getSelectedPredicateSection();
	}

	public Path getSelectedCriterionNodePath()
	{
		return criterionPath;
	}

	public void handleDeleteCurrentFilter(UIBuilder aBuilder)
	{

		if (this.getCurrentPredicateContext() == null)
			return;
		
		XPsSpec currentSection = this.getCurrentPredicateContext().getSelectedPredicateSection();
		if (currentSection == null)
			return;

		XPsSpec parent = currentSection.getParent();
		// Removing the root cannot be done through a parent, so the whole predicate and the header
		// are reset instead.
		if (parent == null)
		{
			// the predicate is root predicate
			resetCurrentPredicateContext();
		} else
		{
			// A nested section is removed from its parent's children, and only the criterion
			// fields are reset; the rest of the tree and the header stay.
			parent.getChildren().remove(currentSection);
			resetPredicateCriterionContext();
		}
	}

	public void handleDuplicateFilter(XPsSpec filterToDuplicate, UIBuilder aBuilder)
	{

		if (filterToDuplicate == null)
			return;

		XPsSpec parent = filterToDuplicate.getParent();
		// Duplicating the root only resets the criterion fields and adds nothing. A copy can be
		// placed only under a logical parent, and any other parent adds an error message.
		if (parent == null)
		{
			// the predicate is root predicate
			resetPredicateCriterionContext();
		} else if (!parent.isLogical())
		{
			aBuilder.addErrorMessage(RulesMessages.get_PredicateEditor_Filter_Delete_Failed_MalformedIndex(""));
		} else
		{
			// The copy is appended as the last child of the same logical parent as the original.
			XPsSpec duplicate = filterToDuplicate.copy();
			parent.addChild(duplicate);
			resetPredicateCriterionContext();
		}
	}
	
	public void setPredicateEditorAction(AjaxTreeActions action)
	{
		this.predicateEditorAction = action;
	}

	public boolean handleMoveFilter(String newParentIndex, XPsSpec newParent, UIBuilder aBuilder)
	{

		// The checks run in order: the target exists, it is a logical block, it is not inside the
		// moved section, and the moved section has a parent. Each failure adds its own message and
		// returns false without changing the tree.
		if (newParent == null)
		{
			aBuilder.addErrorMessage(RulesMessages.get_PredicateEditor_Filter_Move_Failed_NewParentNotFound());
			return false;
		}

		if (!newParent.isLogical())
		{
			aBuilder
					.addErrorMessage(RulesMessages.get_PredicateEditor_Filter_Move_Failed_NotLogicalFilter());
			return false;
		}

		// check if newParent is not in the currentFilterComponent tree
		XPsSpec currentFilterComponent = getSelectedPredicateSection();

		// Moving a section under one of its own descendants would detach it into a cycle, so this
		// is refused.
		if (newParent.isDescendantOf(currentFilterComponent))
		{
			aBuilder
					.addErrorMessage(RulesMessages.get_PredicateEditor_Filter_Move_Failed_NewParentIsADescendant());
			return false;
		}

		// get current parent
		XPsSpec oldParent = currentFilterComponent.getParent();
		// A section without a parent is the root, and the root cannot be moved.
		if (oldParent == null)
		{
			aBuilder
					.addErrorMessage(RulesMessages.get_PredicateEditor_Filter_Move_Failed_OldParentNotFound());
			return false;
		}

		// move section
		oldParent.getChildren().remove(currentFilterComponent);
		newParent.addChild(currentFilterComponent);

		predicateEditorAction = AjaxTreeActions.NONE;
		resetPredicateCriterionContext();

		return true;
	}
	
	// ===========
	// criterion creation
	// ===========

	// the criterion is attached as a leaf to the selected section
	// or becomes the root predicate

	public boolean handleModifyAtomicFilter(ExpressionContext aContext)
	{
		// Rebuilds an atomic predicate from the criterion fields and puts it in place of the
		// selected section. The criterion fields are reset only after the replacement succeeds.
		Type criterionTNodeType = getTNodeType(aContext);
		XPsSpec newPredicate = buildAtomicPredicateSpec(criterionTNodeType);
		if (newPredicate == null)
		{
			aContext.addErrorMessage(RulesMessages.get_PredicateEditor_Criterion_Create_Failed_Creation());
			return false;
		}

		try
		{
			// according to the predicate context or the currently selected
			// filter part copy the new predicate section in.
			setFilterPartAtIndex(newPredicate);
		} 
		catch (IllegalArgumentException e)
		{
			// Both catch blocks rethrow unchanged, so an exception from setFilterPartAtIndex
			// reaches the caller and the criterion fields are kept.
			throw e;
		} 
		catch (RuntimeException e)
		{
			throw e;
		}

		resetPredicateCriterionContext();
		return true;
	}

	public boolean handleCreateFormula(ExpressionContext aContext) throws OperationException
	{
		try
		{
			// The text is first checked by the XPath syntax analysis. Malformed text becomes an
			// OperationException with the parser's user message, and valid XPath that is not a
			// formula is also refused.
			XPsSyntacticAnalysisResult formula = XPathJaxenAdapter
					.getSyntacticAnalysisResult(criterionFormula);

			if (!formula.isFormula())
			{
				throw OperationException.createError(RulesMessages.get_PredicateEditor_Formula_NotAFormula());
			}
		} catch (MalformedXPathPredicateException e)
		{
			throw OperationException.createError(e.getUserMessage());
		}

		// deserialization of the formula
		XPsSpec formulaSpec = XPsSpec.deserialize(criterionFormula, XPsSpecContext
				.getContextForFormulaOrLiteral());

		if (this.getCurrentPredicateContext() == null)
			return false;
			
		// With no predicate yet, the formula becomes the root predicate.
		if (this.getCurrentPredicateContext().getPredicate() == null)
		{
			// set the first child of the predicate
			this.getCurrentPredicateContext().setPredicate(formulaSpec);
			resetPredicateCriterionContext();
			return true;
		}

		// there is already a predicate section:
		// add the formula as a child of the selected instruction section

		XPsSpec currentSection = this.getCurrentPredicateContext().getSelectedPredicateSection();

		if (currentSection == null)
		{
			// ERROR : no element is selected
			aContext.addErrorMessage(RulesMessages.get_PredicateEditor_Criterion_Create_Failed_Attachement());
			return false;
		}

		// With an existing predicate, a formula can be added only as a child of a selected
		// instruction section; any other selection adds an attachment error.
		if (!currentSection.isInstruction())
		{
			// ERROR : the formula cannot be attached
			aContext.addErrorMessage(RulesMessages.get_PredicateEditor_Criterion_Create_Failed_Attachement());
			return false;
		}

		currentSection.addChild(formulaSpec);
		resetPredicateCriterionContext();
		return true;
	}

	// ===========
	// logical block creation
	// ===========
	// depending on the current filter component we attach the block
	public void handleCreateLogicalBlock(XPsLogicalType aType, UIBuilder aBuilder)
	{

		if (this.getCurrentPredicateContext() == null)
			return;
		
		// create a block with the selected operator
		XPsLogicalPredicateSpec logicalBlocSpec = new XPsLogicalPredicateSpec(aType);
		// The selected section decides where the new AND/OR block goes. Example: with no selection
		// and root atomic A, the root becomes the block with A as its only child. A selected
		// logical block gets the new one as a child, a condition is handled separately, and an
		// atomic section adds an error.
		XPsSpec currentSection = this.getCurrentPredicateContext().getSelectedPredicateSection();
		if (currentSection == null)
		{
			// the new block is set to be the root predicate
			// get the potential existing predicate and add it
			XPsSpec rootPredicate = this.getCurrentPredicateContext().getPredicate();
			if (rootPredicate != null)
				logicalBlocSpec.addChild(rootPredicate);

			this.getCurrentPredicateContext().setPredicate(logicalBlocSpec);

			resetPredicateCriterionContext();
		} else
		{
			if (currentSection.isLogical())
			{
				currentSection.addChild(logicalBlocSpec);

				resetPredicateCriterionContext();

			} else if (currentSection.isCondition())
			{
				handleCreateLogicalBlockUnderCondition(logicalBlocSpec, (XPsConditionalExpressionSpec) currentSection,
						aBuilder);
			} else
				// an atomic filter cannot have children
				aBuilder.addErrorMessage(RulesMessages
						.get_PredicateEditor_LogicalBloc_Creation_Failed_ParentIsAtomic());
		}
	}

	private void handleCreateLogicalBlockUnderCondition(XPsLogicalPredicateSpec logicalBlocSpec,
			XPsConditionalExpressionSpec currentSection, UIBuilder aBuilder)
	{

		// if condition predicate is defined we must get it
		if (currentSection.isConditionPredicateDefined())
		{
			XPsSpec conditionPredicateSpec = currentSection.getConditionPredicate();
			logicalBlocSpec.addChild(conditionPredicateSpec);
			// set the logical block as the new condition predicate
			currentSection.setConditionPredicate(logicalBlocSpec);
		} else
		{
			currentSection.addChild(logicalBlocSpec);
		}

		// A condition needs both its true and false instruction branches, so any missing branch is
		// created empty.
		if (!currentSection.isConditionIfTrueDefined())
		{
			XPsSpec instructionSpec = XPsConditionalSpecBuilder.buildInstructionSpec(true);
			currentSection.addChild(instructionSpec);
		}
		if (!currentSection.isConditionIfFalseDefined())
		{
			XPsSpec instructionSpec = XPsConditionalSpecBuilder.buildInstructionSpec(false);
			currentSection.addChild(instructionSpec);
		}

		resetPredicateCriterionContext();
	}

	// ===========
	// condition creation
	// ===========

	// the condition becomes the root predicate, or replaces the content
	// of the selected instruction section

	public void handleCreateCondition(UIBuilder aBuilder)
	{

		// The condition is built before the context check, and it is discarded when no context is
		// current.
		XPsConditionalExpressionSpec conditionSpec = XPsConditionalSpecBuilder.buildConditionalExpressionSpec();

		if (this.getCurrentPredicateContext() == null)
			return;
		
		// With no predicate yet, the condition becomes the root. Otherwise it can go only into a
		// selected instruction section.
		if (this.getCurrentPredicateContext().getPredicate() == null)
		{
			this.getCurrentPredicateContext().setPredicate(conditionSpec);
			resetPredicateCriterionContext();
			return;
		}

		XPsSpec currentSection = this.getCurrentPredicateContext().getSelectedPredicateSection();
		if (currentSection == null)
		{
			// ERROR : no element is selected
			aBuilder.addErrorMessage(RulesMessages.get_PredicateEditor_Criterion_Create_Failed_Attachement());
			return;
		}

		if (!currentSection.isInstruction())
		{
			// the criterion cannot be attached
			aBuilder
					.addErrorMessage(RulesMessages.get_PredicateEditor_Condition_Creation_Failed_ParentIsAtomic());
			return;
		}

		// the condition replace the formula
		currentSection.getChildren().clear();
		currentSection.addChild(conditionSpec);
		resetPredicateCriterionContext();
		return;
	}

	// ===========
	// formula handling
	// ===========

	public boolean handleModifyFormula(ExpressionContext aContext) throws OperationException
	{
		// Same checks as handleCreateFormula, but malformed text is not caught here. The parsed
		// formula replaces the selected section instead of being added as a child.
		XPsSyntacticAnalysisResult formula = XPathJaxenAdapter.getSyntacticAnalysisResult(criterionFormula);

		if (!formula.isFormula())
		{
			throw OperationException.createError(RulesMessages.get_PredicateEditor_Formula_NotAFormula());
		}
		// deserialization of the formula
		XPsSpec newPredicate = XPsSpec.deserialize(criterionFormula, XPsSpecContext
				.getContextForFormulaOrLiteral());

		try
		{
			setFilterPartAtIndex(newPredicate);
		} catch (IllegalArgumentException e)
		{
			throw e;
		} catch (RuntimeException e)
		{
			throw e;
		}

		resetPredicateCriterionContext();
		return true;

	}

	public boolean handleCreateAtomicFilter(ExpressionContext aContext)
	{
		// The same type lookup as handleModifyAtomicFilter. Where the criterion goes depends on
		// the existing predicate and on the selected section.
		Type criterionTNodeType = getTNodeType(aContext);

		// for a criterion a new atomic block must be created
		XPsAtomicPredicateSpec atomicBlockSpec = buildAtomicPredicateSpec(criterionTNodeType);
		if (atomicBlockSpec == null)
		{
			aContext.addErrorMessage(RulesMessages.get_PredicateEditor_Criterion_Create_Failed_Creation());
			return false;
		}

		if (this.getCurrentPredicateContext() == null)
			return false;
		
		// The first criterion becomes the root and returns without resetting the criterion fields,
		// so the form keeps showing them.
		if (this.getCurrentPredicateContext().getPredicate() == null)
		{
			// set the criterion as the first section of the predicate
			this.getCurrentPredicateContext().setPredicate(atomicBlockSpec);
			return true;
		}

		// there is already a predicate section
		// if parent is an atomic ERROR : the criterion cannot have children

		// add the criterion as a child of the selected filter part
		// if any
		XPsSpec currentSection = this.getCurrentPredicateContext().getSelectedPredicateSection();
		if (currentSection == null)
		{
			// ERROR : no element is selected
			aContext.addErrorMessage(RulesMessages.get_PredicateEditor_Criterion_Create_Failed_Attachement());
			return false;
		}

		// An atomic section cannot have children, so nothing can be attached under it.
		if (currentSection.isAtomic())
		{
			// the criterion cannot be attached
			aContext.addErrorMessage(RulesMessages.get_PredicateEditor_Criterion_Create_Failed_Attachement());
			return false;
		}

		// For a condition, the criterion is added as a child, and any missing true or false
		// instruction branch is then created, as when a logical block is added under a condition.
		if (currentSection.isCondition())
		{
			XPsConditionalExpressionSpec conditionalSpec = ((XPsConditionalExpressionSpec) currentSection);
			// the atomic spec is added to the condition
			// then the missing if true / if false instruction specs are created
			currentSection.addChild(atomicBlockSpec);

			if (!conditionalSpec.isConditionIfTrueDefined())
			{
				XPsSpec instructionSpec = XPsConditionalSpecBuilder.buildInstructionSpec(true);
				currentSection.addChild(instructionSpec);
			}
			if (!conditionalSpec.isConditionIfFalseDefined())
			{
				XPsSpec instructionSpec = XPsConditionalSpecBuilder.buildInstructionSpec(false);
				currentSection.addChild(instructionSpec);
			}
			resetPredicateCriterionContext();
			return true;
		}

		// Any other selected section, such as a logical block or an instruction, simply gets the
		// criterion as a new child.
		currentSection.addChild(atomicBlockSpec);
		resetPredicateCriterionContext();

		return true;
	}

	private XPsAtomicPredicateSpec buildAtomicPredicateSpec(Type criterionTNodeType)
	{

		// Needs a resolvable type for criterionPath and a chosen operator; otherwise it returns
		// null. The operator token is turned into an XPoAtomic for that type, and the options
		// handler's parameters decide whether choice values are written with their labels:
		// withLabel is true unless they are code-only.
		SchemaTypeName criterionType = getElementType(criterionPath);
		if (criterionType == null)
			return null;

		String uiOperator = criterionOperator;
		if (uiOperator == null)
			return null;

		// Create operator
		XPoAtomic anOperator = XPoAtomic.buildFromXMLToken(criterionType, uiOperator);

		// XPath Literal: need xml token
		XPathEnhancedParameters p = optionsHandler.getEnhancedParameters(criterionType,
				getCurrentPredicateContext());

		// for choice criterion map the label token in XML Literal
		boolean withLabel = !p.isCodeOnly();

		XPsPathSpec leftPart = XPsPredicateSpecBuilder.buildLeftPart(criterionPath, criterionType, withLabel);

		// A formula right part is used only when the context allows formulas and the checkbox is
		// on. Otherwise an operator that takes no right part gets null. Any other operator gets
		// the typed value formatted as an XML literal.
		if (isFormulaEnabled() && isFormulaCriterion())
		{

			return XPsPredicateSpecBuilder.buildAtomicPredicateSpecForFormulaRightPart(leftPart, anOperator,
					criterionFormula);
		} else
		{
			if (anOperator.isNoRightPartOperator())
				return new XPsAtomicPredicateSpec(leftPart, anOperator, null);

			// The value comes from the key matching the field type. Example: an xs:int field reads
			// _criterion_int_key, and a dataset name field, already reported as XS_STRING, reads
			// _criterion_string_key.
			Object criteria = getCriterionValueForType(criterionType);
			String literalExpression = XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(criteria,
					criterionType);

			return XPsPredicateSpecBuilder.buildAtomicPredicateSpecForLiteralRightPart(leftPart, anOperator,
					literalExpression, withLabel);
		}
	}

	private Type getTNodeType(ExpressionContext aContext)
	{

		// Finds the value sub-type whose xs type name equals the criterion field's type and
		// returns that node's Type. It returns null when no path is resolvable or no sub-type
		// matches.
		SchemaTypeName xsTypeName = getElementType(criterionPath);

		if (xsTypeName == null)
			return null;

		// find the criterion value node matching the type of the criterion path
		Iterator<AspectKey> iter = getSimpleTypesListIterator();
		while (iter.hasNext())
		{
			// Each value key is looked up under the editor's root path, as declared by
			// defineCriteriaTypes.
			Path simpleTypePathInContext = _predicateContextPath.add(iter.next());
			TNode aNode = aContext.getTNode(simpleTypePathInContext);
			if (aNode != null && xsTypeName.equals(aNode.getXsTypeName()))
			{
				return aNode.getType();
			}
		}

		return null;
	}

	/**
	 * Several schema types share one value slot: email, dataspace key and dataset name all read
	 * the string key. A type missing from this list gives null, which is then formatted as the
	 * literal.
	 */
	private Object getCriterionValueForType(SchemaTypeName aType)
	{
		if (SchemaTypeName.XS_BOOLEAN.equals(aType))
		{
			return criterionValue.get(_criterion_boolean_key);
		}
		if (SchemaTypeName.XS_DATE.equals(aType))
		{
			return criterionValue.get(_criterion_date_key);
		}
		if (SchemaTypeName.XS_DATETIME.equals(aType))
		{
			return criterionValue.get(_criterion_dateTime_key);
		}
		if (SchemaTypeName.XS_DECIMAL.equals(aType))
		{
			return criterionValue.get(_criterion_decimal_key);
		}
		if (SchemaTypeName.OSD_EMAIL.equals(aType))
		{
			return criterionValue.get(_criterion_string_key);
		}
		if (SchemaTypeName.XS_INT.equals(aType))
		{
			return criterionValue.get(_criterion_int_key);
		}
		if (SchemaTypeName.XS_INTEGER.equals(aType))
		{
			return criterionValue.get(_criterion_integer_key);
		}
		if (SchemaTypeName.XS_NAME.equals(aType))
		{
			return criterionValue.get(_criterion_name_key);
		}
		if (SchemaTypeName.XS_STRING.equals(aType))
		{
			return criterionValue.get(_criterion_string_key);
		}
		if (SchemaTypeName.OSD_PASSWORD.equals(aType))
		{
			return criterionValue.get(_criterion_password_key);
		}
		if (SchemaTypeName.OSD_TEXT.equals(aType))
		{
			return criterionValue.get(_criterion_text_key);
		}
		if (SchemaTypeName.XS_TIME.equals(aType))
		{
			return criterionValue.get(_criterion_time_key);
		}
		if (SchemaTypeName.OSD_STRING_HTML.equals(aType))
		{
			return criterionValue.get(_criterion_html_key);
		}
		if (SchemaTypeName.OSD_LOCALE.equals(aType))
		{
			return criterionValue.get(_criterion_locale_key);
		}
		if (SchemaTypeName.XS_ANY_URI.equals(aType))
		{
			return criterionValue.get(_criterion_uri_key);
		}
		if (SchemaTypeName.OSD_COLOR.equals(aType))
		{
			return criterionValue.get(_criterion_color_key);
		}
		if (SchemaTypeName.OSD_DATASPACE_KEY.equals(aType))
		{
			return criterionValue.get(_criterion_string_key);
		}
		if (SchemaTypeName.OSD_DATASET_NAME.equals(aType))
		{
			return criterionValue.get(_criterion_string_key);
		}
		return null;
	}

	// ===========
	// Predicate part modification
	// ===========

	public void setFormulaModification()
	{

		// The action is set to MODIFY even when the selected section is neither a formula nor a
		// literal. In that case the formula field is left as it was.
		predicateEditorAction = AjaxTreeActions.MODIFY;

		XPsSpec selectedSection = getSelectedPredicateSection();
		if (selectedSection == null)
			return;
		if (!selectedSection.isFormula() && !selectedSection.isLiteral())
			return;

		// Formula and literal sections are both turned back into their XPath text, which the
		// formula field then holds for editing.
		if (selectedSection.isFormula())
		{
			// formula case
			XPsFormulaSpec formulaSpec = (XPsFormulaSpec) (Object) getSelectedPredicateSection();
			criterionFormula = formulaSpec.toXPathExpression();
		} else
		{
			// literal case
			XPsLiteralSpec literalSpec = (XPsLiteralSpec) getSelectedPredicateSection();
			criterionFormula = literalSpec.toXPathExpression(); // serialize it
		}
	}

	/**
	 * Loads the selected atomic predicate section into the criterion fields
	 * for modification.
	 */
	public void setCriterionModification()
	{

		// Only atomic sections are loaded into the criterion fields; for other sections, only the
		// action changes.
		predicateEditorAction = AjaxTreeActions.MODIFY;

		XPsSpec selectedSection = getSelectedPredicateSection();
		if (selectedSection == null)
			return;

		if (selectedSection.isAtomic())
		{
			XPsAtomicPredicateSpec atomicPredicate = (XPsAtomicPredicateSpec) selectedSection;
			setCriterionModification(atomicPredicate);
		}

	}

	private final void setCriterionModification(XPsAtomicPredicateSpec atomicPredicateSpec)
	{

		// The field type of the predicate's left path must be known and have a value key.
		// Otherwise nothing is loaded, not even operator and path.
		SchemaTypeName elementType = getCurrentPredicateContext()
				.getElementType(atomicPredicateSpec.getPath());

		if (elementType == null)
			return;

		// retrieve kept part of the predicate.

		AspectKey criterionValueKey = getKeyForType(elementType);
		if (criterionValueKey == null)
			return;

		this.criterionOperator = atomicPredicateSpec.getOperator().toXML();
		this.criterionPath = atomicPredicateSpec.getPath();

		// manage the right part
		XPsExpressionSpec rightPart = atomicPredicateSpec.getRightPart();
		// A predicate without a right part, as built for no-right-part operators, keeps the
		// operator and path and loads no value.
		if (rightPart == null)
			return;

		// A formula right part goes back into the formula field and turns the checkbox on. Any
		// other right part is treated as a literal and parsed with the field's type into the value
		// slot that buildAtomicPredicateSpec later reads.
		if (isFormulaEnabled() && rightPart.isFormula())
		{
			XPsFormulaSpec formulaSpec = (XPsFormulaSpec) (Object) rightPart;
			this.criterionFormula = formulaSpec.getRawformula();
			this.isFormula = Boolean.TRUE;

		} else
		{
			XPsLiteralSpec literalSpec = (XPsLiteralSpec) rightPart;
			Object value = XsFormats.SINGLETON.parse(literalSpec.getLiteralExpression(), elementType);

			criterionValue.put(criterionValueKey, value);
		}

		// The extra options are restored only for string operators.
		if (atomicPredicateSpec.getOperator().isString())
			optionsHandler.populateOptionsListWithFilterParameters(atomicPredicateSpec);
	}

	/**
	 * Must stay in step with getCriterionValueForType. A value loaded under one key while the
	 * builder reads another would be lost when the edited criterion is rebuilt.
	 */
	private AspectKey getKeyForType(SchemaTypeName aType)
	{
		if (SchemaTypeName.XS_BOOLEAN.equals(aType))
		{
			return _criterion_boolean_key;
		}
		if (SchemaTypeName.XS_DATE.equals(aType))
		{
			return _criterion_date_key;
		}
		if (SchemaTypeName.XS_DATETIME.equals(aType))
		{
			return _criterion_dateTime_key;
		}
		if (SchemaTypeName.XS_DECIMAL.equals(aType))
		{
			return _criterion_decimal_key;
		}
		if (SchemaTypeName.OSD_EMAIL.equals(aType))
		{
			return _criterion_string_key;
		}
		if (SchemaTypeName.XS_INT.equals(aType))
		{
			return _criterion_int_key;
		}
		if (SchemaTypeName.XS_INTEGER.equals(aType))
		{
			return _criterion_integer_key;
		}
		if (SchemaTypeName.XS_NAME.equals(aType))
		{
			return _criterion_name_key;
		}
		if (SchemaTypeName.OSD_PASSWORD.equals(aType))
		{
			return _criterion_password_key;
		}
		if (SchemaTypeName.XS_STRING.equals(aType))
		{
			return _criterion_string_key;
		}
		if (SchemaTypeName.OSD_TEXT.equals(aType))
		{
			return _criterion_text_key;
		}
		if (SchemaTypeName.XS_TIME.equals(aType))
		{
			return _criterion_time_key;
		}
		if (SchemaTypeName.OSD_STRING_HTML.equals(aType))
		{
			return _criterion_html_key;
		}
		if (SchemaTypeName.OSD_LOCALE.equals(aType))
		{
			return _criterion_locale_key;
		}
		if (SchemaTypeName.XS_ANY_URI.equals(aType))
		{
			return _criterion_uri_key;
		}
		if (SchemaTypeName.OSD_COLOR.equals(aType))
		{
			return _criterion_color_key;
		}
		if (SchemaTypeName.OSD_DATASPACE_KEY.equals(aType))
		{
			return _criterion_string_key;
		}
		if (SchemaTypeName.OSD_DATASET_NAME.equals(aType))
		{
			return _criterion_string_key;
		}
		return null;
	}

	/**
	 * @see PredicateContext.getNodeLabel()
	 * @param nodePath
	 * @param locale
	 * @return the node label, or null
	 */
	public String getNodeLabel(Path nodePath, Locale locale)
	{

		if (this.getCurrentPredicateContext() == null)
			return null;
		
		return this.getCurrentPredicateContext().getNodeLabel(nodePath, locale);
	}

	// ===========
	// Filter BUILDER
	// ===========

	/**
	 * Call the validation and the saving methods according to the predicate
	 * context.
	 * 
	 * @param aContext
	 * @return true if the predicate was saved
	 */
	public boolean handleSavePredicate(ExpressionContext aContext)
	{
		// checkPredicate adds its own error messages. The current context then performs the save
		// and receives this editor to read header fields from.
		if(!checkPredicate(aContext))
			return false;
		
		if (this.getCurrentPredicateContext() == null)
			return false;
		
		return this.getCurrentPredicateContext().handleSavePredicate(this, aContext);
	}

	/**
	 * 
	 * @return Message with severity or null
	 */
	public MessageWithSeverity getPredicateMessage()
	{
		return predicateMessage;
	}

	/**
	 * 
	 * @return A title
	 */
	public LabelDescription getPredicateDocumentation()
	{
		return predicateDocumentation;
	}
	
	public String getBlocksCommit()
	{
		return blocksCommit;
	}
	
	/**
	 * 
	 * @return the constraint-on-null setting of the current predicate, or null
	 */
	public Boolean isConstraintOnNull()
	{
		return isConstraintOnNull;
	}

	/**
	 * 
	 * This method takes a filter part. <br>
	 * The filter part is the new part of the current predicate created by the user.<br>
	 * It replaces the currently selected filter part <br>
	 * 
	 * @param aFilterPart
	 *            The new predicate part
	 */
	private void setFilterPartAtIndex(XPsSpec aFilterPart) throws IllegalArgumentException,
			RuntimeException
	{

		// The selected section's index decides where the new part goes. "r_0" means the root,
		// which is replaced outright, as is any section without a parent.
		PredicateContext predicateCtx = getCurrentPredicateContext();
		if (predicateCtx == null)
			return;
		
		String newSectionIndex = predicateCtx.getSelectedPredicateSectionIndex();
		//set the new predicate as root
		if (newSectionIndex.equals("r_0"))
		{
			predicateCtx.setPredicate(aFilterPart);
			return;
		}
		
		XPsSpec parentFilterPart = predicateCtx.getSelectedPredicateSection().getParent();
		if (parentFilterPart == null)
		{
			//set the new predicate as root
			predicateCtx.setPredicate(aFilterPart);
			return;
		}
		
		// The number after the last underscore is the child position in the parent. Example: an
		// index ending in "_3" splits so that "3" parses to 3, and child 3 of the parent is
		// replaced. An index whose last part is not a number makes parseInt throw
		// NumberFormatException.
		String[] indexSplit = newSectionIndex.split("_");
		int replaceAt = Integer.parseInt("" + indexSplit[indexSplit.length - 1]);
		
		parentFilterPart.replaceChild(replaceAt, aFilterPart);
	}

	public boolean isCurrentPredicate(String filterID) {
		// False when no context is current, so a null id matches nothing.
		return this.currentPredicateContextId == null ? false:this.currentPredicateContextId.equals(filterID);
	}

	// ===========
	// Simple filter BUILDER
	// ===========
	public void handleDeleteSimpleFilter(CustomViewKey deletedViewFilterKey, ExpressionContext aContext)
	{
		if (deletedViewFilterKey == null)
			return;
		
		// The stored definition is looked up first, but the missing-table check comes before the
		// missing-definition check, so an unreachable table is reported first.
		TableViewFactory tableViewFactory = parentContext.getTableViewFactory();
		AdvancedFilterDefinition deletedFilter = tableViewFactory.findAdvancedFilter(deletedViewFilterKey);

		TableManagerContext tableManagerContext = parentContext.getTableManagerContext();
		if (tableManagerContext == null)
		{
			aContext.addErrorMessage(UiMessages.get_UIViews_Error_TableUnreachable(""));
			return;
		}

		if (deletedFilter == null)
		{
			aContext.addErrorMessage(RulesMessages.get_View_Filter_FilterNotFound());
			return;
		}
		// The stored definition is deleted first. If that adds errors, the table settings are left
		// unchanged.
		tableViewFactory.deleteTableFilter(deletedFilter.getPerspectiveKey());
		
		if (aContext.hasErrors())
			return;
		
		MssTableSettings tableSettingsCtx = tableManagerContext.getTableSettings();
		// The table settings drop the filter and return the id of the predicate context it used.
		// If that was the current one, the simple search filter wrapper's id becomes current; this
		// requires a current id.
		String selectedPredicateId = tableSettingsCtx.deleteSimpleFilter(deletedViewFilterKey);
		
		if (this.currentPredicateContextId.equals(selectedPredicateId)) {
			//the current predicate context is the simple filter currently deleted
			//need to set the current predicate context to simple filter id
			this.currentPredicateContextId = tableSettingsCtx.getSimpleSearchFilterWrapper().getFilterID();
		}
		
		// Asks the table to refresh its current filter on the next request.
		tableManagerContext.setCurrentFilterToRequest(true);
	}

	
	/**
	 * Return true if the given predicate context is a tabular view context
	 * 
	 * @param selectedTabularViewId
	 * @return
	 */
	public boolean isTabularViewContext(String selectedTabularViewId) 
	{
		// The id must be registered, because the looked-up context is used without a null check.
		return getPredicateContext(selectedTabularViewId).isTabularViewPredicateContext();
	}

	/**
	 * Checks that the current predicate is defined and serializable.
	 * 
	 * @param aContext
	 * @return true if the predicate is valid
	 */
	public final boolean checkPredicate(ExpressionContext aContext)
	{
		//The predicate must not be empty before saving it
		XPsSpec predicate = this.getCurrentPredicate();
		// An absent predicate and one that serializes to an empty string both add the "criteria
		// empty" error. A serialization failure adds the parser's user message instead.
		if (predicate == null)
		{
			aContext.addErrorMessage(CompilationMessages
					.get_Rule_Editor_Criteria_Empty(Severity.ERROR));
			return false;
		}
		
		try
		{
			String xpath = XPsSpec.serialize(predicate);
			if (StringUtils.isEmpty(xpath))
			{
				aContext.addErrorMessage(CompilationMessages
						.get_Rule_Editor_Criteria_Empty(Severity.ERROR));
				return false;
			}
		} catch (MalformedXPathPredicateException e)
		{
			aContext.addErrorMessage(e.getUserMessage());
			return false;
		}
		return true;
	}
	
	public void handleSaveSimpleSearchFilter(CustomViewKey deletedViewFilterKey, ExpressionContext aContext)
	{
		// === no predicate defined ===
		XPsSpec rootPredicate = this.getCurrentPredicate();

		// With no predicate there is nothing to save, and no message is added. A logical root
		// without children is refused with an error.
		if (rootPredicate == null)
			return;

		if (rootPredicate.isLogical())
		{
			if (rootPredicate.getChildren() == null || rootPredicate.getChildren().size() == 0)
			{
				aContext.addErrorMessage(RulesMessages.get_View_Filter_Save_EmptyPredicate());
				return;
			}
		}

		// === try to step out quickly ===
		TableManagerContext tableCtx = parentContext.getTableManagerContext();
		// Both the table manager context and its table must exist before a definition is built.
		if (tableCtx == null)
		{
			aContext.addErrorMessage(UiMessages.get_UIViews_Error_TableUnreachable(""));
			return;
		}

		AdaptationTable table = tableCtx.getTable();
		if (table == null)
		{
			aContext.addErrorMessage(UiMessages.get_UIViews_Error_TableUnreachable(""));
			return;
		}

		TableViewFactory tableViewFactory = parentContext.getTableViewFactory();
		SessionImpl session = aContext.getSession();

		// The new definition gets the label, if one was entered, plus the schema, dataset, owner,
		// table path and predicate of the current editing scope.
		AdvancedFilterDefinition newFilter = tableViewFactory.getAdvancedFilterDefinitionForCreate(session);
		
		if(this.simpleFilterLabel != null)
			newFilter.setLabel(this.simpleFilterLabel);
		
		newFilter.setSchemaKey(this.getParentContext().getCurrentSchemaOrNull().getCanonicalUniqueName());
		newFilter.setDataSetReference(this.getParentContext().getAdaptationTree().getAdaptation()
				.getAdaptationName());
		newFilter.setOwner(this.getParentContext().getUserReference());
		newFilter.setTablePath(table.getTablePath());

		newFilter.setPredicateSpec(rootPredicate);

		//update the filter mode
		PredicateContext predicateCtx =  this.getCurrentPredicateContext();
		// The current context must be a SimpleSearchFilterContext; its mode sets the stored mode
		// string, and the entered label is copied back to it.
		SimpleSearchFilterContext currentPredicateCtx = ((SimpleSearchFilterContext)predicateCtx);
		
		String filterMode = (currentPredicateCtx.isAdvancedMode() ? "Advanced mode":"Simple mode");
		newFilter.setSimpleFilterMode(filterMode);
		
		if(this.simpleFilterLabel != null)
		{
			currentPredicateCtx.setFilterLabel(this.simpleFilterLabel);
		}

		// Saving may add errors to the context. Then nothing below runs, and the old wrapper and
		// the editor state stay as they were.
		tableViewFactory.saveTableFilter(newFilter, aContext);
		
		// === filter not saved, cancel request ===
		if (aContext.hasErrors())
			return;
		
		MssTableSettings tableSettingsCtx = tableCtx.getTableSettings();
		// Read before addNewSimpleSearchFilter so it holds the wrapper that was in place while the
		// filter was being edited.
		ManagerFilterWrapper currentSimpleFilter = tableSettingsCtx.getSimpleSearchFilterWrapper();
		
	    // === Create and apply wrapper filter ===
	    ManagerFilterWrapper newSimpleFilter = tableSettingsCtx.addNewSimpleSearchFilter(newFilter, true, parentContext);

	    // The new wrapper is applied to the table when one was created.
	    if (newSimpleFilter != null)
	    {
	    	// apply newFilter ( = edited filter)
	    	tableCtx.applyFilter(newSimpleFilter.getUIPart(), _rulePackageBridge.getUIBuilder(aContext));
	    }
	      
	    //update the current simple filter
	    currentSimpleFilter.resetFilter();
	    currentSimpleFilter.removeFilter();
	    currentSimpleFilter.setOpen(false);
	    resetCurrentPredicateContext();
	    
	  	// remove the replaced saved definition
	    if(deletedViewFilterKey != null)
	    {
	    	tableViewFactory.deleteTableFilter(deletedViewFilterKey);
	    	tableCtx.getTableSettings().removeViewSimpleFilterIfExist(deletedViewFilterKey);
	    }

	    tableCtx.setCurrentFilterToRequest(true);
	}

	public Label getSimpleFilterLabel()
	{
		return this.simpleFilterLabel;
	}
}
