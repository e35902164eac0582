/*
 * Validates a formula string typed in a predicate editor by parsing it as an XPath expression,
 * checking the paths it names against the table container of the current DMA context, evaluating
 * it there, and comparing the result with the type and list-ness of the target field.
 * checkOccurrence reads the predicate editor context from the validation context and finds the
 * target path through getCriterionNodePath. It then calls checkFormula, which hands the evaluated
 * result to checkFormulaResult. Parse, path and axis failures come back as SAXPathException and
 * are turned into user messages. checkNull handles an empty value, reporting a mandatory-formula
 * message depending on the isFormula flag and the selected predicate section.
 */
package com.valbenia.manager.modeling.constraint;

import com.onwbp.adaptation.xpath.XPsSpec;
import com.onwbp.adaptation.xpath.jaxen.exceptions.XPathAccessException;
import com.onwbp.adaptation.xpath.jaxen.parser.XPsSyntaxAnalysis;
import com.onwbp.base.misc.ValueToHTML_SafeString;
import com.onwbp.base.schema.definition.SchemaDictionnary;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.schema.definition.Type;
import com.onwbp.base.schema.definition.XsFormats;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import org.jaxen.UnsupportedAxisException;
import com.onwbp.org.jaxen.XPath;
import org.jaxen.XPathSyntaxException;
import org.jaxen.expr.Expr;
import org.jaxen.saxpath.SAXPathException;
import com.valbenia.dma.navigation.DntElement;
import com.valbenia.dma.navigation.DntEntity;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.manager.core.filters.predicateeditor.PredicateEditorContext;
import com.valbenia.manager.modeling.context.PredicateDMAContext;
import com.valbenia.manager.modeling.context.XPathNavigatorForFormulaCheckOnDMA;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields and setup does nothing, so every check works only from the arguments it
 * receives.
 */
public final class XPathCheckerConstraint implements Constraint<String> , ConstraintOnNull{






    @Override
    public void checkOccurrence(String aValue, ValueContextForValidation aContext) {


        // When no predicate editor context is stored at this path, there is nothing to check
        // against, so the value passes without messages.
        final PredicateEditorContext predicateContext = (PredicateEditorContext) aContext.getValue(PredicateEditorContext._predicateContextPath);
        if(predicateContext == null)
        {


            return;
        }

        final PredicateDMAContext dmaContext = (PredicateDMAContext)predicateContext.getCurrentPredicateContext();
        if(dmaContext == null)
        {




            return;
        }

        // In a validation-rule context the criterion may hold a plain value, so it is parsed as a
        // formula only when the isFormula flag is true.
        if (dmaContext.isValidationRuleContext())
        {
            final Boolean isFormula = (Boolean) aContext.getValue(PredicateEditorContext._criterion_isFormula_Path);
            if( !isFormula )
            {
                return;
            }
        }


        final String formula = aValue;

        try
        {


            // The syntax analysis builds and visits the Jaxen expression before any path is
            // resolved, so malformed input is reported by the catches below and never reaches
            // checkFormula.
            XPsSyntaxAnalysis analyse = new XPsSyntaxAnalysis();
            Expr formulaExpression = analyse.getJaxenExpression(formula);
            analyse.visitFormulaExpression(formulaExpression);


            String criterionNodePath = getCriterionNodePath(aContext, dmaContext);

            checkFormula(Path.parse( criterionNodePath ), formula, dmaContext, aContext);

        }
        catch (MalformedXPathPredicateException ex)
        {

            aContext.addError(ex.getMessage());

        }
        catch (SAXPathException ex)
        {
            if( ex instanceof XPathSyntaxException ) {

                XPathSyntaxException xPathSyntaxException = (XPathSyntaxException)ex;
                // Shows the full XPath, then on a new line the part before the error position, in
                // white font, followed by a caret. For "a + * b" with position 4, the prefix is "a
                // + " and the caret follows it.
                UserMessage msg = DMAErrorMessages.get_Dma_Script_Xpath_Syntax_Invalid(ValueToHTML_SafeString.newSafeString("<br/>")
                        ,xPathSyntaxException.getXPath()
                        ,ValueToHTML_SafeString.newSafeString("<br/><font color=\"#FFFFFF\">")
                        ,xPathSyntaxException.getXPath().substring(0, xPathSyntaxException.getPosition() )
                        ,ValueToHTML_SafeString.newSafeString("</font>^"));

                msg.setSeverity(Severity.ERROR);
                aContext.addMessage(msg);
                return;

            }

            // The subtypes are tested in order, and each match adds one ERROR message and returns;
            // any other SAXPathException falls through to its raw message below.
            if( ex instanceof XPathAccessException ) {
                UserMessage msg = DMAErrorMessages.get_Dma_Script_Xpath_Path_Invalid(((XPathAccessException)ex).getInvalidPath());
                msg.setSeverity(Severity.ERROR);
                aContext.addMessage(msg);
                return;
            }

            if( ex instanceof UnsupportedAxisException ) {
                UserMessage msg = DMAErrorMessages.get_Dma_Script_Xpath_Axe_Unsupported(((UnsupportedAxisException)ex).getMessage());
                msg.setSeverity(Severity.ERROR);
                aContext.addMessage(msg);
                return;
            }

            aContext.addError(ex.getMessage());
        }
    }

