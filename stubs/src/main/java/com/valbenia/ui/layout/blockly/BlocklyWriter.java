// Stand-in for the host's BlocklyWriter: only the members this module calls.
package com.valbenia.ui.layout.blockly;

import org.jdom.Element;
import java.util.List;
import java.util.function.Consumer;
import com.valbenia.ui.layout.definition.Expression.LiteralExpression;
import com.valbenia.ui.layout.definition.Expression;
import com.valbenia.ui.layout.definition.Expression.ArrayExpression;
import com.valbenia.ui.layout.definition.Expression.ObjectExpression;
import com.valbenia.ui.layout.builtin.function.ResourceURLCall;
import com.valbenia.ui.layout.definition.Expression.FunctionExpression;
import com.valbenia.ui.layout.definition.Expression.CallExpression;
import com.valbenia.ui.layout.definition.Type.ObjectType;
import com.valbenia.ui.layout.definition.Type.ArrayType;
import com.valbenia.ui.layout.definition.Type.NodeType;
import com.valbenia.ui.layout.definition.Type.StringType;
import com.valbenia.ui.layout.definition.Type.NumberType;
import com.valbenia.ui.layout.definition.Type.BooleanType;
import com.valbenia.ui.layout.definition.Type.ComponentType;
import com.onwbp.core.ui.UIBuilder;

public class BlocklyWriter
{
	public void writeSeparator(Element aElement)
	{
	}

	public void writeTypeObjectProperties(Element aElement, List aList)
	{
	}

	public void writeExpressionIdentifier(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2)
	{
	}

	public void writeBlockGroup(Element aElement)
	{
	}

	public void writeField(Element aElement, String aString, String aString2)
	{
	}

	public void writeValueExpression(Element aElement, String aString, Object aObject, Object aObject2)
	{
	}

	public void writeCategory(Element aParent, com.onwbp.base.text.UserMessage aLabel, Consumer<Element> aContentWriter)
	{
	}

	public void writeStatement(Element aBlock, String aName, Consumer<Element> aContentWriter)
	{
	}

	public void writeLabel(Element aElement, com.onwbp.base.text.UserMessage aUserMessageRef)
	{
	}

	public void writeCallLayout(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6)
	{
	}

	public void writeCallToolbarDefault(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2)
	{
	}

	public void writeCallToolbarNamed(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3)
	{
	}

	public void writeCallActionBarDefault(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2)
	{
	}

	public void writeCallActionBarCustom(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5)
	{
	}

	public void writeCallActionButtonSave(Element aElement, boolean bValue, boolean bValue2, Object aObject, LiteralExpression aLiteralExpression, Object aObject2, Object aObject3)
	{
	}

	public void writeCallActionButtonClose(Element aElement, boolean bValue, boolean bValue2, Object aObject, LiteralExpression aLiteralExpression, Object aObject2, Object aObject3)
	{
	}

	public void writeCallActionButtonSaveAndClose(Element aElement, boolean bValue, boolean bValue2, Object aObject, LiteralExpression aLiteralExpression, Object aObject2, Object aObject3)
	{
	}

	public void writeCallActionButtonRevert(Element aElement, boolean bValue, boolean bValue2, Object aObject, LiteralExpression aLiteralExpression, Object aObject2, Object aObject3)
	{
	}

	public void writeCallActionButtonPrevious(Element aElement, boolean bValue, boolean bValue2, Object aObject, LiteralExpression aLiteralExpression, Object aObject2, Object aObject3)
	{
	}

	public void writeCallActionButtonNext(Element aElement, boolean bValue, boolean bValue2, Object aObject, LiteralExpression aLiteralExpression, Object aObject2, Object aObject3)
	{
	}

	public void writeCallTabPane(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3)
	{
	}

	public void writeCallTab(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6)
	{
	}

