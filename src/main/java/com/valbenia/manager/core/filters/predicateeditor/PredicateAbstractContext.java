/*
 * Shared base for predicate editor contexts. It holds the predicate being edited, which the
 * subclass's retrievePredicateSpec fills on the first getPredicate call, plus the selected
 * sub-section and its index string. Sections are addressed by underscore-separated indexes such as
 * r_0_1_2, which are walked down the child lists of the predicate tree. It also builds the
 * operator and additional-option lists offered for a field's type, localized through the parent
 * context's session. The context flags and accessors that subclasses override answer false or null
 * here.
 */
package com.valbenia.manager.core.filters.predicateeditor;

import com.onwbp.adaptation.xpath.XPathDataType;
import com.onwbp.adaptation.xpath.XPathEnhancedParameters;
import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.adaptation.xpath.XPsLogicalPredicateSpec;
import com.onwbp.adaptation.xpath.XPsLogicalType;
import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TypeName;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.bean.LabelDescription;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.TreePathHelperOnTNode;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.UICSSCatalog;

import java.util.Locale;
import java.util.Properties;

public abstract class PredicateAbstractContext implements PredicateContext
{
	/**
	 * Empty AND node that subclasses use as the starting root. It is created once per instance and
	 * gains children when a subclass attaches an atomic predicate to it.
	 */
	protected final XPsSpec defaultRoot = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_AND));

	public static final String CRITERION_UNIQUEID = UICSSCatalog.globalPrefix + "criterionID";

	private final ManagerContext parentContext;

	/**
	 * Null means not loaded yet. getPredicate fills it on first access, and
	 * retrievePredicateSection returns null while it stays null.
	 */
	protected XPsSpec predicate = null;

	/**
	 * The selected part and its index are set together by selectPredicateSection and cleared
	 * together; nothing checks that the index matches the part.
	 */
	private XPsSpec predicateSelectedPart = null;

	private String predicateSelectedPartIndex = null;

	protected PredicateAbstractContext(ManagerContext _parentContext)
	{
		parentContext = _parentContext;
	}

	/**
	 * Returns an empty list when the schema type maps to no XPath data type. Otherwise the first
	 * item has a null key labeled as the null-value choice, followed by one entry per operator
	 * keyed by its XML form.
	 */
	@Override
	public Nomenclature<String> getPossibleOperatorForType(SchemaTypeName elementTypeName, UIBuilder builder)
	{
		final ManagerContext parentContext = this.parentContext;
		Locale _locale = parentContext.getSession().getLocale();
		Nomenclature<String> possibleOp = new Nomenclature<String>();
		XPathDataType _operatorType = XPathDataType.getTypeFromXsTypeName(elementTypeName);
		if (_operatorType == null)
		{
			return possibleOp;
		}

		possibleOp.addItemValue(null, builder.getMessageLocalized(CommonMessages.get_Adaptation_Node_ValueNull()));

		for (XPoAtomic op : XPoAtomic.getOperators(_operatorType, elementTypeName))
		{
			// exclude the record label, validation message and validation item operators on string fields
			if (elementTypeName.equals(TypeName.XS_STRING) && XPoAtomic.STRING_CONTAINS_RECORD_LABEL.xpathToken.equals(op.xpathToken)
					|| elementTypeName.equals(TypeName.XS_STRING) && XPoAtomic.STRING_CONTAINS_VALIDATION_MESSAGE.xpathToken.equals(op.xpathToken)
					|| elementTypeName.equals(TypeName.XS_STRING) && XPoAtomic.HAS_VALIDATION_ITEM.xpathToken.equals(op.xpathToken))
				continue;

			possibleOp.addItemValue(op.toXML(), op.toLabel(_locale));
		}
		return possibleOp;
	}

	/**
	 * Builds the same list as the UIBuilder overload, except that the null-value label uses the
	 * locale argument while operator labels use the session locale.
	 */
	@Override
	public Nomenclature<String> getPossibleOperatorForType(Path fieldPath, SchemaTypeName elementTypeName, Locale _locale)
	{
		final ManagerContext parentContext = this.parentContext;
		Locale locale = parentContext.getSession().getLocale();
		Nomenclature<String> possibleOp = new Nomenclature<String>();
		XPathDataType _operatorType = XPathDataType.getTypeFromXsTypeName(elementTypeName);
		if (_operatorType == null)
		{
			return possibleOp;
		}

		possibleOp.addItemValue(null, CommonMessages.get_Adaptation_Node_ValueNull().formatMessage(_locale));

		for (XPoAtomic op : XPoAtomic.getOperators(_operatorType, elementTypeName))
		{
			// exclude the record label, validation message and validation item operators on string fields
			if (elementTypeName.equals(TypeName.XS_STRING) && XPoAtomic.STRING_CONTAINS_RECORD_LABEL.xpathToken.equals(op.xpathToken)
					|| elementTypeName.equals(TypeName.XS_STRING) && XPoAtomic.STRING_CONTAINS_VALIDATION_MESSAGE.xpathToken.equals(op.xpathToken)
					|| elementTypeName.equals(TypeName.XS_STRING) && XPoAtomic.HAS_VALIDATION_ITEM.xpathToken.equals(op.xpathToken))
				continue;

			possibleOp.addItemValue(op.toXML(), op.toLabel(locale));
		}
		return possibleOp;
	}

	/**
	 * Maps each of the four criterion option paths of PredicateEditorContext to its data type. Any
	 * other path yields null, meaning no extra options.
	 */
	@Override
	public Nomenclature<String> getAdditionalOptsForNode(Path fieldPathInList)
	{
		if (PredicateEditorContext._criterion_options_boolean_Path.equals(fieldPathInList))
		{
			return getAdditionalOptsForNode(XPathDataType.BOOLEAN);
		}
		else if (PredicateEditorContext._criterion_options_date_Path.equals(fieldPathInList))
		{
			return getAdditionalOptsForNode(XPathDataType.DATE);
		}
		else if (PredicateEditorContext._criterion_options_numeric_Path.equals(fieldPathInList))
		{
			return getAdditionalOptsForNode(XPathDataType.NUMERIC);
		}
		else if (PredicateEditorContext._criterion_options_string_Path.equals(fieldPathInList))
		{
			return getAdditionalOptsForNode(XPathDataType.STRING);
		}
		return null;
	}

	/**
	 * Only STRING has additional options: one entry per key of the enhanced parameters'
	 * Properties, labeled in the session locale. Other types return null. Properties iteration
	 * order is not defined, so the entry order is not fixed.
	 */
	public final Nomenclature<String> getAdditionalOptsForNode(XPathDataType type)
	{
		XPathEnhancedParameters parameters = new XPathEnhancedParameters();
		Nomenclature<String> addOpts = new Nomenclature<String>();
		if (type != XPathDataType.STRING)
		{
			return null;
		}
		Properties _properties = parameters.getProperties();
		for (Object key : _properties.keySet())
		{
			String code = (String) key;
			addOpts.addItemValue(code, parameters.getParameterLabel(code, parentContext.getSession().getLocale()));
		}
		return addOpts;
	}

	public final ManagerContext getParentContext()
	{
		return parentContext;
	}

	@Override
	public boolean isAdvancedFilterContext()
	{
		return false;
	}

	@Override
	public boolean isSimpleFilterContext()
	{
		return false;
	}

	@Override
	public boolean isTabularViewPredicateContext()
	{
		return false;
	}

	@Override
	public boolean isCustomFilterPredicateContext()
	{
		return false;
	}

	@Override
	public boolean isFormulaEnabled()
	{
		return false;
	}

	@Override
	public LabelDescription retrieveDocumentation()
	{
		return null;
	}

	@Override
	public TreePathHelperOnTNode getTreePathHelperOnTNode()
	{
		return null;
	}

	/**
	 * The first call, or the first call after setPredicate(null), asks the subclass for the
	 * predicate. Later calls return the stored spec, including any edits made to it in place.
	 */
	@Override
	public final XPsSpec getPredicate()
	{
		if (predicate == null)
		{
			predicate = retrievePredicateSpec();
		}

		return this.predicate;
	}

	@Override
	public final void setPredicate(XPsSpec _predicate)
	{
		this.predicate = _predicate;
	}

	/**
	 * Does not trigger loading, so it returns null before getPredicate has run. When
	 * returnNullIfNotFound is false, lookup errors propagate unchanged.
	 */
	@Override
	public final XPsSpec retrievePredicateSection(String _sectionIndex, boolean returnNullIfNotFound)
	{

		if (predicate == null)
		{
			return null;
		}
		try
		{
			return this.getPredicateSectionFromIndex(this.predicate, _sectionIndex);
		}
		catch (IllegalArgumentException ex)
		{
			if (returnNullIfNotFound)
			{
				return null;
			}
			else
			{
				throw ex;
			}
		}
		catch (RuntimeException ex)
		{
			// Also catches failures such as a non-numeric segment in Integer.parseInt or a child
			// position outside the child list.
			if (returnNullIfNotFound)
			{
				return null;
			}
			else
			{
				throw ex;
			}
		}
	}

	/**
	 * Index format: "r" alone means no section (null), "r_0" is the root, and each further segment
	 * is a child position. Example: "r_0_1_2" splits into r, 0, 1, 2; the walk starts at the third
	 * segment, taking child 1 of the root and then child 2 of that node.
	 */
	private XPsSpec getPredicateSectionFromIndex(XPsSpec predicateRoot, String index) throws IllegalArgumentException, RuntimeException
	{
		if (StringUtils.isEmpty(index))
		{
			throw new IllegalArgumentException("Index cannot be null nor empty");
		}
		else if (index.equals("r"))
		{
			return null;
		}

		if (predicateRoot == null)
		{
			throw new IllegalArgumentException("No filter too search through.");
		}
		if (index.equals("r_0"))
		{
			return predicateRoot;
		}
		// r_0 is the root, r_0_<child>_<child>... designates nested sections
		final String[] splitedIndex = index.split("_");

		// A two-segment index other than exactly "r_0", such as "r_1", is rejected here.
		if (splitedIndex.length <= 2)
		{
			throw new IllegalArgumentException("Index is too short: " + index);
		}

		XPsSpec findedSubFilter = predicateRoot;
		for (int i = 2; i < splitedIndex.length; ++i)
		{
			final int positionOfChild = Integer.parseInt("" + splitedIndex[i]);
			// A terminal node has no children to descend into, so an index that goes deeper than a
			// leaf is reported as malformed.
			if (findedSubFilter == null || findedSubFilter.isTerminal())
			{
				throw new IllegalArgumentException("Malformed index: " + index);
			}
			findedSubFilter = (XPsSpec) findedSubFilter.getChildren().get(positionOfChild);

		}
		return findedSubFilter;
	}

	/**
	 * Stores the pair without checking it against the current predicate.
	 */
	@Override
	public final void selectPredicateSection(String _sectionIndex, XPsSpec PredicateSection)
	{
		this.predicateSelectedPartIndex = _sectionIndex;
		this.predicateSelectedPart = PredicateSection;
	}

	@Override
	public final XPsSpec getSelectedPredicateSection()
	{
		return this.predicateSelectedPart;
	}

	@Override
	public final String getSelectedPredicateSectionIndex()
	{
		return this.predicateSelectedPartIndex;
	}

	@Override
	public void resetSelectedPredicateSection()
	{
		this.predicateSelectedPart = null;
		this.predicateSelectedPartIndex = null;
	}

	/**
	 * Replaces the predicate with a fresh empty AND node rather than defaultRoot. It then clears
	 * the selection, which could otherwise point into the old tree.
	 */
	@Override
	public void resetPredicate()
	{
		this.predicate = new XPsLogicalPredicateSpec(new XPsLogicalType(XPsLogicalType.L_AND));
		this.resetSelectedPredicateSection();
	}
}