    /**
     * Chooses the path of the field the formula is checked for. It is either the current element's
     * path relative to its table container, prefixed with SELF, or the table node path stored in
     * the validation context. The stored path is used only in a validation rule or a condition
     * predicate, and only when the selected section is not an instruction or a direct child of
     * one.
     */
    private String getCriterionNodePath(
        ValueContextForValidation aContext,
        final PredicateDMAContext dmaContext)
    {
        final XPsSpec selectedPredicateSection = dmaContext.getSelectedPredicateSection();

        final DmpElement currentElement = dmaContext.getCurrentElement();
        final DmpEntity tableContainer = currentElement.getTableContainer();
        String pathFromContainer = currentElement.getPathFromContainer(tableContainer);
        final String pathFromTable = Path.SELF.add(pathFromContainer).format();

        // Only the immediate parent is tested, so a section nested two levels under an instruction
        // falls to the else branch.
        if (selectedPredicateSection != null && 
                (selectedPredicateSection.isInstruction()
                        ||
                        (selectedPredicateSection.getParent() != null
                            && selectedPredicateSection.getParent().isInstruction()
                       )
                 ))
        {

            return pathFromTable;
        }
        else
        {

            XPsSpec predicate = dmaContext.getPredicate();
            boolean isPredicateInConditionalExpression = predicate != null && predicate.isCondition();
            if (dmaContext.isValidationRuleContext() || isPredicateInConditionalExpression)
            {
                return (String)aContext.getValue(PredicateEditorContext._criterion_tableNode_Path);
            }
            else
            {


                return pathFromTable;
            }
        }
    }

    /**
     * Parses the formula again with the DMA formula-check navigator, resolves its paths against
     * the container node, checks in computed rules that it does not reference its own field, then
     * evaluates it and validates the result. Exceptions from parsing, path checking or evaluation
     * propagate to the caller.
     */
    public void checkFormula( final Path criterionNodePath,
            final String formula,
            final PredicateDMAContext dmaContext,
            final ValueContextForValidation aContext
            ) throws SAXPathException
    {




        XPathNavigatorForFormulaCheckOnDMA navigator = new XPathNavigatorForFormulaCheckOnDMA();
        XPath xpath = navigator.parseXPath(formula);


        final DntEntity tableContainer = dmaContext.getContainerNode();



        // Runs before evaluation, on the same container node the formula is later evaluated
        // against.
        xpath.checkPaths( tableContainer );




        if( dmaContext.isComputedRuleContext() )
        {
            // Every atomic path equal to the criterion path adds its own message, so a formula
            // naming its own field twice yields two messages. Checking still goes on to
            // evaluation.
            List<String> atomicPaths = new ArrayList<String>();
            xpath.getPaths(atomicPaths);
            for (Iterator<String> it = atomicPaths.iterator(); it.hasNext();)
            {
                String atomicPath = it.next();

                final Path path = Path.parse(atomicPath);
                if( criterionNodePath.equals( path ) ) {

                    final DmpElement currentElement = dmaContext.getCurrentElement();
                    aContext.addMessage(CompilationMessages.get_Computation_Rule_Invalid_Field_Recursive(Severity.ERROR, currentElement.getLabelOrName(dmaContext.getParentContext().getSession().getLocale())));
                }
            }
        }




        Object xpathResult = xpath.evaluate(tableContainer);

        checkFormulaResult(criterionNodePath, xpathResult, formula, dmaContext, aContext);


    }

