// Stand-in for the host's Expr: only the members this module calls.
package com.onwbp.org.jaxen.expr;

public class Expr
{
}
