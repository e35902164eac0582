// Stand-in for the host's UserServiceDeclaration: only the members this module calls.
package com.valbenia.userservice.declaration;

public class UserServiceDeclaration
{
	public interface OnAssociation
	{
	}
	public interface OnDataset
	{
	}
	public interface OnDataspace
	{
	}
	public interface OnRecord
	{
	}
	public interface OnTableView
	{
	}
}