    /**
     * Sorts the result into four cases. Null is ignored. NaN is an error. A node set is reduced to
     * its single node, whose type and list-ness are compared with the field. Any other value is
     * parsed as text in the field's type.
     */
    @SuppressWarnings("unchecked")
    private void checkFormulaResult(
            final Path criterionNodePath,
            Object xpathResult,
            final String formula,
            final PredicateDMAContext dmaContext,
            final ValueContextForValidation aContext)
    {




        if( xpathResult == null )
        {

            return;
        }



        // Double.equals compares bit patterns, so NaN matches itself here, where == would always
        // be false.
        if( xpathResult.equals( new  Double(Double.NaN)) )
        {

            UserMessage msg = DMAErrorMessages.get_Dma_Script_Xpath_Result_Nan();
            msg.setSeverity(Severity.ERROR);
            aContext.addMessage(msg);
            return;
        }






















        final DmpElement currentElement = dmaContext.getCurrentElement();


        try{
            // The field type is created by reflection from its schema name; a failure to
            // instantiate is rethrown unchecked by the outer catches.
            final SchemaTypeName typeName = dmaContext.getElementType( criterionNodePath );
            final Class<? extends Type> typeClass = SchemaDictionnary.SINGLETON
                    .getTypeClassForXsName( typeName );
            final Type type = typeClass.newInstance();


            if( List.class.isInstance( xpathResult) )
            {

                final List<DntElement> nodeSet = (List<DntElement>) xpathResult;

                // An empty node set adds one message and returns. A set of more than one node, or
                // a null first node, returns without any message.
                if( nodeSet.isEmpty() )
                {

                    UserMessage msg = DMAErrorMessages.get_Dma_Script_Xpath_Result_Empty();
                    msg.setSeverity(Severity.ERROR);
                    aContext.addMessage(msg);

                }

                if( nodeSet.isEmpty() )
                {

                    return;
                }


                if( nodeSet.size() > 1 )
                {



                    return;
                }

                final DntElement xpathNode  = nodeSet.get(0);


                if( xpathNode == null )
                {



                    return;
                }

                final SchemaTypeName xpathNodeTypeName = xpathNode.getSchemaTypeName();
                final Class<? extends Type> xpathNodeTypeClass = SchemaDictionnary.SINGLETON
                        .getTypeClassForXsName( xpathNodeTypeName );
                final Type xpathNodeType = xpathNodeTypeClass.newInstance();



                // A type mismatch does not return, so the list-ness checks below can add a second
                // message for the same node.
                if( !isCompatibleTypes( type, xpathNodeType ) )
                {



                    UserMessage msg = DMAErrorMessages.get_Dma_Script_Xpath_Formula_Invalid( criterionNodePath.format() );
                    msg.setSeverity(Severity.ERROR);
                    aContext.addMessage(msg);
                }




                // Computed rules need matching list-ness, a list field with a list node and a
                // single field with a single node. Elsewhere, any list node is rejected.
                if( dmaContext.isComputedRuleContext() )
                {



                    if( currentElement.isList() != xpathNode.isList() )
                    {

                        UserMessage msg = DMAErrorMessages.get_Dma_Script_Xpath_Formula_Invalid( criterionNodePath.format() );
                        msg.setSeverity(Severity.ERROR);
                        aContext.addMessage(msg);
                    }
                    return;
                }
                else
                {




                    if( xpathNode.isList() )
                    {

                        UserMessage msg = DMAErrorMessages.get_Dma_Script_Xpath_Formula_Invalid( criterionNodePath.format() );
                        msg.setSeverity(Severity.ERROR);
                        aContext.addMessage(msg);
                    }
                }

                return;

            }


            try
            {








                // A scalar result cannot fill a list field. The parse below still runs, so a
                // second message can follow.
                if( currentElement.isList() )
                {

                    UserMessage msg = DMAErrorMessages.get_Dma_Script_Xpath_Formula_Invalid( criterionNodePath.format() );
                    msg.setSeverity(Severity.ERROR);
                    aContext.addMessage(msg);
                }















                // For an integer field with result 5.0, the conversion gives 5, and "5" is parsed
                // instead of "5.0". A result of 5.7 also becomes 5, because intValue truncates.
                // Any exception from the parse is reported as an invalid formula.
                xpathResult = handleSpecificCompatibilityBetweenTypes(xpathResult, type);


                XsFormats.SINGLETON.parseString( String.valueOf(xpathResult), type );

            }
            catch (Exception ex)
            {




                UserMessage msg = DMAErrorMessages.get_Dma_Script_Xpath_Formula_Invalid( criterionNodePath );
                msg.setSeverity(Severity.ERROR);
                aContext.addMessage(msg);
            }



            return;
        }
        catch (InstantiationException ex)
        {
            throw new RuntimeException(ex);
        }
        catch (IllegalAccessException ex)
        {
            throw new RuntimeException(ex);
        }


    }

