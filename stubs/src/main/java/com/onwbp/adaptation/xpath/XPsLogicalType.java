// Stand-in for the host's XPsLogicalType: only the members this module calls.
package com.onwbp.adaptation.xpath;

public class XPsLogicalType
{
	public static final String L_AND = "L_AND";
	public static final String L_OR = "L_OR";

	private final String type;

	public XPsLogicalType(String string)
	{
		this.type = string;
	}

	@Override
	public boolean equals(Object anObject)
	{
		return anObject instanceof XPsLogicalType && java.util.Objects.equals(this.type, ((XPsLogicalType) anObject).type);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hashCode(this.type);
	}

	@Override
	public String toString()
	{
		return this.type;
	}

	public String getLogicalToken()
	{
		return this.type;
	}
}
