// Stand-in for the host's LayoutDefinition: only the members this module calls.
package com.valbenia.ui.layout.definition;

import java.util.List;

public class LayoutDefinition
{
	private final String name;
	private String targetTable;
	private final List<ParameterDeclaration> parameters;
	private Expression body;

	public LayoutDefinition(String aName, String aTargetTable, List<ParameterDeclaration> aParameters, Expression aBody)
	{
		this.name = aName;
		this.targetTable = aTargetTable;
		this.parameters = aParameters;
		this.body = aBody;
	}

	public String getName()
	{
		return this.name;
	}

	public List<ParameterDeclaration> getParameters()
	{
		return this.parameters;
	}

	public void addParameter(ParameterDeclaration aParameter)
	{
		this.parameters.add(aParameter);
	}

	public Expression getBody()
	{
		return this.body;
	}

	public void setBody(Expression aBody)
	{
		this.body = aBody;
	}

	public String getTargetTable()
	{
		return this.targetTable;
	}

	public void setTargetTable(String aTargetTable)
	{
		this.targetTable = aTargetTable;
	}
}