    @Override
    public void setup(ConstraintContext aContext)
    {


    }

    /**
     * @param xpathResult
     * @return le nombre entier 5 au lieu 5.0, par exemple si le type courant est un integer 
     * et le type du node XPath "<i>../nombreJours</i>" est un decimal ou un double. 
     * */
    private Object handleSpecificCompatibilityBetweenTypes( final Object xpathResult, final Type currentType )
    {


        // Results for non-integer fields are passed through unchanged.
        if( currentType.isSimpleType_Integer() == false )
        {

            return xpathResult;
        }

        if( xpathResult instanceof BigDecimal )
        {
            BigDecimal decimalValue = (BigDecimal)xpathResult;
            // intValue drops the fraction, so 7.9 becomes 7, and values outside the int range keep
            // only their low-order bits.
            return decimalValue.intValue();
        }

        if( xpathResult instanceof Double )
        {
            Double decimalValue = (Double)xpathResult;
            return decimalValue.intValue();
        }


        return xpathResult;
    }

    /**
     * Accepts a pair either when the schema type reports it compatible or when both XS type names
     * are numeric, for example an integer field with a decimal node.
     */
    private boolean isCompatibleTypes( Type type, Type xpathNodeType )
    {


        if( type.isCompatibleType( xpathNodeType ) )
        {
            return true;
        }



        if( TNode.isNumeric(type.getXsTypeName()) && TNode.isNumeric(xpathNodeType.getXsTypeName()) )
        {
            return true;
        }

        return false;
    }



    /**
     * Returns an empty string, so this constraint adds no text to user documentation.
     */
    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
        return "";
    }

    /**
     * A true isFormula flag always reports a missing formula. Otherwise an empty value is rejected
     * only in computed-rule contexts, depending on the selected section.
     */
    @Override
    public void checkNull(ValueContextForValidation aValidationContext) throws InvalidSchemaException {

        Boolean isFormula = (Boolean)aValidationContext.getValue(PredicateEditorContext._criterion_isFormula_Path);
        if(isFormula)
        {
            aValidationContext.addMessage(DMAErrorMessages.get_Dma_Script_Formula_Mandatory());
            return;
        }


        final PredicateEditorContext predicateContext = (PredicateEditorContext) aValidationContext.getValue(PredicateEditorContext._predicateContextPath);
        if(predicateContext == null)
        {


            return;
        }

        final PredicateDMAContext dmaContext = (PredicateDMAContext)predicateContext.getCurrentPredicateContext();
        if(dmaContext == null)
        {




            return;
        }




        // Outside computed rules an empty value is accepted.
        if( !dmaContext.isComputedRuleContext() )
        {

            return;
        }





        XPsSpec selectedSection = predicateContext.getSelectedPredicateSection();

        // The two tests are independent, so a section that is both an instruction and a formula or
        // literal gets two identical messages. A null section always gets one.
        if(selectedSection != null)
        {
            if(selectedSection.isInstruction())
            {
                aValidationContext.addMessage(DMAErrorMessages.get_Dma_Script_Formula_Mandatory());
            }

            if(selectedSection.isFormula() || selectedSection.isLiteral())
            {
                aValidationContext.addMessage(DMAErrorMessages.get_Dma_Script_Formula_Mandatory());
            }
        }
        else
        {
            aValidationContext.addMessage(DMAErrorMessages.get_Dma_Script_Formula_Mandatory());
        }
    }

}
