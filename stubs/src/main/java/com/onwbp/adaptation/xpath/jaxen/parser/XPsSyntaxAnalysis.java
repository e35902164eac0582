// Stand-in for the host's XPsSyntaxAnalysis: only the members this module calls.
package com.onwbp.adaptation.xpath.jaxen.parser;

import org.jaxen.expr.Expr;

public class XPsSyntaxAnalysis
{
	public Expr getJaxenExpression(String string)
	{
		return null;
	}

	public void visitFormulaExpression(Expr expr)
	{
	}
}