	public void writeCallGrid(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallGridElement(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6, Object aObject7, Object aObject8, Object aObject9)
	{
	}

	public void writeCallFlow(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5)
	{
	}

	public void writeCallExpandCollapse(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5)
	{
	}

	public void writeCallForm(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3)
	{
	}

	public void writeCallFormRow(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6, Object aObject7)
	{
	}

	public void writeCallFormGroup(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6, Object aObject7)
	{
	}

	public void writeCallContentTitle(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallParagraphTitle(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallLabel(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3)
	{
	}

	public void writeCallWidget(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallTextInput(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6, Object aObject7, Object aObject8, Object aObject9)
	{
	}

	public void writeCallDateTimeInput(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6)
	{
	}

	public void writeCallCheckBox(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6, Object aObject7)
	{
	}

	public void writeCallCheckBoxGroup(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6)
	{
	}

	public void writeCallRadioButton(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6, Object aObject7)
	{
	}

	public void writeCallRadioButtonGroup(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6)
	{
	}

	public void writeCallComboBox(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6, Object aObject7, Object aObject8, Object aObject9, Object aObject10, Object aObject11)
	{
	}

	public void writeCallNomenclatureItem(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallColorInput(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallPasswordInput(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallHtml(Element aElement, boolean bValue, boolean bValue2, String aString, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallHtmlAttributes(Element aElement, Expression aExpression)
	{
	}

	public void writeCallInputParameter(Element aElement, boolean bValue, boolean bValue2, LiteralExpression aLiteralExpression, Object aObject, Object aObject2)
	{
	}

	public void writeCallIsUserInRole(Element aElement, boolean bValue, boolean bValue2, LiteralExpression aLiteralExpression, Object aObject, Object aObject2)
	{
	}

	public void writeCallIsCreatingRecord(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2)
	{
	}

	public void writeCallIsDuplicatingRecord(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2)
	{
	}

	public void writeCallGetDevice(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2)
	{
	}

	public void writeCallIf(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5)
	{
	}

	public void writeCallChoose(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3)
	{
	}

	public void writeCallChooseContent(Element aElement, ArrayExpression aArrayExpression)
	{
	}

	public void writeCallChooseStatementContent(Element aElement, ArrayExpression aArrayExpression)
	{
	}

	public void writeCallLocalized(Element aElement, boolean bValue, boolean bValue2, ObjectExpression aObjectExpression, Object aObject, Object aObject2)
	{
	}

	public void writeCallWith(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallWithVariables(Element aElement, ArrayExpression aArrayExpression)
	{
	}

	public void writeCallGet(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallNode(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4, Object aObject5, Object aObject6, Object aObject7)
	{
	}

	public void writeCallNodeChildren(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3)
	{
	}

	public void writeCallNot(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3)
	{
	}

	public void writeCallAnd(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallEquals(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallArithmeticBinaryOperator(Element aElement, boolean bValue, boolean bValue2, Object aObject, LiteralExpression aLiteralExpression, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallArithmeticComparator(Element aElement, boolean bValue, boolean bValue2, Object aObject, LiteralExpression aLiteralExpression, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallMessageFormat(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallResourceURL(Element aElement, boolean bValue, boolean bValue2, ResourceURLCall aResourceURLCall, Object aObject, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeCallConcat(Element aElement, boolean bValue, boolean bValue2, Object aObject, Object aObject2, Object aObject3)
	{
	}

	public void writeCallForEach(Element aElement, boolean bValue, boolean bValue2, Object aObject, String aString, Object aObject2, Object aObject3, Object aObject4)
	{
	}

	public void writeExpressionFunction(Element aElement, boolean bValue, boolean bValue2, FunctionExpression aFunctionExpression, Object aObject)
	{
	}

	public void writeParameterDeclarations(Element aElement, List aList)
	{
	}

	public void writeCallGeneric(Element aElement, boolean bValue, boolean bValue2, CallExpression aCallExpression, Object aObject)
	{
	}

	public void writeCallArgument(Element aElement, List aList)
	{
	}

	public void writeExpressionLiteral(Element aElement, boolean bValue, boolean bValue2, LiteralExpression aLiteralExpression, Object aObject)
	{
	}

	public void writeExpressionArray(Element aElement, boolean bValue, boolean bValue2, ArrayExpression aArrayExpression, Object aObject)
	{
	}

	public void writeExpressionArrayItems(Element aElement, List aList)
	{
	}

	public void writeExpressionObject(Element aElement, boolean bValue, boolean bValue2, ObjectExpression aObjectExpression, Object aObject)
	{
	}

	public void writeObjectProperties(Element aElement, List aList)
	{
	}

	public void writeTypeObject(Element aElement, boolean bValue, ObjectType aObjectType)
	{
	}

	public void writeTypeArray(Element aElement, boolean bValue, ArrayType aArrayType)
	{
	}

	public void writeTypeNode(Element aElement, boolean bValue, NodeType aNodeType)
	{
	}

	public void writeTypeString(Element aElement, boolean bValue, StringType aStringType)
	{
	}

	public void writeTypeNumber(Element aElement, boolean bValue, NumberType aNumberType)
	{
	}

	public void writeTypeBoolean(Element aElement, boolean bValue, BooleanType aBooleanType)
	{
	}

	public void writeTypeComponent(Element aElement, boolean bValue, ComponentType aComponentType)
	{
	}

	public BlocklyWriter(boolean bValue, UIBuilder aUIBuilder)
	{
	}

	public void writeBlock(Element aParent, String aType, boolean aFlag, boolean aFlag2, boolean aFlag3, Object anObject, Object anObject2)
	{
	}
}
