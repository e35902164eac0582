// Stand-in for the host's DmpEntity: only the members this module calls.
package com.valbenia.dma.persistence;

import com.onwbp.adaptation.Adaptation;
import java.util.List;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.service.ProcedureContext;
import com.onwbp.base.schema.view.DefaultViewProperties;
import com.onwbp.adaptation.SessionImpl;

public class DmpEntity
{
	public DmpElement toElement()
	{
		return null;
	}

	public DataModelType getType()
	{
		return null;
	}

	public boolean isElement()
	{
		return false;
	}

	public boolean isSimple()
	{
		return false;
	}

	public boolean isType()
	{
		return false;
	}

	public Adaptation getRecord()
	{
		return null;
	}

	public boolean isTable()
	{
		return false;
	}

	public boolean isUnderTable()
	{
		return false;
	}

	public List<? extends DataModelElement> getChildren()
	{
		return null;
	}

	public TableBean getTableProperties()
	{
		return null;
	}

	public String getName()
	{
		return null;
	}

	public void setTableProperties(TableBean tableBean)
	{
	}

	public void commitUpdates(ProcedureContext procedureContext)
	{
	}

	public String getUUID()
	{
		return null;
	}

	public DmpType toType()
	{
		return null;
	}

	public DmpModel getDataModel()
	{
		return null;
	}

	public DefaultViewProperties getDefaultViewProperty()
	{
		return null;
	}

	public void setDefaultViewProperty(DefaultViewProperties aDefaultViewProperties)
	{
	}

	public boolean isRoot()
	{
		return false;
	}

	public void switchToUpdateMode(SessionImpl sessionImpl)
	{
	}

	public boolean isList()
	{
		return false;
	}
}
