/*
 * Holds three int settings, each with a getter and setter, defaulting to 15, 7 and 3. The property
 * names match the three leaf segments under the list editor path in ManagerConstants.
 */
package com.valbenia.manager.core;

public final class ManagerListEditorBean 
{
	private int simpleType = 15;
	private int complexType = 7;
	private int complexTypeEmbedded = 3;
	
	public ManagerListEditorBean()
	{
		super();
	}

	public int getSimpleType()
	{
		return this.simpleType;
	}

	public void setSimpleType(final int simpleType)
	{
		this.simpleType = simpleType;
	}

	public int getComplexType()
	{
		return this.complexType;
	}

	public void setComplexType(final int complexType)
	{
		this.complexType = complexType;
	}

	public int getComplexTypeEmbedded()
	{
		return this.complexTypeEmbedded;
	}

	public void setComplexTypeEmbedded(final int complexTypeEmbedded)
	{
		this.complexTypeEmbedded = complexTypeEmbedded;
	}
	
	
}
