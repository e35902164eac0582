/*
 * Chooses which value input, if any, to render for a structured-search line, based on what the
 * line's target path points to. addForEdit asks the parent QSAStructuredSearch to match its path
 * against the table's root node. Field targets go through addForField, which checks the operator
 * and the field type, and validation targets go through addForValidation; any other target renders
 * nothing. Some outcomes add no input and instead emit a JavaScript call that sets the line's
 * value to undefined, flagged as an error or not.
 */
package com.valbenia.manager.core.filters.typedFilter;

import com.onwbp.adaptation.SessionImpl;
import com.onwbp.adaptation.xpath.XPoAtomic;
import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.TNodeRoot;
import com.valbenia.cce.cache.table.AdaptationTableBridge;
import com.valbenia.i18n.manager.ComponentsMessages;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.TableManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.javascript.JS;

public final class QSAValuesWidget
	extends UIBeanEditor
{

	public void addForDisplay(UIResponseContext aResponse)
	{
		this.addForEdit(aResponse);
	}

	public void addForEdit(UIResponseContext aResponse)
	{
		// The parent search line is one level up here, whereas QSAValueWidget looks two levels up.
		final QSAStructuredSearch parent =
			(QSAStructuredSearch)aResponse.getValue(Path.PARENT);
		final ManagerContext managerContext =
			ManagerContext.getManagerContext((SessionImpl)aResponse.getSession());
		final TableManagerContext tableManagerContext =
			managerContext.getTableManagerContext();
		final TNodeRoot tableNode =
			tableManagerContext.getTable().getTableOccurrenceRootNode();

		parent.pathMatch(tableNode, new QSAStructuredSearch.OperatorMatcher<Void>()
		{

			@Override
			public Void caseField(TNode aNode)
			{
				QSAValuesWidget.this.addForField(aResponse, aNode, parent);
				return null;
			}

			@Override
			public Void caseValidation(Step target)
			{
				QSAValuesWidget.this.addForValidation(tableManagerContext, aResponse, target);
				return null;
			}

			@Override
			public Void defaultValue()
			{
				return null;
			}
		});
	}

	private void addForField(
		UIResponseContext aResponse,
		TNode aNode,
		QSAStructuredSearch parent)
	{
		final String operator = parent.getOperator();
		if(operator != null)
		{
			final ValueContextForValidation operatorContext =
				aResponse.getValueContext(Path.PARENT
					.add(QSAObject.Root.StructuredSearch.OPERATOR));
			final SchemaNode operatorNode = operatorContext.getNode();
			final SchemaFacetEnumeration operatorEnumeration =
				operatorNode.getFacetEnumeration();
			// A stored operator that the operator field's enumeration no longer offers clears the
			// line's value and flags it as an error, and no input is rendered.
			if(!operatorEnumeration.containsValue(operator, operatorContext))
			{
				aResponse.addJS(JS.AdvancedSearchActions
					.setValue(((JS.AdvancedSearchActions.SetValueParams)new JS.AdvancedSearchActions.SetValueParams()
						.id(parent.getLineId()).addAttributePlain("value", "undefined"))
							.hasError(true)));
				return;
			}
		}

		final SchemaTypeName typeName = aNode.getXsTypeName();
		final boolean isEnumerated = QSAStructuredSearch.isEnumerated(aNode);
		// Boolean and enumerated fields can get an input before any operator is chosen; every
		// other type waits for an operator.
		boolean isOperatorRequired = true;
		if(SchemaTypeName.XS_BOOLEAN.equals(typeName))
		{
			isOperatorRequired = false;
		}
		else if(isEnumerated)
		{
			isOperatorRequired = false;
		}
		// Nothing is rendered until a path is set, nor, for types that need one, until an operator
		// is set.
		if(StringUtils.isEmpty(parent.getPath())
			|| (isOperatorRequired && StringUtils.isEmpty(parent.getOperator())))
		{
			return;
		}
		else if(isOperatorRequired)
		{
			final XPoAtomic xPoAtomic = XPoAtomic.buildFromXMLToken(parent.getOperator());
			// Operators with no right-hand operand clear the value without flagging an error.
			// Text-search predicates get a string input and regex operators get a regex input,
			// each replacing the type's default input.
			if(xPoAtomic.isNoRightPartOperator())
			{
				aResponse.addJS(JS.AdvancedSearchActions
					.setValue(((JS.AdvancedSearchActions.SetValueParams)new JS.AdvancedSearchActions.SetValueParams()
						.id(parent.getLineId())
						.addAttributePlain("value", "undefined")).hasError(false)));
				return;
			}
			else if(xPoAtomic.isTextSearchPredicate())
			{
				addWidget(aResponse, QSAObject.Inputs.STRING_0);
				return;
			}
			else if(XPoAtomic.isRightPartRegexOperatorXMLExpression(parent.getOperator()))
			{
				addWidget(aResponse, QSAObject.Inputs.REGEX_0);
				return;
			}
		}

		// Otherwise the input comes from the field type's default step; a null step means no input
		// is rendered.
		final Step widgetStep = QSAStructuredSearch.getDefaultStepForValue(aNode);
		if(widgetStep != null)
		{
			addWidget(aResponse, widgetStep);
		}
	}

	private static void addWidget(UIResponseContext aResponse, Step aStep)
	{
		aResponse.addWidget(Path.SELF.add(aStep));
	}

	/**
	 * Message targets get a string input and severity targets a severity input. Whatever the
	 * target, if the table has not been validated, a warning-icon span with the not-validated
	 * message follows.
	 */
	private void addForValidation(
		TableManagerContext tableManagerContext,
		UIResponseContext aResponse,
		Step target)
	{
		if(QSAObject.Category.Validation.MESSAGE.equals(target))
		{
			addWidget(aResponse, QSAObject.Inputs.STRING_0);
		}
		else if(QSAObject.Category.Validation.SEVERITY.equals(target))
		{
			addWidget(aResponse, QSAObject.Inputs.SEVERITY_0);
		}

		if(!AdaptationTableBridge.hasBeenValidated(tableManagerContext.getTable()))
		{
			aResponse.add(" ");
			aResponse.add("<span");
			aResponse.addSafeAttribute("class",
				UICSSCatalog.WARNING + " " + UICSSClasses.ICONS.WARNING);
			aResponse.add(">");
			aResponse.add(ComponentsMessages.get_Table_Search_Severity_TableNotValidated());
			aResponse.add("</span>");
		}
	}
}
